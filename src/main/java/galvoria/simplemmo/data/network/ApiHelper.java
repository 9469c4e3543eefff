/*
 * Contract for server calls, where each call returns an RxJava Single that emits one typed
 * response or an error; getApiHeader exposes the header object that requests carry.
 */
package galvoria.simplemmo.data.network;

import galvoria.simplemmo.data.network.model.ApiResponse;
import galvoria.simplemmo.data.network.model.FetchDataRequest;
import galvoria.simplemmo.data.network.model.FetchTokenResponse;
import galvoria.simplemmo.data.network.model.TokenRequest;
import galvoria.simplemmo.data.network.model.TokenResponse;

import io.reactivex.Single;

public interface ApiHelper {

    public ApiHeader getApiHeader();

    public Single<ApiResponse> doFetchDataApiCall(FetchDataRequest fetchDataRequest);

    public Single<TokenResponse> doSetTokenApiCall(TokenRequest tokenRequest);

    public Single<FetchTokenResponse> doFetchTokenApiCall();

}
