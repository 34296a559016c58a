package unnamed;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's one endpoint: every request posts its parameters as a form to "api", and the
 * parameter act selects what the server does.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse> getIndex(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse> completions(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<Object>> report(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse> chat(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse> famousChat(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse> generateArt(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse> feedback(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse> uploadPurchase(@FieldMap Map<String, String> map);
}
