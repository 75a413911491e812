// Stand-in for RxHttp's CacheMode (rxhttp.wrapper.cahce): the cache modes RxHttp knows.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
