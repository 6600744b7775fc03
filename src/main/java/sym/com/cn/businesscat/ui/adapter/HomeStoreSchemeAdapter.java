/*
 * Shows open-store scheme cards on the home screen, each with a rounded thumbnail, a circular
 * author avatar, a title, a nickname and an optional browse count. A tap runs startShopPlan2H5,
 * which picks the page URL by the entry's type. It then calls startH5, which first records page
 * variables with GrowingIO against the Activity given to the constructor. After that it opens
 * ProgramDetailsH5Activity with the URL plus the title, description and image. mContext serves
 * inflating, Glide and starting the activity, while mActivity is used only for the analytics
 * calls.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.StoreSchemeBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.ProgramDetailsH5Activity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 首页开店方案适配器
 */
public class HomeStoreSchemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Page whose GrowingIO variables are set on a card tap; nothing else here uses it.
     */
    private Activity mActivity;
    private Context mContext;
    private List<StoreSchemeBean.DataBean.StoreSchemeEntity> mDatas;

    public HomeStoreSchemeAdapter(Activity mActivity, Context mContext, List<StoreSchemeBean.DataBean.StoreSchemeEntity> mDatas) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_open_store_scheme_home_frag, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // A null entry returns early, leaving the recycled card with its earlier images, texts and
        // click listener.
        final StoreSchemeBean.DataBean.StoreSchemeEntity storeSchemeEntity = mDatas.get(position);
        if (storeSchemeEntity == null) return;

        String img = storeSchemeEntity.getImg();
        String logo = storeSchemeEntity.getLogo();
        // One placeholder resource serves both images, both while loading and on error.
        int placeholder = new GlidePlaceholder().getPlaceholder();
        Context context = mContext;

        // Thumbnail options: no animation, corners rounded with 4 through GlideRoundTransform. The
        // avatar options differ only in using GlideCircleTransform.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new GlideRoundTransform(context, 4));
        RequestOptions optionsAvatar = new RequestOptions()
                .dontAnimate()
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new GlideCircleTransform(context));
        // Both loads share one try, so an exception from the thumbnail request also skips the
        // avatar request. In either case it is printed and binding continues.
        try {
            Glide.with(context)
                    .load(img)
                    .apply(options)
                    .into(itemViewHolder.ivThumb);

            Glide.with(context)
                    .load(logo)
                    .apply(optionsAvatar)
                    .into(itemViewHolder.ivAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String title = storeSchemeEntity.getTitle();
        MyTextViewUtils.setCommonText(itemViewHolder.tvTitle, title, "");

        String nickname = storeSchemeEntity.getNickname();
        MyTextViewUtils.setCommonText(itemViewHolder.tvNickname, nickname, "");

        String browse_num = storeSchemeEntity.getBrowse_num();
        // A null or empty browse count uses INVISIBLE, not GONE, so the card keeps the space of
        // the count text.
        if (browse_num != null && !browse_num.isEmpty()) {
            itemViewHolder.tvBrowseNum.setText(browse_num);
            itemViewHolder.tvBrowseNum.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemViewHolder.tvBrowseNum, View.VISIBLE);
        } else {
            itemViewHolder.tvBrowseNum.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(itemViewHolder.tvBrowseNum, View.INVISIBLE);
        }

        itemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The view id and a 300 ms window go to ButtonUtils.isFastDoubleClick, and the
                // scheme opens only when it returns false.
                if (!ButtonUtils.isFastDoubleClick(v.getId(), 300L)) {
                    startShopPlan2H5(storeSchemeEntity);
                }
            }
        });


    }


    //开店方案跳转H5页面
    private void startShopPlan2H5(StoreSchemeBean.DataBean.StoreSchemeEntity itemBean) {
        // Type "0" builds a detail URL from resource_id. Type "1" uses the server's own h5_url.
        // Any other value does nothing. A null type also does nothing.
        String type = itemBean.getType();
        if (type == null) return;

        switch (type) {
            case "0":
                // With a resource_id of 15, the fixed detail page address ends in "?id=15". A null
                // resource_id would be appended as the text "null".
                String h5_program_details_url = "https://api.shop-app.example/symactivity/program/detail.html?id=" + itemBean.getResource_id();
                startH5(h5_program_details_url, itemBean);
                break;
            case "1":
                // h5_url is passed on unchanged, so a null value reaches the activity as a null
                // extra.
                startH5(itemBean.getH5_url(), itemBean);
                break;
        }

    }

    /**
     * Analytics runs first, so the page variables are set before the new screen is started.
     */
    private void startH5(String h5_program_details_url, StoreSchemeBean.DataBean.StoreSchemeEntity itemBean) {
        //埋点
        buriedPointShopPlan2Details(itemBean);

        Intent h5ProgramDetailsIntent = new Intent(mContext, ProgramDetailsH5Activity.class);
        // The fixed page heading goes under "title" and the scheme's own title under "titles". The
        // receiving activity reads them by these exact keys.
        h5ProgramDetailsIntent.putExtra("title", "方案详情");
        h5ProgramDetailsIntent.putExtra("h5_url", h5_program_details_url);

        h5ProgramDetailsIntent.putExtra("titles", itemBean.getTitle());
        h5ProgramDetailsIntent.putExtra("subtitle", itemBean.getDescribe());
        h5ProgramDetailsIntent.putExtra("banner_url", itemBean.getImg());

        mContext.startActivity(h5ProgramDetailsIntent);
    }

    //方案详情，埋点
    private void buriedPointShopPlan2Details(StoreSchemeBean.DataBean.StoreSchemeEntity itemBean) {
        // Sets ten page variables on mActivity. The content id is the resource id prefixed with
        // "p_", so resource_id 15 gives "p_15". The created and publish times are sent as empty
        // strings.
        GrowingIO growingIO = GrowingIO.getInstance();
        growingIO.setPageVariable(mActivity, "page_ver_var", "2.0.0");
        growingIO.setPageVariable(mActivity, "page_name_var", "方案海报页");
        growingIO.setPageVariable(mActivity, "page_var", "detail");
        growingIO.setPageVariable(mActivity, "content_type_var", "plan");
        growingIO.setPageVariable(mActivity, "content_id_var", "p_" + itemBean.getResource_id());
        growingIO.setPageVariable(mActivity, "content_title_var", itemBean.getTitle());
        growingIO.setPageVariable(mActivity, "creator_var", itemBean.getUser_id());
        growingIO.setPageVariable(mActivity, "created_time_var", "");
        growingIO.setPageVariable(mActivity, "publish_time_var", "");
        growingIO.setPageVariable(mActivity, "category_var", "方案");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up views by id directly instead of through ButterKnife. An id missing from the layout
     * leaves its field null.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;
        private ImageView ivThumb;
        private TextView tvTitle;
        private ImageView ivAvatar;
        private TextView tvNickname;
        private TextView tvBrowseNum;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // onBindViewHolder attaches the click listener to this container rather than to
            // itemView.
            itemContainer = (View) itemView.findViewById(R.id.container_item_open_store_scheme_home_frag);

            ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb_open_store_scheme_home_frag);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_open_store_scheme_home_frag);

            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar_open_store_scheme_home_frag);
            tvNickname = (TextView) itemView.findViewById(R.id.tv_nickname_open_store_scheme_home_frag);
            tvBrowseNum = (TextView) itemView.findViewById(R.id.tv_browse_num_open_store_scheme_home_frag);


        }
    }
}
