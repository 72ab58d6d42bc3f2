/*
 * Last-resort encoder that always fails with an EncodingException naming the class that no
 * registered encoder covered.
 */
package protobuf;

import encoders.EncodingException;
import encoders.ObjectEncoder;

public final class FallbackEncoder implements ObjectEncoder {

	@Override
	public void encode(Object obj, Object dataEncoder) {
		throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
	}
}
