package in.omr.finalomr.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. Its base URL is the system property "omr.api.url",
 * http://localhost:8080/ when unset.
 */
public class APIClient {
    private static APIClient instance;
    private final APIInterface api;

    private APIClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("omr.api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(APIInterface.class);
    }

    public static synchronized APIClient getInstance() {
        if (instance == null) {
            instance = new APIClient();
        }
        return instance;
    }

    public APIInterface getApi() {
        return api;
    }
}
