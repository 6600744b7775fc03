/*
 * Shows a flat list of rows, each with a purchase name and amount, using one layout and no footer.
 * Each text goes through MyTextViewUtils.setCommonText with an empty string as the third argument.
 */
package sym.com.cn.businesscat.b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PopularizeBillDetailsBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class BillDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; the count follows its size, and a null list shows no rows.
     */
    private List<PopularizeBillDetailsBean.DataBean.ListBean> mDatas;
    private LayoutInflater mInflater;

    public BillDetailsAdapter(Context context, List<PopularizeBillDetailsBean.DataBean.ListBean> data) {
        this.mContext = context;
        this.mDatas = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        //通过LayoutInflater的inflate()方法加载RecyclerView的Item布局
        //参数1：item的布局
        //参数2：item的父控件
        //参数3：是否把item挂载到父控件上
        view = mInflater.inflate(R.layout.item_yue_bill_details, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        PopularizeBillDetailsBean.DataBean.ListBean bean = mDatas.get(i);
        // A null entry is skipped, so a recycled row keeps the text it showed before.
        if (bean != null) {
            String name = bean.getPurchase_name();
            MyTextViewUtils.setCommonText(holder.name, name, "");
            String money = bean.getPurchase_money();
            MyTextViewUtils.setCommonText(holder.money, money, "");
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            // There is no footer row here, so the count matches the data one to one.
            return mDatas.size();
        }
        return 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView  name,money;

        public ItemViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_yue_bill_details_name);
            money = (TextView) view.findViewById(R.id.tv_yue_bill_details_money);

        }
    }
}
