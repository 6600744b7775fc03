/*
 * Shows evaluation tags as toggle chips that start out selected. Tapping a selected chip cancels
 * it, and tapping a cancelled one selects it again. Each tap redraws the chip and calls the
 * matching callback method with the position. The cancelled state lives in a set keyed by bean
 * identity, so a rebind redraws each chip from that set rather than from the recycled view.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CourseEvaluateTagBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;

public class CourseEvaluateTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CourseEvaluateTagBean.CourseEvaluateTag> mDatas;
    private Context mContext;
    private OnItemClickCallback mOnItemClickCallback;
    /**
     * Backed by an IdentityHashMap, so membership compares bean references, not equals. Replacing
     * a bean with a new instance shows it as selected again.
     */
    private final Set<CourseEvaluateTagBean.CourseEvaluateTag> mCancelled = Collections.newSetFromMap(new IdentityHashMap<>());

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback){
        mOnItemClickCallback = onItemClickCallback;
    }
    public interface OnItemClickCallback{
        void onItemSelected(int position);
        void onItemCancelSelect(int position);
    }
    public CourseEvaluateTagAdapter(Context context, List<CourseEvaluateTagBean.CourseEvaluateTag> datas) {
        mContext = context;
        mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_course_evaluate_tag,parent,false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder)holder;
        CourseEvaluateTagBean.CourseEvaluateTag bean = mDatas.get(position);
        if(bean != null){
            String title = bean.getTitle();
            MyTextViewUtils.setCommonText(viewHolder.tvTag,title,"");
            // Cancelled tags are remembered in the adapter, not in the bean. Each bind restores
            // the tag's state: selected is white text on red, cancelled is hint text on grey.
            boolean selected = !mCancelled.contains(bean);
            // The view's selected flag is set from the set on each bind, so the click branch below
            // reads the same state the set holds.
            viewHolder.tvTag.setSelected(selected);
            viewHolder.tvTag.setTextColor(ContextCompat.getColor(mContext,selected ? R.color.white : R.color.hint_color));
            ShapeUtils.setShapeBackground(viewHolder.tvTag,selected ? "#E60012" : "#F5F5F5",9);

            viewHolder.tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // A selected chip turns grey with hint text and is cancelled; otherwise it
                    // turns red with white text and is selected.
                    if(v.isSelected()){
                        viewHolder.tvTag.setTextColor(ContextCompat.getColor(mContext,R.color.hint_color));
                        ShapeUtils.setShapeBackground(viewHolder.tvTag,"#F5F5F5",9);
                        viewHolder.tvTag.setSelected(false);
                        // The set is updated before the callback, so a rebind triggered by the
                        // callback draws the new state.
                        mCancelled.add(bean);
                        if(mOnItemClickCallback != null){
                            // Passes the position captured at this bind.
                            mOnItemClickCallback.onItemCancelSelect(position);
                        }

                    }else{
                        viewHolder.tvTag.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        ShapeUtils.setShapeBackground(viewHolder.tvTag,"#E60012",9);
                        viewHolder.tvTag.setSelected(true);
                        mCancelled.remove(bean);
                        if(mOnItemClickCallback != null){
                            mOnItemClickCallback.onItemSelected(position);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0; an empty list already gives 0 through size.
        return mDatas != null ? mDatas.size() : 0;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTag;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up directly with findViewById, so this holder has no separate binding class
            // to unbind.
            tvTag = itemView.findViewById(R.id.tvTagCourseEvaluate);
        }
    }
}
