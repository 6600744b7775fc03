// Stand-in for Android-PickerView: shows the picker's columns in a plain dialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout contentView;
    private final LinearLayout wheels;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        contentView = new LinearLayout(options.context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, contentView, false);
            contentView.addView(custom);
            if (options.customListener != null) options.customListener.customLayout(custom);
        }
        wheels = new LinearLayout(options.context);
        wheels.setGravity(android.view.Gravity.CENTER);
        contentView.addView(wheels);
    }

    protected NumberPicker addWheel() {
        NumberPicker p = new NumberPicker(options.context);
        p.setWrapSelectorWheel(options.cyclic);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    public void show() {
        if (dialog == null) {
            // A system AlertDialog with NumberPicker columns stands in for the library's own
            // WheelView layout and title bar.
            AlertDialog.Builder b = new AlertDialog.Builder(options.context).setView(contentView);
            if (options.titleText != null) b.setTitle(options.titleText);
            if (options.layoutRes == 0) {
                b.setNegativeButton(options.cancelText != null ? options.cancelText : options.context.getString(android.R.string.cancel), null);
                b.setPositiveButton(options.submitText != null ? options.submitText : options.context.getString(android.R.string.ok),
                        (d, which) -> returnData());
            }
            dialog = b.create();
            dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public abstract void returnData();
}
