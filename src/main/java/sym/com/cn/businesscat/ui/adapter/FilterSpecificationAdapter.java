/*
 * Shows the specification groups of a filter menu. Each outer row has a group title and a nested
 * three-column grid of that group's options, driven by a new SpecificationAdapter built on every
 * bind. Two SparseArrays keyed by group position remember across rebinds which option list each
 * grid shows, folded to three or fully expanded, and which cat_id values are selected. A tap in
 * any grid updates that group's id list, empties the id lists of all other groups so only one
 * group holds a selection, and then rebinds the whole outer list. Callers read the result through
 * getCurrentSelectedIdArr and reset the state through updateDataSource.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommoditySearchResultBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class FilterSpecificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> mDatas;

    // 记忆功能中判断选中状态所需的集合，按位置存放每组规格当前选中的id集合
    private SparseArray<ArrayList<String>> mCurrentSelectedIdArr = new SparseArray<>();
    // 按位置存放每组规格当前展示的数据
    private SparseArray<ArrayList<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity>> mCurrentDataArr = new SparseArray<>();


    /**
     * Returns the live array, not a copy. The caller therefore sees later taps, and any change the
     * caller makes is used on the next bind.
     */
    public SparseArray<ArrayList<String>> getCurrentSelectedIdArr() {
        return mCurrentSelectedIdArr;
    }

    /**
     * 数据源更新
     * @param fns 数据源集合
     */
    public void updateDataSource(List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> fns) {
        // Each group from 0 to fns.size() - 1 gets fresh empty lists for both fold and selection
        // memory, so every group starts folded with nothing selected.
        mDatas.clear();
        mDatas.addAll(fns);
        for (int i = 0; i < fns.size(); i++) {
            ArrayList<String> list = new ArrayList<>();
            mCurrentSelectedIdArr.put(i, list);

            ArrayList<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> innerList = new ArrayList<>();
            mCurrentDataArr.put(i, innerList);
        }
        notifyDataSetChanged();
    }

    public FilterSpecificationAdapter(Context context, List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> datas) {
        mContext = context;
        mDatas = datas;
        // 初始化集合，按照数据总数创建数组
        for (int i = 0; i < datas.size(); i++) {
            ArrayList<String> list = new ArrayList<>();
            mCurrentSelectedIdArr.put(i, list);


            ArrayList<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> innerList = new ArrayList<>();
            mCurrentDataArr.put(i, innerList);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * 每次绑定都重新创建内层RV的Adapter，内层RV的折叠状态和选中状态从记忆集合中恢复
     *
     * @param holder   item布局的ViewHolder
     * @param position item布局位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean specificationBean = mDatas.get(position);

        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        if (specificationBean != null) {

            // 设置 标题
            String title = specificationBean.getName();
            MyTextViewUtils.setCommonText(itemViewHolder.tvTitle, title, "");
            // 获取内层RV数据源
            final List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> specificationEntities = specificationBean.getSpec_item();
            // A group whose spec_item is null or empty falls to the else branch, which shows no
            // grid and no toggle.
            if (specificationEntities != null && specificationEntities.size() > 0) {

                // 设置折叠功能1-数据处理,初始加载前三个数据
                List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> fns;

                if (specificationEntities.size() > 3) {// 做个判断，数据不足3个就展示全部即可，不显示折叠功能
                    // subList is a view of the first three entries, not a copy. Example: 5 options
                    // show 3 and the toggle is visible; 3 options show all 3 and the toggle is
                    // hidden.
                    fns = specificationEntities.subList(0, 3);
                    //处理展开/收起，展示收起标识
                    itemViewHolder.llOpenClose.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.llOpenClose, View.VISIBLE);
                } else {
                    fns = new ArrayList<>(specificationEntities);
                    itemViewHolder.llOpenClose.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.llOpenClose, View.GONE);
                }
                final List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> defaultSpecificationEntities = fns;

                // 清理数据项回收前的状态
                // 在多级嵌套RV使用时由于要保存上一次的数据源，所以每次改变数据需要重新创建新的List并进行赋值数据源（addAll上次的数据源）
                // 处理折叠功能2-判重处理，防止重复添加数据
                final ArrayList<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> currentSpecificationEntities;

                // An empty remembered list means the group was never toggled or was just reset, so
                // it starts from the defaults. Otherwise the last shown list is restored, whether
                // folded or expanded.
                ArrayList<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> currentPosLastData = mCurrentDataArr.get(position);
                // 处理展开/收起， 若内层数据没有做过展开收起的记录则使用默认数量，数量>3替换成数量=3的数据集合
                if (currentPosLastData.isEmpty()) {
                    currentSpecificationEntities = new ArrayList<>(defaultSpecificationEntities);
                } else {
                    currentSpecificationEntities = new ArrayList<>(currentPosLastData);
                }
                // The new list is stored back because the toggle listener edits this same object
                // in place, which keeps the memory current.
                mCurrentDataArr.put(position, currentSpecificationEntities);
                // 记忆功能判断内层数据对象是否被选择集合
                final ArrayList<String> currentPosSelectedId = mCurrentSelectedIdArr.get(position);
                L.e("选中的id集合-->" + currentPosSelectedId.toString());
                // 嵌套的规格属性的Adapter
                final SpecificationAdapter specificationAdapter = new SpecificationAdapter(mContext, currentSpecificationEntities, currentPosSelectedId);
                itemViewHolder.nestedRecyclerView.setAdapter(specificationAdapter);
                // 规格属性的Adapter点击事件监听, 记忆选中状态
                specificationAdapter.setOnItemClickCallBack(new SpecificationAdapter.OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        // 判断当前View的状态
                        boolean isSelected = v.isSelected();
                        // 当前展示的数据是原始数据源的前段，下标相同
                        CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity spf = specificationEntities.get(pos);
                        // 不选中状态
                        if (isSelected) {
                            // A view that was selected is turned off. The grid gets an
                            // "unselected" payload and every copy of its cat_id is removed from
                            // the list.
                            specificationAdapter.notifyItemChanged(pos, "unselected");
                            if (spf != null) {
                                String catId = spf.getCat_id();
                                // 需要逐一判断是否多次点击后可以去掉所有相关标记
                                while (currentPosSelectedId.contains(catId)) {
                                    currentPosSelectedId.remove(catId);
                                }
                                specificationAdapter.setCurrentSelectedIds(currentPosSelectedId);

                            }

                        } else {
                            // Otherwise the option is turned on with a "selected" payload and its
                            // cat_id is added once; an id already in the list is not added again.
                            specificationAdapter.notifyItemChanged(pos, "selected");
                            if (spf != null) {
                                String catId = spf.getCat_id();
                                if (!currentPosSelectedId.contains(catId)) {
                                    currentPosSelectedId.add(catId);
                                    specificationAdapter.setCurrentSelectedIds(currentPosSelectedId);
                                }

                            }
                        }
                        // 规格属性下的选项只可以选择一组，所以保存当前组的选中集合，并清空其他组的选中集合
                        int size = mCurrentSelectedIdArr.size();
                        // The lists of the other groups are cleared in place, so any adapter still
                        // holding one sees it empty. Example: with "a" selected in group 0,
                        // tapping "b" in group 1 leaves group 1 as [b] and group 0 as [].
                        for (int i = 0; i < size; i++) {

                            if (i == position) {
                                // 现在要操作的这一组数据
                                mCurrentSelectedIdArr.put(position, currentPosSelectedId);
                                L.e("位置" + position + "选中id-->" + currentPosSelectedId.toString());
                            } else {
                                // 其他组数据
                                ArrayList<String> list = mCurrentSelectedIdArr.get(i);
                                list.clear();
                                mCurrentSelectedIdArr.put(i, list);
                            }

                        }
                        // Rebinding the whole outer list rebuilds every grid from the updated
                        // arrays, which also redraws the cleared groups.
                        notifyDataSetChanged();
                    }
                });
                // 展开/关闭状态记忆，并且设置监听事件
                // 判断特殊情况分别处理,初始化具象对象中固定显示前三个数据等价于 作用同上1部分
                if (currentSpecificationEntities.size() > 3) {
                    // More than three shown options means the group is expanded. The close icon
                    // shows and llOpenClose is marked selected, and its click handler reads that
                    // state as the expanded flag.
                    itemViewHolder.ivOpenClose.setImageResource(R.drawable.brand_frag_filter_close_area);
                    itemViewHolder.llOpenClose.setSelected(true);
                } else {
                    itemViewHolder.ivOpenClose.setImageResource(R.drawable.brand_frag_filter_open_area);
                    itemViewHolder.llOpenClose.setSelected(false);
                }


                itemViewHolder.llOpenClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // 清除上一次展示的数据，防止重复添加数据
                        currentSpecificationEntities.clear();
                        // A selected toggle means expanded, so a tap folds the list back to the
                        // first three. Otherwise the tap expands it to every spec_item entry. Only
                        // this grid is redrawn, not the outer list.
                        if (v.isSelected()) {
                            currentSpecificationEntities.addAll(defaultSpecificationEntities);
                            specificationAdapter.notifyDataSetChanged();
                            itemViewHolder.ivOpenClose.setImageResource(R.drawable.brand_frag_filter_open_area);
                            itemViewHolder.llOpenClose.setSelected(false);
                        } else {

                            currentSpecificationEntities.addAll(specificationEntities);
                            specificationAdapter.notifyDataSetChanged();
                            itemViewHolder.ivOpenClose.setImageResource(R.drawable.brand_frag_filter_close_area);
                            itemViewHolder.llOpenClose.setSelected(true);
                        }
                        // 更新当前的状态
                        mCurrentDataArr.put(position, currentSpecificationEntities);
                    }
                });
            } else {
                // Clearing the adapter and the listener stops a recycled row from showing or
                // toggling the options of the group it held before.
                itemViewHolder.nestedRecyclerView.setAdapter(null);
                itemViewHolder.llOpenClose.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder.llOpenClose, View.GONE);
                itemViewHolder.llOpenClose.setOnClickListener(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Null data gives zero groups.
        return mDatas != null ? mDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private LinearLayout llOpenClose;
        private ImageView ivOpenClose;
        private RecyclerView nestedRecyclerView;


        public ItemViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title_item_filter_menu);
            llOpenClose = (LinearLayout) view.findViewById(R.id.ll_open_close_item_filter_menu);
            ivOpenClose = (ImageView) view.findViewById(R.id.iv_open_close_item_filter_menu);
            //设置嵌套的子RV
            // rv:规格属性
            nestedRecyclerView = (RecyclerView) view.findViewById(R.id.rv_item_filter_menu);
            // Three columns per grid row. The layout manager, divider and disabled nested
            // scrolling are set once per holder, so the inner grid does not take part in nested
            // scrolling with the outer list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            nestedRecyclerView.setLayoutManager(gridLayoutManager);

            Drawable singleDrawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_filter_menu);
            nestedRecyclerView.addItemDecoration(new DividerGridItemDecoration(singleDrawable));
            nestedRecyclerView.setNestedScrollingEnabled(false);

        }

    }


}
