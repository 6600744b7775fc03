/*
 * Builds a hint dialog as soon as it is constructed. Touching outside does not close it. The open
 * button navigates to ApplyJoinActivity with type "1", and the cancel button dismisses the dialog.
 */
package sym.com.cn.businesscat.mvvm.ui.project.dialog

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.b.activity.ApplyJoinActivity
import sym.com.cn.businesscat.utils.AlertDialogProxy
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.goTo

class JoinProjectGatherDialog(private val activity: FragmentActivity) :
    AlertDialogProxy(activity, activity.layoutInflater.inflate(R.layout.dialog_join_project_gather_hint, null)) {

    /**
     * Constructing the object creates and displays the dialog. init() runs after show(), so the
     * button views are looked up on the visible dialog.
     */
    init {
        create()
        mAlertDialog.apply {
            setCanceledOnTouchOutside(false)
        }.show()
        init()
    }

    private fun init() {
        mAlertDialog.apply {
            val tvOpen= findViewById<TextView>(R.id.tvOpen)
            tvOpen!!.RxView().subscribe{
                context.goTo(bundleOf("type" to "1"), ApplyJoinActivity::class.java)
            }
            findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener {
                dismiss()
            }
        }
    }


}
