/*
 * Cancel choice: closes the report reason popup without sending anything.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.view.View
import android.widget.PopupWindow

internal class ReportCancelClick(private val window: PopupWindow): View.OnClickListener{
    override fun onClick(v: View) {
        window.dismiss()
    }
}
