/*
 * Feeds a RecyclerView with interaction messages, one row per list entry and no footer. Each bind
 * loads the sender's avatar and the message image through Glide with placeholders, then fills in
 * the name, the URL-decoded content and the time. It also sets a click listener that opens
 * FindCommentActivity with the message's did. Fields that are null or empty are skipped, not
 * cleared.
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
 *互动消息的Adaper
 */
public class InteractNewMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<IntreactMessageBean.MessageEntity> mDatas;
    /**
     * Reassigned on each bind that has an image. The avatar load uses a separate local variable of
     * the same name.
     */
    private RequestOptions myOptions;
    private static final int TYPE_ITEM = 5;

    public InteractNewMessageAdapter(Context context, List<IntreactMessageBean.MessageEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    //创建ViewHolder的过程
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = mInflater.inflate(R.layout.item_msg_interact, parent, false);
        return new ItemViewHolder(itemView);
    }

    //绑定数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        if (position == (mDatas.size() - 1)) {
            itemViewHolder.mLine.setVisibility(View.GONE);
        }
        final IntreactMessageBean.MessageEntity messageEntity = mDatas.get(position);
        if (messageEntity != null) {
            //消息的来源头像存在，则设置
            String from_logo = messageEntity.getFrom_logo();
            if (from_logo != null && !from_logo.isEmpty()) {
                // The avatar shows mine_message_head_loading while it loads and when the load
                // fails. A missing logo leaves the view as it was.
                RequestOptions myOptions = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.mine_message_head_loading)
                        .error(R.drawable.mine_message_head_loading);
                Glide.with(mContext).load(from_logo).apply(myOptions).into(itemViewHolder.mUnHead);
            }
            //消息的内容图片（圆角）
            String img = messageEntity.getImg();
            if (img != null && !img.isEmpty()) {
                // Center-crop with rounded corners from GlideRoundTransform(mContext, 4).
                // mine_message_placeceholder serves as both the placeholder and the error image.
                myOptions = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.mine_message_placeceholder)
                        .error(R.drawable.mine_message_placeceholder)
                        .transform(new GlideRoundTransform(mContext, 4));
                Glide.with(mContext).load(img).apply(myOptions).into(itemViewHolder.mMsgImg);
            }
            //消息的来源名称，为空不设置
            String from_name = messageEntity.getFrom_name();
            if (from_name != null && !from_name.isEmpty()) {
                itemViewHolder.mUnName.setText(from_name);
            }
            //消息的内容，进行url解码显示
            String contentStr = messageEntity.getContent();
            // The content is URL-decoded. A null or empty result leaves the text view as it was.
            String content = EncodeTool.urlDecode(contentStr);
            if (content != null && !content.isEmpty()) {
                itemViewHolder.mMsgContent.setText(content);
            }
            //消息的发表时间，为空不设置
            String time = messageEntity.getTime();
            if (time != null && !time.isEmpty()) {
                itemViewHolder.mMsgTime.setText(time);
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
    }

    //获取Item的类型
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so the recycle pool only hands
        // a holder back for the same position. onCreateViewHolder ignores the type and always
        // builds the message layout.
        return position;
    }

    //获取Item的数量
    @Override
    public int getItemCount() {
        // Reads mDatas directly, so the list given to the constructor must not be null.
        return mDatas.size();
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

}
