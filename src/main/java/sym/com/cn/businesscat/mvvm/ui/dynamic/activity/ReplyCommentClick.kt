/*
 * Handles the reply choice in a comment's popup menu: it closes that menu, then opens the
 * activity's comment dialog filled with this comment's details.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.view.View
import android.widget.PopupWindow
import sym.com.cn.businesscat.bean.DynamicCommentsBean

internal class ReplyCommentClick (private val window: PopupWindow,
                                                 private val act: DynamicImageTextAct,
                                                 private val view: View,
                                                 private val bean: DynamicCommentsBean.ContentBean,
                                                private val complaint:CommentComplaint):View.OnClickListener{
    override fun onClick(v: View) {
        window.dismiss()

        // Passes "revert" as the first argument, plus the nickname, user id and comment id taken
        // from bean and a fixed "0".
        act.showCommentDialog("revert",bean.nickname, bean.user_id, bean.comment_id,"0")
    }


}
