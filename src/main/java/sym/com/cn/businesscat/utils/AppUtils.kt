package sym.com.cn.businesscat.utils

/**
 * Declares no members; helpers like goTo are imported as top-level functions.
 */
class AppUtils
