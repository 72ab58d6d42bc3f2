package serialization

/**
 * [missingFields] holds the names of the fields that were missing.
 */
public class MissingFieldException : SerialException {
    public val missingFields: List<String>

    /**
     * missingFields is kept as passed; message is set independently of it.
     */
    public constructor(missingFields: List<String>, message: String?, cause: MissingFieldException?) : super(message, cause) {
        this.missingFields = missingFields
    }
}
