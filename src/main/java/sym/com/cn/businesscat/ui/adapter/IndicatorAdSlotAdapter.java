/*
 * Lays out home-page ad slots two per RecyclerView row: row p shows list entries 2p and 2p+1, and
 * hides the right-hand cell when entry 2p+1 does not exist. The row count comes from the
 * constructor rather than from the list, so the caller sizes it to match the list. setItemData
 * fills one cell: it loads the slot image with Glide, sets the title, and shows or hides the hot
 * badge. It also attaches a click that hands the entry's link fields and the activity to
 * NavigationJumpHelper.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.OperationAdSlotBean;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.NavigationJumpHelper;

/**
 * 首页广告位列表，每行两项
 */
public class IndicatorAdSlotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FragmentActivity mActivity;
    private Context mContext;
    private List<OperationAdSlotBean.DataBean> mDatas;
    /**
     * This is the number of rows reported to RecyclerView. Each row p reads entry 2p, so for n
     * entries this count may be at most (n + 1) / 2; for example, 5 entries allow 3 rows.
     */
    private int mItemCount;

    public IndicatorAdSlotAdapter(FragmentActivity activity, Context context, List<OperationAdSlotBean.DataBean> list, int itemCount) {
        mActivity = activity;
        mContext = context;
        mDatas = list;
        mItemCount = itemCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.item_indicator_ad_slot_new_home_frag, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        // The left cell reads entry 2p, so row 2 reads entry 4.
        int index = position * 2;
        OperationAdSlotBean.DataBean entity = mDatas.get(index);
        setItemData(entity, viewHolder.ivImageAdSlot, viewHolder.tvTitleAdSlot, viewHolder.rlItem, viewHolder.ivIcon);

        // The right cell is shown only when the list holds at least 2p + 2 entries. With 5
        // entries, row 1 needs 4 and shows both cells, while row 2 needs 6 and hides its right
        // cell.
        if (mDatas.size() >= (position + 1) * 2) {
            viewHolder.rlItem2.setVisibility(View.VISIBLE);
            // VdsAgent is given each visibility change made to the right cell.
            VdsAgent.onSetViewVisibility(viewHolder.rlItem2, View.VISIBLE);

            OperationAdSlotBean.DataBean entity2 = mDatas.get(index + 1);
            setItemData(entity2, viewHolder.ivImageAdSlot2, viewHolder.tvTitleAdSlot2, viewHolder.rlItem2, viewHolder.ivIcon2);
        } else {
            viewHolder.rlItem2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.rlItem2, View.GONE);
        }

    }

    /**
     * Fills one cell from one entry; the image view, title, container and badge passed in select
     * either the left or the right cell. A null entry leaves the cell as it was.
     */
    private void setItemData(final OperationAdSlotBean.DataBean entity, ImageView ivImage, TextView tvTitle, RelativeLayout rlItem, ImageView ivIcon) {
        if (entity != null) {
            String imgUrl = entity.getImg_android();
            // Exceptions thrown while building the Glide request are printed and ignored, so the
            // title, click and badge are still set.
            try {
                // GIFs are detected by a case-insensitive ".gif" suffix and loaded as animated
                // ARGB_8888. A null URL takes the static path, which clears the cell's image.
                if (imgUrl != null && imgUrl.toUpperCase().endsWith(".GIF")) {
                    GlideApp.with(mContext)
                            .asGif()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .load(imgUrl)
                            .into(ivImage);
                } else {
                    GlideApp.with(mContext)
                            .load(imgUrl)
                            .into(ivImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyTextViewUtils.setCommonText(tvTitle, entity.getTitle(), "");

            // The listener captures this entry, so the jump uses the data bound to this cell. Fast
            // repeat clicks on the same view id are dropped.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        NavigationJumpHelper.performJump(mActivity, entity.getLink_type(), entity.getLink_index(), entity.getMid(), "",
                                entity.getTitle(), "");
                    }
                }
            });

            // 是否显示Hot
            String isHot = entity.getIs_hot(); //1 hot，0 不显示
            // Only the exact string "1" shows the badge; null, empty, "0" or any other value hides
            // it.
            if (isHot != null && !isHot.isEmpty() && "1".equals(isHot)) {
                ivIcon.setVisibility(View.VISIBLE);
                String hotIcon = entity.getHot_icon();//图片链接
                try {
                    // The badge image uses the same GIF suffix test as the slot image.
                    if (hotIcon != null && hotIcon.toUpperCase().endsWith(".GIF")) {
                        GlideApp.with(mContext)
                                .asGif()
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .load(hotIcon)
                                .into(ivIcon);
                    } else {
                        GlideApp.with(mContext)
                                .load(hotIcon)
                                .into(ivIcon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ivIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the constructor's row count unchanged; it is not recomputed when the list
        // changes.
        return mItemCount;
    }

    /**
     * Each holder carries both cells of a row, and the right cell's views have names ending in 2.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlItem;
        private ImageView ivIcon;
        private ImageView ivImageAdSlot;
        private TextView tvTitleAdSlot;
        private RelativeLayout rlItem2;
        private ImageView ivIcon2;
        private ImageView ivImageAdSlot2;
        private TextView tvTitleAdSlot2;

        public ItemViewHolder(View itemView) {
            super(itemView);

            rlItem = itemView.findViewById(R.id.rlItem);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            ivImageAdSlot = itemView.findViewById(R.id.ivImageAdSlot);
            tvTitleAdSlot = itemView.findViewById(R.id.tvTitleAdSlot);
            rlItem2 = itemView.findViewById(R.id.rlItem2);
            ivIcon2 = itemView.findViewById(R.id.ivIcon2);
            ivImageAdSlot2 = itemView.findViewById(R.id.ivImageAdSlot2);
            tvTitleAdSlot2 = itemView.findViewById(R.id.tvTitleAdSlot2);
        }
    }

}
