/*
 * Key/value sheet used both for product properties and for product information. setType picks the
 * title. setDataSour then converts a map into SpecKeyValueBean rows and installs a fresh adapter
 * and height-capped layout manager. Calls are chained, and setType must come first, because
 * setDataSour reads the stored type. Tapping complete closes the dialog.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.SpecKeyValueBean;
import sym.com.cn.businesscat.customview.BaseProductDetailDialog;
import sym.com.cn.businesscat.customview.MaxHeightLinearManager;
import sym.com.cn.businesscat.ui.adapter.DialogPropertyAndMessageAdapter;

public class DialogProductPropertyAndMessage extends BaseProductDetailDialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Defaults to 0, which equals PRODUCT_PROPERTY, so data set without calling setType shows as
     * properties under the layout's default title.
     */
    private int type;
    private TextView mTvTitle;
    private RecyclerView mRecyclerProperty;
    public static final int PRODUCT_PROPERTY = 0;
    public static final int PRODUCT_MESSAGE = 1;


    public DialogProductPropertyAndMessage(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_product_property_layout, null, false);
        setContentView(view);
        // Receives the inflated view directly, so it does not depend on setContentView having run
        // first.
        findViewById(view);
    }

    /**
     * Any value other than the two constants leaves the title unchanged. setDataSour then also
     * ignores the data.
     */
    public DialogProductPropertyAndMessage setType(int type) {
        this.type = type;
        switch (type) {
            case PRODUCT_PROPERTY:
                mTvTitle.setText("商品属性");
                break;
            case PRODUCT_MESSAGE:
                mTvTitle.setText("商品信息");
                break;
        }
        return this;
    }

    /**
     * Both known types take the same path. An unknown type returns without attaching an adapter,
     * so the list stays empty. Each call builds a new adapter, replacing the rows from any earlier
     * call.
     */
    public DialogProductPropertyAndMessage setDataSour(LinkedHashMap<String, Object> productDetailBeans) {
        DialogPropertyAndMessageAdapter adapter = new DialogPropertyAndMessageAdapter(mContext);
        switch (type) {
            case PRODUCT_PROPERTY:
                showAdapter(productDetailBeans, adapter);
                break;
            case PRODUCT_MESSAGE:
                showAdapter(productDetailBeans, adapter);
                break;
        }

        return this;
    }

    private void showAdapter(LinkedHashMap<String, Object> productDetailBeans, DialogPropertyAndMessageAdapter adapter) {
        List<SpecKeyValueBean> specList = new ArrayList<>();

        // LinkedHashMap iteration keeps insertion order, so the rows appear in the order the
        // caller filled the map. Each value is cast to String, so a non-String value throws
        // ClassCastException. A null value passes the cast.
        for (Map.Entry<String, Object> entry : productDetailBeans.entrySet()) {
            SpecKeyValueBean specBean = new SpecKeyValueBean(entry.getKey(), (String) entry.getValue());
            specList.add(specBean);
        }

        // The cap is the screen height divided by 5, then times 3, using integer arithmetic. 1920
        // pixels gives 1152.
        mRecyclerProperty.setLayoutManager(
                new MaxHeightLinearManager(mContext, LinearLayout.VERTICAL, false,
                        mContext.getResources().getDisplayMetrics().heightPixels / 5 * 3));
        adapter.setDataSource(specList);
        mRecyclerProperty.setAdapter(adapter);
    }

    private void findViewById(View view) {
        mTvTitle = view.findViewById(R.id.mTvTitle);
        mRecyclerProperty = view.findViewById(R.id.mRecyclerProperty);
        view.findViewById(R.id.mTvComplete).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only the complete button registers this listener, so any click here closes the dialog.
        dismiss();
    }
}
