/*
 * Defines two compile-time string constants, grouped in one singleton object.
 */
package sym.com.cn.businesscat.utils

object ErrorCode {
    const val SHOP_BALE_LIST = "shop_bale_list"
    const val SHOP_BALE_DETAIL ="shop_bale_detail"
}
