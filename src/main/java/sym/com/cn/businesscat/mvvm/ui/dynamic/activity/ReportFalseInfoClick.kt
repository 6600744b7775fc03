/*
 * Report reason that sends the fixed text "虚假信息" through the parent's complaint, which closes this
 * popup on success.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.view.View
import android.widget.PopupWindow

internal class ReportFalseInfoClick(private val window: PopupWindow,private val parent:ReportCommentClick,private val view:View):View.OnClickListener{

    override fun onClick(v: View) {
        parent.complaint("虚假信息", window)
    }
}
