/*
 * Shows one row per filter category, each with a name, a horizontal list of option chips and an
 * All text. All binding runs in the payload-taking onBindViewHolder, which builds a
 * FilterTabAdapter for the row over a list of at most the first six options. Clicking All fills
 * that list with every option; clicking a chip sets is_select to 1 on it and 0 on the other listed
 * options. The option beans are the ones inside the category, so the selection is written into
 * mData, which getData exposes.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.InventoryFilterListBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class InventoryFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Category beans shown one per row, held as passed; a null list shows no rows.
     */
    private List<InventoryFilterListBean.DataBean> mData;

    public InventoryFilterAdapter(Context context, List<InventoryFilterListBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_inventory_filter, parent, false);

        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation forwards to the two-argument onBindViewHolder, which is empty
        // below.
        super.onBindViewHolder(holder, position, payloads);

        ViewHolder itemViewHolder = (ViewHolder) holder;

        InventoryFilterListBean.DataBean dataBean = mData.get(position);

        if (dataBean == null) {
            return;
        }

        // 当前分类筛选的名称
        MyTextViewUtils.setCommonText(itemViewHolder.tvInventoryFilterSpecName, dataBean.getSpec_name(), "");

        // 当前分类筛选的展示项
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // A new layout manager is created on each bind and turned horizontal so the chips run in
        // one row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        itemViewHolder.rvInventoryFilterTab.setLayoutManager(linearLayoutManager);

        final List<InventoryFilterListBean.DataBean.SpecListBean> spec_list = dataBean.getSpec_list();

        // tabData becomes the chip adapter's own list, since FilterTabAdapter stores it without
        // copying, so changes made through tabData reach the adapter too.
        final List<InventoryFilterListBean.DataBean.SpecListBean> tabData = new ArrayList<>();
        // Up to six options show directly: for example, 9 options show indices 0 to 5 and reveal
        // All, while 6 or fewer show every option and hide All.
        if (spec_list.size() > 6) {
            tabData.addAll(spec_list.subList(0, 6));
            itemViewHolder.tvInventoryFilterAll.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemViewHolder.tvInventoryFilterAll, View.VISIBLE);
        } else {     // 不超过6个，不需要显示 全部
            tabData.addAll(spec_list);
            itemViewHolder.tvInventoryFilterAll.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemViewHolder.tvInventoryFilterAll, View.GONE);
        }

        final FilterTabAdapter filterTabAdapter = new FilterTabAdapter(mContext, tabData);
        itemViewHolder.rvInventoryFilterTab.setAdapter(filterTabAdapter);

        // 全部 按钮被点击时的监听
        itemViewHolder.tvInventoryFilterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // Refills the shared list with every option; setTabData then clears and refills
                // that same list from spec_list and notifies the adapter, so the extra chips
                // appear.
                tabData.clear();
                tabData.addAll(spec_list);

                filterTabAdapter.setTabData(spec_list);
                // 隐藏 全部 按钮
                itemViewHolder.tvInventoryFilterAll.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvInventoryFilterAll, View.GONE);

            }
        });

        // Adapter 中item被点击时的监听
        filterTabAdapter.setItemClickListener(new FilterTabAdapter.OnItemClickListener() {
            // Single choice over the listed chips: with six listed and position1 = 2, items 0 to 5
            // get 0, then item 2 gets 1, and a full redraw restyles every chip.
            @Override
            public void onItemClick(View v, int position1) {
                // 更新数据，没选中的设置成0，选中的设置成1
                for (int i = 0; i < tabData.size(); i++) {

                    tabData.get(i).setIs_select(0);
                }
                tabData.get(position1).setIs_select(1);

                filterTabAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Empty: all binding happens in the payload variant above, which RecyclerView calls instead.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Returns the held list itself, including any is_select changes made by chip clicks.
     */
    public List<InventoryFilterListBean.DataBean> getData() {
        return mData;
    }

    /**
     * Chip adapter for one category; it keeps the list passed in, shared with the caller, and
     * passes clicks by position to an optional listener.
     */
    static class FilterTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<InventoryFilterListBean.DataBean.SpecListBean> mTabData;

        private OnItemClickListener mItemClick;

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        public void setItemClickListener(OnItemClickListener listener) {
            this.mItemClick = listener;
        }

        public FilterTabAdapter(Context context, List<InventoryFilterListBean.DataBean.SpecListBean> data) {
            mTabData = data;
            this.context = context;
        }

        /**
         * Clears and refills the held list in place, then redraws; passing the held list itself
         * would leave it empty, because clear runs before addAll.
         */
        public void setTabData(List<InventoryFilterListBean.DataBean.SpecListBean> data) {
            mTabData.clear();
            mTabData.addAll(data);
            notifyDataSetChanged();
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_inventory_filter_tab, parent, false);
            RecyclerView.ViewHolder viewHolder = new TabHolder(view);
            return viewHolder;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            TabHolder tabHolder = (TabHolder) holder;

            InventoryFilterListBean.DataBean.SpecListBean specListBean = mTabData.get(position);
            if (specListBean == null) {

                return;
            }
            // 判断该项是否被选中
            if (specListBean.getIs_select() == 1) {  // 已经被选中
                tabHolder.tvInventoryFilterTab.setTextColor(context.getResources().getColor(R.color.app_color));
                tabHolder.tvInventoryFilterTab.setBackgroundResource(R.drawable.shape_stroke_2_appcolor_solid_fff5f6_corners_61);
            } else {
                tabHolder.tvInventoryFilterTab.setTextColor(context.getResources().getColor(R.color.color_343435));
                tabHolder.tvInventoryFilterTab.setBackgroundResource(R.drawable.shape_solid_f5f5f5_corners_61);
            }

            MyTextViewUtils.setCommonText(tabHolder.tvInventoryFilterTab, specListBean.getItem(), "");

            tabHolder.tvInventoryFilterTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mItemClick!=null){
                        mItemClick.onItemClick(v,position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {

            // The list given to the constructor must be non-null, because its size is read
            // directly.
            return mTabData.size();
        }
    }

    static class TabHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvInventoryFilterTab)
        TextView tvInventoryFilterTab;

        TabHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Non-static row holder for a category; ButterKnife fills its three fields through
     * InventoryFilterAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvInventoryFilterSpecName)
        TextView tvInventoryFilterSpecName;
        @BindView(R.id.tvInventoryFilterAll)
        TextView tvInventoryFilterAll;
        @BindView(R.id.rvInventoryFilterTab)
        RecyclerView rvInventoryFilterTab;

        /**
         * init the viewId;
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
