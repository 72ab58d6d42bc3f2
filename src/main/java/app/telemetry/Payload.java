/*
 * Holds two optional byte arrays, a flag and a version, and gives them a fixed binary layout
 * through PayloadSerializer. The serializer writes, in order, the flag, a length and the bytes of
 * each array, and then the version, and read expects the same order. It wraps the caller's stream
 * in non-closing data streams, so the stream is left open for its owner.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Payload {
    public final int version;
    public final byte[] firstBytes;
    public final byte[] secondBytes;
    public final boolean flag;

    /**
     * The parameters are in a different order from the fields; read passes secondBytes before
     * firstBytes to match.
     */
    public Payload(int version, boolean flag, byte[] secondBytes, byte[] firstBytes) {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
        this.flag = flag;
        this.version = version;
    }

    public static final class PayloadSerializer implements Serializer {
        @Override
        public final void write(OutputStream stream, Object value) throws IOException {
            Payload p = (Payload) value;
            // A null value writes no bytes at all.
            if (p == null) return;

            NoCloseDataOutputStream data = new NoCloseDataOutputStream(stream);

            data.writeBoolean(p.flag);

            // A null array and an empty array both write length 0, so both are read back as null.
            if (p.firstBytes == null) {
                data.writeInt(0);
            } else {
                data.writeInt(p.firstBytes.length);
                data.write(p.firstBytes);
            }

            if (p.secondBytes == null) {
                data.writeInt(0);
            } else {
                data.writeInt(p.secondBytes.length);
                data.write(p.secondBytes);
            }

            // With a 3-byte first array and no second one, the record is 1 + 4 + 3 + 4 + 4 = 16
            // bytes.
            data.writeInt(p.version);

            // Flushing pushes the buffered data through, because the wrapper itself is never
            // closed.
            data.flush();
        }

        @Override
        public final Object read(InputStream stream) throws IOException {
            DataInputStream data = new NoCloseDataInputStream(stream);
            boolean flag = data.readBoolean();

            byte[] firstBytes = null;
            int firstLength = data.readInt();
            // A length of 0 or less leaves the array null and reads no bytes.
            if (firstLength > 0) {
                firstBytes = new byte[firstLength];
                // readFully blocks until every byte arrives and throws if the stream ends first.
                data.readFully(firstBytes, 0, firstLength);
            }

            byte[] secondBytes = null;
            int secondLength = data.readInt();
            if (secondLength > 0) {
                secondBytes = new byte[secondLength];
                data.readFully(secondBytes, 0, secondLength);
            }

            int version = data.readInt();

            return new Payload(version, flag, secondBytes, firstBytes);
        }
    }
}
