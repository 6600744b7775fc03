/*
 * Binds member privilege entries to rows showing an image, a name and a description. Tapping a row
 * builds an H5 address from the entry's pid and opens PrivilegeDetailsAct with it.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.MemberPrivilegeBean;
import sym.com.cn.businesscat.ui.activity.PrivilegeDetailsAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class MemberPrivilegeAdapter extends RecyclerView.Adapter<MemberPrivilegeAdapter.ItemViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MemberPrivilegeBean.DataBean.ArrBean.PrivilegeEntity> mDatas;

    public MemberPrivilegeAdapter(Context mContext, List<MemberPrivilegeBean.DataBean.ArrBean.PrivilegeEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_rv_member_privilege_frag, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MemberPrivilegeBean.DataBean.ArrBean.PrivilegeEntity privilegeBean = mDatas.get(position);
        // A null entry skips binding, so the holder keeps what it showed before, including its old
        // click listener.
        if (privilegeBean != null) {
            // 获取图片
            String img = privilegeBean.getImg();
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1);
            // Unlike the task adapter, the Glide call here is not wrapped in try/catch, so an
            // exception from it propagates out of onBindViewHolder.
            Glide.with(mContext).load(img).apply(options).into(holder.ivThumb);
            // 获取主标题
            String title = privilegeBean.getName();
            MyTextViewUtils.setCommonText(holder.tvTitle, title, "");
            // 获取副标题
            String description = privilegeBean.getDes();
            MyTextViewUtils.setCommonText(holder.tvDescription, description, "");
            // 获取会员权益id
            final String privilegeId = privilegeBean.getPid();
            // The listener is replaced on every bind and captures only this row's pid.
            holder.rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Every row container has the same view id, so the fast double-click check
                    // applies across all rows at once.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (privilegeId != null && !privilegeId.isEmpty()) {
                            // The address is AppApi.MEMBER_PRIVILEGE_H5 followed by the pid and
                            // then "#/".
                            String linkUrl = AppApi.MEMBER_PRIVILEGE_H5 + privilegeId + "#/";// 拼接h5 url
                            Intent intent = new Intent(mContext, PrivilegeDetailsAct.class);
                            intent.putExtra("h5_url", linkUrl);
                            mContext.startActivity(intent);
                        } else {
                            // A null or empty pid shows a toast instead of opening the detail
                            // screen.
                            ToastUtil.show(mContext, "会员权益数据异常");
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Has no header or footer, so each adapter position is the list index itself.
        return mDatas != null ? mDatas.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlContainer;
        private ImageView ivThumb;
        private TextView tvTitle;
        private TextView tvDescription;
        private View underLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            //找到item的控件
            rlContainer = itemView.findViewById(R.id.rl_container_item_member_privilege_frag);
            ivThumb = itemView.findViewById(R.id.iv_item_member_privilege_frag);
            tvTitle = itemView.findViewById(R.id.tv_title_item_member_privilege_frag);
            tvDescription = itemView.findViewById(R.id.tv_description_item_member_privilege_frag);
            underLine = itemView.findViewById(R.id.divider_item_member_privilege_frag);
        }
    }
}
