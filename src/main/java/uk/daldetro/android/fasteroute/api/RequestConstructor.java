package uk.daldetro.android.fasteroute.api;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import uk.daldetro.kyf.Kyf;

/**
 * Request Constructor
 * <p/>
 * This is the base class for all Request Constructors. A Request Constructor
 * is responsible for creating and launching the actual REST request. It is
 * composed of two sections: getFromCache and doRestRequest
 * <p/>
 * When a request is run, the RequestConstructor
 * first checks if the result we are looking for is already in the cache (getFromCache). If it is
 * then that is returned directly. If it isn't then the actual
 * REST request is launched (doRestRequest) with the subscribe method attached in such
 * a way to automatically store any results obtained into the cache for future use.
 * <p/>
 * The responses from each call to doRestRequest are converted into ApiResponse objects by the
 * RestResponseProcessor - these generic objects can be passed back to the code calling them.
 * <p/>
 * At present there is no way for a request to be forced to ignore the response cache.
 */
public abstract class RequestConstructor {

    /**
     * The cacheID for this particular request.
     * It is used purely as an identifier in order to avoid conflicts between different
     * requests that may use the same REST Service.
     */
    final Class cacheId;

    /**
     * The constructor for the abstract class. It only
     * sets the cacheId.
     *
     * @param cacheId the cache id
     */
    public RequestConstructor(Class cacheId) {
        this.cacheId = cacheId;
    }

    /**
     * Runs the request. If a valid entry exists in the cache it is emitted
     * directly, otherwise the REST request is launched and its results are
     * handled by the given processor.
     *
     * @param rc the processor handling the REST responses.
     * @param emitter the emitter the responses are passed to.
     */
    public void run(final RestResponseProcessor rc, ObservableEmitter emitter) {
        Kyf.d("Running Request Constructor.");
        // A null result means a miss. A cached null body therefore cannot be told apart from a
        // miss and leads to a new request.
        Object cachedObject = getFromCache();
        if (cachedObject == null) {
            Kyf.d("No relevant object found in the cache. Launching REST request.");
            // Gives the processor this request so that successful bodies are written back to this
            // request's cache slot.
            rc.setRequestConstructor(this);
            // Subscribes on whatever thread runs this method, unless doRestRequest() sets its own
            // scheduler.
            doRestRequest().subscribe(rc.onNext(emitter), rc.onError(emitter), rc.onComplete(emitter));
        } else {
            Kyf.d("Object found in cache. Returning it directly.");
            // A cache hit emits one successful response and completes at once, with no HTTP call.
            emitter.onNext(new ApiResponse(cachedObject, false, false));
            emitter.onComplete();
        }
    }

    /**
     * The method that checks the local cache for a matching entry and
     * returns it if it exists and is not too old. If for any reason
     * there isn't an appropriate object to return, this method will
     * return with null.
     *
     * @return the result, if it is validly in the cache, otherwise null.
     */
    public Object getFromCache() {
        // A null key turns caching off for the request in both directions. getCacheKey() is called
        // twice here, so it must return the same value each time.
        if (getCacheKey() != null)
            return ApiClient.getInstance().getFromCache(cacheId, getCacheKey());
        else return null;
    }

    /**
     * The put result into cache method is called
     * when data has been successfully returned. This places the newly
     * retrieved object into the cache.
     *
     * @param object         the result to place in the cache.
     * @param cacheExpiresTime the absolute time (in milliseconds) at which the Cache entry will expire.
     */
    public void putIntoCache(Object object, long cacheExpiresTime) {
        if (getCacheKey() != null)
            ApiClient.getInstance().putIntoCache(cacheId, getCacheKey(), object, cacheExpiresTime);
    }

    /**
     * Must identify the exact request within its cacheId; return null to bypass the cache.
     */
    public abstract String getCacheKey();

    public abstract Observable doRestRequest();

}
