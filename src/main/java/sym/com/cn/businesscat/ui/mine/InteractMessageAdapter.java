/*
 * Feeds a RecyclerView with interaction messages plus one trailing footer row that shows the
 * paging state. getItemCount adds one row to the message count, and getItemViewType marks the last
 * position as the footer. onCreateViewHolder and onBindViewHolder then choose the item or footer
 * layout by that type. The caller replaces the list and footer state through refreshData, or only
 * the state through changeLoadStatus; both call notifyDataSetChanged. Tapping a message opens
 * FindCommentActivity with that message's did.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.IntreactMessageBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.find.FindCommentActivity;
import sym.com.cn.businesscat.utils.EncodeTool;

/*
 *互动消息的Adaper--Recycle--为了多布局上拉加载
 */
public class InteractMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three footer states. load_status holds the current one and starts as PULLUP_LOAD_MODE,
     * which shows the pull-up hint.
     */
    private static final int PULLUP_LOAD_MODE = 0;//上拉加载
    private static final int LOADING_MODE = 1;//正在加载
    private static final int LOADED_ALL_MODE = 2;//已经全部加载完成
    private int load_status = PULLUP_LOAD_MODE;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<IntreactMessageBean.MessageEntity> mDatas;
    private RequestOptions myOptions;

    /**
     * TYPE_FOOTER and LOADED_ALL_MODE share the value 2, but they are compared in separate
     * switches, so the two never mix.
     */
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 5;

    public InteractMessageAdapter(Context context, List<IntreactMessageBean.MessageEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    //创建ViewHolder的过程
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_ITEM or TYPE_FOOTER, so one of the two cases applies
        // to every row.
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType) {
            case TYPE_ITEM:
                itemView = mInflater.inflate(R.layout.item_msg_interact, parent, false);
                holder = new ItemViewHolder(itemView);
                break;
            case TYPE_FOOTER:
                itemView = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                holder = new FooterViewHolder(itemView);
                break;
        }
        return holder;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The footer is the last position. With 3 messages getItemCount is 4: positions 0 to 2
        // bind messages and position 3 binds the footer. So mDatas.get below is never reached for
        // the footer.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // The divider is hidden only on the last message row. The else branch restores it,
                // because a recycled holder may still carry GONE from an earlier last row.
                if (position == (mDatas.size() - 1)) {
                    itemViewHolder.mLine.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mLine.setVisibility(View.VISIBLE);
                }
                final IntreactMessageBean.MessageEntity messageEntity = mDatas.get(position);
                if (messageEntity != null) {
                    //消息的来源头像存在，则设置
                    String from_logo = messageEntity.getFrom_logo();
                    // Each field is either set or cleared, because a recycled holder still shows
                    // the previous message. Glide's clear also cancels a pending load into that
                    // view.
                    if (from_logo != null && !from_logo.isEmpty()) {
                        Glide.with(mContext).load(from_logo).into(itemViewHolder.mUnHead);
                    } else {
                        Glide.with(mContext).clear(itemViewHolder.mUnHead);
                    }
                    //消息的内容图片（圆角）
                    String img = messageEntity.getImg();
                    if (img != null && !img.isEmpty()) {
                        // Center-crops the image and rounds it with GlideRoundTransform, built
                        // with the context and 4. The options are rebuilt on every bind that has
                        // an image.
                        myOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(mContext, 4));
                        Glide.with(mContext).load(img).apply(myOptions).into(itemViewHolder.mMsgImg);
                    } else {
                        Glide.with(mContext).clear(itemViewHolder.mMsgImg);
                    }
                    //消息的来源名称，为空则清空
                    String from_name = messageEntity.getFrom_name();
                    if (from_name != null && !from_name.isEmpty()) {
                        itemViewHolder.mUnName.setText(from_name);
                    } else {
                        itemViewHolder.mUnName.setText("");
                    }
                    //消息的内容，进行url解码显示
                    String contentStr = messageEntity.getContent();
                    // Content arrives URL-encoded and is decoded before display. A null or empty
                    // decode result blanks the text.
                    String content = EncodeTool.urlDecode(contentStr);
                    if (content != null && !content.isEmpty()) {
                        itemViewHolder.mMsgContent.setText(content);
                    } else {
                        itemViewHolder.mMsgContent.setText("");
                    }
                    //消息的发表时间，为空则清空
                    String time = messageEntity.getTime();
                    if (time != null && !time.isEmpty()) {
                        itemViewHolder.mMsgTime.setText(time);
                    } else {
                        itemViewHolder.mMsgTime.setText("");
                    }
                    //获取点击进入的帖子的did
                    final String did = messageEntity.getDid();
                    //点击的整个帖子区域的监听
                    itemViewHolder.mRlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, FindCommentActivity.class);
                            intent.putExtra("did", did);
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Only LOADING_MODE makes the progress bar visible. The other states keep it
                // INVISIBLE, which still reserves its space, so the footer height stays the same.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                }
                break;
        }
    }

    //获取Item的类型
    @Override
    public int getItemViewType(int position) {
        boolean isLastPosition = (position + 1) == getItemCount();
        return isLastPosition ? TYPE_FOOTER : TYPE_ITEM;
    }

    //获取Item的数量
    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so no footer appears until at least one message
        // exists. Otherwise the count is the number of messages plus one footer row.
        if (mDatas != null && mDatas.size() > 0) {
            if (mDatas != null) {
                return mDatas.size() + 1;
            }
            return mDatas.size() + 1 + 1;
        }
        return 0;
    }

    //上拉加载，刷新添加进来的新数据
    public void refreshData(List<IntreactMessageBean.MessageEntity> datas, int load_status_mode) {
        // Stores the given list reference; changeLoadStatus then sets the state and rebinds every
        // row.
        this.mDatas = datas;
        changeLoadStatus(load_status_mode);
    }

    //修改当前刷新和加载的状态
    public void changeLoadStatus(int loadStatusMode) {
        load_status = loadStatusMode;
        notifyDataSetChanged();
    }

    //自定义Item的内容
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mUnHead;
        private ImageView mMsgImg;
        private TextView mUnName;
        private TextView mMsgContent;
        private TextView mMsgTime;
        private View mLine;
        private RelativeLayout mRlItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mUnHead = itemView.findViewById(R.id.iv_interact_UNhead);
            mMsgImg = itemView.findViewById(R.id.iv_interact_img);
            mUnName = itemView.findViewById(R.id.tv_interact_UNname);
            mMsgContent = itemView.findViewById(R.id.tv_interact_UNmsg);
            mMsgTime = itemView.findViewById(R.id.tv_interact_UNtime);
            mLine = itemView.findViewById(R.id.interact_msg_line);
            mRlItem = itemView.findViewById(R.id.rl_interact_item);
        }
    }

    //自定义Footer的内容(是否加载，加载状态)
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

}
