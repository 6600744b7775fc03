/*
 * Feeds a RecyclerView with a user's diary entries, choosing one of three row layouts per entry by
 * its image count and appending a single load-more footer after the last entry. getItemCount,
 * getItemViewType and both onBindViewHolder overloads share one position scheme: every position
 * before the last maps to an entry in mDatas, and the last position is the footer, which exists
 * only when the list is non-empty. A full bind fills in the text, the image grid, the label and
 * the like/comment state, and attaches click handlers. A payload bind redraws either the footer
 * alone or only the counts and like state of one row. changeLoadStatus stores the footer state
 * before asking RecyclerView to rebind the footer, and taps on a row's like area, comment area or
 * body are passed to the registered OnItemClickCallBack.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.MyJoinDiaryBean;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.ui.find.CustomeGridViewAdapter;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.L;

/**
 * Adapter positions and data indices differ by the footer, and by one more slot when mHeaderView
 * is set, so every bind path converts the position to an index into mDatas before reading an
 * entry.
 */
public class JoinDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts, resolve the like colours and start PictureGalleryAct from grid
     * taps, so it must be a Context that can launch activities.
     */
    private Context mContext;
    /**
     * Holds the caller's list itself, because the constructor assigns the reference directly.
     * Entries the caller adds or removes appear here once the adapter is notified. A null or empty
     * list makes getItemCount return 0.
     */
    private List<MyJoinDiaryBean.MyDiaryData> mDatas;
    /**
     * Only read as a flag: when it is non-null, each bind subtracts one from the position to get
     * the data index.
     */
    private View mHeaderView;//头部View
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Their values are kept apart from the load modes below because the two sets
     * are compared against different variables.
     */
    private final static int TYPE_FOOTER = 2;
    private final static int TYPE_ITEM1 = 3;
    private final static int TYPE_ITEM2 = 4;
    private final static int TYPE_ITEM3 = 5;
    private LayoutInflater mInflater;
    /**
     * Receives taps from the like, comment and container views of every item row. While it is
     * null, those taps are ignored.
     */
    private JoinDiaryAdapter.OnItemClickCallBack mOnItemClickCallBack;
    /**
     * Footer state read by both bind paths. It can be initialised from a constant declared further
     * down because that constant is a compile-time constant.
     */
    private int load_status = PULLUP_LOAD_MODE;
    /**
     * Footer states: 0 shows the pull-up hint, 1 shows the loading text with the progress bar, and
     * 2 shows that no more data exists. Any other value leaves the footer's text and progress bar
     * as they were.
     */
    private final static int PULLUP_LOAD_MODE = 0;
    private final static int LOADING_MODE = 1;
    private final static int LOADED_ALL_MODE = 2;

    /**
     * The inflater is created once here and reused for every new holder.
     */
    public JoinDiaryAdapter(Context context, List<MyJoinDiaryBean.MyDiaryData> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Can be called at any time. Listeners read the field when they fire, not when they are bound,
     * so a callback set after binding still receives taps.
     */
    public void setOnItemClickCallBack(JoinDiaryAdapter.OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Picks the layout by the number of image URLs in the entry. Sizes 0, 3, 5 and 6 use the
     * three-column layout, sizes 2 and 4 use the two-column layout, and size 1 or any unlisted
     * size such as 7 falls through to the one-column layout. The entry is read at the raw
     * position, with no header offset.
     */
    @Override
    public int getItemViewType(int position) {
        boolean isFooter;
        // The footer is the last position: with 4 entries getItemCount is 5, so position 4
        // satisfies 4 + 1 == 5 and becomes the footer.
        isFooter = position + 1 == getItemCount();
        int type = TYPE_ITEM3;
        if (isFooter) {
            return TYPE_FOOTER;
        } else {
            // getImg must return a list here, because size() is called on it without a null check,
            // unlike the bind code.
            List<String> imgUrls = mDatas.get(position).getImg();
            int size = imgUrls.size();
            // For example, 4 images give TYPE_ITEM2, whose holder lays them out as two columns in
            // two rows; 6 images give TYPE_ITEM1, three columns in two rows.
            if (size == 0) {
                type = TYPE_ITEM1;
            } else if (size == 4 || size == 2) {
                type = TYPE_ITEM2;
            } else if (size == 1) {
                type = TYPE_ITEM3;
            } else if (size == 3 || size == 5 || size == 6) {
                type = TYPE_ITEM1;
            }
            // Reached for every non-footer position; sizes not named above keep the TYPE_ITEM3
            // default.
            return type;
        }
    }


    /**
     * Inflates one of four layouts per view type, and each holder looks up its child views once.
     * The three item holders share field names and view ids and differ only in layout and grid
     * column count.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Stays null for a viewType outside the four constants, but getItemViewType only ever
        // returns those four.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                itemView = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                viewHolder = new FooterViewHolder(itemView);
                break;
            case TYPE_ITEM1:
                itemView = mInflater.inflate(R.layout.item_rv_join_diary_one, parent, false);
                viewHolder = new ItemViewHolder1(itemView);
                break;
            case TYPE_ITEM2:
                itemView = mInflater.inflate(R.layout.item_rv_join_diary_two, parent, false);
                viewHolder = new ItemViewHolder2(itemView);
                break;
            case TYPE_ITEM3:
                itemView = mInflater.inflate(R.layout.item_rv_join_diary_three, parent, false);
                viewHolder = new ItemViewHolder3(itemView);
                break;
        }
        return viewHolder;
    }

    /**
     * RecyclerView calls this overload for every bind. An empty payload list delegates to the full
     * bind. A "footer" payload redraws only the footer state. Any other payload redraws just the
     * comment count, like count and like state of an item row, leaving the text, images and
     * listeners from the last full bind in place.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Computed before the payload check so the partial-update branch knows which holder class
        // to cast to.
        int itemViewType = getItemViewType(position);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is inspected. The "footer" string is sent by changeLoadStatus
            // for the last position, so the holder here is assumed to be a FooterViewHolder.
            if (payloads.get(0).equals("footer")) {
                L.e("刷新脚布局");
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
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
            } else {
                // A non-"footer" payload on the footer position matches no case and changes
                // nothing.
                switch (itemViewType) {
                    case TYPE_ITEM1:
                        ItemViewHolder1 itemViewHolder4 = (ItemViewHolder1) holder;
                        //数据源索引
                        int index4;
                        // Same index shift as the full bind, so the counts come from the same
                        // entry that filled the row.
                        if (null != mHeaderView) {
                            index4 = position - 1;
                        } else {
                            index4 = position;
                        }
                        MyJoinDiaryBean.MyDiaryData myJoinDiaryBean5 = mDatas.get(index4);
                        String comment_num4 = myJoinDiaryBean5.getComment_num();
                        String likeNum4 = myJoinDiaryBean5.getLike_num();
                        // Unlike the full bind, this path also treats an empty string as no count
                        // and shows the placeholder word: "评论" (comment) or "点赞" (like).
                        if (comment_num4 != null && !comment_num4.equals("0") && !comment_num4.isEmpty()) {
                            itemViewHolder4.mComment.setText(comment_num4);
                        } else {
                            itemViewHolder4.mComment.setText("评论");
                        }
                        if (likeNum4 != null && !likeNum4.equals("0") && !likeNum4.isEmpty()) {
                            itemViewHolder4.mLikeNum.setText(likeNum4);
                        } else {
                            itemViewHolder4.mLikeNum.setText("点赞");
                        }
                        // An is_like of 1 selects the filled icon and app_color text. Any other
                        // value, including 0, shows the empty icon and body_color text.
                        int is_like4 = myJoinDiaryBean5.getIs_like();
                        if (is_like4 == 1) {
                            itemViewHolder4.mLikeImg.setImageResource(R.drawable.like_select);
                            itemViewHolder4.mLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                        } else {
                            itemViewHolder4.mLikeImg.setImageResource(R.drawable.like_unselect);
                            itemViewHolder4.mLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                        }
                        break;
                    case TYPE_ITEM2:
                        ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
                        //数据源索引
                        int index2;
                        if (null != mHeaderView) {
                            index2 = position - 1;
                        } else {
                            index2 = position;
                        }
                        MyJoinDiaryBean.MyDiaryData myJoinDiaryBean2=mDatas.get(index2);
                        String comment_num2 = myJoinDiaryBean2.getComment_num();
                        String like_num2 = myJoinDiaryBean2.getLike_num();
                        if (comment_num2 != null && !comment_num2.equals("0") && !comment_num2.isEmpty()) {
                            itemViewHolder2.mComment.setText(comment_num2);
                        } else {
                            itemViewHolder2.mComment.setText("评论");
                        }
                        if (like_num2 != null && !like_num2.equals("0") && !like_num2.isEmpty()) {
                            itemViewHolder2.mLikeNum.setText(like_num2);
                        } else {
                            itemViewHolder2.mLikeNum.setText("点赞");
                        }
                        int is_like2 = myJoinDiaryBean2.getIs_like();
                        if (is_like2 == 1) {
                            itemViewHolder2.mLikeImg.setImageResource(R.drawable.like_select);
                            itemViewHolder2.mLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                        } else {
                            itemViewHolder2.mLikeImg.setImageResource(R.drawable.like_unselect);
                            itemViewHolder2.mLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                        }
                        break;
                    case TYPE_ITEM3:
                        ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) holder;
                        //数据源索引
                        int index3;
                        if (null != mHeaderView) {
                            index3 = position - 1;
                        } else {
                            index3 = position;
                        }
                        MyJoinDiaryBean.MyDiaryData myJoinDiaryBean3 = mDatas.get(index3);
                        String comment_num3 = myJoinDiaryBean3.getComment_num();
                        String like_num3 = myJoinDiaryBean3.getLike_num();
                        if (comment_num3 != null && !comment_num3.equals("0") && !comment_num3.isEmpty()) {
                            itemViewHolder3.mComment.setText(comment_num3);
                        } else {
                            itemViewHolder3.mComment.setText("评论");
                        }
                        if (like_num3 != null && !like_num3.equals("0") && !like_num3.isEmpty()) {
                            itemViewHolder3.mLikeNum.setText(like_num3);
                        } else {
                            itemViewHolder3.mLikeNum.setText("点赞");
                        }
                        int is_like3 = myJoinDiaryBean3.getIs_like();
                        L.e(is_like3);
                        if (is_like3 == 1) {
                            itemViewHolder3.mLikeImg.setImageResource(R.drawable.like_select);
                            itemViewHolder3.mLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                        } else {
                            itemViewHolder3.mLikeImg.setImageResource(R.drawable.like_unselect);
                            itemViewHolder3.mLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Binds a row from scratch. The three item cases repeat the same steps (index, divider,
     * number, decoded content, image grid, label, counts, like state, listeners) and differ only
     * in holder class and one empty-number rule in TYPE_ITEM3. position is final because the click
     * listeners capture it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            // The footer text and progress bar follow load_status exactly as in the payload path,
            // so a full rebind and a footer-only refresh look the same.
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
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
            case TYPE_ITEM1:
                ItemViewHolder1 itemViewHolder4 = (ItemViewHolder1) holder;
                //数据源索引
                final int index4;
                // mHeaderView shifts positions by one; with a header, adapter position 3 reads
                // mDatas.get(2).
                if (null != mHeaderView) {
                    index4 = position - 1;
                } else {
                    index4 = position;
                }
                // Hides the divider under the last entry only. With 5 entries, index 4 gets GONE
                // and indices 0 to 3 get VISIBLE. Both branches set visibility because holders are
                // reused across positions.
                if (index4 == mDatas.size() - 1) {
                    itemViewHolder4.mDivier.setVisibility(View.GONE);
                } else {
                    itemViewHolder4.mDivier.setVisibility(View.VISIBLE);
                }

                final MyJoinDiaryBean.MyDiaryData myJoinDiaryBean5 = mDatas.get(index4);
                // A null element in mDatas skips all field binding for the row, so no listeners
                // are attached to it in this pass.
                if (myJoinDiaryBean5 != null) {
                    String diaryNumber = myJoinDiaryBean5.getDatenum();
                    if (diaryNumber != null) {
                        itemViewHolder4.mJoinDiaryNum.setText(diaryNumber);
                    }
                    String content = myJoinDiaryBean5.getContent();
                    // The content arrives URL-encoded and is decoded before display. A null result
                    // leaves the previous text in the view.
                    content = EncodeTool.urlDecode(content);
                    if (content != null) {
                        itemViewHolder4.mJoinDiary.setText(content);
                    }

                    final List<String> imgUrls = myJoinDiaryBean5.getImg();
                    // img_num is parsed separately from the URL list and passed to the grid
                    // adapter along with it. A null img_num gives 0. Non-numeric text makes
                    // Integer.parseInt throw NumberFormatException out of this bind.
                    if (imgUrls != null) {
                        String imgnum = myJoinDiaryBean5.getImg_num();
                        int imgsize = 0;
                        if (imgnum != null) {
                            imgsize = Integer.parseInt(imgnum);
                        }
                        // A new grid adapter is created on every bind, so a recycled holder always
                        // shows the current entry's images.
                        CustomeGridViewAdapter awardAdapter = new CustomeGridViewAdapter(mContext, imgUrls, imgsize);
                        itemViewHolder4.mNonScroll.setAdapter(awardAdapter);
                        // The position in this listener is the tapped grid cell, not the row
                        // position. It is sent as the starting index for PictureGalleryAct, so
                        // tapping the third thumbnail opens the gallery at index 2.
                        itemViewHolder4.mNonScroll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                    intent.putExtra("position", position);
                                    // putStringArrayListExtra needs an ArrayList, so the cast only
                                    // succeeds when getImg returns an ArrayList instance.
                                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }

                    // Label codes "1" to "4" become the category text: site selection, renovation,
                    // training or operations. Null or any other code leaves whatever the view
                    // already shows.
                    String label = myJoinDiaryBean5.getLabel();
                    if (label != null) {
                        switch (label) {
                            case "1":
                                itemViewHolder4.label.setText("选址");
                                break;
                            case "2":
                                itemViewHolder4.label.setText("装修");
                                break;
                            case "3":
                                itemViewHolder4.label.setText("培训");
                                break;
                            case "4":
                                itemViewHolder4.label.setText("运营");
                                break;
                        }
                    }

                    /***一：评论和点赞*/
                    String comment_num4 = myJoinDiaryBean5.getComment_num();
                    String likeNum4 = myJoinDiaryBean5.getLike_num();
                    // Here only null and "0" show the placeholder word; any other string,
                    // including empty, is shown as it is.
                    if (comment_num4 != null && !comment_num4.equals("0")) {
                        itemViewHolder4.mComment.setText(comment_num4);
                    } else {
                        itemViewHolder4.mComment.setText("评论");
                    }
                    if (likeNum4 != null && !likeNum4.equals("0")) {
                        itemViewHolder4.mLikeNum.setText(likeNum4);
                    } else {
                        itemViewHolder4.mLikeNum.setText("点赞");
                    }
                    // Same like rule as the payload path: 1 gives the selected icon and app_color
                    // text, anything else the unselected icon and body_color.
                    int is_like4 = myJoinDiaryBean5.getIs_like();
                    L.e(is_like4);
                    if (is_like4 == 1) {
                        itemViewHolder4.mLikeImg.setImageResource(R.drawable.like_select);
                        itemViewHolder4.mLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    } else {
                        itemViewHolder4.mLikeImg.setImageResource(R.drawable.like_unselect);
                        itemViewHolder4.mLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                    }
                    // Each tap target calls the same callback with the row's adapter position. The
                    // receiver can tell like, comment and row taps apart only by the view it
                    // receives. isFastDoubleClick, keyed on the view id, drops a repeat tap that
                    // follows too soon.
                    itemViewHolder4.mLlLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    L.e("适配器中" + myJoinDiaryBean5.getIs_like());
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        }
                    });
                    itemViewHolder4.mLlComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        }
                    });
                    // The whole-row container reports taps the same way, so the receiver sees this
                    // view's id for taps outside the like and comment areas.
                    itemViewHolder4.mRlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        }
                    });
                }

                break;
            // Same binding as TYPE_ITEM1, applied to the two-column holder used for two or four
            // images.
            case TYPE_ITEM2:
                ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
                //数据源索引
                final int index2;
                if (null != mHeaderView) {
                    index2 = position - 1;
                } else {
                    index2 = position;
                }
                // Divider rule as above: hidden only when this entry is the last in mDatas.
                if (index2 == mDatas.size() - 1) {
                    itemViewHolder2.mDivier.setVisibility(View.GONE);
                } else {
                    itemViewHolder2.mDivier.setVisibility(View.VISIBLE);
                }

                final MyJoinDiaryBean.MyDiaryData myJoinDiaryBean2 = mDatas.get(index2);
                if (myJoinDiaryBean2 != null) {
                    String diaryNumber2 = myJoinDiaryBean2.getDatenum();
                    if (diaryNumber2 != null) {
                        itemViewHolder2.mJoinDiaryNum.setText(diaryNumber2);
                    }
                    String content2 = myJoinDiaryBean2.getContent();
                    content2 = EncodeTool.urlDecode(content2);
                    if (content2 != null) {
                        itemViewHolder2.mJoinDiary.setText(content2);
                    }
                    final List<String> imgUrl2 = myJoinDiaryBean2.getImg();
                    if (imgUrl2 != null) {
                        String imgnum = myJoinDiaryBean2.getImg_num();
                        int imgsize = 0;
                        if (imgnum != null) {
                            imgsize = Integer.parseInt(imgnum);
                        }
                        CustomeGridViewAdapter awardAdapter = new CustomeGridViewAdapter(mContext, imgUrl2, imgsize);
                        itemViewHolder2.mNonScroll.setAdapter(awardAdapter);
                        // Opens the gallery at the tapped cell, passing the full URL list; the
                        // same cast requirement applies.
                        itemViewHolder2.mNonScroll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrl2);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }
                    String label = myJoinDiaryBean2.getLabel();
                    if (label != null) {
                        switch (label) {
                            case "1":
                                itemViewHolder2.label.setText("选址");
                                break;
                            case "2":
                                itemViewHolder2.label.setText("装修");
                                break;
                            case "3":
                                itemViewHolder2.label.setText("培训");
                                break;
                            case "4":
                                itemViewHolder2.label.setText("运营");
                                break;
                        }
                    }
                    /***二：评论和点赞*/
                    String comment_num2 = myJoinDiaryBean2.getComment_num();
                    // Counts use the null-or-"0" placeholder rule of the full bind.
                    String like_num2 = myJoinDiaryBean2.getLike_num();
                    if (comment_num2 != null && !comment_num2.equals("0")) {
                        itemViewHolder2.mComment.setText(comment_num2);
                    } else {
                        itemViewHolder2.mComment.setText("评论");
                    }
                    if (like_num2 != null && !like_num2.equals("0")) {
                        itemViewHolder2.mLikeNum.setText(like_num2);
                    } else {
                        itemViewHolder2.mLikeNum.setText("点赞");
                    }
                    int is_like2 = myJoinDiaryBean2.getIs_like();
                    if (is_like2 == 1) {
                        itemViewHolder2.mLikeImg.setImageResource(R.drawable.like_select);
                        itemViewHolder2.mLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    } else {
                        itemViewHolder2.mLikeImg.setImageResource(R.drawable.like_unselect);
                        itemViewHolder2.mLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                    }

                    // Like, comment and container taps all report the captured adapter position
                    // together with the tapped view.
                    itemViewHolder2.mLlLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        }
                    });
                    itemViewHolder2.mLlComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        }
                    });

                    itemViewHolder2.mRlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        }
                    });
                }
                break;
            // Same binding again for the one-column holder, used for a single image and for sizes
            // with no explicit mapping.
            case TYPE_ITEM3:
                ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) holder;
                //数据源索引
                final int index3;
                if (null != mHeaderView) {
                    index3 = position - 1;
                } else {
                    index3 = position;
                }
                if (index3 == mDatas.size() - 1) {
                    itemViewHolder3.mDivier.setVisibility(View.GONE);
                } else {
                    itemViewHolder3.mDivier.setVisibility(View.VISIBLE);
                }

                final MyJoinDiaryBean.MyDiaryData myJoinDiaryBean3 = mDatas.get(index3);
                if (myJoinDiaryBean3 != null) {
                    String diaryNumber3 = myJoinDiaryBean3.getDatenum();
                    if (diaryNumber3 != null) {
                        // Only this layout turns an empty date number into "0"; null still leaves
                        // the old text, and the other two layouts show an empty string as blank.
                        if ("".equals(diaryNumber3)) {
                            itemViewHolder3.mJoinDiaryNum.setText("0");
                        } else {
                            itemViewHolder3.mJoinDiaryNum.setText(diaryNumber3);
                        }
                    }
                    String content3 = myJoinDiaryBean3.getContent();
                    content3 = EncodeTool.urlDecode(content3);
                    if (content3 != null) {
                        itemViewHolder3.mJoinDiary.setText(content3);
                    }
                    final List<String> imgUrls = myJoinDiaryBean3.getImg();
                    if (imgUrls != null) {
                        String imgnum = myJoinDiaryBean3.getImg_num();
                        int imgsize = 0;
                        if (imgnum != null) {
                            imgsize = Integer.parseInt(imgnum);
                        }
                        CustomeGridViewAdapter awardAdapter = new CustomeGridViewAdapter(mContext, imgUrls, imgsize);
                        itemViewHolder3.mNonScroll.setAdapter(awardAdapter);
                        // Grid taps here behave as in the other layouts, starting the gallery at
                        // the tapped cell.
                        itemViewHolder3.mNonScroll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }
                    String label = myJoinDiaryBean3.getLabel();
                    if (label != null) {
                        switch (label) {
                            case "1":
                                itemViewHolder3.label.setText("选址");
                                break;
                            case "2":
                                itemViewHolder3.label.setText("装修");
                                break;
                            case "3":
                                itemViewHolder3.label.setText("培训");
                                break;
                            case "4":
                                itemViewHolder3.label.setText("运营");
                                break;
                        }
                    }
                    /***三：评论和点赞*/
                    String comment_num3 = myJoinDiaryBean3.getComment_num();
                    String like_num3 = myJoinDiaryBean3.getLike_num();
                    if (comment_num3 != null && !comment_num3.equals("0")) {
                        itemViewHolder3.mComment.setText(comment_num3);
                    } else {
                        itemViewHolder3.mComment.setText("评论");
                    }
                    if (like_num3 != null && !like_num3.equals("0")) {
                        itemViewHolder3.mLikeNum.setText(like_num3);
                    } else {
                        itemViewHolder3.mLikeNum.setText("点赞");
                    }
                    // Like state drawn with the same icon and colour pair as the other layouts.
                    int is_like3 = myJoinDiaryBean3.getIs_like();
                    if (is_like3 == 1) {
                        itemViewHolder3.mLikeImg.setImageResource(R.drawable.like_select);
                        itemViewHolder3.mLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    } else {
                        itemViewHolder3.mLikeImg.setImageResource(R.drawable.like_unselect);
                        itemViewHolder3.mLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                    }

                    itemViewHolder3.mLlLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        }
                    });
                    itemViewHolder3.mLlComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        }
                    });
                    // Container taps are debounced and forwarded like the like and comment taps.
                    itemViewHolder3.mRlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Returns the entry count plus one for the footer, or 0 when mDatas is null or empty, so an
     * empty list shows no footer either. The inner null check is always true at that point, so the
     * size + 2 branch is never taken. Example: 10 entries give 11 positions, with the footer at
     * position 10.
     */
    @Override
    public int getItemCount() {
        return mDatas != null && mDatas.size() > 0 ? (mDatas != null ? mDatas.size() + 1 : mDatas.size() + 2) : 0;
    }

    /**
     * 改变加载脚布局状态
     *
     * @param status
     */
    public void changeLoadStatus(int status) {
        // Stored first because the footer bind triggered below reads load_status to choose its
        // text.
        this.load_status = status;
        L.e("notifyItemChanged之前" + getItemCount());
        // getItemCount is either 0 or at least 2, so this test is true exactly when entries, and
        // therefore a footer, exist.
        if (getItemCount() > 1) {
            // The "footer" payload routes the rebind to the footer-only branch of the payload
            // overload. With 7 entries, position 7 is refreshed and the rows above are not
            // rebound.
            notifyItemChanged(getItemCount() - 1, "footer");//这只刷新脚布局就行了
            L.e("notifyItemChanged之后" + getItemCount());
        } else {
            // With no entries there is no footer to target, so the whole list is refreshed
            // instead.
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the footer's message and progress bar, which both bind paths update from load_status.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;//上拉加载更多，正在加载中...，没有更多了
        private ProgressBar mProgressBar;//加载进度条，上拉加载更多时隐藏

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Holder for rows with 0, 3, 5 or 6 images; its grid shows three images per row.
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder {
        private RelativeLayout mRlContainer;
        private TextView mJoinDiaryNum;
        private TextView mJoinDiary;
        private LinearLayout mLlLike;
        private ImageView mLikeImg;
        private TextView mLikeNum;
        private LinearLayout mLlComment;
        private TextView mComment;
        private GridView mNonScroll;
        private TextView label;
        private View mDivier;

        public ItemViewHolder1(View itemView) {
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
            mDivier = itemView.findViewById(R.id.diary_divier);
            // Column count is fixed per holder when it is created, so each view type keeps its
            // grid shape through recycling.
            mNonScroll.setNumColumns(3);
        }
    }

    /**
     * Holder for rows with 2 or 4 images, laid out two per row.
     */
    class ItemViewHolder2 extends RecyclerView.ViewHolder {
        private RelativeLayout mRlContainer;
        private TextView mJoinDiaryNum;
        private TextView mJoinDiary;
        private LinearLayout mLlLike;
        private ImageView mLikeImg;
        private TextView mLikeNum;
        private LinearLayout mLlComment;
        private TextView mComment;
        private GridView mNonScroll;
        private TextView label;
        private View mDivier;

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
            mDivier = itemView.findViewById(R.id.diary_divier);
            // With 4 images, two columns give two rows of two.
            mNonScroll.setNumColumns(2);
        }
    }

    /**
     * Holder for a single image and for counts with no explicit mapping, stacking images in one
     * column.
     */
    class ItemViewHolder3 extends RecyclerView.ViewHolder {
        private RelativeLayout mRlContainer;
        private TextView mJoinDiaryNum;
        private TextView mJoinDiary;
        private LinearLayout mLlLike;
        private ImageView mLikeImg;
        private TextView mLikeNum;
        private LinearLayout mLlComment;
        private TextView mComment;
        private GridView mNonScroll;
        private TextView label;
        private View mDivier;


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
            mDivier = itemView.findViewById(R.id.diary_divier);
            // One column means each image takes a full grid row.
            mNonScroll.setNumColumns(1);
        }
    }

    /**
     * Implemented by the host screen to handle like, comment and row taps for any diary row.
     */
    public interface OnItemClickCallBack {
        /**
         * pos is the adapter position captured at bind time; with mHeaderView set it is one more
         * than the entry's index in mDatas.
         */
        void onItemClick(View v, int pos);
    }

}
