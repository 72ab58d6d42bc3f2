/*
 * A DataInputStream whose close does nothing.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.InputStream;

public final class NoCloseDataInputStream extends DataInputStream {
    public NoCloseDataInputStream(InputStream inputStream) {
        super(inputStream);
    }

    /**
     * Closing the wrapper leaves the underlying stream open for its owner.
     */
    @Override
    public final void close() {
    }
}
