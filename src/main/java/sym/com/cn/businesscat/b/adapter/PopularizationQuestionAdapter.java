/*
 * Lists brand-promotion question and answer pairs, one row each, from a list the caller passes in.
 * There is a single row type: each row inflates item_popularization_question and shows the entry's
 * problem and answer text through MyTextViewUtils. The list is held by reference, so changes the
 * caller makes to it appear once the caller notifies the adapter.
 */
package sym.com.cn.businesscat.b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PopularizationBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 品牌推广常见问题
 */
public class PopularizationQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PopularizationBean.PopularizationEntity.QuestionEntity> mDatas;
    private LayoutInflater mInflater;

    public PopularizationQuestionAdapter(Context context, List<PopularizationBean.PopularizationEntity.QuestionEntity> data) {
        this.mDatas = data;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_popularization_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever makes ItemViewHolder.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        PopularizationBean.PopularizationEntity.QuestionEntity bean = mDatas.get(i);
        // A null entry in the list is skipped rather than failing.
        if (bean != null) {
            MyTextViewUtils.setCommonText(holder.problem, bean.getProblem(), "");
            MyTextViewUtils.setCommonText(holder.answer, bean.getAnswer(), "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up the two text views once per row, so binding does no searching.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView problem, answer;

        public ItemViewHolder(View view) {
            super(view);
            problem = view.findViewById(R.id.tv_problem_item_popularization_question);
            answer = view.findViewById(R.id.tv_answer_item_popularization_question);
        }
    }
}
