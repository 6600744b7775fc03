/*
 * Builds the spec picker in the SKU dialog: one row per spec group (for example a colour or a
 * size), each showing the group name and a chip for every value. Chips are TextViews made in code
 * and added to a SkuLayout. Each chip's colour and background follow the value's isSpecValueSelect
 * flag at bind time. Tapping a chip does not change any selection here. It only forwards the full
 * group list, the group and the value to the registered OnItemClickListener. The caller is
 * expected to update the flags and refresh the adapter.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.SkuBean;
import sym.com.cn.businesscat.customview.SkuLayout;

/**
 * description 规格弹窗adapter
 */
public class DialogSkuAdapter extends RecyclerView.Adapter<DialogSkuAdapter.ViewHolder> {

    //上下文
    private Context                                   mContext;
    //规格数据
    private List<SkuBean.DataBean.GoodsSpecListBean> skuGoodsSpecListBean;

    /**
     * May be set at any time. Click handlers read the field when tapped, not when bound, so chips
     * bound earlier also use the latest listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Receives the adapter's whole group list along with the tapped group and value, so the caller
     * can clear other values in the same group before marking the new one.
     */
    public interface OnItemClickListener {
        void click(List<SkuBean.DataBean.GoodsSpecListBean> skuList, SkuBean.DataBean.GoodsSpecListBean skuGoodsSpecListBean, SkuBean.DataBean.GoodsSpecListBean.SpecListBean bean);
    }


    public DialogSkuAdapter(Context context, List<SkuBean.DataBean.GoodsSpecListBean> goodsSpecListBean) {
        this.mContext = context;
        this.skuGoodsSpecListBean = goodsSpecListBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the item layout's own root layout params are not applied.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sku_select_layout, null, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SkuBean.DataBean.GoodsSpecListBean skuEntity   = skuGoodsSpecListBean.get(position);
        List<SkuBean.DataBean.GoodsSpecListBean.SpecListBean> specListBeans = skuEntity.getSpec_list();

        holder.mTvSkuProperty.setText(skuEntity.getSpec_name());

        // Holders are recycled, so chips from the group previously bound to this holder must be
        // removed. Otherwise every rebind would append another set of chips.
        holder.mSkuLayout.removeAllViews();
        // The spacer is set visible only here, for every row after the first. It is hidden for the
        // first row, and initially in the ViewHolder constructor.
        if (position > 0) {
            holder.mViewPlaceholder.setVisibility(View.VISIBLE);
            // Reports the same visibility change to the GrowingIO agent, mirroring each
            // setVisibility call in this file.
            VdsAgent.onSetViewVisibility(holder.mViewPlaceholder, View.VISIBLE);
        } else {
            holder.mViewPlaceholder.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.mViewPlaceholder, View.GONE);
        }

        for (final SkuBean.DataBean.GoodsSpecListBean.SpecListBean singleSku : specListBeans) {
            TextView skuTextView = new TextView(mContext);
            skuTextView.setTextSize(12);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Selected values get the main red text colour and every other value gets the
                // normal SKU colour. Context.getColor needs API 23, hence the fallback to
                // Resources.getColor below it.
                skuTextView.setTextColor(mContext.getColor(singleSku.isSpecValueSelect() ? R.color.color_main_red : R.color.color_sku));
            } else {
                skuTextView.setTextColor(mContext.getResources().getColor(singleSku.isSpecValueSelect() ? R.color.color_main_red : R.color.color_sku));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The background follows the same selected/unselected rule. Context.getDrawable
                // needs API 21.
                skuTextView.setBackground(mContext.getDrawable(singleSku.isSpecValueSelect() ? R.drawable.shape_sku_bg_select : R.drawable.shape_sku_bg));
            } else {
                skuTextView.setBackground(mContext.getResources().getDrawable(singleSku.isSpecValueSelect() ? R.drawable.shape_sku_bg_select : R.drawable.shape_sku_bg));
            }

            // The padding values are raw pixels, not dp, so chip size changes with screen density.
            skuTextView.setPadding(35, 18, 35, 18);
            skuTextView.setText(singleSku.getItem());
            skuTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lets the GrowingIO agent record the click before the listener runs.
                    VdsAgent.onClick(this, v);
                    if (onItemClickListener != null) {
                        // skuEntity and singleSku are final locals, so each chip reports the group
                        // and value it was created for, even after the holder is rebound.
                        onItemClickListener.click(skuGoodsSpecListBean, skuEntity, singleSku);
                    }
                }
            });
            holder.mSkuLayout.addView(skuTextView);
        }
    }

    @Override
    public int getItemCount() {
        // Dereferences the list passed to the constructor with no null check.
        return skuGoodsSpecListBean.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView  mTvSkuProperty; //商品属性
        private SkuLayout mSkuLayout; //属性值流体布局
        private View      mViewPlaceholder;

        public ViewHolder(View convertView) {
            super(convertView);
            mTvSkuProperty = (TextView) convertView.findViewById(R.id.mTvSkuProperty);
            mSkuLayout = (SkuLayout) convertView.findViewById(R.id.mSkuLayout);
            mViewPlaceholder = convertView.findViewById(R.id.mViewPlaceholder);
            // Hides the spacer when the holder is created. onBindViewHolder then sets it for each
            // position.
            mViewPlaceholder.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mViewPlaceholder, View.GONE);
        }
    }
}
