/*
 * Declares the two actions the separate screen asks its presenter for: loading the navigation
 * avatar and loading the chat.
 */
package galvoria.simplemmo.ui.separate;

import galvoria.simplemmo.ui.base.MvpPresenter;

public interface SeparateMvpPresenter<V extends SeparateMvpView> extends MvpPresenter<V> {
    void getProfileAvatar();
    void loadChat();
}
