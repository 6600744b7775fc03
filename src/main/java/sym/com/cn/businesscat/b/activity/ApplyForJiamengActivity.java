/*
 * Collects three franchise-shop entries and submits them together in one multipart request. Each
 * shop row opens ApplyForZhiShopActivity with a type extra and its own request code. When that
 * screen returns OK, the shop name is reread from SharedPrefTool under
 * "JMshop1"/"JMshop2"/"JMshop3", and keepData enables the commit button only once all three labels
 * hold a real name. Commit shows a progress dialog, saveData copies each shop's fields and picture
 * path from those prefs, and compressWithLs compresses the pictures with Luban. After three
 * compressed files have arrived, upLoadFormFiles posts them with the three shops as JSON, a
 * timestamp, the token and an MD5 signature.
 */
package sym.com.cn.businesscat.b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The commit button has no listener until keepData attaches one, so this class's onClick only
 * receives the commit click once all three shops are filled.
 */
public class ApplyForJiamengActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;

    private ImageView mIvToolbarLeft;
    private RelativeLayout mRlJiamengShop1;
    private RelativeLayout mRlJiamengShop2;
    private RelativeLayout mRlJiamengShop3;
    private TextView mTvJiamengShop1;
    private TextView mTvJiamengShop2;
    private TextView mTvJiamengShop3;
    private TextView mTvJiamengShopCommit;

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell which
     * shop row to refresh.
     */
    private static final int JIAMENG_SHOP_1 = 101;
    private static final int JIAMENG_SHOP_2 = 102;
    private static final int JIAMENG_SHOP_3 = 103;
    /**
     * Source picture paths in shop order 1, 2, 3; saveData clears and refills this list on each
     * commit.
     */
    private ArrayList<String> allSelectedPicture = new ArrayList<>();
    /**
     * Compressed files, appended in the order Luban reports success; upLoadFormFiles reads indexes
     * 0 to 2, so it must hold exactly three entries before the upload runs.
     */
    private ArrayList<File> mPicFiles = new ArrayList<>();
    /**
     * Request maps are kept as fields and refilled by put on each commit, so the same keys are
     * overwritten rather than duplicated.
     */
    private HashMap<String, String> jmShop1Data = new HashMap<>();
    private HashMap<String, String> jmShop2Data = new HashMap<>();
    private HashMap<String, String> jmShop3Data = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_jiameng);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        initView();
        initStatusBar();
    }


    /**
     * 动态设置statusBar的高度
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_login_act);
        //判断是否为刘海屏
        if(ScreenUtils.hasNotchInScreen(mContext)){
            //如果是刘海屏,则获取刘海的高度
            int[] point = ScreenUtils.getNotchSize(mContext);
            // getNotchSize's second element is used as the height, so the spacer view matches the
            // notch instead of the normal status bar.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, point[1]);
            statusBarView.setLayoutParams(layoutParams);
        }else{
            //如果不是刘海屏，获取状态栏高度
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(layoutParams);
        }
        // mImmersionBar comes from BaseActivity; dark font keeps status bar icons readable over
        // the light spacer.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mIvToolbarLeft = findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(this);
        mRlJiamengShop1 = findViewById(R.id.rl_jiameng_shop_1);
        mRlJiamengShop1.setOnClickListener(this);
        mRlJiamengShop2 = findViewById(R.id.rl_jiameng_shop_2);
        mRlJiamengShop2.setOnClickListener(this);
        mRlJiamengShop3 = findViewById(R.id.rl_jiameng_shop_3);
        mRlJiamengShop3.setOnClickListener(this);
        mTvJiamengShopCommit = findViewById(R.id.tv_jiameng_shop_commit);

        mTvJiamengShop1 = findViewById(R.id.tv_jiameng_shop_1);
        mTvJiamengShop2 = findViewById(R.id.tv_jiameng_shop_2);
        mTvJiamengShop3 = findViewById(R.id.tv_jiameng_shop_3);

        // Names saved by earlier visits to the shop editor are restored here; an empty string
        // means that shop was never filled, and its label keeps the layout text.
        String jmShopName1 = SharedPrefTool.getString(mContext, "JMshop1", "shop_name");
        String jmShopName2 = SharedPrefTool.getString(mContext, "JMshop2", "shop_name");
        String jmShopName3 = SharedPrefTool.getString(mContext, "JMshop3", "shop_name");
        if (!"".equals(jmShopName1)){
            mTvJiamengShop1.setText(jmShopName1);
            mTvJiamengShop1.setTextColor(getResources().getColor(R.color.title_color));
        }
        if (!"".equals(jmShopName2)){
            mTvJiamengShop2.setText(jmShopName2);
            mTvJiamengShop2.setTextColor(getResources().getColor(R.color.title_color));
        }
        if (!"".equals(jmShopName3)){
            mTvJiamengShop3.setText(jmShopName3);
            mTvJiamengShop3.setTextColor(getResources().getColor(R.color.title_color));
        }
        // Called after the labels are restored, so a screen reopened with all three shops saved
        // starts with commit already enabled.
        keepData();
    }

    @Override
    public void onClick(View v) {
        // Reports the click to VdsAgent before the click is dispatched.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_toolbar_left:
                showTip();
                break;

            // Each row opens the same editor, and only the "type" extra and request code tell it
            // which JMshop prefs group to use.
            case R.id.rl_jiameng_shop_1: {
                Intent intent = new Intent(mContext, ApplyForZhiShopActivity.class);
                intent.putExtra("type","jiameng1");
                startActivityForResult(intent,JIAMENG_SHOP_1);
                break;
            }

            case R.id.rl_jiameng_shop_2: {
                Intent intent = new Intent(mContext, ApplyForZhiShopActivity.class);
                intent.putExtra("type","jiameng2");
                startActivityForResult(intent,JIAMENG_SHOP_2);
                break;
            }

            case R.id.rl_jiameng_shop_3: {
                Intent intent = new Intent(mContext, ApplyForZhiShopActivity.class);
                intent.putExtra("type","jiameng3");
                startActivityForResult(intent,JIAMENG_SHOP_3);
                break;
            }

            case R.id.tv_jiameng_shop_commit:
                // The progress dialog is shown before compression starts and is dismissed in the
                // upload's onFinish, or when compression fails.
                mLoadingDialogProxy.showProgressDialog();
                saveData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns change nothing, so a shop that was never saved stays unfilled and
        // commit stays disabled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case JIAMENG_SHOP_1:
                    String jmShopName1 = SharedPrefTool.getString(mContext, "JMshop1", "shop_name");
                    mTvJiamengShop1.setText(jmShopName1);
                    mTvJiamengShop1.setTextColor(getResources().getColor(R.color.title_color));
                    break;

                case JIAMENG_SHOP_2:
                    String jmShopName2 = SharedPrefTool.getString(mContext, "JMshop2", "shop_name");
                    mTvJiamengShop2.setText(jmShopName2);
                    mTvJiamengShop2.setTextColor(getResources().getColor(R.color.title_color));
                    break;

                case JIAMENG_SHOP_3:
                    String jmShopName3 = SharedPrefTool.getString(mContext, "JMshop3", "shop_name");
                    mTvJiamengShop3.setText(jmShopName3);
                    mTvJiamengShop3.setTextColor(getResources().getColor(R.color.title_color));
                    break;
            }
            // Runs after any OK result, re-evaluating all three labels so the button state always
            // reflects the current text.
            keepData();
        }
    }

    /**
     * Enables commit only when no label is empty and none still shows the "请输入" prompt. For
     * example, shops 1 and 2 named but shop 3 showing "请输入" leaves the button unselected with no
     * listener.
     */
    private void keepData() {
        String jmShopName1 = mTvJiamengShop1.getText().toString();
        String jmShopName2 = mTvJiamengShop2.getText().toString();
        String jmShopName3 = mTvJiamengShop3.getText().toString();
        if ("".equals(jmShopName1) || "请输入".equals(jmShopName1) ||
           "".equals(jmShopName2) || "请输入".equals(jmShopName2) ||
           "".equals(jmShopName3) || "请输入".equals(jmShopName3)
            ){
            // Removing the listener, not just changing the background, is what actually stops an
            // incomplete submit.
            mTvJiamengShopCommit.setOnClickListener(null);
            mTvJiamengShopCommit.setBackgroundResource(R.drawable.shape_commit_tag_unselected);
        }else {
            mTvJiamengShopCommit.setOnClickListener(this);
            mTvJiamengShopCommit.setBackgroundResource(R.drawable.shape_commit_tag_selected);
        }

    }

    private void saveData() {
        // Without clearing, a second commit after a failed compression would send six paths and
        // mPicFiles would never reach exactly three.
        allSelectedPicture.clear();
        String picture1 = SharedPrefTool.getString(mContext, "JMshop1", "selectedPicture");
        // Paths go in shop order, but the upload pairs files by completion order, not by this
        // index.
        allSelectedPicture.add(picture1);
        String shopname1 = SharedPrefTool.getString(mContext, "JMshop1", "shop_name");
        String shopaddr1 = SharedPrefTool.getString(mContext, "JMshop1", "shop_address");
        String province1 = SharedPrefTool.getString(mContext, "JMshop1", "province");
        String city1 = SharedPrefTool.getString(mContext, "JMshop1", "city");
        String county1 = SharedPrefTool.getString(mContext, "JMshop1", "county");
        String name1 = SharedPrefTool.getString(mContext, "JMshop1", "legal_person_name");
        String time1 = SharedPrefTool.getString(mContext, "JMshop1", "shop_time");
        // Prefs keys are mapped to the server's field names, for example "shop_address" to
        // "address" and "legal_person_name" to "name".
        jmShop1Data.put("store_name", shopname1);
        jmShop1Data.put("address", shopaddr1);
        jmShop1Data.put("province", province1);
        jmShop1Data.put("city", city1);
        jmShop1Data.put("county", county1);
        jmShop1Data.put("name", name1);
        jmShop1Data.put("opening_time", time1);

        String picture2 = SharedPrefTool.getString(mContext, "JMshop2", "selectedPicture");
        allSelectedPicture.add(picture2);
        String shopname2 = SharedPrefTool.getString(mContext, "JMshop2", "shop_name");
        String shopaddr2 = SharedPrefTool.getString(mContext, "JMshop2", "shop_address");
        String province2 = SharedPrefTool.getString(mContext, "JMshop2", "province");
        String city2 = SharedPrefTool.getString(mContext, "JMshop2", "city");
        String county2 = SharedPrefTool.getString(mContext, "JMshop2", "county");
        String name2 = SharedPrefTool.getString(mContext, "JMshop2", "legal_person_name");
        String time2 = SharedPrefTool.getString(mContext, "JMshop2", "shop_time");
        jmShop2Data.put("store_name", shopname2);
        jmShop2Data.put("address", shopaddr2);
        jmShop2Data.put("province", province2);
        jmShop2Data.put("city", city2);
        jmShop2Data.put("county", county2);
        jmShop2Data.put("name", name2);
        jmShop2Data.put("opening_time", time2);

        String picture3 = SharedPrefTool.getString(mContext, "JMshop3", "selectedPicture");
        allSelectedPicture.add(picture3);
        String shopname3 = SharedPrefTool.getString(mContext, "JMshop3", "shop_name");
        String shopaddr3 = SharedPrefTool.getString(mContext, "JMshop3", "shop_address");
        String province3 = SharedPrefTool.getString(mContext, "JMshop3", "province");
        String city3 = SharedPrefTool.getString(mContext, "JMshop3", "city");
        String county3 = SharedPrefTool.getString(mContext, "JMshop3", "county");
        String name3 = SharedPrefTool.getString(mContext, "JMshop3", "legal_person_name");
        String time3 = SharedPrefTool.getString(mContext, "JMshop3", "shop_time");
        jmShop3Data.put("store_name", shopname3);
        jmShop3Data.put("address", shopaddr3);
        jmShop3Data.put("province", province3);
        jmShop3Data.put("city", city3);
        jmShop3Data.put("county", county3);
        jmShop3Data.put("name", name3);
        jmShop3Data.put("opening_time", time3);
        L.e("allSelectedPicture -- " + allSelectedPicture.toString());
        L.e("allSelectedPicture -- " + jmShop3Data.toString());
        L.e("allSelectedPicture -- " + jmShop2Data.toString());
        L.e("allSelectedPicture -- " + jmShop1Data.toString());
        // Compression is asynchronous, so the upload starts from the compress callback rather than
        // here.
        compressWithLs(allSelectedPicture);
    }

    private void upLoadFormFiles() {
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "company", "token");
        // The signature is the MD5 of token followed by submittime, keyed with AppApi.SECRET_KEY,
        // so both values must match the ones sent alongside it.
        PostRequest post = OkGo.post(AppApi.SYM_SERVICE);
        post.params("transid", AppApi.B_JIAMENG_SHOP_1831)
                .params("submittime", submittime)
                .params("token", token)
                .params("signature", EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY));

        // Parameter names run picflie0 to picflie2; the loop depends on mPicFiles having at least
        // three entries, which the size check in compressWithLs guarantees.
        for (int i = 0; i <= 2; i++) {
            post.params("picflie" + i, mPicFiles.get(i));
        }
        // Each map becomes a JSON string and is sent as an ordinary form field next to the files.
        JSONObject data1 = new JSONObject(jmShop1Data);
        post.params("franchisee1", data1.toString());

        JSONObject data2 = new JSONObject(jmShop2Data);
        post.params("franchisee2", data2.toString());

        JSONObject data3 = new JSONObject(jmShop3Data);
        post.params("franchisee3", data3.toString());

        L.e("data1.toString() -- " + data1.toString());
        L.e("data1.toString() -- " + data2.toString());
        L.e("data1.toString() -- " + data3.toString());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("获取企业后台1831加盟店数据添加（M629） --- " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respcode = jsonObject.optString("respcode");
                    String resMsg = jsonObject.optString("resmsg");
                    // Only respcode "000" counts as success; any other code, including a missing
                    // one read as "", goes to the error toast with the server's resmsg.
                    if ("000".equals(respcode)) {
                        ToastUtil.show(mContext, "成功");
                        // Closes the previous 1831 application screen as well, when its static
                        // instance is still set, so the user returns past both screens.
                        if (ApplyFor1831Activity.instance != null)
                            ApplyFor1831Activity.instance.finish();
                        finish();

                    } else {
                        ErrorToastProxy.responseCodeError(mContext, respcode, resMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorToastProxy.obtainDataError(mContext, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ErrorToastProxy.obtainNetError(mContext, "");
                L.e(response.message());
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or error, so the progress dialog shown on commit is
                // always dismissed here once a request was sent.
                super.onFinish();
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
            }
        });
    }

    private void compressWithLs(List<String> paths) {
        // Cleared before launching so files from an earlier, partly failed run aren't counted
        // toward the three.
        mPicFiles.clear();
        // Per Luban's ignoreBy, pictures under 100 KB are not compressed; outputs go to the
        // directory from getPath.
        Luban.with(this)
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and for ".gif" files, in any letter case,
                        // since the check lowercases the path first.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        mPicFiles.add(file);
                        L.e(mPicFiles.size());
                        // The logged size is in KB because length is shifted right by 10, so a
                        // 204800-byte file logs as 200k.
                        int[] size = computeSize(file.getAbsolutePath());
                        L.e(String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", size[0], size[1], file.length() >> 10));
                        // Triggers the upload exactly once, when the third file arrives; if any
                        // picture fails, the count never reaches three and nothing is sent.
                        if (mPicFiles.size() == 3) {
                            upLoadFormFiles();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // Dismisses the dialog here because no request ever starts, so the
                        // upload's onFinish would not run.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(mContext, "图片压缩失败，请重试");
                    }
                }).launch();
    }

    /**
     * 拦截Back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default back handling in super is bypassed, so the screen closes only through the
        // dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键
            showTip();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTip() {
        // Asks whether to discard this edit, with cancel and confirm buttons; confirming finishes
        // the activity without clearing the saved JMshop prefs.
        AlertDialogProxy dialogProxy = new AlertDialogProxy(this, "放弃本次编辑？", "取消", "确认");
        final AlertDialog alertDialog = dialogProxy.create();
        dialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                alertDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // Reports the shown dialog to VdsAgent after it is displayed.
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    private String getPath() {
        // Builds the directory under external storage for compressed images.
        String path = Environment.getExternalStorageDirectory() + "/BusinessCat/image/";
        File file = new File(path);
        // mkdirs returns false when the directory already exists, so both branches return the same
        // path and the result is ignored.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    private int[] computeSize(String srcImg) {
        int[] size = new int[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the header and fills outWidth and
        // outHeight without allocating a bitmap.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(srcImg, options);
        // If the file can't be decoded, these fields are -1, and the log then shows -1*-1.
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }
}
