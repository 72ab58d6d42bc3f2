/*
 * Wraps an OrientationFrame and reports it to the TypedFrame machinery as the app orientation
 * frame type.
 */
package app.telemetry;

public final class OrientationTypeFrame extends TypedFrame {

    public static int orientationChanges;

    public OrientationTypeFrame(OrientationFrame frame) {
        super(frame);
    }

    @Override
    public final FrameType getFrameType() {
        return FrameType.APP_ORIENTATION;
    }
}
