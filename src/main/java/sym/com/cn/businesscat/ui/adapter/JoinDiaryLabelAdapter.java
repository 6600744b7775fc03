/*
 * Shows a list of label strings as clickable chips and reports each click with the chip's bound
 * position. A full bind sets up text and listener in the plain style, and a payload string such as
 * "selected" switches a chip's look without touching its listener.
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

import java.util.List;

import sym.com.cn.businesscat.R;

/**
 * Label chips. A full bind sets the text, click listener and plain style, and the selected style is set only
 * through a payload bind.
 */
public class JoinDiaryLabelAdapter extends RecyclerView.Adapter<JoinDiaryLabelAdapter.ItemViewHolder> {

    /**
     * Held as passed; a null list gives no items.
     */
    private List<String> mLabels;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Optional; when null, chip clicks do nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public interface OnItemClickCallBack {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    public JoinDiaryLabelAdapter(Context context, List<String> labels) {
        mContext = context;
        this.mLabels = labels;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public JoinDiaryLabelAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_join_diary_label, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull JoinDiaryLabelAdapter.ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        final String label = mLabels.get(position);

        // A full bind resets colors and background to the plain style.
        if (payloads.isEmpty()) {
            // A recycled holder may still carry the selected style from an earlier payload bind,
            // so a full bind restores the plain one first.
            holder.tvLabel.setTextColor(mContext.getResources().getColor(R.color.title_color));
            holder.tvLabel.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.shape_stroke_ccc_solid_white_corners_40));
            holder.tvLabel.setSelected(false);

            // Null or empty labels clear the text and click listener.
            if (label == null || label.isEmpty()) {
                holder.tvLabel.setText("");
                holder.tvLabel.setOnClickListener(null);
                return;
            }
            holder.tvLabel.setText(label);

            // The listener keeps the position from this full bind; payload binds do not replace
            // it.
            holder.tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            });
        } else {
            // Only the first payload is read, and it must be a String or the cast throws
            // ClassCastException; when several updates are merged, the later ones are ignored.
            String operationType = (String) payloads.get(0);

            // Empty labels keep their cleared text and never take the selected style.
            if (label == null || label.isEmpty()) {
                return;
            }
            holder.tvLabel.setText(label);

            // "selected" gives white text on the f23d00 fill; any other string, for example
            // "unselected", restores the plain style.
            if ("selected".equals(operationType)) {
                holder.tvLabel.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tvLabel.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.shape_stroke_ccc_solid_f23d00_corners_40));
                holder.tvLabel.setSelected(true);
            } else {
                holder.tvLabel.setTextColor(mContext.getResources().getColor(R.color.title_color));
                holder.tvLabel.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.shape_stroke_ccc_solid_white_corners_40));
                holder.tvLabel.setSelected(false);
            }
        }
    }

    /**
     * Empty: all binding happens in the payload variant above.
     */
    @Override
    public void onBindViewHolder(@NonNull JoinDiaryLabelAdapter.ItemViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mLabels != null ? mLabels.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLabel;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looked up once per holder and reused across binds.
            tvLabel = itemView.findViewById(R.id.tv_item_join_diary_label);
        }
    }


}
