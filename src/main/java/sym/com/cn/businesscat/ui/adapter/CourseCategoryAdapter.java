/*
 * Shows course categories as clickable rows and reports taps to one callback by position. Rows
 * whose bean has select equal to 1 are drawn highlighted in the app colour on white. Every other
 * row uses the title colour on a transparent background. All binding runs in the payload overload
 * of onBindViewHolder, and the plain overload is left empty. getItemViewType returns the position,
 * so each row gets its own view type and holders are never shared between positions.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CourseCategoryBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CourseCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Stored by reference from the constructor, and getData hands back the same list, so a caller
     * changing it must notify the adapter.
     */
    private List<CourseCategoryBean.DataBean> mDatas;
    private Context mContext;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    private OnItemClickCallBack mOnItemClickCallBack;

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    public List<CourseCategoryBean.DataBean> getData() {
        return mDatas;
    }

    public CourseCategoryAdapter(Context context, List<CourseCategoryBean.DataBean> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = datas;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = mInflater.inflate(R.layout.item_course_category, parent, false);
        return new ItemViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The super call reaches the empty two-argument overload below, so nothing is bound before
        // this method's own code.
        super.onBindViewHolder(holder, position, payloads);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        CourseCategoryBean.DataBean bean = mDatas.get(position);
        if (bean != null) {
            MyTextViewUtils.setCommonText(itemHolder.tvCategory,bean.getName(),"");
            // Only the value 1 highlights a row. For example, select 0 or 2 both fall to the
            // default colours.
            if(bean.getSelect() == 1){
                itemHolder.tvCategory.setTextColor(mContext.getResources().getColor(R.color.app_color));
                itemHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }else{
                itemHolder.tvCategory.setTextColor(mContext.getResources().getColor(R.color.title_color));
                itemHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickCallBack != null) {
                        // Reports the position captured at the last bind.
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so RecyclerView reuses a holder only at its own
        // position. onCreateViewHolder ignores the type and inflates the same layout each time.
        return position;
    }

    /**
     * Left empty because RecyclerView's binding goes through the payload overload above.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    // 每个布局子项对应的内部类Holder
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCategory)
        TextView tvCategory;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
