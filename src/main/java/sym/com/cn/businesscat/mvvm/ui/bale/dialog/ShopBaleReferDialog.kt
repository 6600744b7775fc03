/*
 * Shows a bottom dialog that collects a name and phone number and submits them with
 * ShopBaleRepo.detailRefer for the given position and id. The constructor creates and shows the
 * AlertDialog, then init() wires the panel: it shows clParent, and the close icon and the Back key
 * both hide it. The refer button runs refer(). refer() checks the input, uses the saved phone
 * number when tvPhone is visible, and on success hides the panel and keyboard and toasts the
 * server message.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.base.BaseOkGoBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.mvvm.repository.ShopBaleRepo
import sym.com.cn.businesscat.utils.AlertDialogProxy
import sym.com.cn.businesscat.utils.hideKeyboard
import sym.com.cn.businesscat.utils.isNotPhone
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.setPhoneHint

/**
 * Each getter looks its view up on every read. All of them except imgClose use !!, so a layout
 * without that id throws; imgClose may be absent.
 */
private val AlertDialog.clParent get() = findViewById<View>(R.id.clParent)!!
private val AlertDialog.tvPhone get() = findViewById<TextView>(R.id.tvPhone)!!
private val AlertDialog.etPhone get() = findViewById<EditText>(R.id.etPhone)!!
private val AlertDialog.etName get() = findViewById<EditText>(R.id.etName)!!
private val AlertDialog.tvRefer get() = findViewById<View>(R.id.tvRefer)!!
private val AlertDialog.imgClose get() = findViewById<View>(R.id.imgClose)

/**
 * @param activity 活动页
 */
class ShopBaleReferDialog(private val position: Int, private val activity: Activity, private val id: String)
    : AlertDialogProxy(activity, activity.layoutInflater.inflate(R.layout.dialog_shop_bale_detail_refer, null), Gravity.BOTTOM) {

    val model = ShopBaleRepo(activity)
    // create() runs before show() and init(), because init() reads mAlertDialog and returns
    // without wiring anything when it is null.
    init {
        create()
        mAlertDialog?.setCanceledOnTouchOutside(false)
        mAlertDialog?.show()
        init()
    }

    private fun init() {
        val dialog = mAlertDialog ?: return
        show(dialog.clParent)
        setPhoneHint(dialog.tvPhone, dialog.etPhone)
        // Each click emission that RxView delivers for tvRefer starts a new validation and request
        // through refer().
        RxView(dialog.tvRefer).subscribe {
            refer()
        }
        dialog.imgClose?.setOnClickListener {
            hide(dialog.clParent)
        }
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(p0: DialogInterface?, i: Int, p2: KeyEvent?): Boolean {
                // ACTION_DOWN for Back is consumed too, so hide() runs once per press, on release.
                if (i == KeyEvent.KEYCODE_BACK) {
                    if (p2?.action == KeyEvent.ACTION_UP) {
                        hide(dialog.clParent)
                    }
                    // Returning true consumes Back, so Back never dismisses the dialog directly;
                    // it only runs hide() on the panel.
                    return true
                }
                return false
            }
        })
    }

    private fun refer() {
        // This local helper shadows the outer refer(). Only onSuccess is overridden, so any other
        // outcome leaves the panel open.
        fun refer(name: String, phone: String) {
            model.detailRefer(position, id, name, phone, object : RequestCallback<BaseOkGoBean>() {
                override fun onSuccess(bean: BaseOkGoBean) {
                    hide(mAlertDialog?.clParent!!)
                    hideKeyboard(mAlertDialog?.etPhone!!)
                    Toast.makeText(activity, bean.resmsg, Toast.LENGTH_SHORT).show()
                }
            })
        }
        val name = mAlertDialog?.etName?.text.toString()
        val phone = mAlertDialog?.etPhone?.text.toString()
        // An empty name stops here, before any phone check or request.
        if (name.isEmpty()) {
            Toast.makeText(activity, "请输入姓名", Toast.LENGTH_SHORT).show()
            return
        }
        // 显示已绑定手机号时直接使用保存的号码
        if (mAlertDialog?.tvPhone?.visibility == View.VISIBLE) {
            refer(name, sym.com.cn.businesscat.utils.phone)
            return
        }
        // The typed number is validated only when the saved number is hidden.
        if (phone.isNotPhone()) {
            Toast.makeText(activity, "手机号格式错误", Toast.LENGTH_SHORT).show()
            return
        }
        refer(name, phone)

    }
}
