/*
 * Lists shop plans vertically, with a load-more footer after the last plan. Each row shows a
 * URL-decoded plan name, a "查看" link to ProgramDetailsListActivity and a horizontal nested list of
 * the plan's diy entries. getItemViewType makes the last slot the footer, addMoreData inserts new
 * plans ahead of it, and changeLoadStatus refreshes it alone through a "footer" payload. A null or
 * empty list yields no rows at all, not even the footer.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopPlanBean;
import sym.com.cn.businesscat.ui.activity.ProgramDetailsListActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class ShopPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * List shared with the caller; addMoreData appends to it in place, so positions 0 to size-1
     * are plans.
     */
    private List<ShopPlanBean.DataBean> mDatas;

    //item type
    private static final int TYPE_ITEM = 1;

    //footer type
    private static final int TYPE_FOOTER = 2;

    //正在加载
    private static final int LOADING_MODE = 1;

    //已经加载完所有数据
    private static final int LOADED_ALL_MODE = 2;

    //初始为上拉查看更多
    private static final int PULLUP_LOAD_MODE = 0;

    //设置当前状态，默认是上拉查看更多
    private int load_status = PULLUP_LOAD_MODE;


    public ShopPlanAdapter(Context context, List<ShopPlanBean.DataBean> data) {
        super();

        mContext = context;
        mDatas = data;
    }

    /**
     * Left empty because binding happens in the payload overload below, whose super call reaches
     * this method; binding here too would bind each row twice.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 更新数据
     */
    public void addMoreData(List<ShopPlanBean.DataBean> moreData) {
        // New plans are inserted at the old size, which is the footer's old index, so the footer
        // ends up after them.
        int positionStart = mDatas.size();
        mDatas.addAll(moreData);
        notifyItemRangeInserted(positionStart, moreData.size());
    }


    /**
     * 通过判断item的类型，从而绑定不同的view
     *
     * @param position item的位置
     */
    @Override
    public int getItemViewType(int position) {
        // The last slot is the footer: with 4 plans getItemCount is 5, and only position 4 gives
        // TYPE_FOOTER.
        boolean flag = (position + 1 == getItemCount());
        return flag ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_recommend_home_frag, parent, false);
                return new ItemViewHolder(v);
            case TYPE_FOOTER:
                View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A full bind runs for an empty payload list, a "footer" payload at the footer position
        // only refreshes its status, and any other payload changes nothing.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else if ("footer".equals(payloads.get(0)) && getItemViewType(position) == TYPE_FOOTER) {
            setFooterView(holder);
        }
    }

    public void bindView(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                ShopPlanBean.DataBean dataBean = mDatas.get(position);
                if (dataBean != null) {

                    // The plan name is URL-decoded for the row title and again for the title
                    // passed to the list screen.
                    String title = EncodeTool.urlDecode(dataBean.getPlan_name());
                    MyTextViewUtils.setCommonText(itemViewHolder.tvTitle, title, "");

                    itemViewHolder.tvSubtitle.setText("查看");

                    itemViewHolder.tvSubtitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);

                            // Uses ButtonUtils' default window for this view id, so a quick second
                            // tap does not start the list screen twice; the intent carries plan_id
                            // and the decoded name.
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                                Intent intent = new Intent(mContext, ProgramDetailsListActivity.class);
                                intent.putExtra("plan_id", dataBean.getPlan_id());
                                intent.putExtra("title", EncodeTool.urlDecode(dataBean.getPlan_name()));
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    List<ShopPlanBean.DataBean.DiylistBean> diylist = dataBean.getDiylist();
                    if (diylist != null && diylist.size() > 0) {
                        // A new DiyListAdapter is set on each bind, and the view cache is sized to
                        // the list so every diy entry of the row stays cached while it scrolls
                        // sideways.
                        DiyListAdapter diyListAdapter = new DiyListAdapter(mContext, diylist);
                        itemViewHolder.commodityRv.setItemViewCacheSize(diylist.size());
                        itemViewHolder.commodityRv.setAdapter(diyListAdapter);
                    } else {
                        // Holders are recycled, so without clearing the adapter a plan with no diy
                        // entries would show the entries of the plan bound before it.
                        itemViewHolder.commodityRv.setAdapter(null);
                    }
                }

                break;
            case TYPE_FOOTER:
                setFooterView(holder);
                break;
        }
    }

    //设置footer
    private void setFooterView(@NonNull RecyclerView.ViewHolder holder) {
        FooterViewHolder viewHolder = (FooterViewHolder) holder;
        // Only LOADING_MODE shows the progress bar; a value outside the three modes leaves the
        // footer as it was.
        switch (load_status) {
            case LOADING_MODE:
                viewHolder.mFooterTv.setText("正在加载");
                viewHolder.mProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.mProgressBar, View.VISIBLE);
                break;
            case LOADED_ALL_MODE:
                viewHolder.mFooterTv.setText("没有更多了");
                viewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.mProgressBar, View.GONE);
                break;
            case PULLUP_LOAD_MODE:
                viewHolder.mFooterTv.setText("上拉查看更多");
                viewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.mProgressBar, View.GONE);
                break;
        }
    }

    /**
     * 更新状态码
     */
    public void changeLoadStatus(int mode) {
        this.load_status = mode;
        // With 4 plans only position 4 gets the "footer" payload. With no plans getItemCount is 0,
        // so notifyDataSetChanged runs and no footer appears.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "footer");
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so no footer shows before the first plan arrives; 4
        // plans give 5.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() + 1 : 0;
    }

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
     * Inner rather than static because its constructor needs mContext for the nested list's layout
     * manager.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvSubtitle;
        private RecyclerView commodityRv;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_commodity_recommend_item_home_frag);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tv_subtitle_commodity_recommend_item_home_frag);
            commodityRv = (RecyclerView) itemView.findViewById(R.id.rv_commodity_recommend_item_home_frag);
            // The layout manager is set once per holder, not per bind. Nested scrolling is turned
            // off so the horizontal list does not pass nested scroll events on to its parent.
            commodityRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            commodityRv.setNestedScrollingEnabled(false);
        }
    }
}
