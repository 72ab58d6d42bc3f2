/*
 * Holds a fixed link back to one ApiRequest.
 */
package app.telemetry;

public final class ApiRequestRef {
    public final ApiRequest request;

    public ApiRequestRef(ApiRequest apiRequest) {
        this.request = apiRequest;
    }
}
