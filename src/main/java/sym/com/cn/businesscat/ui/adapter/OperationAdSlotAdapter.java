/*
 * Shows the home page's operation slots as a RecyclerView of rows, each with an image, a title and
 * an optional "hot" badge. onBindViewHolder loads images with Glide, using the animated GIF path
 * when the URL ends in .gif. It also wires a click that hands the entry's link fields to
 * NavigationJumpHelper through the activity. The row count comes from the constructor, not from
 * the list, so the caller must keep the two consistent.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * 首页运营位
 */
public class OperationAdSlotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OperationAdSlotBean.DataBean> mDatas;
    private Context mContext;
    private FragmentActivity mActivity;
    /**
     * getItemCount returns this as is, and onBindViewHolder calls mDatas.get(position) for every
     * position below it. It must not exceed mDatas.size(): with 4 items and a count of 5, binding
     * position 4 throws IndexOutOfBoundsException. A smaller count shows only the first entries.
     */
    private int mItemCount;

    /**
     * mContext is used for inflating and for Glide requests; mActivity is used only for navigation
     * on click.
     */
    public OperationAdSlotAdapter(FragmentActivity activity, Context mContext, List<OperationAdSlotBean.DataBean> mDatas, int itemCount) {
        mActivity = activity;
        this.mContext = mContext;
        this.mDatas = mDatas;
        mItemCount = itemCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_operation_ad_slot_new_home_frag, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final OperationAdSlotBean.DataBean categoryNavigateEntity = mDatas.get(position);
        if (categoryNavigateEntity != null) {
            String imageurl = categoryNavigateEntity.getImg_android();

            // Any exception from building the Glide request is printed and swallowed, so the
            // title, click handler and badge are still bound.
            try {
                // Case-insensitive suffix test: "a.gif" and "A.GIF" load as animated GIFs, while
                // "a.gif?x=1" takes the static path. A null URL takes the static path, which clears
                // the row's image.
                if (imageurl != null && imageurl.toUpperCase().endsWith(".GIF")) {
                    GlideApp.with(mContext)
                            .asGif()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .load(imageurl)
                            .into(itemHolder.ivImageAdSlot);
                } else {
                    GlideApp.with(mContext).load(imageurl).into(itemHolder.ivImageAdSlot);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyTextViewUtils.setCommonText(itemHolder.tvTitleAdSlot, categoryNavigateEntity.getTitle(), "");
            // A new listener is set on each bind and captures this position's entity, so a
            // recycled holder always navigates for the item it currently shows.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Clicks that ButtonUtils judges too close together on the same view id are
                    // dropped, preventing a double jump.
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }

                    // The empty strings fill the helper's remaining parameters; only the entity's
                    // link type, link index, mid and title are passed.
                    NavigationJumpHelper.performJump(mActivity, categoryNavigateEntity.getLink_type(), categoryNavigateEntity.getLink_index(), categoryNavigateEntity.getMid(), "", categoryNavigateEntity.getTitle(), "");
                }
            });
            String is_hot = categoryNavigateEntity.getIs_hot();
            // Only the exact string "1" shows the badge; null, "", "0" or "true" all hide it.
            if (is_hot == null || is_hot.isEmpty() || !"1".equals(is_hot)) {
                // Visibility is set on both branches because holders are recycled, and a row
                // reused from a hot item would otherwise keep its badge.
                itemHolder.ivIcon.setVisibility(View.GONE);
            } else {
                itemHolder.ivIcon.setVisibility(View.VISIBLE);
                String icon = categoryNavigateEntity.getHot_icon();
                try {
                    // Same GIF test as the main image; a null hot_icon clears the icon.
                    if (icon != null && icon.toUpperCase().endsWith(".GIF")) {
                        GlideApp.with(mContext)
                                .asGif()
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .load(icon)
                                .into(itemHolder.ivIcon);
                    } else {
                        GlideApp.with(mContext).load(icon).into(itemHolder.ivIcon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivImageAdSlot;
        private TextView tvTitleAdSlot;
        private ImageView ivIcon;

        public ItemViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.ivIcon);
            ivImageAdSlot = view.findViewById(R.id.ivImageAdSlot);
            tvTitleAdSlot = view.findViewById(R.id.tvTitleAdSlot);
        }
    }
}
