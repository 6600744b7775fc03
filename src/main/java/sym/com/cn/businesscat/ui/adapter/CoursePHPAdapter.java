/*
 * Feeds a RecyclerView with a search box, one row per course and a load-more footer, all drawn
 * from one list of CoursePHPBean.DataBean. Adapter position 0 is the header, positions 1 to n map
 * to list index position minus one, and position n plus one is the footer. All binding happens in
 * the payload overload of onBindViewHolder: an empty payload list binds a row fully, while a
 * non-empty one only redraws the footer, which is how changeLoadStatus refreshes the load_status
 * text. Collect, share and search actions go out through OnItemClickCallBack, while tapping a
 * course row opens ProductDetailActivity directly.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CoursePHPBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CoursePHPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed to the constructor, kept by reference; addMoreData appends into it, so the
     * caller's list object grows too, and a null list makes the adapter show no rows at all, not
     * even header or footer.
     */
    private List<CoursePHPBean.DataBean> mData;
    /**
     * 上拉加载更多
     */
    private static final int PULLUP_LOAD_MODE = 0;
    /**
     * 正在加载中
     */
    private static final int LOADING_MODE = 1;
    /**
     * 加载到底
     */
    private static final int LOADED_ALL_MODE = 2;
    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_HEADER = 3;
    private static final int TYPE_ITEM = 4;
    private static final int TYPE_FOOTER = 5;

    private LayoutInflater mInflater;
    /**
     * Current footer state, one of the three modes above; it starts as pull-up-to-load, is changed
     * only through changeLoadStatus and is read by setFooterView on each footer bind.
     */
    private int load_status = PULLUP_LOAD_MODE;

    private Context mContext;

    /**
     * The inflater taken from the context is reused by this adapter and by LabelAdapter, and the
     * context itself is used for image loads and for starting the detail activity.
     */
    public CoursePHPAdapter(Context context, List<CoursePHPBean.DataBean> data) {
        this.mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Position 0 is checked first, so with an empty list (count 2) position 0 is the header and
     * position 1 the footer; with three courses (count 5) positions 1 to 3 are items and 4 is the
     * footer.
     */
    @Override
    public int getItemViewType(int position) {
        boolean isFooter = position + 1 == getItemCount();
        if (position == 0) return TYPE_HEADER;
        else if (isFooter) return TYPE_FOOTER;
        else
            return TYPE_ITEM;
    }

    /**
     * Adds two rows for header and footer; a null list yields 0 rows rather than just the header
     * and footer.
     */
    @Override
    public int getItemCount() {
        return mData != null ? mData.size() + 2 : 0;
    }

    /**
     * Returns the live list, so list index i corresponds to adapter position i plus one.
     */
    public List<CoursePHPBean.DataBean> getData() {
        return mData;
    }

    /**
     * Appends a page of courses after the current ones and notifies only the inserted range, so
     * existing rows are not rebound.
     */
    public void addMoreData(List<CoursePHPBean.DataBean> data) {
        // Offset by one for the header: with 10 courses shown at positions 1 to 10, the new ones
        // start at position 11 and the footer shifts down after them.
        int positionStart = mData.size() + 1;
        mData.addAll(data);
        notifyItemRangeInserted(positionStart, data.size());
    }

    /**
     * Chooses the layout by the type from getItemViewType; the header and item holders bind their
     * views through ButterKnife in their constructors.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_HEADER:
                View headerView = mInflater.inflate(R.layout.item_php_search, parent, false);
                return new HeaderViewHolder(headerView);
            case TYPE_ITEM:
                View itemView = mInflater.inflate(R.layout.item_course_php, parent, false);
                return new ItemViewHolder(itemView);
            case TYPE_FOOTER:
                View footerView = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(footerView);
        }

        return null;
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all the
     * binding; the base payload overload only forwards here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The super call reaches only the empty two-argument method above, so it has no effect on
        // the views.
        super.onBindViewHolder(holder, position, payloads);
        int type = getItemViewType(position);
        // An empty payload list means a full bind; a non-empty one, such as the "footer" payload
        // sent by changeLoadStatus, skips header and item rows and redraws only the footer.
        if (payloads.isEmpty()) {
            switch (type) {
                case TYPE_FOOTER:
                    setFooterView(holder);
                    break;
                case TYPE_ITEM:
                    ItemViewHolder holder1 = (ItemViewHolder) holder;
                    // Subtract the header row: adapter position 1 reads list index 0. This same
                    // index is what the collect and share clicks report.
                    int curPosition = position - 1;
                    CoursePHPBean.DataBean dataBean = mData.get(curPosition);
                    if (dataBean != null) {
                        if (payloads.isEmpty()) {
                            try {
                                // The same placeholder serves for loading and error, and any
                                // exception thrown while starting the load is printed so the rest
                                // of the row still binds.
                                GlideApp.with(mContext).load(dataBean.getImg())
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 10))
                                        .into(holder1.ivImageCourse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            MyTextViewUtils.setCommonText(holder1.tvTitleCourse, dataBean.getCourse_name(), "");
                            List<String> label = dataBean.getLabel();
                            if (label != null && label.size() > 0) {
                                // The label adapter is replaced for a non-empty list and cleared
                                // otherwise. LabelAdapter shows no more than three labels.
                                holder1.rvCourseWelfare.setAdapter(new LabelAdapter(label));
                            } else {
                                holder1.rvCourseWelfare.setAdapter(null);
                            }
                            MyTextViewUtils.setCommonText(holder1.tvCourseTimeChapter, dataBean.getCatalog_content(), "");

                            // The buyer avatars, the count and the studying label are shown only
                            // when sell_num is a non-empty string other than "0"; otherwise all
                            // three are hidden with INVISIBLE, so the row keeps its layout space.
                            String sell_num = dataBean.getSell_num();
                            if (sell_num != null && !sell_num.isEmpty() && !"0".equals(sell_num)) {
                                List<String> logo = dataBean.getLogo();
                                if (logo != null && logo.size() > 0) {
                                    // A recycled row still holds the previous course's avatars, so
                                    // they are cleared before one CircleImageView per logo URL is
                                    // inflated and added.
                                    holder1.pileLayoutCourse.removeAllViews();
                                    LayoutInflater mInflater = LayoutInflater.from(mContext);
                                    for (int i = 0; i < logo.size(); i++) {
                                        CircleImageView view = (CircleImageView) mInflater.inflate(R.layout.pilelayout_58, holder1.pileLayoutCourse, false);
                                        try {
                                            Glide.with(mContext).load(logo.get(i)).into(view);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        holder1.pileLayoutCourse.addView(view);
                                        holder1.pileLayoutCourse.setVisibility(View.VISIBLE);
                                        // Each setVisibility in this adapter is paired with a
                                        // VdsAgent call given the same view and visibility.
                                        VdsAgent.onSetViewVisibility(holder1.pileLayoutCourse, View.VISIBLE);
                                    }
                                } else {
                                    holder1.pileLayoutCourse.setVisibility(View.INVISIBLE);
                                    VdsAgent.onSetViewVisibility(holder1.pileLayoutCourse, View.INVISIBLE);
                                }

                                // When there are sales but no logos, the avatar pile stays hidden
                                // while the count and studying label are still shown.
                                holder1.tvPeopleNumCourse.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(holder1.tvPeopleNumCourse, View.VISIBLE);
                                holder1.studying.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(holder1.studying, View.VISIBLE);
                                MyTextViewUtils.setCommonText(holder1.tvPeopleNumCourse, dataBean.getSell_num(), "");
                            } else {
                                holder1.pileLayoutCourse.setVisibility(View.INVISIBLE);
                                VdsAgent.onSetViewVisibility(holder1.pileLayoutCourse, View.INVISIBLE);
                                holder1.tvPeopleNumCourse.setVisibility(View.INVISIBLE);
                                VdsAgent.onSetViewVisibility(holder1.tvPeopleNumCourse, View.INVISIBLE);
                                holder1.studying.setVisibility(View.INVISIBLE);
                                VdsAgent.onSetViewVisibility(holder1.studying, View.INVISIBLE);
                            }

                            MyTextViewUtils.setCommonText(holder1.tvCourseOriginalPrice, "￥" + dataBean.getMarket_price(), "");
                            // The strike-through flag is ORed into the existing paint flags, so
                            // other flags are kept and repeated binds of a recycled row leave it
                            // the same.
                            holder1.tvCourseOriginalPrice.getPaint().setFlags(holder1.tvCourseOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            MyTextViewUtils.setCommonText(holder1.tvCoursePrice, "￥" + dataBean.getShop_price(), "");
                            MyTextViewUtils.setCommonText(holder1.tvCollectCourse, dataBean.getLike_num(), "");
                            MyTextViewUtils.setCommonText(holder1.tvCommentCourse, dataBean.getNumber(), "");

                            // The row counts as collected only when both plan_con_id and plan_id
                            // are non-zero; a missing is_collect or either id equal to 0 shows the
                            // unselected icon.
                            CoursePHPBean.DataBean.IsCollectBean is_collect = dataBean.getIs_collect();
                            if (is_collect != null) {
                                if (is_collect.getPlan_con_id() != 0 && is_collect.getPlan_id() != 0) {
                                    holder1.ivCollecCourse.setImageResource(R.drawable.course_php_collec_select);
                                } else {
                                    holder1.ivCollecCourse.setImageResource(R.drawable.course_php_collec_unselect);
                                }
                            } else {
                                holder1.ivCollecCourse.setImageResource(R.drawable.course_php_collec_unselect);
                            }

                            // Each bind replaces the listeners from the row's previous bind;
                            // curPosition is captured now, so a click reports the list index from
                            // the latest bind rather than one recomputed at click time.
                            holder1.llCollecCourse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (mOnItemClickCallBack != null)
                                        mOnItemClickCallBack.onItemClick(v, curPosition);
                                }
                            });

                            // Share goes to the same callback as collect with the same index, so a
                            // listener can tell them apart only by the view passed in.
                            holder1.ivShareCourse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (mOnItemClickCallBack != null)
                                        mOnItemClickCallBack.onItemClick(v, curPosition);
                                }
                            });

                            // The row click does not go through the callback; it opens
                            // ProductDetailActivity for this course itself.
                            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                    // The goods id is sent as a String extra, and isSmallBProduct
                                    // is always true for courses from this list.
                                    intent.putExtra("product_Id", "" + dataBean.getGoods_id());
                                    intent.putExtra("isSmallBProduct", true);
                                    mContext.startActivity(intent);
                                }
                            });

                        } else if (payloads.get(0).equals("like_collect")) {
                            MyTextViewUtils.setCommonText(holder1.tvCollectCourse, dataBean.getLike_num(), "");
                            CoursePHPBean.DataBean.IsCollectBean is_collect = dataBean.getIs_collect();
                            if (is_collect != null) {
                                if (is_collect.getPlan_con_id() != 0 && is_collect.getPlan_id() != 0) {
                                    holder1.ivCollecCourse.setImageResource(R.drawable.course_php_collec_select);
                                } else {
                                    holder1.ivCollecCourse.setImageResource(R.drawable.course_php_collec_unselect);
                                }
                            } else {
                                holder1.ivCollecCourse.setImageResource(R.drawable.course_php_collec_unselect);
                            }
                        }
                    }
                    break;
                case TYPE_HEADER:
                    // Remove the watcher added by an earlier bind of this holder before making a
                    // new one; without this, each rebind would stack another watcher on the same
                    // EditText.
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    if (headerViewHolder.searchWatcher != null) {
                        headerViewHolder.etSearchPhp.removeTextChangedListener(headerViewHolder.searchWatcher);
                    }
                    // Kept on the holder so the next bind can find and remove it.
                    headerViewHolder.searchWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The hint is visible only while the box is empty: any typed character
                            // hides it with GONE, and clearing the text shows it again.
                            if (s.toString().length() > 0) {
                                headerViewHolder.tvSearchHint.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(headerViewHolder.tvSearchHint, View.GONE);
                            } else {
                                headerViewHolder.tvSearchHint.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(headerViewHolder.tvSearchHint, View.VISIBLE);
                            }
                        }
                    };
                    headerViewHolder.etSearchPhp.addTextChangedListener(headerViewHolder.searchWatcher);

                    // setOnEditorActionListener replaces any earlier listener, so unlike the
                    // watcher it needs no removal.
                    headerViewHolder.etSearchPhp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            switch (actionId) {
                                // Only the keyboard search action is consumed and reported, with
                                // the EditText as the view and position 0; since 0 is also the
                                // list index of the first course, a listener must tell them apart
                                // by the view. Other actions return false and keep their default
                                // handling.
                                case EditorInfo.IME_ACTION_SEARCH:
                                    if (mOnItemClickCallBack != null)
                                        mOnItemClickCallBack.onItemClick(v, 0);
                                    return true;
                                default:
                                    return false;
                            }
                        }
                    });
                    break;
            }
        } else if (type == TYPE_FOOTER) {
            // Non-empty payloads reach only the footer; for header and item rows they change
            // nothing.
            setFooterView(holder);
        }
    }

    /**
     * A single listener that may be null; every call site checks for null before calling it.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack clickCallBack) {
        mOnItemClickCallBack = clickCallBack;
    }

    /**
     * Receives the clicked view and, for course rows, the list index, which is the adapter
     * position minus one.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View v, int position);
    }

    /**
     * Holds the search box and its hint; searchWatcher is the only state carried from one bind to
     * the next.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_search_php)
        EditText etSearchPhp;
        @BindView(R.id.tv_search_hint)
        TextView tvSearchHint;
        TextWatcher searchWatcher;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * An inner class rather than a static one because the constructor uses the adapter's mContext.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image_course)
        ImageView ivImageCourse;
        @BindView(R.id.tv_title_course)
        TextView tvTitleCourse;
        @BindView(R.id.rv_course_welfare)
        RecyclerView rvCourseWelfare;
        @BindView(R.id.tv_course_time_chapter)
        TextView tvCourseTimeChapter;
        @BindView(R.id.pileLayout_course)
        PileLayout pileLayoutCourse;
        @BindView(R.id.tv_people_num_course)
        TextView tvPeopleNumCourse;
        //学习人数
        @BindView(R.id.studying)
        TextView studying;
        //原价
        @BindView(R.id.tv_course_original_price)
        TextView tvCourseOriginalPrice;
        //卖价
        @BindView(R.id.tv_course_price)
        TextView tvCoursePrice;
        @BindView(R.id.tv_collect_course)
        TextView tvCollectCourse;
        @BindView(R.id.tv_comment_course)
        TextView tvCommentCourse;
        //去评论
        @BindView(R.id.ll_comment_course)
        LinearLayout llCommentCourse;
        //去收藏
        @BindView(R.id.ll_collec_course)
        LinearLayout llCollecCourse;
        @BindView(R.id.iv_share_course)
        ImageView ivShareCourse;
        @BindView(R.id.iv_collec_course)
        ImageView ivCollecCourse;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The horizontal layout manager is set once per holder, so each bind only swaps the
            // LabelAdapter on it.
            rvCourseWelfare.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Holder for one label text inside the rvCourseWelfare list of a course row.
     */
    class LabelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label)
        TextView tv_label;

        LabelViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Shows a course's label strings in list order, using the outer adapter's inflater, which is
     * why it is an inner class.
     */
    class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> mData;

        public LabelAdapter(List<String> data) {
            this.mData = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = mInflater.inflate(R.layout.item_course_php_label, parent, false);
            return new LabelViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LabelViewHolder holder1 = (LabelViewHolder) holder;
            MyTextViewUtils.setCommonText(holder1.tv_label, mData.get(position), "");
        }

        @Override
        public int getItemCount() {
            // With five labels only indices 0 to 2 are bound; with two labels both are.
            return mData.size() <= 3 ? mData.size() : 3;
        }
    }

    /**
     * Finds its views with findViewById instead of ButterKnife; setFooterView assumes both ids
     * exist in the footer layout.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;

        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = view.findViewById(R.id.progressbar_footer_multi_item);
        }

    }

    /**
     * Called from both the full and the payload bind paths; it casts the holder, so it must only
     * receive a FooterViewHolder.
     */
    private void setFooterView(RecyclerView.ViewHolder holder) {
        // Maps load_status to the footer text and spinner, and only LOADING_MODE shows the
        // progress bar. A value other than 0, 1 or 2 matches no case and leaves the footer as it
        // was last drawn.
        switch (load_status) {

            case PULLUP_LOAD_MODE:
                ((FooterViewHolder) holder).mFooterTv.setText("上拉查看更多");
                ((FooterViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(((FooterViewHolder) holder).mProgressBar, View.GONE);
                break;
            case LOADING_MODE:
                ((FooterViewHolder) holder).mFooterTv.setText("正在加载");
                ((FooterViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(((FooterViewHolder) holder).mProgressBar, View.VISIBLE);

                break;
            case LOADED_ALL_MODE:
                ((FooterViewHolder) holder).mFooterTv.setText("没有更多了");
                ((FooterViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(((FooterViewHolder) holder).mProgressBar, View.GONE);
                break;
        }
    }

    /**
     * Stores the new mode and redraws just the footer with a "footer" payload, so course rows are
     * not rebound. The mode constants are private, so callers outside this class pass the numbers
     * 0, 1 or 2 directly.
     */
    public void changeLoadStatus(int status) {
        load_status = status;
        L.e("notifyItemChanged之前" + getItemCount());
        // The count is at least 2 whenever the list is non-null, so the last position is always
        // the footer; only a null list, with count 0, falls back to notifyDataSetChanged.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1,"footer");
            L.e("notifyItemChanged之后" + getItemCount());
        }else {
            notifyDataSetChanged();
        }
    }
}
