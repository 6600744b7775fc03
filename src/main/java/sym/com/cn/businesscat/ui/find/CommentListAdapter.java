/*
 * Shows a list of comments in a RecyclerView. An optional header view above the list shows a diary
 * post, and a load-more footer follows the last comment whenever at least one comment exists.
 * getItemCount and getItemViewType agree on the layout: the header is at position 0 and the footer
 * at the last position, so a comment's index in mDatas is its adapter position minus one when a
 * header is set. The two-argument bind is empty. The payload overload sends an empty payload list
 * to bindView for a full bind, the "footer" payload to a footer-only text refresh, and any other
 * payload to a lighter refresh of the header counts or a comment row. The owning screen installs
 * the header with setHeaderView, drives the footer through changeLoadStatus, and receives comment
 * and reply taps through OnItemClickListener.
 */
package sym.com.cn.businesscat.ui.find;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommentListBean;
import sym.com.cn.businesscat.bean.DiaryInfoBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.L;

/**
 * One instance holds the header view, the diary shown in it and the comment list. The list is kept
 * by reference, so changes the caller makes to it appear after the caller notifies the adapter.
 */
public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to create the inflater, to resolve colors, as the Glide context, and to start
     * PictureGalleryAct when a header image is tapped.
     */
    public Context mContext;
    /**
     * May be null, in which case getItemCount returns 0. A row's index here is its adapter
     * position minus one when a header is set.
     */
    private List<CommentListBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * May be null. Every tap handler checks it at tap time, so a listener set after binding still
     * receives taps.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Rebuilt on every bind, with find_img_placeholder as both the placeholder and the error
     * image. Comment avatars and the header logo share it.
     */
    private RequestOptions unHeadOptions;
    /**
     * Holds one of the three mode constants below and starts in pull-up mode. Both the full footer
     * bind and the "footer" payload refresh read it to choose the footer text and progress bar
     * visibility.
     */
    private int load_status = PULLUP_LOAD_MODE;
    // 上拉加载模式

    private static final int PULLUP_LOAD_MODE = 0;
    // 正在加载模式
    private static final int LOADING_MODE = 1;
    // 将所有数据加载完毕的模式
    private static final int LOADED_ALL_MODE = 2;
    //头部View
    private View mHeaderView;
    //头部类型
    private static final int TYPE_HEADER1 = 1;
    /**
     * The three header types differ only in the grid column count their holder sets: 3, 2 and 1.
     */
    private static final int TYPE_HEADER2 = 2;
    private static final int TYPE_HEADER3 = 3;
    private static final int TYPE_ITEM = 4;
    /**
     * Assigned to whichever position satisfies position + 1 == getItemCount(), except position 0
     * when a header occupies it.
     */
    private static final int TYPE_FOOTER = 5;
    private String token;
    /**
     * "3" selects TYPE_HEADER1, "4" selects TYPE_HEADER2, and "5" or any other value, null
     * included, selects TYPE_HEADER3.
     */
    private String mHeadType;   //头部分类标记
    /**
     * The diary shown in the header. Header binding also reads it outside its null guard, so
     * setting a header requires a non-null diary.
     */
    private DiaryInfoBean.DiaryInfoEntity mDiaryData;

    //传递进来的数据
    public CommentListAdapter(Context context, List<CommentListBean.DataBean> datas, String headType, DiaryInfoBean.DiaryInfoEntity diaryData) {
        // No view is created here. The header arrives later through setHeaderView, and until then
        // every position is a comment row or the footer.
        this.mContext = context;
        mDatas = datas;
        // Used to inflate the comment row and footer layouts in onCreateViewHolder.
        mInflater = LayoutInflater.from(mContext);
        mHeadType = headType;
        mDiaryData = diaryData;
    }

    //添加头部View
    public void setHeaderView(View headerView) {
        // Notifying an insert at 0 and then a full change makes RecyclerView rebind everything,
        // because every comment shifts down by one and the footer moves to a new last position.
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    //根据位置和头部分类返回不同的类型
    @Override
    public int getItemViewType(int position) {
        // The header check on position 0 runs before the footer test, so with a header and no
        // comments the single item stays a header. Example: a header and 3 comments give 5 items,
        // where 0 is the header, 1 to 3 are comments and 4 is the footer.
        boolean isFooter = position + 1 == getItemCount();
        // The head type string picks which header holder, and so which grid column count, is used
        // for position 0.
        return mHeaderView != null ?
                (position == 0 ? ("5".equals(mHeadType) ? TYPE_HEADER3:("4".equals(mHeadType) ? TYPE_HEADER2:("3".equals(mHeadType) ? TYPE_HEADER1:TYPE_HEADER3))) : (isFooter ? TYPE_FOOTER : TYPE_ITEM))    // 最后一个item为footer
                : (isFooter ? TYPE_FOOTER : TYPE_ITEM);
    }

    /**
     * Each header type wraps the same mHeaderView passed to setHeaderView instead of inflating a
     * layout. Comment rows and the footer are inflated into parent without being attached to it.
     * An unrecognised type falls out of the switch and returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER1://返回HeaderView的holder
                return new HeaderViewHolder1(mHeaderView);
            case TYPE_HEADER2://返回HeaderView的holder
                return new HeaderViewHolder2(mHeaderView);
            case TYPE_HEADER3://返回HeaderView的holder
                return new HeaderViewHolder3(mHeaderView);
            case TYPE_ITEM://不是HeaderView返回正常的holder
                View itemView = mInflater.inflate(R.layout.item_comment_rv, parent, false);
                return new ItemViewHolder(itemView);
            case TYPE_FOOTER:
                View footView = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(footView);
        }
        return null;
    }

    /**
     * Replaces any earlier listener. All tap handlers read the field when the tap happens rather
     * than at bind time.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * RecyclerView calls this overload for every bind. The payload list is empty for a full bind
     * and otherwise holds the objects passed to notifyItemChanged; only the first payload is
     * examined here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        // The base implementation forwards to the two-argument overload, which is empty in this
        // adapter, so this call changes nothing on screen.
        super.onBindViewHolder(holder, position, payloads);

        // An empty payload list means a full bind, which also loads images and builds the header
        // grid.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else if ("footer".equals(payloads.get(0))) {   //局部刷新处理footer
            L.e("刷新脚布局");
            // The cast assumes this payload is only posted for the footer position, which is what
            // changeLoadStatus does.
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Pull-up mode and all-loaded mode hide the progress bar, and only loading mode shows
            // it. A status outside the three modes leaves the footer as it was.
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
                default:
                    break;
            }
        } else {
            // Any other payload refreshes only the header counts and like state, or rebinds a
            // comment row. The footer type has no case below, so such a payload leaves the footer
            // unchanged.
            int type = getItemViewType(position);
            // Rebuilt here as well because comment rows in this branch reload avatars with it.
            unHeadOptions = new RequestOptions()
                    .error(R.drawable.find_img_placeholder)         // 占位图
                    .placeholder(R.drawable.find_img_placeholder);

            switch (type) {
                case TYPE_HEADER1:
                    HeaderViewHolder1 headerViewHolder1 = (HeaderViewHolder1) holder;

                    //用String类型接收数据
                    String comment_num1 = mDiaryData.getComment_num();
                    String like_num1 = mDiaryData.getLike_num();

                    // A null, empty or "0" count shows the word for comment instead of a number.
                    // For example, "12" is shown as is and "0" shows the word. The null test comes
                    // first so the later calls cannot hit null.
                    if(comment_num1 !=null && !comment_num1.equals("0") && !comment_num1.isEmpty()){
                        headerViewHolder1.commentNum.setText(comment_num1);
                    }else{
                        headerViewHolder1.commentNum.setText("评论");
                    }

                    // Same rule for likes: a real count is shown, while null, empty or "0" shows
                    // the word for like.
                    if(like_num1 !=null && !like_num1.equals("0") && !like_num1.isEmpty()){
                        headerViewHolder1.likeText.setText(like_num1);
                    }else{
                        headerViewHolder1.likeText.setText("点赞");
                    }

                    int is_like1  = mDiaryData.getIs_like();
                    // Only the value 1 shows the selected icon in app_color. Any other value, 0
                    // included, shows the unselected icon in body_color.
                    if(is_like1 == 1){
                        headerViewHolder1.likeImgUnselect.setImageResource(R.drawable.like_select);
                        headerViewHolder1.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    }else{
                        headerViewHolder1.likeImgUnselect.setImageResource(R.drawable.like_unselect);
                        headerViewHolder1.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                    }
                    break;
                case TYPE_HEADER2:
                    // Same refresh as the first header type. Only the holder class differs.
                    HeaderViewHolder2 headerViewHolder2 = (HeaderViewHolder2) holder;

                    //用String类型接收数据
                    String comment_num2 = mDiaryData.getComment_num();
                    String like_num2 = mDiaryData.getLike_num();

                    if(comment_num2 !=null && !comment_num2.equals("0") && !comment_num2.isEmpty()){
                        headerViewHolder2.commentNum.setText(comment_num2);
                    }else{
                        headerViewHolder2.commentNum.setText("评论");
                    }

                    if(like_num2 !=null && !like_num2.equals("0") && !like_num2.isEmpty()){
                        headerViewHolder2.likeText.setText(like_num2);
                    }else{
                        headerViewHolder2.likeText.setText("点赞");
                    }

                    int is_like2  = mDiaryData.getIs_like();
                    if(is_like2 == 1){
                        headerViewHolder2.likeImgUnselect.setImageResource(R.drawable.like_select);
                        headerViewHolder2.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    }else{
                        headerViewHolder2.likeImgUnselect.setImageResource(R.drawable.like_unselect);
                        headerViewHolder2.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                    }
                    break;
                case TYPE_HEADER3:
                    // Same refresh again, for the one-column header holder.
                    HeaderViewHolder3 headerViewHolder3 = (HeaderViewHolder3) holder;

                    //用String类型接收数据
                    String comment_num3 = mDiaryData.getComment_num();
                    String like_num3 = mDiaryData.getLike_num();

                    if(comment_num3 !=null && !comment_num3.equals("0") && !comment_num3.isEmpty()){
                        headerViewHolder3.commentNum.setText(comment_num3);
                    }else{
                        headerViewHolder3.commentNum.setText("评论");
                    }

                    if(like_num3 !=null && !like_num3.equals("0") && !like_num3.isEmpty()){
                        headerViewHolder3.likeText.setText(like_num3);
                    }else{
                        headerViewHolder3.likeText.setText("点赞");
                    }

                    int is_like3  = mDiaryData.getIs_like();
                    if(is_like3 == 1){
                        headerViewHolder3.likeImgUnselect.setImageResource(R.drawable.like_select);
                        headerViewHolder3.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    }else{
                        headerViewHolder3.likeImgUnselect.setImageResource(R.drawable.like_unselect);
                        headerViewHolder3.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                    }
                    break;
                case TYPE_ITEM:

                    final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                    // Converts the adapter position into an mDatas index by skipping the header
                    // row.
                    final int pos = mHeaderView != null ? position - 1 : position;

                    // The divider is set in both branches because holders are recycled, and a
                    // reused row must not keep the previous row's visibility.
                    if(pos == mDatas.size()-1){
                        // 最后一条资讯,分割线隐藏
                        itemViewHolder.mDivier.setVisibility(View.GONE);
                    }else{
                        itemViewHolder.mDivier.setVisibility(View.VISIBLE);
                    }

                    CommentListBean.DataBean commentDatas = mDatas.get(pos);

                    //动态绑定头像，名字和时间
                    String from_logo = commentDatas.getFrom_logo();
                    // A null avatar URL skips the load, which leaves the view's current image in
                    // place.
                    if (from_logo != null) {
                        Glide.with(mContext)
                                .load(from_logo)
                                .apply(unHeadOptions)
                                .into(itemViewHolder.mCommentUNhead);
                    }
                    String from_name = commentDatas.getFrom_name();
                    if (from_name != null) {
                        itemViewHolder.mCommentUNneam.setText(from_name);
                    }
                    String date = commentDatas.getTime();
                    if (date != null) {
                        itemViewHolder.mCommentDate.setText(date);
                    }

                    // Type 0 shows plain text and type 1 shows a reply. For any other type the
                    // content text is not touched here.
                    if (commentDatas != null){
                        int commentType = commentDatas.getType();
                        String comtent = commentDatas.getContent();
                        String mComtent = EncodeTool.urlDecode(comtent);
                        String userName = commentDatas.getTo_name();
                        // When the decoded content is null, neither the text nor either click
                        // listener is set for this row.
                        if(mComtent != null){
                            if(commentType == 0){
                                itemViewHolder.mCommentComtent.setText(mComtent);
                            }
                            if(commentType == 1){
                                // A transparent highlight keeps a tap on the name span from
                                // tinting the text background.
                                itemViewHolder.mCommentComtent.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
                                // Builds the reply prefix, two spaces, the target name, a space
                                // and a colon, followed by the comment.
                                SpannableString spanableInfo = new SpannableString("回复"+"  "+userName+" :"+mComtent);
                                // "回复" is two characters and two spaces follow, so the name starts
                                // at index 4. For a to_name of "Lee" the span covers indices 4 to
                                // 7. Type 1 requires a non-null to_name because its length is
                                // taken.
                                spanableInfo.setSpan(new Clickable(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }),4,(4+userName.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);                                            itemViewHolder.mCommentComtent.setText(spanableInfo);
                                // LinkMovementMethod delivers taps on the span to
                                // Clickable.onClick, which runs the empty listener above.
                                itemViewHolder.mCommentComtent.setMovementMethod(LinkMovementMethod.getInstance());

                                // A tap on the reply text reports the raw adapter position, which
                                // includes the header row, not pos.
                                itemViewHolder.mCommentComtent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The listener runs only when
                                        // ButtonUtils.isFastDoubleClick returns false for this
                                        // view's id.
                                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                            if (mItemClickListener != null) {
                                                mItemClickListener.onItemClick(v, position);
                                            }
                                        }
                                    }
                                });
                            }
                            // Set for every row whose content decodes to non-null, so the
                            // container around the text reports taps for both comment types with
                            // the same adapter position.
                            itemViewHolder.mRlRevert.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                        if (mItemClickListener != null) {
                                            mItemClickListener.onItemClick(v, position);
                                        }
                                    }
                                }
                            });
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Wraps a View.OnClickListener so a span tap can be handled like a view tap. It draws the span
     * text in clickable_color.
     */
    public class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            // Forwards the tap, so the wrapped listener must be non-null.
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the color is set and super is not called, so the span text is not underlined.
            ds.setColor(mContext.getResources().getColor(R.color.clickable_color));
        }
    }

    // 绑定逻辑在带payloads的重载和bindView中处理
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Performs the full bind: avatars, diary text, image grid, label, counts and like state for
     * headers; avatar, text and listeners for comments; and status text for the footer.
     */
    public void bindView(RecyclerView.ViewHolder holder, int position) {

        final int type = getItemViewType(position);
        // The same options are applied to the diary logo and comment avatars bound below.
        unHeadOptions = new RequestOptions()
                .error(R.drawable.find_img_placeholder)         // 占位图
                .placeholder(R.drawable.find_img_placeholder);
        switch (type) {
            case TYPE_HEADER1:
                HeaderViewHolder1 headerViewHolder1 = (HeaderViewHolder1) holder;

                // The link icon is hidden on every full bind, whatever head type is used.
                headerViewHolder1.link.setVisibility(View.GONE);//不显示连接点标志

                // Only the logo, nickname and content are guarded against a null diary. The lines
                // after this block read mDiaryData directly.
                if(mDiaryData != null) {
                    String logo1 = mDiaryData.getLogo();
                    if(logo1 != null){
                        Glide.with(mContext)
                                .load(logo1)
                                .apply(unHeadOptions)
                                .into(headerViewHolder1.unHead);
                    }
                    String nickname1 = mDiaryData.getNickname();
                    if(nickname1 !=null){
                        headerViewHolder1.unName.setText(nickname1);
                    }
                    String content1 = mDiaryData.getContent();
                    // The content passes through EncodeTool.urlDecode before display. A null
                    // result leaves the text view unchanged.
                    String mContent1 = EncodeTool.urlDecode(content1);
                    if(mContent1 !=null){
                        headerViewHolder1.diaryData.setText(mContent1);
                    }
                }

                // A null image list skips the grid setup entirely, so any adapter already on the
                // grid stays.
                final List<String> imgUrls1 = mDiaryData.getImg();
                if(imgUrls1 != null){
                    // img_num is passed to the grid adapter together with the URL list. A null
                    // value leaves the size at 0.
                    String img_num1 =  mDiaryData.getImg_num();
                    int imgSize1 = 0;
                    if(img_num1 != null){
                        try {
                            // A value that does not parse as an integer is caught here, leaving
                            // imgSize1 at 0.
                            imgSize1 = Integer.parseInt(img_num1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A new grid adapter is created on every full bind.
                    CustomeGridViewAdapter customeGridViewAdapter1 = new CustomeGridViewAdapter(mContext, imgUrls1,imgSize1);
                    headerViewHolder1.diaryImgGv.setAdapter(customeGridViewAdapter1);
                    // The position parameter of onItemClick is the tapped grid cell, not the
                    // adapter position. Opening PictureGalleryAct passes that index and the URL
                    // list, and the cast requires getImg to return an ArrayList.
                    headerViewHolder1.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls1);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }

                // Label codes "1" to "4" map to site selection, renovation, training and
                // operations. Any other value, or null, leaves the label text as it was.
                String label1 = mDiaryData.getLabel();
                if(label1 !=null){
                    switch (label1) {
                        case "1":
                            headerViewHolder1.label.setText("选址");
                            break;
                        case "2":
                            headerViewHolder1.label.setText("装修");
                            break;
                        case "3":
                            headerViewHolder1.label.setText("培训");
                            break;
                        case "4":
                            headerViewHolder1.label.setText("运营");
                            break;
                    }
                }

                //用String类型接收数据
                String comment_num1 = mDiaryData.getComment_num();
                String like_num1 = mDiaryData.getLike_num();

                if(comment_num1 !=null && !comment_num1.equals("0") && !comment_num1.isEmpty()){
                    headerViewHolder1.commentNum.setText(comment_num1);
                }else{
                    headerViewHolder1.commentNum.setText("评论");
                }

                if(like_num1 !=null && !like_num1.equals("0") && !like_num1.isEmpty()){
                    headerViewHolder1.likeText.setText(like_num1);
                }else{
                    headerViewHolder1.likeText.setText("点赞");
                }

                int is_like1  = mDiaryData.getIs_like();
                if(is_like1 == 1){
                    headerViewHolder1.likeImgUnselect.setImageResource(R.drawable.like_select);
                    headerViewHolder1.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                }else{
                    headerViewHolder1.likeImgUnselect.setImageResource(R.drawable.like_unselect);
                    headerViewHolder1.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                }
                break;
            case TYPE_HEADER2:
                HeaderViewHolder2 headerViewHolder2 = (HeaderViewHolder2) holder;

                // Same full bind as the first header type, for the two-column holder.
                headerViewHolder2.link.setVisibility(View.GONE);//不显示连接点标志

                if(mDiaryData != null) {
                    String logo2 = mDiaryData.getLogo();
                    if(logo2 != null){
                        Glide.with(mContext)
                                .load(logo2)
                                .apply(unHeadOptions)
                                .into(headerViewHolder2.unHead);
                    }
                    String NICK2 = mDiaryData.getNickname();
                    if(NICK2 !=null){
                        headerViewHolder2.unName.setText(NICK2);
                    }
                    String mContent2 = EncodeTool.urlDecode(mDiaryData.getContent());
                    if(mContent2!=null){
                        headerViewHolder2.diaryData.setText(mContent2);
                    }
                }

                final List<String> imgUrls2 = mDiaryData.getImg();
                if(imgUrls2 != null){
                    String img_num2 = mDiaryData.getImg_num();
                    int imgSize2 = 0;
                    if(img_num2 != null){
                        // No exception is caught here, so img_num must be a decimal integer string
                        // for this head type.
                        imgSize2 = Integer.parseInt(img_num2);
                    }
                    CustomeGridViewAdapter customeGridViewAdapter2 = new CustomeGridViewAdapter(mContext, imgUrls2, imgSize2);
                    // Replaces the grid adapter on each full bind, in the same way as the first
                    // header type.
                    headerViewHolder2.diaryImgGv.setAdapter(customeGridViewAdapter2);
                    headerViewHolder2.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls2);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }

                // Uses the same label code mapping as the first header type.
                String labe2 = mDiaryData.getLabel();
                if(labe2 !=null){
                    switch (labe2) {
                        case "1":
                            headerViewHolder2.label.setText("选址");
                            break;
                        case "2":
                            headerViewHolder2.label.setText("装修");
                            break;
                        case "3":
                            headerViewHolder2.label.setText("培训");
                            break;
                        case "4":
                            headerViewHolder2.label.setText("运营");
                            break;
                    }
                }

                //用String类型接收数据
                String comment_num2 = mDiaryData.getComment_num();
                String like_num2 = mDiaryData.getLike_num();

                if(comment_num2 !=null && !comment_num2.equals("0") && !comment_num2.isEmpty()){
                    headerViewHolder2.commentNum.setText(comment_num2);
                }else{
                    headerViewHolder2.commentNum.setText("评论");
                }

                if(like_num2 !=null && !like_num2.equals("0") && !like_num2.isEmpty()){
                    headerViewHolder2.likeText.setText(like_num2);
                }else{
                    headerViewHolder2.likeText.setText("点赞");
                }

                int is_like2 = mDiaryData.getIs_like();
                if(is_like2 == 1){
                    headerViewHolder2.likeImgUnselect.setImageResource(R.drawable.like_select);
                    headerViewHolder2.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                }else{
                    headerViewHolder2.likeImgUnselect.setImageResource(R.drawable.like_unselect);
                    headerViewHolder2.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                }
                break;
            case TYPE_HEADER3:
                HeaderViewHolder3 headerViewHolder3 = (HeaderViewHolder3) holder;

                // Same full bind for the one-column holder used by head type "5" and any
                // unrecognised head type.
                headerViewHolder3.link.setVisibility(View.GONE);//不显示连接点标志

                if(mDiaryData != null) {
                    String logo3 = mDiaryData.getLogo();
                    if(logo3 != null){
                        Glide.with(mContext)
                                .load(logo3)
                                .apply(unHeadOptions)
                                .into(headerViewHolder3.unHead);
                    }
                    String NICK3 = mDiaryData.getNickname();
                    if(NICK3 !=null){
                        headerViewHolder3.unName.setText(NICK3);
                    }
                    String mContent3 = EncodeTool.urlDecode(mDiaryData.getContent());
                    if(mContent3!=null){
                        headerViewHolder3.diaryData.setText(mContent3);
                    }
                }

                final List<String> imgUrls3 = mDiaryData.getImg();
                if(imgUrls3 != null){
                    String img_num3 = mDiaryData.getImg_num();
                    int imgSize3 = 0;
                    if(img_num3 != null){
                        // Like the two-column header, this parse has no exception handling, so
                        // img_num must be numeric.
                        imgSize3 = Integer.parseInt(img_num3);
                    }
                    CustomeGridViewAdapter customeGridViewAdapter3 = new CustomeGridViewAdapter(mContext, imgUrls3, imgSize3);
                    headerViewHolder3.diaryImgGv.setAdapter(customeGridViewAdapter3);
                    headerViewHolder3.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls3);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }


                // Uses the same label code mapping as the other header types.
                String labe3 = mDiaryData.getLabel();
                if(labe3 !=null){
                    switch (labe3) {
                        case "1":
                            headerViewHolder3.label.setText("选址");
                            break;
                        case "2":
                            headerViewHolder3.label.setText("装修");
                            break;
                        case "3":
                            headerViewHolder3.label.setText("培训");
                            break;
                        case "4":
                            headerViewHolder3.label.setText("运营");
                            break;
                    }
                }

                //用String类型接收数据
                String comment_num3 = mDiaryData.getComment_num();
                String like_num3 = mDiaryData.getLike_num();

                if(comment_num3 !=null && !comment_num3.equals("0") && !comment_num3.isEmpty()){
                    headerViewHolder3.commentNum.setText(comment_num3);
                }else{
                    headerViewHolder3.commentNum.setText("评论");
                }

                if(like_num3 !=null && !like_num3.equals("0") && !like_num3.isEmpty()){
                    headerViewHolder3.likeText.setText(like_num3);
                }else{
                    headerViewHolder3.likeText.setText("点赞");
                }

                int is_like3  = mDiaryData.getIs_like();
                if(is_like3 == 1){
                    headerViewHolder3.likeImgUnselect.setImageResource(R.drawable.like_select);
                    headerViewHolder3.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                }else{
                    headerViewHolder3.likeImgUnselect.setImageResource(R.drawable.like_unselect);
                    headerViewHolder3.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                }
                break;
            case TYPE_ITEM:

                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;


                // Skips the header row to get the mDatas index.
                final int pos = mHeaderView != null ? position - 1 : position;

                // The divider is hidden only under the final comment and shown again for every
                // other row, so recycled rows stay correct.
                if(pos == mDatas.size()-1){
                    // 最后一条资讯,分割线隐藏
                    itemViewHolder.mDivier.setVisibility(View.GONE);
                }else{
                    itemViewHolder.mDivier.setVisibility(View.VISIBLE);
                }

                // Position and list must agree, because getItemCount counts exactly mDatas.size()
                // comment rows.
                CommentListBean.DataBean commentDatas = mDatas.get(pos);

                //动态绑定头像，名字和时间
                String from_logo = commentDatas.getFrom_logo();
                // A null avatar URL skips the load, which leaves the recycled view's image in
                // place.
                if (from_logo != null) {
                    Glide.with(mContext)
                            .load(from_logo)
                            .apply(unHeadOptions)
                            .into(itemViewHolder.mCommentUNhead);
                }
                String from_name = commentDatas.getFrom_name();
                if (from_name != null) {
                    itemViewHolder.mCommentUNneam.setText(from_name);
                }
                String date = commentDatas.getTime();
                if (date != null) {
                    itemViewHolder.mCommentDate.setText(date);
                }

                // Type 0 resets clickability and type 1 builds a clickable reply. Other types
                // leave the text as it was.
                if (commentDatas != null){
                    int commentType = commentDatas.getType();
                    String comtent = commentDatas.getContent();
                    String mComtent = EncodeTool.urlDecode(comtent);
                    String userName = commentDatas.getTo_name();
                    if(mComtent != null){
                        if(commentType == 0){
                            itemViewHolder.mCommentComtent.setText(mComtent);
                            // Holders are reused, so a row last bound as a reply would otherwise
                            // keep its text click listener.
                            itemViewHolder.mCommentComtent.setOnClickListener(null);
                            // Not clickable, so a tap on the text reaches rl_revert_content.
                            itemViewHolder.mCommentComtent.setMovementMethod(null);
                        }
                        if(commentType == 1){
                            // A transparent highlight hides the tap tint over the name span.
                            itemViewHolder.mCommentComtent.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
                            SpannableString spanableInfo = new SpannableString("回复"+"  "+userName+" :"+mComtent);
                            // The name span covers indices 4 to 4 + name length, for example 4 to
                            // 7 for "Lee", so to_name must be non-null for replies.
                            spanableInfo.setSpan(new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }),4,(4+userName.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);                                            itemViewHolder.mCommentComtent.setText(spanableInfo);
                            // Needed for the span to receive taps. Plain comments clear it again
                            // above.
                            itemViewHolder.mCommentComtent.setMovementMethod(LinkMovementMethod.getInstance());

                            // Reports the adapter position, header row included, to the screen's
                            // listener after the double-click check.
                            itemViewHolder.mCommentComtent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                        if (mItemClickListener != null) {
                                            mItemClickListener.onItemClick(v, position);
                                        }
                                    }
                                }
                            });
                        }
                        // The container listener is set whenever the content decodes to non-null,
                        // whatever the comment type.
                        itemViewHolder.mRlRevert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    if (mItemClickListener != null) {
                                        mItemClickListener.onItemClick(v, position);
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            // On a full bind the footer uses the same status-to-text mapping as the "footer"
            // payload refresh.
            case TYPE_FOOTER:

                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Any status outside the three modes leaves the footer text and progress bar
                // untouched.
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
                    default:
                        break;
                }
                break;
        }
    }


    @Override
    public int getItemCount() {

        // Examples: 3 comments without a header give 4 items (comments plus footer), 3 with a
        // header give 5, none with a header give 1, and none without a header or a null list give
        // 0.
        int begin = 0;
        if(mDatas != null){

            int mDatasSize = mDatas.size();
            if(mDatasSize > 0){
                // The extra 1 is the footer and the extra 2 is header plus footer. A footer exists
                // only when there is at least one comment.
                begin = mHeaderView == null ? mDatas.size() + 1 : mDatas.size() + 2;
            }else{
                // With no comments, no footer row is counted, so the header, if set, is the only
                // item.
                if(mHeaderView != null){
                    begin = 1;
                }else{
                    begin = 0;
                }
            }
        }

        return begin;

    }

    // 该方法供UI调用，传入状态值改变脚布局的状态
    public void changeLoadStatus(int status) {
        // The status is stored before notifying, so the bind triggered below reads the new value.
        this.load_status = status;
        L.e("notifyItemChanged之前" + getItemCount());
        // A count above 1 means comments exist, so the last position is the footer. With 0 or 1
        // items there is no footer row, and a full refresh is used instead.
        if (getItemCount() > 1) {
            // The "footer" payload sends the rebind to the footer-only branch of the payload
            // overload.
            notifyItemChanged(getItemCount() - 1, "footer");
            L.e("notifyItemChanged之后" + getItemCount());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the views of one item_comment_rv row. The lookups assume these ids exist in that
     * layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView mCommentUNhead;
        private TextView mCommentUNneam;
        private TextView mCommentDate;
        private TextView mCommentComtent;
        private View mDivier;
        /**
         * The container around the comment text. Its listener reports taps for both comment types.
         */
        private RelativeLayout mRlRevert;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mCommentUNhead = (CircleImageView) itemView.findViewById(R.id.iv_comment_UNhead);
            mCommentUNneam = (TextView) itemView.findViewById(R.id.iv_comment_UNname);
            mCommentDate = (TextView) itemView.findViewById(R.id.comment_date);
            mCommentComtent = (TextView) itemView.findViewById(R.id.iv_comment_comtent);
            mDivier = itemView.findViewById(R.id.comment_divier);
            mRlRevert = (RelativeLayout) itemView.findViewById(R.id.rl_revert_content);

        }
    }

    /**
     * Looks up the diary views inside the shared header view, which must contain gv_diary_img
     * because its column count is set at once.
     */
    class HeaderViewHolder1 extends RecyclerView.ViewHolder {

        private CircleImageView unHead;
        private TextView unName;
        private TextView taDiaryBtn;
        private TextView diaryData;
        private ImageView link;
        private GridView diaryImgGv;
        private TextView label;
        private RelativeLayout rlFindDiary;
        private ImageView likeImgUnselect;
        private TextView likeText;
        private LinearLayout likeBtn;
        private LinearLayout taDiaryLL;
        private TextView commentNum;

        public HeaderViewHolder1(View itemView) {
            super(itemView);

            unHead = (CircleImageView) itemView.findViewById(R.id.iv_diary_UNhead);
            unName = (TextView) itemView.findViewById(R.id.iv_diary_UNname);
            taDiaryBtn = (TextView) itemView.findViewById(R.id.tv_ta_diary);
            diaryData = (TextView) itemView.findViewById(R.id.tv_diary_data);
            link = (ImageView) itemView.findViewById(R.id.iv_link);
            diaryImgGv = (GridView) itemView.findViewById(R.id.gv_diary_img);
            label = (TextView) itemView.findViewById(R.id.tv_select_address);
            rlFindDiary = (RelativeLayout) itemView.findViewById(R.id.rl_find_diary);
            likeImgUnselect = (ImageView) itemView.findViewById(R.id.iv_diary_like_unselect);
            likeText = (TextView) itemView.findViewById(R.id.tv_diary_like);
            likeBtn = (LinearLayout) itemView.findViewById(R.id.ll_diary_like);
            taDiaryLL = (LinearLayout) itemView.findViewById(R.id.ll_ta_diary);
            commentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
            // Three columns, used when the head type is "3".
            diaryImgGv.setNumColumns(3);
        }
    }

    /**
     * Same view lookups as the first header holder, with a two-column grid.
     */
    class HeaderViewHolder2 extends RecyclerView.ViewHolder {

        private CircleImageView unHead;
        private TextView unName;
        private TextView taDiaryBtn;
        private TextView diaryData;
        private ImageView link;
        private GridView diaryImgGv;
        private TextView label;
        private RelativeLayout rlFindDiary;
        private ImageView likeImgUnselect;
        private TextView likeText;
        private LinearLayout likeBtn;
        private LinearLayout taDiaryLL;
        private TextView commentNum;

        public HeaderViewHolder2(View itemView) {
            super(itemView);

            unHead = (CircleImageView) itemView.findViewById(R.id.iv_diary_UNhead);
            unName = (TextView) itemView.findViewById(R.id.iv_diary_UNname);
            taDiaryBtn = (TextView) itemView.findViewById(R.id.tv_ta_diary);
            diaryData = (TextView) itemView.findViewById(R.id.tv_diary_data);
            link = (ImageView) itemView.findViewById(R.id.iv_link);
            diaryImgGv = (GridView) itemView.findViewById(R.id.gv_diary_img);
            label = (TextView) itemView.findViewById(R.id.tv_select_address);
            rlFindDiary = (RelativeLayout) itemView.findViewById(R.id.rl_find_diary);
            likeImgUnselect = (ImageView) itemView.findViewById(R.id.iv_diary_like_unselect);
            likeText = (TextView) itemView.findViewById(R.id.tv_diary_like);
            likeBtn = (LinearLayout) itemView.findViewById(R.id.ll_diary_like);
            taDiaryLL = (LinearLayout) itemView.findViewById(R.id.ll_ta_diary);
            commentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
            // Two columns, used when the head type is "4".
            diaryImgGv.setNumColumns(2);
        }
    }

    /**
     * Same view lookups again, with a single-column grid.
     */
    class HeaderViewHolder3 extends RecyclerView.ViewHolder {

        private CircleImageView unHead;
        private TextView unName;
        private TextView taDiaryBtn;
        private TextView diaryData;
        private ImageView link;
        private GridView diaryImgGv;
        private TextView label;
        private RelativeLayout rlFindDiary;
        private ImageView likeImgUnselect;
        private TextView likeText;
        private LinearLayout likeBtn;
        private LinearLayout taDiaryLL;
        private TextView commentNum;

        public HeaderViewHolder3(View itemView) {
            super(itemView);

            unHead = (CircleImageView) itemView.findViewById(R.id.iv_diary_UNhead);
            unName = (TextView) itemView.findViewById(R.id.iv_diary_UNname);
            taDiaryBtn = (TextView) itemView.findViewById(R.id.tv_ta_diary);
            diaryData = (TextView) itemView.findViewById(R.id.tv_diary_data);
            link = (ImageView) itemView.findViewById(R.id.iv_link);
            diaryImgGv = (GridView) itemView.findViewById(R.id.gv_diary_img);
            label = (TextView) itemView.findViewById(R.id.tv_select_address);
            rlFindDiary = (RelativeLayout) itemView.findViewById(R.id.rl_find_diary);
            likeImgUnselect = (ImageView) itemView.findViewById(R.id.iv_diary_like_unselect);
            likeText = (TextView) itemView.findViewById(R.id.tv_diary_like);
            likeBtn = (LinearLayout) itemView.findViewById(R.id.ll_diary_like);
            taDiaryLL = (LinearLayout) itemView.findViewById(R.id.ll_ta_diary);
            commentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
            // One column, used for head type "5" and any other value.
            diaryImgGv.setNumColumns(1);
        }
    }

    /**
     * Holds the footer text and progress bar. Both footer bind paths update them from load_status.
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
     * view is the tapped view, either the comment text or rl_revert_content, so the caller can
     * tell them apart by id. postion is the adapter position, which includes the header row when
     * one is set.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
}
