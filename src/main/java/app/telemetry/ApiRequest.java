/*
 * Runs one request: it makes a fresh ApiRequestRef, and only when a target is set and the shared
 * config is enabled does it call process(). Exceptions are caught and go no further, and the timer
 * is cancelled and finish() is called on every path.
 */
package app.telemetry;

import android.util.Log;

import util.StateUtil;

public final class ApiRequest<RequestObjectType, ResponseObjectType> extends BaseRequest {
    public RequestInfo requestInfo;
    public ResponseListener listener;
    public ResponseObjectType response;
    public RequestSender sender;
    public byte[] rawResponse;

    @Override // app.telemetry.BaseRequest
    public final void run() {
        // A new back-reference is made on every run, before any check, so it is set even when
        // nothing is sent.
        this.ref = new ApiRequestRef(this);
        try {
            if (this.target != null && ConfigHolder.instance().config.enabled) {
                // Only state 0, or a state that StateUtil.matches accepts against 1, is moved to
                // 2; any other state is kept while process() still runs.
                if (this.state == 0 || StateUtil.matches(1, this.state)) {
                    this.state = 2;
                }
                process();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            if (this.connection != null) {
                this.connection.getReadTimeout();
                this.connection.getConnectTimeout();
            }
        } finally {
            // Runs on success, on a skipped run and after an exception, so the timer never
            // outlives the request.
            this.timerHolder.cancelTimer();
            finish();
        }
    }
}
