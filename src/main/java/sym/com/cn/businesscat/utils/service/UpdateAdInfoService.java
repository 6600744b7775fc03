/*
 * Refreshes the cached splash advertisement in the background: each handled intent posts a signed
 * request for advertisement entries, picks one entry at random from a successful reply and
 * downloads its image. Only after that download succeeds are the image path, end time, display
 * duration, H5 link and title written to the "sym" shared preferences. The intent's contents are
 * never read, so starting the service is the whole trigger. Both requests run asynchronously
 * through OkGo, and the callbacks carry the chosen entry from the listing step into the save step.
 */
package sym.com.cn.businesscat.utils.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.bean.BrandBannerInfoBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SDCardHelper;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 更新广告信息的服务
 */
public class UpdateAdInfoService extends IntentService {

    public UpdateAdInfoService(String name) {
        super(name);
    }

    /**
     * No-argument constructor through which the platform creates the service; it names the worker
     * thread "UpdateAdInfoService".
     */
    public UpdateAdInfoService() {
        super("UpdateAdInfoService");
    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic.
     * So, if this code takes a long time, it will hold up other requests to
     * the same IntentService, but it will not hold up anything else.
     * When all requests have been handled, the IntentService stops itself,
     * so you should not call {@link #stopSelf}.
     *
     * @param intent The value passed to {@link
     *               Context#startService(Intent)}.
     *               This may be null if the service is being restarted after
     *               its process has gone away; see
     *               {@link Service#onStartCommand}
     *               for details.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        long submitTime = System.currentTimeMillis();
        String ymdmsTime = DataTool.getYMDMS(submitTime);
        // Unlike the coupon request, this signature covers only the formatted submit time, and the
        // post goes to the bare service address without the version suffix.
        String signature = EncryptTool.encryptMD5ToString(ymdmsTime, AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.SPLASH_ADVERTISEMENT_INFO)
                .params("imgtype", "2")//2:广告地址
                .params("submittime", ymdmsTime).params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("广告数据"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // Only a "000" reply is turned into banner entries; any other code, a
                            // null bean or an empty list leaves the previously cached ad
                            // untouched.
                            if ("000".equals(respCode)) {//返回成功为000
                                BrandBannerInfoBean bannerInfoBean = JsonToObjectUtils.json2HomeBannerBean(response.body());
                                if (bannerInfoBean!=null){
                                    List<BrandBannerInfoBean.BannerEntity> bannerEntities = bannerInfoBean.getData();
                                    if (bannerEntities!=null&&!bannerEntities.isEmpty()){
                                        int bannerNum = bannerEntities.size();
                                        Random random = new Random();
                                        // nextInt returns 0 to bannerNum - 1, for example 0, 1 or
                                        // 2 for three entries, so any entry can be picked; the
                                        // non-empty check above matters because nextInt throws for
                                        // a bound of zero.
                                        int nextInt = random.nextInt(bannerNum);
                                        BrandBannerInfoBean.BannerEntity bannerEntity = bannerEntities.get(nextInt);
                                        if (bannerEntity!=null){
                                            saveAdPicToLocal(bannerEntity);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 保存广告图片到本地
     * @param adEntity
     */
    private void saveAdPicToLocal(final BrandBannerInfoBean.BannerEntity adEntity) {
        String adFileDir;
        // Prefers the app-private Pictures folder on external storage and falls back to internal
        // files storage when no card is mounted.
        if (SDCardHelper.isSDCardMounted()) {
            adFileDir = SDCardHelper.getSDCardPrivateFilesDir(getApplicationContext(), Environment.DIRECTORY_PICTURES);
        } else {
            //获取内部存储私有的files 文件夹的绝对路径
            // 内部存储默认文件夹路径为/data/user/0/sym.com.cn.businesscat/files
            adFileDir = getApplication().getFilesDir().getAbsolutePath();
        }
        String imageUrl = adEntity.getBanner_url();
        // Entries without an image URL are skipped, so no preference key changes for them.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // The file name is fixed, so each download targets the same path, which is the one
            // recorded in adImgPath.
            OkGo.<File>get(imageUrl).tag(this)
                    .execute(new FileCallback(adFileDir, "adImg.jpg") {
                        @Override
                        public void onSuccess(Response<File> response) {
                            L.e("图片缓存成功");
                            // The path is saved only here, after the file has been written, so a
                            // failed download leaves adImgPath as it was.
                            SharedPrefTool.putString(getApplicationContext(), "sym", "adImgPath", adFileDir + File.separator + "adImg.jpg");
                            //上述为获取图片信息和图片地址完成逻辑--下面为图片结束时间、h5等信息
                            String endTime = adEntity.getEnd_time();
                            // A null end time, H5 link or title is stored as an empty string, so
                            // the value from an earlier ad is replaced rather than kept.
                            if (endTime!=null){
                                SharedPrefTool.putString(getApplicationContext(),"sym","adEndTime",endTime);
                            }else {
                                SharedPrefTool.putString(getApplicationContext(),"sym","adEndTime","");
                            }
                            String showTime = adEntity.getShow_time();
                            // Duration falls back to "3" when the show time is null or empty; for
                            // example, an entry with show_time "" is stored as adDuration "3".
                            if (showTime!=null&&!showTime.isEmpty()){
                                SharedPrefTool.putString(getApplicationContext(),"sym","adDuration",showTime);
                            }else {
                                SharedPrefTool.putString(getApplicationContext(),"sym","adDuration","3");
                            }
                            String h5Url = adEntity.getHtml_url();
                            if (h5Url!=null){
                                SharedPrefTool.putString(getApplicationContext(),"sym","adH5Url",h5Url);
                            }else {
                                SharedPrefTool.putString(getApplicationContext(),"sym","adH5Url","");
                            }
                            String h5Title = adEntity.getTitles();
                            if (h5Title!=null){
                                SharedPrefTool.putString(getApplicationContext(),"sym","h5Title",h5Title);
                            }else {
                                SharedPrefTool.putString(getApplicationContext(),"sym","h5Title","");
                            }

                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            // On failure only the exception is logged, and every ad preference
                            // keeps its earlier value.
                            L.e("图片缓存失败"+response.getException());
                        }
                    });
        }
    }

}
