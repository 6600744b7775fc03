/*
 * Shows a paged list of comments, followed by a single footer row that reports the load-more
 * state. Each comment row shows the commenter's avatar, nickname and time, the URL-decoded comment
 * text, an image, and the title of the guide or diary that was commented on. getItemCount adds the
 * footer slot only when the list is non-empty, and getItemViewType treats the last position as the
 * footer. All binding happens in the payloads overload of onBindViewHolder; the plain overload is
 * left empty. refreshData and changeLoadStatus both store the footer state and redraw every row
 * through notifyDataSetChanged. Tapping a live entry opens its detail screen, and a long press
 * hands the row position to the registered callback.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommentsArticleBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class CommentsArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_ITEM = 0;     //列表项
    private static final int TYPE_FOOTER = 1;   //显示加载更多
    private AlertDialog alertDialog;
    private OnItemClickCallBack mOnItemClickCallBack;

    /**
     * Footer states stored in load_status; any other value hits the default case, so a recycled
     * footer keeps whatever text it last showed.
     */
    private static final int PULLUP_LOAD_MORE = 0;  //上拉加载更多
    private static final int LOADING_MORE = 1;  //正在加载中

    private static final int LOADED_ALL_MODE = 2;   //加载完成
    /**
     * Starts in the pull-up state and changes only through changeLoadStatus or refreshData.
     */
    private int load_status = 0;

    private LayoutInflater mInflater;
    private List<CommentsArticleBean.DataBean.DataListBean> mDatas;
    private Context mContext;
    private Activity mActivity;

    /**
     * The list is kept by reference, so later edits the caller makes to it are shown after the
     * next notify call; the inflater is built once from the given context.
     */
    public CommentsArticleAdapter(Activity activity, Context context, List<CommentsArticleBean.DataBean.DataListBean> tabData){
        this.mActivity = activity;
        this.mContext = context;
        this.mDatas = tabData;
        mInflater = LayoutInflater.from(mContext);
    }
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 comments getItemCount is 4, so position 3 is the footer and positions 0
        // to 2 are comments; with a null or empty list the count is 0 and no position is ever
        // asked for.
        boolean isFooter = (position + 1) == getItemCount();
        if(isFooter){
            return TYPE_FOOTER;
        }else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for an unknown view type, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType){
            case TYPE_ITEM://列表项
                view = mInflater.inflate(R.layout.item_msg_interact,parent,false);
                holder = new ItemViewHolder(view);
                break;
            case TYPE_FOOTER://显示加载更多
                view = mInflater.inflate(R.layout.footer_item_card_loadmore,parent,false);
                final FooterViewHolder footerViewHolder = new FooterViewHolder(view);
                holder = footerViewHolder;
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The default payloads implementation forwards to the two-argument overload, which is
        // empty here, so all real work follows below.
        super.onBindViewHolder(holder, position, payloads);
        int viewType = getItemViewType(position);
        switch (viewType){
            case TYPE_ITEM:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // The footer occupies the last position, so position here is always below
                // mDatas.size().
                CommentsArticleBean.DataBean.DataListBean dataListBean = mDatas.get(position);
                if(dataListBean!=null){
                    try {
                        // Avatar load failures fall back to the square placeholder; an exception
                        // thrown while building the request is printed so the rest of the row
                        // still binds.
                        GlideApp.with(mContext)
                                .load(dataListBean.getLogo())
                                .placeholder(R.drawable.placeholder_1_1)
                                .error(R.drawable.placeholder_1_1)
                                .into(itemViewHolder.head);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    String nickname = dataListBean.getNickname();
                    // Each text is cleared before it is set because holders are recycled; without
                    // this, a row with a null or empty nickname would show the previous row's
                    // name.
                    itemViewHolder.name.setText("");
                    if (nickname != null && !nickname.isEmpty()) {
                        itemViewHolder.name.setText(nickname);
                    }
                    String com_time = dataListBean.getCom_time();
                    itemViewHolder.time.setText("");
                    if (com_time != null && !com_time.isEmpty()) {
                        itemViewHolder.time.setText(com_time);
                    }
                    String com_content = dataListBean.getCom_content();
                    itemViewHolder.msg.setText("");
                    if (com_content != null && !com_content.isEmpty()) {
                        // Comment text is stored URL-encoded and is decoded by EncodeTool before
                        // display.
                        String msg = EncodeTool.urlDecode(com_content);
                        itemViewHolder.msg.setText(msg);
                    }

                    String img = dataListBean.getImg();
                    try {
                        // Attachment image uses the GlidePlaceholder drawable for both loading and
                        // error, and is drawn with rounded corners of radius 6.
                        GlideApp.with(mContext)
                                .load(img)
                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder())
                                .transform(new GlideRoundTransform(mContext, 6))
                                .into(itemViewHolder.img);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

//                is_dele 是否删除【0-正常；1-已删除】 否 str
                    String is_dele = dataListBean.getIs_dele();
                    // Title and both listeners are reset on every bind so a recycled row never
                    // keeps another row's target; if is_dele is null or empty, the row ends with
                    // an empty title and no listeners.
                    itemViewHolder.title.setText("");
                    itemViewHolder.item.setOnClickListener(null);
                    itemViewHolder.item.setOnLongClickListener(null);
                    if(is_dele!=null&&!is_dele.isEmpty()){
                        // Only "0" counts as live; any other non-empty value takes the deleted
                        // branch.
                        if("0".equals(is_dele)){
                            String content = dataListBean.getContent();
                            if (content != null && !content.isEmpty()) {
                                String title = EncodeTool.urlDecode(content);
                                itemViewHolder.title.setText(title);
                            }

                            String did = dataListBean.getDid();
                            // A click target is attached only when did is non-empty; the listener
                            // captures this bind's did.
                            if(did!=null&&!did.isEmpty()){
//                type 是否类型【0-攻略；1-日记】 否 str
                                String type = dataListBean.getType();
                                if(type!=null&&!type.isEmpty()){
                                    // Type "0" opens ArticleDetailsActivity with did; any other
                                    // non-empty type opens DiaryDetailsActivity with did and a
                                    // type extra; a null or empty type leaves the row without a
                                    // click.
                                    if("0".equals(type)){
                                        itemViewHolder.item.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Reports the click to the VdsAgent analytics hook
                                                // before navigating.
                                                VdsAgent.onClick(this, v);
                                                Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                                                intent.putExtra("did",did);
                                                mContext.startActivity(intent);
                                            }
                                        });
                                    }else {
                                        itemViewHolder.item.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                                                intent.putExtra("type", "CommunityDiaryFragment");
                                                intent.putExtra("did",did);
                                                mContext.startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            }
                        }else {
//                type 是否类型【0-攻略；1-日记】 否 str
                            String type = dataListBean.getType();
                            if(type!=null&&!type.isEmpty()){
                                if("0".equals(type)){
                                    // For a deleted entry the title becomes a deleted-guide notice
                                    // for type "0" and a deleted-diary notice for any other type;
                                    // a null or empty type leaves the title blank.
                                    itemViewHolder.title.setText("此攻略已被删除");
                                }else{
                                    itemViewHolder.title.setText("此日记已被删除");
                                }
                            }
                            itemViewHolder.item.setOnClickListener(null);
                        }
                        // Attached for both live and deleted rows once is_dele is non-empty. It
                        // returns true, consuming the press so no click follows. The reported
                        // position is the one captured at bind time, and every data change goes
                        // through notifyDataSetChanged, which rebinds all rows.
                        itemViewHolder.item.setOnLongClickListener(new View.OnLongClickListener(){
                            @Override
                            public boolean onLongClick(View v) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v,position);
                                }
                                return true;
                            }
                        });
                    }

                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Each state sets both the text and the spinner visibility, so a recycled footer
                // never shows a stale spinner; the VdsAgent call mirrors each visibility change
                // for the analytics hook.
                switch (load_status) {
                    case PULLUP_LOAD_MORE://上拉加载更多
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility((View) footerViewHolder.mProgressBar, View.INVISIBLE);
                        break;
                    case LOADING_MORE://正在加载中
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) footerViewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE://加载完成
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility((View) footerViewHolder.mProgressBar, View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A non-empty list gets one extra slot for the footer; an empty list shows nothing at all,
        // not even the footer.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size()+1;
        }
        return 0;
    }
    /**
     * Replaces the list reference (null is allowed and yields a count of 0), then redraws through
     * changeLoadStatus.
     */
    public void refreshData(List<CommentsArticleBean.DataBean.DataListBean> datas,int status) {
        this.mDatas=datas;
        changeLoadStatus(status);
    }
    /**
     * 修改上拉加载更多的状态
     * @param status
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        // Rebinds every visible row, not just the footer, so list changes and the new state appear
        // together.
        notifyDataSetChanged();
    }

    // 绑定在带 payloads 的重载中完成
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Looks up the row's views once by id so binding does not search the layout again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView head;
        private TextView name;
        private TextView time;
        private TextView msg;
        private ImageView img;
        private TextView title;
        /**
         * Click and long-press listeners are set on this container, not on the whole item view.
         */
        private RelativeLayout item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            head = (CircleImageView) itemView.findViewById(R.id.iv_interact_UNhead);
            name = (TextView) itemView.findViewById(R.id.tv_interact_UNname);
            time = (TextView) itemView.findViewById(R.id.tv_interact_UNtime);
            msg = (TextView) itemView.findViewById(R.id.tv_interact_UNmsg);
            img = (ImageView) itemView.findViewById(R.id.iv_interact_img);
            title = (TextView) itemView.findViewById(R.id.tv_interact_info_content);
            item = (RelativeLayout) itemView.findViewById(R.id.rl_interact_item);
        }
    }
    /**
     * Holds the footer's text and spinner, which are switched by load_status.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder{
        private TextView mFooterTv;
        private ProgressBar mProgressBar;
        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Receives the long-pressed view and its adapter position.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
