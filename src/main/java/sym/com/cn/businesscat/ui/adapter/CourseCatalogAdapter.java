/*
 * Lists course chapters with their lesson titles and durations, and marks the row at the selected
 * position with a playing icon and the selected state. A full bind (no payloads) fills every view
 * and reads mCurrentSelectedPos. A bind with SELECT_PAYLOAD or UN_SELECT_PAYLOAD only flips the
 * icon and the selected state, which lets a caller move the highlight without rebinding text. Row
 * taps are forwarded with the row's position to OnItemClickCallback.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.OnlineCourseBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;

public class CourseCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Payload strings for partial rebinds. The bind reads only the first payload, and any value
     * other than SELECT_PAYLOAD counts as unselected.
     */
    public final static String SELECT_PAYLOAD = "selected";
    public final static String UN_SELECT_PAYLOAD = "unSelected";

    private List<OnlineCourseBean.OnlineCourseEntity.ChapterInfoEntity> mDatas;
    private Context mContext;

    /**
     * Index of the playing lesson. It is read only on full binds.
     */
    private int mCurrentSelectedPos;

    private OnItemClickCallback mOnItemClickCallback;

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        mOnItemClickCallback = onItemClickCallback;
    }

    /**
     * data is kept by reference and must not be null, since getItemCount calls size on it.
     */
    public CourseCatalogAdapter(Context context, List<OnlineCourseBean.OnlineCourseEntity.ChapterInfoEntity> data,
                                int currentSelectedPos) {
        mContext = context;
        mDatas = data;
        mCurrentSelectedPos = currentSelectedPos;
    }

    /**
     * Only stores the index; nothing is redrawn until the caller notifies the adapter.
     */
    public void setCurrentSelectedPos(int currentSelectedPos) {
        mCurrentSelectedPos = currentSelectedPos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext)
                .inflate(R.layout.item_rv_course_catalog, parent, false);
        return new ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        OnlineCourseBean.OnlineCourseEntity.ChapterInfoEntity data = mDatas.get(position);
        // An empty payload list means a full bind.
        if (payloads.isEmpty()) {
            if (data != null) {
                String chapterTitle = data.getChapter_title();

                MyTextViewUtils.setCommonText(itemViewHolder.tvChapterTitle, chapterTitle, "");

                String title = data.getTitle();

                MyTextViewUtils.setCommonText(itemViewHolder.tvLessonTitle, title, "");

                String duration = data.getDuration();

                String durationTxt;
                // An empty or null duration still shows the label. For example, "12" gives the
                // label followed by 12, and null gives the label alone.
                if (!TextUtils.isEmpty(duration)) {
                    durationTxt = "时长：" + duration;
                } else {
                    durationTxt = "时长：";
                }

                itemViewHolder.tvLessonDuration.setText(durationTxt);

                // The row background is rebuilt through ShapeUtils on every full bind, with fill
                // #F8F8F9 and 17.
                ShapeUtils.setShapeBackground(itemViewHolder.itemContainer, "#F8F8F9", 17);

                // The listener is replaced on each full bind and reports the position this row was
                // bound with.
                itemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mOnItemClickCallback != null) {
                            mOnItemClickCallback.onItemClick(v, position);
                        }
                    }
                });

                // For example, with mCurrentSelectedPos at 2, row 2 shows the icon and is
                // selected, while row 3 hides the icon with INVISIBLE, which keeps its space in
                // the layout.
                if (mCurrentSelectedPos == position) {
                    itemViewHolder.tvPlayingIcon.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.tvPlayingIcon, View.VISIBLE);
                    itemViewHolder.itemContainer.setSelected(true);
                } else {
                    itemViewHolder.tvPlayingIcon.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.tvPlayingIcon, View.INVISIBLE);
                    itemViewHolder.itemContainer.setSelected(false);
                }
            }
        } else {
            // Payloads must be Strings, because any other type fails this cast. Only the first
            // payload is examined, even when several are present.
            String payloadType = (String) payloads.get(0);
            if (SELECT_PAYLOAD.equals(payloadType)) {
                itemViewHolder.tvPlayingIcon.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvPlayingIcon, View.VISIBLE);
                itemViewHolder.itemContainer.setSelected(true);
            } else {
                itemViewHolder.tvPlayingIcon.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvPlayingIcon, View.INVISIBLE);
                itemViewHolder.itemContainer.setSelected(false);
            }
        }
    }

    /**
     * Left empty; all binding goes through the payload overload.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return mDatas.size();
    }

    /**
     * Holder that looks up the five row views once by id, so binds reuse them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private View itemContainer;
        private TextView tvChapterTitle;
        private TextView tvLessonTitle;
        private TextView tvLessonDuration;
        private TextView tvPlayingIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(R.id.container_item_course_catalog);

            tvChapterTitle = itemView.findViewById(R.id.tv_chapter_title_item_course_catalog);

            tvLessonTitle = itemView.findViewById(R.id.tv_lesson_title_item_course_catalog);

            tvLessonDuration = itemView.findViewById(R.id.tv_lesson_duration_item_course_catalog);

            tvPlayingIcon = itemView.findViewById(R.id.tv_playing_item_course_catalog);
        }
    }

    /**
     * position is the adapter position at the time the row was bound.
     */
    public interface OnItemClickCallback {
        void onItemClick(View itemView, int position);
    }
}
