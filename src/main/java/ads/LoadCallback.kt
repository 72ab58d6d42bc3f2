/*
 * Reports the result of one load: the value or an exception.
 */
package ads

interface LoadCallback<T> {
    fun onSuccess(data: T)
    fun onFailure(e: RuntimeException)
}
