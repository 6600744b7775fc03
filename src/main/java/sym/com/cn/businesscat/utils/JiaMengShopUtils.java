/*
 * Stores and clears one shop's form fields as strings in a preferences store named "JMshop" plus
 * the shop number. Each field goes under its own key. saveShopDataInfo writes every field and
 * stores "" for any null one. clearShopDataInfo writes "" to the same keys and to shop_area.
 * Callers must pass the same shop_num to both methods so they address the same store.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;

/**
 * Stateless helpers; every method is static and writes through SharedPrefTool.
 */
public class JiaMengShopUtils {

    /**
     * 存储商铺信息
     * @param context
     * @param shop_num
     * @param shop_name
     * @param province
     * @param city
     * @param county
     * @param shop_address
     * @param legal_person_name
     * @param shop_time
     * @param pictureData
     */
    public static void saveShopDataInfo(Context context, String shop_num, String shop_name, String province, String city, String county,
                                        String shop_address, String legal_person_name, String shop_time, String pictureData) {
        // Java string concatenation turns a null shop_num into the store name "JMshopnull", while
        // the shop_num entry itself gets "". Example: shop_num "A12" writes to store "JMshopA12".
        if (shop_num != null) {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_num", shop_num);
        } else {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_num", "");
        }
        if (shop_name != null) {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_name", shop_name);
        } else {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_name", "");
        }
        if (province != null) {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "province", province);
        } else {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "province", "");
        }
        if (city != null) {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "city", city);
        } else {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "city", "");
        }
        if (county != null) {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "county", county);
        } else {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "county", "");
        }

        if (shop_address != null) {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_address", shop_address);
        } else {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_address", "");
        }
        if (legal_person_name != null) {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "legal_person_name", legal_person_name);
        } else {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "legal_person_name", "");
        }
        if (shop_time != null) {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_time", shop_time);
        } else {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_time", "");
        }

        // The picture string is saved under the key "selectedPicture", not under its parameter
        // name; clearShopDataInfo resets the same key.
        if (pictureData != null) {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "selectedPicture", pictureData);
        } else {
            SharedPrefTool.putString(context, "JMshop" + shop_num, "selectedPicture", "");
        }

    }




    /**
     * 清除保存的商铺信息的记录
     * @param context
     * @param shop_num
     */
    public static void clearShopDataInfo(Context context, String shop_num) {
        // Writes an empty string to each key, the same value that saveShopDataInfo stores for a
        // null field. It does not remove the entries.
        SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_num", "");
        SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_name", "");
        // saveShopDataInfo never writes shop_area; this method resets it along with the saved
        // fields.
        SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_area", "");
        SharedPrefTool.putString(context, "JMshop" + shop_num, "province", "");
        SharedPrefTool.putString(context, "JMshop" + shop_num, "city", "");
        SharedPrefTool.putString(context, "JMshop" + shop_num, "county", "");

        SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_address", "");
        SharedPrefTool.putString(context, "JMshop" + shop_num, "legal_person_name", "");
        SharedPrefTool.putString(context, "JMshop" + shop_num, "shop_time", "");
        SharedPrefTool.putString(context, "JMshop" + shop_num, "selectedPicture", "");
    }


}
