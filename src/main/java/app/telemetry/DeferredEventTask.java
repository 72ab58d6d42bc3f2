/*
 * Defers each submitted event: submitEvent passes runAsync a SafeRunnable whose runSafely calls
 * processEvent with that event.
 */
package app.telemetry;

public final class DeferredEventTask extends BaseEventTask {

    public DeferredEventTask(EventContext eventContext) {
        super(eventContext);
    }

    @Override
    public final void submitEvent(EventData eventData) {
        runAsync(new SafeRunnable() {
            @Override
            public final void runSafely() {
                DeferredEventTask.this.processEvent(eventData);
            }
        });
    }
}
