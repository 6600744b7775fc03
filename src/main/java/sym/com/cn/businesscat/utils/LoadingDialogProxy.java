/*
 * Lazily builds one Dialog around a ProgressBar and reuses it. showProgressDialog creates it on
 * first use and shows it only when hidden, and dismissProgressDialog hides it. Both use the
 * context kept at construction.
 */
package sym.com.cn.businesscat.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/** A plain loading dialog: a spinning ProgressBar that taps outside don't close. */
public class LoadingDialogProxy {
    private final Context mContext;
    private Dialog mDialog;

    public LoadingDialogProxy(Context context) {
        mContext = context;
    }

    public void createCustomDialog() {
        mDialog = new Dialog(mContext);
        // The transparent background set below removes the frame around the spinner.
        mDialog.setContentView(new ProgressBar(mContext));
        // Back still cancels the dialog, because setCancelable is left at its default.
        mDialog.setCanceledOnTouchOutside(false);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showProgressDialog() {
        // Showing a dialog on a finishing activity can fail with a bad window token, so the call
        // is dropped.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        if (mDialog == null) createCustomDialog();
        // Calls made while it is visible do nothing, so show and dismiss calls need not be paired.
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already gone with its activity
            }
        }
    }
}
