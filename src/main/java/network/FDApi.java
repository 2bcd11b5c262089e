/*
 * Builds one Retrofit instance on first use and returns it afterwards. The base URL comes from the
 * fd_api_v1_url string resource, read through FDContentProvider's stored context, and Gson
 * converts the bodies.
 */
package network;

import fast.dic.dict.R;
import fast.dic.dict.provider.FDContentProvider;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's own API at fd_api_v1_url, through Retrofit with Gson. */
public class FDApi {

    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null)
            retrofit = new Retrofit.Builder()
                    .baseUrl(FDContentProvider.getAppContext().getString(R.string.fd_api_v1_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        return retrofit;
    }
}
