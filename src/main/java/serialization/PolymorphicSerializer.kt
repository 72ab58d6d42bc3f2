/*
 * Serializer for baseClass whose descriptor has two elements, "type" and "value". The value
 * element's name embeds baseClass.c().
 */
package serialization

import androidx.appcompat.widget.m_2
import bb.y1_2

/**
 * Polymorphic serializer for the given [baseClass].
 */
public class PolymorphicSerializer<T : Any>(
    private val baseClass: ma.b_2<T>
) : bb.b_2<T>() {

    public var annotations: List<Annotation> = emptyList()

    override fun b(): ma.b_2<T> = baseClass

    /**
     * PUBLICATION lets racing threads each build a descriptor, but every reader then sees the
     * first one stored.
     */
    override val descriptor: za.e_2 by lazy(LazyThreadSafetyMode.PUBLICATION) {
        za.b_2(
            m_2.s("kotlinx.serialization.Polymorphic", za.c_2.a_2.a, emptyArray<za.e_2>()) { builder ->
                za.a_2.a(builder, "type", y1_2.b)
                za.a_2.a(
                    builder,
                    "value",
                    m_2.s(
                        "kotlinx.serialization.Polymorphic<${baseClass.c()}>",
                        za.j_2.a_2.a,
                        emptyArray<za.e_2>(),
                        za.i_2.a
                    )
                )
                // annotations is read only when the descriptor is first built, so later
                // assignments do not reach it.
                builder.a = annotations
            },
            baseClass
        )
    }

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
