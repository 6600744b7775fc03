/*
 * Dialog that sends a request for a fixed id together with a phone number through
 * ShopBaleRepo.detailGet. The constructor creates, shows and wires the dialog. The get button
 * calls get(), which uses the saved phone when tvPhone is visible and otherwise checks the typed
 * number first. On success the dialog dismisses, hides the keyboard and toasts the server's
 * resmsg.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.base.BaseOkGoBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.mvvm.repository.ShopBaleRepo
import sym.com.cn.businesscat.utils.AlertDialogProxy
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.hideKeyboard
import sym.com.cn.businesscat.utils.isNotPhone
import sym.com.cn.businesscat.utils.phone as savedPhone
import sym.com.cn.businesscat.utils.setPhoneHint

class ShopBaleGetDialog(val activity: Activity, private val id: String) :
    AlertDialogProxy(activity, activity.layoutInflater.inflate(R.layout.dialog_shop_bale_detail_get, null)) {
    private val model = ShopBaleRepo(activity)

    init {
        this.create()
        mAlertDialog!!.setCanceledOnTouchOutside(false)
        mAlertDialog!!.show()
        this.init()
    }

    private fun init() {
        mAlertDialog?.apply {
            // tvPhone is set up against etPhone here, and get() later uses tvPhone's visibility to
            // decide which number to send.
            findViewById<TextView>(R.id.tvPhone)!!.setPhoneHint(findViewById(R.id.etPhone)!!)
            findViewById<TextView>(R.id.tvGet)!!.apply {
                RxView().subscribe {
                    this@ShopBaleGetDialog.get()
                }
            }
            findViewById<ImageView>(R.id.imgClose)?.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun get() {
        // The request and its success handling are written once and shared by both branches. Only
        // onSuccess is overridden, so this dialog adds no failure handling.
        val get: (String) -> Unit = {
            model.detailGet(
                id,
                it,
                object : RequestCallback<BaseOkGoBean>() {
                    override fun onSuccess(bean: BaseOkGoBean) {
                        dismiss()
                        mAlertDialog!!.findViewById<EditText>(R.id.etPhone)!!.hideKeyboard()
                        Toast.makeText(
                            activity,
                            bean.resmsg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
        // Calling toString on the nullable text gives "null" instead of throwing when the field is
        // missing.
        var phone = mAlertDialog?.findViewById<EditText>(R.id.etPhone)?.text.toString()
        // Phone hint shown: request with the saved phone number instead of the input
        if (mAlertDialog?.findViewById<TextView>(R.id.tvPhone)?.visibility == View.VISIBLE) {
            get(savedPhone)
            return
        }
        // Typed input that fails the check shows an error toast and sends no request.
        if (phone.isNotPhone()) {
            Toast.makeText(activity, "手机号格式错误", Toast.LENGTH_SHORT).show()
            return
        }
        get(phone)
    }
}
