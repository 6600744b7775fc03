/*
 * Shows diary stages as a row of labels. Each label's name comes from a fixed seven-name table
 * indexed by position, and its count badge comes from the data list. A stage whose count is not
 * "0" is clickable and reports its name and position to the registered callback. typelabel, a
 * 1-based stage number, marks earlier stages as finished and the matching stage as selected. All
 * binding happens in the payload overload of onBindViewHolder; the two-argument overload is empty.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeDiaryInfoBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 首页日志弹出标签适配器
 */
public class HomeFragDiaryPopLableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HomeDiaryInfoBean.DataBean.LabelInfoBean> mDatas;
    private LayoutInflater mInflater;

    /**
     * Optional; clicks are ignored while it is null.
     */
    private OnItemClickCallBack mOnItemClickCallBack;
    /**
     * Names are looked up by row position, so the data list must hold at most seven entries or the
     * lookup runs past the end.
     */
    private String[] lableString = {"探店", "签约", "选址", "注册", "装修", "培训", "运营"};

    public HomeFragDiaryPopLableAdapter(Context context, List<HomeDiaryInfoBean.DataBean.LabelInfoBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);

    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, String lableName, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_pop_lable, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final HomeDiaryInfoBean.DataBean.LabelInfoBean labelInfoBean = mDatas.get(position);
        if (labelInfoBean != null) {
            // A final copy of the position for the click listener, which reports the bind-time
            // position.
            final int mPosition = position;

            // Only the seventh row, the last stage, turns its line on.
            if (position == 6) {
                itemViewHolder.line.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.line, View.VISIBLE);
            }

            itemViewHolder.lable.setText(lableString[position]);

            final String diary_num = labelInfoBean.getNum();
            // Any count other than exactly "0", including null, gets the badge and a click
            // handler.
            if (!"0".equals(diary_num)) {
                itemViewHolder.diary_num.setBackgroundResource(R.drawable.hoem_diary_pop_num_bg);
                //日志数量
                MyTextViewUtils.setCommonText(itemViewHolder.diary_num, diary_num, "");
                itemViewHolder.item_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, lableString[mPosition], mPosition);
                        }
                    }
                });
            } else {
                itemViewHolder.diary_num.setBackgroundResource(0);
                itemViewHolder.diary_num.setText("");
                itemViewHolder.item_pop.setOnClickListener(null);
                // Passing null to setOnClickListener can still leave the view clickable, so
                // clickability is switched off explicitly.
                itemViewHolder.item_pop.setClickable(false);
            }
            String typelabel = labelInfoBean.getTypelabel();
            if (typelabel != null && !typelabel.isEmpty()) {
                try {
                    // typelabel counts from 1. For example, "3" gives index 2, so rows 0 and 1
                    // show finished, row 2 shows selected, and the rest show neither.
                    int index = Integer.parseInt(typelabel) - 1;
                    itemViewHolder.lable_finish.setVisibility(position < index ? View.VISIBLE : View.GONE);
                    itemViewHolder.lable_select.setVisibility(position == index ? View.VISIBLE : View.GONE);
                } catch (NumberFormatException e) {

                    e.printStackTrace();
                }

            }

        }

    }

    /**
     * Left empty because the payload overload above does the binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Holds one stage's views: its line, its selected and finished markers, its name, its count
     * badge and its tap area.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View line;
        private ImageView lable_select;
        private ImageView lable_finish;
        private TextView lable;
        private TextView diary_num;
        private RelativeLayout item_pop;

        public ItemViewHolder(View itemView) {
            super(itemView);

            line = itemView.findViewById(R.id.view_home_diary_pop_line3);
            lable_select = itemView.findViewById(R.id.iv_home_pop_lable_select);
            lable_finish = itemView.findViewById(R.id.iv_home_pop_lable_finish);
            lable = itemView.findViewById(R.id.tv_home_pop_lable);
            diary_num = itemView.findViewById(R.id.tv_home_pop_diary_num);
            item_pop = itemView.findViewById(R.id.rl_home_pop_lable);


        }
    }
}
