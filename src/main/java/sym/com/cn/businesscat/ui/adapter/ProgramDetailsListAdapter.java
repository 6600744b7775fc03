/*
 * Shows plan items as cards in a RecyclerView, choosing image, title, video badge and price
 * display from each item's resource type. setData only stores the list reference, so the caller
 * must refresh the RecyclerView after changing it. All real binding happens in the payload
 * overload of onBindViewHolder; the plain overload is empty and is reached only through the super
 * call there. A tap on a card's root layout is passed to the registered OnItemClickCallBack
 * together with the position at which that card was bound.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopPlanBean;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class ProgramDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Items shown, indexed by adapter position; may be null, which getItemCount reports as an
     * empty list.
     */
    private List<ShopPlanBean.DataBean.DiylistBean> mDatas;
    private LayoutInflater mInflater;

    /**
     * Optional listener; a null value makes taps do nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallback) {
        this.mOnItemClickCallBack = onItemClickCallback;
    }

    public ProgramDetailsListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<ShopPlanBean.DataBean.DiylistBean> mDatas) {
        this.mDatas = mDatas;
    }

    public List<ShopPlanBean.DataBean.DiylistBean> getData() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows, so no binding is attempted before setData.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a recycled holder is only ever reused for the
        // same position. onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_collection, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The default implementation forwards to the empty two-argument overload, so this call
        // changes nothing on screen.
        super.onBindViewHolder(holder, position, payloads);
        ItemViewHolder mViewHolder = (ItemViewHolder) holder;
        // Safe to index because getItemCount reports mDatas.size(), so position is within range
        // whenever this runs.
        ShopPlanBean.DataBean.DiylistBean itemData = mDatas.get(position);
        if (itemData != null) {
            String resource_type = itemData.getResource_type();
            String source_url = itemData.getSource_url();
            String title = itemData.getTitle();
            // The stored title is URL-encoded and must be decoded before display.
            title = EncodeTool.urlDecode(title);
            // A null type becomes the empty string so it falls to the default branch; switching on
            // a null String would throw NullPointerException.
            switch (resource_type == null ? "" : resource_type) {
                // Type "2" hides both price rows. A non-empty title shows the bottom bar and the
                // top image; otherwise the bar and title are hidden and the plain image is used.
                case "2":
                    mViewHolder.llSalePrice.setVisibility(View.GONE);
                    // Each VdsAgent.onSetViewVisibility call reports the visibility change just
                    // made to the tracking SDK. Changes to the two image views and the video badge
                    // are not reported.
                    VdsAgent.onSetViewVisibility(mViewHolder.llSalePrice, View.GONE);
                    mViewHolder.llOriginalPrice.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mViewHolder.llOriginalPrice, View.GONE);
                    if (title != null && !title.isEmpty()) {
                        mViewHolder.rlCollectionBottom.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mViewHolder.rlCollectionBottom, View.VISIBLE);
                        mViewHolder.tvCollectionTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mViewHolder.tvCollectionTitle, View.VISIBLE);
                        MyTextViewUtils.setCommonText(mViewHolder.tvCollectionTitle, title, "");
                        mViewHolder.ivCollectionImg.setVisibility(View.GONE);
                        mViewHolder.ivCollectionImgTop.setVisibility(View.VISIBLE);
                        GlideApp.with(mContext).load(source_url).into(mViewHolder.ivCollectionImgTop);
                    } else {
                        mViewHolder.rlCollectionBottom.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mViewHolder.rlCollectionBottom, View.GONE);
                        mViewHolder.tvCollectionTitle.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mViewHolder.tvCollectionTitle, View.GONE);
                        mViewHolder.ivCollectionImg.setVisibility(View.VISIBLE);
                        mViewHolder.ivCollectionImgTop.setVisibility(View.GONE);
                        GlideApp.with(mContext).load(source_url).into(mViewHolder.ivCollectionImg);
                    }
                    // The badge depends only on the URL text; for example a URL containing
                    // "/video/" shows it. A null or empty URL leaves the badge as it was.
                    if (source_url != null && !source_url.isEmpty()) {
                        if (source_url.contains("video")) {
                            mViewHolder.ivCollectionVide.setVisibility(View.VISIBLE);
                        } else {
                            mViewHolder.ivCollectionVide.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Type "3" hides the bottom bar and the top image and loads into the plain image.
                // It does not set the plain image's visibility or the badge, so both keep whatever
                // state the holder already had.
                case "3":
                    mViewHolder.rlCollectionBottom.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mViewHolder.rlCollectionBottom, View.GONE);
                    mViewHolder.ivCollectionImgTop.setVisibility(View.GONE);
                    GlideApp.with(mContext).load(source_url).into(mViewHolder.ivCollectionImg);
                    break;
                // Type "4" is laid out like "3" but always shows the video badge.
                case "4":
                    mViewHolder.rlCollectionBottom.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mViewHolder.rlCollectionBottom, View.GONE);
                    mViewHolder.ivCollectionImgTop.setVisibility(View.GONE);
                    GlideApp.with(mContext).load(source_url).into(mViewHolder.ivCollectionImg);
                    mViewHolder.ivCollectionVide.setVisibility(View.VISIBLE);
                    break;
                // Any other type, including null, shows the sale price row. With an empty title
                // the image views are left untouched and no image is loaded.
                default:
                    if (title != null && !title.isEmpty()) {
                        mViewHolder.rlCollectionBottom.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mViewHolder.rlCollectionBottom, View.VISIBLE);
                        mViewHolder.tvCollectionTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mViewHolder.tvCollectionTitle, View.VISIBLE);
                        MyTextViewUtils.setCommonText(mViewHolder.tvCollectionTitle, title, "");
                        mViewHolder.ivCollectionImg.setVisibility(View.GONE);
                        mViewHolder.ivCollectionImgTop.setVisibility(View.VISIBLE);
                        GlideApp.with(mContext).load(source_url).into(mViewHolder.ivCollectionImgTop);
                    }
                    if (source_url != null && !source_url.isEmpty()) {
                        if (source_url.contains("video")) {
                            mViewHolder.ivCollectionVide.setVisibility(View.VISIBLE);
                        } else {
                            mViewHolder.ivCollectionVide.setVisibility(View.GONE);
                        }
                    }
                    mViewHolder.llSalePrice.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mViewHolder.llSalePrice, View.VISIBLE);
                    // Shows the item's price in the sale-price text; the third argument is passed
                    // to MyTextViewUtils.setCommonText unchanged.
                    MyTextViewUtils.setCommonText(mViewHolder.tvPublishGoodsMoney, itemData.getPrice(), "");
                    break;
            }
            // A new listener is attached on every bind. It captures the position given to this
            // bind, not a position read when the tap happens.
            mViewHolder.rlItemCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(view, position);
                    }
                }
            });
        }
    }

    /**
     * Holds the thirteen row views, filled by the binding class through ButterKnife.bind. The
     * fields are package-private because that class assigns them directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_collection_img)
        CustomRoundAngleImageView ivCollectionImg;
        @BindView(R.id.iv_collection_img_top)
        CustomRoundAngleImageView ivCollectionImgTop;
        @BindView(R.id.iv_collection_vide)
        ImageView ivCollectionVide;
        @BindView(R.id.rl_collection_img)
        RelativeLayout rlCollectionImg;
        @BindView(R.id.tv_collection_title)
        TextView tvCollectionTitle;
        @BindView(R.id.tv_publish_goods_money)
        TextView tvPublishGoodsMoney;
        @BindView(R.id.tv_pulish_goods_sale_price)
        TextView tvPulishGoodsSalePrice;
        @BindView(R.id.ll_sale_price)
        LinearLayout llSalePrice;
        @BindView(R.id.tv_publish_goods_original_price)
        TextView tvPublishGoodsOriginalPrice;
        @BindView(R.id.ll_original_price)
        LinearLayout llOriginalPrice;
        @BindView(R.id.rl_collection_bottom)
        RelativeLayout rlCollectionBottom;
        @BindView(R.id.iv_collection_select)
        ImageView ivCollectionSelect;
        @BindView(R.id.rl_item_collection)
        RelativeLayout rlItemCollection;

        public ItemViewHolder(View view) {
            super(view);
            // Creates the matching ViewBinding. The returned Unbinder is discarded, so these
            // fields are never cleared.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * position is the adapter index captured when the tapped card was last bound.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
