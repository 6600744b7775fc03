/*
 * Stores and clears the signed-in user's data through SharedPrefTool, each value under a named
 * group. "wx_user" holds WeChat login details, "personal" and "company" hold account profiles,
 * "company" also holds permission flags, "sym" holds app-wide settings and search history, and
 * "dynamic_info" holds a draft post with its linked goods. The save methods replace a null
 * argument with a default before writing: usually "", true for number_protect_state, and "0" for
 * store_id and userType. savePersonalUserInfo writes the company group first through
 * saveCompanyUserInfo and then the personal group, so one personal login fills both. The clear
 * methods write empty or default values back rather than removing keys.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;

import java.util.List;

public class UserInfoUtils {

    // 保存微信用户信息
    public static void saveWxUserInfo(Context mContext,String last_is_login,String nickname,String logo){
        // Each of the three keys is written on every call, so a null clears any value left from an
        // earlier WeChat login instead of keeping it.
        if(last_is_login != null){
            SharedPrefTool.putString(mContext,"wx_user","last_is_login",last_is_login);
        }else{
            SharedPrefTool.putString(mContext,"wx_user","last_is_login","");
        }

        if(nickname != null){
            SharedPrefTool.putString(mContext,"wx_user","nickname",nickname);
        }else{
            SharedPrefTool.putString(mContext,"wx_user","nickname","");
        }

        if(logo != null){
            SharedPrefTool.putString(mContext,"wx_user","logo",logo);
        }else{
            SharedPrefTool.putString(mContext,"wx_user","logo","");
        }
    }

    // 保存用户个人信息
    public static void savePersonalUserInfo(Context mContext,String token,String uid,String startTime,String endTime,String ip,
                                            String type,String nickname,String logo,String sex,String contract_time,String mobile,
                                            Boolean number_protect_state,String wyAccId,String wyToken,String store_id,
                                            String openid,String realname){
        // Passes "0" as ApplyJionState, so a personal login always resets that company key; every
        // other company field gets the same values as the personal group below.
        saveCompanyUserInfo(mContext,token,uid,startTime,endTime,ip,type,nickname,logo,sex,contract_time,mobile,number_protect_state,wyAccId
                ,wyToken,"0",realname);

        if(openid != null){
            SharedPrefTool.putString(mContext,"personal","openid",openid);
        }else{
            SharedPrefTool.putString(mContext,"personal","openid","");
        }

        if(store_id != null){
            SharedPrefTool.putString(mContext,"personal","store_id",store_id);
        }else{
            // A null store_id is saved as "0", not as "" like the other fields.
            SharedPrefTool.putString(mContext,"personal","store_id","0");
        }

        // The token is written here, before the uid block reads it back, so the comparison below
        // sees the new token.
        if(token != null){
            SharedPrefTool.putString(mContext,"personal","token",token);
        }else{
            SharedPrefTool.putString(mContext,"personal","token","");
        }

        if(uid != null){
            SharedPrefTool.putString(mContext,"personal","uid",uid);
            // last_uid holds whatever token the previous call stored under it just below, so this
            // test is true whenever the newly saved token differs from the last one; e.g. last_uid
            // T1 and new token T2 differ, and a state of 1 is then reset.
            if(!SharedPrefTool.getString(mContext,"personal","last_uid").equals(SharedPrefTool.getString(mContext,"personal","token"))){
                // Only a stored state of 1 is lowered to 0; any other value is left alone.
                if(SharedPrefTool.getInt(mContext,"isFirstThroughState","state") == 1){  // 原始首个通行证且换账号登录
                    SharedPrefTool.putInt(mContext,"isFirstThroughState","state",0);
                }

            }
            // Stored after the comparison, so the next save compares against this login's token;
            // this only runs when uid is non-null.
            SharedPrefTool.putString(mContext,"personal","last_uid",token);

        }else{
            // With a null uid the last_uid check is skipped entirely, even if the token changed.
            SharedPrefTool.putString(mContext,"personal","uid","");
        }

        if(startTime != null){
            SharedPrefTool.putString(mContext,"personal","start_time",startTime);
        }else{
            SharedPrefTool.putString(mContext,"personal","start_time","");
        }

        if(endTime != null){
            SharedPrefTool.putString(mContext,"personal","end_time",endTime);
        }else{
            SharedPrefTool.putString(mContext,"personal","end_time","");
        }

        if(ip != null){
            SharedPrefTool.putString(mContext,"personal","ip",ip);
        }else{
            SharedPrefTool.putString(mContext,"personal","ip","");
        }

        if(type != null){
            SharedPrefTool.putString(mContext,"personal","type",type);
        }else{
            SharedPrefTool.putString(mContext,"personal","type","");
        }

        if(nickname != null){
            SharedPrefTool.putString(mContext,"personal","nickname",nickname);
        }else{
            SharedPrefTool.putString(mContext,"personal","nickname","");
        }

        if(logo != null){
            SharedPrefTool.putString(mContext,"personal","logo",logo);
        }else{
            SharedPrefTool.putString(mContext,"personal","logo","");
        }

        if(sex != null){
            SharedPrefTool.putString(mContext,"personal","sex",sex);
        }else{
            SharedPrefTool.putString(mContext,"personal","sex","");
        }

        if(contract_time != null){
            SharedPrefTool.putString(mContext,"personal","contract_time",contract_time);
        }else{
            SharedPrefTool.putString(mContext,"personal","contract_time","");
        }

        if(mobile != null){
            SharedPrefTool.putString(mContext,"personal","mobile",mobile);
        }else{
            SharedPrefTool.putString(mContext,"personal","mobile","");
        }

        // A null flag is saved as true, the same value the clear methods write.
        if(number_protect_state != null){
            SharedPrefTool.putBoolean(mContext,"personal","number_protect_state",number_protect_state);
        }else{
            SharedPrefTool.putBoolean(mContext,"personal","number_protect_state",true);
        }

        if(wyAccId != null){
            SharedPrefTool.putString(mContext,"personal","wyAccId",wyAccId);
        }else{
            SharedPrefTool.putString(mContext,"personal","wyAccId","");
        }

        if(wyToken != null){
            SharedPrefTool.putString(mContext,"personal","wyToken",wyToken);
        }else{
            SharedPrefTool.putString(mContext,"personal","wyToken","");
        }

        if(realname != null){
            SharedPrefTool.putString(mContext,"personal","realname",realname);
        }else{
            SharedPrefTool.putString(mContext,"personal","realname","");
        }
    }

    // 清除用户个人信息
    public static void clearPersonalUsrInfo(Context mContext){
        // Also resets last_order_id and the p_ keys, which the save above never writes. openid and
        // last_uid are left untouched, so the change check in savePersonalUserInfo still compares
        // against the token stored before logout.
        SharedPrefTool.putString(mContext,"personal","last_order_id","");
        SharedPrefTool.putString(mContext,"personal","token","");
        SharedPrefTool.putString(mContext,"personal","uid","");
        SharedPrefTool.putString(mContext,"personal","start_time","");
        SharedPrefTool.putString(mContext,"personal","end_time","");
        SharedPrefTool.putString(mContext,"personal","ip","");
        SharedPrefTool.putString(mContext,"personal","type","");
        SharedPrefTool.putString(mContext,"personal","nickname","");
        SharedPrefTool.putString(mContext,"personal","logo","");
        SharedPrefTool.putString(mContext,"personal","sex","");
        SharedPrefTool.putString(mContext,"personal","contract_time","");
        SharedPrefTool.putBoolean(mContext,"personal","number_protect_state",true);
        SharedPrefTool.putString(mContext,"personal","wyAccId","");
        SharedPrefTool.putString(mContext,"personal","wyToken","");
        SharedPrefTool.putString(mContext,"personal","store_id","");
        SharedPrefTool.putString(mContext,"personal","mobile","");
        SharedPrefTool.putString(mContext,"personal","realname","");

        SharedPrefTool.putString(mContext,"personal","p_is_open","");
        SharedPrefTool.putString(mContext,"personal","p_brand_name","");
        SharedPrefTool.putString(mContext,"personal","p_logo","");

    }

    // 获取个人登录的token
    public static String getPersonalToken(Context mContext){
        // Only the personal group's token is read, not the copy kept in the company group.
        return SharedPrefTool.getString(mContext,"personal","token");
    }


    // 保存用户企业信息
    public static void saveCompanyUserInfo(Context mContext,String token,String uid,String startTime,String endTime,String ip,
                                           String type,String nickname,String logo,String sex,String contract_time,String mobile,
                                           Boolean number_protect_state,String wyAccId,String wyToken,String applyJionState,String realname){
        // ApplyJionState is written first; every key is written on each call, with a null string
        // turned into "" and a null number_protect_state into true.
        if(applyJionState != null){
            SharedPrefTool.putString(mContext,"company","ApplyJionState",applyJionState);
        }else{
            SharedPrefTool.putString(mContext,"company","ApplyJionState","");
        }

        if(token != null){
            SharedPrefTool.putString(mContext,"company","token",token);
        }else{
            SharedPrefTool.putString(mContext,"company","token","");
        }

        if(uid != null){
            SharedPrefTool.putString(mContext,"company","uid",uid);
        }else{
            SharedPrefTool.putString(mContext,"company","uid","");
        }

        if(startTime != null){
            SharedPrefTool.putString(mContext,"company","start_time",startTime);
        }else{
            SharedPrefTool.putString(mContext,"company","start_time","");
        }

        if(endTime != null){
            SharedPrefTool.putString(mContext,"company","end_time",endTime);
        }else{
            SharedPrefTool.putString(mContext,"company","end_time","");
        }

        if(ip != null){
            SharedPrefTool.putString(mContext,"company","ip",ip);
        }else{
            SharedPrefTool.putString(mContext,"company","ip","");
        }

        if(type != null){
            SharedPrefTool.putString(mContext,"company","type",type);
        }else{
            SharedPrefTool.putString(mContext,"company","type","");
        }

        if(nickname != null){
            SharedPrefTool.putString(mContext,"company","nickname",nickname);
        }else{
            SharedPrefTool.putString(mContext,"company","nickname","");
        }

        if(logo != null){
            SharedPrefTool.putString(mContext,"company","logo",logo);
        }else{
            SharedPrefTool.putString(mContext,"company","logo","");
        }

        if(sex != null){
            SharedPrefTool.putString(mContext,"company","sex",sex);
        }else{
            SharedPrefTool.putString(mContext,"company","sex","");
        }

        if(contract_time != null){
            SharedPrefTool.putString(mContext,"company","contract_time",contract_time);
        }else{
            SharedPrefTool.putString(mContext,"company","contract_time","");
        }

        if(mobile != null){
            SharedPrefTool.putString(mContext,"company","mobile",mobile);
        }else{
            SharedPrefTool.putString(mContext,"company","mobile","");
        }

        if(number_protect_state != null){
            SharedPrefTool.putBoolean(mContext,"company","number_protect_state",number_protect_state);
        }else{
            SharedPrefTool.putBoolean(mContext,"company","number_protect_state",true);
        }

        if(wyAccId != null){
            SharedPrefTool.putString(mContext,"company","wyAccId",wyAccId);
        }else{
            SharedPrefTool.putString(mContext,"company","wyAccId","");
        }

        if(wyToken != null){
            SharedPrefTool.putString(mContext,"company","wyToken",wyToken);
        }else{
            SharedPrefTool.putString(mContext,"company","wyToken","");
        }

        if(realname != null){
            SharedPrefTool.putString(mContext,"company","realname",realname);
        }else{
            SharedPrefTool.putString(mContext,"company","realname","");
        }
    }

    // 保存企业员工权限用户信息
    public static void saveCompanyPrivilege(Context mContext,String popularize_type, String is_calling, String is_called,
                                            String is_playback, String im_show, String im_reply, String im_voice){
        // Promotion is allowed when popularize_type is "0" or "2"; null or any other value stores
        // false.
        if("0".equals(popularize_type) || "2".equals(popularize_type)){
            SharedPrefTool.putBoolean(mContext,"company","isPopularize",true);
        }else{
            SharedPrefTool.putBoolean(mContext,"company","isPopularize",false);
        }
        // For the other six flags "0" means granted, and "1", null or anything else stores false;
        // e.g. is_calling "0" gives isCalling true. Comparing with "0".equals keeps a null
        // argument from throwing.
        if("0".equals(is_calling)){
            SharedPrefTool.putBoolean(mContext,"company","isCalling",true);
        }else{
            SharedPrefTool.putBoolean(mContext,"company","isCalling",false);
        }
        if("0".equals(is_called)){
            SharedPrefTool.putBoolean(mContext,"company","isCalled",true);
        }else{
            SharedPrefTool.putBoolean(mContext,"company","isCalled",false);
        }
        if("0".equals(is_playback)){
            SharedPrefTool.putBoolean(mContext,"company","isPlayback",true);
        }else{
            SharedPrefTool.putBoolean(mContext,"company","isPlayback",false);
        }
        if("0".equals(im_show)){
            SharedPrefTool.putBoolean(mContext,"company","isImShow",true);
        }else{
            SharedPrefTool.putBoolean(mContext,"company","isImShow",false);
        }
        if("0".equals(im_reply)){
            SharedPrefTool.putBoolean(mContext,"company","isImReply",true);
        }else{
            SharedPrefTool.putBoolean(mContext,"company","isImReply",false);
        }
        if("0".equals(im_voice)){
            SharedPrefTool.putBoolean(mContext,"company","isImVoice",true);
        }else{
            SharedPrefTool.putBoolean(mContext,"company","isImVoice",false);
        }
    }

    // 清除用户企业信息
    public static void clearCompanyUsrInfo(Context mContext){
        // ApplyJionState is left as it was, while the privilege flags below all drop to false.
        SharedPrefTool.putString(mContext,"company","token","");
        SharedPrefTool.putString(mContext,"company","uid","");
        SharedPrefTool.putString(mContext,"company","start_time","");
        SharedPrefTool.putString(mContext,"company","end_time","");
        SharedPrefTool.putString(mContext,"company","ip","");
        SharedPrefTool.putString(mContext,"company","type","");
        SharedPrefTool.putString(mContext,"company","nickname","");
        SharedPrefTool.putString(mContext,"company","logo","");
        SharedPrefTool.putString(mContext,"company","sex","");
        SharedPrefTool.putString(mContext,"company","contract_time","");
        // number_protect_state resets to true, the same value a null gets on save.
        SharedPrefTool.putBoolean(mContext,"company","number_protect_state",true);
        SharedPrefTool.putString(mContext,"company","wyAccId","");
        SharedPrefTool.putString(mContext,"company","wyToken","");
        SharedPrefTool.putString(mContext,"company","realname","");

        SharedPrefTool.putBoolean(mContext,"company","isPopularize",false);
        SharedPrefTool.putBoolean(mContext,"company","isCalling",false);
        SharedPrefTool.putBoolean(mContext,"company","isCalled",false);
        SharedPrefTool.putBoolean(mContext,"company","isPlayback",false);
        SharedPrefTool.putBoolean(mContext,"company","isImShow",false);
        SharedPrefTool.putBoolean(mContext,"company","isImReply",false);
        SharedPrefTool.putBoolean(mContext,"company","isImVoice",false);
        // cancelReplace is reset here even though no save method in this class writes it.
        SharedPrefTool.putString(mContext,"company","cancelReplace","");

    }

    // 用户身份标志，默认"0"
    public static void setUserType(Context mContext,String userType){
        // A null type falls back to "0", the same default getUserType returns when the key is
        // missing.
        if(userType != null){
            SharedPrefTool.putString(mContext,"sym","userType",userType);
        }else{
            SharedPrefTool.putString(mContext,"sym","userType","0");
        }
    }
    public static String getUserType(Context mContext){
        // Reads straight from the private "sym" preferences file rather than through
        // SharedPrefTool, returning "0" when the key is absent.
        return mContext.getSharedPreferences("sym",Context.MODE_PRIVATE).getString("userType","0");

    }


    // 无法推广的品牌
    public static void setNoPopularizations(Context mContext,String noPopularization){
        if(noPopularization != null){
            SharedPrefTool.putString(mContext,"sym","noPopularization",noPopularization);
        }else{
            SharedPrefTool.putString(mContext,"sym","noPopularization","");
        }
    }
    public static String getNoPopularizations(Context mContext){
        // Reads straight from the private "sym" preferences file, returning "" when the key is
        // absent.
        return mContext.getSharedPreferences("sym",Context.MODE_PRIVATE).getString("noPopularization","");
    }


    // 搜索历史记录
    public static boolean saveSymSearchRecord(Context mContext,List<String> records){
        // records must be non-null, since isEmpty is called first; an empty list is stored as an
        // empty string rather than through putListData, and counts as success.
        if(records.isEmpty()){
            SharedPrefTool.putString(mContext,"sym","searchRecord","");
            return true;
        }else{
            // Keeps only the first 12 entries, e.g. 15 records store indexes 0 to 11; subList is a
            // view of the caller's list, not a copy.
            if(records.size() > 12){ // 最多保存12条
                List<String> onlysaveSearches = records.subList(0,12);
                // The result of putListData is returned as the method's success flag.
                return SharedPrefTool.putListData(mContext,"sym","searchRecord",onlysaveSearches);
            }else{
                return SharedPrefTool.putListData(mContext,"sym","searchRecord",records);
            }

        }

    }
    public static List<String> getSymSearchRecord(Context mContext){
        // Read back with String.class as the element type, matching the string lists saved above.
        return SharedPrefTool.getListData(mContext,"sym","searchRecord",String.class);
    }


    // 是否已显示过引导
    public static void setIsShowedGuide(Context mContext,boolean isHasShowedGuide){
        SharedPrefTool.putBoolean(mContext,"sym","showGuide",isHasShowedGuide);
    }
    public static boolean getIsHasShowedGuide(Context mContext){
        return SharedPrefTool.getBoolean(mContext,"sym","showGuide");
    }


    // 设备deviceId索引号
    public static void setDeviceId(Context mContext,String deviceId){
        SharedPrefTool.putString(mContext,"sym","deviceId",deviceId);
    }
    public static String getDeviceId(Context mContext){
        return SharedPrefTool.getString(mContext,"sym","deviceId");
    }

    // 清除
    public static void clearSymSp(Context mContext){
        // userType returns to "0", and the two session ids and noPopularization are emptied;
        // searchRecord, showGuide and deviceId are kept.
        SharedPrefTool.putString(mContext,"sym","userType","0");
        SharedPrefTool.putString(mContext,"sym","brandSessionId","");
        SharedPrefTool.putString(mContext,"sym","personalSessionId","");
        SharedPrefTool.putString(mContext,"sym","noPopularization","");
    }

    // 保存动态编辑信息
    public static void saveDynamicInfo(Context mContext, Boolean isHaveSave, String dynamicType, String title, String content,
                                       String videoPath, String video_duration, String imgPath, int is_publish, int goods_id){
        // Unlike the user-info saves, the values are passed through as given, with no null checks
        // or defaults.
        SharedPrefTool.putBoolean(mContext,"dynamic_info","isHaveSave",isHaveSave);
        SharedPrefTool.putString(mContext,"dynamic_info","dynamicType",dynamicType);
        SharedPrefTool.putString(mContext,"dynamic_info","title", title);
        SharedPrefTool.putString(mContext,"dynamic_info","content",content);
        SharedPrefTool.putString(mContext,"dynamic_info","video_path",videoPath);
        SharedPrefTool.putString(mContext,"dynamic_info","video_duration",video_duration);
        SharedPrefTool.putString(mContext,"dynamic_info","img_path",imgPath);
        SharedPrefTool.putInt(mContext,"dynamic_info","is_publish",is_publish);
        SharedPrefTool.putInt(mContext,"dynamic_info","goods_id",goods_id);
    }
    // 保存动态关联的商品信息
    public static void saveGoodsInfo(Context mContext,String goods_img,String goods_name,String market_price,String shop_price){
        // The goods fields go to the same dynamic_info group as the draft, so clearDynamicInfo
        // empties both.
        SharedPrefTool.putString(mContext,"dynamic_info","goods_img",goods_img);
        SharedPrefTool.putString(mContext,"dynamic_info","goods_name", goods_name);
        SharedPrefTool.putString(mContext,"dynamic_info","market_price",market_price);
        SharedPrefTool.putString(mContext,"dynamic_info","shop_price",shop_price);
    }
    // 清空动态编辑信息
    public static void clearDynamicInfo(Context mContext){
        // Resets the draft: is_publish goes back to 1 and goods_id to 0, and the goods fields
        // below are emptied as well.
        SharedPrefTool.putBoolean(mContext,"dynamic_info","isHaveSave",false);
        SharedPrefTool.putString(mContext,"dynamic_info","dynamicType","");
        SharedPrefTool.putString(mContext,"dynamic_info","title", "");
        SharedPrefTool.putString(mContext,"dynamic_info","content","");
        SharedPrefTool.putString(mContext,"dynamic_info","video_type","");
        SharedPrefTool.putString(mContext,"dynamic_info","video_duration","");
        SharedPrefTool.putString(mContext,"dynamic_info","video_path","");
        SharedPrefTool.putString(mContext,"dynamic_info","img_path","");
        SharedPrefTool.putInt(mContext,"dynamic_info","is_publish",1);
        SharedPrefTool.putInt(mContext,"dynamic_info","goods_id",0);

        SharedPrefTool.putString(mContext,"dynamic_info","goods_img","");
        SharedPrefTool.putString(mContext,"dynamic_info","goods_name", "");
        SharedPrefTool.putString(mContext,"dynamic_info","market_price","");
        SharedPrefTool.putString(mContext,"dynamic_info","shop_price","");
    }
}
