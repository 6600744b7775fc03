/*
 * Shows RecommendCategoryEntity entries as single-text rows and turns a tap into an EventBus post
 * instead of acting on it here. onBindViewHolder writes the entry's sname and attaches a click
 * listener to the text view. Unless ButtonUtils.isFastDoubleClick returns true, the listener posts
 * a SearchRecommendLabelEvent to the default EventBus whose arguments depend on the entry's type,
 * and any subscriber registered for that event decides what the tap does.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.RecommendCategoryEntity;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class SearchRecommendCategoryAdapter extends RecyclerView.Adapter<SearchRecommendCategoryAdapter.ItemViewHolder> {

    private List<RecommendCategoryEntity> mDatas;
    private Context mContext;

    public SearchRecommendCategoryAdapter(Context context, List<RecommendCategoryEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_recommend_category,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // mDatas is non-null here because getItemCount returns 0 for a null list; a null entry
        // leaves the row unbound.
        RecommendCategoryEntity recommendCategoryEntity = mDatas.get(position);
        if (recommendCategoryEntity != null) {
            String sname = recommendCategoryEntity.getSname();
            MyTextViewUtils.setCommonText(holder.tvContent,sname,"");
            // The listener is rebuilt on every bind so it reads this bind's entity when tapped.
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        String type = recommendCategoryEntity.getType();
                        // Type "1" sends "1" with the category id; type "2" sends "2" with an
                        // empty id; any other type, null included, posts nothing.
                        if ("1".equals(type)) {
                            String cat_id = recommendCategoryEntity.getCat_id();
                            BaseEvents.SearchRecommendLabelEvent event = new BaseEvents.SearchRecommendLabelEvent("1",cat_id);
                            EventBus.getDefault().post(event);
                        }else if ("2".equals(type)) {
                            BaseEvents.SearchRecommendLabelEvent event = new BaseEvents.SearchRecommendLabelEvent("2","");
                            EventBus.getDefault().post(event);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas != null?mDatas.size():0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView)itemView.findViewById(R.id.tv_item_search_result_recommend_category);
        }
    }
}
