/*
 * Helpers that fill, show, hide, colour and style TextViews from possibly empty strings. One
 * method reports task completion to the server and shows the result as a toast. The text setters
 * first test the input for null or empty (and for "0" in one case) and then pick a visibility or a
 * fallback string. Each setVisibility call is paired with a VdsAgent call that carries the same
 * value. The HTML setters build a small markup string and parse it with Html.fromHtml.
 * performAddScore signs a form POST through OkGo and reacts to the response code in the callback.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;

public class MyTextViewUtils {
    /**
     * Hides the view for null, empty or "0" and shows it with the text otherwise. A count of 0
     * therefore disappears instead of being shown, for example "0" gives GONE and "3" gives
     * VISIBLE with text "3".
     */
    public static void setEmptyText(TextView tv_number, String number) {
        if (number==null||number.isEmpty()||"0".equals(number)){
            tv_number.setVisibility(View.GONE);
            // Every visibility change is also reported to VdsAgent with the same constant, so any
            // new branch should keep the two calls together.
            VdsAgent.onSetViewVisibility(tv_number, View.GONE);
        }else{
            tv_number.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_number, View.VISIBLE);
            tv_number.setText(number);
        }
    }

    /**
     * Like setEmptyText, except that "0" counts as real text and is shown.
     */
    public static void setVisibilityText(TextView tv_number, String number) {
        if (number==null||number.isEmpty()){
            tv_number.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_number, View.GONE);
        }else{
            tv_number.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_number, View.VISIBLE);
            tv_number.setText(number);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the view keeps its layout space when there is no text
     * and neighbouring views do not shift.
     */
    public static void setInvisibilityText(TextView tv_number, String number) {
        if (number==null||number.isEmpty()){
            tv_number.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tv_number, View.INVISIBLE);
        }else{
            tv_number.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_number, View.VISIBLE);
            tv_number.setText(number);
        }
    }

    /**
     * A null or empty text falls back to defaultText; defaultText itself is not checked and is
     * passed to setText as given.
     */
    public static void setCommonText(TextView tv_text, String text, String defaultText) {
        if (text==null||text.isEmpty()){
            tv_text.setText(defaultText);
        }else{
            tv_text.setText(text);
        }
    }

    /**
     * Builds prefixText followed by the value in a coloured nobr span. The value is text, or
     * defaultText when text is null or empty. For example, prefix "价格：", color "#FF0000", text ""
     * and default "暂无" give "价格：<nobr><font color=#FF0000>暂无</nobr>". color is inserted without
     * quotes, and prefixText is used as given.
     */
    public static void setHtmlTextVariableEnd(TextView tv_text, String prefixText, String text, String color,String defaultText) {
        if (text==null||text.isEmpty()){
            // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24.
            // Older devices use the one-argument overload.
            if (Build.VERSION.SDK_INT>=24){
                tv_text.setText(Html.fromHtml(prefixText+"<nobr><font color="+color+ ">"+defaultText+"</nobr>", Html.FROM_HTML_MODE_LEGACY));
            }else{
                tv_text.setText(Html.fromHtml(prefixText+"<nobr><font color="+color+ ">"+defaultText+"</nobr>"));
            }
        }else{
            if (Build.VERSION.SDK_INT>=24){
                tv_text.setText(Html.fromHtml(prefixText+"<nobr><font color="+color+ ">"+text+"</nobr>", Html.FROM_HTML_MODE_LEGACY));
            }else{
                tv_text.setText(Html.fromHtml(prefixText+"<nobr><font color="+color+ ">"+text+"</nobr>"));
            }
        }
    }

    /**
     * Mirror of setHtmlTextVariableEnd: the coloured value comes first and postfixText follows it.
     * A null postfix is turned into "" first so that the literal "null" is not appended.
     */
    public static void setHtmlTextVariableStart(TextView tv_text, String text, String color, String defaultText, String postfixText) {
        if (postfixText==null){
            postfixText="";
        }
        if (text==null||text.isEmpty()){
            if (Build.VERSION.SDK_INT>=24){
                tv_text.setText(Html.fromHtml("<nobr><font color="+color+ ">"+defaultText+"</nobr>"+postfixText, Html.FROM_HTML_MODE_LEGACY));
            }else{
                tv_text.setText(Html.fromHtml("<nobr><font color="+color+ ">"+defaultText+"</nobr>"+postfixText));
            }
        }else{
            if (Build.VERSION.SDK_INT>=24){
                tv_text.setText(Html.fromHtml("<nobr><font color="+color+ ">"+text+"</nobr>"+postfixText, Html.FROM_HTML_MODE_LEGACY));
            }else{
                tv_text.setText(Html.fromHtml("<nobr><font color="+color+ ">"+text+"</nobr>"+postfixText));
            }
        }
    }

    public static void setTextBold(TextView tv_number) {
        tv_number.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public static void setTextNormal(TextView tv_number) {
        tv_number.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Shows label as the text. All cases use the same text colour and differ only in background
     * drawable. An unknown label gets the same background as "新品研发". label must be non-null,
     * because a switch on a null String throws.
     */
    public static void initLabel(Context context, TextView view, String label) {
        view.setText(label);
        switch (label) {
            case "店面选址":
                view.setTextColor(ContextCompat.getColor(context, R.color.support_label));
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_support_label_dmxz_bg));
                break;
            case "经营支持":
                view.setTextColor(ContextCompat.getColor(context, R.color.support_label));
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_support_label_jyzc_bg));
                break;
            case "设计装修":
                view.setTextColor(ContextCompat.getColor(context, R.color.support_label));
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_support_label_sjzx_bg));
                break;
            case "运营督导":
                view.setTextColor(ContextCompat.getColor(context, R.color.support_label));
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_support_label_yydd_bg));
                break;
            case "加盟培训":
                view.setTextColor(ContextCompat.getColor(context, R.color.support_label));
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_support_label_jmpx_bg));
                break;
            case "新品研发":
                view.setTextColor(ContextCompat.getColor(context, R.color.support_label));
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_support_label_xpyf_bg));
                break;
            default:
                view.setTextColor(ContextCompat.getColor(context, R.color.support_label));
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_support_label_xpyf_bg));
                break;
        }
    }

    /**
     * Reports a completed task and shows the reward. The request time, the stored token and the
     * task id go into both the parameters and the signature, so all three must match exactly what
     * is sent.
     */
    public static void performAddScore(Context context, String tasksid, String pdid, final String taskName, final String channel, String url) {
        L.e();
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        final String token = SharedPrefTool.getString(context, "personal", "token");
        String id=tasksid;
        String channelCode = "";
        // Maps the share channel name to a numeric code from "1" to "7". Any other name leaves the
        // code empty, which also stops the "分享成功" toast on a non-success reply. channel must be
        // non-null for the switch.
        switch (channel) {
            case "WEIXIN":
                channelCode = "1";
                break;
            case "WEIXIN_CIRCLE":
                channelCode = "2";
                break;
            case "SINA":
                channelCode = "3";
                break;
            case "DINGTALK":
                channelCode = "4";
                break;
            case "QQ":
                channelCode = "5";
                break;
            case "QZONE":
                channelCode = "6";
                break;
            case "SYM":
                channelCode = "7";
                break;
            default:
                break;
        }
        final String finalChannelCode = channelCode;
        // The signature is the MD5 of id+token+submitTime keyed with AppApi.SECRET_KEY. Changing
        // the order, or any of these values after signing, makes it differ from the sent fields.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.COMPLETE_TASK_ADD_SCORE)
                .params("token", token)
                .params("id", id)
                .params("pdid", pdid)
                .params("channel", channelCode)
                .params("url", url)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(id+token+submitTime,AppApi.SECRET_KEY))//签名（tasksid+token+submit_time）
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("完成"+taskName+"任务-->" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only respcode "000" counts as success. The reward toast then needs a
                            // data object. optString returns "" rather than null for a missing
                            // reward, so the toast still shows with an empty reward.
                            if ("000".equals(jsonObject.optString("respcode"))) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data!=null){
                                    String reward = data.optString("reward");
                                    if (reward!=null){
                                        ToastUtil.ToastCompleteTask(context,taskName,reward);
                                    }
                                }
                            }else{
                                // On any other response code, a share that went through a known
                                // channel still gets a plain success toast. Unparseable bodies
                                // only print the stack trace.
                                if (!finalChannelCode.isEmpty()){
                                    ToastUtil.show(context,"分享成功");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
