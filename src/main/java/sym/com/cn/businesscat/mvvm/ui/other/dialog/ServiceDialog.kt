/*
 * Builds a bottom-anchored dialog from dialog_service that offers two dial actions and a
 * copy-to-clipboard action, and does not close on an outside touch. The constructor creates and
 * shows the dialog before init wires the listeners, because init reaches every view through
 * mAlertDialog. Closing, by the close icon or the back key, goes through the base class's hide
 * with the clParent root rather than dismissing the dialog directly.
 */
package sym.com.cn.businesscat.mvvm.ui.other.dialog

import android.view.Gravity
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.netease.nim.uikit.common.util.sys.ClipboardUtil

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.utils.AlertDialogProxy
import sym.com.cn.businesscat.utils.DeviceTool
import sym.com.cn.businesscat.utils.toast

class ServiceDialog(private val activity: FragmentActivity) :
    AlertDialogProxy(
        activity,
        activity.layoutInflater.inflate(R.layout.dialog_service, null),
        Gravity.BOTTOM) {

    init {
        create()
        mAlertDialog.setCanceledOnTouchOutside(false)
        mAlertDialog.show()
        init()
    }

    private fun init() {
        mAlertDialog?.run {
            show(findViewById<ConstraintLayout>(R.id.clParent))
            // The close icon and the back key both call hide with the same clParent root that show
            // received on opening.
            findViewById<ImageView>(R.id.imgClose)?.setOnClickListener {
                hide(findViewById<ConstraintLayout>(R.id.clParent))
            }
            findViewById<TextView>(R.id.tvFunctionOne)?.setOnClickListener {
                DeviceTool.dial(activity, "4000-000-000")
            }
            findViewById<TextView>(R.id.tvFunctionTwo)?.setOnClickListener {
                ClipboardUtil.clipboardCopyText(activity, "example_service")
                toast("复制成功")
            }
            findViewById<TextView>(R.id.tvFunctionThree)?.setOnClickListener {
                DeviceTool.dial(activity, "13000000000")
            }

            // Returning true for every key consumes all key events, so the dialog's default back
            // dismissal never runs; hide is called once, on the release of back, not on its press.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    hide(findViewById<ConstraintLayout>(R.id.clParent))
                }
                return@setOnKeyListener true
            }
        }
    }
}
