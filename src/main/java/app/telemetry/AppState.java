/*
 * Maps app visibility states to fixed integer codes.
 */
package app.telemetry;

public enum AppState {
    /**
     * The codes run -1, 0, 2; there is no code 1.
     */
    UNKNOWN(-1),
    FOREGROUND(0),
    BACKGROUND(2);

    public int code;

    AppState(int code) {
        this.code = code;
    }
}
