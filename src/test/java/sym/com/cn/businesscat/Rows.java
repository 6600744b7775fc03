package sym.com.cn.businesscat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a list out on a phone-sized area (plain layouts stack taller than the screen) and gives a view of one bound row, or null. */
public final class Rows {
    private Rows() {
    }

    public static View find(RecyclerView list, int position, int id) {
        if (list == null || list.getAdapter() == null) return null;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView.findViewById(id);
    }
}
