/*
 * Shows SKU spec values as tappable rows, each showing the spec's item text. A tap passes that
 * row's spec to the listener set through setOnTabClickListener. Taps do nothing while no listener
 * is set. The spec list given to the constructor must not be null, because getItemCount calls size
 * on it directly.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.SkuBean;

/**
 * description：sku adapter
 */

public class ProductSkuAdapter extends RecyclerView.Adapter<ProductSkuAdapter.ViewHolder> {

    private List<SkuBean.DataBean.GoodsSpecListBean.SpecListBean> specList;
    private Context mContext;

    /**
     * May be null. It is read when a tap happens, so a listener set after binding still receives
     * taps.
     */
    private OnTabClickListener onTabClickListener;

    public interface OnTabClickListener {
        void onTabClick(SkuBean.DataBean.GoodsSpecListBean.SpecListBean specListBean);
    }

    public ProductSkuAdapter(Context mContext, List<SkuBean.DataBean.GoodsSpecListBean.SpecListBean> specList) {
        this.mContext = mContext;
        this.specList = specList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sku_show, parent, false));
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {

        // Final so the click handler can capture it. Each rebind installs a new handler with the
        // spec now at this position.
        final SkuBean.DataBean.GoodsSpecListBean.SpecListBean specListBean = specList.get(position);
        holder.mTvSkuValue.setText(specListBean.getItem());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(specListBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return specList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvSkuValue;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once when the holder is created and reused on every rebind.
            mTvSkuValue = (TextView) itemView.findViewById(R.id.mTvSkuValue);
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns taps off.
     */
    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }



}
