/*
 * Declares the Retrofit endpoints for receipt validation with two stores, the wod and its yearly
 * history, account deletion, sentence translation and pricing by language. Most methods return a
 * Call that the caller must execute or enqueue. getWod and getPricing are suspend functions that
 * return a Response directly. The multipart endpoints each send one text part, and HeaderMap lets
 * the caller supply headers for each request.
 */
package unnamed

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * The receipt travels as a multipart part named receipt, with headers passed per call.
     */
    @POST("v1/googleplay/validation")
    @Multipart
    fun validateGooglePlay(
        @HeaderMap headers: Map<String, String>?,
        @Part("receipt") receipt: RequestBody?
    ): Call<ValidationResponse?>?

    @GET("v1/wod")
    fun getWodCall(): Call<WodResponse?>?

    @GET("v1/wod")
    suspend fun getWod(): Response<WodResponse>

    /**
     * year fills the {year} path segment. The body maps string keys to lists of WodHistoryItem and
     * may be null.
     */
    @GET("v1/wod/history/{year}")
    fun getHistory(@Path("year") year: String): Call<Map<String, List<WodHistoryItem>>?>?

    @POST("v1/delete-account")
    fun deleteAccount(@HeaderMap headers: Map<String, String>?): Call<DeleteAccountResponse>?

    @POST("v1/translate")
    @Multipart
    fun translate(
        @HeaderMap headers: Map<String, String>?,
        @Part("sentence") sentence: RequestBody?
    ): Call<TranslationResponse?>?

    @POST("v1/cafebazaar/validation")
    @Multipart
    fun validateCafeBazaar(
        @HeaderMap headers: Map<String, String>?,
        @Part("receipt") receipt: RequestBody?
    ): Call<ValidationResponse?>?

    @GET("v2/pricing/{language}")
    suspend fun getPricing(
        @Path("language") language: String,
        @Query("platform") platform: String,
        @Query("version") version: String,
        @Query("tz") timeZone: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<PricingResponse>

}
