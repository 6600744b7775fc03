/*
 * Builds the publish popup and routes its buttons into the publishing flows. setPublishPopupWindow
 * inflates the layout and wraps it in PopupWindowProxy. It then relabels and re-icons the same two
 * entries for either dynamic mode or inspection mode. Clicks go to isSaveDynamicInfo, which
 * reopens a draft flagged in the dynamic_info preferences if there is one. Otherwise it asks for
 * camera and storage permissions before starting recording or picture selection, or falls back to
 * the bottom dialog from setDynamicSelectDialog. Every click path ends by dismissing the popup.
 */
package sym.com.cn.businesscat.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Arrays;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.camerafilter.FilterCameraActivity;
import sym.com.cn.businesscat.customview.BottomFullDialog;
import sym.com.cn.businesscat.permission.PermissionUtils;
import sym.com.cn.businesscat.ui.activity.PublishDynamicActivity;
import sym.com.cn.businesscat.ui.activity.PublishInspectActivity;
import sym.com.cn.businesscat.ui.activity.SelectPictureAct;

public class PublishUtils {

    /**
     * 顶部发布弹出框
     *
     * @param mActivity 上下文
     */
    public static PopupWindow setPublishPopupWindow(Activity mActivity, Boolean isDynamic) {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        @SuppressLint("InflateParams")
        View content = inflater.inflate(R.layout.popup_personal_host_publish, null, false);
        // Building the wrap-content proxy already dims the Activity window to alpha 0.7, and only
        // dismissing the returned popup restores it.
        PopupWindowProxy proxy = new PopupWindowProxy(mActivity, content);
        PopupWindow publishPopupWindow = proxy.getmPopuWindow();
        //设置标题
        ((TextView) content.findViewById(R.id.tv_title_two)).setText(isDynamic ? "拍摄" : "考察");
        View cvDynamic = content.findViewById(R.id.rl_publish_dynamic);
        // With isDynamic false the first entry is GONE, leaving only the second entry, which then
        // opens the inspection publisher.
        int visibility = isDynamic ? View.VISIBLE : View.GONE;
        cvDynamic.setVisibility(visibility);
        // The visibility change is reported to the GrowingIO agent, just as each click handler
        // below reports its click.
        VdsAgent.onSetViewVisibility(cvDynamic, visibility);
        ((TextView) content.findViewById(R.id.tv_content_two)).setText(isDynamic ? "拍摄视频，记录开店之旅" : "发布结伴考察，寻找同道中人");
        ((ImageView) content.findViewById(R.id.iv_publish_dynamic)).setImageResource(isDynamic ? R.drawable.publish_dynamic_icon : R.drawable.publish_dynamic_icon_one);
        ((ImageView) content.findViewById(R.id.iv_publish_inspection)).setImageResource(isDynamic ? R.drawable.publish_inspection_icon : R.drawable.publish_inspection_icon_one);

        //设置动画
        publishPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
        //设置关闭popWindow，阴影透明度还原1f
        publishPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This replaces the proxy's dismiss listener with one doing the same alpha reset,
                // so every way of closing, outside taps included, undims the Activity.
                WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
                params.alpha = 1f;
                mActivity.getWindow().setAttributes(params);
            }
        });
        content.findViewById(R.id.rl_publish_dynamic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The first entry always asks for the picture flow; the type only matters when no
                // draft is saved.
                isSaveDynamicInfo(isDynamic, "picture", mActivity, publishPopupWindow);
            }
        });
        content.findViewById(R.id.rl_publish_inspection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // In dynamic mode the second entry is the video flow; in inspection mode it opens
                // PublishInspectActivity directly and skips the draft check.
                if (isDynamic) {
                    isSaveDynamicInfo(true, "video", mActivity, publishPopupWindow);
                } else {
                    mActivity.startActivity(new Intent(mActivity, PublishInspectActivity.class));
                    publishPopupWindow.dismiss();
                }
            }
        });
        content.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                publishPopupWindow.dismiss();
            }
        });
        return publishPopupWindow;
    }

    /**
     * A saved draft flagged by isHaveSave wins over isDynamic and type; only without one does the
     * method pick a new capture flow.
     */
    private static void isSaveDynamicInfo(Boolean isDynamic, String type, Activity mActivity, PopupWindow publishPopupWindow) {
        if (SharedPrefTool.getBoolean(mActivity, "dynamic_info", "isHaveSave")) {
            String dynamicTypes = SharedPrefTool.getString(mActivity, "dynamic_info", "dynamicType");
            Intent intent = new Intent(mActivity, PublishDynamicActivity.class);
            // Only the stored types img and video open the editor; any other value starts nothing,
            // and the popup is simply dismissed at the end.
            switch (dynamicTypes) {
                case "img":
                    // Image paths are stored as one comma-joined string, so a stored value
                    // a.jpg,b.jpg becomes the two-item list [a.jpg, b.jpg].
                    intent.putStringArrayListExtra("img", new ArrayList<>(Arrays.asList(SharedPrefTool.getString(mActivity, "dynamic_info", "img_path").split(","))));
                    intent.putExtra("type", "img");
                    mActivity.startActivity(intent);
                    break;
                case "video":
                    intent.putExtra("videoPath", SharedPrefTool.getString(mActivity, "dynamic_info", "video_path"));
                    intent.putExtra("type", "video");
                    // The duration is passed on as the stored string, without parsing.
                    intent.putExtra("duration", SharedPrefTool.getString(mActivity, "dynamic_info", "video_duration"));
                    mActivity.startActivity(intent);
                    break;
            }
        } else {
            if (isDynamic) {
                // The cast needs the Activity to be a FragmentActivity; the callback passed to
                // PermissionUtils, covering all three permissions, picks video recording or
                // picture selection by type.
                PermissionUtils.permissions((FragmentActivity) mActivity, new PermissionUtils.ResultCallback() {
                    @Override
                    public void onResultCallback() {
                        if (type.equals("video")) {
                            AlivcSvideoRecordActivity.startRecord(mActivity, "community");

                        } else {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(mActivity, SelectPictureAct.class);
                            bundle.putString("activity_type", "FilterCameraActivity");
                            bundle.putBoolean("showPhoto", true);
                            // Picture selection is capped at 6 items.
                            bundle.putInt("intent_max_num", 6);
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        }
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The popup is dismissed right after the permission request is made, without
                // waiting for the callback, and the early return skips the second dismiss at the
                // end.
                publishPopupWindow.dismiss();
                return;
            }
            // Reached with isDynamic false and no saved draft; the dialog is shown first, then the
            // popup is dismissed below while the dialog stays open.
            setDynamicSelectDialog(publishPopupWindow, mActivity);
        }
        publishPopupWindow.dismiss();
    }

    /**
     * Shows a bottom dialog offering photo taking or video recording. Each choice closes both the
     * popup and the dialog and asks for camera and storage permissions before its screen opens
     * from the callback.
     */
    private static void setDynamicSelectDialog(PopupWindow publishPopupWindow, Activity mActivity) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_bottomfull, null);
        final BottomFullDialog bottomFullDialog = new BottomFullDialog(mActivity, R.style.BottomFullDialog, view);
        bottomFullDialog.setCancelable(true);//可通过返回键取消
        bottomFullDialog.setCanceledOnTouchOutside(true);//点击对话框外部可取消
        bottomFullDialog.show();
        VdsAgent.showDialog((Dialog) bottomFullDialog);
        view.findViewById(R.id.tv_publish_select_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Here both windows close before the permission request, while the video option
                // below closes them after it; in both, the target screen opens only from the
                // callback.
                publishPopupWindow.dismiss();
                bottomFullDialog.dismiss();

                PermissionUtils.permissions((FragmentActivity) mActivity, new PermissionUtils.ResultCallback() {
                    @Override
                    public void onResultCallback() {
                        mActivity.startActivity(new Intent(mActivity, FilterCameraActivity.class));
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        view.findViewById(R.id.tv_publish_select_shoot_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                PermissionUtils.permissions((FragmentActivity) mActivity, new PermissionUtils.ResultCallback() {
                    @Override
                    public void onResultCallback() {
                        AlivcSvideoRecordActivity.startRecord(mActivity, "community");
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                publishPopupWindow.dismiss();
                bottomFullDialog.dismiss();
            }
        });
    }
}
