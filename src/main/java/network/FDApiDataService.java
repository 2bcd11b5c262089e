package network;

import java.util.Map;

import model.ValidateModel;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** The app API's calls: a store purchase (its order id or token) validated for the user of the headers. */
public interface FDApiDataService {

    @POST("validate/cafebazaar")
    Call<ValidateModel> cafebazaar(@HeaderMap Map<String, String> headers, @Body RequestBody orderId);

    @POST("validate/googleplay")
    Call<ValidateModel> googleplay(@HeaderMap Map<String, String> headers, @Body RequestBody token);
}
