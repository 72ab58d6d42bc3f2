/*
 * Base serialization error; both constructors forward straight to IllegalArgumentException.
 */
package serialization

public open class SerialException : IllegalArgumentException {

    public constructor(message: String?) : super(message)

    public constructor(message: String?, cause: MissingFieldException?) : super(message, cause)
}
