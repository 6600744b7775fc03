package sym.com.cn.businesscat.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs: a plain Dialog that each subclass fills and places.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    protected int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
