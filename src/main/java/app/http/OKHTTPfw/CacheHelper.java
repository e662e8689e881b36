package app.http.OKHTTPfw;

/**
 * Helper class for HTTP caching configuration.
 */
public class CacheHelper { 
}
