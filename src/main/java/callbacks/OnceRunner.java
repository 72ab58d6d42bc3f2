package callbacks;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs its target the first time any holder of the shared flag runs it; later runs do nothing.
 */
public final class OnceRunner implements Runnable {
    public final AtomicBoolean flag;
    public final Runnable target;

    public OnceRunner(AtomicBoolean flag, Runnable target) {
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final void run() {
        if (flag.compareAndSet(false, true)) {
            target.run();
        }
    }
}
