/*
 * Binds a list of user posts into RecyclerView rows, each showing a thumbnail, a URL-decoded
 * title, a round avatar, a nickname and a like count. The is_video flag drives two things: it
 * picks the video cover or the plain image as the thumbnail, and it picks which detail screen a
 * tap opens. Rows are inflated once per holder in onCreateViewHolder and refilled on every bind.
 * Each bind also resets the visibility, text and click target, so recycled holders carry nothing
 * over from an earlier item.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeUgcBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicVideoAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 首页动态分享适配器
 */
public class HomeDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same context inflates rows, hosts every Glide load and starts the detail activities.
     */
    private Context mContext;
    /**
     * Stored as passed, not copied, so the owner's edits to the list show only after it calls a
     * notify method; a null list counts as empty.
     */
    private List<HomeUgcBean.UgcDataBean.UgcDataEntity> mDatas;

    public HomeDynamicAdapter(Context mContext, List<HomeUgcBean.UgcDataBean.UgcDataEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_share_home_frag, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // A null entry skips the whole bind, so the recycled holder keeps the previous item's
        // views.
        final HomeUgcBean.UgcDataBean.UgcDataEntity ugcDataEntity = mDatas.get(position);
        if (ugcDataEntity != null) {
            String img;
            String is_video = ugcDataEntity.getIs_video();
            // The literal comes first so a null flag falls to the image branch instead of
            // throwing.
            if ("1".equals(is_video)) {
                img = ugcDataEntity.getVideo_img();
                // Both branches set the badge because holders are reused; without GONE below, a
                // recycled video row would keep its badge.
                itemViewHolder.ivVideoIcon.setVisibility(View.VISIBLE);
            } else {
                img = ugcDataEntity.getImg();
                itemViewHolder.ivVideoIcon.setVisibility(View.GONE);
            }
            // The same placeholder drawable is used while loading and when the load fails.
            RequestOptions options = new RequestOptions().dontAnimate().
                    placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder());
            // A failure while starting the load is printed, and the rest of the row still binds.
            try {
                Glide.with(mContext)
                        .load(img)
                        .apply(options)
                        .into(itemViewHolder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String title = ugcDataEntity.getTitle();
            // A null title clears the view so a recycled row does not keep an older title; other
            // titles go through EncodeTool.urlDecode.
            if (title != null) {
                itemViewHolder.tvTitle.setText(EncodeTool.urlDecode(title));
            } else {
                itemViewHolder.tvTitle.setText("");
            }

            String avatar = ugcDataEntity.getLogo();
            // The avatar uses a local drawable as placeholder and error image and is cropped to a
            // circle.
            RequestOptions options2 = new RequestOptions().dontAnimate().
                    placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1)
                    .transform(new GlideCircleTransform(mContext));
            try {
                Glide.with(mContext)
                        .load(avatar)
                        .apply(options2)
                        .into(itemViewHolder.ivAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String nickname = ugcDataEntity.getUser_name();
            // Nickname and like count both go through MyTextViewUtils.setCommonText with an empty
            // string as the last argument.
            MyTextViewUtils.setCommonText(itemViewHolder.tvNickname, nickname, "");

            String prise_num = ugcDataEntity.getLike_num();
            MyTextViewUtils.setCommonText(itemViewHolder.tvPriseNum, prise_num, "");


            // The listener is replaced on every bind and captures this row's entity, so a recycled
            // holder opens the item it now shows.
            itemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Clicks are dropped when ButtonUtils.isFastDoubleClick reports a repeat for
                    // this view id.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        int id = ugcDataEntity.getContent_id();
                        Intent intent;
                        // The flag is read again at click time, so the same "1" test that chose
                        // the thumbnail also chooses the screen.
                        if ("1".equals(ugcDataEntity.getIs_video())) {
                            intent = new Intent(mContext, DynamicVideoAct.class);

                        } else {
                            intent = new Intent(mContext, DynamicImageTextAct.class);

                        }
                        // The int id is sent as a string extra, for example 42 becomes "42".
                        intent.putExtra("id", String.valueOf(id));
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Caches the row's views once per holder so binding needs no lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;
        private ImageView ivThumb;
        private ImageView ivVideoIcon;
        private TextView tvTitle;
        private ImageView ivAvatar;
        private TextView tvNickname;
        private View priseContainer;
        private ImageView ivPrise;
        private TextView tvPriseNum;

        public ItemViewHolder(View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(R.id.container_item_dynamic_share_home_frag);
            ivThumb = itemView.findViewById(R.id.iv_thumb_item_dynamic_share_home_frag);
            ivVideoIcon = itemView.findViewById(R.id.iv_video_icon_item_dynamic_share_home_frag);
            tvTitle = itemView.findViewById(R.id.tv_title_item_dynamic_share_home_frag);
            ivAvatar = itemView.findViewById(R.id.iv_avatar_item_dynamic_share_home_frag);
            tvNickname = itemView.findViewById(R.id.tv_nickname_item_dynamic_share_home_frag);
            priseContainer = itemView.findViewById(R.id.container_praise_item_dynamic_share_home_frag);
            ivPrise = itemView.findViewById(R.id.iv_praise_item_store_diary_home_frag);
            tvPriseNum = itemView.findViewById(R.id.tv_praise_num_item_store_diary_home_frag);

        }
    }
}
