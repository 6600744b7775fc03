/*
 * Renders a flat list of quick-clean cart entries as section header rows and product rows. Each
 * product carries its section's title string, and that string decides which selection flag its
 * checkbox icon shows. getItemViewType tags each bean with its position and picks the row type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Taps go to the
 * listener given at construction: a header tap calls allSelect, and a product checkbox tap calls
 * selectTouch. The adapter never changes selection flags itself, so new icons appear only after
 * the rows are bound again.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.QuickCleanEntity;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.L;

/**
 * Description : 一键清理invalid，day30Ago，day30Within
 */
public class QuickCleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //无货/失效商品
    public static final String INVALID_PRODUCT = "无货/失效商品";
    //30天前加入购物车
    public static final String DAY_30_AGO = "30天前加入购物车";
    //30天以内加入购物车
    public static final String DAY_30_WITHIN = "30天以内加入购物车";

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int TYPE_VIEW_TITLE = 0;
    private final int TYPE_VIEW_PRODUCT = 1;

    private Context mContext;
    /**
     * Kept by reference, not copied, so edits the caller makes to this list show once the adapter
     * is notified.
     */
    private List<QuickCleanEntity.DataBean> mQuickCleanDataList;
    private OnInvalidOrDay30AgoListener onInvalidOrDay30AgoListener;

    /**
     * Callback for taps: selectTouch receives the tapped product's bean and allSelect receives the
     * tapped header's bean. Implementations decide what the flags become.
     */
    public interface OnInvalidOrDay30AgoListener {
        void selectTouch(QuickCleanEntity.DataBean dataBean);

        void allSelect(QuickCleanEntity.DataBean dataBean);
    }

    public QuickCleanAdapter(Context mContext, List<QuickCleanEntity.DataBean> dataBeans, OnInvalidOrDay30AgoListener onInvalidOrDay30AgoListener) {
        this.mContext = mContext;
        this.mQuickCleanDataList = dataBeans;
        this.onInvalidOrDay30AgoListener = onInvalidOrDay30AgoListener;
    }

    /**
     * Besides choosing the type, this stamps the bean with its current adapter position, so a bean
     * later passed to the listener carries an index. A row is a header only when isTitle() is true
     * and the title is non-empty; a bean flagged as a title but with an empty title becomes a
     * product row.
     */
    @Override
    public int getItemViewType(int position) {
        QuickCleanEntity.DataBean item = mQuickCleanDataList.get(position);
        item.setPosition(position);
        if (!TextUtils.isEmpty(item.getTitle())&&item.isTitle()) {
            return TYPE_VIEW_TITLE;
        } else {
            return TYPE_VIEW_PRODUCT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A title row inflates item_quick_clean_title, and any other type, unknown ones included,
        // gets the product layout. The views are inflated without a parent, so the layout root's
        // layout_* attributes are not applied from the RecyclerView.
        switch (viewType) {
            case TYPE_VIEW_TITLE:
                return new ViewHolderTitle(LayoutInflater.from(mContext).inflate(R.layout.item_quick_clean_title, null, false));
            case TYPE_VIEW_PRODUCT:
                return new ViewHolderProduct(LayoutInflater.from(mContext).inflate(R.layout.item_quick_clean_product, null, false));
            default:
                return new ViewHolderProduct(LayoutInflater.from(mContext).inflate(R.layout.item_quick_clean_product, null, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuickCleanEntity.DataBean dataBean = mQuickCleanDataList.get(position);
        L.i(dataBean.toString());
        if (holder instanceof ViewHolderTitle) {
            ViewHolderTitle viewHolderTitle = (ViewHolderTitle) holder;
            viewHolderTitle.mTvTitle.setText(dataBean.getTitle());
            viewHolderTitle.mImgSelect.setTag(dataBean.getTitle());
            // The unselected icon is set first because holders are reused. It is swapped for the
            // selected one only when the header's isAllSelect() is true.
            viewHolderTitle.mImgSelect.setImageResource(R.drawable.car_un_select);
            if (dataBean.isAllSelect()) {
                viewHolderTitle.mImgSelect.setImageResource(R.drawable.car_select);
            }
            viewHolderTitle.mRelaTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The whole header row is the tap target, and the bean passed is the one bound
                    // here, so the listener gets this section's header.
                    onInvalidOrDay30AgoListener.allSelect(dataBean);
                }
            });
        } else if (holder instanceof ViewHolderProduct) {
            ViewHolderProduct viewHolderProduct = (ViewHolderProduct) holder;
            // Loads the product image with GlideRoundTransform (radius argument 6) as an optional
            // transform, with a placeholder drawable shown until the load finishes.
            Glide.with(mContext).load(dataBean.getOriginal_img()).apply(new RequestOptions().optionalTransform(new GlideRoundTransform(mContext, 6)).placeholder(mContext.getResources().getDrawable(R.drawable.placeholder_color_quick_clean))).into(viewHolderProduct.mImgProductPic);
            // The overlay is hidden first so a recycled holder does not keep it; only the
            // invalid-product case below turns it back on.
            viewHolderProduct.mViewCovering.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolderProduct.mViewCovering, View.GONE);
            //是否上架商品 1 = 上架
            String stock = "";
            // A bean whose is_on_sale is not 1 is "失效" whatever its stock. An on-sale bean with
            // non-zero store_count is "正常", and one with store_count 0 is "无货". For example,
            // is_on_sale 1 with store_count 0 gives "无货".
            if (1 != dataBean.getIs_on_sale()) {
                stock = "失效";
            } else if (0 != dataBean.getStore_count()) {
                stock = "正常";
            } else {
                stock = "无货";
            }
            viewHolderProduct.mTvState.setText(stock);
            // This reads back the text just set, so it equals stock; only the 失效 and 无货 labels are
            // made visible here.
            String viewHolderProductMTvState = viewHolderProduct.mTvState.getText().toString();
            if (viewHolderProductMTvState.equals("失效") || viewHolderProductMTvState.equals("无货")) {
                viewHolderProduct.mTvState.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolderProduct.mTvState, View.VISIBLE);
            }

            // The section title picks which select flag drives the icon. In the two 30-day
            // sections the overlay and status label are hidden again, overriding the visibility
            // set above. A title that matches no constant leaves the icon as the holder last
            // showed it. Every product bean needs a non-null title, because a switch on a null
            // String throws NullPointerException.
            switch (dataBean.getTitle()) {
                case INVALID_PRODUCT:
                    viewHolderProduct.mViewCovering.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(viewHolderProduct.mViewCovering, View.VISIBLE);
                    viewHolderProduct.mImgSelect.setImageResource(dataBean.isInvalidSelect() ? R.drawable.car_select : R.drawable.car_un_select);
                    break;
                case DAY_30_AGO:
                    viewHolderProduct.mViewCovering.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolderProduct.mViewCovering, View.GONE);
                    viewHolderProduct.mTvState.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolderProduct.mTvState, View.GONE);
                    viewHolderProduct.mImgSelect.setImageResource(dataBean.isDay30AgoSelect() ? R.drawable.car_select : R.drawable.car_un_select);
                    break;
                case DAY_30_WITHIN:
                    viewHolderProduct.mViewCovering.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolderProduct.mViewCovering, View.GONE);
                    viewHolderProduct.mTvState.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolderProduct.mTvState, View.GONE);
                    viewHolderProduct.mImgSelect.setImageResource(dataBean.isDay30WithinSelect() ? R.drawable.car_select : R.drawable.car_un_select);
                    break;
                default:
                    break;
            }

            // Only the checkbox icon, not the whole product row, reports taps, and it passes this
            // row's bean to selectTouch.
            viewHolderProduct.mImgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (null != onInvalidOrDay30AgoListener)
                        onInvalidOrDay30AgoListener.selectTouch(dataBean);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks the other methods for a
        // position in it.
        return mQuickCleanDataList == null ? 0 : mQuickCleanDataList.size();
    }

    /**
     * Holder for section headers: the row container is the tap target, and the image shows the
     * all-select state and carries the title as its tag.
     */
    class ViewHolderTitle extends RecyclerView.ViewHolder {
        private RelativeLayout mRelaTitle;
        private ImageView mImgSelect;
        private TextView mTvTitle;

        ViewHolderTitle(View itemView) {
            super(itemView);
            mImgSelect = itemView.findViewById(R.id.mImgSelect);
            mTvTitle = itemView.findViewById(R.id.mTvTitle);
            mRelaTitle = itemView.findViewById(R.id.mRelaTitle);
        }
    }

    /**
     * Holder for product rows: product image, select icon, a covering view shown over invalid
     * products, and the stock status label.
     */
    class ViewHolderProduct extends RecyclerView.ViewHolder {
        private ImageView mImgSelect;
        private View mViewCovering;
        private ImageView mImgProductPic;
        private TextView mTvState;

        ViewHolderProduct(View itemView) {
            super(itemView);
            mImgProductPic = itemView.findViewById(R.id.mImgProductPic);
            mImgSelect = itemView.findViewById(R.id.mImgSelect);
            mViewCovering = itemView.findViewById(R.id.mViewCovering);
            mTvState = itemView.findViewById(R.id.mTvState);
        }
    }
}
