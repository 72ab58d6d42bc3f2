/*
 * Writes objects in the protobuf wire format to an OutputStream, choosing an encoding from each
 * value's runtime type. encodeValue is the dispatcher. Strings, bytes, numbers and booleans are
 * written directly, and collections and maps recurse. Other classes go to a registered
 * ObjectEncoder, then a ValueEncoder through the shared contextImpl, then an enum number, and
 * finally fallbackEncoder. Nested messages are length-prefixed by encoding them twice, first into
 * a counting stream to learn the size, so output is swapped during that pass.
 */
package protobuf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.y1_2;

import com.applovin.exoplayer2.common.a.f0_2;

import encoderimpl.IndexedObjectEncoder;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

public final class ProtobufDataEncoder implements ObjectEncoderContext {

	public static final Charset UTF_8 = Charset.forName("UTF-8");

	public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
	public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
	public final ObjectEncoder<Object> fallbackEncoder;

	public OutputStream output;

	/**
	 * Descriptors named key and value, carrying Protobuf tags 1 and 2.
	 */
	public static final FieldDescriptor KEY_DESCRIPTOR = new FieldDescriptor("key", f0_2.i(y1_2.d(Protobuf.class, new ProtobufAnnotation(1))));
	public static final FieldDescriptor VALUE_DESCRIPTOR = new FieldDescriptor("value", f0_2.i(y1_2.d(Protobuf.class, new ProtobufAnnotation(2))));
	public static final IndexedObjectEncoder DEFAULT_SIZER = new IndexedObjectEncoder(1);

	public ProtobufDataEncoder(ByteArrayOutputStream output, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder) {
		this.output = output;
		this.objectEncoders = objectEncoders;
		this.valueEncoders = valueEncoders;
		this.fallbackEncoder = fallbackEncoder;
	}

	/**
	 * Reads the field's tag, which each field key needs; a descriptor without a Protobuf entry
	 * fails here.
	 */
	public static int tagOf(FieldDescriptor field) {
		Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
		if (protobuf == null) {
			throw new EncodingException("Field has no @Protobuf config");
		}
		return ((ProtobufAnnotation) protobuf).tag;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	@Override
	public ObjectEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object obj) throws IOException {
		// Object adds omit default values such as empty strings, zero numbers and empty nested
		// messages.
		return encodeValue(field, obj, true);
	}

	@NonNull
	public ProtobufDataEncoder encodeValue(@NonNull FieldDescriptor field, @Nullable Object obj, boolean skipDefault) throws IOException {
		if (obj == null) {
			return this;
		}
		if (obj instanceof CharSequence) {
			CharSequence charSequence = (CharSequence) obj;
			if (skipDefault && charSequence.length() == 0) {
				return this;
			}
			// The key is tag << 3 | wire type, where 2 means length-delimited. Example: tag 1 with
			// "hi" writes 0x0A, 0x02, then the two UTF-8 bytes.
			writeVarint32((tagOf(field) << 3) | 2);
			byte[] bytes = charSequence.toString().getBytes(UTF_8);
			writeVarint32(bytes.length);
			output.write(bytes);
			return this;
		}
		if (obj instanceof Collection) {
			for (Object value : (Collection<?>) obj) {
				// Elements are written as repeated fields under the same tag with skipDefault off,
				// so empty or zero elements are kept.
				encodeValue(field, value, false);
			}
			return this;
		}
		if (obj instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
				// Each entry is written as a nested message through DEFAULT_SIZER, with
				// skipDefault off so empty entries still appear.
				encodeNested(DEFAULT_SIZER, field, entry, false);
			}
			return this;
		}
		// Double and Float are tested before Number, so they keep their fixed-width encoding
		// instead of being truncated by longValue.
		if (obj instanceof Double) {
			double num = (double) obj;
			if (!skipDefault || num != 0) {
				writeVarint32((tagOf(field) << 3) | 1);
				output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(num).array());
			}
			return this;
		}
		if (obj instanceof Float) {
			float num = (float) obj;
			if (!skipDefault || num != 0) {
				writeVarint32((tagOf(field) << 3) | 5);
				output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(num).array());
			}
			return this;
		}
		if (obj instanceof Number) {
			// Other Numbers become a varint of their long value under wire type 0; a negative
			// value takes ten bytes.
			long num = ((Number) obj).longValue();
			if (!skipDefault || num != 0) {
				Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
				if (protobuf == null) {
					throw new EncodingException("Field has no @Protobuf config");
				}
				writeVarint32(((ProtobufAnnotation) protobuf).tag << 3);
				writeVarint64(num);
			}
			return this;
		}
		if (obj instanceof Boolean) {
			encodeInt(field, ((boolean) obj) ? 1 : 0, skipDefault);
			return this;
		}
		if (obj instanceof byte[]) {
			byte[] bytes = (byte[]) obj;
			if (skipDefault && bytes.length == 0) {
				return this;
			}
			writeVarint32((tagOf(field) << 3) | 2);
			writeVarint32(bytes.length);
			output.write(bytes);
			return this;
		}

		// Lookup uses the exact runtime class, so a subclass of a registered type does not match
		// and falls through.
		ObjectEncoder<Object> objectEncoder = (ObjectEncoder<Object>) objectEncoders.get(obj.getClass());
		if (objectEncoder != null) {
			encodeNested(objectEncoder, field, obj, skipDefault);
			return this;
		}

		ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>) valueEncoders.get(obj.getClass());
		if (valueEncoder != null) {
			// Resets the shared context so the value encoder may add exactly one value for this
			// field.
			contextImpl.hasValue = false;
			contextImpl.descriptor = field;
			contextImpl.ignoreDefault = skipDefault;
			valueEncoder.encode(obj, contextImpl);
			return this;
		}

		if (obj instanceof ProtoEnum) {
			// Enum values always skip zero, whatever skipDefault says.
			encodeInt(field, ((ProtoEnum) obj).getNumber(), true);
			return this;
		}
		if (obj instanceof Enum) {
			encodeInt(field, ((Enum<?>) obj).ordinal(), true);
			return this;
		}

		encodeNested(fallbackEncoder, field, obj, skipDefault);
		return this;
	}

	@NonNull
	@Override
	public ObjectEncoderContext add(@NonNull FieldDescriptor field, long num) throws IOException {
		// Zero is always omitted here; a negative value still takes ten varint bytes.
		if (num != 0) {
			Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
			if (protobuf == null) {
				throw new EncodingException("Field has no @Protobuf config");
			}
			writeVarint32(((ProtobufAnnotation) protobuf).tag << 3);
			writeVarint64(num);
		}
		return this;
	}

	@NonNull
	@Override
	public ObjectEncoderContext add(@NonNull FieldDescriptor field, int num) throws IOException {
		encodeInt(field, num, true);
		return this;
	}

	@NonNull
	@Override
	public ObjectEncoderContext add(@NonNull FieldDescriptor field, boolean num) throws IOException {
		encodeInt(field, num ? 1 : 0, true);
		return this;
	}

	/**
	 * Varint field with wire type 0. A negative int goes through writeVarint32 as five bytes, not
	 * sign-extended to ten.
	 */
	public void encodeInt(@NonNull FieldDescriptor field, int num, boolean skipDefault) throws IOException {
		if (!skipDefault || num != 0) {
			Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
			if (protobuf == null) {
				throw new EncodingException("Field has no @Protobuf config");
			}
			writeVarint32(((ProtobufAnnotation) protobuf).tag << 3);
			writeVarint32(num);
		}
	}

	public void encodeNested(ObjectEncoder<Object> encoder, FieldDescriptor field, Object obj, boolean skipDefault) throws IOException {
		// First pass runs the encoder into a counting stream to learn the message size without
		// writing it.
		try (LengthCountingOutputStream countingOutputStream = new LengthCountingOutputStream()) {
			OutputStream oldOutput = output;
			output = countingOutputStream;
			try {
				encoder.encode(obj, this);
			} finally {
				// Restored in finally so a failing encoder does not leave this encoder writing
				// into the counting stream.
				output = oldOutput;
			}
			long size = countingOutputStream.length;
			if (!skipDefault || size != 0) {
				writeVarint32((tagOf(field) << 3) | 2);
				writeVarint64(size);
				// Second pass writes the real bytes. The encoder therefore runs twice per nested
				// object and must produce the same bytes both times, or the length prefix is
				// wrong.
				encoder.encode(obj, this);
			}
		}
	}

	/**
	 * Writes 7 bits per byte, lowest group first, and sets the top bit on each byte but the last;
	 * the unsigned shift makes negatives end. Example: 300 gives 0xAC, then 0x02.
	 */
	public void writeVarint32(int num) throws IOException {
		while ((num & ~0x7F) != 0) {
			output.write((num & 0x7F) | 0x80);
			num >>>= 7;
		}
		output.write(num & 0x7F);
	}

	public void writeVarint64(long num) throws IOException {
		while ((num & ~0x7FL) != 0) {
			output.write((((int) num) & 0x7F) | 0x80);
			num >>>= 7;
		}
		output.write(((int) num) & 0x7F);
	}

	/**
	 * One reusable context per encoder; encodeValue resets its fields before each value-encoder
	 * call.
	 */
	public final FieldContext contextImpl = new FieldContext(this);
}
