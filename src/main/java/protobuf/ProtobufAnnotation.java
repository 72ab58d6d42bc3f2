/*
 * Runtime instance of the Protobuf annotation that carries only a tag, with intEncoding fixed at
 * DEFAULT. hashCode and toString follow the java.lang.annotation.Annotation conventions, so
 * instances can be compared and used as map keys.
 */
package protobuf;

import java.lang.annotation.Annotation;

/**
 * A class implementing the Protobuf annotation. Allows equality comparisons and programmatic
 * definitions.
 */
public final class ProtobufAnnotation implements Protobuf {

	public final int tag;

	public ProtobufAnnotation(int tag) {
		this.tag = tag;
	}

	@Override
	public Class<? extends Annotation> annotationType() {
		return Protobuf.class;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Protobuf)) {
			return false;
		}
		Protobuf other = (Protobuf) obj;
		return tag == ((ProtobufAnnotation) other).tag && Protobuf.IntEncoding.DEFAULT.equals(Protobuf.IntEncoding.DEFAULT);
	}

	@Override
	public int hashCode() {
		// Per the Annotation contract, the hash is the sum over members of 127 times the member
		// name's hash XOR the value's hash; an int's hash is the int itself.
		return (127 * "tag".hashCode() ^ tag) + (127 * "intEncoding".hashCode() ^ Protobuf.IntEncoding.DEFAULT.hashCode());
	}

	@Override
	public String toString() {
		return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + ", intEncoding=" + Protobuf.IntEncoding.DEFAULT + ")";
	}
}
