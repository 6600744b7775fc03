package sym.com.cn.businesscat.callback;

/**
 * 通用回调: passes one string result back to the screen that set it.
 */
public interface AcceptCallback {

    void onAccept(String result);
}
