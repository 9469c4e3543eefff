package galvoria.simplemmo.ui.base;

/**
 * What presenters call on any view.
 */
public interface MvpView {

    String getStringById(int resId);

    String getBaseUrl();

    void onError(int resId);

    void onError(String message);

    void showLoading();

    void hideLoading();
}
