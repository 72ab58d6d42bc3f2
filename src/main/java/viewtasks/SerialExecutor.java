/*
 * Runs queued view-hierarchy tasks one after another: scheduleNext starts the head of the pending
 * queue on a single-thread pool.
 */
package viewtasks;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor implements ViewHierarchyAsyncTask.TaskListener {
    public final ArrayDeque<ViewHierarchyAsyncTask> pending = new ArrayDeque<>();
    /**
     * Null once the queue has run empty; the finishing task's onPostExecute clears it and
     * scheduleNext refills it.
     */
    public ViewHierarchyAsyncTask active = null;
    public final ThreadPoolExecutor executor;

    public final void scheduleNext() {
        ViewHierarchyAsyncTask poll = this.pending.poll();
        this.active = poll;
        if (poll != null) {
            poll.executeOnExecutor(this.executor);
        }
    }

    public SerialExecutor() {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // Core and maximum pool size of 1 keep at most one worker thread.
        this.executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, queue);
    }
}
