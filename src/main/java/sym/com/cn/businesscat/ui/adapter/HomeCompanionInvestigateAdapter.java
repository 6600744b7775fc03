/*
 * Binds user-posted companion entries into cards with an avatar, nickname, date, URL-decoded
 * title, address and sign-up count. onBindViewHolder reads each field from the entry at its
 * position. It also sets a click on the whole card that opens CompanionDetailsActivity, passing
 * the entry's content_id as the "kc_id" extra. Repeat taps are filtered through
 * ButtonUtils.isFastDoubleClick, keyed by the clicked view's ID.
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

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeUgcBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class HomeCompanionInvestigateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Read by position; a null list is treated as empty by getItemCount.
     */
    private List<HomeUgcBean.UgcDataBean.UgcDataEntity> mDatas;

    public HomeCompanionInvestigateAdapter(Context mContext, List<HomeUgcBean.UgcDataBean.UgcDataEntity>  mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_companion_investigate_home_frag, parent, false);
        return new ItemViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // Final so the click listener can read this entry's content_id. A null entry skips binding
        // and leaves the recycled holder's previous content in place.
        final HomeUgcBean.UgcDataBean.UgcDataEntity bean = mDatas.get(position);
        if (bean != null) {
            //头像
            String picUrl = bean.getLogo();
            // A fixed drawable serves as both the loading and the error image, and the avatar is
            // passed through GlideCircleTransform.
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1)
                    .transform(new GlideCircleTransform(mContext));
            // Glide.with can throw, for example when the context is an activity that has already
            // been destroyed; the exception is printed and the avatar load is skipped for this
            // bind.
            try {
                Glide.with(mContext).load(picUrl).apply(options).into(itemViewHolder.ivAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //昵称
            String nickname = bean.getUser_name();
            MyTextViewUtils.setCommonText(itemViewHolder.tvNickname, nickname, "");

            //日期
            String date = bean.getTime();
            MyTextViewUtils.setCommonText(itemViewHolder.tvDate, date, "");

            //标题（URL解码后显示）
            String title = bean.getTitle();
            // A null title is set to "" instead of being passed to the decoder, so a recycled card
            // does not keep an earlier title.
            if (title != null) {
                itemViewHolder.tvTitle.setText(EncodeTool.urlDecode(title));
            } else {
                itemViewHolder.tvTitle.setText("");
            }

            //地址
            String location = bean.getAddress();
            MyTextViewUtils.setCommonText(itemViewHolder.tvLocation, location, "");

            //已有X人报名
            String companionsNum = "已有" + bean.getBm_num() + "人报名";
            itemViewHolder.tvCompanionNum.setText(companionsNum);

            //进入详情
            itemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        // content_id is read when the card is tapped. String.valueOf turns an ID
                        // of 57 into "57" for the kc_id extra.
                        int kid = bean.getContent_id();
                        Intent intent2 = new Intent(mContext, CompanionDetailsActivity.class);
                        intent2.putExtra("kc_id", String.valueOf(kid));
                        mContext.startActivity(intent2);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Both a null and an empty list give 0.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    /**
     * An inner class, so it shares the adapter's context. The view lookups run once per created
     * holder, so each bind only sets content.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;//item容器
        private ImageView ivAvatar;//头像
        private TextView tvNickname;//昵称
        private TextView tvDate;//日期
        private TextView tvTitle;//标题
        private TextView tvLocation;//位置
        private TextView tvCompanionNum;//人数
        private TextView tvSignUp;//报名

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemContainer=itemView.findViewById(R.id.container_companion_investigate_item_home_frag);
            ivAvatar=itemView.findViewById(R.id.iv_avatar_companion_investigate_item_home_frag);
            tvNickname=itemView.findViewById(R.id.tv_nickname_companion_investigate_item_home_frag);
            tvDate=itemView.findViewById(R.id.tv_date_companion_investigate_item_home_frag);
            tvTitle=itemView.findViewById(R.id.tv_title_companion_investigate_item_home_frag);
            tvLocation=itemView.findViewById(R.id.tv_location_companion_investigate_item_home_frag);
            tvCompanionNum=itemView.findViewById(R.id.tv_num_companion_investigate_item_home_frag);
            tvSignUp=itemView.findViewById(R.id.tv_sign_up_companion_investigate_item_home_frag);
        }
    }
}
