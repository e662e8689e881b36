package app.http.OKHTTPfw;

/**
 * Helper class to handle request-related utilities.
 */
public class RequestHelper { 
}
