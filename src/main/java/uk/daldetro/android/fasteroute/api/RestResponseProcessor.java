/*
 * Converts the outcome of a RequestConstructor's REST call into ApiResponse items on the given
 * emitter. setRequestConstructor must be called before a response arrives, because successful
 * bodies are cached through rc; RequestConstructor.run does this before subscribing.
 */
package uk.daldetro.android.fasteroute.api;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Response;

import uk.daldetro.kyf.Kyf;

public class RestResponseProcessor {

    protected RequestConstructor rc;
    
    public void setRequestConstructor(RequestConstructor rc) {
        this.rc = rc;
    }
    
    public Consumer onNext(final ObservableEmitter observableEmitter) {
        return new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                Kyf.v("Call Response Received:" + response.code());
                // Any status of 400 or above becomes a data error with a null payload, and nothing
                // is cached.
                if (response.code() > 399) {
                    // This is an HTTP error status! Generate a data error response!
                    ApiResponse ap = new ApiResponse(null, false, true);
                    observableEmitter.onNext(ap);
                } else {
                    // No HTTP error, all OK, put onto cache.
                    rc.putIntoCache(response.body(), getCacheExpiryTime(response));
                    ApiResponse ap = new ApiResponse(response.body(), false, false);
                    observableEmitter.onNext(ap);
                }
            }
        };
    }

    public Action onComplete(final ObservableEmitter observableEmitter) {
        return new Action() {
            @Override
            public void run() throws Exception {
                Kyf.v("Completed Response Received");
                observableEmitter.onComplete();
            }
        };
    }

    public long getCacheExpiryTime(Response response) {
        List<String> list = response.headers().values("X-Hot-Cache-Time");
        if (list != null && list.size() != 0) {
            // The header gives seconds from now. For example, a value of "30" read at time T gives
            // an expiry of T + 30000 ms. A value that is not a number makes Long.parseLong throw
            // out of accept.
            return DateTime.now().getMillis() + (Long.parseLong(list.get(0)) * 1000);
        }
        // An expiry of 0 is already in the past, so ApiClient.getFromCache never returns such an
        // entry.
        return 0L;
    }

    protected Consumer onError(final ObservableEmitter observableEmitter) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                boolean isNetworkError = false;
                if (throwable instanceof IOException) isNetworkError = true;
                Kyf.e(throwable, throwable.getMessage());
                // An IOException counts as a network error and any other throwable as a data
                // error. The failure is passed on as an ApiResponse followed by completion, not
                // through the emitter's onError.
                ApiResponse ap = new ApiResponse(null, isNetworkError, !isNetworkError);
                observableEmitter.onNext(ap);
                observableEmitter.onComplete();
            }
        };
    }
    
}
