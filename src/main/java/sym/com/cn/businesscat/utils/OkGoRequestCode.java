/*
 * String response codes that callers compare against respcode. CODE_PRODUCT_NOT and
 * CODE_NOT_STORE_GOODS share "202".
 */
package sym.com.cn.businesscat.utils;

public interface OkGoRequestCode {
    String CODE_SUCCESS = "000";
    String CODE_NOT_LOGIN = "204";
    String CODE_PRODUCT_NOT = "202";//无该商品
    String CODE_USER_NOT = "0200";//无该用户信息
    String CODE_TOKEN_OBSOLETE = "400";//token过期
    String CODE_BEYOND_ADDRESS = "208";//超出送货范围
    String CODE_NOT_STORE_GOODS = "202";//无商品
    String CODE_WITHOUT_DATA = "411";//无数据
}
