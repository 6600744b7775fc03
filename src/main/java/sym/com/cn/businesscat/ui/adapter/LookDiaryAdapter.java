/*
 * Feeds a RecyclerView with a list of diary entries, where each entry becomes either a diary card
 * or a time-header row depending on its display type, followed by one trailing footer row that
 * shows loading progress. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout and holder, and the payloads overload of onBindViewHolder fills it in. Taps on
 * parts of a card open a user homepage, a project detail page or a diary detail page directly,
 * while card clicks, long presses, image taps and like taps go to an OnItemClickCallBack with an
 * action string. The footer text follows load_status, which callers change through
 * changeLoadStatus or refreshData, and both of these redraw every row.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.LookDiaryBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;

public class LookDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states held in load_status: 0 shows the pull-up hint, 1 shows the spinner and
     * LOADING_MORE text, and LOADED_ALL (2) shows the end text; any other value leaves the footer
     * as it was last bound.
     */
    private static final int PULLUP_LOAD_MORE = 0;
    private static final int LOADING_MORE = 1;
    private int load_status = PULLUP_LOAD_MORE;
    /**
     * Held by reference, not copied; index i here is adapter position i, and the footer sits at
     * index size(), one past the last entry.
     */
    private List<LookDiaryBean.DataBean.DataListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Optional; every use checks for null, so with no callback set the card, image and like taps
     * do nothing, and a long press is still consumed.
     */
    private OnItemClickCallBack mOnItemClickCallBack;
    /**
     * Row kinds returned by getItemViewType; TYPE_FOOTER and LOADED_ALL share the value 2 but are
     * read by different switches, so the overlap has no effect.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_TIME = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int LOADED_ALL = 2;

    /**
     * Receives card gestures with the bound adapter position and an action of "long" for a long
     * press or "click" for a card, image or like tap; callers tell the clicks apart by the view
     * passed in.
     */
    public interface OnItemClickCallBack{
        void onItemClick(View v, int position, String action);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, so with three entries getItemCount is 4 and
        // position 3 maps to TYPE_FOOTER without reading mDatas.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }else {
            // Only the exact string "1" marks a time header; null, empty or any other value falls
            // through to a diary card.
            String displayType = mDatas.get(position).getDisplay_type();
            if (displayType != null && !displayType.isEmpty()){
                if ("1".equals(displayType)){
                    return TYPE_TIME;
                }else {
                    return TYPE_ITEM;
                }
            }
        }
        return TYPE_ITEM;
    }

    /**
     * The inflater is built once from the given context and reused for every row; the same context
     * later starts activities and loads resources.
     */
    public LookDiaryAdapter(Context context, List<LookDiaryBean.DataBean.DataListBean> datas){
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder class must match the view type, because binding casts the holder using the
        // type that getItemViewType gives for the same position.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM:
                View view = mInflater.inflate(R.layout.item_look_diary, parent, false);
                holder = new ItemViewHolder(view);
                break;
            case TYPE_TIME:
                view = mInflater.inflate(R.layout.item_look_brand_time, parent, false);
                holder = new ItemTimeViewHolder(view);
                break;
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                holder = new FooterViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation forwards to the two-argument onBindViewHolder, which is empty
        // here, so all binding is done in this payloads overload whether or not payloads are
        // present.
        super.onBindViewHolder(holder, position, payloads);
        // The type is recomputed from position rather than read from the holder; this matches
        // because the same rule chose the holder when it was created.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                final LookDiaryBean.DataBean.DataListBean dataListBean = mDatas.get(position);
                // Each text field below is set only when its value is non-empty; otherwise the
                // view keeps whatever text it currently holds.
                if (dataListBean != null){
                    //头像
                    GlideApp.with(mContext).load(dataListBean.getLogo()).placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1).into(itemHolder.mHead);
                    //昵称
                    String nickname = dataListBean.getNickname();
                    if (nickname != null && !nickname.isEmpty()){
                        itemHolder.nickname.setText(nickname);
                    }
                    // uid is captured once so the avatar and the nickname both open
                    // PersonalHomepageActivity with the same "uid" extra.
                    final String uid = dataListBean.getUid();
                    itemHolder.mHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", uid);
                            mContext.startActivity(intent);
                        }
                    });
                    itemHolder.nickname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", uid);
                            mContext.startActivity(intent);
                        }
                    });
                    //品牌名称
                    String brandName = dataListBean.getP_brand_name();
                    if (brandName != null && !brandName.isEmpty()){
                        itemHolder.brandName.setText(brandName);
                    }
                    // The project id goes out as the "id" extra of JoinProjectDetailAct when the
                    // brand name is tapped.
                    final String projectId = dataListBean.getProject_id();
                    itemHolder.brandName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                            intent.putExtra("id", projectId);
                            mContext.startActivity(intent);
                        }
                    });
                    //品牌类型
                    String brandType = dataListBean.getLabel_name_str();
                    if (brandType != null && !brandType.isEmpty()){
                        itemHolder.brandType.setText(brandType);
                    }
                    //发布时间
                    String time = dataListBean.getPublish_time();
                    if (time != null && !time.isEmpty()){
                        itemHolder.time.setText(time);
                    }
                    //设备
                    String facility = dataListBean.getPhone_model();
                    if (facility != null && !facility.isEmpty()){
                        itemHolder.facility.setText(facility);
                    }
                    //类型
                    String type = dataListBean.getLabel_name();
                    if (type != null && !type.isEmpty()){
                        itemHolder.type.setText(type);
                    }
                    //内容
                    String brand = dataListBean.getBrand_name();
                    String content = dataListBean.getContent();
                    // Content is shown only when both brand name and content are non-null; the
                    // content is URL-decoded through EncodeTool before display, and in every other
                    // case the text is cleared.
                    if (brand != null && content != null){
                        String testStr = EncodeTool.urlDecode(content);
                        itemHolder.content.setText(testStr);
                    } else {
                        itemHolder.content.setText("");
                    }
                    //浏览量
                    String lookNum = dataListBean.getBrowse_num();
                    if (lookNum != null && !lookNum.isEmpty()){
                        itemHolder.lookNum.setText(lookNum);
                    }
                    String commentNum = dataListBean.getComment_num();
                    if (commentNum != null && !commentNum.isEmpty()){
                        itemHolder.commentNum.setText(commentNum);
                    }
                    // Tapping the comment count opens the diary detail page directly, passing the
                    // diary id, the bound position and two fixed source labels, instead of going
                    // through the callback.
                    itemHolder.commentNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                            intent.putExtra("did", dataListBean.getDiary_id());
                            intent.putExtra("position", position);
                            intent.putExtra("name", "HomeFragment");
                            intent.putExtra("type", "CommunityDiaryFragment");
                            mContext.startActivity(intent);
                        }
                    });
                    //点赞量
                    String likeNum = dataListBean.getLike_num();
                    if (likeNum != null && !likeNum.isEmpty()){
                        itemHolder.likeNum.setText(likeNum);
                    }
                    //图片
                    List datas = dataListBean.getImg();
                    if (datas == null) {
                        datas = new ArrayList<>();
                    }
                    List newDatas = new ArrayList<>();
                    if (datas != null) {
                        int size = datas.size();
                        // Grid width follows the image count: one image gives 106dp, two give
                        // 235dp, and zero or three or more give 380dp; at density 2.0 a single
                        // image becomes 106 * 2 + 0.5 = 212px.
                        if (size == 1) {
                            // Width is set in a one-shot pre-draw listener that removes itself
                            // first, so it runs once before the next frame when layout params
                            // exist; returning true lets that frame draw.
                            itemHolder.img.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    itemHolder.img.getViewTreeObserver().removeOnPreDrawListener(this);
                                    ViewGroup.LayoutParams params = itemHolder.img.getLayoutParams();
                                    params.width = dp2px(106);
                                    itemHolder.img.setLayoutParams(params);
                                    return true;
                                }
                            });
                        } else if (size == 2) {
                            itemHolder.img.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    itemHolder.img.getViewTreeObserver().removeOnPreDrawListener(this);
                                    ViewGroup.LayoutParams params = itemHolder.img.getLayoutParams();
                                    params.width = dp2px(235);
                                    itemHolder.img.setLayoutParams(params);
                                    return true;
                                }
                            });
                        } else {
                            itemHolder.img.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    itemHolder.img.getViewTreeObserver().removeOnPreDrawListener(this);
                                    ViewGroup.LayoutParams params = itemHolder.img.getLayoutParams();
                                    params.width = dp2px(380);
                                    itemHolder.img.setLayoutParams(params);
                                    return true;
                                }
                            });
                        }
                        // At most three images are shown: a list of five keeps its first three,
                        // and lists of three or fewer pass through unchanged.
                        if (size > 3){
                            newDatas.add(datas.get(0));
                            newDatas.add(datas.get(1));
                            newDatas.add(datas.get(2));
                            datas = newDatas;
                        }
                        // A fresh grid adapter is created on every bind, replacing any adapter
                        // left from a recycled holder.
                        PhotoAlbumGridViewAdapter adapter = new PhotoAlbumGridViewAdapter(mContext, datas);
                        itemHolder.img.setAdapter(adapter);
                    }
                    //日记长按
                    itemHolder.item.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (mOnItemClickCallBack != null){
                                mOnItemClickCallBack.onItemClick(v, position, "long");
                            }
                            return true;
                        }
                    });
                    //九宫格点击
                    itemHolder.img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                            VdsAgent.onItemClick(this, parent, view, index, id);
                            if (mOnItemClickCallBack != null){
                                // The tapped image index is not forwarded; the callback only gets
                                // the card's position and the tapped cell view.
                                mOnItemClickCallBack.onItemClick(view, position, "click");
                            }
                        }
                    });
                    //日记点击
                    itemHolder.item.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (mOnItemClickCallBack != null){
                                mOnItemClickCallBack.onItemClick(v, position, "click");
                            }
                        }
                    });
                    //点赞状态
                    String isLike = dataListBean.getIs_like();
                    // Only "1" counts as liked; the icon bounds are set to 15dp square because
                    // setCompoundDrawables draws with the bounds as given, and the text color
                    // switches along with the icon.
                    if ("1".equals(isLike)){
                        Drawable drawable= mContext.getResources().getDrawable(R.drawable.img_home_diary_like_select);
                        drawable.setBounds(0, 0, dp2px(15), dp2px(15));
                        itemHolder.likeNum.setCompoundDrawables(drawable, null, null, null);
                        itemHolder.likeNum.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    }else {
                        Drawable drawable= mContext.getResources().getDrawable(R.drawable.img_home_diary_like_unselect);
                        drawable.setBounds(0, 0, dp2px(15), dp2px(15));
                        itemHolder.likeNum.setCompoundDrawables(drawable, null, null, null);
                        itemHolder.likeNum.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                    }
                    //点赞事件
                    itemHolder.likeNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (mOnItemClickCallBack != null){
                                mOnItemClickCallBack.onItemClick(v, position, "click");
                            }
                        }
                    });
                }
                break;
            case TYPE_TIME:
                ItemTimeViewHolder timeViewHolder = (ItemTimeViewHolder) holder;
                // Time rows show getData_time, not the publish time used on cards.
                final LookDiaryBean.DataBean.DataListBean dataListBeanTime = mDatas.get(position);
                if (dataListBeanTime != null){
                    String timeStr = dataListBeanTime.getData_time();
                    if (timeStr != null && !timeStr.isEmpty()){
                        timeViewHolder.time.setText(timeStr);
                    }
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder mFooterViewHolder = (FooterViewHolder) holder;
                // Footer text and spinner follow load_status, which is changed only through
                // changeLoadStatus or refreshData.
                switch (load_status) {
                    case PULLUP_LOAD_MORE:
                        mFooterViewHolder.mFooterTv.setText("上拉查看更多");
                        mFooterViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mFooterViewHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MORE:
                        mFooterViewHolder.mFooterTv.setText("正在加载");
                        mFooterViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mFooterViewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL:
                        mFooterViewHolder.mFooterTv.setText("没有更多了");
                        mFooterViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mFooterViewHolder.mProgressBar, View.GONE);
                        break;
                    default:
                        break;
                }
                break;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
      	// A null list gives zero rows, with no footer either; an empty list gives one row, which
      	// is the footer alone.
      	if (mDatas != null) {
        return mDatas.size() + 1;
      	} else {
        	return 0;
      	}
    }

    /**
     * Caches the card's child views so each bind reuses them instead of searching the layout
     * again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{

        private CircleImageView mHead;
        private TextView nickname;
        private TextView brandName;
        private TextView brandType;
        private TextView time;
        private TextView facility;
        private TextView type;
        private TextView content;
        private TextView lookNum;
        private TextView commentNum;
        private TextView likeNum;
        private GridView img;
        private RelativeLayout item;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mHead = itemView.findViewById(R.id.civ_look_diary_diary_head);
            nickname = itemView.findViewById(R.id.tv_look_diary_diary_nickname);
            time = itemView.findViewById(R.id.tv_look_diary_diary_time);
            facility = itemView.findViewById(R.id.tv_look_diary_diary_facility);
            type = itemView.findViewById(R.id.tv_look_diary_diary_type);
            content = itemView.findViewById(R.id.tv_look_diary_diary_content);
            lookNum = itemView.findViewById(R.id.tv_look_diary_look_num);
            commentNum = itemView.findViewById(R.id.tv_look_diary_comment_num);
            likeNum = itemView.findViewById(R.id.tv_look_diary_like_num);
            img = itemView.findViewById(R.id.gv_look_diary_diary_img);
            item = itemView.findViewById(R.id.rl_look_diary_item);
            brandName = itemView.findViewById(R.id.tv_look_diary_brand_name);
            brandType = itemView.findViewById(R.id.tv_look_diary_brand_type);
        }
    }

    /**
     * Wraps a click listener for use in spanned text; as an inner class it reads the adapter's
     * context to color the span with hint_color.
     */
    public class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;
        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The wrapped listener must be non-null, since it is called without a check.
            mListener.onClick(v);
        }

        /**
         * 重写父类updateDrawState方法，设置字体颜色
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor (R.color.hint_color));
        }
    }

    /**
     * Holds the single label of a time-header row.
     */
    class ItemTimeViewHolder extends RecyclerView.ViewHolder{

        private TextView time;

        public ItemTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_look_brand_time);
        }
    }

    /**
     * Holds the footer label and spinner that the footer branch of binding updates.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar mProgressBar;

        private TextView mFooterTv;

        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Converts dp to pixels using screen density and rounds to the nearest integer by adding 0.5
     * before truncating: 15dp at density 1.5 gives 22.5 + 0.5 = 23px.
     */
    protected int dp2px(float dp) {
        final float scale = this.mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Status should be 0, 1 or 2; notifyDataSetChanged rebinds every row, not only the footer, so
     * the new footer text appears.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list by reference and then applies the load status, so a single full
     * refresh covers both changes.
     */
    public void refreshData(List<LookDiaryBean.DataBean.DataListBean> datas, int load_status){
        mDatas = datas;
        changeLoadStatus(load_status);
    }
}
