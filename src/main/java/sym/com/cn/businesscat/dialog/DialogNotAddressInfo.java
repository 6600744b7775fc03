/*
 * Shows a centred prompt when the user has no delivery address yet. It offers to cancel or go and
 * add one. The constructor inflates the layout, wires both buttons and disables dismissal by
 * touching outside. Cancel closes the dialog. The add button only forwards to the listener and
 * leaves the dialog open.
 */
package sym.com.cn.businesscat.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Objects;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseDialog;

/**
 * @Title: DialogNotAddressInfo
 * @Package sym.com.cn.businesscat.dialog
 * @Description: 还没有收货地址，显示去添加收货地址
 */

public class DialogNotAddressInfo extends BaseDialog implements View.OnClickListener {
    /**
     * May be null. In that case the add button does nothing.
     */
    private OnClickGotoAddAddressListener onClickGotoAddAddressListener;

    public DialogNotAddressInfo(Context context, OnClickGotoAddAddressListener onClickGotoAddAddressListener) {
        super(context);
        this.onClickGotoAddAddressListener = onClickGotoAddAddressListener;
        // Inflated with a null parent, so the size set in show() decides the window dimensions.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_address_info_layout, null, false);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        view.findViewById(R.id.mTvCancel).setOnClickListener(this);
        view.findViewById(R.id.mTvGotoAdd).setOnClickListener(this);
        // The user must choose one of the two buttons, because outside touches do not close the
        // dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // The click is handed to VdsAgent before the switch on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvGotoAdd:
                if (onClickGotoAddAddressListener != null) {
                    // The dialog is not dismissed here, so the listener decides whether to close
                    // it when it navigates away.
                    onClickGotoAddAddressListener.gotoAddAddress();
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();

        // Applied after super.show(): the dialog is centred, full width and as tall as its
        // content, and the decor padding is cleared so it spans edge to edge.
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

    public interface OnClickGotoAddAddressListener {
        void gotoAddAddress();
    }
}
