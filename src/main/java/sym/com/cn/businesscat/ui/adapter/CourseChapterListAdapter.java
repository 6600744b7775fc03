/*
 * Edits a list of course chapters in place. Each row shows a chapter number counted from 1, an
 * editable title with a "/25" length counter, a trial-time label, and either a video cover or an
 * add-video area. A single shared TextWatcher is added when a row's view attaches and removed when
 * it detaches. It writes the title into the bean at etFocusPos, which the title field's focus
 * listener sets. Taps on trial time, the video area, delete-video and delete-chapter all go to one
 * callback with the row position, so the caller tells them apart by the view passed in.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CourseChapterListBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.NumberToChineseUtil;

public class CourseChapterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Held by reference. The shared watcher's setTitle and the bind's setTime change these beans
     * directly, and getData exposes the same list.
     */
    private ArrayList<CourseChapterListBean> mDatas;
    private Context mContext;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public void setAddTextChangedListener(AddTextChangedListener addTextChangedListener) {
        mAddTextChangedListener = addTextChangedListener;
    }

    private OnItemClickCallBack mOnItemClickCallBack;
    private AddTextChangedListener mAddTextChangedListener;

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
    public interface AddTextChangedListener{
        void onChanged(Editable editable,int position);
    }

    public CourseChapterListAdapter(Context context, ArrayList<CourseChapterListBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<CourseChapterListBean> getData(){
        return mDatas;
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        L.e("隐藏item=" + holder.getAdapterPosition());
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Removing the shared watcher when the row leaves the screen stops its EditText from
        // writing into the bean at etFocusPos. Clearing focus keeps it from holding focus while
        // off screen.
        itemHolder.etCoursChapterNmae.removeTextChangedListener(textWatcher);
        itemHolder.etCoursChapterNmae.clearFocus();
    }

    /**
     * Position of the title field that last gained focus, or -1 for none. Losing focus does not
     * reset it. The shared watcher reads it, and reattach uses it to restore focus.
     */
    int etFocusPos = -1;


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        L.e("显示item=" + holder.getAdapterPosition());
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The watcher is added back on each attach, so only rows on screen save edits.
        itemHolder.etCoursChapterNmae.addTextChangedListener(textWatcher);
        if (etFocusPos == holder.getAdapterPosition()) {
            itemHolder.etCoursChapterNmae.requestFocus();
            // Moves the cursor to the end of the text; for a 5-character title the cursor index is
            // 5.
            itemHolder.etCoursChapterNmae.setSelection(itemHolder.etCoursChapterNmae.getText().length());
        }
    }


    /**
     * Shared by all attached rows. It does not check which EditText fired, so it relies on
     * etFocusPos naming the row being typed in.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edt) {
            // Skips the save for -1, or for a position past the end after rows were removed. For
            // example, with 3 rows and etFocusPos 3 nothing is saved.
            if(etFocusPos < mDatas.size() && etFocusPos != -1) {
                L.e("保存：afterTextChanged：" + edt.toString().trim());
                // Saves the trimmed text, so "  abc " is stored as "abc" while the field keeps its
                // spaces.
                mDatas.get(etFocusPos).setTitle(edt.toString().trim());
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = mInflater.inflate(R.layout.item_course_chapter, parent, false);
        return new ItemViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        CourseChapterListBean bean = mDatas.get(position);
        if (bean != null) {
            // Adds 1 to the position so the first row, position 0, is labelled as chapter 1.
            String text = NumberToChineseUtil.intToChinese(position + 1);
            itemViewHolder.tvCourseChapterNum.setText("第" + text + "节");
            // The first chapter cannot be deleted. INVISIBLE hides its delete label but keeps its
            // space in the layout.
            if (position == 0) {
                itemViewHolder.tvCourseChapterDelete.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvCourseChapterDelete, View.INVISIBLE);
            } else {
                itemViewHolder.tvCourseChapterDelete.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvCourseChapterDelete, View.VISIBLE);
            }


            // On a rebind the shared watcher may already be attached, so the focus position is
            // cleared around this setText and it does not save into the focused bean.
            int savedFocusPos = etFocusPos;
            etFocusPos = -1;
            MyTextViewUtils.setCommonText(itemViewHolder.etCoursChapterNmae, bean.getTitle(), "");
            etFocusPos = savedFocusPos;
            String edtText = bean.getTitle();
            // A null or empty title leaves the counter text unchanged here.
            if (edtText != null && !edtText.isEmpty()) {
                // For example, a 10-character title shows "10/25". The 25 is only shown; nothing
                // here limits the length.
                itemViewHolder.etCoursChapterNmaeNum.setText(edtText.length() + "/25");
            }

            // The counter watcher from the previous bind is replaced, and it writes to this holder's
            // counter.
            itemViewHolder.etCoursChapterNmae.removeTextChangedListener(itemViewHolder.counterWatcher);
            itemViewHolder.counterWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable edt) {
                    // Counts the raw length, including spaces that the saved title has trimmed
                    // away.
                    itemViewHolder.etCoursChapterNmaeNum.setText(edt.length() + "/25");
                }
            };
            itemViewHolder.etCoursChapterNmae.addTextChangedListener(itemViewHolder.counterWatcher);

            // Setting a new focus listener replaces the one from the previous bind of this holder.
            itemViewHolder.etCoursChapterNmae.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    VdsAgent.onFocusChange(this, v, hasFocus);
                    if (hasFocus) {
                        // Records the bind-time position, which the shared watcher then uses as
                        // its save target.
                        etFocusPos = position;
                        L.e("保存：焦点选中：" + etFocusPos);
                    }
                }
            });
            // A first chapter with no trial time is given 1 minute. The value is written into the
            // bean, so it persists beyond this bind.
            if(position == 0 && bean.getTime() == 0){
                bean.setTime(1);
            }
            int tryTime = bean.getTime();
            // A positive time shows minutes; for example, 5 gives "试看时长 5分钟". Zero or a negative
            // value shows the prompt to set one.
            if(tryTime > 0){
                itemViewHolder.tvSetTryTime.setText("试看时长 "+tryTime+"分钟");
            }else{
                itemViewHolder.tvSetTryTime.setText("设置试看时长");
            }
            // This listener and the three below all pass the same position to the callback, so the
            // callback tells them apart by the view it receives.
            itemViewHolder.tvSetTryTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            });
            itemViewHolder.rlVideoCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            });
            String cover = bean.getVideo_image();
            if (cover != null && !cover.isEmpty()) {
                //加载封面
                try {
                    // Loads the cover with the same placeholder for loading and error, and rounds
                    // it with radius 6. Catching the exception lets the visibility switch below
                    // still run.
                    GlideApp.with(mContext)
                            .load(cover)
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext,6))
                            .into(itemViewHolder.ivVideoImageCourse);
                }catch (Exception e){
                    e.printStackTrace();
                }


                // With a cover, the image, play icon and delete icon are shown and the add area is
                // hidden. Without one, the reverse.
                itemViewHolder.ivVideoImageCourse.setVisibility(View.VISIBLE);
                itemViewHolder.ivVideoPlayCourse.setVisibility(View.VISIBLE);
                itemViewHolder.ivDeleteVideoCourse.setVisibility(View.VISIBLE);

                itemViewHolder.llAddVideoImage.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder.llAddVideoImage, View.GONE);
            } else {
                //隐藏封面元素
                itemViewHolder.ivVideoImageCourse.setVisibility(View.GONE);
                itemViewHolder.ivVideoPlayCourse.setVisibility(View.GONE);
                itemViewHolder.ivDeleteVideoCourse.setVisibility(View.GONE);

                itemViewHolder.llAddVideoImage.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.llAddVideoImage, View.VISIBLE);
            }
            itemViewHolder.ivDeleteVideoCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            });
            itemViewHolder.tvCourseChapterDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }


    // 每个布局子项对应的内部类Holder
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCourseChapterNum)
        TextView tvCourseChapterNum;
        @BindView(R.id.tvCourseChapterDelete)
        TextView tvCourseChapterDelete;
        @BindView(R.id.etCoursChapterNmae)
        EditText etCoursChapterNmae;
        @BindView(R.id.etCoursChapterNmaeNum)
        TextView etCoursChapterNmaeNum;
        @BindView(R.id.tvSetTryTime)
        TextView tvSetTryTime;
        @BindView(R.id.ivVideoImageCourse)
        ImageView ivVideoImageCourse;
        @BindView(R.id.ivVideoPlayCourse)
        ImageView ivVideoPlayCourse;
        @BindView(R.id.ivDeleteVideoCourse)
        ImageView ivDeleteVideoCourse;
        @BindView(R.id.rlVideoCourse)
        RelativeLayout rlVideoCourse;
        @BindView(R.id.llAddVideoImage)
        LinearLayout llAddVideoImage;
        /**
         * Kept per holder so the next bind can remove it before adding a new one. Otherwise each
         * rebind would stack another counter watcher on the same field.
         */
        TextWatcher counterWatcher;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
