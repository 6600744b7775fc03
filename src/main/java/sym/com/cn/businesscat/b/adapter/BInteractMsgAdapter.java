/*
 * Shows diary-publish messages in a RecyclerView, followed by one extra footer row that reports
 * the paging state. getItemCount adds one to the list size, getItemViewType marks the last
 * position as the footer, and the payload overload of onBindViewHolder fills either a message row
 * or the footer from load_status. The owner calls changeLoadStatus to switch the footer's text and
 * spinner. When messages sit above the footer, only the footer is redrawn.
 */
package sym.com.cn.businesscat.b.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.BInteractMsgBean;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;

public class BInteractMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so row count and contents follow this list; the caller must notify the
     * adapter after changing it.
     */
    private List<BInteractMsgBean.InteractMsgEntity> mDatas;
    private LayoutInflater mInflater;
    /**
     * Footer state, one of PULLUP_LOAD_MODE, LOADING_MODE or LOADED_ALL_MODE. It starts at 0,
     * which shows the pull-up prompt.
     */
    private int load_status = 0;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;

    /**
     * 上拉加载
     */
    private static final int PULLUP_LOAD_MODE=0;
    /**
     * 正在加载中
     */
    private static final int LOADING_MODE=1;
    /**
     * 加载完毕
     */
    private static final int LOADED_ALL_MODE=2;



    public BInteractMsgAdapter(Context context, List<BInteractMsgBean.InteractMsgEntity> data) {
        this.mContext = context;
        this.mDatas = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 messages getItemCount is 4, so position 3 is the footer and positions 0
        // to 2 are messages. With an empty list, position 0 is the footer.
        boolean isFooter = position + 1 == getItemCount();

        //最后一个为footer，其余为普通item
        if (isFooter) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        //通过LayoutInflater的inflate()方法加载RecyclerView的Item布局
        //参数1：item的布局
        //参数2：item的父控件
        //参数3：是否把item挂载到父控件上
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_b_interact_msg_frag, parent, false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(view);
        }

        return null;
    }

    /**
     * Left empty because the three-argument overload below is overridden, so RecyclerView sends
     * every bind there instead.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // The payload list, such as the marker sent by changeLoadStatus, is not inspected: every
        // bind redraws the whole row.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;
                // A status outside the three modes matches no case and leaves the footer as it was
                // last drawn.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        // Each visibility change is also reported to the GrowingIO VdsAgent, right
                        // after the plain setVisibility call.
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
                break;
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                // Here position is always below mDatas.size(), since the last position was handled
                // by the footer case. A null entry skips all binding, so a recycled row keeps what
                // it showed before.
                BInteractMsgBean.InteractMsgEntity entity = mDatas.get(position);
                if (entity != null) {
                    //头像
                    String logo = entity.getLogo();
                    // One option set serves both images: no fade, the decoded resource is cached
                    // on disk, and the same placeholder drawable is shown while loading and on
                    // failure.
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder());
                    // An exception while starting the load is only printed, and binding continues
                    // with the text fields.
                    try {
                        Glide.with(mContext).load(logo)
                                .apply(options).into(itemViewHolder.ivAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //昵称
                    String nickname = entity.getNickname();
                    if (nickname != null && !nickname.isEmpty()) {
                        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY needs API 24 (N);
                        // older devices use the one-argument form. The nickname is followed by the
                        // ' 发布了日记' suffix in grey #999999.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            itemViewHolder.tvNickName.setText(Html.fromHtml(nickname + "<nobr><font color=#999999> 发布了日记</nobr>", Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            itemViewHolder.tvNickName.setText(Html.fromHtml(nickname + "<nobr><font color=#999999> 发布了日记</nobr>"));
                        }
                    } else {
                        itemViewHolder.tvNickName.setText("");
                    }

                    //发布时间
                    String publish_time = entity.getPublish_time();
                    if (publish_time != null && !publish_time.isEmpty()) {
                        itemViewHolder.tvDateTime.setText(publish_time);
                    } else {
                        itemViewHolder.tvDateTime.setText("");
                    }

                    //缩略图
                    String img = entity.getImg();
                    try {
                        Glide.with(mContext).load(img).apply(options).into(itemViewHolder.ivThumb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //日记内容
                    String content = entity.getContent();
                    if (content != null && !content.isEmpty()) {
                        // Content arrives URL-encoded, so it is decoded with EncodeTool.urlDecode
                        // and then trimmed before display.
                        content = EncodeTool.urlDecode(content);
                        itemViewHolder.tvContent.setText(content.trim());
                    } else {
                        itemViewHolder.tvContent.setText("");
                    }
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            // One more than the data, for the footer. A null list gives 0 rows, so not even the
            // footer shows.
            return mDatas.size() + 1;
        }
        return 0;
    }

    /*
     * 对Item进行布局的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private TextView tvNickName;
        private TextView tvDateTime;
        private ImageView ivThumb;
        private TextView tvContent;


        public ItemViewHolder(View view) {
            super(view);
            ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar_item_b_interact_msg);
            tvNickName = (TextView) view.findViewById(R.id.tv_nick_item_b_interact_msg);
            tvDateTime = (TextView) view.findViewById(R.id.tv_date_item_b_interact_msg);
            ivThumb = (ImageView) view.findViewById(R.id.iv_thumb_item_b_interact_msg);
            tvContent = (TextView) view.findViewById(R.id.tv_content_item_b_interact_msg);

        }

    }

    /*
    * 对Footer进行布局的ViewHolder
    * */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;

        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_footer_multi_item);
            // Paints the footer container with R.color.background, reading the colour through the
            // outer adapter's mContext.
            view.findViewById(R.id.ll_container_footer_multi_item).setBackgroundColor(ContextCompat.getColor(mContext,R.color.background));
        }
    }


    /*
    * 显示 列表底部布局
    * */
    public void changeLoadStatus(int status) {
        // The state is stored before notifying so that the rebind reads the new value.
        this.load_status = status;
        L.e( "notifyItemChanged之前"+getItemCount());
        //过滤掉首次刷新时
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");   //只改变显示的footer
            L.e("notifyItemChanged之后"+getItemCount());
        } else {
            notifyDataSetChanged();
        }
    }
}
