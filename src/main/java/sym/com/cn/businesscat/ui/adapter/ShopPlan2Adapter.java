/*
 * Shows a paged list of store scheme entries with a load-more footer as the last row, and opens a
 * scheme's H5 detail page when a row is tapped. getItemCount adds one slot after the data, and
 * getItemViewType marks that slot as the footer. The payload overload of onBindViewHolder sends
 * full binds to bindView and footer-only refreshes to setFooterView. The host calls addMoreData to
 * append a page and changeLoadStatus to switch the footer between pull-up, loading and all-loaded
 * text; both rely on the footer sitting at index mDatas.size(). A tap sets GrowingIO page
 * variables on the activity and then starts ProgramDetailsH5Activity.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class ShopPlan2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Used only as the target of the GrowingIO page variables; inflation, image loading and
     * navigation all go through mContext.
     */
    private Activity mActivity;
    /**
     * List shared with the caller and appended to in place by addMoreData; each index maps
     * one-to-one to an adapter position, and the footer comes after the last one.
     */
    private List<StoreSchemeBean.DataBean.StoreSchemeEntity> mDatas;

    //item type
    private static final int TYPE_ITEM = 1;

    //footer type
    private static final int TYPE_FOOTER = 2;

    //正在加载
    private static final int LOADING_MODE = 1;

    //已经加载完所有数据
    private static final int LOADED_ALL_MODE = 2;

    //初始为上拉查看更多
    private static final int PULLUP_LOAD_MODE = 0;

    //设置当前状态，默认是上拉查看更多
    private int load_status = PULLUP_LOAD_MODE;


    public ShopPlan2Adapter(Activity activity, Context context, List<StoreSchemeBean.DataBean.StoreSchemeEntity> data) {
        super();

        mActivity = activity;
        mContext = context;
        mDatas = data;
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below, whose super call
     * reaches this method; binding here as well would bind each row twice.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 更新数据
     */
    public void addMoreData(List<StoreSchemeBean.DataBean.StoreSchemeEntity> moreData) {
        // The old size is also the footer's old index, so the new rows are inserted in front of
        // it: with 10 rows, 5 added rows take positions 10 to 14 and the footer moves from 10 to
        // 15.
        int positionStart = mDatas.size();
        mDatas.addAll(moreData);
        notifyItemRangeInserted(positionStart, moreData.size());
    }


    /**
     * 通过判断item的类型，从而绑定不同的view
     *
     * @param position item的位置
     */
    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 3 rows getItemCount is 4, so position 3 gives
        // 3 + 1 == 4 and TYPE_FOOTER, while positions 0 to 2 give TYPE_ITEM.
        boolean flag = (position + 1 == getItemCount());
        return flag ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_open_store_scheme, parent, false);
                return new ItemViewHolder(v);
            case TYPE_FOOTER:
                View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(footerView);
        }
        // Reached only for a view type other than the two above, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind. The "footer" payload sent by changeLoadStatus
        // only rewrites the footer's text and progress bar, and any other payload leaves the row
        // as it is.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else if ("footer".equals(payloads.get(0)) && getItemViewType(position) == TYPE_FOOTER) {
            setFooterView(holder);
        }
    }

    /**
     * Fills an item row from mDatas or the footer from load_status; a null entry skips all of the
     * item's views.
     */
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                StoreSchemeBean.DataBean.StoreSchemeEntity entity = mDatas.get(position);
                if (entity != null) {
                    String img = entity.getImg();
                    String logo = entity.getLogo();

                    GlidePlaceholder glidePlaceholder = new GlidePlaceholder();
                    int placeholder = glidePlaceholder.getPlaceholder();

                    // Both images use one placeholder drawable while loading and on failure. The
                    // thumbnail gets corners rounded with a value of 4, the avatar gets a circular
                    // crop, and dontAnimate shows each loaded image without a fade.
                    RequestOptions options2 = new RequestOptions()
                            .dontAnimate()
                            .placeholder(placeholder)
                            .error(placeholder);
                    RequestOptions options = options2
                            .transform(new GlideRoundTransform(mContext, 4));
                    RequestOptions options1 = new RequestOptions()
                            .dontAnimate()
                            .placeholder(placeholder)
                            .error(placeholder)
                            .transform(new GlideCircleTransform(mContext));
                    // Glide.with can throw when the context's activity is already destroyed;
                    // catching here still lets the title, nickname and view count be set.
                    try {
                        Glide.with(mContext)
                                .load(img)
                                .apply(options)
                                .into(itemViewHolder.ivThumb);
                        Glide.with(mContext)
                                .load(logo)
                                .apply(options1)
                                .into(itemViewHolder.ivAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String title = entity.getTitle();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvTitle, title, "");
                    String nickname = entity.getNickname();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvNickname, nickname, "");

                    String browse_num = entity.getBrowse_num();
                    // A null or empty count hides the text with INVISIBLE rather than GONE, so the
                    // row keeps its layout space; each visibility change is also reported to
                    // VdsAgent.
                    if (browse_num != null && !browse_num.isEmpty()) {
                        itemViewHolder.tvBrowseNum.setText(browse_num);
                        itemViewHolder.tvBrowseNum.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvBrowseNum, View.VISIBLE);
                    } else {
                        itemViewHolder.tvBrowseNum.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvBrowseNum, View.INVISIBLE);
                    }

                    // The listener is replaced on every bind, so it always holds the entity at the
                    // row's current position.
                    itemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            long debounceTime = 300;

                            // Passes a window of 300 to ButtonUtils.isFastDoubleClick, keyed by
                            // the view id, so a second tap inside that window does not open the
                            // page twice.
                            if (!ButtonUtils.isFastDoubleClick(v.getId(), debounceTime)) {
                                startShopPlan2H5(entity);
                            }
                        }
                    });
                }

                break;
            case TYPE_FOOTER:
                setFooterView(holder);
                break;
        }
    }

    //跳转至方案H5
    private void startShopPlan2H5(StoreSchemeBean.DataBean.StoreSchemeEntity entity) {

        // "0" builds the detail page from resource_id. "1" opens the entity's own h5_url. Any
        // other type, null included, does nothing.
        String type = entity.getType();
        switch (type == null ? "" : type) {
            case "0":

                // For example, a resource_id of 42 gives a URL whose id query value is 42.
                String url = "https://api.planhub.example/activity/program/detail.html?id=" + entity.getResource_id();

                startH5(url, entity);
                break;
            case "1":

                String h5_url = entity.getH5_url();
                startH5(h5_url, entity);
                break;
        }
    }

    //方案H5
    private void startH5(String url, StoreSchemeBean.DataBean.StoreSchemeEntity entity) {

        //页面埋点
        buriedPointShopPlan2Details(entity);

        // The page variables are set before the launch. The extras carry the fixed page title, the
        // URL chosen by startShopPlan2H5, and the entry's title, description and image.
        Intent intent = new Intent(mContext, ProgramDetailsH5Activity.class);
        intent.putExtra("title", "方案详情");
        intent.putExtra("h5_url", url);
        intent.putExtra("titles", entity.getTitle());
        intent.putExtra("subtitle", entity.getDescribe());
        intent.putExtra("banner_url", entity.getImg());
        mContext.startActivity(intent);
    }

    /**
     * Sets the GrowingIO page variables on mActivity. These are fixed version, page name, page and
     * category values, a content id of "p_" plus resource_id (42 gives p_42), the title, user_id
     * as the creator, and empty created and published times.
     */
    private void buriedPointShopPlan2Details(StoreSchemeBean.DataBean.StoreSchemeEntity entity) {
        GrowingIO growingIO = GrowingIO.getInstance();
        growingIO.setPageVariable(mActivity, "page_ver_var", "2.0.0");
        growingIO.setPageVariable(mActivity, "page_name_var", "方案海报页");
        growingIO.setPageVariable(mActivity, "page_var", "detail");
        growingIO.setPageVariable(mActivity, "content_type_var", "plan");
        growingIO.setPageVariable(mActivity, "content_id_var", "p_" + entity.getResource_id());
        growingIO.setPageVariable(mActivity, "content_title_var", entity.getTitle());
        growingIO.setPageVariable(mActivity, "creator_var", entity.getUser_id());
        growingIO.setPageVariable(mActivity, "created_time_var", "");
        growingIO.setPageVariable(mActivity, "publish_time_var", "");
        growingIO.setPageVariable(mActivity, "category_var", "方案");
    }

    //设置footer
    private void setFooterView(@NonNull RecyclerView.ViewHolder holder) {
        FooterViewHolder viewHolder = (FooterViewHolder) holder;
        // Only LOADING_MODE shows the progress bar; a load_status outside the three modes leaves
        // the footer's text and bar unchanged.
        switch (load_status) {
            case LOADING_MODE:
                viewHolder.mFooterTv.setText("正在加载");
                viewHolder.mProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.mProgressBar, View.VISIBLE);
                break;
            case LOADED_ALL_MODE:
                viewHolder.mFooterTv.setText("没有更多了");
                viewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.mProgressBar, View.GONE);
                break;
            case PULLUP_LOAD_MODE:
                viewHolder.mFooterTv.setText("上拉查看更多");
                viewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.mProgressBar, View.GONE);
                break;
        }
    }

    /**
     * 更新状态码
     */
    public void changeLoadStatus(int mode) {
        // With 10 rows getItemCount is 11, so only position 10 is notified with the "footer"
        // payload and rebinds through setFooterView. With no rows the footer is the only slot, and
        // the whole list is refreshed instead.
        this.load_status = mode;
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "footer");
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, while an empty list still shows the footer alone, giving a
        // count of 1.
        return mDatas != null ? mDatas.size() + 1 : 0;
    }

    /**
     * Holds the footer's status text and progress bar, looked up once when the holder is created.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);

            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Keeps the row's click target, thumbnail, title, avatar, nickname and view count so bindView
     * does not repeat findViewById on each bind.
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

            itemContainer = itemView.findViewById(R.id.container_item_open_store_scheme_home_frag);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb_open_store_scheme_home_frag);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_open_store_scheme_home_frag);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar_open_store_scheme_home_frag);
            tvNickname = (TextView) itemView.findViewById(R.id.tv_nickname_open_store_scheme_home_frag);
            tvBrowseNum = (TextView) itemView.findViewById(R.id.tv_browse_num_open_store_scheme_home_frag);
        }
    }
}
