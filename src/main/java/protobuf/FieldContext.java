/*
 * Single-value context handed to a ValueEncoder. It writes one value for the current descriptor
 * through the owning ProtobufDataEncoder, and a second add before hasValue is reset throws. The
 * owner sets hasValue, descriptor and ignoreDefault before each use.
 */
package protobuf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class FieldContext implements ValueEncoderContext  {

	public final ProtobufDataEncoder encoder;

	public boolean hasValue = false;

	public FieldDescriptor descriptor;

	public boolean ignoreDefault = false;

	public FieldContext(ProtobufDataEncoder encoder) {
		this.encoder = encoder;
	}

	@NonNull
	@Override
	public ValueEncoderContext add(@Nullable String value) throws IOException {
		if (hasValue) {
			throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
		}
		hasValue = true;
		// Strings reach the full dispatcher, so an empty string is dropped when ignoreDefault is
		// set.
		encoder.encodeValue(descriptor, value, ignoreDefault);
		return this;
	}

	@NonNull
	@Override
	public ValueEncoderContext add(boolean value) throws IOException {
		if (hasValue) {
			throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
		}
		hasValue = true;
		// Booleans are written as the varint 1 or 0, so false is dropped when ignoreDefault is
		// set.
		encoder.encodeInt(descriptor, value ? 1 : 0, ignoreDefault);
		return this;
	}
}
