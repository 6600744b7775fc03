/*
 * Binds system message entries to rows inflated from item_msg_system, writing each entry's content
 * into one text view of the row. The adapter keeps the list it is given and reads it on every
 * count and bind, so the item count always follows that list's current size.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.SystemMessageBean;

public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SystemMessageBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public SystemMessageAdapter(Context context, List<SystemMessageBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_msg_system, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        // A null entry is skipped, leaving the row's views as inflated.
        SystemMessageBean.DataBean detailsDataBean = mDatas.get(position);
        if (detailsDataBean != null) {

            String content = detailsDataBean.getContent();
            // Null or empty content leaves the TextView's existing text unchanged rather than
            // clearing it.
            if (content != null && !content.isEmpty()) {
                itemViewHolder.mOneSystemContent.setText(content);
            }


        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is reported as its own view type, while onCreateViewHolder ignores the
        // type and inflates the same layout for every row.
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTwoSystemContent;
        private TextView mTwoSystemTitle;
        private TextView mOneSystemContent;
        private LinearLayout mOneMessage;
        private LinearLayout mTwoMessage;


        /**
         * Looks up the row's views once per holder; onBindViewHolder here only uses
         * mOneSystemContent.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);


            mTwoSystemContent = (TextView) itemView.findViewById(R.id.tv_system_bodytext);
            mTwoSystemTitle = (TextView) itemView.findViewById(R.id.tv_system_titletext);
            mTwoMessage = (LinearLayout) itemView.findViewById(R.id.system_two_message);
            mTwoMessage = (LinearLayout) itemView.findViewById(R.id.system_one_message);
            mOneSystemContent = (TextView) itemView.findViewById(R.id.tv_system_one_content);

        }
    }

}
