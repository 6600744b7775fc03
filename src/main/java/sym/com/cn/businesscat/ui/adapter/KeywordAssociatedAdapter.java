/*
 * Lists search suggestions, each showing a name with the current keyword highlighted and, when
 * present, its first tag as a label. onBindViewHolder resets each row and then fills it. A tap on
 * the row container is passed to an optional OnItemClickCallback with the bound position, unless a
 * fast-double-click check blocks it.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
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
import sym.com.cn.businesscat.bean.SearchAssociatedKeywordBean;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.KeywordUtil;

public class KeywordAssociatedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and may stay null, in which case taps do nothing.
     */
    public OnItemClickCallback mOnItemClickCallback;

    private List<SearchAssociatedKeywordBean.AssociatedKeywordEntity> mDatas;

    private Context mContext;

    /**
     * Replaced by the constructor argument and passed to KeywordUtil.matcherSearchTitle for
     * highlighting.
     */
    private String mKeyword = "";

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.mOnItemClickCallback = onItemClickCallback;
    }

    public interface OnItemClickCallback {

        void onItemClick(View v, int position);

    }


    public KeywordAssociatedAdapter(Context mContext, List<SearchAssociatedKeywordBean.AssociatedKeywordEntity> mDatas, String keyword) {

        this.mContext = mContext;
        this.mDatas = mDatas;
        mKeyword = keyword;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_keyword_associated_search_page, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ItemViewHolder mHolder = (ItemViewHolder) holder;
        // Text is cleared and the label hidden before filling, so a recycled row drops the
        // previous entry's values when the new entry lacks them.
        mHolder.tvKeyword.setText("");
        mHolder.tvLabel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mHolder.tvLabel, View.GONE);

        SearchAssociatedKeywordBean.AssociatedKeywordEntity associatedKeywordEntity = mDatas.get(position);

        if (associatedKeywordEntity != null) {

            //名称
            String brandName = associatedKeywordEntity.getName();
            // A null name skips setText, so the row stays with the empty text set above.
            if (brandName != null) {

                //高亮关键字
                int color = ContextCompat.getColor(mContext, R.color.app_color);
                // Builds a span of the name with matches of mKeyword coloured in the app colour.
                SpannableString ss3 = KeywordUtil.matcherSearchTitle(color, brandName, mKeyword);
                mHolder.tvKeyword.setText(ss3);

            }

            //标签
            List<String> tags = associatedKeywordEntity.getTags();
            // Only the first tag is used. A null or empty first tag keeps the label hidden.
            if (tags != null && tags.size() > 0) {
                String s = tags.get(0);
                if (s != null) {
                    if (!s.isEmpty()) {
                        mHolder.tvLabel.setText(s);
                        mHolder.tvLabel.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mHolder.tvLabel, View.VISIBLE);
                    }
                }
            }

            //点击回调
            mHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    VdsAgent.onClick(this, view);

                    // The callback runs only when ButtonUtils.isFastDoubleClick returns false for
                    // this view's id.
                    if (!ButtonUtils.isFastDoubleClick(view.getId())){

                        if (mOnItemClickCallback != null) {
                            // Passes the position this row was bound at.
                            mOnItemClickCallback.onItemClick(view, position);
                        }


                    }

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private View itemContainer, dividerDown;

        private TextView tvKeyword, tvLabel;


        public ItemViewHolder(View itemView) {

            super(itemView);

            itemContainer = itemView.findViewById(R.id.container_item_search_page);
            tvKeyword = itemView.findViewById(R.id.tv_associated_keyword_item_search_page);
            tvLabel = itemView.findViewById(R.id.tv_associated_label_item_search_page);
            dividerDown = itemView.findViewById(R.id.divider_down_item_search_page);

        }

    }

}
