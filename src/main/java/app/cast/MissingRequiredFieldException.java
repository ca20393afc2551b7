package app.cast;

// thrown by builders when a message is missing required fields
public final class MissingRequiredFieldException extends RuntimeException {
    public MissingRequiredFieldException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
