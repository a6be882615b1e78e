package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo's cache modes. The stand-in keeps no cache, so the one mode is NO_CACHE.
 */
public enum CacheMode {
    NO_CACHE
}
