/*
 * Shows a list of material items in a RecyclerView, each row with a cover image, title, duration,
 * an edit label and a selection icon. The caller passes the list to setData and can set an edit
 * state string and a click callback; the adapter reads these when it binds a row. All binding
 * happens in the payload overload of onBindViewHolder. An empty payload list redraws the whole row
 * and sets three click listeners that all report the bound position. A "select" or "edit_title"
 * payload refreshes only the selection icon or only the title.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.MaterialManagementInfoBean;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class MaterialManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<MaterialManagementInfoBean.DataBean> mDatas;
    private Context mContext;
    /**
     * Only the value "1" shows the selection icon; any other value, including null, hides it.
     */
    private String editState;
    private OnItemClickCallBack mOnItemClickCallBack;
    /**
     * Set once in the constructor; only "MaterialManagement" makes the edit label visible.
     */
    private String mEnterType;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public MaterialManagementAdapter(Context context, String enterType) {
        mContext = context;
        mEnterType = enterType;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<MaterialManagementInfoBean.DataBean> datas) {
        // Keeps the caller's list reference and makes no notify call, so rows on screen change
        // only after the caller triggers one.
        mDatas = datas;
    }

    public void setEditState(String editState) {
        // Rows already on screen pick up the new state only when they are bound again, for example
        // by a "select" payload notification.
        this.editState = editState;
    }

    public List<MaterialManagementInfoBean.DataBean> getData() {
        return mDatas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_material, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Left empty because the payload overload below handles every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The base implementation forwards to the empty two-argument overload, so this call does
        // not change the row.
        super.onBindViewHolder(holder, position, payloads);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // A null entry skips all binding, so a recycled row keeps whatever it showed before.
        MaterialManagementInfoBean.DataBean materialManagementInfoBean = mDatas.get(position);
        if (materialManagementInfoBean != null) {
            // No payload: bind the whole item
            if (payloads.isEmpty()) {
                String img;
                img = materialManagementInfoBean.getVideo_img();
                try {
                    // Exceptions thrown while starting the image load are caught and printed, so
                    // the text binding below still runs.
                    GlideApp.with(mContext).load(img).into(itemViewHolder.ivMaterialImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyTextViewUtils.setCommonText(itemViewHolder.tvMaterialTitle, materialManagementInfoBean.getTitle(), "");
                MyTextViewUtils.setCommonText(itemViewHolder.tvMaterialTime, materialManagementInfoBean.getDuration(), "");
                if ("MaterialManagement".equals(mEnterType)) {
                    itemViewHolder.tvMaterialEditTitle.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.tvMaterialEditTitle, View.VISIBLE);
                } else {
                    itemViewHolder.tvMaterialEditTitle.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.tvMaterialEditTitle, View.GONE);
                }
                itemViewHolder.tvMaterialEditTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mOnItemClickCallBack != null) {
                            // All three listeners report the clicked view and the position from
                            // this bind, so the callback can tell which part was tapped from the
                            // view.
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }
                });

                // Same rule as in the "select" branch below, so a partial update gives the same
                // result as a full bind.
                if ("1".equals(editState)) {
                    itemViewHolder.ivMaterialSelect.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.ivMaterialSelect.setVisibility(View.GONE);
                }

                // A select value of 1 means selected; any other value shows the unselected icon.
                if (materialManagementInfoBean.getSelect() == 1) {
                    itemViewHolder.ivMaterialSelect.setImageResource(R.drawable.collection_select_icon);
                } else {
                    itemViewHolder.ivMaterialSelect.setImageResource(R.drawable.collection_unselect_icon);
                }

                itemViewHolder.ivMaterialSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }
                });
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }
                });
            } else {
                // Partial update selected by the first payload
                if ("select".equals(payloads.get(0))) {
                    if ("1".equals(editState)) {
                        itemViewHolder.ivMaterialSelect.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.ivMaterialSelect.setVisibility(View.GONE);
                    }

                    if (materialManagementInfoBean.getSelect() == 1) {
                        itemViewHolder.ivMaterialSelect.setImageResource(R.drawable.collection_select_icon);
                    } else {
                        itemViewHolder.ivMaterialSelect.setImageResource(R.drawable.collection_unselect_icon);
                    }
                } else if ("edit_title".equals(payloads.get(0))) {
                    MyTextViewUtils.setCommonText(itemViewHolder.tvMaterialTitle, materialManagementInfoBean.getTitle(), "");
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses a holder for a
        // different position; onCreateViewHolder ignores the type and inflates the same layout
        // every time.
        return position;
    }

    @Override
    public int getItemCount() {
        // Returns zero when no list has been set or the list is empty.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivMaterialImage)
        CustomRoundAngleImageView ivMaterialImage;
        @BindView(R.id.tvMaterialTitle)
        TextView tvMaterialTitle;
        @BindView(R.id.tvMaterialTime)
        TextView tvMaterialTime;
        @BindView(R.id.tvMaterialEditTitle)
        TextView tvMaterialEditTitle;
        @BindView(R.id.ivMaterialSelect)
        ImageView ivMaterialSelect;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView by their ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped view and the position captured when the row was last fully bound.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
