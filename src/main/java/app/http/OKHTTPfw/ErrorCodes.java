package app.http.OKHTTPfw;

/**
 * Error code constants.
 */
public class ErrorCodes {
    /**
     * Negative, so it cannot clash with a valid zero-based index or count.
     */
    public static final int NOT_FOUND = -1;
}
