/*
 * Base presenter holding the shared DataManager, the scheduler provider and a subscription
 * container, plus the view attached between onAttach and onDetach. onDetach clears every
 * subscription added to the container and drops the view, so disposed work no longer delivers
 * results to it. handleApiError turns networking failures into view messages. getWebViewHeaders
 * builds the Cookie header for web views from the stored session.
 */
package galvoria.simplemmo.ui.base;

import com.androidnetworking.common.ANConstants;
import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import galvoria.simplemmo.R;
import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.data.network.model.ApiError;
import galvoria.simplemmo.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private final DataManager mDataManager;
    private final SchedulerProvider mSchedulerProvider;
    private final CompositeDisposable mCompositeDisposable;

    private V mMvpView;

    public BasePresenter(DataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        mDataManager = dataManager;
        mSchedulerProvider = schedulerProvider;
        mCompositeDisposable = compositeDisposable;
    }

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        // clear() disposes the subscriptions but keeps the container usable, so the presenter can
        // be attached again and add new work.
        mCompositeDisposable.clear();
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public void handleApiError(ANError error) {
        // No body means there was no server reply to parse; only the library's connection-error
        // detail gets its own message.
        if (error.getErrorBody() == null) {
            if (ANConstants.CONNECTION_ERROR.equals(error.getErrorDetail())) {
                getMvpView().onError(R.string.connection_error);
            } else {
                getMvpView().onError(R.string.api_retry_error);
            }
            return;
        }

        // Only @Expose fields are read. The body {"error": "unauthenticated"} yields that string,
        // and any other keys are ignored.
        final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        ApiError apiError;
        try {
            apiError = gson.fromJson(error.getErrorBody(), ApiError.class);
        } catch (JsonParseException e) {
            apiError = null;
        }

        // A body that fails to parse, parses to null (such as an empty body), or has no error key
        // falls back to the default message.
        if (apiError == null || apiError.getError() == null) {
            getMvpView().onError(R.string.api_default_error);
            return;
        }
        getMvpView().onError(apiError.getError());
    }

    @Override
    public Map<String, String> getWebViewHeaders() {
        Map<String, String> headers = new HashMap<>();
        String cookie = getDataManager().getApiHeader().getProtectedApiHeader().getSessionCookie();
        // A null cookie leaves the map empty, so the web view loads without a Cookie header.
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }
}
