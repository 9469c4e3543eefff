/*
 * Declares the callbacks its presenter uses to drive the separate screen: closing the chat drawer,
 * setting the avatar and loading the chat page.
 */
package galvoria.simplemmo.ui.separate;

import galvoria.simplemmo.ui.base.MvpView;

public interface SeparateMvpView extends MvpView {

    void closeChatDrawer();

    void setNavigationAvatar(String url);

    void loadChatWebView(String chatUrl);

}
