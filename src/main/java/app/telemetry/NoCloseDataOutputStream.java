/*
 * A DataOutputStream whose close does nothing.
 */
package app.telemetry;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class NoCloseDataOutputStream extends DataOutputStream {
    public NoCloseDataOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    /**
     * Closing the wrapper does not close the underlying stream, which the caller still owns.
     */
    @Override
    public final void close() {
    }
}
