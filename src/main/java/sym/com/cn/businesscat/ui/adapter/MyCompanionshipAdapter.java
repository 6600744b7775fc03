/*
 * Binds a list of companionship entries into a RecyclerView and adds one footer row after them
 * that shows the load-more state. getItemCount adds one slot to the data size, and getItemViewType
 * marks that last slot as the footer. onCreateViewHolder then inflates either an item row or the
 * footer layout for each slot. All binding happens in the payload overload of onBindViewHolder,
 * which reads load_status for the footer and the list entry for every other row. refreshData swaps
 * the list and status and redraws everything, while changeLoadStatus redraws only the footer when
 * item rows exist.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.MyCompanionshipBean;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class MyCompanionshipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    //加载状态值定义标志位
    private static final int PULLUP_LOAD_MODE = 0;
    /**
     * These three values are the only ones the footer switch handles. They are private, so callers
     * of refreshData and changeLoadStatus pass the raw numbers 0, 1 or 2; any other number leaves
     * the footer as it was last bound.
     */
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    //标志位，记录当前加载更多view的状态
    private int load_status = PULLUP_LOAD_MODE;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference and indexed directly by adapter position. When it is null the adapter
     * shows no rows at all, not even the footer.
     */
    private List<MyCompanionshipBean.DataBean> mDatas;
    /**
     * Optional; when it is null, tapping an item row does nothing past the double-tap check.
     */
    private OnItemClickCallBack mOnItemClickCallBack;
    //item的布局
    private static final int TYPE_ITEM  = 0;
    /** 上拉加载更多的布局 **/
    private static final int TYPE_FOOTER = 1;

    /**
     * Replaces any earlier callback; passing null stops row taps from being forwarded.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack listener){
        this.mOnItemClickCallBack = listener;
    }
    /**
     * Receives the tapped row container and the adapter position captured when that row was bound.
     */
    public interface OnItemClickCallBack{
        void onItemClick(View view, int position);
    }
    /**
     * The inflater is built once from the context and reused for every item row and the footer.
     */
    public MyCompanionshipAdapter(Context context, List<MyCompanionshipBean.DataBean> datas){
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last slot. With three entries getItemCount is 4, so positions 0
        // to 2 are items and position 3 is the footer; with an empty list the only slot, position
        // 0, is the footer.
        boolean isFooter = position + 1 == getItemCount();
        if (isFooter) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * RecyclerView calls this overload for every bind, so it does all the work. The payload list,
     * such as the one sent by changeLoadStatus, is not inspected, and the row is bound in full
     * each time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position,
                                 @NonNull List<Object> payloads) {
        // The super call routes to the two-argument overload above, which does nothing here.
        super.onBindViewHolder(holder, position, payloads);
        // The type is recomputed from the position the same way onCreateViewHolder received it, so
        // each cast below matches the holder class that was created.
        int viewType = getItemViewType(position);
        switch(viewType){
            case TYPE_ITEM:
                final ItemViewHolder mItemViewHolder = (ItemViewHolder) holder;
                // Item positions run from 0 to size minus 1 because the footer takes the extra
                // last slot, so this get stays in range. A null entry skips all binding for the
                // row.
                final MyCompanionshipBean.DataBean mData = this.mDatas.get(position);
                if (mData != null) {
                    //头像
                    try {
                        // An exception thrown while starting the load, such as Glide rejecting a
                        // destroyed activity context, is only logged so the text fields below
                        // still bind. The placeholder shows while loading and also when the load
                        // fails.
                        GlideApp.with(mContext)
                                .load(mData.getLogo())
                                .placeholder(R.drawable.placeholder_1_1)
                                .error(R.drawable.placeholder_1_1)
                                .into(mItemViewHolder.mHead);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    //昵称
                    String nickName = mData.getNickname();
                    // A null or empty value clears the view's text, so a recycled holder shows
                    // nothing left over from an earlier row.
                    MyTextViewUtils.setCommonText(mItemViewHolder.name, nickName, "");
                    //用户等级
                    String userGarde = mData.getGrade();
                    MyTextViewUtils.setCommonText(mItemViewHolder.level, userGarde, "");
                    //位置
                    String location = mData.getDestination();
                    MyTextViewUtils.setCommonText(mItemViewHolder.address, location, "");
                    //标题
                    String title = mData.getTitle();
                    // Cleared first so a recycled row shows no old title when this entry's title
                    // is null or empty. A non-empty title is URL-decoded through EncodeTool before
                    // it is shown.
                    mItemViewHolder.title.setText("");
                    if (title != null && !title.isEmpty()) {
                        String urlDecode = EncodeTool.urlDecode(title);
                        mItemViewHolder.title.setText(urlDecode);
                    }
                    //领域行业
                    String industry = mData.getSname();
                    MyTextViewUtils.setCommonText(mItemViewHolder.industry, industry, "");
                    //时间
                    String time = mData.getDate_time();
                    MyTextViewUtils.setCommonText(mItemViewHolder.time, time, "");
                    //观看数
                    String lookNum = mData.getBrowse_num();
                    MyTextViewUtils.setCommonText(mItemViewHolder.lookNum, lookNum, "");
                    //收藏数
                    String collectionNum = mData.getCollection_num();
                    MyTextViewUtils.setCommonText(mItemViewHolder.collectionNum, collectionNum, "");
                    //评论数
                    String commentNum = mData.getComment_num();
                    MyTextViewUtils.setCommonText(mItemViewHolder.commentNum, commentNum, "");
                    //报名数
                    String signUpNum = mData.getPart_num();
                    // A count of "0" counts as empty. An empty count hides the sign-up label.
                    if (signUpNum != null && !signUpNum.isEmpty() && !"0".equals(signUpNum)) {
                        mItemViewHolder.signUpNum.setText(signUpNum);
                        mItemViewHolder.renbaoming.setVisibility(View.VISIBLE);
                        // Each visibility change is also passed to VdsAgent, alongside the real
                        // setVisibility call.
                        VdsAgent.onSetViewVisibility(mItemViewHolder.renbaoming, View.VISIBLE);
                    } else {
                        mItemViewHolder.signUpNum.setText("");
                        mItemViewHolder.renbaoming.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mItemViewHolder.renbaoming, View.GONE);
                    }
                    //购友状态
                    String state = mData.getState();
                    // States 1 to 3 each show the marker with their own icon, and state 4 hides
                    // it. Any other value, or a null or empty state, changes nothing here.
                    if (state != null && !state.isEmpty()) {
                        switch (state) {
                            case "1"://已删除
                                mItemViewHolder.registered.setVisibility(View.VISIBLE);
                                mItemViewHolder.registered.setImageResource(R.drawable.companionship_delect_icon);
                                break;
                            case "2"://结束
                                mItemViewHolder.registered.setVisibility(View.VISIBLE);
                                mItemViewHolder.registered.setImageResource(R.drawable.companionship_end_icon);
                                break;
                            case "3"://逾期
                                mItemViewHolder.registered.setVisibility(View.VISIBLE);
                                mItemViewHolder.registered.setImageResource(R.drawable.companionship_overdue_icon);
                                break;
                            case "4"://不显示标记
                                mItemViewHolder.registered.setVisibility(View.GONE);
                                break;
                        }
                    }

                    // A deleted entry (state "1") gets a listener that only shows a toast and
                    // never reaches the callback; every other state, including null, forwards the
                    // tap. A new listener is set on each bind, replacing the one left by the row's
                    // previous entry.
                    if ("1".equals(state)) {
                        mItemViewHolder.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                ToastUtil.show(mContext, "已删除");
                            }
                        });
                    }else {
                        mItemViewHolder.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // The callback runs only when ButtonUtils.isFastDoubleClick
                                // returns false for this view's id. It receives the position
                                // captured when this row was bound.
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    if (mOnItemClickCallBack != null)
                                        mOnItemClickCallBack.onItemClick(view, position);
                                }
                            }
                        });
                    }
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The footer depends only on load_status, which refreshData and changeLoadStatus
                // set before they ask for a redraw.
                switch (load_status) {
                    case PULLUP_LOAD_MODE://上拉加载状态
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE://正在加载状态
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE://已加载完成状态
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        // Only the two types returned by getItemViewType reach this switch. Each view is inflated
        // against the parent with attachToRoot false, so RecyclerView attaches it itself.
        switch (viewType){
            case TYPE_ITEM:
                v = mInflater.inflate(R.layout.item_community_companion_investigation, parent, false);
                holder = new ItemViewHolder(v);
                break;
            case TYPE_FOOTER:
                v = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                holder = new FooterViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so 5 entries give 6 rows. A null list gives 0, so nothing
        // shows, not even the footer.
        return mDatas != null ? mDatas.size() + 1 : 0;
    }

    /**
     * Holds the footer's text and progress bar, which the footer branch of onBindViewHolder
     * rewrites from load_status on each bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder{
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Looks up each child of an item row once, when the row is created, so each bind only sets
     * values. item is the container that receives the row's tap listener.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        //头像
        private ImageView mHead;
        //昵称
        private TextView name;
        //等级
        private TextView level;
        //标签
        private TextView type;
        //地址
        private TextView address;
        //标题
        private TextView title;
        //行业方向
        private TextView industry;
        //报名人数
        private TextView signUpNum;
        //时间
        private TextView time;
        //看过
        private TextView lookNum;
        //收藏数量
        private TextView collectionNum;
        //评论数
        private TextView commentNum;
        //状态标记
        private ImageView registered;
        //报名人数 显示
        private TextView renbaoming;
        private RelativeLayout item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mHead = itemView.findViewById(R.id.civ_community_companionship_head);
            name = itemView.findViewById(R.id.tv_community_companionship_nickname);
            level = itemView.findViewById(R.id.tv_community_companionship_user_level);
            title = itemView.findViewById(R.id.tv_title_companionship);
            address = itemView.findViewById(R.id.tv_address_companionshp);
            time = itemView.findViewById(R.id.tv_time_companionship);
            industry = itemView.findViewById(R.id.tv_industry_direction_companionship);
            lookNum = itemView.findViewById(R.id.tv_companionship_look_num);
            collectionNum = itemView.findViewById(R.id.tv_companionship_collection_num);
            commentNum = itemView.findViewById(R.id.tv_companionship_comment_num);
            signUpNum = itemView.findViewById(R.id.tv_sign_up_people_num);
            renbaoming = itemView.findViewById(R.id.renbaoming);
            registered = itemView.findViewById(R.id.iv_registered);
            item = itemView.findViewById(R.id.rl_companionship_list);
        }
    }

    /**
     * Stores the new list reference without copying it. The whole data set is notified as
     * changed, since the list size may differ.
     */
    public void refreshData(List<MyCompanionshipBean.DataBean> datas, int loadStatus) {
        this.mDatas = datas;
        // The status is stored before notifyDataSetChanged so that the footer rebinds with the new
        // value.
        load_status = loadStatus;
        notifyDataSetChanged();
    }

    /**
     * 更改加载更多显示的状态
     */
    public void changeLoadStatus(int status) {
        // Stored before any notify call, because the rebind reads load_status.
        load_status = status;
        // With at least one entry (a count above 1), only the footer at the last position is
        // rebound, and the "orz" payload sends it through the payload overload, which binds it in
        // full. With a count of 0 or 1 the whole set is redrawn instead: for an empty list that
        // rebinds the lone footer, and for a null list there is nothing to draw.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
        }else {
            notifyDataSetChanged();
        }
    }
}
