/*
 * Shows a centred confirmation dialog before products are removed from the shopping cart. The
 * constructor inflates the layout and wires both buttons. The caller should call setContent so the
 * prompt carries the item count. Cancel only closes the dialog. Delete only notifies the caller's
 * listener and leaves the dialog open.
 */
package sym.com.cn.businesscat.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.MessageFormat;
import java.util.Objects;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseDialog;

/**
 * @Title: DialogDeleteProductInfo
 * @Package sym.com.cn.businesscat.dialog
 */

public class DialogDeleteProductInfo extends BaseDialog implements View.OnClickListener {
    /**
     * Receives the delete confirmation. It is called without a null check, so the constructor
     * needs a non-null listener.
     */
    private OnClickDeleteProductListener onClickDeleteProductListener;
    private TextView mTvContent;

    public DialogDeleteProductInfo(Context context, OnClickDeleteProductListener onClickDeleteProductListener) {
        super(context);
        this.onClickDeleteProductListener = onClickDeleteProductListener;
        // The layout is inflated with a null parent, so the root's own layout params are dropped
        // and show() sets the window size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_product_layout, null, false);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        view.findViewById(R.id.mTvCancel).setOnClickListener(this);
        view.findViewById(R.id.mTvDeleteProduct).setOnClickListener(this);
        mTvContent = view.findViewById(R.id.mTvTabContent);
        // Only the two buttons can close or act on the dialog, because touching outside does not
        // cancel it.
        setCanceledOnTouchOutside(false);
    }

    public void setContent(int count) {
        // MessageFormat formats the integer with the locale's grouping, so a count of 3 reads as
        // 3, but 1200 appears as 1,200 in most locales.
        mTvContent.setText(MessageFormat.format("确认删除购物车中{0}件产品吗", count));
    }

    @Override
    public void onClick(View view) {
        // The click is passed to VdsAgent before the buttons are dispatched by view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.mTvCancel:        //取消
                dismiss();
                break;
            case R.id.mTvDeleteProduct: //删除商品
                // The dialog is not dismissed here, so the listener must close it if it should
                // disappear.
                onClickDeleteProductListener.dialogDelete();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(), so the centred, full-width,
        // content-height size overrides the default dialog sizing. Clearing the decor view padding
        // lets the content reach both screen edges.
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        if (params != null) {
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            Window window = getWindow();
            window.setAttributes(params);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    public interface OnClickDeleteProductListener {
        void dialogDelete();
    }
}
