/*
 * Feeds a RecyclerView with product comments followed by one footer row that shows the paging
 * state. getItemCount adds one slot to the comment list and getItemViewType marks the last slot as
 * the footer, so onBindViewHolder can index mCommentData directly for every other position. Each
 * comment row draws a five-star rating, the nickname, location text, decoded comment text, an
 * optional picture grid that opens a gallery, and an optional merchant reply. The hosting screen
 * sets the footer mode through changeLoadStatus and sets the fold count, resource id and content
 * type through the setters.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ImagePictureBean;
import sym.com.cn.businesscat.bean.ProductCommentBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.NonScrollGridView;
import sym.com.cn.businesscat.ui.activity.CommentListActivity;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ProductCommentBean.DataBean> mCommentData;
    private OnCommentListener onCommentListener;
    /**
     * Holds the current footer state, one of the four mode constants below. It starts as
     * ready-to-pull-up and is changed only by changeLoadStatus.
     */
    private int load_status = PULLUP_LOAD_MODE;
    private static final int PULLUP_LOAD_MODE = 0;//上拉加载更多
    private static final int LOADING_MODE = 1;//加载中...
    private static final int LOADED_ALL_MODE = 2;//加载完毕
    private static final int LOADED_MODE_NULL = 3;//加载无数据
    /**
     * View types are separate from the load modes, and onCreateViewHolder handles only these two.
     */
    private static final int TYPE_FOOTER = 5;//底部
    private static final int TYPE_ITEM = 4; //item页构造
    /**
     * Holds the count of folded comments shown in the footer once there is no more data. It is
     * compared as text, so null, empty and "0" all hide the fold link.
     */
    private String null_num;
    /**
     * This id is passed to CommentListActivity when the fold link is tapped. Null, empty or "0"
     * make the tap do nothing.
     */
    private String resource_id;
    /**
     * Only the value "1" lets the fold link appear.
     */
    private String content_type;

    public CommentAdapter(Context mContext, List<ProductCommentBean.DataBean> commentData, OnCommentListener onCommentListener) {
        this.mContext = mContext;
        this.mCommentData = commentData;
        this.onCommentListener = onCommentListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Item rows are bound by ButterKnife in ViewHolder, while the footer looks up its views by
        // hand in FooterViewHolder.
        switch (viewType) {
            case TYPE_ITEM:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_layout, parent, false);
                holder = new ViewHolder(view);
                break;
            case TYPE_FOOTER:
                View footView = LayoutInflater.from(mContext).inflate(R.layout.footer_item_comment_loadmore, parent, false);
                holder = new FooterViewHolder(footView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position equals mCommentData.size(), so every TYPE_ITEM position is a valid
        // index into the list.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                final ProductCommentBean.DataBean dataBean = mCommentData.get(position);
                if (holder instanceof ViewHolder) {
                    ViewHolder viewHolder = (ViewHolder) holder;

                    // Rows are recycled, so the old stars are removed before five new ones are
                    // added. Without this, stars would pile up on each rebind.
                    viewHolder.mLinearStar.removeAllViews();
                    for (int i = 1; i <= 5; i++) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setPadding(5, 0, 0, 0);
                        // Star i is filled when i is at most the goods rank. A rank of 3 gives
                        // filled stars 1 to 3 and empty stars 4 and 5. A rank of 0 or less gives
                        // five empty stars, and 5 or more gives five filled.
                        if (i <= dataBean.getGoods_rank()) {
                            imageView.setImageResource(R.drawable.comment_star);
                        } else {
                            imageView.setImageResource(R.drawable.comment_un_star);
                        }
                        viewHolder.mLinearStar.addView(imageView);
                    }


                    viewHolder.mTvNickName.setText(dataBean.getNickname());
                    MyTextViewUtils.setCommonText(viewHolder.mTvDate, dataBean.getProvince_str(), "");
                    // Null or empty content shows the placeholder view in place of the text view.
                    if (TextUtils.isEmpty(dataBean.getContent())) {
                        viewHolder.mPlaceholderView.setVisibility(View.VISIBLE);
                        viewHolder.mTvCommentContent.setVisibility(View.GONE);
                    } else {
                        viewHolder.mPlaceholderView.setVisibility(View.GONE);
                        viewHolder.mTvCommentContent.setVisibility(View.VISIBLE);
                        viewHolder.mTvCommentContent.setText(EncodeTool.urlDecode(dataBean.getContent()));
                    }

                    // Loads the avatar with a colour placeholder and a circular crop. The catch
                    // covers a Resources.NotFoundException thrown by getDrawable while the options
                    // are built.
                    try {
                        //网络图片圆角加载
                        Glide.with(mContext)
                                .load(dataBean.getLogo())
                                .apply(new RequestOptions().placeholder(mContext.getResources().getDrawable(R.drawable.placeholder_color)).optionalTransform(new GlideRoundTransform(mContext, 4)).circleCrop())
                                .into(viewHolder.mImgHeadPicture);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                    List<String> pictures = dataBean.getImg();
                    // The outer picture container and the grid below are toggled on the same
                    // condition, so both are hidden when a comment has no pictures.
                    if (pictures.size() > 0) {
                        viewHolder.mRelaPicture.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mRelaPicture.setVisibility(View.GONE);
                    }

                    if (pictures.size() == 0) {
                        viewHolder.mGridPicture.setVisibility(View.GONE);
                    } else {
                        viewHolder.mGridPicture.setVisibility(View.VISIBLE);
                        // One or two pictures use two columns, and three or more use three. For
                        // example, 4 pictures fill a three-column first row plus one cell of the
                        // second row.
                        if (pictures.size() > 2) {
                            viewHolder.mGridPicture.setNumColumns(3);
                        } else {
                            viewHolder.mGridPicture.setNumColumns(2);
                        }
                        // Paths are wrapped in ImagePictureBean and a fresh adapter is set on each
                        // bind, so a recycled row never keeps another comment's pictures.
                        List<ImagePictureBean> list = new ArrayList<>();
                        for (String bean : pictures) {
                            list.add(new ImagePictureBean().setImagePath(bean));
                        }
                        ProductCommentPictureAdapter photoAdapter = new ProductCommentPictureAdapter(mContext, list);
                        viewHolder.mGridPicture.setAdapter(photoAdapter);
                        viewHolder.mGridPicture.setFocusable(false);
                        // The click copies this comment's picture URLs into an ArrayList, as
                        // putStringArrayListExtra requires. It sends the tapped cell index as
                        // "position" so the gallery opens at that picture.
                        viewHolder.mGridPicture.setOnItemClickListener((parent, view, position1, id) -> {
                            ArrayList<String> imgUrls = new ArrayList<>(dataBean.getImg());
                            Intent intent = new Intent(mContext, PictureGalleryAct.class);
                            intent.putExtra("position", position1);
                            intent.putStringArrayListExtra("imgUrls", imgUrls);
                            mContext.startActivity(intent);
                        });
                    }

                    // The merchant reply block shows only when a reply exists, and its text is
                    // URL-decoded the same way as the comment content.
                    String replyComment = dataBean.getReply_comment();
                    if(!TextUtils.isEmpty(replyComment)){
                        viewHolder.mTvReplyContent.setText(EncodeTool.urlDecode(replyComment));
                        viewHolder.mRelaMerchantReply.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.mRelaMerchantReply.setVisibility(View.GONE);
                    }
                }
                break;

            case TYPE_FOOTER:
                // Footer positions always receive a FooterViewHolder from onCreateViewHolder, so
                // this cast holds.
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Each known mode sets the fold link, status text and progress bar together, so a
                // recycled footer keeps nothing from an earlier mode. Any other value leaves the
                // footer as last drawn.
                switch (load_status) {
                    case PULLUP_LOAD_MODE://准备加载
                        footerViewHolder.mFooterTvFold.setVisibility(View.GONE);
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MODE://正在加载
                        footerViewHolder.mFooterTvFold.setVisibility(View.GONE);
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE://加载完毕
                        footerViewHolder.mFooterTvFold.setVisibility(View.GONE);
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADED_MODE_NULL://加载无数据
                        // Logs the fold inputs just before they decide whether the fold link
                        // shows.
                        L.e("null_num:" + null_num + " - resource_id:" + resource_id);

                        // The fold link shows only when the content type is "1" and null_num is
                        // non-empty and not "0". For example, null_num "3" with type "1" shows the
                        // folded count of 3, while null_num "0" hides the link.
                        if ("1".equals(content_type) && null_num != null && !null_num.isEmpty() && !"0".equals(null_num)) {
                            footerViewHolder.mFooterTvFold.setVisibility(View.VISIBLE);
                            footerViewHolder.mFooterTvFold.setText("已折叠" + null_num + "条对您参考帮助不大的评价");
                            footerViewHolder.mFooterTvFold.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // resource_id is read at tap time, not at bind time, so a
                                    // later setResourceId takes effect without rebinding.
                                    if (resource_id != null
                                            && !resource_id.isEmpty()
                                            && !"0".equals(resource_id)) {
                                        Intent mIntent = new Intent(mContext, CommentListActivity.class);
                                        mIntent.putExtra("ProductId", resource_id);
                                        mIntent.putExtra("ContentType", "2");
                                        mContext.startActivity(mIntent);
                                    }
                                }
                            });
                        } else {
                            footerViewHolder.mFooterTvFold.setVisibility(View.GONE);
                        }

                        // As in LOADED_ALL_MODE, the text and the hidden spinner show that paging
                        // has ended; only the fold link differs.
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * 更新底部加载状态，并刷新底部item
     *
     * @param load_status
     */
    public void changeLoadStatus(int load_status) {
        // The footer reads this value in onBindViewHolder, so it must be stored before the notify
        // below.
        this.load_status = load_status;
        // A count above 1 means at least one comment exists, so only the footer at the last
        // position is redrawn. For example, 10 comments give a count of 11 and refresh position
        // 10. With a footer-only count of 1, or 0 for a null list, the whole set is refreshed. The
        // payload is ignored here because only the two-argument bind is overridden, so the footer
        // is fully rebound.
        if (getItemCount() > 1) {
            //只在初始加载时刷新全部item,其他操作时只更新加载更多item
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 10 comments the count is 11 and position 10
        // returns TYPE_FOOTER; with an empty list, position 0 is the footer.
        boolean isLastPosition = position + 1 == getItemCount();
        if (isLastPosition) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. A null list yields 0 rows, so not even the footer is
        // shown.
        return mCommentData != null ? mCommentData.size() + 1 : 0;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv, mFooterTvFold;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View footView) {
            super(footView);
            // Looks up the fold link, status text and progress bar once for each inflated footer.
            mFooterTvFold = (TextView) footView.findViewById(R.id.tv_comment_loadmore_fold);
            mFooterTv = (TextView) footView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) footView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mImgHeadPicture)
        ImageView mImgHeadPicture;
        @BindView(R.id.mTvNickName)
        TextView mTvNickName;
        @BindView(R.id.mTvDate)
        TextView mTvDate;
        @BindView(R.id.mTvCommentContent)
        TextView mTvCommentContent;
        @BindView(R.id.mGridPicture)
        NonScrollGridView mGridPicture;
        @BindView(R.id.mImgMerchantHard)
        ImageView mImgMerchantHard;
        @BindView(R.id.mTvReplyContent)
        TextView mTvReplyContent;
        @BindView(R.id.mRelaMerchantReply)
        RelativeLayout mRelaMerchantReply;
        @BindView(R.id.mLinearStar)
        LinearLayout mLinearStar;
        @BindView(R.id.mRelaContent)
        RelativeLayout mRelaContent;
        @BindView(R.id.mRelaPicture)
        RelativeLayout mRelaPicture;
        @BindView(R.id.mPlaceholderView)
        View mPlaceholderView;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // CommentAdapter$ViewHolder_ViewBinding, which assigns them directly, so they cannot
            // be private.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback passed in through the constructor, with one method for a tap on a comment and one
     * for a tap on one of its pictures.
     */
    public interface OnCommentListener {
        void onItemClick(ProductCommentBean.DataBean data);

        void onClickPic(ArrayList<String> imgUrls, int position);
    }

    /**
     * The setters only store their value. The footer picks it up the next time it is bound, for
     * example after changeLoadStatus.
     */
    public void setNullNum(String null_num) {
        this.null_num = null_num;
    }

    public void setResourceId(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setContentType(String content_type) {
        this.content_type = content_type;
    }
}
