/*
 * Centred dialog asking the user to pay before the order is cancelled. The constructor inflates
 * the layout and wires the cancel and pay buttons. The caller should then call setCancelOrderTime
 * to fill in the remaining time. Both buttons only notify the required listener, which decides
 * whether the dialog closes.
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

import java.util.List;
import java.util.Objects;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseDialog;
import sym.com.cn.businesscat.utils.DataTool;

/**
 * @Title: DialogQuitPay
 * @Package sym.com.cn.businesscat.dialog
 */

public class DialogQuitPay extends BaseDialog implements View.OnClickListener {
    /**
     * Called without null checks, so a null listener makes either button throw.
     */
    private OnPayHandlerListener onPayHandlerListener;
    /**
     * Kept so setCancelOrderTime can find the message view after construction.
     */
    private View mContentView;

    public DialogQuitPay(Context context, OnPayHandlerListener onPayHandlerListener) {
        super(context);
        this.onPayHandlerListener = onPayHandlerListener;
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_quit_pay, null, false);
        setContentView(mContentView);
        initView(mContentView);
    }

    private void initView(View view) {
        view.findViewById(R.id.mTvCancel).setOnClickListener(this);
        view.findViewById(R.id.mTvGotoPay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.mTvCancel:
                // Cancelling calls quit() and leaves dismissal to the listener.
                onPayHandlerListener.quit();
                break;
            case R.id.mTvGotoPay:
                onPayHandlerListener.goPay();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(): centred, full width, content height and no decor padding.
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

    /**
     * The list returned by DataTool.getDayHourMinuteSecond must have at least four elements.
     * Elements 1 and 2 are shown as hours:minutes, and element 0 is not read. The whole message is
     * rebuilt on each call.
     */
    public void setCancelOrderTime(int cancelOrderTime) {
        TextView mTvTabContent = mContentView.findViewById(R.id.mTvTabContent);
        List<String> times = DataTool.getDayHourMinuteSecond(cancelOrderTime);
        String hours = times.get(1);
        String minutes = times.get(2);
        String seconds = times.get(3);
        String content = "您的订单在" + hours + ":" + minutes + "分内未支付\n将被取消，请尽快完成支付";
        mTvTabContent.setText(content);
    }

    public interface OnPayHandlerListener {
        void quit();

        void goPay();
    }
}
