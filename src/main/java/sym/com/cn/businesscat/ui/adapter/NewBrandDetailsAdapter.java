/*
 * Shows at most one row: a header view supplied by the caller and wrapped in a holder as it is.
 * setHeaderView swaps that view and tells the RecyclerView about the removal and insertion at
 * position 0. getItemCount reports 1 only while a header is set.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sym.com.cn.businesscat.R;

public class NewBrandDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private View mHeaderView;
    /**
     * Swapping one header for another sends a removal and then an insertion at position 0, so the
     * count goes from 1 to 1. Clearing with null sends only the removal, and setting a header on
     * an empty adapter sends only the insertion.
     */
    public void setHeaderView(View headView) {
        if (mHeaderView != null) notifyItemRemoved(0);
        mHeaderView = headView;
        if (headView != null) notifyItemInserted(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The count is 0 while no header is set, so RecyclerView asks for a holder only while
        // mHeaderView is non-null.
        if (mHeaderView != null) {
            return new FooterViewHolder(mHeaderView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return mHeaderView != null ? 1 : 0;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        /**
         * onCreateViewHolder passes mHeaderView, so the lookup below is skipped and both fields
         * stay null for the holder it creates.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            //头部view不需要查找子控件
            if (itemView == mHeaderView) return;
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }
}
