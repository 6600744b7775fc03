/*
 * Feeds a RecyclerView with community diary posts, optionally preceded by one caller-supplied
 * header view and followed by a load-more footer. getItemCount and getItemViewType together define
 * the position layout: an optional header at 0, one row per entry of mDatas, and a footer last,
 * with each diary row's layout picked by how many images the post has. onCreateViewHolder inflates
 * the matching layout, and the payload-aware onBindViewHolder either fully binds a row through
 * bindView, refreshes only the footer, or refreshes only the like and follow widgets. Most taps
 * inside a row are forwarded to one OnItemClickCallBack with the row's index into mDatas, while
 * avatar, nickname and brand taps start activities directly. changeLoadStatus drives the footer
 * text through the shared load_status field.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommunityDiaryBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * Positions are computed, not stored: with n diaries and a header, position 0 is the header,
 * positions 1..n map to mDatas indices 0..n-1, and position n+1 is the footer. The three row
 * layouts share one set of view ids, so bindView repeats the same binding steps for each holder
 * class and differs mainly in the cast. mTypeClass is fixed at construction and switches which
 * widgets each row hides.
 */
public class CommunnityDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //type 1是无图或单图，2是两张或四张图，3是三、五、六张图
    private static final int TYPE_ITEM1 = 1;
    private static final int TYPE_ITEM2 = 2;
    private static final int TYPE_ITEM3 = 3;
    /**
     * TYPE_FOOTER and TYPE_HEADER are not chosen by picture count. getItemViewType returns them
     * purely from the position, before any diary is read, so header and footer rows never index
     * into mDatas.
     */
    private static final int TYPE_FOOTER = 4;
    private static final int TYPE_HEADER=5;
    //上拉加载更多
    private static final int PULLUP_LOAD_MODE = 0;
    //正在加载中
    private static final int LOADING_MODE = 1;
    //加载完成已经没有更多数据了
    private static final int LOADED_ALL_MODE = 2;
    //加载完成且不显示脚布局，把脚布局的高度设为0
    private static final int LOADED_NO_FOOTER_MODE = 3;
    /**
     * Caller-owned list, kept by reference and not copied. The adapter reads it on every count,
     * type and bind call, so the caller may append to it and then call a notify method or
     * changeLoadStatus. A null list yields zero items even when a header is set.
     */
    private List<CommunityDiaryBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * mContext inflates rows, reads preferences and resources, loads the poster avatar through
     * GlideApp and starts the profile and project screens. mActivity is used only to scope the
     * Glide loads for the avatars of users who liked a diary.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Name of the hosting screen, compared against the literal strings NewBrandDetailsAct,
     * SeeAllDiaryAct and CommunityDiaryFragment to decide which widgets a row hides. Any other
     * value keeps the layout defaults, apart from the rules that do not depend on it.
     */
    private String mTypeClass;
    /**
     * Current footer mode, one of the four private mode constants above. Only changeLoadStatus
     * writes it. It is read each time the footer is bound, by either the full bind or the footer
     * payload path, so the footer shows the latest value whenever it is rebound.
     */
    private int load_status = PULLUP_LOAD_MODE;
    /**
     * Optional caller-supplied header. When it is non-null, every data row and the footer shift
     * down by one position. The holder constructors compare the view they receive against it by
     * identity, so they can skip their view lookups.
     */
    private View mHeaderView;
    /**
     * Holder for rows with zero, one, or seven or more images, with the image grid fixed at a
     * single column. It also serves as the holder for the header view, and in that case every
     * field stays null.
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder {
        private CircleImageView unHead;//用户头像
        private TextView unName;//用户昵称
        private TextView diaryTime;//发帖时间
        private TextView diaryPhoneFacility;//手机信息
        private TextView diaryData;//帖子主要内容
        private GridView diaryImgGv;//帖子图片gridView
        private TextView type;//帖子类型
        private RelativeLayout taDiaryBtn;
        private LinearLayout llAddress;
        private RelativeLayout diaryItem;
        private TextView address;
        private ImageView addressImg;
        private ImageView commentImg;
        private TextView commentNum;
        private LinearLayout likeBtn;
        private ImageView likeImg;
        private PileLayout likeHead;
        private TextView likeNum;
        private LinearLayout shareBtn;
        private ImageView userSex;
        private TextView userType;
        private View line;
        private TextView brandName;//品牌
        private TextView brandType;//品牌频道
        private RelativeLayout area;
        private View itemLine;
        private TextView mAttention;
        private TextView mLevel;


        public ItemViewHolder1(View itemView) {
            super(itemView);
            // The header view is not searched for the diary ids, so all fields remain null.
            // Nothing binds them for the header, because bindView and the payload path have no
            // TYPE_HEADER case. Adding such a case would meet null fields.
            if (itemView == mHeaderView) {
                return;
            }
            unHead   = (CircleImageView) itemView.findViewById(R.id.civ_community_diary_head);
            unName = (TextView) itemView.findViewById(R.id.tv_community_diary_nickname);
            taDiaryBtn = (RelativeLayout) itemView.findViewById(R.id.ll_community_diary_head);
            diaryData = (TextView) itemView.findViewById(R.id.tv_community_diary_content);
            diaryImgGv = (GridView) itemView.findViewById(R.id.gv_community_diary_img);
            type = (TextView) itemView.findViewById(R.id.tv_community_diary_type);
            diaryItem = (RelativeLayout) itemView.findViewById(R.id.rl_community_item);
            likeImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_like);
            likeBtn = (LinearLayout) itemView.findViewById(R.id.ll_community_diary_like);
            shareBtn = (LinearLayout) itemView.findViewById(R.id.iv_community_diary_share);
            userType = (TextView) itemView.findViewById(R.id.tv_community_diary_user_type);
            diaryTime = (TextView) itemView.findViewById(R.id.tv_community_diary_time);
            diaryPhoneFacility = (TextView) itemView.findViewById(R.id.tv_community_diary_facility);
            likeNum = (TextView) itemView.findViewById(R.id.tv_community_diary_like_num);
            address = (TextView) itemView.findViewById(R.id.tv_community_diary_location);
            addressImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_location);
            commentImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_comment);
            likeHead = (PileLayout) itemView.findViewById(R.id.iv_community_diary_like_head);
            userSex = (ImageView) itemView.findViewById(R.id.iv_community_user_sex);
            line = itemView.findViewById(R.id.view_line);
            // One column, so each image spans the row width. getItemViewType routes posts with 0,
            // 1, or 7 and more images to this holder.
            diaryImgGv.setNumColumns(1);
            llAddress = (LinearLayout) itemView.findViewById(R.id.community_diary_address);
            brandName = (TextView) itemView.findViewById(R.id.tv_community_diary_brand_name);
            brandType = (TextView) itemView.findViewById(R.id.tv_community_diary_brand_type);
            area = (RelativeLayout) itemView.findViewById(R.id.rl_comment_area);
            commentNum = (TextView) itemView.findViewById(R.id.tv_community_diary_comment_num);
            itemLine = itemView.findViewById(R.id.view_community_diary_line);
            mAttention = (TextView) itemView.findViewById(R.id.tv_community_diary_attention);
            mLevel = itemView.findViewById(R.id.tv_community_diary_user_level);
            
        }
    }
    /**
     * Holder for posts with two or four images. It matches ItemViewHolder1 except that the image
     * grid uses two columns, so four images form a 2x2 block and two images fill one row.
     */
    class ItemViewHolder2 extends RecyclerView.ViewHolder {
        private CircleImageView unHead;//用户头像
        private TextView unName;//用户昵称
        private TextView diaryTime;//发帖时间
        private TextView diaryPhoneFacility;//手机信息
        private TextView diaryData;//帖子主要内容
        private GridView diaryImgGv;//帖子图片gridView
        private TextView type;//帖子类型
        private RelativeLayout taDiaryBtn;
        private LinearLayout llAddress;
        private RelativeLayout diaryItem;
        private TextView address;
        private ImageView addressImg;
        private ImageView commentImg;
        private TextView commentNum;
        private LinearLayout likeBtn;
        private ImageView likeImg;
        private PileLayout likeHead;
        private TextView likeNum;
        private LinearLayout shareBtn;
        private ImageView userSex;
        private TextView userType;
        private View line;
        private TextView brandName;//品牌
        private TextView brandType;//品牌频道
        private RelativeLayout area;
        private View itemLine;
        private TextView mAttention;
        private TextView mLevel;


        public ItemViewHolder2(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            unHead   = (CircleImageView) itemView.findViewById(R.id.civ_community_diary_head);
            unName = (TextView) itemView.findViewById(R.id.tv_community_diary_nickname);
            taDiaryBtn = (RelativeLayout) itemView.findViewById(R.id.ll_community_diary_head);
            diaryData = (TextView) itemView.findViewById(R.id.tv_community_diary_content);
            diaryImgGv = (GridView) itemView.findViewById(R.id.gv_community_diary_img);
            type = (TextView) itemView.findViewById(R.id.tv_community_diary_type);
            diaryItem = (RelativeLayout) itemView.findViewById(R.id.rl_community_item);
            likeImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_like);
            likeBtn = (LinearLayout) itemView.findViewById(R.id.ll_community_diary_like);
            shareBtn = (LinearLayout) itemView.findViewById(R.id.iv_community_diary_share);
            userType = (TextView) itemView.findViewById(R.id.tv_community_diary_user_type);
            diaryTime = (TextView) itemView.findViewById(R.id.tv_community_diary_time);
            diaryPhoneFacility = (TextView) itemView.findViewById(R.id.tv_community_diary_facility);
            likeNum = (TextView) itemView.findViewById(R.id.tv_community_diary_like_num);
            address = (TextView) itemView.findViewById(R.id.tv_community_diary_location);
            addressImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_location);
            commentImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_comment);
            likeHead = (PileLayout) itemView.findViewById(R.id.iv_community_diary_like_head);
            userSex = (ImageView) itemView.findViewById(R.id.iv_community_user_sex);
            line = itemView.findViewById(R.id.view_line);
            diaryImgGv.setNumColumns(2);
            llAddress = (LinearLayout) itemView.findViewById(R.id.community_diary_address);

            brandName = (TextView) itemView.findViewById(R.id.tv_community_diary_brand_name);
            brandType = (TextView) itemView.findViewById(R.id.tv_community_diary_brand_type);
            area = (RelativeLayout) itemView.findViewById(R.id.rl_comment_area);
            commentNum = (TextView) itemView.findViewById(R.id.tv_community_diary_comment_num);
            itemLine = itemView.findViewById(R.id.view_community_diary_line);
            mAttention = (TextView) itemView.findViewById(R.id.tv_community_diary_attention);
            mLevel = itemView.findViewById(R.id.tv_community_diary_user_level);
        }
    }
    /**
     * Holder for posts with three, five or six images, laid out in a three-column grid: three
     * images fill one row, and five or six fill two rows. Its fields and lookups match the other
     * two holders.
     */
    class ItemViewHolder3 extends RecyclerView.ViewHolder {
        private CircleImageView unHead;//用户头像
        private TextView unName;//用户昵称
        private TextView diaryTime;//发帖时间
        private TextView diaryPhoneFacility;//手机信息
        private TextView diaryData;//帖子主要内容
        private GridView diaryImgGv;//帖子图片gridView
        private TextView type;//帖子类型
        private RelativeLayout taDiaryBtn;
        private LinearLayout llAddress;
        private RelativeLayout diaryItem;
        private TextView address;
        private ImageView addressImg;
        private ImageView commentImg;
        private TextView commentNum;
        private LinearLayout likeBtn;
        private ImageView likeImg;
        private PileLayout likeHead;
        private TextView likeNum;
        private LinearLayout shareBtn;
        private ImageView userSex;
        private TextView userType;
        private View line;
        private TextView brandName;//品牌
        private TextView brandType;//品牌频道
        private RelativeLayout area;
        private View itemLine;
        private TextView mAttention;
        private TextView mLevel;


        public ItemViewHolder3(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            unHead   = (CircleImageView) itemView.findViewById(R.id.civ_community_diary_head);
            unName = (TextView) itemView.findViewById(R.id.tv_community_diary_nickname);
            taDiaryBtn = (RelativeLayout) itemView.findViewById(R.id.ll_community_diary_head);
            diaryData = (TextView) itemView.findViewById(R.id.tv_community_diary_content);
            diaryImgGv = (GridView) itemView.findViewById(R.id.gv_community_diary_img);
            type = (TextView) itemView.findViewById(R.id.tv_community_diary_type);
            diaryItem = (RelativeLayout) itemView.findViewById(R.id.rl_community_item);
            likeImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_like);
            likeBtn = (LinearLayout) itemView.findViewById(R.id.ll_community_diary_like);
            shareBtn = (LinearLayout) itemView.findViewById(R.id.iv_community_diary_share);
            userType = (TextView) itemView.findViewById(R.id.tv_community_diary_user_type);
            diaryTime = (TextView) itemView.findViewById(R.id.tv_community_diary_time);
            diaryPhoneFacility = (TextView) itemView.findViewById(R.id.tv_community_diary_facility);
            likeNum = (TextView) itemView.findViewById(R.id.tv_community_diary_like_num);
            address = (TextView) itemView.findViewById(R.id.tv_community_diary_location);
            addressImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_location);
            commentImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_comment);
            likeHead = (PileLayout) itemView.findViewById(R.id.iv_community_diary_like_head);
            userSex = (ImageView) itemView.findViewById(R.id.iv_community_user_sex);
            line = itemView.findViewById(R.id.view_line);
            diaryImgGv.setNumColumns(3);
            llAddress = (LinearLayout) itemView.findViewById(R.id.community_diary_address);

            brandName = (TextView) itemView.findViewById(R.id.tv_community_diary_brand_name);
            brandType = (TextView) itemView.findViewById(R.id.tv_community_diary_brand_type);
            area = (RelativeLayout) itemView.findViewById(R.id.rl_comment_area);
            commentNum = (TextView) itemView.findViewById(R.id.tv_community_diary_comment_num);
            itemLine = itemView.findViewById(R.id.view_community_diary_line);
            mAttention = (TextView) itemView.findViewById(R.id.tv_community_diary_attention);
            mLevel = itemView.findViewById(R.id.tv_community_diary_user_level);

        }
    }
    /**
     * A single listener shared by every row. It is read at click time, not at bind time, so it may
     * be set or replaced after rows are bound. While it is null, forwarded taps are ignored.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Receives the tapped View and the index into mDatas, not the adapter position. Many widgets
     * report through this one method, so the receiver tells them apart by the view, for example by
     * its id.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
    /**
     * Installs the header and then refreshes every row. The full notifyDataSetChanged after
     * notifyItemInserted(0) makes RecyclerView rebind all rows. That rebind is needed because each
     * data row's mDatas index and the footer position move by one once a header exists.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * Stores references only; nothing is inflated or bound until the RecyclerView asks. The
     * inflater is built from context once here and reused for every row and footer inflation in
     * onCreateViewHolder.
     */
    public CommunnityDiaryAdapter(Activity activity, Context context,List<CommunityDiaryBean.DataBean> listDatas,
                                  String typeClass) {
        this.mActivity = activity;
        this.mContext = context;
        this.mDatas = listDatas;
        mInflater = LayoutInflater.from(mContext);
        this.mTypeClass = typeClass;
    }

    /**
     * Classifies a position. The header check runs first, so position 0 is the header whenever one
     * is set; the footer check uses the last position, and only after both is a diary read.
     * Example: 3 diaries with a header give a count of 5, position 4 is the footer, and position 2
     * reads mDatas.get(1).
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        // A count of 1 also makes position 0 the last position. That count only occurs with a
        // header and empty data, and the header check above has already returned for it.
        boolean isFooter = position + 1 == getItemCount();
        int pic_number;
        if (isFooter){
            return TYPE_FOOTER;
        } else {
            // Subtracting one when a header exists turns the adapter position into a mDatas index.
            // A missing diary or a null image list counts as zero pictures.
            CommunityDiaryBean.DataBean.DiaryBean typeDiary = mDatas.get(mHeaderView != null ? position - 1 : position).getDiary();
            pic_number = typeDiary != null && typeDiary.getImg() != null ? typeDiary.getImg().size() : 0;
        }
        int type ;
        // Maps the picture count to a layout: 0 or 1 gives TYPE_ITEM1, 2 or 4 gives TYPE_ITEM2,
        // and 3, 5 or 6 give TYPE_ITEM3. Any other count, such as 7 or 9, falls to the default and
        // uses the single-column TYPE_ITEM1. The holder cast in bindView follows the type returned
        // here, so the table and the bind branches must change together.
        switch (pic_number) {
            case 0:
                type = TYPE_ITEM1;
                break;
            case 2://两张图片
            case 4://四张图片
                type = TYPE_ITEM2;
                break;
            case 3://三张图片
            case 5:
            case 6:
                type = TYPE_ITEM3;
                break;
            case 1://一张图片
                type = TYPE_ITEM1;
                break;
            default:
                type = TYPE_ITEM1;
                break;
        }
        return type;
    }

    /**
     * Builds a holder for a type produced by getItemViewType. Each diary type inflates its own
     * layout without attaching it to parent, and RecyclerView attaches it. The footer gets its own
     * holder, and the header is wrapped as it is.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder itemViewHolder ;
        switch (viewType){
            case TYPE_ITEM1:
                view = mInflater.inflate(R.layout.item_community_diary_one, parent, false);
                itemViewHolder = new ItemViewHolder1(view);
                break;
            case TYPE_ITEM2:
                view = mInflater.inflate(R.layout.item_community_diary_two, parent, false);
                itemViewHolder = new ItemViewHolder2(view);
                break;
            case TYPE_ITEM3:
                view = mInflater.inflate(R.layout.item_community_diary_three, parent, false);
                itemViewHolder = new ItemViewHolder3(view);
                break;
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                itemViewHolder = new FooterViewHolder(view);
                break;
            case TYPE_HEADER:
                // The header is wrapped in an ItemViewHolder1. Its constructor recognises the view
                // by identity and performs no lookups.
                itemViewHolder = new ItemViewHolder1(mHeaderView);
                break;


            default:
                // Reached only for a viewType that getItemViewType never returns, since that
                // method yields only the five type constants.
                itemViewHolder = null;
            break;
        }
        return itemViewHolder;
    }

    /**
     * Left empty because all binding happens in the payload overload below, which RecyclerView
     * calls instead. That overload's super call lands here and has no effect.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    /**
     * Chooses one of three bind paths from the payloads. An empty list triggers the full bindView;
     * RecyclerView passes one for new rows, after notifyDataSetChanged and after a
     * notifyItemChanged without payload. The payload "footer", sent by changeLoadStatus, redraws
     * only the footer. Any other payload redraws only the like count, like avatars, like icon and
     * follow button of a diary row, leaving images and text as they were.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> items) {
        super.onBindViewHolder(holder, position, items);
        if (items.isEmpty()) {
            bindView(holder, position);
        } else {
            //需要局部刷新
            if ("footer".equals(items.get(0))) {
                L.e("刷新脚布局");

                //需要局部刷新脚布局
                FooterViewHolder footHolder = (FooterViewHolder) holder;
                // Only the first payload is examined. The cast assumes the payload targeted the
                // footer, which holds for changeLoadStatus because it always notifies the last
                // position. The saved height is restored before the mode switch, so a footer
                // collapsed to zero reappears in the other three modes.
                ViewGroup.LayoutParams footerParams = footHolder.llContainerFooter.getLayoutParams();
                footerParams.height = footHolder.footerHeight;
                footHolder.llContainerFooter.setLayoutParams(footerParams);
                // Same four-way mode switch as the TYPE_FOOTER branch of bindView, so the two must
                // be changed together. A status outside 0 to 3 leaves the text as it was and only
                // restores the height.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footHolder.mFooterTv.setText("上拉查看更多");
                        footHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MODE:
                        footHolder.mFooterTv.setText("正在加载");
                        footHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footHolder.mFooterTv.setText("没有更多了");
                        footHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADED_NO_FOOTER_MODE:
                        // The height is set to 0 instead of using GONE, so the footer still counts
                        // as an item but takes no space. The other modes keep the height restored
                        // above.
                        ViewGroup.LayoutParams layoutParams = footHolder.llContainerFooter.getLayoutParams();
                        layoutParams.height = 0;
                        footHolder.llContainerFooter.setLayoutParams(layoutParams);
                        break;
                }
            } else {
                //其他局部刷新：只更新点赞和关注状态
                switch (getItemViewType(position)) {
                    // Partial refresh for a single-column row. The data index is recomputed the
                    // same way as in bindView, and a null diary leaves the row untouched.
                    case TYPE_ITEM1:
                        ItemViewHolder1 refreshHolder1 = (ItemViewHolder1) holder;
                        int refreshIndex1 = mHeaderView != null ? position - 1 : position;
                        CommunityDiaryBean.DataBean.DiaryBean refreshDiary1 = mDatas.get(refreshIndex1).getDiary();
                        if (refreshDiary1 != null) {
                            String like_num = refreshDiary1.getLike_num();
                            // A like count that is null, empty or the literal "0" shows "0人赞过" and
                            // hides the avatar pile. Any other string, such as "12", is shown
                            // verbatim as "等12人赞过" without being parsed as a number, so "00"
                            // counts as non-zero.
                            if (like_num != null && !like_num.equals("0") && !like_num.isEmpty()) {
                                refreshHolder1.likeNum.setText("等" + like_num + "人赞过");
                                refreshHolder1.likeHead.setVisibility(View.VISIBLE);
                                List<String> like_logo = refreshDiary1.getLike_logo();
                                if (like_logo != null && like_logo.size() > 0) {
                                    // Avatars are cleared and inflated again only when the logo
                                    // list is non-empty. With a non-zero count but an empty or
                                    // null list, the pile is still made visible and keeps the
                                    // avatars it already had.
                                    refreshHolder1.likeHead.removeAllViews();
                                    LayoutInflater inflater = LayoutInflater.from(mContext);
                                    for (int i = 0; i < like_logo.size(); i++) {
                                        CircleImageView ci = (CircleImageView) inflater.inflate(R.layout.pilelayout_58, refreshHolder1.likeHead, false);
                                        // An exception thrown while starting the Glide load is
                                        // printed, and the avatar view is still added to the pile
                                        // without an image.
                                        try {
                                            Glide.with(mActivity).load(like_logo.get(i)).into(ci);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        refreshHolder1.likeHead.addView(ci);
                                    }
                                }
                            } else {
                                refreshHolder1.likeNum.setText("0人赞过");
                                refreshHolder1.likeHead.setVisibility(View.GONE);
                            }
                            if ("1".equals(refreshDiary1.getIs_like())) {
                                refreshHolder1.likeImg.setImageResource(R.drawable.img_home_diary_like_select);
                            } else {
                                refreshHolder1.likeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                            }
                            String uid = refreshDiary1.getUid();
                            // Hides the follow button on the viewer's own posts by comparing the
                            // uid stored under "personal" with the diary's uid. In this refresh
                            // path the rule does not check mTypeClass. SeeAllDiaryAct is the only
                            // screen where the button is hidden again below.
                            if (SharedPrefTool.getString(mContext, "personal", "uid").equals(uid)) {
                                refreshHolder1.mAttention.setVisibility(View.GONE);
                            } else {
                                refreshHolder1.mAttention.setVisibility(View.VISIBLE);
                            }
                            String is_follow = refreshDiary1.getIs_follow();
                            L.e("关注is_follow --" + is_follow);
                            // "1" means followed and gets the grey outlined style. Any other
                            // non-null value gets the app-coloured "+关注" style. A null value
                            // leaves the button's current text and colours.
                            if(is_follow!=null) {
                                switch (is_follow) {
                                    case "1":
                                        refreshHolder1.mAttention.setText("已关注");
                                        refreshHolder1.mAttention.setTextColor(mContext.getResources().getColor(R.color.body_color));
                                        refreshHolder1.mAttention.setBackgroundResource(R.drawable.shape_line_color_cccccc_fillet_6);
                                        break;
                                    default:
                                        refreshHolder1.mAttention.setText("+关注");
                                        refreshHolder1.mAttention.setTextColor(mContext.getResources().getColor(R.color.app_color));
                                        refreshHolder1.mAttention.setBackgroundResource(R.drawable.shape_line_color_e11a1b_fillet_6);
                                        break;
                                }
                            }
                            // Runs last, so it overrides the uid rule above. On SeeAllDiaryAct the
                            // follow button and the level are hidden after every refresh.
                            if("SeeAllDiaryAct".equals(mTypeClass)){
                                refreshHolder1.mAttention.setVisibility(View.GONE);
                                refreshHolder1.mLevel.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Same partial refresh as the TYPE_ITEM1 case, applied through an
                    // ItemViewHolder2.
                    case TYPE_ITEM2:
                        ItemViewHolder2 refreshHolder2 = (ItemViewHolder2) holder;
                        int refreshIndex2 = mHeaderView != null ? position - 1 : position;
                        CommunityDiaryBean.DataBean.DiaryBean refreshDiary2 = mDatas.get(refreshIndex2).getDiary();
                        if (refreshDiary2 != null) {
                            String like_num = refreshDiary2.getLike_num();
                            if (like_num != null && !like_num.equals("0") && !like_num.isEmpty()) {
                                refreshHolder2.likeNum.setText("等" + like_num + "人赞过");
                                refreshHolder2.likeHead.setVisibility(View.VISIBLE);
                                List<String> like_logo = refreshDiary2.getLike_logo();
                                if (like_logo != null && like_logo.size() > 0) {
                                    refreshHolder2.likeHead.removeAllViews();
                                    LayoutInflater inflater = LayoutInflater.from(mContext);
                                    for (int i = 0; i < like_logo.size(); i++) {
                                        CircleImageView ci = (CircleImageView) inflater.inflate(R.layout.pilelayout_58, refreshHolder2.likeHead, false);
                                        try {
                                            Glide.with(mActivity).load(like_logo.get(i)).into(ci);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        refreshHolder2.likeHead.addView(ci);
                                    }
                                }
                            } else {
                                refreshHolder2.likeNum.setText("0人赞过");
                                refreshHolder2.likeHead.setVisibility(View.GONE);
                            }
                            if ("1".equals(refreshDiary2.getIs_like())) {
                                refreshHolder2.likeImg.setImageResource(R.drawable.img_home_diary_like_select);
                            } else {
                                refreshHolder2.likeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                            }
                            String uid = refreshDiary2.getUid();
                            if (SharedPrefTool.getString(mContext, "personal", "uid").equals(uid)) {
                                refreshHolder2.mAttention.setVisibility(View.GONE);
                            } else {
                                refreshHolder2.mAttention.setVisibility(View.VISIBLE);
                            }
                            String is_follow = refreshDiary2.getIs_follow();
                            L.e("关注is_follow --" + is_follow);
                            if(is_follow!=null) {
                                switch (is_follow) {
                                    case "1":
                                        refreshHolder2.mAttention.setText("已关注");
                                        refreshHolder2.mAttention.setTextColor(mContext.getResources().getColor(R.color.body_color));
                                        refreshHolder2.mAttention.setBackgroundResource(R.drawable.shape_line_color_cccccc_fillet_6);
                                        break;
                                    default:
                                        refreshHolder2.mAttention.setText("+关注");
                                        refreshHolder2.mAttention.setTextColor(mContext.getResources().getColor(R.color.app_color));
                                        refreshHolder2.mAttention.setBackgroundResource(R.drawable.shape_line_color_e11a1b_fillet_6);
                                        break;
                                }
                            }
                            if("SeeAllDiaryAct".equals(mTypeClass)){
                                refreshHolder2.mAttention.setVisibility(View.GONE);
                                refreshHolder2.mLevel.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Same partial refresh again, applied through an ItemViewHolder3 for
                    // three-column rows.
                    case TYPE_ITEM3:
                        ItemViewHolder3 refreshHolder3 = (ItemViewHolder3) holder;
                        int refreshIndex3 = mHeaderView != null ? position - 1 : position;
                        CommunityDiaryBean.DataBean.DiaryBean refreshDiary3 = mDatas.get(refreshIndex3).getDiary();
                        if (refreshDiary3 != null) {
                            String like_num = refreshDiary3.getLike_num();
                            if (like_num != null && !like_num.equals("0") && !like_num.isEmpty()) {
                                refreshHolder3.likeNum.setText("等" + like_num + "人赞过");
                                refreshHolder3.likeHead.setVisibility(View.VISIBLE);
                                List<String> like_logo = refreshDiary3.getLike_logo();
                                if (like_logo != null && like_logo.size() > 0) {
                                    refreshHolder3.likeHead.removeAllViews();
                                    LayoutInflater inflater = LayoutInflater.from(mContext);
                                    for (int i = 0; i < like_logo.size(); i++) {
                                        CircleImageView ci = (CircleImageView) inflater.inflate(R.layout.pilelayout_58, refreshHolder3.likeHead, false);
                                        try {
                                            Glide.with(mActivity).load(like_logo.get(i)).into(ci);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        refreshHolder3.likeHead.addView(ci);
                                    }
                                }
                            } else {
                                refreshHolder3.likeNum.setText("0人赞过");
                                refreshHolder3.likeHead.setVisibility(View.GONE);
                            }
                            if ("1".equals(refreshDiary3.getIs_like())) {
                                refreshHolder3.likeImg.setImageResource(R.drawable.img_home_diary_like_select);
                            } else {
                                refreshHolder3.likeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                            }
                            String uid = refreshDiary3.getUid();
                            if (SharedPrefTool.getString(mContext, "personal", "uid").equals(uid)) {
                                refreshHolder3.mAttention.setVisibility(View.GONE);
                            } else {
                                refreshHolder3.mAttention.setVisibility(View.VISIBLE);
                            }
                            String is_follow = refreshDiary3.getIs_follow();
                            L.e("关注is_follow --" + is_follow);
                            if(is_follow!=null) {
                                switch (is_follow) {
                                    case "1":
                                        refreshHolder3.mAttention.setText("已关注");
                                        refreshHolder3.mAttention.setTextColor(mContext.getResources().getColor(R.color.body_color));
                                        refreshHolder3.mAttention.setBackgroundResource(R.drawable.shape_line_color_cccccc_fillet_6);
                                        break;
                                    default:
                                        refreshHolder3.mAttention.setText("+关注");
                                        refreshHolder3.mAttention.setTextColor(mContext.getResources().getColor(R.color.app_color));
                                        refreshHolder3.mAttention.setBackgroundResource(R.drawable.shape_line_color_e11a1b_fillet_6);
                                        break;
                                }
                            }
                            if("SeeAllDiaryAct".equals(mTypeClass)){
                                refreshHolder3.mAttention.setVisibility(View.GONE);
                                refreshHolder3.mLevel.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Header and footer rows ignore payloads other than "footer".
                    default:
                        break;
                }
            }
        }
    }
    /**
     * Full bind of one row, chosen by getItemViewType. Each diary case computes its mDatas index
     * once and captures it as a final value for all its click listeners, so a tap reports the
     * index from the row's last bind. TYPE_HEADER has no case and falls to default, so the
     * caller's header view is never modified.
     */
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        //有头布局时，数据位置-1，并且判断类型，
        switch (getItemViewType(position)) {
            //无图或单图
            case TYPE_ITEM1:
                ItemViewHolder1 itemViewHolder1 = (ItemViewHolder1) holder;
                final int currentDataIndex;//当前数据的下标
                if(mHeaderView!=null){
                    currentDataIndex = position-1;
                }else{
                    currentDataIndex = position;
                }
                final CommunityDiaryBean.DataBean.DiaryBean diary1 = mDatas.get(currentDataIndex).getDiary();
                // A null diary skips all content binding below. The whole-item and comment-icon
                // listeners after this branch are still attached.
                if ( diary1 == null) {

                } else {
                    // On the brand details screen the address, brand, divider, comment area,
                    // follow button and level are hidden. Nothing in bindView makes the brand,
                    // divider, area or level visible again, so this relies on mTypeClass staying
                    // constant for the adapter's lifetime.
                    if("NewBrandDetailsAct".equals(mTypeClass)){
                        itemViewHolder1.llAddress.setVisibility(View.GONE);
                        itemViewHolder1.brandName.setVisibility(View.GONE);
                        itemViewHolder1.brandType.setVisibility(View.GONE);

                        itemViewHolder1.line.setVisibility(View.GONE);
                        itemViewHolder1.area.setVisibility(View.GONE);
                        itemViewHolder1.mAttention.setVisibility(View.GONE);
                        itemViewHolder1.mLevel.setVisibility(View.GONE);
                    }

                    // Checked before the CommunityDiaryFragment rule. mTypeClass matches at most
                    // one literal, so the order of these checks does not change the result.
                    if("SeeAllDiaryAct".equals(mTypeClass)){
                        itemViewHolder1.mAttention.setVisibility(View.GONE);
                        itemViewHolder1.mLevel.setVisibility(View.GONE);
                    }

                    String uid = diary1.getUid();
                    String token = SharedPrefTool.getString(mContext, "personal", "uid");

                    // Only on CommunityDiaryFragment is the follow button's visibility set row by
                    // row: hidden on the viewer's own posts and shown otherwise. On other screens
                    // it keeps the layout default unless it was hidden above.
                    if("CommunityDiaryFragment".equals(mTypeClass)) {
                        if (token.equals(uid)) {
                            itemViewHolder1.mAttention.setVisibility(View.GONE);
                        } else {
                            itemViewHolder1.mAttention.setVisibility(View.VISIBLE);
                        }
                    }


                    // Hides the divider at the first adapter position. With a header set, position
                    // 0 is the header, so every diary row shows the divider.
                    if(position == 0){
                        itemViewHolder1.itemLine.setVisibility(View.GONE);
                    }else{
                        itemViewHolder1.itemLine.setVisibility(View.VISIBLE);
                    }

                    // The poster avatar shows the square placeholder while loading and when the
                    // load fails, so once the load starts a recycled row stops showing the
                    // previous poster's picture.
                    GlideApp.with(mContext).load(diary1.getLogo()).placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1).into(itemViewHolder1.unHead);



                    // Profile navigation reads the uid from the captured diary at click time and
                    // starts PersonalHomepageActivity with it under the "uid" extra. This listener
                    // and the nickname listener bypass OnItemClickCallBack and have no
                    // repeated-tap check.
                    itemViewHolder1.unHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String uid = diary1.getUid();
                            Intent intent = new Intent(mContext,PersonalHomepageActivity.class);
                            intent.putExtra("uid",uid);
                            mContext.startActivity(intent);
                        }
                    });
                    itemViewHolder1.unName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String uid = diary1.getUid();
                            Intent intent = new Intent(mContext,PersonalHomepageActivity.class);
                            intent.putExtra("uid",uid);
                            mContext.startActivity(intent);
                        }
                    });

                    MyTextViewUtils.setCommonText(itemViewHolder1.mLevel, diary1.getGrade(), "");
                    // The nickname, publish time and phone model are set only when they are
                    // present. When one is missing, its TextView keeps whatever a recycled row
                    // last showed, or the layout default.
                    String nickname = diary1.getNickname();
                    if (nickname != null) {
                        itemViewHolder1.unName.setText(nickname);
                    }
                    String publish_time = diary1.getPublish_time();
                    if (publish_time != null && !publish_time.isEmpty()) {
                        itemViewHolder1.diaryTime.setText(publish_time);
                    }
                    String phone_model = diary1.getPhone_model();
                    if (phone_model != null && !phone_model.isEmpty()) {
                        itemViewHolder1.diaryPhoneFacility.setText(phone_model);
                    }
                    String address = diary1.getAddress();
                    // The address block is shown only when the address is non-empty and the screen
                    // is not NewBrandDetailsAct. All three views are set in both branches because
                    // recycled rows may arrive in either state.
                    if (address != null && !address.isEmpty()&&!"NewBrandDetailsAct".equals(mTypeClass)) {

                        itemViewHolder1.llAddress.setVisibility(View.VISIBLE);

                        itemViewHolder1.addressImg.setVisibility(View.VISIBLE);
                        itemViewHolder1.address.setVisibility(View.VISIBLE);
                        itemViewHolder1.address.setText(address);
                    } else {
                        itemViewHolder1.llAddress.setVisibility(View.GONE);
                        itemViewHolder1.addressImg.setVisibility(View.GONE);
                        itemViewHolder1.address.setVisibility(View.GONE);
                    }
                    String longitude = diary1.getLongitude();
                    String latitude = diary1.getLatitude();
                    // The address becomes tappable only when longitude and latitude are both
                    // non-empty strings. Otherwise the listener is cleared, so a recycled row
                    // cannot report a tap for coordinates it does not have. The callback receives
                    // the llAddress view and the data index.
                    if (longitude != null && !longitude.isEmpty() && latitude != null && !latitude.isEmpty()) {
                        itemViewHolder1.llAddress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    if (mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(view, currentDataIndex);
                                    }
                                }
                            }
                        });
                    } else {
                        itemViewHolder1.llAddress.setOnClickListener(null);
                    }
                    String p_brand_name = diary1.getP_brand_name();
                    if (p_brand_name != null && !p_brand_name.isEmpty()) {
                        itemViewHolder1.brandName.setText(p_brand_name);
                    }

                    // Brand taps open JoinProjectDetailAct with project_id, captured at bind time,
                    // under the "id" extra. The listener is attached even when project_id is null
                    // or the brand view was hidden.
                    final String project_id = diary1.getProject_id();
                    itemViewHolder1.brandName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext,JoinProjectDetailAct.class);
                            intent.putExtra("id",project_id);
                            mContext.startActivity(intent);
                        }
                    });
                    String label_name_str = diary1.getLabel_name_str();//多个拼接好的频道
                    if (label_name_str != null && !label_name_str.isEmpty()) {

                        itemViewHolder1.brandType.setText(label_name_str);
                    }
                    String sname = diary1.getSname();
                    if (sname != null && !sname.isEmpty()) {
                        itemViewHolder1.userType.setText(sname);
                    }
                    // "男" selects the male icon. Any other non-empty value selects the female
                    // icon, and null or empty leaves the icon as it was.
                    String sex = diary1.getSex();//性别
                    if (sex != null && !sex.isEmpty()) {
                        if("男".equals(sex)){
                            itemViewHolder1.userSex.setImageResource(R.drawable.community_sex_man);
                        }else{
                            itemViewHolder1.userSex.setImageResource(R.drawable.community_sex_woman);
                        }

                    }
                    // The comment count is shown as given. A null or empty count clears the text
                    // rather than keeping a recycled value.
                    String comment_num = diary1.getComment_num();
                    if (comment_num != null && !comment_num.isEmpty()) {
                        itemViewHolder1.commentNum.setText(comment_num);
                    } else {
                        itemViewHolder1.commentNum.setText("");
                    }
                    // Forwards taps on taDiaryBtn with its own view and the data index, after the
                    // ButtonUtils repeated-tap check keyed by the view id.
                    itemViewHolder1.taDiaryBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, currentDataIndex);
                                }
                            }
                        }

                    });

                    // Maps label codes to tag text: 1 site selection, 2 renovation, 3 training, 4
                    // operations, 6 store visit, 7 signing, 8 registration. Code 5, any other code
                    // and null leave the tag text unchanged.
                    String label = diary1.getLabel();
                    if (label!=null) {
                        switch (label) {
                            case "1":
                                itemViewHolder1.type.setText("选址");
                                break;
                            case "2":
                                itemViewHolder1.type.setText("装修");
                                break;
                            case "3":
                                itemViewHolder1.type.setText("培训");
                                break;
                            case "4":
                                itemViewHolder1.type.setText("运营");
                                break;
                            case "6":
                                itemViewHolder1.type.setText("探店");
                                break;
                            case "7":
                                itemViewHolder1.type.setText("签约");
                                break;
                            case "8":
                                itemViewHolder1.type.setText("注册");
                                break;
                            default:
                                break;

                        }
                    }

                    String brand_name = diary1.getBrand_name();
                    String content = diary1.getContent();
                    // The body text is shown only when brand_name and content are both non-null,
                    // even though brand_name itself is not displayed here. The content is passed
                    // through EncodeTool.urlDecode and clipped to three lines with a trailing
                    // ellipsis.
                    if (brand_name != null && content != null) {
                        //设置尾部省略号
                        String decode_content = EncodeTool.urlDecode(content);
                        itemViewHolder1.diaryData.setMaxLines(3);
                        itemViewHolder1.diaryData.setEllipsize(TextUtils.TruncateAt.END);
                        // Nine leading spaces indent only the first line of the content; the
                        // wrapped lines start at the left edge.
                        itemViewHolder1.diaryData.setText("         " + decode_content);

                    }


                    // The grid adapter receives the image list and its size. A null list leaves
                    // the grid's previous adapter in place.
                    final List<String> img = diary1.getImg();
                    if (img != null) {
                        int pic_number = img.size();
                        CustomeGridViewAdapter mCustomeGridViewAdapte = new CustomeGridViewAdapter(mContext, img, pic_number);
                        itemViewHolder1.diaryImgGv.setAdapter(mCustomeGridViewAdapte);
                        // Tapping any image reports the grid cell view and the diary index, not
                        // the image position. The host cannot tell from the index alone which
                        // image was tapped.
                        itemViewHolder1.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, currentDataIndex);
                                }
                            }
                        });
                    }
                    String like_num = diary1.getLike_num();
                    // Same like-count rule as the payload path. For example, "3" with two logos
                    // gives "等3人赞过" and two avatars, while null, empty or "0" gives "0人赞过" and
                    // hides the pile.
                    if (like_num != null && !like_num.equals("0")&&!like_num.isEmpty()) {

                        itemViewHolder1.likeNum.setText("等" + like_num + "人赞过");
                        itemViewHolder1.likeHead.setVisibility(View.VISIBLE);

                        //设置点赞的日记用户的头像
                        List<String> like_logo = diary1.getLike_logo();
                        if (like_logo != null && like_logo.size() > 0) {
                            // Each logo URL gets a CircleImageView inflated from pilelayout_58
                            // without attaching it. The image is loaded through Glide scoped to
                            // mActivity, and the views are added in list order.
                            itemViewHolder1.likeHead.removeAllViews();
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            for (int i = 0; i < like_logo.size(); i++) {
                                CircleImageView ci = (CircleImageView) inflater.inflate(R.layout.pilelayout_58, itemViewHolder1.likeHead, false);

                                try {
                                    Glide.with(mActivity).load(like_logo.get(i)).into(ci);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                itemViewHolder1.likeHead.addView(ci);

                            }
                        }
                    } else {
                        itemViewHolder1.likeNum.setText("0人赞过");
                        itemViewHolder1.likeHead.setVisibility(View.GONE);
                    }
                    String is_like = diary1.getIs_like();
                    // Only the exact string "1" shows the selected like icon. Null and every other
                    // value show the unselected icon.
                    if ("1".equals(is_like)) {
                        itemViewHolder1.likeImg.setImageResource(R.drawable.img_home_diary_like_select);
                    } else {
                        itemViewHolder1.likeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                    }

                    // The row only forwards the tap and never changes is_like or like_num itself.
                    // After the host updates the bean, it can send a payload other than "footer"
                    // to redraw just the like and follow widgets.
                    itemViewHolder1.likeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                //实现点赞逻辑,扔到外边去
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, currentDataIndex);
                                }
                            }
                        }
                    });
                    String did = diary1.getDid();//日记id
                    // The share listener is attached only when the diary has an id. Without one,
                    // the listener is removed in this bind.
                    if (did != null) {
                        itemViewHolder1.shareBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    if (mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(view, currentDataIndex);
                                    }
                                }
                            }
                        });
                    } else {
                        itemViewHolder1.shareBtn.setOnClickListener(null);
                    }

                    String is_follow = diary1.getIs_follow();
                    // The follow button's text, colour and background follow the same "1" versus
                    // other rule as the payload path, and null leaves the button unchanged.
                    if(is_follow!=null) {
                        switch (is_follow) {
                            case "1":
                                itemViewHolder1.mAttention.setText("已关注");
                                itemViewHolder1.mAttention.setTextColor(mContext.getResources().getColor(R.color.body_color));
                                itemViewHolder1.mAttention.setBackgroundResource(R.drawable.shape_line_color_cccccc_fillet_6);
                                break;
                            default:
                                itemViewHolder1.mAttention.setText("+关注");
                                itemViewHolder1.mAttention.setTextColor(mContext.getResources().getColor(R.color.app_color));
                                itemViewHolder1.mAttention.setBackgroundResource(R.drawable.shape_line_color_e11a1b_fillet_6);
                                break;
                        }
                    }
                    itemViewHolder1.mAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This listener calls the no-argument isFastDoubleClick, unlike the
                            // other forwarded taps, which pass the view id.
                            if(!ButtonUtils.isFastDoubleClick()){
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, currentDataIndex);
                                }
                            }
                        }
                    });
                }
                // Attached outside the null-diary branch, so even a row whose diary is null
                // reports taps on the whole item and on the comment icon with its data index.
                itemViewHolder1.diaryItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, currentDataIndex);
                            }
                        }
                    }
                });
                itemViewHolder1.commentImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, currentDataIndex);
                            }
                        }
                    }
                });
                break;
            // Rows with two or four images. Binding mirrors TYPE_ITEM1 step for step. The
            // differences are the holder class, the index variable and the order of the screen
            // checks, which does not change the outcome.
            case TYPE_ITEM2://2张和四张照片 展示方式一样用同一个布局

                ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
                final int currentDataIndex2;
                if(mHeaderView!=null){
                    currentDataIndex2 = position-1;
                }else{
                    currentDataIndex2 = position;
                }
                final CommunityDiaryBean.DataBean.DiaryBean diary2 = mDatas.get(currentDataIndex2).getDiary();
                if (diary2 == null) {
                } else {
                    if("NewBrandDetailsAct".equals(mTypeClass)){
                        itemViewHolder2.llAddress.setVisibility(View.GONE);
                        itemViewHolder2.brandName.setVisibility(View.GONE);
                        itemViewHolder2.brandType.setVisibility(View.GONE);
                        itemViewHolder2.line.setVisibility(View.GONE);
                        itemViewHolder2.area.setVisibility(View.GONE);
                        itemViewHolder2.mAttention.setVisibility(View.GONE);
                        itemViewHolder2.mLevel.setVisibility(View.GONE);
                    }
                    String uid = diary2.getUid();
                    String token = SharedPrefTool.getString(mContext, "personal", "uid");

                    if("CommunityDiaryFragment".equals(mTypeClass)) {
                        if (token.equals(uid)) {
                            itemViewHolder2.mAttention.setVisibility(View.GONE);
                        } else {
                            itemViewHolder2.mAttention.setVisibility(View.VISIBLE);
                        }
                    }

                    if("SeeAllDiaryAct".equals(mTypeClass)){
                        itemViewHolder2.mAttention.setVisibility(View.GONE);
                        itemViewHolder2.mLevel.setVisibility(View.GONE);
                    }

                    if(position == 0){
                        itemViewHolder2.itemLine.setVisibility(View.GONE);
                    }else{
                        itemViewHolder2.itemLine.setVisibility(View.VISIBLE);
                    }

                    GlideApp.with(mContext).load(diary2.getLogo()).placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1).into(itemViewHolder2.unHead);



                    itemViewHolder2.unHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String uid = diary2.getUid();
                            Intent intent = new Intent(mContext,PersonalHomepageActivity.class);
                            intent.putExtra("uid",uid);
                            mContext.startActivity(intent);
                        }
                    });
                    itemViewHolder2.unName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String uid = diary2.getUid();
                            Intent intent = new Intent(mContext,PersonalHomepageActivity.class);
                            intent.putExtra("uid",uid);
                            mContext.startActivity(intent);
                        }
                    });

                    MyTextViewUtils.setCommonText(itemViewHolder2.mLevel, diary2.getGrade(), "");
                    String nickname = diary2.getNickname();
                    if (nickname != null) {
                        itemViewHolder2.unName.setText(nickname);
                    }
                    String publish_time = diary2.getPublish_time();
                    if (publish_time != null && !publish_time.isEmpty()) {
                        itemViewHolder2.diaryTime.setText(publish_time);
                    }
                    String phone_model = diary2.getPhone_model();
                    if (phone_model != null && !phone_model.isEmpty()) {
                        itemViewHolder2.diaryPhoneFacility.setText(phone_model);
                    }
                    String address = diary2.getAddress();
                    if (address != null && !address.isEmpty()&&!"NewBrandDetailsAct".equals(mTypeClass)) {
                        itemViewHolder2.llAddress.setVisibility(View.VISIBLE);
                        itemViewHolder2.addressImg.setVisibility(View.VISIBLE);
                        itemViewHolder2.address.setVisibility(View.VISIBLE);
                        itemViewHolder2.address.setText(address);
                    } else {
                        itemViewHolder2.llAddress.setVisibility(View.GONE);
                        itemViewHolder2.addressImg.setVisibility(View.GONE);
                        itemViewHolder2.address.setVisibility(View.GONE);
                    }
                    String longitude = diary2.getLongitude();
                    String latitude = diary2.getLatitude();
                    if (longitude != null && !longitude.isEmpty() && latitude != null && !latitude.isEmpty()) {
                        itemViewHolder2.llAddress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    if (mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(view, currentDataIndex2);
                                    }
                                }
                            }
                        });
                    } else {
                        itemViewHolder2.llAddress.setOnClickListener(null);
                    }
                    String p_brand_name = diary2.getP_brand_name();
                    if (p_brand_name != null && !p_brand_name.isEmpty()) {
                        itemViewHolder2.brandName.setText(p_brand_name);

                    }
                    String label_name_str = diary2.getLabel_name_str();//多个拼接好的频道
                    if (label_name_str != null && !label_name_str.isEmpty()) {
                        itemViewHolder2.brandType.setText(label_name_str);
                    }

                    final String project_id = diary2.getProject_id();
                    itemViewHolder2.brandName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext,JoinProjectDetailAct.class);
                            intent.putExtra("id",project_id);
                            mContext.startActivity(intent);
                        }
                    });
                    String sname = diary2.getSname();
                    if (sname != null && !sname.isEmpty()) {
                        itemViewHolder2.userType.setText(sname);
                    }
                    String sex = diary2.getSex();//性别
                    if (sex != null && !sex.isEmpty()) {
                        if("男".equals(sex)){
                            itemViewHolder2.userSex.setImageResource(R.drawable.community_sex_man);
                        }else{
                            itemViewHolder2.userSex.setImageResource(R.drawable.community_sex_woman);
                        }

                    }
                    String comment_num = diary2.getComment_num();
                    if (comment_num != null && !comment_num.isEmpty()) {
                        itemViewHolder2.commentNum.setText(comment_num);
                    } else {
                        itemViewHolder2.commentNum.setText("");
                    }
                    itemViewHolder2.taDiaryBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, currentDataIndex2);
                                }
                            }
                        }

                    });

                    String label = diary2.getLabel();
                    if (label!=null) {
                        switch (label) {
                            case "1":
                                itemViewHolder2.type.setText("选址");
                                break;
                            case "2":
                                itemViewHolder2.type.setText("装修");
                                break;
                            case "3":
                                itemViewHolder2.type.setText("培训");
                                break;
                            case "4":
                                itemViewHolder2.type.setText("运营");
                                break;
                            case "6":
                                itemViewHolder2.type.setText("探店");
                                break;
                            case "7":
                                itemViewHolder2.type.setText("签约");
                                break;
                            case "8":
                                itemViewHolder2.type.setText("注册");
                                break;
                            default:
                                break;

                        }
                    }


                    String brand_name = diary2.getBrand_name();
                    String content1 = diary2.getContent();
                    // Here the content is decoded before the null check and the decoded value is
                    // tested, whereas the other two cases test the raw content first.
                    String decode_content = EncodeTool.urlDecode(content1);
                    if (brand_name != null && decode_content != null) {
                        itemViewHolder2.diaryData.setMaxLines(3);
                        itemViewHolder2.diaryData.setEllipsize(TextUtils.TruncateAt.END);
                        itemViewHolder2.diaryData.setText("         " + decode_content);

                    }
                    final List<String> img = diary2.getImg();
                    if (img != null) {
                        int pic_number = img.size();
                        CustomeGridViewAdapter mCustomeGridViewAdapte = new CustomeGridViewAdapter(mContext, img, pic_number);
                        itemViewHolder2.diaryImgGv.setAdapter(mCustomeGridViewAdapte);
                        itemViewHolder2.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, currentDataIndex2);
                                }
                            }
                        });
                    }
                    //点赞相关
                    String like_num = diary2.getLike_num();
                    if (like_num != null && !like_num.equals("0")&&!like_num.isEmpty()) {

                        itemViewHolder2.likeNum.setText("等" + like_num + "人赞过");
                        itemViewHolder2.likeHead.setVisibility(View.VISIBLE);

                        //设置点赞的日记用户的头像
                        List<String> like_logo = diary2.getLike_logo();
                        if (like_logo != null && like_logo.size() > 0) {
                            itemViewHolder2.likeHead.removeAllViews();
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            for (int i = 0; i < like_logo.size(); i++) {
                                CircleImageView ci = (CircleImageView) inflater.inflate(R.layout.pilelayout_58, itemViewHolder2.likeHead, false);
                                try {
                                    Glide.with(mActivity).load(like_logo.get(i)).into(ci);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                itemViewHolder2.likeHead.addView(ci);

                            }
                        }
                    } else {
                        itemViewHolder2.likeNum.setText("0人赞过");
                        itemViewHolder2.likeHead.setVisibility(View.GONE);
                    }
                    String is_like = diary2.getIs_like();
                    if ("1".equals(is_like)) {
                        itemViewHolder2.likeImg.setImageResource(R.drawable.img_home_diary_like_select);
                    } else {
                        itemViewHolder2.likeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                    }

                    itemViewHolder2.likeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                //实现点赞逻辑,扔到外边去
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, currentDataIndex2);
                                }
                            }
                        }
                    });
                    String did = diary2.getDid();//日记id
                    if (did != null) {
                        itemViewHolder2.shareBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    if (mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(view, currentDataIndex2);
                                    }
                                }
                            }
                        });
                    } else {
                        itemViewHolder2.shareBtn.setOnClickListener(null);
                    }

                    String is_follow = diary2.getIs_follow();
                    if(is_follow!=null) {
                        switch (is_follow) {
                            case "1":
                                itemViewHolder2.mAttention.setText("已关注");
                                itemViewHolder2.mAttention.setTextColor(mContext.getResources().getColor(R.color.body_color));
                                itemViewHolder2.mAttention.setBackgroundResource(R.drawable.shape_line_color_cccccc_fillet_6);
                                break;
                            default:
                                itemViewHolder2.mAttention.setText("+关注");
                                itemViewHolder2.mAttention.setTextColor(mContext.getResources().getColor(R.color.app_color));
                                itemViewHolder2.mAttention.setBackgroundResource(R.drawable.shape_line_color_e11a1b_fillet_6);
                                break;
                        }
                    }
                    itemViewHolder2.mAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!ButtonUtils.isFastDoubleClick()){
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, currentDataIndex2);
                                }
                            }
                        }
                    });
                }

                itemViewHolder2.diaryItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, currentDataIndex2);
                            }
                        }
                    }
                });
                itemViewHolder2.commentImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, currentDataIndex2);
                            }
                        }
                    }
                });
                break;
            // Rows with three, five or six images, bound the same way as TYPE_ITEM1 through an
            // ItemViewHolder3.
            case TYPE_ITEM3://三、五、六张照片
                final int currentDataIndex3;
                ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) holder;
                if(mHeaderView!=null){
                    currentDataIndex3 = position-1;
                }else{
                    currentDataIndex3 = position;
                }
                final CommunityDiaryBean.DataBean.DiaryBean diary3 = mDatas.get(currentDataIndex3).getDiary();
                if (diary3 == null) {


                } else {
                    if("NewBrandDetailsAct".equals(mTypeClass)){
                        itemViewHolder3.llAddress.setVisibility(View.GONE);
                        itemViewHolder3.brandName.setVisibility(View.GONE);
                        itemViewHolder3.brandType.setVisibility(View.GONE);
                        itemViewHolder3.line.setVisibility(View.GONE);
                        itemViewHolder3.area.setVisibility(View.GONE);
                        itemViewHolder3.mAttention.setVisibility(View.GONE);
                        itemViewHolder3.mLevel.setVisibility(View.GONE);
                    }

                    if("SeeAllDiaryAct".equals(mTypeClass)){
                        itemViewHolder3.mAttention.setVisibility(View.GONE);
                        itemViewHolder3.mLevel.setVisibility(View.GONE);
                    }

                    String uid = diary3.getUid();
                    String token = SharedPrefTool.getString(mContext, "personal", "uid");

                    if("CommunityDiaryFragment".equals(mTypeClass)) {
                        if (token.equals(uid)) {
                            itemViewHolder3.mAttention.setVisibility(View.GONE);
                        } else {
                            itemViewHolder3.mAttention.setVisibility(View.VISIBLE);
                        }
                    }
                    if(position == 0){
                        itemViewHolder3.itemLine.setVisibility(View.GONE);
                    }else{
                        itemViewHolder3.itemLine.setVisibility(View.VISIBLE);
                    }


                    GlideApp.with(mContext).load(diary3.getLogo()).placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1).into(itemViewHolder3.unHead);



                    itemViewHolder3.unHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String uid = diary3.getUid();
                            Intent intent = new Intent(mContext,PersonalHomepageActivity.class);
                            intent.putExtra("uid",uid);
                            mContext.startActivity(intent);
                        }
                    });
                    itemViewHolder3.unName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String uid = diary3.getUid();
                            Intent intent = new Intent(mContext,PersonalHomepageActivity.class);
                            intent.putExtra("uid",uid);
                            mContext.startActivity(intent);
                        }
                    });

                    MyTextViewUtils.setCommonText(itemViewHolder3.mLevel, diary3.getGrade(), "");
                    String nickname = diary3.getNickname();
                    if (nickname != null) {
                        itemViewHolder3.unName.setText(nickname);
                    }
                    String publish_time = diary3.getPublish_time();
                    if (publish_time != null && !publish_time.isEmpty()) {
                        itemViewHolder3.diaryTime.setText(publish_time);
                    }
                    String phone_model = diary3.getPhone_model();
                    if (phone_model != null && !phone_model.isEmpty()) {
                        itemViewHolder3.diaryPhoneFacility.setText(phone_model);
                    }
                    String address = diary3.getAddress();
                    if (address != null && !address.isEmpty()&&!"NewBrandDetailsAct".equals(mTypeClass)) {
                        itemViewHolder3.llAddress.setVisibility(View.VISIBLE);

                        itemViewHolder3.addressImg.setVisibility(View.VISIBLE);
                        itemViewHolder3.address.setVisibility(View.VISIBLE);
                        itemViewHolder3.address.setText(address);
                    } else {
                        itemViewHolder3.llAddress.setVisibility(View.GONE);
                        itemViewHolder3.addressImg.setVisibility(View.GONE);
                        itemViewHolder3.address.setVisibility(View.GONE);
                    }
                    String longitude = diary3.getLongitude();
                    String latitude = diary3.getLatitude();
                    if (longitude != null && !longitude.isEmpty() && latitude != null && !latitude.isEmpty()) {
                        itemViewHolder3.llAddress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    if (mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(view, currentDataIndex3);
                                    }
                                }
                            }
                        });
                    } else {
                        itemViewHolder3.llAddress.setOnClickListener(null);
                    }

                    //设置品牌
                    String p_brand_name = diary3.getP_brand_name();
                    if (p_brand_name != null && !p_brand_name.isEmpty()) {
                        itemViewHolder3.brandName.setText(p_brand_name);

                    }

                    //设置品牌频道
                    String label_name_str = diary3.getLabel_name_str();//多个拼接好的频道
                    if (label_name_str != null && !label_name_str.isEmpty()) {

                        itemViewHolder3.brandType.setText(label_name_str);
                    }
                    final String project_id = diary3.getProject_id();
                    itemViewHolder3.brandName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext,JoinProjectDetailAct.class);
                            intent.putExtra("id",project_id);
                            mContext.startActivity(intent);
                        }
                    });

                    String sname = diary3.getSname();
                    if (sname != null && !sname.isEmpty()) {
                        itemViewHolder3.userType.setText(sname);
                    }
                    String sex = diary3.getSex();//性别
                    if (sex != null && !sex.isEmpty()) {
                        if("男".equals(sex)){
                            itemViewHolder3.userSex.setImageResource(R.drawable.community_sex_man);
                        }else{
                            itemViewHolder3.userSex.setImageResource(R.drawable.community_sex_woman);
                        }

                    }
                    String comment_num = diary3.getComment_num();
                    if (comment_num != null && !comment_num.isEmpty()) {
                        itemViewHolder3.commentNum.setText(comment_num);
                    } else {
                        itemViewHolder3.commentNum.setText("");
                    }
                    itemViewHolder3.taDiaryBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, currentDataIndex3);
                                }
                            }
                        }

                    });

                    String label = diary3.getLabel();
                    if ( label!=null) {
                        switch (label) {
                            case "1":
                                itemViewHolder3.type.setText("选址");
                                break;
                            case "2":
                                itemViewHolder3.type.setText("装修");
                                break;
                            case "3":
                                itemViewHolder3.type.setText("培训");
                                break;
                            case "4":
                                itemViewHolder3.type.setText("运营");
                                break;
                            case "6":
                                itemViewHolder3.type.setText("探店");
                                break;
                            case "7":
                                itemViewHolder3.type.setText("签约");
                                break;
                            case "8":
                                itemViewHolder3.type.setText("注册");
                                break;
                            default:
                                break;

                        }
                    }

                    String brand_name = diary3.getBrand_name();
                    String content3 = diary3.getContent();
                    if (brand_name != null && content3 != null) {
                        String decode_content = EncodeTool.urlDecode(content3);
                        itemViewHolder3.diaryData.setMaxLines(3);
                        itemViewHolder3.diaryData.setEllipsize(TextUtils.TruncateAt.END);
                        itemViewHolder3.diaryData.setText("         " + decode_content);

                    }

                    // The grid adapter gets every image. With five images in three columns, the
                    // second grid row has two cells.
                    final List<String> img2 = diary3.getImg();
                    if (img2 != null) {
                        int pic_number = img2.size();
                        CustomeGridViewAdapter mCustomeGridViewAdapte = new CustomeGridViewAdapter(mContext, img2, pic_number);
                        itemViewHolder3.diaryImgGv.setAdapter(mCustomeGridViewAdapte);
                        itemViewHolder3.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, currentDataIndex3);
                                }
                            }
                        });
                    }
                    //点赞相关
                    String like_num = diary3.getLike_num();
                    if (like_num != null && !like_num.equals("0")&&!like_num.isEmpty()) {

                        itemViewHolder3.likeNum.setText("等" + like_num + "人赞过");
                        itemViewHolder3.likeHead.setVisibility(View.VISIBLE);

                        //设置点赞的日记用户的头像
                        List<String> like_logo = diary3.getLike_logo();
                        if (like_logo != null && like_logo.size() > 0) {
                            itemViewHolder3.likeHead.removeAllViews();
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            for (int i = 0; i < like_logo.size(); i++) {
                                CircleImageView ci = (CircleImageView) inflater.inflate(R.layout.pilelayout_58, itemViewHolder3.likeHead, false);

                                try {
                                    Glide.with(mActivity).load(like_logo.get(i)).into(ci);

                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                itemViewHolder3.likeHead.addView(ci);

                            }
                        }
                    } else {
                        itemViewHolder3.likeNum.setText("0人赞过");
                        itemViewHolder3.likeHead.setVisibility(View.GONE);
                    }
                    String is_like = diary3.getIs_like();
                    if ("1".equals(is_like)) {
                        itemViewHolder3.likeImg.setImageResource(R.drawable.img_home_diary_like_select);
                    } else {
                        itemViewHolder3.likeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                    }

                    itemViewHolder3.likeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                //实现点赞逻辑,扔到外边去
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, currentDataIndex3);
                                }
                            }
                        }
                    });
                    String did = diary3.getDid();//日记id
                    if (did != null) {
                        itemViewHolder3.shareBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    if (mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(view, currentDataIndex3);
                                    }
                                }
                            }
                        });
                    } else {
                        itemViewHolder3.shareBtn.setOnClickListener(null);
                    }

                    String is_follow = diary3.getIs_follow();
                    if(is_follow!=null) {
                        switch (is_follow) {
                            case "1":
                                itemViewHolder3.mAttention.setText("已关注");
                                itemViewHolder3.mAttention.setTextColor(mContext.getResources().getColor(R.color.body_color));
                                itemViewHolder3.mAttention.setBackgroundResource(R.drawable.shape_line_color_cccccc_fillet_6);
                                break;
                            default:
                                itemViewHolder3.mAttention.setText("+关注");
                                itemViewHolder3.mAttention.setTextColor(mContext.getResources().getColor(R.color.app_color));
                                itemViewHolder3.mAttention.setBackgroundResource(R.drawable.shape_line_color_e11a1b_fillet_6);
                                break;
                        }
                    }
                    itemViewHolder3.mAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!ButtonUtils.isFastDoubleClick()){
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, currentDataIndex3);
                                }
                            }
                        }
                    });

                }
                itemViewHolder3.diaryItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, currentDataIndex3);
                            }
                        }
                    }
                });
                itemViewHolder3.commentImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, currentDataIndex3);
                            }
                        }
                    }
                });
                break;
            // Full bind of the footer. It restores the height captured when the holder was built
            // and then applies load_status. The payload path in onBindViewHolder repeats this
            // logic for changeLoadStatus refreshes.
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                ViewGroup.LayoutParams footerParams = footerViewHolder.llContainerFooter.getLayoutParams();
                // Restoring the height first undoes an earlier collapse to 0 when the same holder
                // is bound again in another mode.
                footerParams.height = footerViewHolder.footerHeight;
                footerViewHolder.llContainerFooter.setLayoutParams(footerParams);

                switch (load_status) {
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
                    case LOADED_NO_FOOTER_MODE:
                        // A zero height keeps the footer as an item while taking no space. The
                        // other modes keep the height restored above.
                        ViewGroup.LayoutParams layoutParams = footerViewHolder.llContainerFooter.getLayoutParams();
                        layoutParams.height = 0;
                        footerViewHolder.llContainerFooter.setLayoutParams(layoutParams);
                        break;
                }
                break;
            default:

        }
    }

    /**
     * Counts the header, the data rows and the footer. Non-empty data adds one footer, plus one
     * more for a header: 10 diaries give 11, or 12 with a header. Empty data gives only the header
     * (1) or nothing (0), so an empty list never shows a footer. A null list gives 0 even with a
     * header.
     */
    @Override
    public int getItemCount() {

        if(mDatas!=null){
            if(mDatas.size()>0){
                if(mHeaderView ==null){
                    return mDatas.size()+1;
                }else{
                    return mDatas.size()+2;
                }
            }else{
                if(mHeaderView!=null){
                    return 1;
                }else{
                    return 0;
                }
            }

        }else{
            return 0;
        }

    }
    /**
     * Updates load_status and redraws the footer. The mode constants are private, so callers pass
     * the raw ints 0 to 3: 0 load more, 1 loading, 2 all loaded, 3 hide the footer.
     */
    public void changeLoadStatus(int status) {
        load_status = status;
        L.e("notifyItemChanged之前" +getItemCount());
        // A count above 1 implies non-empty data, so the last position is the footer and can be
        // refreshed on its own with the "footer" payload. Otherwise there is no footer, and a full
        // refresh is issued instead.
        if(getItemCount()>1){
            //有脚布局时刷新
            notifyItemChanged(getItemCount() - 1, "footer");

            L.e("notifyItemChanged之后" +getItemCount());
        }else{
            // The full refresh also covers the header-only case, where the header row is simply
            // rebound.
            notifyDataSetChanged();
        }
    }
    /**
     * Holder for the load-more footer. footerHeight remembers the container's declared height, so
     * a footer collapsed to 0 in LOADED_NO_FOOTER_MODE can be restored by a later bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;
        private LinearLayout llContainerFooter;
        private int footerHeight;

        public FooterViewHolder(View itemView) {
            super(itemView);

            llContainerFooter = itemView.findViewById(R.id.ll_container_footer_multi_item);
            // Read once from the inflated layout params, so it holds the layout's declared value,
            // either a pixel size or a constant such as WRAP_CONTENT. Writing it back restores
            // whichever it was.
            footerHeight = llContainerFooter.getLayoutParams().height;
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }



    /**
     * A clickable text span that hands taps to the listener given at construction and paints its
     * text in title_color. updateDrawState does not call super, so the default link colour and
     * underline are not applied.
     */
    public class ClickableContent extends ClickableSpan {
        private final View.OnClickListener mListener;

        //给Span设置监听器，当被点击的时候，会触发这个监听器
        public ClickableContent(View.OnClickListener listener) {
            mListener = listener;
        }

        //当Span被点击时，执行该方法
        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);// 触发监听器的onClick方法，view作为参数
        }

        //更新绘制状态
        @Override
        public void updateDrawState(TextPaint ds) {
            // The colour is read from mContext's resources on every draw pass.
            ds.setColor(mContext.getResources().getColor(R.color.title_color)); //设置文本颜色
        }
    }

    /**
     * Same as ClickableContent but paints in hint_color. Both need a non-null listener, because
     * onClick calls it without a check.
     */
    public class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        //给Span设置监听器，当被点击的时候，会触发这个监听器
        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        //当Span被点击时，执行该方法
        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);// 触发监听器的onClick方法，view作为参数
        }

        //更新绘制状态
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.hint_color)); //设置文本颜色
        }
    }

    /**
     * Image span that centres its drawable vertically on the text line instead of using the
     * default ImageSpan alignment.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // The vertical offset centres the image on the midpoint between ascent and descent
            // around baseline y. With y = 100, ascent -40, descent 10 and a drawable 30 high, the
            // midpoint is (110 + 60) / 2 = 85 and transY = 85 - 15 = 70, so the image spans 70 to
            // 100. getBounds().bottom is used as the height, which assumes the bounds start at 0.
            Drawable b = getDrawable();//得到 Drawable 对象，即要插入的图片
            //得到画笔的编辑对象
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            //让图片居中显示
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            // save and restore undo the translation, so later text and spans on the same canvas
            // draw at their own positions.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

    }
}
