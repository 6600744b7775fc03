/*
 * Shows a row of page indicators, one item per page, where only the current index shows its first
 * indicator view and every other item shows the second. The host creates the adapter with the page
 * count and calls notifyData whenever the current page changes, which redraws all items.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;

public class PKMatchIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Fixed at construction; the item count never changes afterwards.
     */
    private int mIndicatorSize;
    private int mCurrentIndicator = 0;

    public PKMatchIndicatorAdapter(Context context, int size) {
        super();
        mContext = context;
        mIndicatorSize = size;
    }

    /**
     * A full refresh is used because both the old and the new current item must be redrawn.
     */
    public void notifyData(int currentIndicator) {
        mCurrentIndicator = currentIndicator;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pk_match_indicator, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // With 4 items and current index 2, item 2 shows viewIndicator1 and items 0, 1 and 3 show
        // viewIndicator2; an index outside the range leaves every item showing viewIndicator2.
        if (position == mCurrentIndicator) {
            itemViewHolder.viewIndicator1.setVisibility(View.VISIBLE);
            // Each visibility change is also reported to the analytics agent so it sees the same
            // state as the screen.
            VdsAgent.onSetViewVisibility(itemViewHolder.viewIndicator1, View.VISIBLE);
            itemViewHolder.viewIndicator2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemViewHolder.viewIndicator2, View.GONE);
        } else {
            itemViewHolder.viewIndicator1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemViewHolder.viewIndicator1, View.GONE);
            itemViewHolder.viewIndicator2.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemViewHolder.viewIndicator2, View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mIndicatorSize;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewIndicator1)
        View viewIndicator1;
        @BindView(R.id.viewIndicator2)
        View viewIndicator2;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
