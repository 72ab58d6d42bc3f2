/*
 * Models a value that is loading (optionally with partial data), loaded, or failed. Each case
 * compares, hashes and prints by its single payload, and the helpers either read the data or run
 * code for one case only.
 */
package app.datastate

sealed class DataState<out T> {
    /**
     * The renamed getter avoids a JVM signature clash between this property's getData and the base
     * class's getData().
     */
    class Success<T>(@get:JvmName("getSuccessData") val data: T) : DataState<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false
            if (data != other.data) return false
            return true
        }

        override fun hashCode(): Int {
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Result(result=$data)"
        }
    }

    class Loading<out T>(val partialData: T? = null) : DataState<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loading<*>) return false
            if (partialData != other.partialData) return false
            return true
        }

        override fun hashCode(): Int {
            return partialData?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Loading(partialData=$partialData)"
        }
    }

    class Error<T>(val throwable: Throwable) : DataState<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error<*>) return false
            if (throwable != other.throwable) return false
            return true
        }

        override fun hashCode(): Int {
            return throwable.hashCode()
        }

        override fun toString(): String {
            return "Error(throwable=$throwable)"
        }
    }

    /**
     * Error always yields null, and Loading yields null unless partial data was given.
     */
    fun getData(): T? = when (this) {
        is Success -> data
        is Loading -> partialData
        is Error -> null
    }

    inline fun ifError(action: (Throwable) -> Unit) {
        if (this is Error<*>) {
            action(this.throwable)
        }
    }

    inline fun ifSuccess(action: (T) -> Unit) {
        // The T argument is unchecked at runtime, so any Success passes this test.
        if (this is Success<T>) {
            action(data)
        }
    }
}
