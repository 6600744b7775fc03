/*
 * Input-panel button that opens the album picker and hands the picked image file to the subclass's
 * onPicked. onClick remembers the output path of the options it sends, and onActivityResult later
 * reads only that path.
 */
package sym.com.cn.businesscat.netease.session.action;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.File;

import sym.com.cn.businesscat.R;

/**
 * 从相册选图的输入面板按钮，选好的图片交给 onPicked
 */
public abstract class MyPickImageAction extends BaseAction {
    private static final int REQUEST_CODE_PICK_IMAGE = 4;
    private final boolean multiSelect;
    private String outputPath;

    protected MyPickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    protected abstract void onPicked(File file);

    @Override
    public void onClick() {
        MyPickImageHelper.PickImageOption option = new MyPickImageHelper.PickImageOption();
        option.titleResId = R.string.input_panel_album;
        option.multiSelect = multiSelect;
        outputPath = option.outputPath;
        MyPickImageHelper.pickImage(getActivity(), REQUEST_CODE_PICK_IMAGE, option);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, cancelled picks, and any result that arrives when no pick
        // was started from this action. If the file at the path is missing, the result is dropped
        // without notice.
        if (requestCode != REQUEST_CODE_PICK_IMAGE || resultCode != Activity.RESULT_OK || outputPath == null) {
            return;
        }
        File file = new File(outputPath);
        if (file.exists()) {
            onPicked(file);
        }
    }
}
