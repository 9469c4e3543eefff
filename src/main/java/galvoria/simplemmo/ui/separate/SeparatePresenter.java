/*
 * Builds the navigation avatar address and the chat room address from values held by the data
 * manager, then passes each one to the attached view. Both methods do nothing while no view is
 * attached, so they only have an effect between onAttach and onDetach.
 */
package galvoria.simplemmo.ui.separate;

import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.ui.base.BasePresenter;
import galvoria.simplemmo.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SeparatePresenter<V extends SeparateMvpView> extends BasePresenter<V> implements SeparateMvpPresenter<V> {

    private static final String TAG = "SeparatePresenter";

    @Inject
    public SeparatePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getProfileAvatar() {
        if (isViewAttached()) {
            // The stored avatar value is appended as it is to the site's base address, so it must
            // be a path that starts with a slash. A null value adds the literal text null.
            getMvpView().setNavigationAvatar("https://webgame.example" + getDataManager().getAvatar());
        }
    }

    @Override
    public void loadChat() {
        if (isViewAttached()) {
            // The stored token is appended unchanged as the api_token query value of the chat room
            // address. The view then loads that address into the chat web view.
            String url = "https://chat.webgame.example/app/room?api_token=" + getDataManager().getToken();
            getMvpView().loadChatWebView(url);
        }
    }

}
