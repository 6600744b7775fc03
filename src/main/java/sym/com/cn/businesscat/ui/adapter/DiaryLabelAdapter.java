/*
 * Shows diary labels as a list of TextViews and styles one of them as selected. All binding
 * happens in the payload overload of onBindViewHolder. A full bind (empty payload) sets the text
 * and a click callback. In "hisdiary" mode it also styles the label equal to mLabelState as
 * selected and posts that position on EventBus. A partial bind with a String payload restyles the
 * row: "selected" highlights it and records its label in mLabelState, and any other string resets
 * it. The caller decides which rows to refresh and with which payload.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.L;

public class DiaryLabelAdapter extends RecyclerView.Adapter<DiaryLabelAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * Only the value "hisdiary" changes behaviour. It turns on the full-bind highlighting against
     * mLabelState.
     */
    private String mType;//使用类型
    /**
     * Holds the text of the label shown as selected. It is set from the constructor and
     * overwritten by every "selected" payload bind.
     */
    private String mLabelState;//label选中状态
    /**
     * The initial empty list is replaced by whatever either constructor receives, which may be
     * null.
     */
    private List<String> mDatas=new ArrayList<>();

    private LayoutInflater mInflater;
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{

        TextView label;
        public ItemViewHolder(View v) {
            super(v);
            label=v.findViewById(R.id.tv_diary_label);
        }

    }

    /**
     * Leaves mType and mLabelState null, so full binds never apply selected or unselected styling.
     */
    public DiaryLabelAdapter(Context context, List<String> labelData){
        this.mContext=context;
        this.mDatas=labelData;
        mInflater=LayoutInflater.from(context);

    }

    /**
     * With type "hisdiary", labelState must be non-null, because full binds call
     * mLabelState.equals.
     */
    public DiaryLabelAdapter(Context context, List<String> labelData,String type,String labelState){
        this.mType=type;
        this.mContext=context;
        this.mDatas=labelData;
        this.mLabelState=labelState;
        mInflater=LayoutInflater.from(context);

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_diary_label, parent, false);
        ItemViewHolder vh = new ItemViewHolder(v);
        return vh;
    }

    /**
     * Left empty on purpose: RecyclerView calls the three-argument overload, and that overload's
     * super call reaches this one, so the work is done there.
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position, List<Object> payload) {
        super.onBindViewHolder(holder, position, payload);
        String label=mDatas.get(position);
        // An empty payload means a full bind, for example when the row first appears or after
        // notifyDataSetChanged.
        if(payload.isEmpty()){
            if(label!=null&&!label.isEmpty()){
                holder.label.setText(label);
                // The listener captures the position passed to this bind, and that is the index
                // the callback reports.
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        VdsAgent.onClick(this, v);
                        if(mOnItemClickCallBack!=null){
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }
                });
                if("hisdiary".equals(mType)){
                    if(mLabelState.equals(label)){
                        holder.label.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.label.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_diary_label_select_bg));
                        // Posts an IntEvent with this row's position on every full bind of the
                        // matching label, not only the first. Scrolling the row back into view
                        // posts it again.
                        EventBus.getDefault().post(new BaseEvents.IntEvent(position));
                    }else {
                        holder.label.setTextColor(mContext.getResources().getColor(R.color.body_color));
                        holder.label.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_diary_label_bg));
                    }
                }
            }
        }else {
            // Only the first payload is read, and it must be a String or the cast throws. Any
            // value other than "selected" unselects the row.
            String state= (String) payload.get(0);
            if(label!=null&&!label.isEmpty()){
                holder.label.setText(label);
                if("selected".equals(state)){
                   L.e("selected -- "+state);
                    // Remembers the label so later full binds in "hisdiary" mode keep highlighting
                    // this row.
                    mLabelState=label;
                    holder.label.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.label.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_diary_label_select_bg));
                    holder.label.setSelected(true);
                }else {
                    holder.label.setTextColor(mContext.getResources().getColor(R.color.body_color));
                    holder.label.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_diary_label_bg));
                    holder.label.setSelected(false);
                }
            }
        }

    }
    @Override
    public int getItemCount() {
        // Returns 0 rather than throwing when a constructor received a null list.
        return mDatas != null ? mDatas.size() : 0;
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

}
