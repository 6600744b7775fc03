/*
 * Shows a bottom-sheet dialog with a post's author nickname, title and body, with the title and
 * body URL-decoded before display. The constructor stores the values, inflates the layout and then
 * calls init, which shows the dialog and fills the text views. Taps on the background or the hide
 * view, and a released back key, all call hide with the root layout.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.dialog

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.growingio.android.sdk.autoburry.VdsAgent
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.base.BaseBottomSheetDialog
import sym.com.cn.businesscat.utils.EncodeTool
import sym.com.cn.businesscat.utils.RxView

class DynamicVideoContentDialog : BaseBottomSheetDialog {
    /**
     * Each view is looked up on first use, so it must not be read before setContentView runs; the
     * !! throws if the layout lacks the id.
     */
    private val tvNickname by lazy { findViewById<TextView>(R.id.tvNickname)!! }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle)!! }
    private val tvContent by lazy { findViewById<TextView>(R.id.tvContent)!! }
    private val tvContentHide by lazy { findViewById<TextView>(R.id.tvContentHide)!! }
    private val vBg by lazy { findViewById<View>(R.id.vBg)!! }
    private val rlParent by lazy { findViewById<RelativeLayout>(R.id.rlParent)!! }
    private val vHide by lazy { findViewById<View>(R.id.vHide)!! }
    private val title: String
    private val content: String
    private val nickname: String
    private val labels: List<String>

    /**
     * setContentView has to come before init, because init reads the lazy views, which look
     * themselves up in the inflated layout.
     */
    constructor(activity: Activity, nickname: String, title: String, content: String,labels:List<String>) : super(activity) {
        this.nickname = nickname
        this.title = title
        this.content = content
        this.labels = labels
        setContentView(R.layout.dialog_dynamic_video_content)
        init()
    }

    private fun init() {
        show()
        VdsAgent.showDialog(this)
        tvNickname.text = "@$nickname"
        tvTitle.text = EncodeTool.urlDecode(title)
        // Both body views get the same decoded text with a trailing newline.
        tvContent.text = "${EncodeTool.urlDecode(content)}\n"
        tvContentHide.text = "${EncodeTool.urlDecode(content)}\n"

        // Both tap targets close the dialog the same way, through hide with the root layout.
        RxView(vBg).subscribe {
            hide(rlParent)
        }
        RxView(vHide).subscribe {
            hide(rlParent)
        }

        // Back key hides the dialog; every key event is consumed
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                hide(rlParent)
            }
            return@setOnKeyListener true
        }
    }
}
