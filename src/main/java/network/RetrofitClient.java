package network;

import com.evveza.common.http.HttpEngine;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services over the app's shared OkHttp client (so the same interceptors and host
 * rewriting apply). Services pass full URLs with @Url, so the base URL is only a placeholder.
 */
public final class RetrofitClient {

    private static volatile Retrofit retrofit;

    private RetrofitClient() {
    }

    private static Retrofit retrofit() {
        if (retrofit == null) {
            synchronized (RetrofitClient.class) {
                if (retrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder()
                            .baseUrl("https://localhost/")
                            .addConverterFactory(GsonConverterFactory.create());
                    if (HttpEngine.getInstance().getOkHttpClient() != null) {
                        builder.client(HttpEngine.getInstance().getOkHttpClient());
                    }
                    retrofit = builder.build();
                }
            }
        }
        return retrofit;
    }

    public static <T> T createService(Class<T> service) {
        return retrofit().create(service);
    }
}
