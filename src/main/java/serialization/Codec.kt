package serialization

/**
 * Interface which combines [Serializer] and [Deserializer] for type [T] and explicitly exposes the [descriptor].
 */
public interface Codec<T> : Serializer<T>, Deserializer<T> {
    /**
     * Redeclared so a single descriptor serves both serialize and deserialize.
     */
    override val descriptor: za.e_2
}
