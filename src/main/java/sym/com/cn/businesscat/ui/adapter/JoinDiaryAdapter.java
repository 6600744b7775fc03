/*
 * Shows a user's join-diary entries in a RecyclerView as cards, with one load-more footer row
 * after the last entry. getItemViewType picks a card layout from each entry's image count (grids
 * of three, two or one columns) and reserves the final position for the footer; onCreateViewHolder
 * inflates the matching layout and holder. Binding runs through the payload overload of
 * onBindViewHolder: with no payload it fills the whole card, a "footer" payload redraws only the
 * footer from load_status, and any other payload refreshes only the like and comment parts of a
 * card. changeLoadStatus is the only writer of load_status shown and sends that "footer" payload.
 * Taps are forwarded to the OnItemClickCallBack given to setOnItemClickCallBack, and taps on a
 * picture open PictureGalleryAct.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.MyJoinDiaryBean;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.L;

/**
 * Holds no per-row state of its own: every row is rebuilt from mDatas on each bind, so changing an
 * entry and notifying its position is enough to redraw it.
 */
public class JoinDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and both
     * bind paths; they only need to differ from each other.
     */
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM1 = 3;
    private static final int TYPE_ITEM2 = 4;
    private static final int TYPE_ITEM3 =5;

    /**
     * Load states read by both footer branches; the constants are private, so code outside this
     * class passes the raw values 0, 1 or 2 to changeLoadStatus.
     */
    private static final int PULLUP_LOAD_MODE = 0; //上拉加载更多模式
    private static final int LOADING_MODE = 1; // 正在加载中
    private static final int LOADED_ALL_MODE = 2; // 全部加载完成模式

    /**
     * Shared between changeLoadStatus, which writes it, and the footer binding, which reads it;
     * starts in pull-up mode so a fresh footer offers to load more.
     */
    private int load_status = PULLUP_LOAD_MODE;
    private LayoutInflater mInflater;
    /**
     * When non-null, every bind path subtracts one from the adapter position to reach the index in
     * mDatas.
     */
    private View mHeaderView;
    private Context mContext;
    private Activity mActivity;
    /**
     * Kept as the reference passed in, so entries the caller adds or removes here are what
     * getItemCount and the binds see after the next notify call.
     */
    private List<MyJoinDiaryBean.DataBean.MyDiaryData> mDatas;
    /**
     * May stay null; each click and long-click listener checks it at the moment of the tap, not at
     * bind time.
     */
    private OnItemClickCallBack mOnItemClickCallBack;
    private AlertDialog alertDialog;

    /**
     * The inflater is built once from mContext; mContext is also used later to resolve colors and
     * to start the picture gallery.
     */
    public JoinDiaryAdapter(Activity mActivity, Context mContext, List<MyJoinDiaryBean.DataBean.MyDiaryData> mDatas) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Can be called before or after rows are bound, since the listeners read the field only when a
     * tap happens.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack clickCallBack) {
        this.mOnItemClickCallBack = clickCallBack;
    }

    /**
     * Left empty because RecyclerView's default payload overload is the one that calls this
     * method, and that overload is overridden below, so all binding goes through it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }


    /**
     * Decides the row layout from the size of the entry's img list: 3, 5 or 6 pictures, and also
     * none or a null list, give TYPE_ITEM1; 2 or 4 give TYPE_ITEM2; 1 and every other count, such
     * as 7, give TYPE_ITEM3. For example an entry with 4 pictures is drawn in the two-column
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        // With ten entries getItemCount is 11, so position 10 is the footer and never reaches
        // mDatas.get below.
        boolean isPulldown = position + 1 == getItemCount();
        if (isPulldown) { //底部显示
            return TYPE_FOOTER;
        }
        // Indexes mDatas with the raw adapter position, with no header adjustment.
        int i = mDatas.get(position).getImg() != null ? mDatas.get(position).getImg().size() : 0;
        if(i!=0) {
            if ((i == 3) || (i == 5) || (i == 6)) {
                return TYPE_ITEM1;
            }
            else if ((i == 4) || (i == 2)) {
                return TYPE_ITEM2;
            } else if (i ==1 ){
                return TYPE_ITEM3;
            } else {
                // Counts not listed above, for example 7 or 8 pictures, fall back to the
                // single-column layout.
                return TYPE_ITEM3;
            }
        }
        // Reached only when the image count is zero, whether from an empty list or a null one.
        return TYPE_ITEM1;
    }

    /**
     * Each view type has its own layout file and holder class; the holder classes differ only in
     * the grid column count they set.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_ITEM1:
                view = mInflater.inflate(R.layout.item_rv_join_diary_one, parent, false);
                return new ItemViewHolder1(view);
            case TYPE_ITEM2:
                view = mInflater.inflate(R.layout.item_rv_join_diary_two, parent, false);
                return new ItemViewHolder2(view);
            case TYPE_ITEM3:
                view = mInflater.inflate(R.layout.item_rv_join_diary_three, parent, false);
                return new ItemViewHolder3(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(view);
            // Only the four ids returned by getItemViewType ever arrive here.
            default:
                return null;
        }
    }


    /**
     * Entry point for all binding; RecyclerView passes an empty payload list for a full bind and
     * the collected payloads for a partial one.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Computed once here and used only by the partial item refresh further down.
        int viewType = getItemViewType(position);
        // A full bind rebuilds the card or footer through bindData.
        if (payloads.isEmpty()) {
            bindData(holder, position);
        } else {
            // Only the first payload decides the path; any further payloads in the list are
            // ignored.
            Object flag = payloads.get(0);
            if (flag.equals("footer")) {
                L.e("刷新脚布局");
                // The cast holds only while "footer" is sent for the last position, as
                // changeLoadStatus does.
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                // A load_status outside the three modes matches no case and leaves the footer text
                // as it was.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MODE:
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Any other payload redraws only the comment count, like count and like icon,
                // leaving text, pictures and listeners from the last full bind in place.
                switch (viewType) {
                    case TYPE_ITEM1:
                        ItemViewHolder1 itemHolder1 = (ItemViewHolder1) holder;
                        // Declared in the first case but in scope for the whole switch block; the
                        // other two cases assign it before reading it.
                        int position2 = 0;
                        // Shifts past the header row when one is set, so adapter position 1 reads
                        // entry 0.
                        if (mHeaderView != null) {
                            position2 = position-1;
                        } else {
                            position2 = position;
                        }
                        MyJoinDiaryBean.DataBean.MyDiaryData bean1 = mDatas.get(position2);
                        String mComment = bean1.getComment_num();
                        String mLikeNum = bean1.getLike_num();
                        // Unlike bindData, an empty string here also falls back to the
                        // placeholder; for example comment_num "" shows "评论" after a partial
                        // refresh.
                        if ((mComment != null) && (!mComment.equals("0")) && (!mComment.isEmpty())) {
                            itemHolder1.mComment.setText(mComment);
                        } else {
                            itemHolder1.mComment.setText("评论");
                        }
                        if ((mLikeNum != null) && (!mLikeNum.equals("0")) && (!mLikeNum.isEmpty())) {
                            itemHolder1.mLikeNum.setText(mLikeNum);
                        } else {
                            itemHolder1.mLikeNum.setText("点赞");
                        }
                        // Only the exact string "1" counts as liked; null or any other value shows
                        // the unselected icon and body color.
                        if ("1".equals(bean1.getIs_like())) {
                            itemHolder1.mLikeImg.setImageResource(R.drawable.img_home_diary_like_select);
                            itemHolder1.mLikeNum.setTextColor(ContextCompat.getColor(mContext,R.color.app_color));
                        } else {
                            itemHolder1.mLikeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                            itemHolder1.mLikeNum.setTextColor(ContextCompat.getColor(mContext,R.color.body_color));
                        }
                        break;
                    case TYPE_ITEM2:
                        // Same refresh as the first case, applied to the two-column card.
                        ItemViewHolder2 itemHolder2 = (ItemViewHolder2) holder;
                        if (mHeaderView != null) {
                            position2 = position-1;
                        } else {
                            position2 = position;
                        }
                        MyJoinDiaryBean.DataBean.MyDiaryData bean2 = mDatas.get(position2);
                        String mComment2 = bean2.getComment_num();
                        String mLikeNum2 = bean2.getLike_num();
                        if ((mComment2 != null) && (!mComment2.equals("0")) && (!mComment2.isEmpty())) {
                            itemHolder2.mComment.setText(mComment2);
                        } else {
                            itemHolder2.mComment.setText("评论");
                        }
                        if ((mLikeNum2 != null) && (!mLikeNum2.equals("0")) && (!mLikeNum2.isEmpty())) {
                            itemHolder2.mLikeNum.setText(mLikeNum2);
                        } else {
                            itemHolder2.mLikeNum.setText("点赞");
                        }
                        if ("1".equals(bean2.getIs_like())) {
                            itemHolder2.mLikeImg.setImageResource(R.drawable.img_home_diary_like_select);
                            itemHolder2.mLikeNum.setTextColor(ContextCompat.getColor(mContext,R.color.app_color));
                        } else {
                            itemHolder2.mLikeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                            itemHolder2.mLikeNum.setTextColor(ContextCompat.getColor(mContext,R.color.body_color));
                        }
                        break;
                    case TYPE_ITEM3:
                        // Same refresh again for the single-column card; this case also logs the
                        // raw like flag.
                        ItemViewHolder3 itemHolder3 = (ItemViewHolder3) holder;
                        if (mHeaderView != null) {
                            position2 = position-1;
                        } else {
                            position2 = position;
                        }
                        MyJoinDiaryBean.DataBean.MyDiaryData bean3 = mDatas.get(position2);
                        String mComment3 = bean3.getComment_num();
                        String mLikeNum3 = bean3.getLike_num();
                        if ((mComment3 != null) && (!mComment3.equals("0")) && (!mComment3.isEmpty())) {
                            itemHolder3.mComment.setText(mComment3);
                        } else {
                            itemHolder3.mComment.setText("评论");
                        }
                        if ((mLikeNum3 != null) && (!mLikeNum3.equals("0")) && (!mLikeNum3.isEmpty())) {
                            itemHolder3.mLikeNum.setText(mLikeNum3);
                        } else {
                            itemHolder3.mLikeNum.setText("点赞");
                        }
                        String isLike3 = bean3.getIs_like();
                        L.e(isLike3);
                        if ("1".equals(isLike3)) {
                            itemHolder3.mLikeImg.setImageResource(R.drawable.img_home_diary_like_select);
                            itemHolder3.mLikeNum.setTextColor(ContextCompat.getColor(mContext,R.color.app_color));
                        } else {
                            itemHolder3.mLikeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                            itemHolder3.mLikeNum.setTextColor(ContextCompat.getColor(mContext,R.color.body_color));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Fills a whole row from the entry at the header-adjusted index; the three item cases repeat
     * the same steps against their own holder type, and the footer case mirrors the footer payload
     * branch.
     */
    private void bindData(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Assigned in each item case before the entry is looked up; unused by the footer case.
        int position2;
        switch (viewType) {
            case TYPE_ITEM1:
                ItemViewHolder1 itemHolder1 = (ItemViewHolder1) holder;
                if (mHeaderView != null) {
                    position2 = position-1;
                } else {
                    position2 = position;
                }
                MyJoinDiaryBean.DataBean.MyDiaryData bean1 = mDatas.get(position2);
                // A null entry leaves the card showing whatever a recycled holder last displayed,
                // and attaches no new listeners.
                if (bean1 == null) {
                    return;
                }

                //加盟第几天
                int datenum = bean1.getDatenum();
                // Concatenating with an empty string turns the day number into text, so setText
                // does not read the int as a string resource id.
                itemHolder1.mJoinDiaryNum.setText(""+datenum);

                String around = bean1.getAround();
                // Only "1" and "0" change the prefix text; other non-empty values and null leave
                // the view's current text.
                if(around!=null&&!around.isEmpty()){
                    if("1".equals(around)){
                        itemHolder1.around.setText("加盟后第");
                    }else if("0".equals(around)){
                        itemHolder1.around.setText("加盟前");
                    }
                }

                //加盟日记内容
                String mJoinDiary = bean1.getContent();
                if(mJoinDiary!=null){
                    // The content is passed through EncodeTool.urlDecode before display; a null
                    // content leaves the previous text.
                    String string = EncodeTool.urlDecode(mJoinDiary);
                    itemHolder1.mJoinDiary.setText(string);
                }
                //加盟日记图片
                List<String> imgUrls = bean1.getImg();
                // A null picture list skips the grid entirely, so no new adapter or click listener
                // is attached.
                if (imgUrls!=null) {
                    // The picture count comes as a string; a non-numeric value such as "abc" is
                    // caught, printed, and leaves the count at 0 while the URL list is still
                    // handed to the grid.
                    int imgNum = 0;
                    if(bean1.getImg_num()!=null) {
                        try {
                            imgNum = Integer.parseInt(bean1.getImg_num());
                        } catch ( NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // A new grid adapter is created on every full bind of this row.
                    CustomeGridViewAdapter cusAdapter = new CustomeGridViewAdapter(mContext, imgUrls, imgNum);
                    itemHolder1.mNonScroll.setAdapter(cusAdapter);
                    itemHolder1.mNonScroll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                            // The gallery opens only when ButtonUtils.isFastDoubleClick returns
                            // false for this view's id.
                            if(!ButtonUtils.isFastDoubleClick(view.getId())) {
                                Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                intent.putExtra("position", position2);
                                // The cast requires the entry's img list to be an ArrayList at
                                // runtime.
                                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
                //标签
                String label = bean1.getLabel();
                // Codes "1" to "4" and "6" to "8" each set a fixed tag text; "5", any other code,
                // and null leave the label as it was.
                if(label!=null) {
                    switch (label) {
                        case "1":
                            itemHolder1.label.setText("选址");
                            break;
                        case "2":
                            itemHolder1.label.setText("装修");
                            break;
                        case "3":
                            itemHolder1.label.setText("培训");
                            break;
                        case "4":
                            itemHolder1.label.setText("运营");
                            break;
                        case "6":
                            itemHolder1.label.setText("探店");
                            break;
                        case "7":
                            itemHolder1.label.setText("签约");
                            break;
                        case "8":
                            itemHolder1.label.setText("注册");
                            break;
                        default:

                            break;
                    }
                }

                // 评论/赞 条数
                String mComment = bean1.getComment_num();
                String mLikeNum = bean1.getLike_num();
                // Only null and "0" fall back to the placeholder here; an empty string is shown as
                // empty text.
                if ((mComment != null) && (!mComment.equals("0"))) {
                    itemHolder1.mComment.setText(mComment);
                } else {
                    itemHolder1.mComment.setText("评论");
                }
                if ((mLikeNum != null) && (!mLikeNum.equals("0"))) {
                    itemHolder1.mLikeNum.setText(mLikeNum);
                } else {
                    itemHolder1.mLikeNum.setText("点赞");
                }
                // 是否点赞
                if ("1".equals(bean1.getIs_like())) {
                    // A liked entry gets the selected icon and the app color on its count, so the
                    // partial refresh path must set the same pair to stay consistent.
                    itemHolder1.mLikeImg.setImageResource(R.drawable.img_home_diary_like_select);
                    itemHolder1.mLikeNum.setTextColor(ContextCompat.getColor(mContext,R.color.app_color));
                } else {
                    itemHolder1.mLikeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                    itemHolder1.mLikeNum.setTextColor(ContextCompat.getColor(mContext,R.color.body_color));
                }
                // 设置点击监听
                itemHolder1.mLlLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the adapter position captured at this bind, not the
                        // header-adjusted data index; the receiver tells the like, comment and
                        // card taps apart by the view passed in.
                        if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position, "");
                            }
                        }
                    }
                });
                // Comment area tap, reported with the same empty sign as the like tap.
                itemHolder1.mLlComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position, "");
                            }
                        }
                    }
                });
                // A tap anywhere else on the card; the double-tap guard is keyed on the
                // container's id.
                itemHolder1.mRlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position, "");
                            }
                        }
                    }
                });
                // Returning true consumes the long press, so the container does not also fire its
                // click listener afterward; this path has no double-tap guard.
                itemHolder1.mRlContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, position, "long");
                        }
                        return true;
                    }
                });

                // 封装其余数据
                String mDateMonth = bean1.getPublish_time();
                // Publish time, serial number, read count and brand name are each set only when
                // non-empty, otherwise the view keeps its current text.
                if ((mDateMonth != null) && (!mDateMonth.isEmpty())) {
                    itemHolder1.mDate.setText(mDateMonth);
                }

                String mDiaryNum = bean1.getSeveral();
                if ((mDiaryNum != null) && (!mDiaryNum.isEmpty())) {
                    // The serial string is wrapped into an ordinal phrase; for example "3" becomes
                    // "第3篇日记".
                    itemHolder1.mDiaryNum.setText("第" + mDiaryNum + "篇日记");
                }
                String mLookNum = bean1.getRead_num();
                if ((mLookNum != null) && !mLookNum.isEmpty()) {
                    itemHolder1.mLook.setText(mLookNum);
                }
                String mBrandName = bean1.getBrand_name();
                if ((mBrandName != null) && !mBrandName.isEmpty()) {
                    itemHolder1.mBrandName.setText(mBrandName);
                }
                break;
            // Two-column card: the same full bind as the first case, with its own local names.
            case TYPE_ITEM2:
                ItemViewHolder2 itemHolder2 = (ItemViewHolder2) holder;
                if (mHeaderView != null) {
                    position2 = position-1;
                } else {
                    position2 = position;
                }
                // Header offset is applied the same way as in the other cases before the lookup.
                MyJoinDiaryBean.DataBean.MyDiaryData bean2 = mDatas.get(position2);
                if (bean2 == null) {
                    return;
                }

                //加盟第几天
                int datenum2 = bean2.getDatenum();
                itemHolder2.mJoinDiaryNum.setText(""+datenum2);

                String around2 = bean2.getAround();
                if(around2!=null&&!around2.isEmpty()){
                    if("1".equals(around2)){
                        itemHolder2.around.setText("加盟后第");
                    }else if("0".equals(around2)){
                        itemHolder2.around.setText("加盟前");
                    }
                }

                //加盟日记内容
                String mJoinDiary2 = bean2.getContent();
                if(mJoinDiary2!=null){
                    String string = EncodeTool.urlDecode(mJoinDiary2);
                    itemHolder2.mJoinDiary.setText(string);
                }
                //加盟日记图片
                List<String> imgUrls2 = bean2.getImg();
                if (imgUrls2!=null) {
                    int imgNum2 = 0;
                    if(bean2.getImg_num()!=null) {
                        try {
                            imgNum2 = Integer.parseInt(bean2.getImg_num());
                        } catch ( NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // Column count comes from the holder, so the same image adapter class fills a
                    // two-column grid here.
                    CustomeGridViewAdapter cusAdapter2 = new CustomeGridViewAdapter(mContext, imgUrls2, imgNum2);
                    itemHolder2.mNonScroll.setAdapter(cusAdapter2);
                    // The gallery receives this entry's own list, captured per bind.
                    itemHolder2.mNonScroll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                            if(!ButtonUtils.isFastDoubleClick(view.getId())) {
                                Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                intent.putExtra("position", position2);
                                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls2);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
                //标签
                String label2 = bean2.getLabel();
                if(label2!=null) {
                    switch (label2) {
                        case "1":
                            itemHolder2.label.setText("选址");
                            break;
                        case "2":
                            itemHolder2.label.setText("装修");
                            break;
                        case "3":
                            itemHolder2.label.setText("培训");
                            break;
                        case "4":
                            itemHolder2.label.setText("运营");
                            break;
                        case "6":
                            itemHolder2.label.setText("探店");
                            break;
                        case "7":
                            itemHolder2.label.setText("签约");
                            break;
                        case "8":
                            itemHolder2.label.setText("注册");
                            break;
                        default:

                            break;
                    }
                }

                // 评论/赞 条数
                String mComment2 = bean2.getComment_num();
                String mLikeNum2 = bean2.getLike_num();
                if ((mComment2 != null) && (!mComment2.equals("0"))) {
                    itemHolder2.mComment.setText(mComment2);
                } else {
                    itemHolder2.mComment.setText("评论");
                }
                if ((mLikeNum2 != null) && (!mLikeNum2.equals("0"))) {
                    itemHolder2.mLikeNum.setText(mLikeNum2);
                } else {
                    itemHolder2.mLikeNum.setText("点赞");
                }
                // 是否点赞
                if ("1".equals(bean2.getIs_like())) {
                    itemHolder2.mLikeImg.setImageResource(R.drawable.img_home_diary_like_select);
                    itemHolder2.mLikeNum.setTextColor(ContextCompat.getColor(mContext,R.color.app_color));
                } else {
                    itemHolder2.mLikeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                    itemHolder2.mLikeNum.setTextColor(ContextCompat.getColor(mContext,R.color.body_color));
                }
                // 设置点击监听
                itemHolder2.mLlLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position, "");
                            }
                        }
                    }
                });
                itemHolder2.mLlComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position, "");
                            }
                        }
                    }
                });
                itemHolder2.mRlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position, "");
                            }
                        }
                    }
                });
                itemHolder2.mRlContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, position, "long");
                        }
                        return true;
                    }
                });

                // 封装其余数据
                String mDateMonth2 = bean2.getPublish_time();
                if ((mDateMonth2 != null) && (!mDateMonth2.isEmpty())) {
                    itemHolder2.mDate.setText(mDateMonth2);
                }

                String mDiaryNum2 = bean2.getSeveral();
                if ((mDiaryNum2 != null) && (!mDiaryNum2.isEmpty())) {
                    itemHolder2.mDiaryNum.setText("第" + mDiaryNum2 + "篇日记");
                }
                String mLookNum2 = bean2.getRead_num();
                if ((mLookNum2 != null) && !mLookNum2.isEmpty()) {
                    itemHolder2.mLook.setText(mLookNum2);
                }
                String mBrandName2 = bean2.getBrand_name();
                if ((mBrandName2 != null) && !mBrandName2.isEmpty()) {
                    itemHolder2.mBrandName.setText(mBrandName2);
                }
                break;
            // Single-column card, bound with the same steps as the first two cases.
            case TYPE_ITEM3:
                ItemViewHolder3 itemHolder3 = (ItemViewHolder3) holder;
                if (mHeaderView != null) {
                    position2 = position-1;
                } else {
                    position2 = position;
                }
                MyJoinDiaryBean.DataBean.MyDiaryData bean3 = mDatas.get(position2);
                if (bean3 == null) {
                    return;
                }

                //加盟第几天
                int datenum3 = bean3.getDatenum();
                itemHolder3.mJoinDiaryNum.setText(""+datenum3);

                String around3 = bean3.getAround();
                if(around3!=null&&!around3.isEmpty()){
                    if("1".equals(around3)){
                        itemHolder3.around.setText("加盟后第");
                    }else if("0".equals(around3)){
                        itemHolder3.around.setText("加盟前");
                    }
                }

                //加盟日记内容
                String mJoinDiary3 = bean3.getContent();
                if(mJoinDiary3!=null){
                    String string = EncodeTool.urlDecode(mJoinDiary3);
                    itemHolder3.mJoinDiary.setText(string);
                }
                //加盟日记图片
                final List<String> imgUrls3 = bean3.getImg();
                // The list is captured by the gallery listener below, as in the other cases.
                if (imgUrls3!=null) {
                    int imgNum3 = 0;
                    if(bean3.getImg_num()!=null) {
                        try {
                            imgNum3 = Integer.parseInt(bean3.getImg_num());
                        } catch ( NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // With one column each picture takes a full row of the grid.
                    CustomeGridViewAdapter cusAdapter3 = new CustomeGridViewAdapter(mContext, imgUrls3, imgNum3);
                    itemHolder3.mNonScroll.setAdapter(cusAdapter3);
                    itemHolder3.mNonScroll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                            if(!ButtonUtils.isFastDoubleClick(view.getId())) {
                                Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                intent.putExtra("position", position2);
                                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls3);
                                mContext.startActivity(intent);
                            }
                        }
                    });


                }
                //标签
                String label3 = bean3.getLabel();
                if(label3!=null) {
                    switch (label3) {
                        case "1":
                            itemHolder3.label.setText("选址");
                            break;
                        case "2":
                            itemHolder3.label.setText("装修");
                            break;
                        case "3":
                            itemHolder3.label.setText("培训");
                            break;
                        case "4":
                            itemHolder3.label.setText("运营");
                            break;
                        case "6":
                            itemHolder3.label.setText("探店");
                            break;
                        case "7":
                            itemHolder3.label.setText("签约");
                            break;
                        case "8":
                            itemHolder3.label.setText("注册");
                            break;
                        default:

                            break;
                    }
                }

                // 评论/赞 条数
                String mComment3 = bean3.getComment_num();
                String mLikeNum3 = bean3.getLike_num();
                if ((mComment3 != null) && (!mComment3.equals("0"))) {
                    itemHolder3.mComment.setText(mComment3);
                } else {
                    itemHolder3.mComment.setText("评论");
                }
                if ((mLikeNum3 != null) && (!mLikeNum3.equals("0"))) {
                    itemHolder3.mLikeNum.setText(mLikeNum3);
                } else {
                    itemHolder3.mLikeNum.setText("点赞");
                }
                // 是否点赞
                if ("1".equals(bean3.getIs_like())) {
                    itemHolder3.mLikeImg.setImageResource(R.drawable.img_home_diary_like_select);
                    itemHolder3.mLikeNum.setTextColor(ContextCompat.getColor(mContext,R.color.app_color));
                } else {
                    itemHolder3.mLikeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                    itemHolder3.mLikeNum.setTextColor(ContextCompat.getColor(mContext,R.color.body_color));
                }
                // 设置点击监听
                itemHolder3.mLlLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position, "");
                            }
                        }
                    }
                });
                itemHolder3.mLlComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position, "");
                            }
                        }
                    }
                });
                itemHolder3.mRlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position, "");
                            }
                        }
                    }
                });
                itemHolder3.mRlContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, position, "long");
                        }
                        return true;
                    }
                });

                // 封装其余数据
                String mDateMonth3 = bean3.getPublish_time();
                if ((mDateMonth3 != null) && (!mDateMonth3.isEmpty())) {
                    itemHolder3.mDate.setText(mDateMonth3);
                }

                String mDiaryNum3 = bean3.getSeveral();
                if ((mDiaryNum3 != null) && (!mDiaryNum3.isEmpty())) {
                    itemHolder3.mDiaryNum.setText("第" + mDiaryNum3 + "篇日记");
                }
                String mLookNum3 = bean3.getRead_num();
                if ((mLookNum3 != null) && !mLookNum3.isEmpty()) {
                    itemHolder3.mLook.setText(mLookNum3);
                }
                String mBrandName3 = bean3.getBrand_name();
                if ((mBrandName3 != null) && !mBrandName3.isEmpty()) {
                    itemHolder3.mBrandName.setText(mBrandName3);
                }
                break;
            // Footer text and progress bar follow load_status exactly as in the footer payload
            // branch, so a full rebind and a partial one show the same state.
            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MODE:
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * One extra row for the footer whenever a list is present: 10 entries give 11, an empty list
     * gives 1 (footer only), and a null list gives 0, showing nothing.
     */
    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() + 1 : 0;
    }

    /**
     * Holds the views of the three-column card; the three item holders look up the same view ids,
     * so each layout file must provide all of them.
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder {
        private TextView mJoinDiaryNum;
        private TextView mJoinDiary;
        private LinearLayout mLlLike;
        private ImageView mLikeImg;
        private TextView mLikeNum;
        private LinearLayout mLlComment;
        private TextView mComment;
        private GridView mNonScroll;
        private TextView label;
        private RelativeLayout mRlContainer;
        private TextView mDate;
        private TextView mDiaryNum;
        private TextView mBrandName;
        private TextView mLook;
        private TextView around;

        public ItemViewHolder1(@NonNull View itemView) {
            super(itemView);
            mRlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container_join_diary);
            mJoinDiaryNum = (TextView) itemView.findViewById(R.id.join_diary_num);
            mJoinDiary = (TextView) itemView.findViewById(R.id.tv_diary_data);
            mLlLike = (LinearLayout) itemView.findViewById(R.id.ll_diary_like);
            mLikeImg = (ImageView) itemView.findViewById(R.id.iv_diary_like);
            mLikeNum = (TextView) itemView.findViewById(R.id.tv_diary_like);
            mLlComment = (LinearLayout) itemView.findViewById(R.id.ll_diary_comment);
            mComment = (TextView) itemView.findViewById(R.id.tv_diary_comment);
            mNonScroll = (GridView) itemView.findViewById(R.id.gv_diary_img);
            label = (TextView) itemView.findViewById(R.id.tv_select_address);
            // Three columns for the layout chosen for 3, 5 or 6 pictures and for entries without
            // pictures.
            mNonScroll.setNumColumns(3);
            mDate = (TextView) itemView.findViewById(R.id.tv_join_diary_date);
            mDiaryNum = (TextView) itemView.findViewById(R.id.tv_join_diary_diary_num);
            mBrandName = (TextView) itemView.findViewById(R.id.tv_join_diary_brand_name);
            mLook = (TextView) itemView.findViewById(R.id.tv_diary_look);
            around = (TextView) itemView.findViewById(R.id.join_diary_di);
        }

    }

    /**
     * Holds the two-column card used for 2 or 4 pictures.
     */
    class ItemViewHolder2 extends RecyclerView.ViewHolder {
        private TextView mJoinDiaryNum;
        private TextView mJoinDiary;
        private LinearLayout mLlLike;
        private ImageView mLikeImg;
        private TextView mLikeNum;
        private LinearLayout mLlComment;
        private TextView mComment;
        private GridView mNonScroll;
        private TextView label;
        private RelativeLayout mRlContainer;
        private TextView mDate;
        private TextView mDiaryNum;
        private TextView mBrandName;
        private TextView mLook;
        private TextView around;

        public ItemViewHolder2(View itemView) {
            super(itemView);
            mRlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container_join_diary);
            mJoinDiaryNum = (TextView) itemView.findViewById(R.id.join_diary_num);
            mJoinDiary = (TextView) itemView.findViewById(R.id.tv_diary_data);
            mLlLike = (LinearLayout) itemView.findViewById(R.id.ll_diary_like);
            mLikeImg = (ImageView) itemView.findViewById(R.id.iv_diary_like);
            mLikeNum = (TextView) itemView.findViewById(R.id.tv_diary_like);
            mLlComment = (LinearLayout) itemView.findViewById(R.id.ll_diary_comment);
            mComment = (TextView) itemView.findViewById(R.id.tv_diary_comment);
            mNonScroll = (GridView) itemView.findViewById(R.id.gv_diary_img);
            label = (TextView) itemView.findViewById(R.id.tv_select_address);
            // Two columns, so 4 pictures form a two-by-two block.
            mNonScroll.setNumColumns(2);
            mDate = (TextView) itemView.findViewById(R.id.tv_join_diary_date);
            mDiaryNum = (TextView) itemView.findViewById(R.id.tv_join_diary_diary_num);
            mBrandName = (TextView) itemView.findViewById(R.id.tv_join_diary_brand_name);
            mLook = (TextView) itemView.findViewById(R.id.tv_diary_look);
            around = (TextView) itemView.findViewById(R.id.join_diary_di);
        }

    }

    /**
     * Holds the single-column card used for one picture and for counts that no other layout
     * claims.
     */
    class ItemViewHolder3 extends RecyclerView.ViewHolder {
        private TextView mJoinDiaryNum;
        private TextView mJoinDiary;
        private LinearLayout mLlLike;
        private ImageView mLikeImg;
        private TextView mLikeNum;
        private LinearLayout mLlComment;
        private TextView mComment;
        private GridView mNonScroll;
        private TextView label;
        private RelativeLayout mRlContainer;
        private TextView mDate;
        private TextView mDiaryNum;
        private TextView mBrandName;
        private TextView mLook;
        private TextView around;

        public ItemViewHolder3(View itemView) {
            super(itemView);
            mRlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container_join_diary);
            mJoinDiaryNum = (TextView) itemView.findViewById(R.id.join_diary_num);
            mJoinDiary = (TextView) itemView.findViewById(R.id.tv_diary_data);
            mLlLike = (LinearLayout) itemView.findViewById(R.id.ll_diary_like);
            mLikeImg = (ImageView) itemView.findViewById(R.id.iv_diary_like);
            mLikeNum = (TextView) itemView.findViewById(R.id.tv_diary_like);
            mLlComment = (LinearLayout) itemView.findViewById(R.id.ll_diary_comment);
            mComment = (TextView) itemView.findViewById(R.id.tv_diary_comment);
            mNonScroll = (GridView) itemView.findViewById(R.id.gv_diary_img);
            label = (TextView) itemView.findViewById(R.id.tv_select_address);
            // One column stacks each picture in its own row.
            mNonScroll.setNumColumns(1);
            mDate = (TextView) itemView.findViewById(R.id.tv_join_diary_date);
            mDiaryNum = (TextView) itemView.findViewById(R.id.tv_join_diary_diary_num);
            mBrandName = (TextView) itemView.findViewById(R.id.tv_join_diary_brand_name);
            mLook = (TextView) itemView.findViewById(R.id.tv_diary_look);
            around = (TextView) itemView.findViewById(R.id.join_diary_di);
        }

    }

    /**
     * Holds the footer's status text and progress bar, both rewritten from load_status on every
     * footer bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View footerView) {
            super(footerView);
            mFooterTv = (TextView) footerView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) footerView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Stores the new mode and redraws the footer; for example with 10 entries it notifies position
     * 10 with the "footer" payload so only the footer rebinds.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        // More than one row means at least one entry precedes the footer, so the last position is
        // the footer.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "footer");
        } else {
            // With only the footer, or no rows at all when the list is null, the whole list is
            // redrawn instead of a single partial update.
            notifyDataSetChanged();
        }
    }

    /**
     * Receives every tap on a card: sign is "" for a tap and "long" for a long press, position is
     * the adapter position from the last full bind, and view is the area that was touched.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position, String sign);
    }

}
