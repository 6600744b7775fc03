/*
 * Lists interaction messages, each a comment or a reply tied to a diary, with one RecyclerView row
 * per entry. Binding URL-decodes the diary and message text, loads the sender avatar and an
 * optional rounded picture with Glide, and sets the name, time and message kind. Tapping a row
 * starts DiaryDetailsActivity with that entry's diary id. Every position reports its own view
 * type, so a holder is reused only at the position it was created for.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.IntreactMessageBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class InteractNewMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<IntreactMessageBean.MessageEntity> mDatas;
    private static final int TYPE_ITEM = 5;
    /**
     * Rebuilt on every bind that has a picture and applied straight away, so it carries no state
     * from one row to the next.
     */
    private RequestOptions myOptions;

    public InteractNewMessageAdapter(Context context, List<IntreactMessageBean.MessageEntity> data) {
        mContext = context;
        mDatas = data;
        mInflater = LayoutInflater.from(mContext);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        view = mInflater.inflate(R.layout.item_msg_interact, parent, false);
        // viewType is ignored: every row uses the same layout, even though each position has its
        // own type.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        final IntreactMessageBean.MessageEntity entity = mDatas.get(position);
        if (null != entity) {
            //日记内容
            String intro = entity.getDiary_content();
            // Null or empty text leaves the view showing whatever it showed before. Otherwise the
            // text is URL-decoded through EncodeTool before display.
            if (null != intro && !intro.isEmpty()) {
                String decode = EncodeTool.urlDecode(intro);
                holder.mDiaryContent.setText(decode);
            }

            int type = entity.getType();//消息类型 1-评论 2-回复
            // Type 1 shows "commented on you" and type 2 shows "replied to you"; any other value
            // leaves the label as it was.
            if (type == 1) {
                holder.mMsgType.setText("评论了你");
            } else if (type == 2) {
                holder.mMsgType.setText("回复了你");
            }

            //发件人头像
            String from_logo = entity.getFrom_logo();
            // The avatar shows the square placeholder both while loading and on error. Exceptions
            // from building the request are printed and skipped.
            try {
                GlideApp.with(mContext).load(from_logo)
                        .placeholder(R.drawable.placeholder_1_1)
                        .error(R.drawable.placeholder_1_1)
                        .into(holder.mUnHead);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //图片
            String img = entity.getImg();
            // The picture loads only when a URL is present, using a placeholder from
            // GlidePlaceholder and a GlideRoundTransform built with 4.
            if (null != img && !img.isEmpty()) {
                myOptions = new RequestOptions()
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mContext, 4));

                Glide.with(mContext).load(img).apply(myOptions).into(holder.mMsgImg);
            }

            //发件人昵称
            String from_name = entity.getFrom_name();
            if (null != from_name && !from_name.isEmpty()) {
                holder.mUnName.setText(from_name);
            }

            //发件人内容
            String content = entity.getContent();
            // The message text goes through the same URL decoding as the diary text.
            if (null != content && !content.isEmpty()) {
                String decode = EncodeTool.urlDecode(content);
                holder.mMsgContent.setText(decode);
            }

            //时间
            String time = entity.getTime();
            if (null != time && !time.isEmpty()) {
                holder.mMsgTime.setText(time);
            }

            //日记id
            final String did = entity.getDid();
            // The listener captures the final local did, so it opens the diary of the entry bound
            // here.
            holder.mRlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The extras are the fixed string "CommunityDiaryFragment" under type and the
                    // diary id under did. The activity is started from the constructor's context.
                    Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                    intent.putExtra("type", "CommunityDiaryFragment");
                    intent.putExtra("did", did);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return (mDatas != null && mDatas.size() > 0) ? mDatas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own type. RecyclerView then pools recycled
        // holders by position, so a holder is only rebound at the position it was created for.
        return position;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mUnHead;
        private ImageView mMsgImg;
        private TextView mUnName;
        private TextView mMsgContent;
        private TextView mMsgTime;
        private RelativeLayout mRlItem;
        private TextView mMsgType;
        private TextView mDiaryContent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mUnHead = (CircleImageView) itemView.findViewById(R.id.iv_interact_UNhead);
            mMsgImg = (ImageView) itemView.findViewById(R.id.iv_interact_img);
            mUnName = (TextView) itemView.findViewById(R.id.tv_interact_UNname);
            mMsgContent = (TextView) itemView.findViewById(R.id.tv_interact_UNmsg);
            mMsgTime = (TextView) itemView.findViewById(R.id.tv_interact_UNtime);
            mRlItem = (RelativeLayout) itemView.findViewById(R.id.rl_interact_item);
            mMsgType = (TextView) itemView.findViewById(R.id.tv_interact_type);
            mDiaryContent = (TextView) itemView.findViewById(R.id.tv_interact_info_content);
        }
    }

}
