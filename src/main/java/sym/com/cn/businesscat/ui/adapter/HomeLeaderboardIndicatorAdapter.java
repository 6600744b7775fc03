/*
 * Draws a row of mSize indicator marks for a RecyclerView. The mark at the selected position shows
 * the red view and every other mark shows the grey one. Each holder carries both views, and
 * binding only toggles which one is visible, so changing the selection needs nothing but
 * setSelectPosition. Every visibility change is also passed to GrowingIO's VdsAgent.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.ShapeUtils;

public class HomeLeaderboardIndicatorAdapter extends RecyclerView.Adapter<HomeLeaderboardIndicatorAdapter.ViewHolder> {

    private Context mContext;
    private int mSize;
    private int mPosition = 0;


    public HomeLeaderboardIndicatorAdapter(Context context, int size) {
        this.mContext = context;
        this.mSize = size;
    }

    /**
     * Any position is accepted; if it lies outside 0..mSize-1, no item matches and every mark
     * shows grey. The whole list is rebound because the previously selected item must switch back
     * as well.
     */
    public void setSelectPosition(int position) {
        this.mPosition = position;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_leaderboard_indicator, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position == mPosition){
            holder.view_indicator_1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.view_indicator_1, View.GONE);
            holder.view_indicator_2.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.view_indicator_2, View.VISIBLE);
        }else {
            holder.view_indicator_1.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.view_indicator_1, View.VISIBLE);
            holder.view_indicator_2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.view_indicator_2, View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mSize;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view_indicator_1, view_indicator_2;

        public ViewHolder(View view) {
            super(view);
            // Both marks are coloured once here, when the holder is created, so binding only
            // switches visibility: view_indicator_1 gets the grey shape and view_indicator_2 the
            // red one.
            view_indicator_1 = view.findViewById(R.id.view_indicator_1);
            ShapeUtils.setShapeBackground(view_indicator_1, "#DBDBDB", 6);

            view_indicator_2 = view.findViewById(R.id.view_indicator_2);
            ShapeUtils.setShapeBackground(view_indicator_2, "#E60012", 6);
        }
    }
}
