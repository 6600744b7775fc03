/*
 * Product parameter sheet showing ParamsBean entries in a RecyclerView whose height limit is three
 * fifths of the screen. The constructor binds the views, sets the content and then builds the list
 * and adapter. The adapter shares the list, so setDataSource fills it and refreshes. The complete
 * button notifies an optional listener and does not dismiss the dialog.
 */
package sym.com.cn.businesscat.dialog;

import android.content.Context;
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
import sym.com.cn.businesscat.ui.adapter.DialogParameterAdapter;

/**
 * @Title: DialogProductParameter
 * @Package sym.com.cn.businesscat.dialog
 * @Description: 商品参数Dialog
 */

public class DialogProductParameter extends BaseProductDetailDialog implements View.OnClickListener {
    private Context mContext;
    private RecyclerView mRecyclerParameter;
    private DialogParameterAdapter mDialogParameterAdapter;
    /**
     * The same instance is handed to mDialogParameterAdapter, so additions here become visible
     * after a refresh.
     */
    private List<TaoBaoProductDetailBean.DataBean.ParamsBean> mParameterGuaranteeBeanList;
    private OnDialogListener onDialogListener;

    public DialogProductParameter(Context context) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_parameter_layout, null, false);
        // Has to precede initView, which uses mRecyclerParameter assigned here.
        findViewByIdDialog(view);
        setContentView(view);
        initView();
    }

    /**
     * Optional: without a listener, tapping complete does nothing.
     */
    public void setOnDialogListener(OnDialogListener listener) {
        this.onDialogListener = listener;
    }

    public void setDataSource(List<TaoBaoProductDetailBean.DataBean.ParamsBean> parameterList) {
        // Appends every entry with no filtering or clearing, so repeated calls accumulate rows. An
        // empty list leaves the display unchanged.
        mParameterGuaranteeBeanList.addAll(parameterList);
        mDialogParameterAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // With heightPixels of 2340 the cap is 2340 / 5 = 468, times 3 = 1404 pixels. The division
        // truncates before multiplying.
        mRecyclerParameter.setLayoutManager(new MaxHeightLinearManager(
                mContext, LinearLayout.VERTICAL, false,
                mContext.getResources().getDisplayMetrics().heightPixels / 5 * 3));
        mParameterGuaranteeBeanList = new ArrayList<>();
        mDialogParameterAdapter = new DialogParameterAdapter(mContext, mParameterGuaranteeBeanList);
        mRecyclerParameter.setAdapter(mDialogParameterAdapter);
    }

    private void findViewByIdDialog(View view) {
        mRecyclerParameter = view.findViewById(R.id.mRecyclerParameter);
        TextView mTvComplete = view.findViewById(R.id.mTvComplete);
        mTvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.mTvComplete:
                if (onDialogListener != null) {
                    // Dismissal is left to the listener.
                    onDialogListener.onParameterComplete();
                }
                break;
        }
    }

    public interface OnDialogListener {
        void onParameterComplete();
    }
}
