/*
 * Opens and closes the soft keyboard through InputMethodManager.
 */
package sym.com.cn.businesscat.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardTool {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token is used, since hiding needs only a
        // token of the window.
        if (view == null) view = activity.getWindow().getDecorView();
        hideSoftInput(activity, view);
    }

    public static void hideSoftInput(Context context, View view) {
        // Flags 0 hides the keyboard however it was opened; a view not attached to a window has a
        // null token.
        imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Focuses the view and opens the keyboard for it. */
    public static void showSoftInput(Context context, View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The view must hold focus before showSoftInput, or the input method ignores the request.
        view.requestFocus();
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
        // decline it.
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Closes the keyboard of an activity context (other contexts have none). */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) hideSoftInput((Activity) context);
    }
}
