/*
 * Binds a list of brand entries into a RecyclerView that can carry an optional header view at
 * position 0 and ends with a load-more footer whenever there is at least one entry. getItemCount
 * sizes the list from the entries plus those extra slots, and getItemViewType maps each position
 * back to header, item or footer. The payload overload of onBindViewHolder fills the matching
 * holder, shifting positions by one when a header exists. The footer text comes from load_status,
 * which only changeLoadStatus updates before refreshing the last row, and tapping an item with a
 * project id opens JoinProjectDetailAct with that id.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.BrandIndustryBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 品牌页面关联分类adapter
 */

public class BrandIndustryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LOADING_MODE = 1;//正在加载
    private static final int PULLUP_LOAD_MODE = 0;//上拉加载
    private static final int LOADED_ALL_MODE = 2;//全部加载完毕

    /**
     * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;

    /**
     * Starts in the pull-up state, so a new adapter shows "上拉查看更多" in the footer until
     * changeLoadStatus is called with 1 or 2.
     */
    private int load_status = PULLUP_LOAD_MODE;

    /**
     * Fixed at construction; when false the industry tag is hidden on every item whatever the
     * entry's industry name is.
     */
    private boolean mShowIndustryType;

    /**
     * Kept as the caller's list, not a copy, so changes the caller makes show up on the next count
     * or bind once the adapter is notified.
     */
    private List<BrandIndustryBean.BIndustryEntity.BrandEntity> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickCallBack mOnItemClickCallBack;


    /**
     * The context is used to inflate layouts, to load images with Glide, to resolve label colours
     * and backgrounds and to start the detail activity.
     */
    public BrandIndustryAdapter(Context context, List<BrandIndustryBean.BIndustryEntity.BrandEntity> datas, boolean showType) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
        mShowIndustryType = showType;

    }


    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;

    }

    /**
     * When non-null it takes position 0 and pushes every entry one position down; ItemViewHolder
     * recognises it by identity and skips its view lookups.
     */
    private View mHeaderView;

    /**
     * Reports a single insertion at position 0, so the rows below shift down by one without a full
     * refresh.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public int getItemViewType(int position) {
        // The last position is always the footer slot. Example with a header and 3 entries:
        // getItemCount is 5, so position 0 is the header, 1 to 3 are items and 4 is the footer.
        // With a header but no entries the count is 1, and position 0 returns the header type
        // because that check runs before the footer check.
        boolean isLastPosition = position + 1 == getItemCount();
        if (mHeaderView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (isLastPosition) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            // Without a header, positions 0 to size-1 are items and position size is the footer.
            if (isLastPosition) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // The three cases cover every value getItemViewType can return. The header holder wraps
        // the supplied view itself instead of inflating a layout.
        switch (viewType) {
            case TYPE_HEADER:
                return new ItemViewHolder(mHeaderView);
            case TYPE_ITEM:
                v = mInflater.inflate(R.layout.item_rv_brand_industry_frag, parent, false);
                return new ItemViewHolder(v);
            case TYPE_FOOTER:
                v = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(v);

        }
        return null;
    }


    /**
     * RecyclerView calls this three-argument overload for every bind; because it is overridden,
     * all binding happens here and the two-argument overload is left empty. The payload contents
     * are never read, so each bind redraws the whole row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                if (mHeaderView != null) {
                    // Converts the adapter position to a data index: with a header, position 1
                    // reads mDatas.get(0).
                    position = position - 1;
                }
                final BrandIndustryBean.BIndustryEntity.BrandEntity brand = mDatas.get(position);

                // For a null entry none of the views below are touched, including the click
                // listener.
                if (brand != null) {

                    // The video marker is shown only for the exact string "1"; null or any other
                    // value hides it.
                    if ("1".equals(brand.getIs_video())) {
                        viewHolder.video_img.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.video_img.setVisibility(View.GONE);
                    }
                    //品牌封面
                    String cover = brand.getSearch_list_img();
                    // Exceptions thrown while starting the load are printed and swallowed so the
                    // rest of the row still binds. The options skip animation, cache the
                    // transformed resource on disk, use the same placeholder while loading and on
                    // error, and apply a rounded-corner transform.
                    try {
                        RequestOptions options = new RequestOptions()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 2));

                        Glide.with(mContext).load(cover).apply(options).into(viewHolder.ivThumb);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Visibility is set in every branch because holders are recycled and may still
                    // show the previous entry's tag.
                    if (mShowIndustryType) {
                        //品牌类型
                        String industryType = brand.getIndustry_name();
                        // Only null or empty names hide the tag; a name made only of spaces passes
                        // this check and shows an empty tag after trim.
                        if (industryType != null && !industryType.isEmpty()) {
                            viewHolder.tvIndustryType.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(viewHolder.tvIndustryType, View.VISIBLE);
                            viewHolder.tvIndustryType.setText(industryType.trim());
                        } else {
                            viewHolder.tvIndustryType.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(viewHolder.tvIndustryType, View.GONE);
                        }
                    } else {
                        //品牌类型
                        viewHolder.tvIndustryType.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolder.tvIndustryType, View.GONE);
                    }


                    //是否认证
                    String is_certified = brand.getIs_certified();
                    // The certification badge is shown only when is_certified equals "1".
                    if ("1".equals(is_certified)) {
                        viewHolder.iv1831Certify.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.iv1831Certify.setVisibility(View.GONE);
                    }

                    //品牌名
                    String brandName = brand.getBrand_name();
                    // A null or empty name clears the text so a recycled row does not keep the
                    // previous brand's name.
                    if (brandName != null && !brandName.isEmpty()) {
                        viewHolder.tvBrandName.setText(brandName.trim());
                    } else {
                        viewHolder.tvBrandName.setText("");
                    }

                    //投资金额
                    String minPay = brand.getMin_money();
                    String maxPay = brand.getMax_money();
                    // Builds "min~max" with defaults: min "5" and max "20" give "5~20", a missing
                    // min with max "20" gives "0~20", and min "5" with no max gives "5~待定".
                    StringBuilder builderPay = new StringBuilder();
                    if (minPay != null && !minPay.isEmpty()) {
                        builderPay.append(minPay);
                    } else {
                        builderPay.append("0");
                    }
                    builderPay.append("~");
                    if (maxPay != null && !maxPay.isEmpty()) {

                        builderPay.append(maxPay);
                    } else {
                        builderPay.append("待定");
                    }
                    viewHolder.tvInvest.setText(builderPay.toString());

                    //经营支持
                    List<String> supportList = brand.getJoin_support_tag();

                    // An absent or empty tag list falls back to three default labels, so such rows
                    // always show 经营支持, 运营督导 and 加盟培训.
                    if (supportList == null || supportList.isEmpty()) {
                        supportList = new ArrayList<>();
                        supportList.add("经营支持");
                        supportList.add("运营督导");
                        supportList.add("加盟培训");

                    }

                    // Only the first three tags are used. Each label view is shown when its index
                    // exists and that tag is non-empty, otherwise hidden; for example ["店面选址", ""]
                    // shows label 1, hides label 2 because it is empty and hides label 3 because
                    // there is no third index.
                    int size = supportList.size();
                    if (size > 0) {
                        String support = supportList.get(0);
                        if (support != null && !support.isEmpty()) {
                            viewHolder.tvLabel1.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(viewHolder.tvLabel1, View.VISIBLE);
                            initLabel(viewHolder.tvLabel1, support.trim());
                        } else {
                            viewHolder.tvLabel1.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(viewHolder.tvLabel1, View.GONE);
                        }
                    } else {
                        viewHolder.tvLabel1.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolder.tvLabel1, View.GONE);
                    }
                    if (size > 1) {
                        String support = supportList.get(1);
                        if (support != null && !support.isEmpty()) {
                            viewHolder.tvLabel2.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(viewHolder.tvLabel2, View.VISIBLE);
                            initLabel(viewHolder.tvLabel2, support.trim());
                        } else {
                            viewHolder.tvLabel2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(viewHolder.tvLabel2, View.GONE);
                        }
                    } else {
                        viewHolder.tvLabel2.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolder.tvLabel2, View.GONE);
                    }
                    if (size > 2) {
                        String support = supportList.get(2);
                        if (support != null && !support.isEmpty()) {
                            viewHolder.tvLabel3.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(viewHolder.tvLabel3, View.VISIBLE);
                            initLabel(viewHolder.tvLabel3, support.trim());
                        } else {
                            viewHolder.tvLabel3.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(viewHolder.tvLabel3, View.GONE);
                        }
                    } else {
                        viewHolder.tvLabel3.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolder.tvLabel3, View.GONE);
                    }

                    //门店
                    String storeCount = brand.getStore_num();
                    // The setText on the next line runs after setCommonText and leaves the view
                    // holding storeCount exactly as returned.
                    MyTextViewUtils.setCommonText(viewHolder.tvStore, storeCount, "");
                    viewHolder.tvStore.setText(storeCount);

                    //浏览量
                    String browse = brand.getView();
                    // A missing view count is shown as "0".
                    if (browse == null || browse.isEmpty()) {
                        browse = "0";
                    }
                    viewHolder.tvBrowse.setText(browse.trim());
                    //相关日记

                    String dirNum = brand.getDiary_count();
                    String strDirNum = "";
                    // The diary line stays empty for null, empty or "0"; a count of "3" yields
                    // "相关日记3篇".
                    if (dirNum != null && !dirNum.isEmpty() && !"0".equals(dirNum)) {
                        strDirNum = "相关日记" + dirNum.trim() + "篇";
                    }
                    viewHolder.tvDiaryNum.setText(strDirNum);

                    //点击
                    final String projectId = brand.getProject_id();
                    // The click listener is set only when project_id is non-empty and cleared
                    // otherwise; the detail screen receives it as the "id" extra.
                    if (projectId != null && !projectId.isEmpty()) {

                        viewHolder.rlContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Drops a repeat tap that ButtonUtils judges too fast for this
                                // view id, so the detail screen is not started twice.
                                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                // projectId is captured when the row is bound, so the tap opens
                                // the entry that was bound at that time.
                                intent.putExtra("id", projectId);
                                mContext.startActivity(intent);
                            }
                        });

                    } else {
                        // Clearing matters because a recycled row could otherwise keep the
                        // previous entry's listener.
                        viewHolder.rlContainer.setOnClickListener(null);
                    }

                }

                break;
            case TYPE_HEADER:
                // The header view comes fully built from setHeaderView, so nothing is bound here.
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The progress bar is visible only while loading; a status other than 0, 1 or 2
                // leaves the footer as it was last drawn.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;

                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                        break;

                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                }
                break;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holder for the TYPE_FOOTER row; both views are looked up once when the footer layout is
     * inflated.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);
        }

    }

    /**
     * 经营标签
     *
     * @param tv
     * @param title
     */
    private void initLabel(TextView tv, String title) {
        // Every known label shares one text colour and differs only in background, and any other
        // text gets the same background as 新品研发. title must be non-null, since a switch on a null
        // String throws NullPointerException; the only caller passes trimmed non-empty tags.
        tv.setText(title);
        switch (title) {
            case "店面选址":
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_dmxz_bg));
                break;
            case "经营支持":
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jyzc_bg));
                break;
            case "设计装修":
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_sjzx_bg));
                break;
            case "运营督导":
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_yydd_bg));
                break;
            case "加盟培训":
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jmpx_bg));
                break;
            case "新品研发":
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
            default:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
        }

    }

    @Override
    public int getItemCount() {

        // Count is the entries plus one footer, plus one more when a header is set: 10 entries
        // give 11, or 12 with a header. With no entries the footer is dropped, leaving 1 for a
        // header alone or 0 without one; a null list also gives 0.
        int count = 0;
        if (mDatas != null) {
            if (mDatas.size() > 0) {
                if (mHeaderView == null) {
                    count = mDatas.size() + 1;
                } else {

                    count = mDatas.size() + 2;
                }
            } else {
                if (mHeaderView != null) {
                    count = 1;
                }
            }

        }
        return count;
    }

    /**
     * 改变加载状态
     */
    public void changeLoadStatus(int status) {
        load_status = status;
        L.e("notifyItemChanged之前" + getItemCount());
        // When more than one row exists the last row is the footer, so only it is refreshed, with
        // a payload so RecyclerView can rebind the existing holder; a count of 0 or 1 has no
        // footer row and falls back to a full refresh.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
            L.e("notifyItemChanged之后" + getItemCount());
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * Also wraps the header view; for it every field stays null, so it must only reach the header
     * branch of onBindViewHolder, which getItemViewType ensures by routing position 0 to
     * TYPE_HEADER whenever a header is set.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlContainer;
        private ImageView ivThumb;
        private TextView tvIndustryType;
        private ImageView iv1831Certify;
        private TextView tvBrandName;
        private TextView tvInvest;

        private TextView tvLabel1;
        private TextView tvLabel2;
        private TextView tvLabel3;

        private TextView tvStore;
        private TextView tvBrowse;
        private TextView tvDiaryNum;
        private View upLine;
        private View downLine;
        private ImageView video_img;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Compared by identity with the current header, which is the view onCreateViewHolder
            // passes for TYPE_HEADER.
            if (itemView == mHeaderView) {
                return;
            }
            rlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container_item_brand_industry_frag);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb_item_brand_industry_frag);
            tvIndustryType = (TextView) itemView.findViewById(R.id.tv_industry_type_item_brand_industry_frag);
            iv1831Certify = (ImageView) itemView.findViewById(R.id.iv_1831_item_brand_industry_frag);
            tvBrandName = (TextView) itemView.findViewById(R.id.tv_brand_item_brand_industry_frag);
            tvInvest = (TextView) itemView.findViewById(R.id.tv_invest_item_brand_industry_frag);
            tvLabel1 = (TextView) itemView.findViewById(R.id.tv_label1_item_brand_industry_frag);
            tvLabel2 = (TextView) itemView.findViewById(R.id.tv_label2_item_brand_industry_frag);
            tvLabel3 = (TextView) itemView.findViewById(R.id.tv_label3_item_brand_industry_frag);
            tvStore = (TextView) itemView.findViewById(R.id.tv_store_item_brand_industry_frag);
            tvBrowse = (TextView) itemView.findViewById(R.id.tv_browse_item_brand_industry_frag);
            tvDiaryNum = (TextView) itemView.findViewById(R.id.tv_diary_count_item_brand_industry_frag);
            upLine = (View) itemView.findViewById(R.id.line_top_item_brand_industry_frag);
            downLine = (View) itemView.findViewById(R.id.line_bottom_item_brand_industry_frag);
            video_img = (ImageView) itemView.findViewById(R.id.iv_brand_industry_video);

        }

    }


    public interface OnItemClickCallBack {
        void onItemClick(View v, int position);
    }

}
