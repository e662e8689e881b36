// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here). NO_CACHE and DEFAULT never
// use the in-memory store; the other modes keep good responses in it. REQUEST_FAILED_READ_CACHE
// answers a failure from it, IF_NONE_CACHE_REQUEST answers from it without a request.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}
