/*
 * Sends a report for the content identified by act.id_2 with a reason text chosen by the caller.
 * On success it closes the given popup and shows a toast.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.widget.PopupWindow
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.mvvm.repository.UserRepo

/**
 * This class is a function type, so an instance is called like a function, as complaint(reason,
 * window) in the report reason handlers.
 */
internal class CommentComplaint(private val act: DynamicImageTextAct) :
    (String, PopupWindow) -> Unit {

    override fun invoke(content: String, popupWindow: PopupWindow) {
        UserRepo().complaint(
            act.id_2, content,
            object : RequestCallback<String>() {
                // The popup is dismissed and the toast shown only in onSuccess, so the popup
                // closes only after a successful request.
                override fun onSuccess(t: String?) {
                    popupWindow.dismiss()
                    act.toast("举报成功")
                }
            }
        )

    }
}
