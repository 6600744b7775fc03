/*
 * Binds BuyTogetherActivity's three annotated view fields to views found under a root view and
 * clears them again in unbind.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class BuyTogetherActivity_ViewBinding implements Unbinder {
    private BuyTogetherActivity target;

    @UiThread
    public BuyTogetherActivity_ViewBinding(BuyTogetherActivity target) {
        // With only the activity given, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyTogetherActivity_ViewBinding(BuyTogetherActivity target, View source) {
        this.target = target;

        // findRequiredView fails with a message naming the field when the id is missing from the
        // layout.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_buy_together, "field 'ivToolbarLeft'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_buy_together, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyTogetherActivity target = this.target;
        // unbind may run only once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.statusBar = null;
        target.ivToolbarLeft = null;
        target.mRecyclerView = null;
    }
}
