/*
 * Adapter for a RecyclerView that shows course rows followed by one load-more footer row.
 * getItemCount adds a single footer slot after the data when the list is non-empty, and
 * getItemViewType treats the last position as that footer. All binding runs through the payload
 * form of onBindViewHolder. A full bind fills a course row, including state-dependent action
 * buttons, texts, the image and click listeners that report to one shared callback, or fills the
 * footer. A "footer" payload refreshes only the footer text. Callers supply the list with setData,
 * the display mode with setCurrentState and the footer state with changeLoadStatus, which also
 * triggers the footer refresh.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CourseManagementDataBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * @Description: 课程管理
 */
public class CourseManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both for inflating row layouts and as the Glide context for course images.
     */
    private Context mContext;
    /**
     * setData stores the caller's list reference without notifying the adapter, so the caller must
     * refresh the adapter after changing it.
     */
    private List<CourseManagementDataBean.DataBean> mDatas;
    /**
     * Expected to hold PULLUP_LOAD_MODE, LOADING_MODE or LOADED_ALL_MODE. setFooterView ignores
     * any other value, so the footer keeps its previous text.
     */
    private int load_status = 0;//上拉加载的状态    0   默认为0
    private static final int TYPE_ITEM = 2;//正常Item 返回的Item 的布局类型
    private static final int TYPE_FOOTER = 3;//上拉加载更多
    private static final int PULLUP_LOAD_MODE = 0;//正在上拉加载
    private static final int LOADING_MODE = 1;//正在加载
    private static final int LOADED_ALL_MODE = 2;//没有更多数据了
    /**
     * When this is 0, each row shows its state text. Any other value clears tvCourseState.
     */
    private int mCurrentState;

    public CourseManagementAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<CourseManagementDataBean.DataBean> datas) {
        mDatas = datas;
    }

    public void setCurrentState(int currentState) {
        this.mCurrentState = currentState;
    }


    public List<CourseManagementDataBean.DataBean> getData() {
        return mDatas;
    }

    /**
     * The footer is the last position. For example, with 5 courses getItemCount is 6, so position
     * 5 is TYPE_FOOTER and positions 0 to 4 are TYPE_ITEM. With an empty or null list the count is
     * 0 and no footer appears.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一项是上拉加载的布局
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types from getItemViewType are handled. Any other type falls through to the
        // final return null.
        View view = null;
        switch (viewType) {
            case TYPE_ITEM://Item的布局
                view = LayoutInflater.from(mContext).inflate(R.layout.item_course_management, parent, false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER://上拉加载更多的布局
                view = LayoutInflater.from(mContext).inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(view);
        }
        return null;
    }

    /**
     * 定义接口，用于设置点击监听
     */
    public interface OnItemClickCallBack {
        /**
         * Each of the six row action views reports through this one method with itself as the
         * view. The receiver must tell actions apart by that view, and position is the adapter
         * position captured when the row was last bound.
         */
        void onItemClick(View view, int position);
    }

    /**
     * 声明监听
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    /**
     * 设置点击监听
     */
    public void setOnItemClickCallBack(OnItemClickCallBack mOnItemClickCallBack) {
        this.mOnItemClickCallBack = mOnItemClickCallBack;
    }

    /**
     * Left empty because all binding happens in the payload overload below, which RecyclerView
     * calls for each bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
//         不做处理
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // The default implementation forwards to the empty two-argument method above, so this call
        // adds no binding.
        super.onBindViewHolder(viewHolder, position, payloads);
        if (payloads.isEmpty()) { //payloads是刷新的一个参数集合，payloads.isEmpty()判断是否包含刷新参数，没有就是全部刷新
            bindView(viewHolder, position);
        } else { //有就是局部刷新
            // Only the first payload is inspected. changeLoadStatus sends "footer" to the last two
            // positions. The course row among them fails the type check and keeps its content, and
            // only the footer is refreshed.
            if ("footer".equals(payloads.get(0)) && getItemViewType(position) == TYPE_FOOTER) {
                setFooterView(viewHolder);
            }
        }
    }

    /**
     * Full bind for one position, dispatched on the same view type that onCreateViewHolder used,
     * so each cast matches its holder class.
     */
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM://Item 正常的数据是有效位
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                //处理数据源
                CourseManagementDataBean.DataBean bean = mDatas.get(position);
                if (bean != null) {
                    //课程状态
                    String state = bean.getState();
                    // A state text matching none of the four labels keeps -1. No visibility case
                    // then runs, and the action views keep whatever visibility the recycled holder
                    // last had.
                    int stateInt = -1;
                    switch (state) {
                        case "草稿箱":
                            stateInt = 0;
                            break;
                        case "审核中":
                            stateInt = 1;
                            break;
                        case "出售中":
                            stateInt = 2;
                            break;
                        case "已下架":
                            stateInt = 3;
                            break;
                    }
                    // Each case sets all six state-dependent views. A recycled holder therefore
                    // carries no visibility over from a course in another state.
                    switch (stateInt) {
                        case 0:
                            //草稿箱
                            itemViewHolder.llRelese.setVisibility(View.VISIBLE);
                            // Each visibility change is mirrored to the GrowingIO VdsAgent with
                            // the same value, so every setVisibility here is paired with one call.
                            VdsAgent.onSetViewVisibility(itemViewHolder.llRelese, View.VISIBLE);
                            itemViewHolder.llOffShelf.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.llOffShelf, View.GONE);
                            itemViewHolder.llPutOnSale.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.llPutOnSale, View.GONE);
                            itemViewHolder.tvAuditFailurePrompt.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePrompt, View.GONE);
                            itemViewHolder.tvAuditFailurePromptPackUp.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePromptPackUp, View.GONE);
                            itemViewHolder.tvAuditFailureContent.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailureContent, View.GONE);
                            break;
                        case 1:
                            //审核中
                            itemViewHolder.llRelese.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.llRelese, View.GONE);
                            itemViewHolder.llOffShelf.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.llOffShelf, View.GONE);
                            itemViewHolder.llPutOnSale.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.llPutOnSale, View.GONE);
                            itemViewHolder.tvAuditFailurePrompt.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePrompt, View.GONE);
                            itemViewHolder.tvAuditFailurePromptPackUp.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePromptPackUp, View.GONE);
                            itemViewHolder.tvAuditFailureContent.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailureContent, View.GONE);
                            // Only a status of 2 shows the failure prompt. The failure content
                            // stays hidden until the prompt is tapped.
                            int status = bean.getStatus();
                            if (2 == status) {
                                itemViewHolder.tvAuditFailurePrompt.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePrompt, View.VISIBLE);
                            }
                            break;
                        case 2:
                            //出售中
                            itemViewHolder.llRelese.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.llRelese, View.GONE);
                            itemViewHolder.llOffShelf.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.llOffShelf, View.VISIBLE);
                            itemViewHolder.llPutOnSale.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.llPutOnSale, View.GONE);
                            itemViewHolder.tvAuditFailurePrompt.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePrompt, View.GONE);
                            itemViewHolder.tvAuditFailurePromptPackUp.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePromptPackUp, View.GONE);
                            itemViewHolder.tvAuditFailureContent.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailureContent, View.GONE);
                            break;
                        case 3:
                            //已下架
                            itemViewHolder.llRelese.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.llRelese, View.GONE);
                            itemViewHolder.llOffShelf.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.llOffShelf, View.GONE);
                            itemViewHolder.llPutOnSale.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.llPutOnSale, View.VISIBLE);
                            itemViewHolder.tvAuditFailurePrompt.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePrompt, View.GONE);
                            itemViewHolder.tvAuditFailurePromptPackUp.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePromptPackUp, View.GONE);
                            itemViewHolder.tvAuditFailureContent.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailureContent, View.GONE);
                            break;
                    }

                    // The state label depends on the adapter-wide mode, not on the row.
                    if (mCurrentState == 0) {
                        MyTextViewUtils.setCommonText(itemViewHolder.tvCourseState, state, "");
                    } else {
                        itemViewHolder.tvCourseState.setText("");
                    }

                    //课程id
                    itemViewHolder.tvCourseID.setText("课程ID " + bean.getId());
                    //课程标题
                    MyTextViewUtils.setCommonText(itemViewHolder.tvCourseTitle, bean.getCourse_name(), "");
                    //课程图片
                    try {
                        // The same placeholder drawable serves while loading and on error, and
                        // GlideRoundTransform receives 6 as its rounding value. Any exception
                        // thrown while building the request is printed, and the rest of the row
                        // still binds.
                        GlideApp
                                .with(mContext)
                                .load(bean.getImg())
                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder())
                                .transform(new GlideRoundTransform(mContext, 6))
                                .into(itemViewHolder.ivCourseImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //试看时长
                    String duration = bean.getDuration();
                    // A null or empty duration clears tvTryTime.
                    if (duration != null && !duration.isEmpty()) {
                        itemViewHolder.tvTryTime.setText("试看时长 " + duration);
                    } else {
                        itemViewHolder.tvTryTime.setText("");
                    }
                    //章节数目
                    itemViewHolder.tvCourseChapterNum.setText("共" + bean.getCatalog_num() + "节");
                    //课程现价
                    MyTextViewUtils.setCommonText(itemViewHolder.tvCoursePrice, bean.getShop_price(), "");
                    //课程原价
                    String price = bean.getMarket_price();
                    // For example, a market price of "99" shows as "¥99" with a strike-through. A
                    // null or empty price clears the view's text.
                    if (price != null && !price.isEmpty()) {
                        itemViewHolder.tvCourseOriginalPrice.setText("¥" + price);
                        // The strike-through flag is ORed into the existing paint flags so other
                        // flags stay set. The else branch clears only the text and leaves the flag
                        // as it was.
                        itemViewHolder.tvCourseOriginalPrice.getPaint().setFlags(itemViewHolder.tvCourseOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        itemViewHolder.tvCourseOriginalPrice.setText("");
                    }
                    //审核不通过内容
                    MyTextViewUtils.setCommonText(itemViewHolder.tvAuditFailureContent, bean.getAdmin_note(), "");

                    //审核不通过-查看
                    itemViewHolder.tvAuditFailurePrompt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            itemViewHolder.tvAuditFailurePrompt.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePrompt, View.GONE);
                            itemViewHolder.tvAuditFailurePromptPackUp.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePromptPackUp, View.VISIBLE);
                            itemViewHolder.tvAuditFailureContent.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailureContent, View.VISIBLE);
                        }
                    });

                    //审核不通过-收起
                    itemViewHolder.tvAuditFailurePromptPackUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            itemViewHolder.tvAuditFailurePrompt.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePrompt, View.VISIBLE);
                            itemViewHolder.tvAuditFailurePromptPackUp.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailurePromptPackUp, View.GONE);
                            itemViewHolder.tvAuditFailureContent.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvAuditFailureContent, View.GONE);
                        }
                    });

                    //删除
                    itemViewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                        }
                    });

                    //编辑
                    itemViewHolder.llEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                        }
                    });

                    //预览
                    itemViewHolder.llPreview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                        }
                    });

                    //发布
                    itemViewHolder.llRelese.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                        }
                    });

                    //下架
                    itemViewHolder.llOffShelf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                        }
                    });

                    //上架
                    itemViewHolder.llPutOnSale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                        }
                    });

                }
                break;
            // Reached only at the last position, so the holder is always a FooterViewHolder.
            case TYPE_FOOTER:
                //处理上拉加载更多
                setFooterView(holder);
                break;
            default:
                break;
        }
    }

    /**
     * 设置上拉加载的状态
     *
     * @param holder
     */
    private void setFooterView(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        // Loading shows the progress bar. The pull-up and all-loaded states hide it and differ
        // only in text.
        switch (load_status) {
            case PULLUP_LOAD_MODE:
                footerHolder.mFooterTv.setText("上拉查看更多");
                footerHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                break;
            case LOADING_MODE:
                footerHolder.mFooterTv.setText("正在加载");
                footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.VISIBLE);
                break;
            case LOADED_ALL_MODE:
                footerHolder.mFooterTv.setText("没有更多了");
                footerHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                break;
        }
    }

    /**
     * For example, 5 courses give 6 (5 rows plus the footer). A null or empty list gives 0, so the
     * count is never 1.
     */
    @Override
    public int getItemCount() {
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() + 1 : 0;
    }


    /**
     * ItemHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCourseID)
        TextView tvCourseID;
        @BindView(R.id.ivCourseImage)
        ImageView ivCourseImage;
        @BindView(R.id.tvCourseTitle)
        TextView tvCourseTitle;
        @BindView(R.id.tvTryTime)
        TextView tvTryTime;
        @BindView(R.id.tvCourseChapterNum)
        TextView tvCourseChapterNum;
        @BindView(R.id.tvCoursePrice)
        TextView tvCoursePrice;
        @BindView(R.id.tvCourseOriginalPrice)
        TextView tvCourseOriginalPrice;
        @BindView(R.id.tvAuditFailurePrompt)
        TextView tvAuditFailurePrompt;
        @BindView(R.id.tvAuditFailurePromptPackUp)
        TextView tvAuditFailurePromptPackUp;
        @BindView(R.id.tvAuditFailureContent)
        TextView tvAuditFailureContent;
        @BindView(R.id.viewDividingLine)
        View viewDividingLine;
        @BindView(R.id.llDelete)
        LinearLayout llDelete;
        @BindView(R.id.llEdit)
        LinearLayout llEdit;
        @BindView(R.id.llPreview)
        LinearLayout llPreview;
        @BindView(R.id.llRelese)
        LinearLayout llRelese;
        @BindView(R.id.llOffShelf)
        LinearLayout llOffShelf;
        @BindView(R.id.llPutOnSale)
        LinearLayout llPutOnSale;
        @BindView(R.id.tvCourseState)
        TextView tvCourseState;

        public ItemViewHolder(View view) {
            super(view);
            // Fails if any annotated id is missing from the inflated row layout.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * FooterHolder
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found with findViewById and not null-checked, so the footer layout must contain both
         * ids.
         */
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }


    /**
     * 改变加载的状态
     */
    public void changeLoadStatus(int load_status) {
        this.load_status = load_status;
        if (this.getItemCount() > 1) {
            notifyItemRangeChanged(this.getItemCount() - 2, 2, "footer");
        } else {
            notifyDataSetChanged();
        }
    }

}
