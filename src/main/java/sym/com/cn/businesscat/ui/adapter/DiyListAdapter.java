/*
 * Shows a list of DIY entries as RecyclerView rows, each with a URL-decoded title, a rounded
 * thumbnail loaded through Glide, and a set of labels chosen by the entry's resource type. The
 * list passed to the constructor is held as given and read by getItemCount and onBindViewHolder.
 * There is one row layout, so every holder is an ItemViewHolder and an adapter position is used
 * directly as a list index. Most visibility changes on the label views are also reported to
 * VdsAgent right after the setVisibility call, so that library sees the same state the screen
 * shows.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopPlanBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * Rows have no header or footer, so getItemCount and the bind index both come straight from
 * mDatas.
 */
public class DiyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //上下文
    private Context mContext;
    //数据实体
    private List<ShopPlanBean.DataBean.DiylistBean> mDatas;
    /**
     * Keeps the list reference without copying it, so later changes to that list show up after the
     * owner calls a notify method; a null list is allowed.
     */
    public DiyListAdapter(Context context, List<ShopPlanBean.DataBean.DiylistBean> mDatas) {
        this.mContext = context;
        this.mDatas=mDatas;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but with attachToRoot false, because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_diy_open_store, viewGroup, false);
        return new ItemViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns an ItemViewHolder.
        ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
        // Entries may be null, and the null branch below covers them; the position needs no
        // offset.
        final ShopPlanBean.DataBean.DiylistBean diylistBean = mDatas.get(i);
        // A null entry clears the title, thumbnail and labels so the reused holder shows nothing
        // stale. The title arrives URL-encoded and is decoded before display.
        if (diylistBean !=null){
            //标题
            String title = EncodeTool.urlDecode(diylistBean.getTitle());
            MyTextViewUtils.setVisibilityText(itemHolder.tvTitle, title);
            //缩略图
            try {
                // 6 is passed as the corner argument of the rounded transform; an exception while
                // starting the load is printed and binding goes on, so the labels below still
                // update.
                GlideApp.with(mContext)
                        .load(diylistBean.getSource_url())
                        .transform(new GlideRoundTransform(mContext, 6))
                        .into(itemHolder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //通过类型判断
            switch (diylistBean.getResource_type() == null ? "" : diylistBean.getResource_type()) {
                // A null resource type is taken as an unknown one. Every case sets the Taobao
                // label, the small B label container and the video icon, since holders are reused
                // and must not keep the last row's state.
                case "1"://商品

                    // Type "1" shows the B label container and hides the other two indicators; the
                    // three badges are then each toggled by their own flag.
                    itemHolder.tvTaobaoLabel.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemHolder.tvTaobaoLabel, View.GONE);
                    itemHolder. smallBLabelContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemHolder.smallBLabelContainer, View.VISIBLE);
                    itemHolder.ivVideoIcon.setVisibility(View.GONE);

                    // Flags are compared as the string "1", so null, "0" or any other value hides
                    // the badge; for example is_recommend "1" with is_hot null shows only the
                    // window badge.
                    if ("1".equals(diylistBean.getIs_recommend())) {
                        itemHolder.tvBWindowLabel.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvBWindowLabel, View.VISIBLE);
                    } else {
                        itemHolder.tvBWindowLabel.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvBWindowLabel, View.GONE);
                    }

                    if ("1".equals(diylistBean.getIs_hot())) {
                        itemHolder.tvBHotSaleLabel.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvBHotSaleLabel, View.VISIBLE);
                    } else {
                        itemHolder.tvBHotSaleLabel.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvBHotSaleLabel, View.GONE);
                    }

                    if ("1".equals(diylistBean.getIs_new())) {
                        itemHolder.tvBNewLabel.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvBNewLabel, View.VISIBLE);
                    } else {
                        itemHolder.tvBNewLabel.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvBNewLabel, View.GONE);
                    }
                    break;

                // Types "2" and "3" run identical steps: no keyword label, no B container and no
                // video icon.
                case "2":
                    itemHolder.tvTaobaoLabel.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemHolder.tvTaobaoLabel, View.GONE);
                    itemHolder.smallBLabelContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemHolder.smallBLabelContainer, View.GONE);
                    itemHolder.ivVideoIcon.setVisibility(View.GONE);
                    break;

                case "3":
                    itemHolder.tvTaobaoLabel.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemHolder.tvTaobaoLabel, View.GONE);
                    itemHolder.smallBLabelContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemHolder.smallBLabelContainer, View.GONE);
                    itemHolder.ivVideoIcon.setVisibility(View.GONE);
                    break;

                // Type "4" differs from "2" and "3" only by showing the video icon.
                case "4":
                    itemHolder.tvTaobaoLabel.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemHolder.tvTaobaoLabel, View.GONE);
                    itemHolder.smallBLabelContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemHolder.smallBLabelContainer, View.GONE);
                    itemHolder.ivVideoIcon.setVisibility(View.VISIBLE);
                    break;

                case "5"://淘宝商品

                    // Type "5" fills the keyword label from getFkeyword through MyTextViewUtils
                    // instead of setting a fixed visibility, then hides the B container and the
                    // video icon.
                    MyTextViewUtils.setVisibilityText(itemHolder.tvTaobaoLabel, diylistBean.getFkeyword());
                    itemHolder.smallBLabelContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemHolder.smallBLabelContainer, View.GONE);
                    itemHolder.ivVideoIcon.setVisibility(View.GONE);
                    break;

                // An unknown type hides every label and the video icon.
                default:
                    itemHolder.tvTaobaoLabel.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemHolder.tvTaobaoLabel, View.GONE);
                    itemHolder.smallBLabelContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemHolder.smallBLabelContainer, View.GONE);
                    itemHolder.ivVideoIcon.setVisibility(View.GONE);
                    break;
            }
        } else {
            itemHolder.tvTitle.setText("");
            // Clearing the Glide target cancels any load still pending for this holder, so an
            // image requested for an earlier row cannot arrive after the blank is set.
            GlideApp.with(mContext).clear(itemHolder.ivThumb);
            itemHolder.ivThumb.setImageDrawable(null);
            itemHolder.tvTaobaoLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemHolder.tvTaobaoLabel, View.GONE);
            itemHolder.smallBLabelContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemHolder.smallBLabelContainer, View.GONE);
            itemHolder.ivVideoIcon.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built and attached before any data
        // exists.
        return mDatas != null ? mDatas.size() : 0;
    }
    /**
     * Looks up every row view once, when the holder is created, so each bind reuses the
     * references; the three B badge views are only written for type "1".
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivThumb;
        private ImageView ivVideoIcon;
        private TextView tvTitle;
        private TextView tvTaobaoLabel;
        private View smallBLabelContainer;
        private TextView tvBWindowLabel;
        private TextView tvBHotSaleLabel;
        private TextView tvBNewLabel;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivThumb = itemView.findViewById(R.id.iv_thumb_item_commodity_home_frag);
            this.ivVideoIcon = itemView.findViewById(R.id.iv_video_icon_item_commodity_home_frag);
            this.tvTitle = itemView.findViewById(R.id.tv_title_item_commodity_home_frag);
            this.tvTaobaoLabel = itemView.findViewById(R.id.tv_taobao_label_item_train_course_home_frag);
            this.smallBLabelContainer = itemView.findViewById(R.id.container_b_label_item_commodity_home_frag);
            this.tvBWindowLabel = itemView.findViewById(R.id.tv_Window_label_item_commodity_home_frag);
            this.tvBHotSaleLabel = itemView.findViewById(R.id.tv_Hot_label_item_commodity_home_frag);
            this.tvBNewLabel = itemView.findViewById(R.id.tv_New_label_item_commodity_home_frag);
        }
    }
}
