/*
 * Lists collection folders as selectable rows, followed by a load-more footer, so that one folder
 * can be picked. Selection is keyed by plan id. On a full bind, mSelectedFolderId is compared with
 * each folder, and the matching row records its position in currentSelectedPosition. A tap moves
 * that position into lastSelectedPosition and reports both through OnItemClickCallBack. Partial
 * rebinds with a string payload change a single row: "selected" marks it and updates
 * mSelectedFolderId, and any other string unmarks it. While at least one folder exists,
 * changeLoadStatus refreshes the footer alone through a "footer" payload.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CollectionFolderBean;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CollectionFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Footer status values kept in load_status: 0 means pull up for more, 1 means loading and 2
     * means everything is loaded; any other value leaves the footer text unchanged.
     */
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    private List<CollectionFolderBean.CollectionFolderEntity> mDatas;
    private Context mContext;
    private OnItemClickCallBack mOnItemClickCallBack;
    /**
     * Stays -1 until the first tap that moves the selection to another row.
     */
    private int lastSelectedPosition = -1;
    //底部加载状态
    private int load_status = 0;
    /**
     * Set during a full bind of the row whose plan id matches mSelectedFolderId; it stays 0 until
     * such a row is bound.
     */
    private int currentSelectedPosition;
    /**
     * Plan id of the chosen folder; bindView compares it with each entity's plan id to decide
     * which row is marked.
     */
    private int mSelectedFolderId;

    public CollectionFolderAdapter(Context context, List<CollectionFolderBean.CollectionFolderEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Only stores the id and notifies nothing, so rows reflect it on their next full bind.
     */
    public void setSelectedFolderId(int selectedFolderId) {
        this.mSelectedFolderId = selectedFolderId;
    }

    @Override
    public int getItemViewType(int position) {

        // The last position is the footer. With 4 folders getItemCount is 5 and position 4 is the
        // footer; with an empty list the only row, position 0, is the footer.
        boolean isBottom = (position + 1) == getItemCount();
        if (isBottom) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_collection_folder, parent, false);
                return new ItemViewHolder(itemView);
            case TYPE_FOOTER:
                View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(footerView);
            default:
                return null;
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {

        int viewType = getItemViewType(position);
        // Empty payloads mean a full bind. Otherwise only the first payload is read, and any
        // merged payloads after it are ignored.
        if (payloads.isEmpty()) {
            bindView(holder, position, viewType);
        } else {
            Object key = payloads.get(0);
            // A "footer" payload on the footer row applies load_status again and touches nothing
            // else; the footer ignores any other payload.
            if ("footer".equals(key) && TYPE_FOOTER == viewType) {//根据指定的更新方式
                FooterViewHolder footViewHolder = (FooterViewHolder) holder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE://加载完成
                        footViewHolder.mFooterTv.setText("上拉查看更多");
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MODE://正在加载中
                        footViewHolder.mFooterTv.setText("正在加载");
                        footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE://已经全部加载完成
                        footViewHolder.mFooterTv.setText("没有更多了");
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                }
            } else if (TYPE_ITEM == viewType) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // Item payloads must be Strings, or this cast throws ClassCastException. A
                // "footer" payload that reaches an item row also ends up here and unmarks that
                // row.
                String updateFlag = (String) payloads.get(0);
                if ("selected".equals(updateFlag)) {
                    itemHolder.ivSelectStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_collection_selected_status_icon));
                    itemHolder.container.setSelected(true);
                    CollectionFolderBean.CollectionFolderEntity entity = mDatas.get(position);
                    if (entity != null) {
                        // Keeps mSelectedFolderId in step with the marked row, so a later full
                        // bind, for example after the row scrolls back into view, still marks this
                        // folder.
                        mSelectedFolderId = entity.getPlan_id();
                    }
                } else {
                    // Any string other than "selected" clears the marking; mSelectedFolderId is
                    // left as it was.
                    itemHolder.ivSelectStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_collection_unselected_status_icon));
                    itemHolder.container.setSelected(false);
                }
            }
        }
    }

    private void bindView(RecyclerView.ViewHolder holder, final int position, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                FooterViewHolder footViewHolder = (FooterViewHolder) holder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE://加载完成
                        footViewHolder.mFooterTv.setText("上拉查看更多");
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MODE://正在加载中
                        footViewHolder.mFooterTv.setText("正在加载");
                        footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE://已经全部加载完成
                        footViewHolder.mFooterTv.setText("没有更多了");
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                }
                break;
            case TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                CollectionFolderBean.CollectionFolderEntity entity = mDatas.get(position);
                if (entity != null) {
                    String plan_name = entity.getPlan_name();
                    MyTextViewUtils.setCommonText(itemHolder.tvName, plan_name, "");
                    // Only position 0 shows the label image; every other row hides it explicitly
                    // so that a recycled row does not carry it over.
                    if (position == 0) {
                        itemHolder.ivLabel.setVisibility(View.VISIBLE);
                    }else{
                        itemHolder.ivLabel.setVisibility(View.GONE);
                    }
                    int plan_id = entity.getPlan_id();
                    //根据实际是否选中该项决定选中状态
                    if (mSelectedFolderId == plan_id) {
                        itemHolder.ivSelectStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_collection_selected_status_icon));
                        itemHolder.container.setSelected(true);
                        currentSelectedPosition = position;
                    } else {
                        itemHolder.ivSelectStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_collection_unselected_status_icon));
                        itemHolder.container.setSelected(false);
                    }

                    // Builds "公开 (5)" for is_publish 1 with resource_count 5, or "私密 (0)" for any
                    // other is_publish with 0 resources.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (1 == entity.getIs_publish()) {//是否公开   1是
                        stringBuilder.append("公开");
                    } else {
                        stringBuilder.append("私密");
                    }
                    stringBuilder.append(" ").append("(").append(entity.getResource_count()).append(")");

                    itemHolder.tvPrivacyCount.setText(stringBuilder.toString());

                    //设置点击事件
                    itemHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps that ButtonUtils.isFastDoubleClick reports as repeats for this
                            // view id, with 300L as the interval, are dropped.
                            if (ButtonUtils.isFastDoubleClick(view.getId(), 300L)) {
                                return;
                            }

                            // Tapping the row that is already marked leaves both positions
                            // unchanged, but the callback still fires. Example: with row 2 marked,
                            // a tap on row 4 sets last to 2 and current to 4, and the callback
                            // gets (4, 2). If no bound row has matched yet, current is still 0, so
                            // last becomes 0.
                            if (!view.isSelected()) {//没选中才更新选中位置
                                lastSelectedPosition = currentSelectedPosition;
                                currentSelectedPosition = position;
                            }

                            L.e("当前选中位置" + currentSelectedPosition + "上次选中"+lastSelectedPosition);
                            if (mOnItemClickCallBack != null) {
                                //返回当前选中位置和上次选中位置
                                mOnItemClickCallBack.onItemClick(view, currentSelectedPosition, lastSelectedPosition);
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows; any other list, even an empty one, gives one extra row for the
        // footer.
        return mDatas != null ? mDatas.size() + 1 : 0;
    }

    public void changeLoadStatus(int status) {
        this.load_status = status;
        L.e("notifyItemChanged之前" + getItemCount());
        // With at least one folder, only the footer is rebound through the "footer" payload, so
        // item rows and their marking stay as they are. For example, 3 folders give 4 rows and
        // position 3 is notified. With just the footer or no rows, a full refresh is used instead.
        if (getItemCount() > 1) {
            notifyItemChanged((getItemCount() - 1), "footer");
            L.e("notifyItemChanged之后" + getItemCount());
        } else {
            notifyDataSetChanged();
        }
    }

    //Footer的ViewHolder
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
     * @Description: 内容item的ViewHolder
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View container, downDivider;
        private TextView tvName, tvPrivacyCount;
        private ImageView ivLabel, ivSelectStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container_item_collection_folder);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_item_collection_folder);
            ivLabel = (ImageView) itemView.findViewById(R.id.iv_label_item_collection_folder);
            tvPrivacyCount = (TextView) itemView.findViewById(R.id.tv_privacy_count_item_collection_folder);
            ivSelectStatus = (ImageView) itemView.findViewById(R.id.iv_select_status_item_collection_folder);
            downDivider = itemView.findViewById(R.id.divider_down_item_collection_folder);
        }
    }

    /**
     * Receives the tapped container, the position now selected and the previous one, which is -1
     * before any change.
     */
    public interface OnItemClickCallBack {
        public void onItemClick(View v, int position, int lastPosition);
    }
}
