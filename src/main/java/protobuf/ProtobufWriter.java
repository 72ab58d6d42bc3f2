package protobuf;

import androidx.annotation.NonNull;

import config.EncoderConfig;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes objects in the ProtoBuf wire format.
 *
 * <p>It supports only schema driven encoding, which means that all {@link Class} objects that are
 * going to be encoded, needs to have a schema defined by {@link ObjectEncoder}.
 */
public final class ProtobufWriter {

	public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
	public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
	public final ObjectEncoder<Object> fallbackEncoder;

	public ProtobufWriter(HashMap<Class<?>, ObjectEncoder<?>> objectEncoders, HashMap<Class<?>, ValueEncoder<?>> valueEncoders, FallbackEncoder fallbackEncoder) {
		this.objectEncoders = objectEncoders;
		this.valueEncoders = valueEncoders;
		this.fallbackEncoder = fallbackEncoder;
	}

	/**
	 * The top-level object needs a registered ObjectEncoder. Value encoders and the fallback are
	 * consulted only for its fields. A null object writes nothing. Each call gets a new data
	 * encoder, so the stream swap and the shared field context never span two calls.
	 */
	public void encode(@NonNull ByteArrayOutputStream output, @NonNull Object obj) throws IOException {
		ProtobufDataEncoder dataEncoder = new ProtobufDataEncoder(output, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
		if(obj != null) {
			ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(obj.getClass());
			if (encoder == null) {
				throw new EncodingException("No encoder for " + obj.getClass());
			}
			encoder.encode(obj, dataEncoder);
		}
	}

	/** Encoder configuration holding the default fallback encoder. */
	public static final class Builder implements EncoderConfig<Builder> {

		/**
		 * Shared instance. Its encode always throws.
		 */
		public static final FallbackEncoder DEFAULT_FALLBACK_ENCODER = new FallbackEncoder();
	}

}
