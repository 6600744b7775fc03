/*
 * Binds the RecyclerView with id rv_personal_center_collect to a PersonalCenterCollectActivity
 * field and clears it again in unbind.
 */
package sym.com.cn.businesscat.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class PersonalCenterCollectActivity_ViewBinding implements Unbinder {
    private PersonalCenterCollectActivity target;

    /**
     * Looks the view up in the window's decor view, so it works only once the activity's content
     * view is set; a missing id throws.
     */
    public PersonalCenterCollectActivity_ViewBinding(PersonalCenterCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalCenterCollectActivity_ViewBinding(PersonalCenterCollectActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_personal_center_collect, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonalCenterCollectActivity target = this.target;
        // A second unbind throws because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
