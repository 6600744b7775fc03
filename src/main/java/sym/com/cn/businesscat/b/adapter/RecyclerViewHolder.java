/*
 * Lets one holder type serve any row layout by acting on child views that are looked up by id on
 * each call.
 */
package sym.com.cn.businesscat.b.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder：按 id 设置子 View 的文字、显示与点击
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The view found must be a TextView, or the cast throws.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    /**
     * Uses invisible rather than gone, so the view still takes its space.
     */
    public void setViewInvisible(int viewId, boolean invisible) {
        itemView.findViewById(viewId).setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        itemView.findViewById(viewId).setOnClickListener(listener);
    }
}
