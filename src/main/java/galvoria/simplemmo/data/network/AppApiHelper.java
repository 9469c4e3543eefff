/*
 * Builds the app's HTTP requests with Rx2AndroidNetworking and returns each one as an RxJava
 * Single that parses the reply body into a model class. Every request attaches the protected
 * header map from the injected ApiHeader, read when the request is built. A session cookie set
 * through AppDataManager beforehand is therefore included.
 */
package galvoria.simplemmo.data.network;

import com.rx2androidnetworking.Rx2AndroidNetworking;

import galvoria.simplemmo.data.network.model.ApiResponse;
import galvoria.simplemmo.data.network.model.FetchDataRequest;
import galvoria.simplemmo.data.network.model.FetchTokenResponse;
import galvoria.simplemmo.data.network.model.TokenRequest;
import galvoria.simplemmo.data.network.model.TokenResponse;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppApiHelper implements ApiHelper {

    private ApiHeader mApiHeader;

    @Inject
    public AppApiHelper(ApiHeader apiHeader) {
        mApiHeader = apiHeader;
    }

    @Override
    public ApiHeader getApiHeader() {
        return mApiHeader;
    }

    @Override
    public Single<ApiResponse> doFetchDataApiCall(FetchDataRequest fetchDataRequest) {
        // Posts the request object as form body parameters, not JSON, and asks for a JSON reply
        // through the Accept header.
        return Rx2AndroidNetworking.post(ApiEndPoint.FETCH_DATA)
                .addHeaders(mApiHeader.getProtectedApiHeader())
                .addHeaders("Accept" , "application/json")
                .addBodyParameter(fetchDataRequest)
                .build()
                .getObjectSingle(ApiResponse.class);
    }

    @Override
    public Single<TokenResponse> doSetTokenApiCall(TokenRequest tokenRequest) {
        // Unlike the data call, this sends the TokenRequest as a JSON body.
        return Rx2AndroidNetworking.post(ApiEndPoint.SET_TOKEN)
                .addHeaders(mApiHeader.getProtectedApiHeader())
                .addApplicationJsonBody(tokenRequest)
                .build()
                .getObjectSingle(TokenResponse.class);
    }

    @Override
    public Single<FetchTokenResponse> doFetchTokenApiCall() {
        return Rx2AndroidNetworking.get(ApiEndPoint.FETCH_TOKEN)
                .addHeaders(mApiHeader.getProtectedApiHeader())
                .build()
                .getObjectSingle(FetchTokenResponse.class);
    }

}
