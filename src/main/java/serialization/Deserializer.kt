package serialization

/**
 * Reads one T per deserialize call, in the shape described by descriptor.
 */
public interface Deserializer<T> {
    public val descriptor: za.e_2

    /**
     * Reads a value of type [T] from the given [decoder].
     */
    public fun deserialize(decoder: ab.e_2): T
}
