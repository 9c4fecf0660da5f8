package uk.daldetro.android.fasteroute.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.fatboyindustrial.gsonjodatime.Converters;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTimeUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.api.services.RegisterRestService;
import uk.daldetro.android.fasteroute.objects.NREService;
import uk.daldetro.android.fasteroute.objects.NREServiceCallingPoint;
import uk.daldetro.android.fasteroute.objects.NREServiceCallingPointList;
import uk.daldetro.android.fasteroute.objects.deserializers.NREServiceCallingPointDeserializer;
import uk.daldetro.android.fasteroute.objects.deserializers.NREServiceCallingPointListDeserializer;
import uk.daldetro.android.fasteroute.objects.deserializers.NREServiceDeserializer;
import uk.daldetro.kyf.Kyf;

/**
 * This is the main class used for accessing the API. It uses Retrofit and OKHttp as
 * the underlying tech.
 */
public class ApiClient {
    
    /**
     * A quick reference to the Instance of the Class
     */
    static private ApiClient instance;
    
    /**
     * The response cache timers. This is used to de-register the timer task when the cache is empty.
     */
    private Timer cacheGarbageCollectorTimer;
    
    /**
     * The Response Cache Garbage Collector enabled flag. This monitors whether the garbage collector is
     * active.
     */
    private boolean cacheGarbageCollectorEnabled = false;

    /**
     * A Semaphore for Device Registration 
     */
    Semaphore semaphore = new Semaphore(1);

    /**
     * The base URL of the API as a String. It is stored Base64 encoded and
     * decoded in the constructor, unless the system property fasteroute.api.url gives it.
     */
    protected final String API_URL;

    /**
     * This is the stored Device ID for this device.
     */
    String deviceId;

    /**
     * This is the Registered flag. It indicates whether
     * the device is considered to be correctly registered
     * with the backend.
     */
    private boolean registered;

    /**
     * The Results Cache is used for storing previous results from the API.
     * Each Class of result is given its own storage area in the cache and entries
     * in the cache are determined by each request's cacheKey which should be unique
     * to the exact request made.
     */
    private HashMap resultsCache;

    /**
     * The Raw Rest service cache is used to store the instances of any newly
     * created endpoints in memory. This ensures that there is only ever a single
     * instance of the interface used across all requests.
     */
    HashMap rawRestServiceCache;

    /**
     * The instance of the GSON class in use for the app.
     */
    protected final Gson gson;

    /**
     * This is the HTTP Client associated with this ApiClient.
     * This allows multiple REST services to be created using the same
     * HTTP Client.
     */
    private OkHttpClient httpClient;

    /**
     * This is the main Rest Adapter class of Retrofit associated with this ApiClient.
     * This allows multiple Rest Services to be generated and run using the same HTTP
     * Adapter object.
     */
    protected final Retrofit restAdapter;

    /**
     * This is the public method of obtaining the instance of the Class. If
     * the class hasn't yet been instantiated, it will be created here.
     *
     * @return the main ApiClient instance.
     */
    public static synchronized ApiClient getInstance() {
        // The first caller runs the constructor, on its own thread, under this lock. That work
        // reads preferences and builds the HTTP client, so the first call is not free.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        return ApiClient.instance;
    }

    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes of HTTP response cache, kept in the app-private
     * "fstr_api_http_cache" directory.
     */
    public static Cache createHttpDiskCache() {
        File cacheDir = App.getContext().getDir("fstr_api_http_cache", Context.MODE_PRIVATE);
        return new Cache(cacheDir, 1024 * 1024 * 10);
    }

    /**
     * This is the private constructor for the class. It's private in order
     * to enforce Singleton pattern.
     */
    private ApiClient() {
        String url = new String();
        try {
            // If decoding throws, the error is only logged and construction continues with the
            // value assigned just above.
            url = new String(Base64.decode("aHR0cHM6Ly9hcGkucHJvZC5mc3RyLnVrL3YxLw==".getBytes(Charset.forName("UTF-8")), Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            Kyf.e("Oh Fuck. API URL apparently could not be loaded. This is extremely bad!");
        }
        API_URL = System.getProperty("fasteroute.api.url", url);

        // Load stored Device ID from SharedPreferences
        deviceId = App.getContext().getSharedPreferences("ApiManager", Context.MODE_PRIVATE).getString("deviceId", "");
        Kyf.d("Device ID Loaded from preferences: %s", deviceId);
        // A non-empty stored ID is the only registration marker. The device is treated as
        // registered without contacting the backend.
        if (!deviceId.isEmpty()) {
            Kyf.d("Device is already registered.");
            registered = true;
        } else {
            Kyf.d("Device is not yet registered. Will be registered on first API access.");
        }
        resultsCache = new HashMap();
        rawRestServiceCache = new HashMap();

        // Field names map camelCase to snake_case JSON keys, e.g. expiresTime to expires_time.
        // Converters.registerAll adds the Joda-Time adapters, and the three NRE types use their
        // own deserializers.
        gson = Converters.registerAll(new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(NREService.class, new NREServiceDeserializer())
                .registerTypeAdapter(NREServiceCallingPointList.class, new NREServiceCallingPointListDeserializer())
                .registerTypeAdapter(NREServiceCallingPoint.class, new NREServiceCallingPointDeserializer())
        ).create();

        // Built once per process, in the format "Fasteroute Android versionName/versionCode
        // (Android; release/SDK; manufacturer model)".
        final String USER_AGENT = "Fasteroute Android " + App.getVersionName() + "/" + Integer.toString(App.getAppVersionCode()) + " (Android; " + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        httpClient = new OkHttpClient.Builder()
            // Setup our timeouts
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            // Setup HTTP Disk Cache
	        .cache(createHttpDiskCache())
            // Add the User-Agent and app header interceptor
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();
                    // deviceId is read on every request rather than captured here. This way the
                    // UUID set just before registration is sent with the register call and every
                    // later request. add() appends, so a header the request already has is kept
                    // alongside.
                    Headers requestHeaders = originalRequest.headers().newBuilder()
                        .add("User-Agent", USER_AGENT)
                        .add("X-Device-Id", deviceId)
                        .add("X-App-Platform", "android")
                        .add("X-App-Version", App.getVersionName())
                        .add("X-App-BuildCode", Integer.toString(App.getAppVersionCode()))
                        .build();
                    Request.Builder requestBuilder = originalRequest.newBuilder().headers(requestHeaders);
                    Request newRequest = requestBuilder.build();
                    return chain.proceed(newRequest);
                }
            })
            // Add logging
            .addInterceptor(logging)
            .build();

        // Retrofit tries converter factories in order. Scalars must come before Gson, because Gson
        // would claim String and primitive bodies as JSON.
        restAdapter = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    /**
     * This is a simple getter method to return the current
     * stored Device ID
     *
     * @return the current Device ID.
     */
    public String getDeviceId() {
        Kyf.d("Device ID: %s", deviceId);
        return deviceId;
    }

    /**
     * This is a simple getter method to return the status of the
     * registration state of the app.
     *
     * @return the registration status
     */
    public boolean isRegistered() {
        return registered;
    }

    /**
     * Creates the Retrofit proxy for an interface on first use and reuses that same instance
     * afterwards.
     */
    public <T> T getRawRestService(Class<T> clazz) {
        if (rawRestServiceCache.containsKey(clazz)) {
            return (T) rawRestServiceCache.get(clazz);
        } else {
            T obj = restAdapter.create(clazz);
            rawRestServiceCache.put(clazz, obj);
            return obj;
        }
    }

    /**
     * Nothing runs until subscription; each subscriber triggers the work again. The one-permit
     * semaphore serialises unregistered callers. The first one keeps the permit until registration
     * finishes, so the others block on their own subscribing threads in acquireUninterruptibly.
     */
    public static Observable doRestRequest(final RequestConstructor requestConstructor, RestResponseProcessor responseProcessor, final boolean skipRegistration) {
        // Instantiate the returned observable manually so that we can define what gets returned on it
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> observableEmitter) {
                if (skipRegistration) {
                    Kyf.d("Skip Registration flag set. Avoiding semaphore.");
                    requestConstructor.run(responseProcessor, observableEmitter);
                }
                else {
                    ApiClient.getInstance().semaphore.acquireUninterruptibly();
                    Kyf.d("We've made it as far as Acquiring the Semaphore.");
                    if (ApiClient.getInstance().isRegistered() || skipRegistration) {
                        // Once registered, the permit is returned before the request runs so
                        // requests do not wait on each other.
                        ApiClient.getInstance().semaphore.release();
                        requestConstructor.run(responseProcessor, observableEmitter);
                    } else {
                        // A fresh random ID is set before calling register so the header carries
                        // it. It is persisted only when onNext sees a successful response.
                        ApiClient.getInstance().deviceId = UUID.randomUUID().toString();
                        RegisterRestService.register(ApiClient.getInstance().getDeviceId()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<ApiResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // The device stays unregistered, so the next subscriber generates
                                // a new UUID and tries registration again. This subscriber gets
                                // the error, unless it has gone already.
                                ApiClient.getInstance().semaphore.release();
                                observableEmitter.tryOnError(e);
                            }

                            @Override
                            public void onComplete() {
                                // This runs after onNext has already recorded the outcome. The
                                // permit is released only after run() returns, so waiting callers
                                // see the final registered flag.
                                requestConstructor.run(responseProcessor, observableEmitter);
                                ApiClient.getInstance().semaphore.release();
                            }

                            @Override
                            public void onNext(ApiResponse apiResponse) {
                                if (!apiResponse.isDataError() && !apiResponse.isNetworkError()) {
                                    Kyf.d("Registered successfully.");
                                    ApiClient.getInstance().registered = true;
                                    SharedPreferences.Editor apiManagerStorageEditor = App.getContext().getSharedPreferences("ApiManager", Context.MODE_PRIVATE).edit();
                                    apiManagerStorageEditor.putString("deviceId", ApiClient.getInstance().deviceId);
                                    // commit() writes synchronously, so the ID is stored before
                                    // onComplete releases the permit.
                                    apiManagerStorageEditor.commit();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public static Observable doRestRequest(RequestConstructor requestConstructor, boolean skipRegistration) {
        return ApiClient.doRestRequest(requestConstructor, new RestResponseProcessor(), skipRegistration);
    }

    public static Observable doRestRequest(RequestConstructor requestConstructor) {
        return ApiClient.doRestRequest(requestConstructor, new RestResponseProcessor(), false);
    }

    /**
     * Returns null for a missing class bucket, missing key, null entry or expired entry. Expired
     * entries are left in place for the collector. An entry whose expiry equals the current time
     * is still returned.
     */
    Object getFromCache(Class cacheId, String cacheKey) {
        synchronized (resultsCache) {
            if (resultsCache.containsKey(cacheId)) {
                HashMap cache = (HashMap) resultsCache.get(cacheId);
                if (cache.containsKey(cacheKey)) {
                    CacheEntry ce = (CacheEntry) cache.get(cacheKey);
                    if (ce == null) {
                        return null;
                    }
                    long time = DateTimeUtils.currentTimeMillis();
                    if (time > ce.getExpiresTime()) {
                        return null;
                    }
                    return ce.getObject();
                }
            }
            return null;
        }
    }

    /**
     * Replaces any existing entry for the same key. An expiry of 0, as produced when the response
     * had no cache header, is already past, so the entry is stored but never returned.
     */
    void putIntoCache(Class cacheId, String cacheKey, Object result, long cacheExpiresTime) {
        synchronized (resultsCache) {
            Kyf.d("Saving result of type: %s", cacheId.toString());
            if (!resultsCache.containsKey(cacheId)) {
                resultsCache.put(cacheId, new HashMap());
            }
            ((HashMap) resultsCache.get(cacheId)).put(cacheKey, new CacheEntry(result, cacheExpiresTime));
            if (!cacheGarbageCollectorEnabled) enableCacheGarbageCollector();
        }
    }

    /**
     * Called from the collector task while holding the resultsCache lock. Cancelling from inside
     * the task stops its later runs, and the next put creates a new Timer.
     */
    private void disableCacheGarbageCollector() {
        Kyf.d("Cache garbage collector disabled due to empty cache.");
        cacheGarbageCollectorTimer.cancel();
        cacheGarbageCollectorEnabled = false;
    }

    private void enableCacheGarbageCollector() {
        Kyf.d("Cache garbage collector re-enabled.");
        cacheGarbageCollectorTimer = new Timer();
        // First run after 60,000 ms (one minute), then once a minute at a fixed rate.
        cacheGarbageCollectorTimer.scheduleAtFixedRate(new CacheGarbageCollectorTask(), 60000, 60000);
        cacheGarbageCollectorEnabled = true;
    }

    /**
     * Runs on the Timer's own thread. It takes the same lock as get and put, so the enabled flag
     * and the maps change together. It drops expired entries, then empty class buckets, and stops
     * itself once nothing is left.
     */
    private class CacheGarbageCollectorTask extends TimerTask {

        @Override
        public void run() {
            Kyf.d("Running DataManager Cache Garbage Collector");
            long time = DateTimeUtils.currentTimeMillis();
            synchronized (resultsCache) {
                Kyf.d("Results Cache Size: %s.", resultsCache.size());
                // Removal goes through the iterators; removing via the maps while iterating would
                // throw ConcurrentModificationException.
                Iterator<Map.Entry<Class,HashMap>> iter = resultsCache.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Class,HashMap> entry = iter.next();
                    Iterator<Map.Entry<String,CacheEntry>> iter2 = entry.getValue().entrySet().iterator();
                    while (iter2.hasNext()) {
                        Map.Entry<String,CacheEntry> entry2 = iter2.next();
                        CacheEntry ce = entry2.getValue();
                        if (ce.getExpiresTime() < time) {
                            Kyf.d("Removing item from Cache.");
                            iter2.remove();
                        }
                    }
                    HashMap cache = entry.getValue();
                    if (cache.size() == 0) iter.remove();
                }
                Kyf.d("Results Cache Size: %s.", resultsCache.size());
                if (resultsCache.size() == 0) disableCacheGarbageCollector();
            }
        }
    }

    /**
     * Pairs a cached result with the absolute time, in epoch milliseconds, after which it is no
     * longer served.
     */
    static public class CacheEntry {
        private final Object object;
        private final long expiresTime;

        public CacheEntry(Object object, long expiresTime) {
            this.object = object;
            this.expiresTime = expiresTime;
        }

        public final Object getObject() {
            return object;
        }

        public final long getExpiresTime() {
            return expiresTime;
        }
    }

}
