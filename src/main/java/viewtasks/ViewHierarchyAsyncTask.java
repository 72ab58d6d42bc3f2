/*
 * A base AsyncTask whose main-thread completion tells its SerialExecutor listener to start the
 * next queued task.
 */
package viewtasks;

import android.os.AsyncTask;

public abstract class ViewHierarchyAsyncTask extends AsyncTask<Object, Void, String> {
    public TaskListener listener;
    public final TaskHost host;

    @Override
    public void onPostExecute(String str) {
        TaskListener taskListener = this.listener;
        if (taskListener != null) {
            // The cast means only a SerialExecutor listener works here; any other implementation
            // throws ClassCastException.
            SerialExecutor serialExecutor = (SerialExecutor) taskListener;
            serialExecutor.active = null;
            serialExecutor.scheduleNext();
        }
    }

    public ViewHierarchyAsyncTask(TaskHost host) {
        this.host = host;
    }

    public interface TaskHost {
    }

    public interface TaskListener {
    }
}
