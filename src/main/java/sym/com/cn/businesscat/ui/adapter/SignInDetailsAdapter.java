/*
 * Shows sign-in rewards as one row per entry, binding position i from three parallel lists: a coin
 * image URL, a score and a day label. The row count comes from the image list alone, so the score
 * and day lists must hold at least as many entries. If any of the three lists is null, rows are
 * still created but left unbound.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.GlideApp;

public class SignInDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private LayoutInflater mInflater;
    /**
     * Runs parallel to mScore_arr and mDay; its size alone sets the row count.
     */
    private List<String> mPic;
    private List<Integer> mScore_arr;
    private List<String> mDay;

    public SignInDetailsAdapter(Context context, List<String> pic, List<Integer> score, List<String> day) {
        super();

        mContext = context;
        mDay = day;
        mPic = pic;
        mScore_arr = score;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_sign_in_gold, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        if (mPic != null && mScore_arr != null && mDay != null) {
            try {
                // Glide.with can throw once the context's activity is destroyed; the catch still
                // lets the score and day be set. The sign_in_coin_one_no drawable shows while
                // loading and when loading fails.
                GlideApp.with(mContext)
                        .load(mPic.get(position))
                        .placeholder(R.drawable.sign_in_coin_one_no)
                        .error(R.drawable.sign_in_coin_one_no)
                        .into(itemViewHolder.coin);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Integer money = mScore_arr.get(position);
            if (money != null) {
                // A score of 5 is shown as "+5". A null score or an empty day clears that text.
                itemViewHolder.money.setText("+" + money);
            } else {
                itemViewHolder.money.setText("");
            }

            String day = mDay.get(position);
            if (day != null && !day.isEmpty()) {
                itemViewHolder.day.setText(day);
            } else {
                itemViewHolder.day.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null image list gives no rows, even when the score and day lists have entries.
        return mPic != null ? mPic.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView day;
        private TextView money;
        private ImageView coin;

        public ItemViewHolder(View view) {
            super(view);

            day = (TextView) view.findViewById(R.id.tv_sign_in_day);
            money = (TextView) view.findViewById(R.id.tv_sign_in_money);
            coin = (ImageView) view.findViewById(R.id.iv_sign_in_coin);
        }
    }
}
