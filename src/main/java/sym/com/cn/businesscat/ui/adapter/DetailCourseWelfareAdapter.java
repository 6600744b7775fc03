/*
 * Lists course benefit names, showing each name with an icon chosen by matching its text against
 * six known labels. A first switch maps each label to a code from 0 to 5, and a second switch maps
 * the code to a drawable. Any other non-empty text gets a generic welfare icon, and empty text
 * clears the icon.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.DataTool;

public class DetailCourseWelfareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept as given; a null list gives zero rows.
     */
    private List<String> mDatas;

    public DetailCourseWelfareAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_product_details_course_welfare, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        String content = mDatas.get(position);

        // The text is set before the empty check, so even an empty row replaces the previous
        // item's text.
        itemViewHolder.tv.setText(content);

        // The icon is cleared rather than left alone, so a recycled row does not keep the previous
        // item's icon; returning here also keeps this value out of the string switch.
        if (DataTool.isEmpty(content)) {
            itemViewHolder.iv.setImageDrawable(null);
            return;
        }
        // A value of -1 means no label matched, which reaches the default icon. For example,
        // "讲师在线答疑" gives 0 and the answer_question icon, while any unlisted text stays at -1 and
        // gets the business_welfare icon.
        int i = -1;
        // Labels must match exactly; text with extra spaces or other characters falls through to
        // -1.
        switch (content) {
            case "讲师作品点评":
                i = 1;
                break;
            case "在线咨询讲师":
                i = 2;
                break;
            case "学员互动交流":
                i = 3;
                break;
            case "讲师在线答疑":
                i = 0;
                break;
            case "1对1视频指导":
                i = 5;
                break;
            case "视频无限回放":
                i = 4;
                break;
        }
        // The codes only link the two switches; their order does not follow the order of the
        // labels above.
        switch (i) {
            case 0:
                itemViewHolder.iv.setImageResource(R.drawable.course_welfare_answer_question);
                break;
            case 1:
                itemViewHolder.iv.setImageResource(R.drawable.course_welfare_lecturer_evaluate);
                break;
            case 2:
                itemViewHolder.iv.setImageResource(R.drawable.course_welfare_consultation);
                break;
            case 3:
                itemViewHolder.iv.setImageResource(R.drawable.course_welfare_communication);
                break;
            case 4:
                itemViewHolder.iv.setImageResource(R.drawable.course_welfare_playback);
                break;
            case 5:
                itemViewHolder.iv.setImageResource(R.drawable.course_welfare_video_guide);
                break;
            default:
                itemViewHolder.iv.setImageResource(R.drawable.course_welfare_business_welfare);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads it.
        if (null != mDatas) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private TextView tv;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Both views are looked up once per holder and reused on every bind.
            iv = (ImageView) itemView.findViewById(R.id.ivDetailsCourseWelfareItem);
            tv = (TextView) itemView.findViewById(R.id.tvDetailsCourseWelfareItem);
        }
    }
}
