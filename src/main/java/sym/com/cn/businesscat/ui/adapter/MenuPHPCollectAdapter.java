/*
 * Fills a RecyclerView of recipe entries in one of two modes, chosen by the type string given to
 * the constructor. "collect" shows a compact card with a select icon for edit mode. "php" shows
 * time, difficulty, viewer avatars and a view count. The list comes from setData and the edit flag
 * from setEditState, and neither triggers a refresh. All binding runs in the payload overload of
 * onBindViewHolder: an empty payload list does a full bind with image loads and click listeners,
 * while a first payload of "select" only redraws the select icon.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.MenuPHPBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.ui.activity.RecipeDetailsAct;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 课程与收藏列表
 */

public class MenuPHPCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by the reference passed to setData and null until then; getItemCount treats null and
     * empty the same, as zero rows.
     */
    private List<MenuPHPBean.DataBean.ListBean> mDatas;

    private Context mContext;
    private LayoutInflater mInflater;
    private String mType;
    /**
     * "1" means edit mode, in which the select icon is shown. Any other value, including null,
     * hides it.
     */
    private String editState;

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public MenuPHPCollectAdapter(Context context, String type) {
        mType = type;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<MenuPHPBean.DataBean.ListBean> datas) {
        mDatas = datas;
    }

    public void setEditState(String editState) {
        this.editState = editState;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.item_menu, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1, final List<Object> payloads) {
        // The super call ends in the two-argument onBindViewHolder, which is empty here, so all
        // binding is done below in this overload.
        super.onBindViewHolder(holder, position1, payloads);
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final int position = position1;


        if (position1 < mDatas.size()) {
            // Even positions show view46 and hide view11, and odd positions do the reverse; for
            // example, position 0 shows view46 and position 3 shows view11.
            if (position1 % 2 == 0) {
                itemHolder.view46.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemHolder.view46, View.VISIBLE);
                itemHolder.view11.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemHolder.view11, View.GONE);
            } else {
                itemHolder.view46.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemHolder.view46, View.GONE);
                itemHolder.view11.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemHolder.view11, View.VISIBLE);
            }
        }

        // A null entry keeps the divider setup above but leaves the rest of the row as the
        // recycled holder last had it.
        final MenuPHPBean.DataBean.ListBean data = mDatas.get(position1);
        if (data == null) {
            return;
        }

        // Sets the baseline visibility for each mode. The php branch of the full bind below may
        // hide the avatars or the view count again.
        if ("collect".equals(mType)) {
            itemHolder.pileLayoutStackHead.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemHolder.pileLayoutStackHead, View.GONE);
            itemHolder.tvLookNum.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemHolder.tvLookNum, View.GONE);
            itemHolder.tvCourseTime.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemHolder.tvCourseTime, View.GONE);
            itemHolder.tvCourseGrade.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemHolder.tvCourseGrade, View.GONE);
        } else if ("php".equals(mType)) {
            itemHolder.pileLayoutStackHead.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemHolder.pileLayoutStackHead, View.VISIBLE);
            itemHolder.tvLookNum.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemHolder.tvLookNum, View.VISIBLE);
            itemHolder.tvCourseTime.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemHolder.tvCourseTime, View.VISIBLE);
            itemHolder.tvCourseGrade.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemHolder.tvCourseGrade, View.VISIBLE);
        }



        // An empty payload list means a full bind. A non-empty one only refreshes the select icon
        // when its first payload is "select", and otherwise changes nothing beyond the steps
        // above.
        if (payloads.isEmpty()) {
            //加载图片
            try {
                GlideApp.with(mContext).load(data.getSource_url()).into(itemHolder.ivCollectionImgTop);
            } catch (Exception e) {
                // A failed image load is printed and the rest of the row still binds.
                e.printStackTrace();
            }

            //加载名称
            MyTextViewUtils.setCommonText(itemHolder.tvCourseTitle, data.getTitle(), "");


            if ("php".equals(mType)) {
                //显示时间
                MyTextViewUtils.setInvisibilityText(itemHolder.tvCourseTime, data.getHour());

                //难易度
                MyTextViewUtils.setInvisibilityText(itemHolder.tvCourseGrade, data.getDifficulty());


                //加载头像
                List<String> portraitAllWho = data.getLogo();
                // With no avatar URLs the pile is hidden. Otherwise it is emptied first, so a
                // rebind does not stack avatars left from an earlier bind.
                if (portraitAllWho == null || portraitAllWho.size() <= 0) {
                    itemHolder.pileLayoutStackHead.setVisibility(View.GONE);//隐藏
                    VdsAgent.onSetViewVisibility(itemHolder.pileLayoutStackHead, View.GONE);
                } else {
                    itemHolder.pileLayoutStackHead.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    for (int i = 0; i < portraitAllWho.size(); i++) {
                        String head = portraitAllWho.get(i);
                        // Inflated without attaching, so the addView below inserts each avatar
                        // once. Each URL gives one CircleImageView, so three URLs give three
                        // avatars.
                        CircleImageView circleImageView = (CircleImageView) inflater.inflate(R.layout.pilelayout_58, itemHolder.pileLayoutStackHead, false);
                        try {

                            Glide.with(mContext).load(head).into(circleImageView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        itemHolder.pileLayoutStackHead.addView(circleImageView);
                        itemHolder.pileLayoutStackHead.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.pileLayoutStackHead, View.VISIBLE);
                    }
                }

                //设置几人看过
                String rand_num = data.getRand_num();
                // A count of "0" makes the count INVISIBLE, so it keeps its space, and also hides
                // the avatars even if URLs were loaded. This is why it must run after the avatar
                // step.
                if ("0".equals(rand_num)) {
                    itemHolder.tvLookNum.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(itemHolder.tvLookNum, View.INVISIBLE);
                    itemHolder.pileLayoutStackHead.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemHolder.pileLayoutStackHead, View.GONE);
                } else {
                    itemHolder.tvLookNum.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemHolder.tvLookNum, View.VISIBLE);
                }
                // The text is set in every case; for example, "12" gives "12人看过".
                String tvLookNumText = rand_num + "人看过";
                itemHolder.tvLookNum.setText(tvLookNumText);

            }


            if ("collect".equals(mType)) {

                // Uses the same icon logic as the "select" payload branch, so a full bind and a
                // partial refresh end in the same state.
                if ("1".equals(editState)) {
                    itemHolder.ivCollectionSelect.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.ivCollectionSelect.setVisibility(View.GONE);
                }
                if (data.getSelect() == 1) {
                    //选中
                    itemHolder.ivCollectionSelect.setImageResource(R.drawable.collection_select_icon);

                } else {
                    itemHolder.ivCollectionSelect.setImageResource(R.drawable.collection_unselect_icon);
                }

                // Reports the bind-time position to the callback. This adapter never changes an
                // entry's select flag itself.
                itemHolder.ivCollectionSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }
                });
            }
            //打开菜谱详情
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // collect rows pass getResource_id and php rows pass getA_id as recipeId. Any
                    // other type starts the activity with no recipeId.
                    Intent intent = new Intent(mContext, RecipeDetailsAct.class);

                    if ("collect".equals(mType)) {
                        intent.putExtra("recipeId", data.getResource_id());
                    } else if ("php".equals(mType)) {
                        intent.putExtra("recipeId", data.getA_id());
                    }

                    mContext.startActivity(intent);
                }
            });
        } else if ("select".equals(payloads.get(0))) {

            if ("1".equals(editState)) {
                itemHolder.ivCollectionSelect.setVisibility(View.VISIBLE);
            } else {
                itemHolder.ivCollectionSelect.setVisibility(View.GONE);
            }
            if (data.getSelect() == 1) {
                //选中
                itemHolder.ivCollectionSelect.setImageResource(R.drawable.collection_select_icon);

            } else {
                itemHolder.ivCollectionSelect.setImageResource(R.drawable.collection_unselect_icon);
            }
        }

    }

    /**
     * Left empty; the payload overload above does all binding and reaches this method only through
     * its super call.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        if ((mDatas != null) && (mDatas.size() > 0)) {
            return mDatas.size();
        } else {
            return 0;
        }
    }


    /**
     * Returning the position makes each position its own view type, so RecyclerView reuses a
     * holder only for the same position. onCreateViewHolder ignores the type and inflates the same
     * layout for all.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public List<MenuPHPBean.DataBean.ListBean> getData() {
        return mDatas;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_collection_img_top)
        CustomRoundAngleImageView ivCollectionImgTop;//标题图片

        @BindView(R.id.tv_course_title)
        TextView tvCourseTitle;//标题名称

        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;//时间


        @BindView(R.id.tv_course_grade)
        TextView tvCourseGrade;//难易度

        @BindView(R.id.pileLayout_stack_head)
        PileLayout pileLayoutStackHead;//用户头像

        @BindView(R.id.tv_look_num)
        TextView tvLookNum;//几人看过

        @BindView(R.id.iv_collection_select)
        ImageView ivCollectionSelect;//是否选中

        @BindView(R.id.view46)
        View view46;//线

        @BindView(R.id.view11)
        View view11;//线

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
