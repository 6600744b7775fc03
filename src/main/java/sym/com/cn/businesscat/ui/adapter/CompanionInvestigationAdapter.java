/*
 * Feeds a RecyclerView of companion-trip posts. Once a header view is set, the list is laid out in
 * a fixed order: the header at position 0, the filter tab bar at 1, one row per DataBean from
 * position 2 on, and a load-more footer last. Adapter positions are therefore two ahead of list
 * indexes. The data list, the three tab labels and the footer's load status live in fields that
 * refreshData, setTabData and changeLoadStatus replace before notifying the view. Row clicks and
 * tab-selector clicks go to a single OnItemClickCallBack, while clicks on an avatar or nickname
 * open PersonalHomepageActivity directly.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CompanionInvestigationBean;
import sym.com.cn.businesscat.bean.CompanionRetrospectBean;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CompanionInvestigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference and may be null, in which case getItemCount counts only the header and
     * footer.
     */
    private List<CompanionInvestigationBean.DataBean> mDatas;
    private List<CompanionRetrospectBean.RetrospectEntity> mHeaderData;

    // 上拉加载
    private static final int PULLUP_LOAD_MORE = 0;
    // 正在加载中
    private static final int LOADING_MORE = 1;
    // 没有数据加载
    private static final int NO_MORE_DATA_LOAD = 2;
    /**
     * View-type keys handed from getItemViewType to onCreateViewHolder and onBindViewHolder; the
     * four values are distinct from one another.
     */
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_HEADER = 3;
    private static final int TYPE_ITEM = 1;  //普通Item View
    private static final int TYPE_TAB = 4;  //筛选栏
    // 上拉加载更多状态-默认为0
    private int load_status = PULLUP_LOAD_MORE;

    /**
     * While this is null, getItemViewType reports TYPE_ITEM for every position. Once set, it
     * switches the adapter to the header/tab/item/footer layout.
     */
    private View mHeaderView;
    /**
     * Labels for the tab bar's date, destination and theme selectors. They are set at construction
     * and by setTabData, and read only when the tab row is bound.
     */
    private String mDateString;
    private String mAddressString;
    private String mDirectionString;
    /**
     * Receives row clicks with the data index and tab-selector clicks with position 1. While it is
     * null, those clicks do nothing.
     */
    private CompanionInvestigationAdapter.OnItemClickCallBack mOnItemClickCallBack;

    /**
     * The list is kept as the same reference the caller passes in, so later changes to it show up
     * on the next bind or notify.
     */
    public CompanionInvestigationAdapter(Context context, List<CompanionInvestigationBean.DataBean> datas,
                                         String dateString, String addressString, String directionString) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
        mDateString = dateString;
        mAddressString = addressString;
        mDirectionString = directionString;
    }

    public void setOnItemClickCallBack(CompanionInvestigationAdapter.OnItemClickCallBack callBack){
        mOnItemClickCallBack = callBack;
    }

    /**
     * The last-position test runs first. With a null list the count is 2, so position 1 becomes
     * the footer rather than the tab. Example with 5 data rows: the count is 8, giving the header
     * at 0, the tab at 1, items at 2 to 6 and the footer at 7.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        boolean lastPosition = (position + 1 == getItemCount());
        if (mHeaderView != null) {
            if (lastPosition) {
                return TYPE_FOOTER;
            } else if (position == 0){
                return TYPE_HEADER;
            } else if (position == 1){
                return TYPE_TAB;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * The header is not inflated: the caller's mHeaderView itself is wrapped. Any view type
     * outside the four constants yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType){
            case TYPE_FOOTER:
                itemView = mInflater.inflate(R.layout.footer_main_loadmore,parent, false);
                holder = new FooterViewHolder(itemView);
                return holder;
            case TYPE_HEADER:
                // The header reuses ItemViewHolder, whose constructor returns early for this exact
                // view, so none of its child fields are looked up.
                holder = new CompanionInvestigationAdapter.ItemViewHolder(mHeaderView);
                return holder;
            case TYPE_TAB:
                itemView = mInflater.inflate(R.layout.item_companion_investigation_tab,parent, false);
                holder = new TabViewHolder(itemView);
                return holder;
            case TYPE_ITEM:
                itemView = mInflater.inflate(R.layout.item_community_companion_investigation,parent, false);
                holder = new CompanionInvestigationAdapter.ItemViewHolder(itemView);
                return holder;
        }
        return null;
    }

    /**
     * The header/tab/footer layout applies only after this call. The full refresh that follows
     * rebinds every row, because every position's view type changes.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * Only the tab row reads these strings, but the whole list is rebound to pick them up.
     */
    public void setTabData( String dateString, String addressString, String directionString) {
        mDateString = dateString;
        mAddressString = addressString;
        mDirectionString = directionString;
        notifyDataSetChanged();
    }

    /**
     * Dispatches on getItemViewType rather than on the holder's class. TYPE_HEADER has no case
     * here, so the header view is shown exactly as the caller built it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType){
            case TYPE_ITEM:
                CompanionInvestigationAdapter.ItemViewHolder itemViewHolder = (CompanionInvestigationAdapter.ItemViewHolder) holder;
                // Skips the header and tab rows, so adapter position 2 maps to list index 0 and
                // position 6 to index 4.
                final int currentIndex = position-2;
                final CompanionInvestigationBean.DataBean dataBean = mDatas.get(currentIndex);
                // A null entry skips all text, image and listener setup for its row.
                if (dataBean != null){
                    //logo
                    try {
                        // A failure thrown while starting the Glide request is caught and only
                        // printed. The same placeholder drawable is shown while loading and on a
                        // load error.
                        GlideApp.with(mContext)
                                .load(mDatas.get(currentIndex).getLogo())
                                .placeholder(R.drawable.placeholder_1_1)
                                .error(R.drawable.placeholder_1_1)
                                .into(itemViewHolder.mHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //nickname
                    MyTextViewUtils.setCommonText(itemViewHolder.name, mDatas.get(currentIndex).getNickname(), "");

                    // The uid is read once so that the avatar and nickname listeners both open the
                    // same user's homepage, passed under the extra key "uid".
                    final String uid = dataBean.getPub_uid();
                    itemViewHolder.mHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // VdsAgent calls report the click or visibility change to the
                            // GrowingIO tracking SDK, alongside the view's normal behaviour.
                            VdsAgent.onClick(this, view);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid",uid);
                            mContext.startActivity(intent);
                        }
                    });
                    itemViewHolder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid",uid);
                            mContext.startActivity(intent);
                        }
                    });

                    //level
                    MyTextViewUtils.setCommonText(itemViewHolder.level, mDatas.get(currentIndex).getGrade(), "");

                    //destination
                    if (dataBean.getDestination() != null && !dataBean.getDestination().isEmpty()) {
                        // A non-empty destination gets the label prefix. Otherwise the text is
                        // cleared, so a recycled row drops the previous row's destination.
                        itemViewHolder.address.setText("目的地："+dataBean.getDestination());
                    } else {
                        itemViewHolder.address.setText("");
                    }

                    //title
                    if (dataBean.getTitle() != null && !dataBean.getTitle().isEmpty()) {
                        // The title is URL-decoded through EncodeTool before display; an empty or
                        // null title clears the text.
                        String title = EncodeTool.urlDecode(dataBean.getTitle());
                        itemViewHolder.title.setText(title);
                    } else {
                        itemViewHolder.title.setText("");
                    }

                    //industry
                    MyTextViewUtils.setCommonText(itemViewHolder.industry, dataBean.getSname(), "");

                    //time
                    MyTextViewUtils.setCommonText(itemViewHolder.time, dataBean.getDate_time(), "");

                    //lookNum
                    MyTextViewUtils.setCommonText(itemViewHolder.lookNum, dataBean.getBrowse_num(), "");

                    //collectionNum
                    if (dataBean.getCollection_num() != null && !dataBean.getCollection_num().isEmpty() && !"0".equals(dataBean.getCollection_num())) {
                        // Reached only for a non-empty count other than "0". The collection row is
                        // switched to visible here and hidden otherwise.
                        itemViewHolder.collectionNum.setText(dataBean.getCollection_num());
                        itemViewHolder.llCollectionNum.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.llCollectionNum, View.VISIBLE);
                    } else {
                        itemViewHolder.collectionNum.setText("");
                        itemViewHolder.llCollectionNum.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.llCollectionNum, View.GONE);
                    }

                    //commentNum
                    MyTextViewUtils.setCommonText(itemViewHolder.commentNum, dataBean.getComment_num(), "");


                    // Follows the same rule as the collection count: signUpNum and the renbaoming
                    // view appear only for a non-empty count other than "0", and are cleared and
                    // hidden otherwise.
                    if (dataBean.getPart_num() != null && !dataBean.getPart_num().isEmpty()  && !"0".equals(dataBean.getPart_num())) {
                        itemViewHolder.signUpNum.setText(dataBean.getPart_num());
                        itemViewHolder.renbaoming.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.renbaoming, View.VISIBLE);

                    } else {
                        itemViewHolder.signUpNum.setText("");
                        itemViewHolder.renbaoming.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.renbaoming, View.GONE);
                    }

                    //isRegistered
                    if (dataBean.getIs_enroll() != null && !dataBean.getIs_enroll().isEmpty()) {
                        // "1" shows the registered badge and any other value hides it.
                        if ("1".equals(dataBean.getIs_enroll())) {
                            itemViewHolder.registered.setVisibility(View.VISIBLE);
                        } else {
                            itemViewHolder.registered.setVisibility(View.GONE);
                        }
                    } else {
                        // A null or empty is_enroll hides the badge, just as any value other than
                        // "1" does.
                        itemViewHolder.registered.setVisibility(View.GONE);
                    }

                    // The listener is set again on each bind, replacing the one from the holder's
                    // previous row. It reports currentIndex, the list index (position minus 2),
                    // not the adapter position. ButtonUtils.isFastDoubleClick, keyed by the view
                    // id, drops rapid repeat taps.
                    itemViewHolder.item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null){
                                    mOnItemClickCallBack.onItemClick(v,currentIndex);
                                }
                            }
                        }
                    });
                }
                break;
            case TYPE_TAB:
                // The tab row always shows the latest strings from the constructor or setTabData.
                CompanionInvestigationAdapter.TabViewHolder tabViewHolder = (CompanionInvestigationAdapter.TabViewHolder) holder;

                //热门月份
                tabViewHolder.date.setText(mDateString);
                // All three selectors report position 1, which is the tab row's adapter position.
                // The receiver tells them apart by the clicked view v.
                tabViewHolder.dateLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v,1);
                            }
                        }
                    }
                });

                //目的地
                tabViewHolder.address.setText(mAddressString);
                tabViewHolder.addressLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v,1);
                            }
                        }
                    }
                });

                //伴玩主题
               tabViewHolder.direction.setText(mDirectionString);
                tabViewHolder.directionLL.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       VdsAgent.onClick(this, v);
                       if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                           if (mOnItemClickCallBack != null) {
                               mOnItemClickCallBack.onItemClick(v,1);
                           }
                       }
                   }
               });

                break;
            case TYPE_FOOTER:
                CompanionInvestigationAdapter.FooterViewHolder footerViewHolder = (CompanionInvestigationAdapter.FooterViewHolder) holder;
                // load_status sets the footer text and the spinner. 0 prompts the user to pull up,
                // 1 shows the spinner while loading, and 2 says there is nothing more. Any other
                // value leaves the footer as it was last bound.
                switch (load_status){
                    case PULLUP_LOAD_MORE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;

                    case LOADING_MORE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                        break;

                    case NO_MORE_DATA_LOAD:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With data the count is one row per entry plus the header, tab and footer, for example 5
        // entries giving 8. A null list gives 2.
        return mDatas != null ? mDatas.size()+3 : 2;
    }

    /**
     * Replaces the list reference and the load status together, then rebinds every row. loadMore
     * should be 0, 1 or 2, as in the load constants.
     */
    public void refreshData(List<CompanionInvestigationBean.DataBean> datas, int loadMore) {
        mDatas = datas;
        load_status = loadMore;
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the last position, the footer, so a status change does not redraw the rows. The
     * non-null payload sends it through RecyclerView's payload bind path, which by default ends in
     * the two-argument onBindViewHolder.
     */
    public void changeLoadStatus(int status) {
        load_status = status;
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Serves both the data rows and the header. For the header view every field stays null, so
     * only data rows may read them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mHead;
        private TextView name;
        private TextView level;
        private TextView title;
        private TextView address;
        private TextView time;
        private ImageView registered;
        private TextView lookNum;
        private TextView collectionNum;
        private TextView commentNum;
        private TextView signUpNum;
        private TextView renbaoming;
        private TextView industry;
        private RelativeLayout item;
        private LinearLayout llCollectionNum;
        private TextView type;
        public ItemViewHolder(View view) {
            super(view);
            if (view == mHeaderView)
                return;

            mHead = (ImageView) view.findViewById(R.id.civ_community_companionship_head);
            name = (TextView) view.findViewById(R.id.tv_community_companionship_nickname);
            level = (TextView) view.findViewById(R.id.tv_community_companionship_user_level);
            title = view.findViewById(R.id.tv_title_companionship);
            address = view.findViewById(R.id.tv_address_companionshp);
            time = view.findViewById(R.id.tv_time_companionship);
            industry = view.findViewById(R.id.tv_industry_direction_companionship);
            lookNum = view.findViewById(R.id.tv_companionship_look_num);
            collectionNum = view.findViewById(R.id.tv_companionship_collection_num);
            llCollectionNum = view.findViewById(R.id.ll_community_companionship_collection);
            commentNum = view.findViewById(R.id.tv_companionship_comment_num);
            signUpNum = view.findViewById(R.id.tv_sign_up_people_num);
            renbaoming = view.findViewById(R.id.renbaoming);
            registered = view.findViewById(R.id.iv_registered);
            item = view.findViewById(R.id.rl_companionship_list);
        }
    }


    /**
     * Holds the load-more text and progress bar from footer_main_loadmore, updated from
     * load_status on each footer bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Each selector's LinearLayout is the click target, and the TextView inside it shows that
     * selector's current label.
     */
    class TabViewHolder extends RecyclerView.ViewHolder {
        private TextView date;
        private TextView address;
        private TextView direction;
        private LinearLayout dateLL;
        private LinearLayout addressLL;
        private LinearLayout directionLL;

        public TabViewHolder(View view) {
            super(view);
            dateLL = view.findViewById(R.id.ll_date_select_companionship);
            date = (TextView) view.findViewById(R.id.tv_data);
            addressLL = view.findViewById(R.id.ll_address_select_companionship);
            address = (TextView) view.findViewById(R.id.tv_address);
            directionLL = view.findViewById(R.id.ll_direction_select_companionship);
            direction = (TextView) view.findViewById(R.id.tv_direction);
        }
    }


    /**
     * The single callback for row and tab clicks. position is the list index for a row and 1 for
     * any tab selector.
     */
    public interface OnItemClickCallBack{
        void onItemClick(View v, int position);
    }
}
