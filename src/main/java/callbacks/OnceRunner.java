package callbacks;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs its target the first time any holder of the shared flag runs it; later runs do nothing.
 */
public final class OnceRunner implements Runnable {
    public final int kind;
    public final AtomicBoolean flag;
    public final Runnable target;

    public OnceRunner(int kind, AtomicBoolean flag, Runnable target) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 4 (the consent steps of the start-up) is the only one called.
        if (flag.compareAndSet(false, true)) {
            target.run();
        }
    }
}
