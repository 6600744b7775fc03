/*
 * Turns the report choice in a comment's menu into a second popup that lists report reasons. The
 * menu is closed first, then the reason popup is inflated and shown at the bottom. Each reason
 * handler gets the reason popup and this object, so it calls the shared complaint with its own
 * fixed text; the cancel handler only closes the popup.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.DynamicCommentsBean
import sym.com.cn.businesscat.utils.PopupWindowProxy

internal class ReportCommentClick (private val window: PopupWindow,
private val act: DynamicImageTextAct,
private val view: View,
private val bean: DynamicCommentsBean.ContentBean,
val complaint:CommentComplaint):View.OnClickListener {
    override fun onClick(v: View) {
        window.dismiss()
        val popView = act.layoutInflater.inflate(R.layout.popup_report_select, null)
        // The animation style is set before showAtLocation so that it applies when the popup
        // appears.
        var popuWindow = PopupWindowProxy(act.context, popView).getmPopuWindow()
        popuWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style)



        // Anchored to vBottom with BOTTOM gravity and zero offsets, which places it at the bottom
        // of the activity window.
        popuWindow.showAtLocation(act.findViewById<View>(R.id.vBottom), Gravity.BOTTOM, 0, 0)

        // Every handler receives popuWindow, not the menu window that was dismissed above.
        popView.findViewById<TextView>(R.id.select_cancel).setOnClickListener(
            ReportCancelClick(popuWindow))
        popView.findViewById<TextView>(R.id.select_gg).setOnClickListener(
            ReportAdClick(popuWindow, this, popView))
        popView.findViewById<TextView>(R.id.select_sr).setOnClickListener(
            ReportHarassmentClick(popuWindow, this, popView))

        popView.findViewById<TextView>(R.id.select_sq).setOnClickListener(
            ReportPornClick(popuWindow, this, popView))

        popView.findViewById<TextView>(R.id.select_tuo).setOnClickListener(
            ReportShillClick(popuWindow, this, popView))
        popView.findViewById<TextView>(R.id.select_xjxx).setOnClickListener(
            ReportFalseInfoClick(popuWindow, this, popView))
    }
}
