package serialization

/**
 * Writing counterpart of Deserializer; both expose the same descriptor type.
 */
public interface Serializer<T> {
    public val descriptor: za.e_2

    /**
     * Writes the given [value] to the given [encoder].
     */
    public fun serialize(encoder: ab.f_2, value: T)
}
