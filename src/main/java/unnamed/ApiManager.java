/*
 * Lazily builds and caches one Retrofit ApiService per base URL. All of them share a single
 * OkHttpClient with Gson conversion and RxJava2 call adapters, and service(url) is the static
 * shortcut.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One instance, reached as INSTANCE, instance or service(url); keeps one ApiService per base URL.
 */
public class ApiManager {
    public static final ApiManager INSTANCE = new ApiManager();
    public static final ApiManager instance = INSTANCE;

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, ApiService> services = new HashMap<>();

    private ApiManager() {
    }

    /**
     * Synchronized because the HashMap is not thread-safe. The same URL string always yields the
     * same service object.
     */
    public synchronized ApiService getService(String baseUrl) {
        ApiService service = services.get(baseUrl);
        if (service == null) {
            // Retrofit's baseUrl throws for an invalid URL, and also for one whose path does not
            // end in a slash.
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(baseUrl, service);
        }
        return service;
    }

    public static ApiService service(String baseUrl) {
        return INSTANCE.getService(baseUrl);
    }
}
