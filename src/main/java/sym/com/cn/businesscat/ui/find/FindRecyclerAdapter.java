/*
 * Backs a RecyclerView list of diary entries with an optional header view at adapter position 0
 * and a load-more footer after the last entry. getItemViewType picks one of three row layouts from
 * the size of each entry's image list, and onCreateViewHolder inflates the matching holder, whose
 * constructor fixes the GridView column count. Full binds go through bindView, which fills avatar,
 * name, text, image grid, tag, counts and like state and wires the click handlers; payload binds
 * only redraw the footer, or the counts and liked state of a row. Every lookup into mDatas
 * subtracts one from the adapter position when a header is set, and both callback interfaces
 * receive that data index rather than the adapter position.
 */
package sym.com.cn.businesscat.ui.find;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import sym.com.cn.businesscat.bean.FindDiaryListBean;
import sym.com.cn.businesscat.bean.LikeBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.ui.activity.BrandDetailsAct;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.ui.mine.JoinDiaryListActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.L;

/**
 * 发现页面的recyclerview的适配器
 */

public class FindRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values for mType, passed to the constructor. With 1 the decoded content is shown as plain
     * text, with 2 it is prefixed by a clickable brand name; the holders also hide the link icon
     * when mType is 1.
     */
    public static final int brandInFoType = 1;   //品牌列表
    public static final int diaryListType = 2;   //日记列表
    /**
     * View-type ids for the header and footer. The three row types use 3 to 5, so these never
     * collide with a row type; they share numbers with the mType values above, but they are only
     * ever compared against view types.
     */
    private static final int TYPE_HEADER = 1;  //头部的view
    private static final int TYPE_FOOTER = 2;  //底部的view
    private Context mContext;                  //上下文引用
    private LayoutInflater mInflater;          //布局的转换
    private List<FindDiaryListBean.DiaryListData> mDatas;
    /**
     * Footer states. They are private, so callers of changeLoadStatus pass the raw numbers 0, 1 or
     * 2; any other number leaves the footer text and progress bar as they were.
     */
    private static final int PULLUP_LOAD_MODE = 0;       //上拉加载的状态
    private static final int LOADING_MODE = 1;         //加载中的状态
    private static final int LOADED_ALL_MODE = 2;     //加载完毕的状态
    /**
     * Read on every footer bind, full or partial, so a new value only shows once changeLoadStatus
     * has notified the footer position.
     */
    private int load_status = PULLUP_LOAD_MODE;   //加载的状态标识
    /**
     * Fixed at construction; the holders read it in their constructors and bindView reads it on
     * every bind.
     */
    private int mType;                          //区分是品牌还是日记列表的标识
    /**
     * Row layouts that differ only in the GridView column count their holders set: 3, 2 and 1.
     */
    private static final int TYPE_ITEM1 = 3;   //三列图片的item
    private static final int TYPE_ITEM2 = 4;  //两列图片的item
    private static final int TYPE_ITEM3 = 5; //单列图片的item
    /**
     * Set through setHeaderView. When non-null it takes position 0 and shifts every entry down by
     * one, which is why each lookup into mDatas subtracts one in that case.
     */
    private View mHeaderView;
    /**
     * Rebuilt on every bindView call and applied to avatar loads in all three row types.
     */
    private RequestOptions unHeadOptions;
    private String token;
    private ArrayList<LikeBean> mLikeLists;

    /**
     * Keeps the given list itself rather than a copy, so the caller must notify this adapter after
     * changing it. The type argument should be brandInFoType or diaryListType, since bindView sets
     * content only for 1 and 2.
     */
    public FindRecyclerAdapter(Context context, List<FindDiaryListBean.DiaryListData> data, int type) {

        this.mContext = context;
        this.mDatas = data;
        this.mType = type;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Receives taps on the like button and on the row body, both with the data index, that is the
     * adapter position minus one when a header is set; the view argument tells the two apart. It
     * must be set before those views are tapped, because the listeners call it without a null
     * check.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    /**
     * Read at click time rather than bind time, so replacing the callback also affects rows that
     * are already bound.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    private OnItemClickCallBack mOnItemClickCallBack;


    /**
     * Receives taps on the content span, which bindView builds only when mType is 2, with the data
     * index. It must be set before such a tap for the same reason as the callback above.
     */
    public interface OnItemClickText {
        void onItemClick(View view, int position);
    }

    public void setOnItemText(OnItemClickText mOnItemClickText) {
        this.mOnItemClickText = mOnItemClickText;
    }

    private OnItemClickText mOnItemClickText;

    /**
     * item显示类型的设定
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The last adapter position is the footer. With a header and an empty list the count is 1,
        // so position 0 also satisfies this test, which is why the header check below comes first.
        boolean isFooter = position + 1 == getItemCount();  //是最后一个item就设置为页脚
        // Stays the header type only for position 0 in the header branch; every other path
        // overwrites it.
        int viewType = TYPE_HEADER;   //默认情况是头部

        // With a header, position 0 is the header, the last position is the footer and entry i
        // sits at position i + 1.
        if (mHeaderView != null) {
            if (position == 0) {
                //设置为头部默认情况是1
            } else if (isFooter) {
                viewType = TYPE_FOOTER;
            } else {
                //-1是因为在插入头部的时候将所有的数据都往后面挪了一个位置
                int imgNumStr = mDatas.get(position - 1).getImg().size();
                // Row type follows the image count: 0, 3, 5 or 6 give the three-column row, 2 or 4
                // the two-column row, and 1 or anything from 7 up the single-column row. For
                // example an entry with 4 images gets TYPE_ITEM2 and a 2 by 2 grid, one with 8
                // gets TYPE_ITEM3. getImg must return a non-null list for every entry, since
                // size() is called on it without a check.
                if (imgNumStr == 0) {
                    viewType = TYPE_ITEM1;  //没有图片就作为三列来算
                } else {
                    if (imgNumStr == 4 || imgNumStr == 2) {
                        viewType = TYPE_ITEM2;  //显示2列图片
                    } else if (imgNumStr == 1) {
                        viewType = TYPE_ITEM3;
                    } else if (imgNumStr == 3 || imgNumStr == 5 || imgNumStr == 6) {
                        viewType = TYPE_ITEM1;
                    } else
                        viewType = TYPE_ITEM3;

                }
            }
        } else {
            // Without a header, entry i sits at position i and the footer at position
            // mDatas.size().
            if (isFooter) {
                //设置为尾部
                viewType = TYPE_FOOTER;

            } else {
                // Same image-count mapping as the header branch, but the position is used directly
                // as the data index.
                int imgNumStr = mDatas.get(position).getImg().size();
                if (imgNumStr == 0) {
                    viewType = TYPE_ITEM1;  //没有图片就作为三列来算
                } else {
                    if (imgNumStr == 4 || imgNumStr == 2) {
                        viewType = TYPE_ITEM2;  //显示2列图片
                    } else if (imgNumStr == 1) {
                        viewType = TYPE_ITEM3;
                    } else if (imgNumStr == 3 || imgNumStr == 5 || imgNumStr == 6) {
                        viewType = TYPE_ITEM1;
                    } else
                        viewType = TYPE_ITEM3;

                }

            }
        }

        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type comes from getItemViewType, so an entry whose image count changes gets a
        // different holder class after it is rebound.
        switch (viewType) {
            case TYPE_FOOTER:                                                      //底部的状态显示
                View footViews = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);//转换底部的布局ID
                holder = new FooterViewHolder(footViews);   //实例化底部布局
                break;
            case TYPE_ITEM1:                                //三列图片的Item
                View itemView1 = mInflater.inflate(R.layout.item_rv_find_one, parent, false);
                holder = new ItemViewHolder1(itemView1);
                break;
            case TYPE_ITEM2:                                //两列图片的Item
                View itemView2 = mInflater.inflate(R.layout.item_rv_find_two, parent, false);

                holder = new ItemViewHolder2(itemView2);
                break;
            case TYPE_ITEM3:                                //单列图片的Item
                View itemView3 = mInflater.inflate(R.layout.item_rv_find_three, parent, false);
                holder = new ItemViewHolder3(itemView3);
                break;
            case TYPE_HEADER:                                                    //头部的布局
                // The header reuses ItemViewHolder1 so it needs no holder class of its own; that
                // constructor recognises mHeaderView and skips every view lookup.
                holder = new ItemViewHolder1(mHeaderView);
                break;
        }

        return holder;
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, and all binding happens
     * there.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        // The base implementation forwards to the empty two-argument overload above, so this call
        // binds nothing.
        super.onBindViewHolder(holder, position, payloads);
        // Recomputed from the data rather than taken from the holder; both agree as long as the
        // entry's image count has not changed since the holder was created.
        int viewType = this.getItemViewType(position); //获取数据源内存位置对应的view的类型
        // An empty payload list means a full bind through bindView; a non-empty one comes from
        // notifyItemChanged with a payload and only touches a few views.
        if (payloads.isEmpty()) {                      //先判断是否有集合 如果没有集合 就重新加载视图

            this.bindView(holder, position);

        } else {
            //局部刷新情况的判断
            if ("footer".equals(payloads.get(0))) { //局部刷新是什么视图
                // changeLoadStatus sends the payload "footer" for the last position, so the holder
                // here is a FooterViewHolder.
                L.e("刷新脚布局");
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The progress bar is visible only while loading; INVISIBLE rather than GONE keeps
                // its space, so the footer does not shift between states.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:                                  //上拉加载的状态
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADING_MODE:                                      //加载中的状态
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);  //设置progressBar显示
                        break;
                    case LOADED_ALL_MODE:                                  //加载完毕状态
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);    //设置progressBar不显示
                        break;
                }
            } else {
                //刷新的是图布局
                switch (viewType) {

                    // Any other payload redraws only the counts and liked state, so a caller can
                    // change comment_num, like_num or is_like on an entry and notify its position
                    // with a payload without rebinding images and listeners. Header and footer
                    // positions match no case here and are left unchanged.
                    case TYPE_ITEM1:
                        ItemViewHolder1 itemViewHolder1 = (ItemViewHolder1) holder;
                        int currentDataIndex;
                        //判断是有头的情况吧
                        if (mHeaderView != null) {
                            currentDataIndex = position - 1;
                        } else {
                            currentDataIndex = position;
                        }
                        // Header offset again: with a header, adapter position 3 maps to mDatas
                        // index 2.
                        FindDiaryListBean.DiaryListData diaryListData = mDatas.get(currentDataIndex);
                        // A null, empty or "0" count shows the caption instead of the number; null
                        // is tested first, so equals and isEmpty never run on null.
                        String comment_num1 = diaryListData.getComment_num();
                        String like_num1 = diaryListData.getLike_num();
                        //刷新评论和点赞的数量
                        if (comment_num1 == null || comment_num1.equals("0") || comment_num1.isEmpty()) {
                            itemViewHolder1.commentNum.setText("评论");
                        } else {
                            itemViewHolder1.commentNum.setText(comment_num1);
                        }
                        if (like_num1 == null || like_num1.equals("0") || like_num1.isEmpty()) {

                            itemViewHolder1.likeText.setText("点赞");
                        } else {

                            itemViewHolder1.likeText.setText(like_num1);
                        }
                        //刷新是否点赞的情况
                        int is_like1 = diaryListData.getIs_like();
                        // Only is_like == 1 counts as liked; any other value draws the unselected
                        // icon in the body colour.
                        if (is_like1 == 1) {
                            itemViewHolder1.likeImgUnselect.setImageResource(R.drawable.like_select);
                            itemViewHolder1.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                        } else {
                            itemViewHolder1.likeImgUnselect.setImageResource(R.drawable.like_unselect);
                            itemViewHolder1.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                        }

                        break;
                    // Same count and liked-state refresh as above, on an ItemViewHolder2.
                    case TYPE_ITEM2:
                        ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;

                        //判断是有头的情况吧
                        int currentDataIndex2;
                        if (mHeaderView != null) {
                            currentDataIndex2 = position - 1;
                        } else {
                            currentDataIndex2 = position;
                        }

                        FindDiaryListBean.DiaryListData diaryListData2 = mDatas.get(currentDataIndex2);

                        String comment_num2 = diaryListData2.getComment_num();
                        String like_num2 = diaryListData2.getLike_num();
                        //刷新评论和点赞的数量
                        if (comment_num2 == null || comment_num2.equals("0") || comment_num2.isEmpty()) {
                            itemViewHolder2.commentNum.setText("评论");
                        } else {
                            itemViewHolder2.commentNum.setText(comment_num2);
                        }
                        if (like_num2 == null || like_num2.equals("0") || like_num2.isEmpty()) {

                            itemViewHolder2.likeText.setText("点赞");
                        } else {
                            itemViewHolder2.likeText.setText(like_num2);
                        }
                        //刷新是否点赞的情况
                        int is_like2 = diaryListData2.getIs_like();
                        if (is_like2 == 1) {
                            itemViewHolder2.likeImgUnSelect.setImageResource(R.drawable.like_select);
                            itemViewHolder2.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                        } else {
                            itemViewHolder2.likeImgUnSelect.setImageResource(R.drawable.like_unselect);
                            itemViewHolder2.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                        }

                        break;
                    // Same refresh again, on an ItemViewHolder3.
                    case TYPE_ITEM3:
                        ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) holder;
                        //判断是有头的情况吧
                        int currentDataIndex3;
                        if (mHeaderView != null) {
                            currentDataIndex3 = position - 1;
                        } else {
                            currentDataIndex3 = position;
                        }
                        FindDiaryListBean.DiaryListData diaryListData3 = mDatas.get(currentDataIndex3);
                        String comment_num3 = diaryListData3.getComment_num();
                        String like_num3 = diaryListData3.getLike_num();
                        //刷新评论和点赞的数量
                        if (comment_num3 == null || comment_num3.equals("0") || comment_num3.isEmpty()) {
                            itemViewHolder3.commentNum.setText("评论");
                        } else {
                            itemViewHolder3.commentNum.setText(comment_num3);
                        }
                        if (like_num3 == null || like_num3.equals("0") || like_num3.isEmpty()) {

                            itemViewHolder3.likeText.setText("点赞");
                        } else {
                            itemViewHolder3.likeText.setText(like_num3);
                        }
                        //刷新是否点赞的情况
                        int is_like3 = diaryListData3.getIs_like();
                        if (is_like3 == 1) {
                            itemViewHolder3.likeImgUnSelect.setImageResource(R.drawable.like_select);
                            itemViewHolder3.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                        } else {
                            itemViewHolder3.likeImgUnSelect.setImageResource(R.drawable.like_unselect);
                            itemViewHolder3.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                        }

                        break;

                }
            }
        }

    }

    /**
     * 首次加载的时候的运行方法
     *
     * @param holder
     * @param position
     */
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        // Full bind for one position, reached from the payload overload when no payload is given;
        // the switch covers the footer and the three row types, so the header view is left exactly
        // as the caller built it.
        int viewType = this.getItemViewType(position);
        // Placeholder and error share one drawable, so a failed avatar load looks the same as one
        // still in progress.
        unHeadOptions = new RequestOptions()
                .error(R.drawable.find_img_placeholder)
                .placeholder(R.drawable.find_img_placeholder);
        switch (viewType) {
            // Footer text and progress bar follow load_status, in the same way as the payload
            // path.
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE:                                  //上拉加载的状态
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADING_MODE:                                      //加载中的状态
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);  //设置progressBar显示
                        break;
                    case LOADED_ALL_MODE:                                  //加载完毕状态
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);    //设置progressBar不显示
                        break;
                }
                break;
            // The three row branches below repeat the same steps on their own holder type, so a
            // change to one usually needs the same change in the other two.
            case TYPE_ITEM1:   //三列图片的情况
                ItemViewHolder1 itemViewHolder1 = (ItemViewHolder1) holder;
                //获取数据源
                int currentDataIndex;
                //判断是有头的情况吧
                if (mHeaderView != null) {
                    // Index into mDatas: one less than the adapter position when a header is
                    // present.
                    currentDataIndex = position - 1;
                } else {
                    currentDataIndex = position;
                }
                // A null entry in the list skips the whole row bind, leaving the recycled views as
                // they were.
                final FindDiaryListBean.DiaryListData dataBean = mDatas.get(currentDataIndex);
                //判断集合为空情况的
                if (dataBean != null) {
                    // Read into final locals so the listeners below keep the values from this
                    // bind.
                    final String did = dataBean.getDid();
                    final String project_id = dataBean.getProject_id();   //品牌id
                    final String nickname = dataBean.getNickname();
                    final String uid = dataBean.getUid();

                    //公用的部分的设置UI的
                    //设置头像
                    String logoUrl = dataBean.getLogo();
                    // A null logo URL skips the load, leaving whatever image the recycled view
                    // already shows.
                    if (logoUrl != null) {
                        Glide.with(mContext).load(logoUrl).apply(unHeadOptions).into(itemViewHolder1.unHead);
                    }
                    //设置微名称
                    if (nickname != null) {
                        // A null nickname leaves the name view's current text.
                        itemViewHolder1.unName.setText(nickname);
                    }
                    ///加载内容

                    if (mType == 1) {
                        String contentOriginal = dataBean.getContent();
                        // Content passes through EncodeTool.urlDecode before display and is shown
                        // only when the result is non-null.
                        String content = EncodeTool.urlDecode(contentOriginal);
                        if (content != null) {
                            //设置内容
                            itemViewHolder1.diaryData.setText(content);
                        }
                    } else if (mType == 2) {
                        // In the brand-list mode the content text gets two clickable regions,
                        // built below.
                        String brandName = dataBean.getBrand_name();
                        String contentOriginal = dataBean.getContent();
                        String content = EncodeTool.urlDecode(contentOriginal);
                        // Both brand name and decoded content must be non-null; otherwise the text
                        // view keeps its previous text and movement method.
                        if (brandName != null && content != null) {
                            //设置内容

                            itemViewHolder1.diaryData.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));//背景颜色设置其轮廓为透明色
                            // Layout: four leading spaces, the brand name, two spaces, then the
                            // content. With brandName "ABC" and content "xyz" the string is 12
                            // characters long and the brand sits at indexes 4 to 6.
                            String spanableString = "    " + brandName + "  " + content;
                            SpannableString spanableInfo = new SpannableString(spanableString);
                            // The brand span covers [4, length + 5), that is the name plus the
                            // first separating space; for "ABC" that is [4, 8). Tapping it opens
                            // BrandDetailsAct with this entry's project_id.
                            spanableInfo.setSpan(new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(mContext, BrandDetailsAct.class);
                                    intent.putExtra("project_id", project_id);
                                    mContext.startActivity(intent);
                                }
                            }), 4, brandName.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The content span starts where the brand span ends and runs to the
                            // end, covering the second space and the content; for the example
                            // above that is [8, 12). The two spans touch without overlapping, so
                            // each tap lands in only one.
                            spanableInfo.setSpan(new ClickableContent(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Captures currentDataIndex, which is effectively final, and
                                    // passes that data index rather than the adapter position.
                                    mOnItemClickText.onItemClick(v, currentDataIndex);//内容点击事件
                                }
                            }), brandName.length() + 5, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemViewHolder1.diaryData.setText(spanableInfo);
                            // The transparent highlight colour set above removes the tap
                            // highlight; LinkMovementMethod is what routes touches on the text to
                            // the ClickableSpans, and without it neither span reacts.
                            itemViewHolder1.diaryData.setMovementMethod(LinkMovementMethod.getInstance());//使文字中的点击区域可点击
                        }
                    }
                    //设置图片九宫格或者4宫格
                    final List<String> imgUrls1 = dataBean.getImg();
                    // A null image list skips the grid setup for this bind.
                    if (imgUrls1 != null) {
                        String img_num1 = dataBean.getImg_num();//图片数量
                        int imgSize = 0;
                        // img_num arrives as a string. A null, empty or non-numeric value leaves
                        // the count at 0 with the exception only printed; for example "4" gives 4
                        // and "four" gives 0. It is passed separately from the URL list, so it may
                        // differ from the list's size.
                        if (img_num1 != null && !img_num1.isEmpty()) {
                            //强制转换
                            try {
                                imgSize = Integer.parseInt(img_num1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        //加载数据源到gridview
                        CustomeGridViewAdapter customeGridViewAdapter = new CustomeGridViewAdapter(mContext, imgUrls1, imgSize);
                        // A new grid adapter is built on each bind, so a recycled holder shows
                        // this entry's images.
                        itemViewHolder1.diaryImgGv.setAdapter(customeGridViewAdapter);
                        //设置GridView的点击事件
                        itemViewHolder1.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // The gallery opens only when ButtonUtils.isFastDoubleClick
                                // returns false for this view id; position here is the tapped cell
                                // index and shadows the adapter position.
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                    intent.putExtra("position", position); //当前的图的位置
                                    // The cast requires getImg to return an ArrayList, the type
                                    // putStringArrayListExtra takes; the gallery gets the whole
                                    // list plus the tapped index.
                                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls1);
                                    mContext.startActivity(intent);
                                }

                            }

                        });
                    }
                    //标签的设置处理
                    String label = dataBean.getLabel();
                    // Tags "1" to "4" map to four fixed captions; any other value, or null, leaves
                    // the label's current text as it is.
                    if (label != null) {
                        switch (label) {
                            case "1":
                                itemViewHolder1.label.setText("选址");
                                break;
                            case "2":
                                itemViewHolder1.label.setText("装修");
                                break;
                            case "3":
                                itemViewHolder1.label.setText("培训");
                                break;
                            case "4":
                                itemViewHolder1.label.setText("运营");
                                break;
                        }
                    }
                    //设置评论和点赞的数量
                    String comment_num1 = dataBean.getComment_num();
                    // Same count rule as the payload path: null, empty or "0" shows the caption
                    // instead of the number.
                    String like_num1 = dataBean.getLike_num();
                    //刷新评论和点赞的数量
                    if (comment_num1 == null || comment_num1.equals("0") || comment_num1.isEmpty()) {
                        itemViewHolder1.commentNum.setText("评论");
                    } else {
                        itemViewHolder1.commentNum.setText(comment_num1);
                    }
                    if (like_num1 == null || like_num1.equals("0") || like_num1.isEmpty()) {

                        itemViewHolder1.likeText.setText("点赞");
                    } else {

                        itemViewHolder1.likeText.setText(like_num1);
                    }

                    //TA的日记的列表显示
                    itemViewHolder1.taDiaryLL.setOnClickListener(new View.OnClickListener() {
                        // Opens JoinDiaryListActivity in its "ta" mode with this entry's author
                        // nickname and uid, read at bind time.
                        @Override
                        public void onClick(View v) {

                            Intent taJionDiaryIntent = new Intent(mContext, JoinDiaryListActivity.class);
                            taJionDiaryIntent.putExtra("typeTo", "ta");//区分是ta的
                            taJionDiaryIntent.putExtra("nickname", nickname);
                            taJionDiaryIntent.putExtra("uid", uid);
                            mContext.startActivity(taJionDiaryIntent);
                        }
                    });

                    //点赞的情况
                    int is_like1 = dataBean.getIs_like();
                    // Liked state drawn the same way as in the payload path.
                    if (is_like1 == 1) {
                        itemViewHolder1.likeImgUnselect.setImageResource(R.drawable.like_select);
                        itemViewHolder1.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    } else {
                        itemViewHolder1.likeImgUnselect.setImageResource(R.drawable.like_unselect);
                        itemViewHolder1.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                    }
                    // Final copy of the index for the anonymous listeners below.
                    final int finalCurrentDataIndex = currentDataIndex;
                    // Gated by ButtonUtils.isFastDoubleClick on this view id before anything is
                    // forwarded.
                    itemViewHolder1.likeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 处理点赞的

                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                L.e("适配器中" + dataBean.getIs_like());
                                // Like taps are only forwarded with the data index; this adapter
                                // never changes the entry's like state itself, so the host must
                                // update the entry and notify before the icon and count change.
                                mOnItemClickCallBack.onItemClick(v, finalCurrentDataIndex);

                            }
                        }
                    });


                    //跳转到日记详情的进入条目的处理
                    if (did != null && project_id != null) {
                        // The row body forwards to the same callback as the like button, but only
                        // when both did and project_id are present.
                        itemViewHolder1.rlFindDiary.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                //间隔点击的时间
                                if(!ButtonUtils.isFastDoubleClick(view.getId())){
                                    mOnItemClickCallBack.onItemClick(view, finalCurrentDataIndex);
                                }


                            }
                        });
                    } else {
                        // Clearing the listener matters for recycled holders: a row lacking either
                        // id must not keep the click wired for an earlier entry.
                        itemViewHolder1.rlFindDiary.setOnClickListener(null);
                    }
                }
                break;
            // Same steps as the three-column branch, on an ItemViewHolder2.
            case TYPE_ITEM2:   //两列图片的情况
                ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
                //获取数据源
                int currentDataIndex2;
                //判断是有头的情况吧
                if (mHeaderView != null) {
                    currentDataIndex2 = position - 1;
                } else {
                    currentDataIndex2 = position;
                }
                // Data index with the header offset, as in the other row branches.
                final FindDiaryListBean.DiaryListData dataBean2 = mDatas.get(currentDataIndex2);
                //判断集合为空情况的
                if (dataBean2 != null) {
                    final String did = dataBean2.getDid();
                    final String project_id = dataBean2.getProject_id();   //品牌id
                    final String nickname = dataBean2.getNickname();
                    final String uid = dataBean2.getUid();

                    //公用的部分的设置UI的
                    //设置头像

                    String logoUrl = dataBean2.getLogo();
                    if (logoUrl != null) {
                        Glide.with(mContext).load(logoUrl).apply(unHeadOptions).into(itemViewHolder2.unHead);
                    }
                    //设置微名称
                    String nickName = dataBean2.getNickname();
                    // Reads the nickname a second time rather than using the final local above;
                    // both come from the same getter.
                    if (nickName != null) {
                        itemViewHolder2.unName.setText(nickName);
                    }
                    ///加载内容

                    if (mType == 1) {
                        String contentOriginal = dataBean2.getContent();
                        String content = EncodeTool.urlDecode(contentOriginal);
                        if (content != null) {
                            //设置内容
                            itemViewHolder2.diaryData.setText(content);
                        }
                    } else if (mType == 2) {
                        String brandName = dataBean2.getBrand_name();
                        String contentOriginal = dataBean2.getContent();
                        String content = EncodeTool.urlDecode(contentOriginal);
                        // Same span layout and ranges as the three-column branch: brand at [4,
                        // length + 5), content from there to the end.
                        if (brandName != null && content != null) {
                            //设置内容

                            itemViewHolder2.diaryData.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));//背景颜色设置其轮廓为透明色
                            String spanableString = "    " + brandName + "  " + content;
                            SpannableString spanableInfo = new SpannableString(spanableString);
                            spanableInfo.setSpan(new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(mContext, BrandDetailsAct.class);
                                    intent.putExtra("project_id", project_id);
                                    mContext.startActivity(intent);
                                }
                            }), 4, brandName.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spanableInfo.setSpan(new ClickableContent(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Captures currentDataIndex2, effectively final, as the data
                                    // index.
                                    mOnItemClickText.onItemClick(v, currentDataIndex2);//内容点击事件
                                }
                            }), brandName.length() + 5, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemViewHolder2.diaryData.setText(spanableInfo);
                            itemViewHolder2.diaryData.setMovementMethod(LinkMovementMethod.getInstance());//使文字中的点击区域可点击
                        }
                    }

                    //设置图片九宫格或者4宫格
                    final List<String> imgUrls2 = dataBean2.getImg();
                    if (imgUrls2 != null) {
                        // Same img_num parsing: unparseable or missing values give 0.
                        String img_num1 = dataBean2.getImg_num();//图片数量
                        int imgSize2 = 0;
                        if (img_num1 != null && !img_num1.isEmpty()) {
                            //强制转换
                            try {
                                imgSize2 = Integer.parseInt(img_num1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        //加载数据源到gridview
                        CustomeGridViewAdapter customeGridViewAdapter = new CustomeGridViewAdapter(mContext, imgUrls2, imgSize2);
                        itemViewHolder2.diaryImgGv.setAdapter(customeGridViewAdapter);
                        //设置GridView的点击事件
                        itemViewHolder2.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Unlike the three-column branch, this gallery launch is not gated
                                // by ButtonUtils.isFastDoubleClick.
                                Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                intent.putExtra("position", position); //当前的图的位置
                                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls2);
                                mContext.startActivity(intent);
                            }


                        });
                    }
                    //标签的设置处理
                    String label = dataBean2.getLabel();
                    // Same four tag captions; other values leave the label untouched.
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
                    //TA的日记的列表显示
                    itemViewHolder2.taDiaryLL.setOnClickListener(new View.OnClickListener() {
                        // Same "ta" diary list launch with this entry's nickname and uid.
                        @Override
                        public void onClick(View v) {

                            Intent taJionDiaryIntent = new Intent(mContext, JoinDiaryListActivity.class);
                            taJionDiaryIntent.putExtra("typeTo", "ta");//区分是ta的
                            taJionDiaryIntent.putExtra("nickname", nickname);
                            taJionDiaryIntent.putExtra("uid", uid);
                            mContext.startActivity(taJionDiaryIntent);
                        }
                    });
                    //设置评论和点赞的数量
                    String comment_num2 = dataBean2.getComment_num();
                    String like_num2 = dataBean2.getLike_num();
                    //刷新评论和点赞的数量
                    if (comment_num2 == null || comment_num2.equals("0") || comment_num2.isEmpty()) {
                        itemViewHolder2.commentNum.setText("评论");
                    } else {
                        itemViewHolder2.commentNum.setText(comment_num2);
                    }
                    if (like_num2 == null || like_num2.equals("0") || like_num2.isEmpty()) {

                        itemViewHolder2.likeText.setText("点赞");
                    } else {

                        itemViewHolder2.likeText.setText(like_num2);
                    }

                    //点赞的情况
                    int is_like2 = dataBean2.getIs_like();
                    if (is_like2 == 1) {
                        itemViewHolder2.likeImgUnSelect.setImageResource(R.drawable.like_select);
                        itemViewHolder2.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    } else {
                        itemViewHolder2.likeImgUnSelect.setImageResource(R.drawable.like_unselect);
                        itemViewHolder2.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                    }
                    // Final copy of the index for the like and row listeners.
                    final int finalCurrentDataIndex2 = currentDataIndex2;
                    itemViewHolder2.likeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 处理点赞的
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                L.e("适配器中" + dataBean2.getIs_like());
                                // Forwards the data index only; the host owns the like state
                                // change.
                                mOnItemClickCallBack.onItemClick(v, finalCurrentDataIndex2);

                            }
                        }
                    });

                    //跳转到日记详情的进入条目的处理
                    if (did != null && project_id != null) {
                        // Row body forwards to the shared callback only when both ids are present.
                        itemViewHolder2.rlFindDiary.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    mOnItemClickCallBack.onItemClick(view, finalCurrentDataIndex2);
                                }
                            }
                        });
                    } else {
                        // Cleared so a recycled holder does not keep an earlier entry's row click.
                        itemViewHolder2.rlFindDiary.setOnClickListener(null);
                    }
                }
                break;
            // Same steps again, on an ItemViewHolder3.
            case TYPE_ITEM3: //单列图片的情况
                ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) holder;
                //获取数据源
                int currentDataIndex3;
                //判断是有头的情况吧
                if (mHeaderView != null) {
                    currentDataIndex3 = position - 1;
                } else {
                    currentDataIndex3 = position;
                }
                // Data index with the header offset.
                final FindDiaryListBean.DiaryListData dataBean3 = mDatas.get(currentDataIndex3);
                //判断集合为空情况的
                if (dataBean3 != null) {
                    final String did = dataBean3.getDid();
                    final String project_id = dataBean3.getProject_id();   //品牌id
                    final String nickname = dataBean3.getNickname();
                    final String uid = dataBean3.getUid();

                    //公用的部分的设置UI的
                    //设置头像
                    String logoUrl = dataBean3.getLogo();
                    if (logoUrl != null) {
                        Glide.with(mContext).load(logoUrl).apply(unHeadOptions).into(itemViewHolder3.unHead);
                    }
                    //设置微名称
                    String nickName = dataBean3.getNickname();
                    if (nickName != null) {
                        itemViewHolder3.unName.setText(nickName);
                    }
                    ///加载内容

                    if (mType == 1) {
                        String contentOriginal = dataBean3.getContent();
                        String content = EncodeTool.urlDecode(contentOriginal);
                        if (content != null) {
                            //设置内容
                            itemViewHolder3.diaryData.setText(content);
                        }
                    } else if (mType == 2) {
                        String brandName = dataBean3.getBrand_name();
                        String contentOriginal = dataBean3.getContent();
                        // Content goes through the same decode, and the same brand prefix when
                        // mType is 2.
                        String content = EncodeTool.urlDecode(contentOriginal);
                        if (brandName != null && content != null) {
                            //设置内容

                            itemViewHolder3.diaryData.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));//背景颜色设置其轮廓为透明色
                            String spanableString = "    " + brandName + "  " + content;
                            SpannableString spanableInfo = new SpannableString(spanableString);
                            spanableInfo.setSpan(new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(mContext, BrandDetailsAct.class);
                                    intent.putExtra("project_id", project_id);
                                    mContext.startActivity(intent);
                                }
                            }), 4, brandName.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spanableInfo.setSpan(new ClickableContent(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Captures currentDataIndex3 as the data index.
                                    mOnItemClickText.onItemClick(v, currentDataIndex3);//内容点击事件
                                }
                            }), brandName.length() + 5, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemViewHolder3.diaryData.setText(spanableInfo);
                            itemViewHolder3.diaryData.setMovementMethod(LinkMovementMethod.getInstance());//使文字中的点击区域可点击
                        }
                    }
                    //设置图片九宫格或者4宫格
                    final List<String> imgUrls3 = dataBean3.getImg();
                    if (imgUrls3 != null) {
                        String img_num1 = dataBean3.getImg_num();//图片数量
                        int imgSize3 = 0;
                        if (img_num1 != null && !img_num1.isEmpty()) {
                            //强制转换
                            try {
                                // A non-numeric img_num leaves the count at 0.
                                imgSize3 = Integer.parseInt(img_num1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        //加载数据源到gridview
                        CustomeGridViewAdapter customeGridViewAdapter = new CustomeGridViewAdapter(mContext, imgUrls3, imgSize3);
                        itemViewHolder3.diaryImgGv.setAdapter(customeGridViewAdapter);
                        //设置GridView的点击事件
                        itemViewHolder3.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // As in the two-column branch, no ButtonUtils check guards this
                                // launch.
                                Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                intent.putExtra("position", position); //当前的图的位置
                                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls3);
                                mContext.startActivity(intent);
                            }

                        });
                    }
                    //标签的设置处理
                    String label = dataBean3.getLabel();
                    // Same tag mapping as the other branches.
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
                    //TA的日记的列表显示
                    itemViewHolder3.taDiaryLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent taJionDiaryIntent = new Intent(mContext, JoinDiaryListActivity.class);
                            taJionDiaryIntent.putExtra("typeTo", "ta");//区分是ta的
                            taJionDiaryIntent.putExtra("nickname", nickname);
                            taJionDiaryIntent.putExtra("uid", uid);
                            mContext.startActivity(taJionDiaryIntent);
                        }
                    });
                    //设置评论和点赞的数量
                    String comment_num3 = dataBean3.getComment_num();
                    String like_num3 = dataBean3.getLike_num();
                    //刷新评论和点赞的数量
                    if (comment_num3 == null || comment_num3.equals("0") || comment_num3.isEmpty()) {
                        itemViewHolder3.commentNum.setText("评论");
                    } else {
                        itemViewHolder3.commentNum.setText(comment_num3);
                    }
                    if (like_num3 == null || like_num3.equals("0") || like_num3.isEmpty()) {

                        itemViewHolder3.likeText.setText("点赞");
                    } else {

                        itemViewHolder3.likeText.setText(like_num3);
                    }

                    //点赞的情况
                    int is_like3 = dataBean3.getIs_like();
                    if (is_like3 == 1) {
                        itemViewHolder3.likeImgUnSelect.setImageResource(R.drawable.like_select);
                        itemViewHolder3.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    } else {
                        itemViewHolder3.likeImgUnSelect.setImageResource(R.drawable.like_unselect);
                        itemViewHolder3.likeText.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                    }
                    final int finalCurrentDataIndex3 = currentDataIndex3;
                    // Same like forwarding as the other branches, without the log line.
                    itemViewHolder3.likeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // 处理点赞的
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                                mOnItemClickCallBack.onItemClick(v, finalCurrentDataIndex3);
                            }
                        }
                    });

                    //跳转到日记详情的进入条目的处理
                    if (did != null && project_id != null) {
                        // Row body click, present only when both did and project_id are non-null.
                        itemViewHolder3.rlFindDiary.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    mOnItemClickCallBack.onItemClick(view, finalCurrentDataIndex3);
                                }
                            }
                        });
                    } else {
                        // Cleared for rows without ids.
                        itemViewHolder3.rlFindDiary.setOnClickListener(null);
                    }
                }
                break;
        }

    }

    /**
     * 返回数据源的数量加上页脚的数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Five entries give 6 without a header (entries plus footer) and 7 with one; an empty list
        // gives 1 with a header (the header alone, no footer) and 0 without; a null list gives 0
        // even when a header is set.
        int count = 0;
        if (mDatas != null) {
            //如果集合大于0就是数据多+1 否则就是只有头部的
            if (mDatas.size() > 0) {
                if (mHeaderView == null) {
                    count = mDatas.size() + 1;
                } else {
                    // Header plus entries plus footer.
                    count = mDatas.size() + 2; //多加一个头脚的
                }
            } else {
                //如果等于0
                if (mHeaderView != null) {
                    // Only the header remains; no footer is counted, so load status cannot be
                    // shown in this state.
                    count = 1;
                }
            }

        }
        return count;
    }

    /**
     * 改变页脚的状态
     *
     * @param status
     */
    public void changeLoadStatus(int status) {
        // The new state is stored before notifying, because the footer bind reads load_status when
        // it runs.
        this.load_status = status;
        L.e("notifyItemChanged之前" + this.getItemCount());
        // With more than one item the last position is the footer, so only it is rebound with the
        // "footer" payload; for example 5 entries and a header give position 6.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "footer");  //局部刷新指定条目的item
            L.e("notifyItemChanged之后" + this.getItemCount());
        } else {

            // With a count of 0 or 1 there is no footer, since a header-only list counts as 1, so
            // a full refresh is issued instead.
            this.notifyDataSetChanged();
        }
    }

    /**
     * Holds the footer caption and progress bar; both are set on each footer bind from
     * load_status.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            this.mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);

        }
    }

    /**
     * 三列图片的item_rv_find_one的布局，也用于头部
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder {
        private CircleImageView unHead;
        private TextView unName;
        private TextView taDiaryBtn;
        private TextView diaryData;
        private GridView diaryImgGv;
        private ImageView link;
        private TextView label;
        private RelativeLayout rlFindDiary;
        private ImageView likeImgUnselect;
        private TextView likeText;
        private LinearLayout likeBtn;
        private LinearLayout taDiaryLL;//ta的日记点击区域
        private TextView commentNum;//评论数量

        /**
         * When handed mHeaderView itself, every field stays null and no column count is set, so
         * the header needs none of the row ids. Bind code never reaches these fields at the header
         * position, because getItemViewType returns TYPE_HEADER there and neither bind switch
         * handles that type.
         */
        public ItemViewHolder1(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                //是头部所以不做任何处理
            } else {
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
                //设置GridView的列数
                diaryImgGv.setNumColumns(3);
                // The column count of 3 matches the image counts routed to this type; the link
                // icon is hidden when mType is 1.
                if (mType == 1) {
                    link.setVisibility(View.GONE);
                }
            }
        }
    }



    /*
     *两列图片的简陋的布局的ViewHolder
     */


    class ItemViewHolder2 extends RecyclerView.ViewHolder {

        private CircleImageView unHead;
        private TextView unName;
        private TextView taDiaryBtn;
        private TextView diaryData;
        private ImageView link;
        private GridView diaryImgGv;
        private TextView label;
        private RelativeLayout rlFindDiary;
        private ImageView likeImgUnSelect;
        private TextView likeText;
        private LinearLayout likeBtn;
        private LinearLayout taDiaryLL;//ta的日记点击区域
        private TextView commentNum;//评论数量

        /**
         * Two-column variant with the same view ids as ItemViewHolder1; it is never used for the
         * header, so every lookup runs.
         */
        public ItemViewHolder2(View itemView) {
            super(itemView);

            unHead = (CircleImageView) itemView.findViewById(R.id.iv_diary_UNhead);
            unName = (TextView) itemView.findViewById(R.id.iv_diary_UNname);
            taDiaryBtn = (TextView) itemView.findViewById(R.id.tv_ta_diary);
            diaryData = (TextView) itemView.findViewById(R.id.tv_diary_data);
            link = (ImageView) itemView.findViewById(R.id.iv_link);
            diaryImgGv = (GridView) itemView.findViewById(R.id.gv_diary_img);
            label = (TextView) itemView.findViewById(R.id.tv_select_address);
            rlFindDiary = (RelativeLayout) itemView.findViewById(R.id.rl_find_diary);
            likeImgUnSelect = (ImageView) itemView.findViewById(R.id.iv_diary_like_unselect);
            likeText = (TextView) itemView.findViewById(R.id.tv_diary_like);
            likeBtn = (LinearLayout) itemView.findViewById(R.id.ll_diary_like);
            taDiaryLL = (LinearLayout) itemView.findViewById(R.id.ll_ta_diary);
            commentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
            //设置GridView的列数
            diaryImgGv.setNumColumns(2);
            // GONE when mType is 1; for other values the icon keeps the visibility set in the
            // layout.
            if (mType == 1) {
                link.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 单列图片的简陋的布局的ViewHolder
     */

    class ItemViewHolder3 extends RecyclerView.ViewHolder {

        private CircleImageView unHead;
        private TextView unName;
        private TextView taDiaryBtn;
        private TextView diaryData;
        private ImageView link;
        private GridView diaryImgGv;
        private TextView label;
        private RelativeLayout rlFindDiary;
        private ImageView likeImgUnSelect;
        private TextView likeText;
        private LinearLayout likeBtn;
        private LinearLayout taDiaryLL;//ta的日记点击区域
        private TextView commentNum;//评论数量

        /**
         * Single-column variant with the same view ids; all lookups run.
         */
        public ItemViewHolder3(View itemView) {
            super(itemView);

            unHead = (CircleImageView) itemView.findViewById(R.id.iv_diary_UNhead);
            unName = (TextView) itemView.findViewById(R.id.iv_diary_UNname);
            taDiaryBtn = (TextView) itemView.findViewById(R.id.tv_ta_diary);
            diaryData = (TextView) itemView.findViewById(R.id.tv_diary_data);
            link = (ImageView) itemView.findViewById(R.id.iv_link);
            diaryImgGv = (GridView) itemView.findViewById(R.id.gv_diary_img);
            label = (TextView) itemView.findViewById(R.id.tv_select_address);
            rlFindDiary = (RelativeLayout) itemView.findViewById(R.id.rl_find_diary);
            likeImgUnSelect = (ImageView) itemView.findViewById(R.id.iv_diary_like_unselect);
            likeText = (TextView) itemView.findViewById(R.id.tv_diary_like);
            likeBtn = (LinearLayout) itemView.findViewById(R.id.ll_diary_like);
            taDiaryLL = (LinearLayout) itemView.findViewById(R.id.ll_ta_diary);
            commentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
            //设置GridView的列数
            diaryImgGv.setNumColumns(1);
            // Same rule: hidden only when mType is 1.
            if (mType == 1) {
                link.setVisibility(View.GONE);
            }
        }
    }

    //品牌名的点击样式
    public class Clickable extends ClickableSpan {
        /**
         * Wraps a plain OnClickListener so the brand span can reuse the anonymous listeners built
         * in bindView.
         */
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets only the colour and skips super, so the brand name is drawn in link_color with
            // no default underline.
            ds.setColor(mContext.getResources().getColor(R.color.link_color));
        }
    }

    //点击获取焦点的样式
    public class ClickableContent extends ClickableSpan {
        /**
         * Same wrapper for the content span; only the drawing differs.
         */
        private final View.OnClickListener mListener;

        public ClickableContent(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Body colour without super, so the content looks like ordinary text with no underline
            // while still taking taps.
            ds.setColor(mContext.getResources().getColor(R.color.body_color));
        }
    }


    /**
     * Setting a header shifts every entry down one position and changes getItemCount, as worked
     * through there.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // notifyItemInserted(0) is followed by notifyDataSetChanged, which rebinds every row and
        // so covers the shift of every later position.
        this.notifyItemInserted(0);// 刷新头部布局的插入
        this.notifyDataSetChanged();
    }


}
