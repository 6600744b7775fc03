/*
 * Builds and shows, on construction, a dialog where the user confirms a name and the stored phone
 * number to request joining a project. init() picks the content source and fills the title,
 * button, hints and logo. It also masks the phone, prefills the saved name, feeds the notices into
 * an auto-flipping ViewFlipper and wires the buttons. refer() checks the agreement flag and the
 * name, saves the name, passes the project id, name, phone and position to ProjectVM, then
 * dismisses. phone and isSelect are the state shared between the two methods.
 */
package sym.com.cn.businesscat.mvvm.ui.project.dialog

import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView
import sym.com.cn.businesscat.mvvm.viewmodel.ProjectVM
import sym.com.cn.businesscat.ui.activity.ServiceAgreementAct
import sym.com.cn.businesscat.utils.AlertDialogProxy
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.SharedPrefTool
import sym.com.cn.businesscat.utils.goTo

class JoinProjectReferDialog(private val activity: FragmentActivity,private val viewModel:ProjectVM, private val bean: JoinProjectBean,
                             private val position: String) :
    AlertDialogProxy(activity, activity.layoutInflater.inflate(R.layout.dialog_join_project_refer, null)) {

    /**
     * Content shown in the dialog. It is taken from message_kuang and replaced when aggregation
     * message_info is present.
     */
    private lateinit var dialogContent: JoinProjectBean.MessageKuangBean
    /**
     * Mobile number read once in init() and reused unchanged by refer() when submitting.
     */
    private var phone = ""
    /**
     * Agreement checkbox state. It starts checked, is toggled by the llSelect row and is checked
     * by refer().
     */
    var isSelect = true

    /**
     * The dialog is shown before init() runs, so views are found on the displayed dialog.
     */
    init {
        create()
        mAlertDialog.apply {
            setCanceledOnTouchOutside(false)
        }.show()
        init()
    }

    private fun init() {
        if (bean.message_kuang!=null){
            dialogContent=bean.message_kuang!!
        }
        // Aggregated projects carry their dialog content in message_info
        if (bean.aggregation!=null){
            if (bean.aggregation!!.message_info!=null){
                // Overwrites the bean's project_id with the aggregation pid, so refer() submits
                // for the aggregated project.
                bean.project_id=bean.aggregation!!.pid
                // Only logo, title, button, tel_desc, mess_arr and input_desc are copied.
                // logo_type is not copied, so the branch below uses whatever a new
                // MessageKuangBean holds.
                val agg=JoinProjectBean.MessageKuangBean()
                agg.logo=bean.aggregation!!.message_info!!.logo
                agg.title=bean.aggregation!!.message_info!!.title
                agg.button=bean.aggregation!!.message_info!!.button
                agg.tel_desc=bean.aggregation!!.message_info!!.tel_desc
                agg.mess_arr=bean.aggregation!!.message_info!!.mess_arr
                agg.input_desc=bean.aggregation!!.message_info!!.input_desc
                dialogContent=agg
            }
        }
        mAlertDialog?.apply {
            findViewById<TextView>(R.id.tvTitle)!!.text = dialogContent.title
            findViewById<TextView>(R.id.tvRefer)!!.text = dialogContent.button
            findViewById<EditText>(R.id.etName)!!.hint = dialogContent.input_desc
            findViewById<TextView>(R.id.tvPhoneHint)!!.text = dialogContent.tel_desc
            // logo_type 2 shows the rounded-corner pair and loads the logo into imgBrand1. Any
            // other value shows the circular pair and loads into imgBrand.
            if (dialogContent.logo_type==2){
                findViewById<ImageView>(R.id.imgCircle)!!.visibility = View.GONE
                findViewById<CircleImageView>(R.id.imgBrand)!!.visibility = View.GONE
                findViewById<ImageView>(R.id.imgCircle1)!!.visibility = View.VISIBLE
                findViewById<CustomRoundAngleImageView>(R.id.imgBrand1)!!.visibility = View.VISIBLE
                Glide.with(activity).load(dialogContent.logo).into(findViewById<CustomRoundAngleImageView>(R.id.imgBrand1)!!)
            }else {
                findViewById<ImageView>(R.id.imgCircle)!!.visibility = View.VISIBLE
                findViewById<CircleImageView>(R.id.imgBrand)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.imgCircle1)!!.visibility = View.GONE
                findViewById<CustomRoundAngleImageView>(R.id.imgBrand1)!!.visibility = View.GONE
                Glide.with(activity).load(dialogContent.logo).into(findViewById<CircleImageView>(R.id.imgBrand)!!)
            }
            phone = SharedPrefTool.getString(context, "personal", "mobile")
            // Mask the middle digits of the phone number
            findViewById<TextView>(R.id.tvPhone)!!.text = "${phone.substring(0, 3)}****${phone.substring(7)}"
            val name =
                SharedPrefTool.getString(context, "personal", "realname")
            // An empty stored name leaves only the hint visible. Otherwise the cursor is placed
            // after the prefilled name.
            if (name.isNotEmpty()) {
                findViewById<EditText>(R.id.etName)!!.setText(name)
                findViewById<EditText>(R.id.etName)!!.setSelection(name.length)
            }
            // Each notice becomes its own flipper page, with text2 shown in bold between text1 and
            // text3 because the text is parsed as HTML.
            dialogContent.mess_arr.forEach { notice ->
                val view = layoutInflater.inflate(
                    R.layout.vf_join_project_detail_refer_notice,
                    findViewById<ViewFlipper>(R.id.vfRefer), false
                )
                val tvNotice: TextView = view.findViewById(R.id.tvNotice)
                tvNotice.text = Html.fromHtml(notice.text1 + "        <b>" + notice.text2 + "</b>        " + notice.text3)
                findViewById<ViewFlipper>(R.id.vfRefer)!!.addView(view)
            }
            findViewById<ViewFlipper>(R.id.vfRefer)!!.setOutAnimation(
                context, R.anim.view_filpper_out
            )
            findViewById<ViewFlipper>(R.id.vfRefer)!!.setInAnimation(context, R.anim.view_filpper_in)
            // Pages advance every 2000 ms using the in and out animations set just above.
            findViewById<ViewFlipper>(R.id.vfRefer)!!.flipInterval = 2000
            findViewById<ViewFlipper>(R.id.vfRefer)!!.startFlipping()


            // Validation and submission happen in refer(), not in this listener.
            findViewById<TextView>(R.id.tvRefer)!!.RxView().subscribe {
                refer()
            }
            findViewById<ImageView>(R.id.imgClose)?.setOnClickListener {
                dismiss()
            }
            val tvAgreementOne=findViewById<TextView>(R.id.tvAgreementOne)
            // Opens the agreement screen with a title and type Personal.
            tvAgreementOne!!.RxView().subscribe {
                activity.goTo(bundleOf("title" to "用户协议","type" to "Personal"), ServiceAgreementAct::class.java)
            }
            // Each tap flips isSelect and swaps the checkbox image to match the new state.
            findViewById<LinearLayout>(R.id.llSelect)!!.setOnClickListener {
                isSelect = !isSelect
                findViewById<ImageView>(R.id.imgSelect)!!
                    .setImageResource(
                        if (isSelect) R.drawable.btn_join_project_agreement_select else R.drawable.btn_join_project_agreement_un_select
                    )
            }
        }
    }

    private fun refer() {
        mAlertDialog?.apply {
            // The name is read at submit time, so edits made after prefilling are used.
            val name=((findViewById<EditText>(R.id.etName))?.text).toString()
            // Either failed check shows a toast and returns from apply, which leaves the dialog
            // open.
            if (!isSelect){
                ToastUtils.showShort("请阅读并勾选下方使用协议")
                return@apply
            }
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入您的姓名")
                return@apply
            }
            // The accepted name is saved under personal/realname so the next dialog prefills it.
            SharedPrefTool.putString(
                context,
                "personal",
                "realname",
                name
            )
            // dismiss() follows this call directly, and the outcome is left to ProjectVM.
            viewModel.joinProjectDetailRefer(
                bean.project_id,
                name, phone,position
            )
            dismiss()
        }
    }


}
