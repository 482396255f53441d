/*
 * Builds a new Retrofit client on each call, with the given base URL and a Gson converter, and
 * returns an implementation of the given service interface.
 */
package belletia.plateapp;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private ApiClient() {}

    public static <T> T createRetrofitService(Class<T> clazz, String url) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(clazz);
    }
}
