/*
 * Shows a list of strings as tag labels, using one of seven layouts chosen once by the type passed
 * to the constructor. The same mType picks both the layout inflated in onCreateViewHolder and the
 * ids that MyViewHolder looks up, so each case in the two switches must stay paired. Binding
 * writes the text, or a fallback string when it is empty, and in the home-list style gives the
 * first two tags their own backgrounds. Taps on a tag's container pass a double-click filter keyed
 * by view id and then reach OnItemClickCallBack with the bound position.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;

public class FlowlabelRvAdapter extends RecyclerView.Adapter<FlowlabelRvAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> mDatas;
    private OnItemClickCallBack mOnItemClickCallBack;
    private LayoutInflater mLayoutInflater;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Style values for mType. onCreateViewHolder ignores its viewType argument, so one adapter
     * instance shows only one style.
     */
    public static final int TYPE_HOME_FRAGMENT = 1;
    public static final int TYPE_BRAND_DETAILS = 2;
    public static final int TYPE_COMPANION_FEEL = 3;
    public static final int TYPE_ARTICLE_FEEL = 4;

    public static final int TYPE_COMMODITY_TAG = 5;
    public static final int TYPE_HOME_LIST = 6;
    public static final int TYPE_COMMODITY_EVALUATE_TAG = 7;

    /**
     * Fixed at construction and read by both onCreateViewHolder and the MyViewHolder constructor.
     */
    private int mType;

    public FlowlabelRvAdapter(Context context, List<String> datas, int type) {
        mContext = context;
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(context);
        mType = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (mType) {
            case TYPE_HOME_FRAGMENT:
                view = mLayoutInflater.inflate(R.layout.item_rv_flowlabel_home_fragment, parent, false);
                MyViewHolder myViewHolder = new MyViewHolder(view);
                return myViewHolder;
            case TYPE_BRAND_DETAILS:
                view = mLayoutInflater.inflate(R.layout.item_rv_flowlabel_brand_details, parent, false);
                MyViewHolder detailsViewHolder = new MyViewHolder(view);
                return detailsViewHolder;
            case TYPE_COMPANION_FEEL:
                view = mLayoutInflater.inflate(R.layout.item_rv_flowlabel_companion_evaluate_notification, parent, false);
                MyViewHolder evaluateViewHolder = new MyViewHolder(view);
                return evaluateViewHolder;
            case TYPE_ARTICLE_FEEL:
                view = mLayoutInflater.inflate(R.layout.item_rv_flowlabel_article_label, parent, false);
                MyViewHolder articleFlowLabelViewHolder = new MyViewHolder(view);
                return articleFlowLabelViewHolder;

            case TYPE_COMMODITY_TAG:
                view = mLayoutInflater.inflate(R.layout.item_rv_flowlabel_commodity_tag, parent, false);
                MyViewHolder commodityFlowLabelViewHolder = new MyViewHolder(view);
                return commodityFlowLabelViewHolder;

            case TYPE_HOME_LIST:
                view = mLayoutInflater.inflate(R.layout.item_rv_flowlabel_home_list_tag, parent, false);
                MyViewHolder homeListFlowLabelViewHolder = new MyViewHolder(view);
                return homeListFlowLabelViewHolder;
            case TYPE_COMMODITY_EVALUATE_TAG:
                view = mLayoutInflater.inflate(R.layout.item_rv_flowlabel_course_evaluate_tag, parent, false);
                MyViewHolder courseEvaluateFlowLabelViewHolder = new MyViewHolder(view);
                return courseEvaluateFlowLabelViewHolder;

        }
        return null;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null or empty string shows the brand-details empty text instead. In that case the
        // home-list background branch is skipped, so a recycled holder keeps whatever background
        // it had.
        String s = mDatas.get(position);
        if (s != null && !s.isEmpty()) {
            holder.tv.setText(s);
            // 为了适配绘制背景予以不同的背景色
            if (mType == TYPE_HOME_LIST) {
                if (position == 0) {
                    ShapeUtils.setShapeBackground(holder.tv, "#00FFFFFF", 1, "#FFEBE2", 6);
                } else {
                    if (1 == position) {
                        ShapeUtils.setShapeBackground(holder.tv, "#00FFFFFF", 1, "#ECF7FF", 6);
                    } else {
                        holder.tv.setBackground(holder.tvBackground);
                    }
                }
            }
        } else {
            holder.tv.setText(mContext.getResources().getString(R.string.brand_details_empty_text));
        }
        // Replaced on each bind; it reports the clicked container view together with the position
        // from this bind.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clicks that ButtonUtils.isFastDoubleClick flags for this view id are dropped
                // before they reach the callback.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (null != mOnItemClickCallBack) {
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != mDatas ? mDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private View llContainer;
        private TextView tv;
        private Drawable tvBackground;

        MyViewHolder(View itemView) {
            super(itemView);
            switch (mType) {
                case TYPE_HOME_FRAGMENT:
                    llContainer = itemView.findViewById(R.id.ll_container_item_flowlabel_home_fragment);
                    tv = itemView.findViewById(R.id.tv_item_flowlabel_home_fragment);
                    break;
                case TYPE_BRAND_DETAILS:
                    llContainer = itemView.findViewById(R.id.ll_container_item_flowlabel_brand_details);
                    tv = itemView.findViewById(R.id.tv_item_flowlabel_brand_details);
                    break;
                case TYPE_COMPANION_FEEL:
                    llContainer = itemView.findViewById(R.id.container_item_flowlabel_companion_evaluate_notification);
                    tv = itemView.findViewById(R.id.tv_item_flowlabel_companion_evaluate_notification);
                    break;
                case TYPE_ARTICLE_FEEL:
                    llContainer = itemView.findViewById(R.id.container_item_flowlabel_article_label);
                    tv = itemView.findViewById(R.id.tv_item_flowlabel_article_label);
                    break;
                case TYPE_COMMODITY_TAG:
                    llContainer = itemView.findViewById(R.id.container_flow_label_commodity_tag);
                    tv = itemView.findViewById(R.id.tv_tag_flow_label_commodity_tag);
                    break;
                case TYPE_HOME_LIST:
                    llContainer = itemView.findViewById(R.id.container_flow_label_home_list_tag);
                    tv = itemView.findViewById(R.id.tv_tag_flow_label_home_list_tag);
                    // The layout's own background is saved before any bind changes it, so
                    // onBindViewHolder can put it back for positions after 1.
                    tvBackground = tv.getBackground();
                    break;
                case TYPE_COMMODITY_EVALUATE_TAG:
                    llContainer = itemView.findViewById(R.id.containerCourseEvaluateTag);
                    // The container's shape is set once when the holder is created rather than on
                    // each bind, since its arguments are the same for every tag of this style.
                    ShapeUtils.setShapeBackground(llContainer, "#F2F2F2", 12);
                    tv = itemView.findViewById(R.id.tvTagCourseEvaluate);
                    break;
            }
        }
    }

    public interface OnItemClickCallBack {
        public void onItemClick(View view, int position);
    }
}
