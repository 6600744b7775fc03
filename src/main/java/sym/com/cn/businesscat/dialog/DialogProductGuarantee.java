/*
 * Product guarantee sheet that lists service entries in a height-capped RecyclerView. The
 * constructor binds the views first and then creates the list and adapter. The adapter holds that
 * same list, so setDataSource only appends to it and refreshes. The complete button reports to an
 * optional listener rather than closing the dialog itself.
 */
package sym.com.cn.businesscat.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.TaoBaoProductDetailBean;
import sym.com.cn.businesscat.customview.BaseProductDetailDialog;
import sym.com.cn.businesscat.customview.MaxHeightLinearManager;
import sym.com.cn.businesscat.ui.adapter.DialogGuaranteeAdapter;

/**
 * @Title: DialogProductGuarantee
 * @Package sym.com.cn.businesscat.dialog
 * @Description: 商品保障Dialog
 */

public class DialogProductGuarantee extends BaseProductDetailDialog implements View.OnClickListener {
    private Context mContext;
    private RecyclerView mRecyclerGuarantee;
    /**
     * Shared with mDialogGuaranteeAdapter. Entries added here show up after notifyDataSetChanged.
     */
    private List<TaoBaoProductDetailBean.DataBean.ServiceBean> mServiceBeanList;
    private TextView mTvGuaranteeComplete;
    private OnDialogListener onDialogListener;
    private View mViewContent;
    private DialogGuaranteeAdapter mDialogGuaranteeAdapter;

    public DialogProductGuarantee(Context context) {
        super(context);
        this.mContext = context;
        mViewContent = LayoutInflater.from(mContext).inflate(R.layout.dialog_guarantee_layout, null, false);
        // Must run before initView, because initView configures mRecyclerGuarantee, which is only
        // assigned here.
        findViewByIdDialog(mViewContent);
        setContentView(mViewContent);
        initView();
    }

    /**
     * Appends without clearing, so calling it twice with the same list shows every entry twice.
     * Entries whose title is null or empty are skipped, so a list of three items with one blank
     * title shows two rows.
     */
    public void setDataSource(List<TaoBaoProductDetailBean.DataBean.ServiceBean> parameterList) {
        for (TaoBaoProductDetailBean.DataBean.ServiceBean bean : parameterList) {//过滤掉没有内容的数据
            if (!TextUtils.isEmpty(bean.getTitle())) {
                mServiceBeanList.add(bean);
            }
        }
        mDialogGuaranteeAdapter.notifyDataSetChanged();
    }

    /**
     * Optional: with no listener set, tapping complete has no effect.
     */
    public void setOnDialogListener(OnDialogListener listener) {
        this.onDialogListener = listener;
    }

    private void initView() {
        mServiceBeanList = new ArrayList<>();
        // Integer division happens first. For a 1918-pixel-tall screen the limit is 1918 / 5 =
        // 383, times 3 = 1149 pixels, slightly under three fifths.
        mRecyclerGuarantee.setLayoutManager(
                new MaxHeightLinearManager(mContext, LinearLayout.VERTICAL, false,
                        mContext.getResources().getDisplayMetrics().heightPixels / 5 * 3));
        // The adapter receives the list instance itself, which is why setDataSource can fill it
        // afterwards.
        mDialogGuaranteeAdapter = new DialogGuaranteeAdapter(mContext, mServiceBeanList);
        mRecyclerGuarantee.setAdapter(mDialogGuaranteeAdapter);
    }

    private void findViewByIdDialog(View mViewContent) {
        mRecyclerGuarantee = mViewContent.findViewById(R.id.mRecyclerGuarantee);
        mTvGuaranteeComplete = mViewContent.findViewById(R.id.mTvGuaranteeComplete);
        mTvGuaranteeComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.mTvGuaranteeComplete:
                if (onDialogListener != null) {
                    // The dialog is not dismissed here, so closing is left to the listener.
                    onDialogListener.onGuaranteeComplete();
                }
                break;
        }
    }

    public interface OnDialogListener {
        void onGuaranteeComplete();
    }
}
