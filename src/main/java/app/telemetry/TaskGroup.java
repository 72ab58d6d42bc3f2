/*
 * A Callback that runs a list of tasks in order on the calling thread.
 */
package app.telemetry;

import u3.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TaskGroup extends Callback {
    public final List tasks;

    public TaskGroup(ArrayList taskList) {
        super();
        this.tasks = taskList;
    }

    @Override
    public final void runAll() throws Exception {
        Iterator<Task> it = tasks.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            Task next = it.next();
            // Null entries are skipped; an exception from a task stops the rest and goes up to the
            // caller.
            if (next != null) {
                next.run();
            }
        }
    }
}
