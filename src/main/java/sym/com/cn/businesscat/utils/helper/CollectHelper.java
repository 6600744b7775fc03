/*
 * Sends add-favourite and remove-favourite requests to one transaction endpoint, telling them
 * apart by type "6" (add) and "7" (remove). Each method stores its listener in a field and then
 * posts a signed request. On "000" the stored listener gets onSuccess. Other codes, unparsable
 * bodies and network failures each show a toast. The listeners live in instance fields, so a
 * second call on the same instance before the first reply arrives replaces the listener both
 * replies will use. Only the remove request also reports completion through onFinish.
 */
package sym.com.cn.businesscat.utils.helper;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * describe: 收藏 取消收藏
 */

public class CollectHelper {

    /**
     * Listener for the remove request. It is overwritten on each deleteCollectRequest call.
     */
    private OnBakcListener mListener;
    /**
     * Listener for the add request. It is overwritten on each addCollectRequest call.
     */
    private OnAddBakcListener mAddListener;

    /**
     * onSuccess receives respcode. onFinish runs once the request completes, whether it succeeded
     * or failed.
     */
    public interface OnBakcListener {
         void onSuccess(String respCode);
         void onFinish();
    }

    /**
     * onSuccess receives respcode and the full response body, so the caller can read any returned
     * fields.
     */
    public interface OnAddBakcListener {
        void onSuccess(String respCode, String body);
    }

    /** /收藏-取消收藏
     * @param mContext
     * @param plan_con_ids
     * @param from_plan_id
     * @param listener
     */
    public void deleteCollectRequest(final Context mContext, String plan_con_ids,String from_plan_id,OnBakcListener listener) {
        this.mListener = listener;
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is the MD5 of submitTime + "7" + transid, with the secret key passed as
        // the second argument.
        OkGo.<String>post(AppApi.SYM_SERVICE+ AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("token", token)
                .params("type", "7")
                .params("submittime", submitTime)
                .params("from_plan_id",from_plan_id)
                .params("plan_con_ids",plan_con_ids)
                .params("signature",EncryptTool.encryptMD5ToString(submitTime + "7" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The debug log recomputes the signature from the same submitTime, so it
                        // matches the one that was sent.
                        Log.e("m001 7 取消成功 -","transid"+AppApi.COLLECTION_RELATED
                                +"\ntype"+"7"
                                +"\nsubmittime"+submitTime
                                +"\nfrom_plan_id"+from_plan_id
                                +"\nplan_con_ids"+plan_con_ids
                                +"\nsignature"+EncryptTool.encryptMD5ToString(submitTime + "7" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY));
                        L.e("m001 7 取消成功 -"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            String resMsg = object.optString("resmsg");

                            // Only "000" reaches the listener. Other codes show a toast built from
                            // respcode and resmsg.
                            if ("000".equals(respCode)){
                                if (mListener != null){
                                    mListener.onSuccess(respCode);
                                }
                            }else{
                                ErrorToastProxy.responseCodeError(mContext,respCode,resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON shows a submit-data error toast. The
                            // listener's onSuccess is not called.
                            ErrorToastProxy.submitDataError(mContext,"取消成功");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows a network error toast. onFinish below still runs
                        // afterwards.
                        ErrorToastProxy.submitNetError(mContext,"取消成功");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mListener != null){
                            mListener.onFinish();
                        }
                    }
                });
    }




    /** /收藏-添加收藏
     * @param mContext 上下文
     * @param resource_type 资源类型
     * @param plan_id 商品planid
     * @param resource_id 资源id
     * @param url 收藏 url
     * @param title 标题
     * @param price 价格
     * @param listener 回调事件
     */
    public void addCollectRequest(final Context mContext,int resource_type, String plan_id,String resource_id, String url,String title,String price,OnAddBakcListener listener) {
        this.mAddListener = listener;
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature uses type "6" with the same scheme as the remove request. resource_type is
        // sent as an int parameter.
        OkGo.<String>post(AppApi.SYM_SERVICE+ AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("token", token)
                .params("type", "6")
                .params("submittime", submitTime)
                .params("resource_id",resource_id)
                .params("resource_type",resource_type)
                .params("plan_id", plan_id)
                .params("url", url)
                .params("title", title)
                .params("price", price)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "6" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m001 6 收藏成功 -"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            String resMsg = object.optString("resmsg");

                            // On "000" the listener also receives the whole body, not just the
                            // code.
                            if ("000".equals(respCode)){
                                if (mAddListener != null){
                                    mAddListener.onSuccess(respCode,response.body());
                                }
                            }else{
                                ErrorToastProxy.responseCodeError(mContext,respCode,resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext,"收藏成功");
                        }
                    }

                    // Network failure shows a toast. There is no onFinish override here, so the
                    // add listener hears nothing on error.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext,"收藏成功");
                    }

                });
    }




}
