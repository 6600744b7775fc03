/*
 * Shows recommended teachers as cards, each with a top background picked by position, a portrait,
 * a name, a title and a bottom panel with its own shaped background. ButterKnife binds the
 * holder's views when a row is created. onBindViewHolder then fills them from the ContentBean at
 * that position. A tap opens PersonalHomepageActivity with the teacher's user id as a string
 * extra.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.TeacherRecommendationBean;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;

/**
 * 首页老师推荐适配器
 */
public class HomeTeacherRecomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<TeacherRecommendationBean.DataBean.ContentBean> mDatas;

    public HomeTeacherRecomAdapter(Context context, List<TeacherRecommendationBean.DataBean.ContentBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_teacher_recom, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A null entry returns before any view is set, so the row keeps what it showed from its
        // last binding.
        final TeacherRecommendationBean.DataBean.ContentBean bean = mDatas.get(position);
        if (bean == null) return;

        //底部背景
        ShapeUtils.setShapeBackground(itemHolder.llBottomBgTeacherRecom,
                "#F6F7F9", 1, "#F6F7F9",
                new float[]{
                        0, 0,
                        0, 0,
                        12, 12,
                        12, 12});

        //老师名
        MyTextViewUtils.setCommonText(itemHolder.tvTeacherNameTeacherRecom, bean.getName(), "");

        //老师标题
        MyTextViewUtils.setCommonText(itemHolder.tvTeacherTitileTeacherRecom, bean.getTitle(), "");

        // The portrait load sets no placeholder or transform. Any exception from it is printed and
        // binding goes on.
        try {
            //Glide 加载图片简单用法
            GlideApp.with(mContext)
                    .load(bean.getAvatar())
                    .into(itemHolder.ivPortraitTeacherRecom);

        } catch (Exception e) {
            e.printStackTrace();
        }
        //顶部背景
        float[] radios = new float[]{12, 12, 12, 12, 0, 0, 0, 0};
        // position % 10 gives one of ten values that repeat along the list; position 13 gets the
        // same value as position 3. The radius array here has its first four values at 12, the
        // reverse of the bottom panel's array.
        new GlidePlaceholder().setRandomBg(itemHolder.ivTopBgTeacherRecom, radios, position % 10);

        //条目点击事件
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                // String.valueOf turns whatever getUser_id returns into text for the "uid" extra.
                intent.putExtra("uid", String.valueOf(bean.getUser_id()));
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Fields are left non-private because the _ViewBinding class assigns them directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        //顶部背景
        @BindView(R.id.iv_top_bg_teacher_recom)
        ImageView ivTopBgTeacherRecom;
        //老师肖像
        @BindView(R.id.iv_portrait_teacher_recom)
        ImageView ivPortraitTeacherRecom;
        //老师昵称
        @BindView(R.id.tv_teacher_name_teacher_recom)
        TextView tvTeacherNameTeacherRecom;
        //老师标题
        @BindView(R.id.tv_teacher_titile_teacher_recom)
        TextView tvTeacherTitileTeacherRecom;

        //底部背景
        @BindView(R.id.ll_bottom_bg_teacher_recom)
        LinearLayout llBottomBgTeacherRecom;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the five annotated fields from itemView; it must run before any of them is
            // used.
            ButterKnife.bind(this, itemView);

        }
    }


}
