/*
 * Lists order contacts, each with a thumbnail and an order-status title, and opens a one-to-one IM
 * chat with the contact when a row is tapped. Tapping reads the contact's accid and passes it to
 * performChat, which compares it with the current user's own IM account id stored in shared
 * preferences. If the user has no IM account yet, performChat starts a background registration and
 * asks them to retry rather than opening a session.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.OrderFormContactBean;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

public class OrderFormContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<OrderFormContactBean.OrderFormContactEntity> mDatas;

    public OrderFormContactAdapter(Context context, List<OrderFormContactBean.OrderFormContactEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_order_form_contact, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final OrderFormContactBean.OrderFormContactEntity orderFormContactEntity = mDatas.get(position);
        if (orderFormContactEntity != null) {
            String img = orderFormContactEntity.getImg();
            // The same placeholder drawable is shown while loading and when the load fails,
            // including a null img.
            int placeholder = new GlidePlaceholder().getPlaceholder();
            // dontAnimate drops the default cross-fade, so a recycled row switches straight to its
            // new image.
            RequestOptions requestOptions = new RequestOptions().dontAnimate().placeholder(placeholder).error(placeholder);
            try {
                Glide.with(mContext).load(img).apply(requestOptions).into(itemHolder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String order_status_desc = orderFormContactEntity.getOrder_status_desc();
            MyTextViewUtils.setCommonText(itemHolder.tvTitle, order_status_desc, "");
            // The listener is rebuilt on every bind and captures this position's entity, so
            // recycled rows chat with the right contact.
            itemHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Rapid repeat taps on the same view id are ignored, so only one session start
                    // is triggered.
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }

                    // 获取对方的accid
                    String accid = orderFormContactEntity.getAccid();
                    performChat(accid);

                }
            });
        }
    }

    /**
     * 执行聊天
     */
    private void performChat(String accid) {
        // The current user's IM account id, read from the "personal" preferences under "wyAccId".
        String currentUserName = SharedPrefTool.getString(mContext, "personal", "wyAccId");
        // Without a stored IM account, the LoginImService is started with taskType
        // "registerImAccount" and this tap ends with a failure toast. A later tap can succeed once
        // the service has stored an id.
        if (currentUserName == null || currentUserName.isEmpty()) {
            Intent intent = new Intent(mContext, LoginImService.class);
            Bundle bundle = new Bundle();
            bundle.putString("taskType", "registerImAccount");
            intent.putExtras(bundle);
            mContext.startService(intent);
            ToastUtil.show(mContext,"会话建立失败,请稍后重试");
            return;
        }

        // A contact with no accid cannot be messaged, so the same failure toast is shown.
        if (accid == null || accid.isEmpty()) {
            ToastUtil.show(mContext,"会话建立失败,请稍后重试");
            return;
        }

        // Equal ids mean the contact is the user; that case only logs an error and opens nothing.
        if (!currentUserName.equals(accid)) {
            SessionHelper.startMyP2PSession(mContext, accid, "C2C",false);
        } else {
            L.e("不能与自己聊天");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows; an empty list also gives 0 through size().
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private View container;
        private ImageView ivThumb;
        private TextView tvTitle;

        public ItemViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container_item_order_form_contact);
            ivThumb = view.findViewById(R.id.iv_thumb_item_order_form_contact);
            tvTitle = view.findViewById(R.id.tv_title_item_order_form_contact);
        }
    }
}
