/*
 * The Int constructor puts the unmatched index into the message.
 */
package serialization

public open class UnknownFieldException(message: String) : SerialException(message) {
    public constructor(index: Int) : this("An unknown field for index $index")
}
