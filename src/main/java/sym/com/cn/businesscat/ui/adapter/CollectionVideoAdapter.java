/*
 * Lists collection entries in a RecyclerView, laying out each row by the entry's resource type,
 * with a selection tick shown in edit mode. The caller supplies the list with setData, the mode
 * with setEditState and a click callback, then notifies the adapter. A full bind sets the image,
 * title, price and video badge, while a "select" payload refreshes only the tick. Taps on the tick
 * and on the whole row both go to the one callback with the bound position.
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

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CollectionBean;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CollectionVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared with the caller by reference: setData stores the given list and getData returns that
     * same object, so changes made through either are what the next bind reads. It stays null
     * until setData is called, and getItemCount treats null as empty.
     */
    private List<CollectionBean.DataBean.ListBean> mDatas;
    /**
     * Only the value "1" turns on the selection tick on every row; any other value, or null, hides
     * it.
     */
    private String editState;
    /**
     * Serves both the tick and the row tap; the clicked view is passed so the receiver can tell
     * which one was tapped.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
    private OnItemClickCallBack mOnItemClickCallBack;
    public void setOnItemClickCallBack(OnItemClickCallBack mOnItemClickCallBack) {
        this.mOnItemClickCallBack = mOnItemClickCallBack;
    }

    public CollectionVideoAdapter(Context context) {
        mContext = context;
        // The inflater is created once from the context and reused for every row.
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<CollectionBean.DataBean.ListBean> mDatas) {
        this.mDatas = mDatas;
    }
    public void setEditState(String editState) {
        this.editState = editState;
    }
    public List<CollectionBean.DataBean.ListBean> getData() {
        return mDatas;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches it
        // itself.
        View view = mInflater.inflate(R.layout.item_collection, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Left empty because all binding happens in the payload overload below; RecyclerView calls
     * that overload, and its super call lands here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The position must be inside mDatas; a null entry returns early and leaves the row as it
        // was.
        CollectionBean.DataBean.ListBean bean = mDatas.get(position);
        if (bean == null) return;
        // An empty payload list means a full bind; a non-empty one only refreshes the selection
        // tick.
        if (payloads.isEmpty()) {
            // Resource type picks the layout. Type 2 shows the title and image with both price
            // rows hidden, 3 shows only the image, and 4 shows the image with the video badge. Any
            // other value falls through the switch to the block after it.
            int idle = bean.getResource_type();
            String image_url = bean.getSource_url();
            String shareTitle = bean.getTitle();
            // The decoded title is what decides whether the title bar is shown.
            shareTitle = EncodeTool.urlDecode(shareTitle);
            switch (idle) {
                case 2:
                    itemViewHolder.llSalePrice.setVisibility(View.GONE);
                    itemViewHolder.llOriginalPrice.setVisibility(View.GONE);
                    // With a non-empty title, the picture goes into the upper image view above the
                    // title bar. Without one, the bottom bar is hidden and the picture goes into
                    // the main image view. For example, a type 2 entry titled "Shoes" loads into
                    // ivCollectionImgTop and shows "Shoes" in the title.
                    if (shareTitle != null && !shareTitle.isEmpty()) {
                        itemViewHolder.rlCollectionBottom.setVisibility(View.VISIBLE);
                        itemViewHolder.tvCollectionTitle.setVisibility(View.VISIBLE);
                        MyTextViewUtils.setCommonText(itemViewHolder.tvCollectionTitle, shareTitle, "");
                        itemViewHolder.ivCollectionImg.setVisibility(View.GONE);
                        itemViewHolder.ivCollectionImgTop.setVisibility(View.VISIBLE);
                        // An exception thrown while starting the image request is printed and
                        // swallowed, so the rest of the row is still bound.
                        try {
                            GlideApp.with(mContext)
                                    .load(image_url)
                                    .into(itemViewHolder.ivCollectionImgTop);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        itemViewHolder.rlCollectionBottom.setVisibility(View.GONE);
                        itemViewHolder.tvCollectionTitle.setVisibility(View.GONE);
                        itemViewHolder.ivCollectionImg.setVisibility(View.VISIBLE);
                        itemViewHolder.ivCollectionImgTop.setVisibility(View.GONE);
                        try {
                            GlideApp.with(mContext)
                                    .load(image_url)
                                    .into(itemViewHolder.ivCollectionImg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The badge follows the URL text: a URL containing "video" shows it, any other
                    // non-empty URL hides it, and a null or empty URL leaves its previous
                    // visibility.
                    if (image_url != null && !image_url.isEmpty()) {
                        if (image_url.contains("video"))
                            itemViewHolder.ivCollectionVide.setVisibility(View.VISIBLE);
                        else
                            itemViewHolder.ivCollectionVide.setVisibility(View.GONE);
                    }

                    break;
                case 3:
                    // Type 3 hides the bottom bar and the upper image, but does not set the
                    // visibility of the main image, the title or the price rows, so they keep
                    // whatever state they already had.
                    itemViewHolder.rlCollectionBottom.setVisibility(View.GONE);
                    itemViewHolder.ivCollectionImgTop.setVisibility(View.GONE);
                    try {
                        GlideApp.with(mContext)
                                .load(image_url)
                                .into(itemViewHolder.ivCollectionImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    itemViewHolder.rlCollectionBottom.setVisibility(View.GONE);
                    itemViewHolder.ivCollectionImgTop.setVisibility(View.GONE);
                    try {
                        GlideApp.with(mContext)
                                .load(image_url)
                                .into(itemViewHolder.ivCollectionImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Type 4 shows the badge whatever the URL contains, unlike the other types,
                    // which check the URL.
                    itemViewHolder.ivCollectionVide.setVisibility(View.VISIBLE);
                    break;
            }
            // every other resource type shows the sale price
            if (idle != 2 && idle != 3 && idle != 4) {
                itemViewHolder.llSalePrice.setVisibility(View.VISIBLE);
                MyTextViewUtils.setCommonText(itemViewHolder.tvPublishGoodsMoney, bean.getPrice(), "");
                if (shareTitle != null && !shareTitle.isEmpty()) {
                    itemViewHolder.rlCollectionBottom.setVisibility(View.VISIBLE);
                    itemViewHolder.tvCollectionTitle.setVisibility(View.VISIBLE);
                    MyTextViewUtils.setCommonText(itemViewHolder.tvCollectionTitle, shareTitle, "");
                    itemViewHolder.ivCollectionImg.setVisibility(View.GONE);
                    itemViewHolder.ivCollectionImgTop.setVisibility(View.VISIBLE);
                    try {
                        GlideApp.with(mContext)
                                .load(image_url)
                                .into(itemViewHolder.ivCollectionImgTop);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    itemViewHolder.rlCollectionBottom.setVisibility(View.GONE);
                    itemViewHolder.tvCollectionTitle.setVisibility(View.GONE);
                    itemViewHolder.ivCollectionImg.setVisibility(View.VISIBLE);
                    itemViewHolder.ivCollectionImgTop.setVisibility(View.GONE);
                    try {
                        GlideApp.with(mContext)
                                .load(image_url)
                                .into(itemViewHolder.ivCollectionImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (image_url != null && !image_url.isEmpty()) {
                    if (image_url.contains("video"))
                        itemViewHolder.ivCollectionVide.setVisibility(View.VISIBLE);
                    else
                        itemViewHolder.ivCollectionVide.setVisibility(View.GONE);
                }
            }

            // The tick's visibility follows the edit flag, and its image follows getSelect: 1
            // shows the selected icon, any other value the unselected one.
            if ("1".equals(editState)) {
                itemViewHolder.ivCollectionSelect.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.ivCollectionSelect.setVisibility(View.GONE);
            }
            if (bean.getSelect() == 1) {
                itemViewHolder.ivCollectionSelect.setImageResource(R.drawable.collection_select_icon);
            } else {
                itemViewHolder.ivCollectionSelect.setImageResource(R.drawable.collection_unselect_icon);
            }

            // Both listeners are replaced on every full bind and capture the position of that
            // bind, which is what the callback receives.
            itemViewHolder.ivCollectionSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            });
            itemViewHolder.rlItemCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            });
        } else {
            // Only the first payload is checked, and only the string "select" has any effect. It
            // repeats the tick logic above, so a selection change redraws the tick without
            // reloading the image.
            Object temp = payloads.get(0);
            if ("select".equals(temp)) {
                if ("1".equals(editState)) {
                    itemViewHolder.ivCollectionSelect.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.ivCollectionSelect.setVisibility(View.GONE);
                }
                if (bean.getSelect() == 1) {
                    itemViewHolder.ivCollectionSelect.setImageResource(R.drawable.collection_select_icon);
                } else {
                    itemViewHolder.ivCollectionSelect.setImageResource(R.drawable.collection_unselect_icon);
                }
            }
        }
    }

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
            // The ButterKnife binding fills the annotated fields from this row view and throws if
            // any of them is missing from item_collection.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (mDatas == null || mDatas.size() <= 0)
            return 0;
        else {
            return mDatas.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for a row at the same position.
        return position;
    }
}
