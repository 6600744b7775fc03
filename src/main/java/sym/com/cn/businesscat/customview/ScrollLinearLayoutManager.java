/*
 * A LinearLayoutManager subclass that adds nothing: its one constructor passes the context to the
 * parent, giving the default vertical, non-reversed layout.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for the home menu rows.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }
}
