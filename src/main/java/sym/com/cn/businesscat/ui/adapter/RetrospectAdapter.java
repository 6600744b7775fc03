/*
 * Lists past events, followed by one footer row that reports loading state. getItemCount adds one
 * slot for the footer, and getItemViewType marks the last position as that footer. All binding
 * happens in the payload overload of onBindViewHolder, which RecyclerView calls in place of the
 * two-argument one. Item rows load a thumbnail and an industry icon through Glide, fill the text
 * fields, hide the top line on the first row, and open RetrospectArticleDetailsAct on a tap that
 * passes the double-click check. The footer shows text and a progress bar chosen by load_status,
 * which changeLoadStatus sets before asking for a refresh.
 */
package sym.com.cn.businesscat.ui.adapter;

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

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CompanionRetrospectBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.RetrospectArticleDetailsAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class RetrospectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<CompanionRetrospectBean.RetrospectEntity> mDatas;
    private Context mContext;

    /**
     * These view type values come back from getItemViewType and pick the layout in
     * onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    /**
     * The footer states are private, so callers pass the raw values 0, 1 or 2 to changeLoadStatus.
     * Any other value leaves the footer's text and progress bar unchanged.
     */
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    /**
     * Starts at 0, so the footer first shows the pull-up prompt.
     */
    private int load_status = 0;

    //构造
    public RetrospectAdapter(Context context, List<CompanionRetrospectBean.RetrospectEntity> data) {
        this.mContext = context;
        this.mDatas = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int posi) {
        // The last position is the footer. With 3 entries the count is 4, so
        // position 3 is the footer.
        boolean isLast = (posi + 1) == getItemCount();
        if (isLast) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //这里创建视图
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only ever returns TYPE_ITEM or TYPE_FOOTER, so the null holder is never
        // returned for the types this adapter produces.
        switch (viewType) {
            case TYPE_ITEM:
                final View view0 = mInflater.inflate(R.layout.item_rv_retrospect_act, parent, false);
                holder = new ItemViewHolder(view0);
                break;
            case TYPE_FOOTER:
                final View view1 = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                holder = new FooterViewHolder(view1);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, and that overload never
     * delegates here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        // The type is recomputed from the position, so a holder is treated as the footer exactly
        // when it sits at the last position.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Item positions always come before the footer, so the index here is below
                // mDatas.size().
                CompanionRetrospectBean.RetrospectEntity retrospectEntity = mDatas.get(position);
                if (retrospectEntity != null) {
                    /*展示图片*/
                    String imgUrl = retrospectEntity.getImg();
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 2));
                    // Any exception from starting the load is printed, and the rest of the row
                    // still binds.
                    try {
                        Glide.with(mContext)
                                .load(imgUrl)
                                .apply(options)
                                .into(itemViewHolder.ivThumb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String title = retrospectEntity.getTitle();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvTitle, title, "");

                    String destination = retrospectEntity.getDestination();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvDestination, destination, "");

                    String industryName = retrospectEntity.getIndustry_name();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvIndustry, industryName, "");
                    String industryUrl = retrospectEntity.getIndustry_url();
                    RequestOptions industryOpt = new RequestOptions()
                            .dontAnimate()
                            .placeholder(R.drawable.companion_retrospect_comprehensive_ic)
                            .error(R.drawable.companion_retrospect_comprehensive_ic);
                    try {
                        // The industry icon falls back to the comprehensive-category drawable
                        // while loading and on error.
                        Glide.with(mContext)
                                .load(industryUrl)
                                .apply(industryOpt)
                                .into(itemViewHolder.ivIndustry);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String typeName = retrospectEntity.getType_name();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvNum, typeName, "");

                    String dateTime = retrospectEntity.getDate_time();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvDate, dateTime, "");

                    // The article id is captured at bind time. A null or empty id shows a toast
                    // instead of opening the detail screen.
                    final String articleIdStr = retrospectEntity.getDid();
                    itemViewHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (articleIdStr == null || articleIdStr.isEmpty()) {
                                    ToastUtil.show(mContext, "往期回顾列表数据异常");
                                    return;
                                }
                                //文章详情界面
                                Intent intent = new Intent(mContext, RetrospectArticleDetailsAct.class);
                                intent.putExtra("articleId", articleIdStr);
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    //防止第一个显示上边界
                    if (position == 0) {
                        // Both branches set the visibility, so a recycled holder that moves away
                        // from position 0 shows its line again.
                        itemViewHolder.upLine.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.upLine.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The footer shows only the status stored by the most recent changeLoadStatus
                // call.
                switch (this.load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    //返回条目数
    @Override
    public int getItemCount() {
        // A null list gives zero rows with no footer, and an empty list gives the footer alone.
        // For example, 3 entries give 4 rows.
        return mDatas == null ? 0 : mDatas.size() + 1;
    }

    /**
     * FooterView
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up the footer's text and progress bar once, and the footer branch of binding sets
         * both for each status.
         */
        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = view.findViewById(R.id.progressbar_footer_multi_item);
        }

        private TextView mFooterTv;
        private ProgressBar mProgressBar;
    }

    /**
     * Stores the status and refreshes only the last row, the footer, with a non-null payload so
     * RecyclerView does a partial rebind of that row. For example, 10 entries give a count of 11
     * and notify position 10. With a count of 1 or less it refreshes the whole list.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        L.e("notifyItemChanged之前" + getItemCount());
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
            L.e("notifyItemChanged之后" + getItemCount());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 数据实体ItemView
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private View upLine;
        private ImageView ivThumb;
        private TextView tvTitle; //标题
        private TextView tvDestination; //目的地
        private ImageView ivIndustry; //行业标签
        private TextView tvIndustry; //行业标签
        private TextView tvNum; //受邀人数
        private TextView tvDate; //日期

        /**
         * The nine views are looked up once, and container is the view that receives the row tap.
         */
        public ItemViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.rl_container_item_retrospect_act); //外层容器
            upLine = view.findViewById(R.id.upLine_item_retrospect_act);
            ivThumb = view.findViewById(R.id.iv_thumb_item_retrospect_act);
            tvTitle = view.findViewById(R.id.tv_title_item_retrospect_act);
            tvDestination = view.findViewById(R.id.tv_destination_item_retrospect_act);
            ivIndustry = view.findViewById(R.id.iv_industry_item_retrospect_act);
            tvIndustry = view.findViewById(R.id.tv_industry_item_retrospect_act);
            tvNum = view.findViewById(R.id.tv_invitation_num_item_retrospect_act);
            tvDate = view.findViewById(R.id.tv_date_item_retrospect_act);
        }
    }

}
