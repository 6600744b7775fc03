/*
 * Report reason that sends the fixed text "Ta是托" through the parent's complaint, which closes this
 * popup on success.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.view.View
import android.widget.PopupWindow

internal class ReportShillClick(private val window: PopupWindow,private val parent:ReportCommentClick,private val view:View):View.OnClickListener{

    override fun onClick(v: View) {
        parent.complaint("Ta是托", window)
    }
}
