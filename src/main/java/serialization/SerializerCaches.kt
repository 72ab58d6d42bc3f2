/*
 * Holds four serializer caches, plain and nullable, each looked up either by class alone or by
 * class plus type arguments. Each cache wraps a factory lambda, and the single flag n_2.a picks
 * the cache implementation for all four. The nullable factories run the plain lookup and pass any
 * non-null result through ba.b_2.K.
 */
package serialization

import bb.j1_2
import bb.n_2
import bb.q1_2
import bb.s_2
import bb.u1_2
import bb.u_2
import bb.x_2
import bb.y_2

public object SerializerCaches {
    public val serializerCache: u1_2<out Any>
    public val nullableSerializerCache: u1_2<Any>
    public val argsSerializerCache: j1_2<out Any>
    public val nullableArgsSerializerCache: j1_2<Any>

    init {
        val classFactory: (ma.b_2<Any>) -> Codec<out Any>? = { clazz ->
            ba.b_2.t(clazz) ?: q1_2.a[clazz] as Codec<out Any>?
        }
        val nullableClassFactory: (ma.b_2<Any>) -> Codec<out Any>? = { clazz ->
            (ba.b_2.t(clazz) ?: q1_2.a[clazz] as Codec<out Any>?)?.let { ba.b_2.K(it) }
        }
        // The !! on the serializers built from the type arguments means a null result throws a
        // NullPointerException rather than yielding a cached entry.
        val argsFactory: (ma.b_2<Any>, List<*>) -> Codec<out Any>? = { clazz, types ->
            val serializers = ba.b_2.e0(eb.c_2.a, types, true)!!
            ba.b_2.V(clazz, types, serializers)
        }
        val nullableArgsFactory: (ma.b_2<Any>, List<*>) ->
        Codec<out Any>? = { clazz, types ->
            val serializers = ba.b_2.e0(eb.c_2.a, types, true)!!
            ba.b_2.V(clazz, types, serializers)?.let { ba.b_2.K(it) }
        }
        val useClassValue = n_2.a
        serializerCache = if (useClassValue) s_2(classFactory) else x_2(classFactory)
        nullableSerializerCache =
            if (useClassValue) s_2(nullableClassFactory) else x_2(nullableClassFactory)
        argsSerializerCache =
            if (useClassValue) u_2(argsFactory) else y_2(
                argsFactory
            )
        nullableArgsSerializerCache =
            if (useClassValue) u_2(nullableArgsFactory) else y_2(
                nullableArgsFactory
            )
    }
}
