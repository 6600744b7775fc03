/*
 * An information dialog whose content depends on type: 1 shows the tax-number explanation section
 * with its title, and 2 shows the shipping explanation. Any other value leaves the layout's title
 * and both sections as they were inflated. Both the back icon and the confirm text dismiss the
 * dialog. show() turns the window into a full-width panel at the bottom of the screen, four sixths
 * of the screen height tall, with a bottom animation.
 */
package sym.com.cn.businesscat.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Objects;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseDialog;

public class DialogWhatTaxNumber extends BaseDialog {

    public DialogWhatTaxNumber(Context context, int type) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.invoice_number_description, null, false);
        setContentView(view);
        TextView mTvDialogTitle = view.findViewById(R.id.mTvDialogTitle);
        LinearLayout mLlInvoice = view.findViewById(R.id.mLlInvoice);
        LinearLayout mLlDescription = view.findViewById(R.id.mLlDescription);
        if (1 == type) {
            mTvDialogTitle.setText("发票税号说明");
            mLlInvoice.setVisibility(View.VISIBLE);
            // The visibility change is also reported to the VdsAgent tracking hook.
            VdsAgent.onSetViewVisibility(mLlInvoice, View.VISIBLE);
        } else if (2 == type) {
            mTvDialogTitle.setText("发货说明");
            mLlDescription.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLlDescription, View.VISIBLE);
        }
        view.findViewById(R.id.mImgViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        view.findViewById(R.id.mTvIKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // requireNonNull throws a NullPointerException if the dialog has no window.
        Window window = Objects.requireNonNull(getWindow());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (null != layoutParams) {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Integer division comes first, so a screen height of 1800 gives 1800 / 6 = 300, then
            // 300 * 4 = 1200.
            layoutParams.height = getScreenHeight() / 6 * 4;
            window.setAttributes(layoutParams);
            // Removing the decor view's padding lets the content reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.style_bottom_anim);
        }
    }
}
