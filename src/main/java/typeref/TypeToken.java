/*
 * Captures a full generic Java type at runtime, either from an explicit Type or from the type
 * argument of an anonymous subclass. It stores the canonical form of that type, its raw class and
 * its hash through Gson's type helpers. Two tokens are equal when their canonical types are equal,
 * whatever class created them.
 */
package typeref;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type type;
    /**
     * Cached from the canonical type's hashCode, which keeps hashCode consistent with equals.
     */
    public final int hash;

    @Override
    public final boolean equals(Object other) {
        return (other instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) other).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

    public TypeToken(Type targetType) {
        Objects.requireNonNull(targetType);
        // Canonicalizing first lets equal types built by different Type implementations compare
        // and hash alike.
        Type type = $Gson$Types.canonicalize(targetType);
        this.type = type;
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.hash = type.hashCode();
    }

    public TypeToken() {
        // For new TypeToken<List<Integer>>() {} the generic superclass is
        // TypeToken<List<Integer>>, and its first argument becomes the stored type.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            if (parameterized.getRawType() == TypeToken.class) {
                Type typeArgument = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
                this.type = typeArgument;
                this.rawType = (Class<? super T>) $Gson$Types.getRawType(typeArgument);
                this.hash = typeArgument.hashCode();
                return;
            }
        } else if (type == TypeToken.class) {
            throw new IllegalStateException(
                    "TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        // Reached for deeper subclasses, whose generic superclass is not TypeToken itself.
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }
}
