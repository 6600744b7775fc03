/*
 * Holds a server reply's payload beside its status fields; dataConvert maps respcode to the
 * payload, to null, or to a thrown exception after a toast.
 */
package sym.com.cn.businesscat.retrofit

import java.io.Serializable

import sym.com.cn.businesscat.utils.toast

data class BaseBean<T>(
    var data: T,
    var title: String,
    var count: String,
    var resmsg: String,
    var respcode: String
) : Serializable

fun <T> BaseBean<T>.dataConvert(): T? {
    return when (respcode) {
        "000" -> data
        "201" -> {
            toast(resmsg)
            null
        }
        "411" -> {
            null
        }
        else -> {
            toast(resmsg)
            throw Exception(resmsg)
        }
    }
}
