/*
 * Shows a bottom-anchored purchase dialog for a bundle, lists its set-meal options, and opens the
 * order screen for the chosen one. The constructor creates and shows the dialog first, so init()
 * finds its views already in place. The select flag on each set-meal entry is the shared state:
 * init() selects the first entry, the adapter's row click moves the selection, and the buy button
 * reads it to build the order data.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.dialog

import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.PlaceOrderIntoDataBean
import sym.com.cn.businesscat.bean.ShopBaleDetailBean
import sym.com.cn.businesscat.mvvm.repository.ShopBaleRepo
import sym.com.cn.businesscat.ui.activity.PlaceOrderActivity
import sym.com.cn.businesscat.utils.AlertDialogProxy
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.initVertical
import sym.com.cn.businesscat.utils.isLogin

class ShopBaleDetailBuyDialog(val activity: FragmentActivity, val data: ShopBaleDetailBean.DataBean) :
    AlertDialogProxy(activity, activity.layoutInflater.inflate(R.layout.dialog_shop_bale_detail_buy, null), Gravity.BOTTOM) {
    val model = ShopBaleRepo(activity)

    /**
     * mAlertDialog is dereferenced with !! right after create(), so it must exist by then or
     * construction throws.
     */
    init {
        this.create()
        mAlertDialog!!.setCanceledOnTouchOutside(false)
        mAlertDialog!!.show()
        this.init()
    }

    private fun init() {
        // Mutates the caller's bean so that only the first entry is selected, e.g. three entries
        // become true,false,false. An empty list leaves nothing selected.
        data.pay.set_meal.forEachIndexed { index, it ->
            it.select = index == 0
        }
        mAlertDialog?.apply {
            // A missing clParent throws here. The close button, the back key and the buy button
            // all pass this same view to hide().
            val clParent = findViewById<ConstraintLayout>(R.id.clParent)!!
            show(clParent)
            findViewById<TextView>(R.id.tvTitle)?.apply {
                text = data.name
            }
            findViewById<ImageView>(R.id.imgClose)?.apply {
                setOnClickListener {
                    hide(mAlertDialog!!.findViewById(R.id.clParent)!!)
                }
            }
            // The cover view is required (!!) and gets the image at price_img.
            Glide.with(activity).load(data.pay.price_img).into(findViewById<RoundedImageView>(R.id.imgCover)!!)
            findViewById<RecyclerView>(R.id.recyclerview)?.apply {
                // The adapter receives the same list instance, so the select changes made by its
                // clicks are what the buy handler later reads.
                this.initVertical(activity, ShopBaleDetailBuyAda(data.pay.set_meal))
            }
            // Back key hides the panel instead of dismissing the dialog directly
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    hide(mAlertDialog!!.findViewById(R.id.clParent)!!)
                }
                // Consumes every key event, down and up, so the dialog gets no default key
                // handling. Back only acts on ACTION_UP, so one press hides the panel once.
                true
            }
            findViewById<TextView>(R.id.tvBuy)!!.apply {
                this.RxView().subscribe {
                    // When the user is not logged in, this handler does nothing here.
                    if (activity.isLogin()) {
                        // Keeps the last selected index and falls back to 0 when none is selected.
                        // For example, if entry 2 is selected, then item_id and goods_id come from
                        // set_meal[2].
                        var index = 0
                        data.pay.set_meal.forEachIndexed { index1, it ->
                            if (it.select) {
                                index = index1
                            }
                        }
                        // Always orders a quantity of 1 of the chosen entry. The entry is passed
                        // with the "buy_now" scene under the extras intoScene and intoData.
                        val intentInData = PlaceOrderIntoDataBean()
                        val intent = Intent(activity, PlaceOrderActivity::class.java)
                        intentInData.goodsNum = 1
                        intentInData.itemId = data.pay.set_meal[index].item_id
                        intentInData.goodsId = data.pay.set_meal[index].goods_id
                        intent.putExtra("intoScene", "buy_now")
                        intent.putExtra("intoData", intentInData)
                        activity.startActivity(intent)
                        // The panel is hidden only after the order screen has been started.
                        hide(mAlertDialog!!.findViewById(R.id.clParent)!!)
                    }
                }
            }
        }
    }

    /**
     * Binds set-meal entries; each row shows price, spec info and "spec_name ¥ original_price",
     * e.g. "A ¥ 99".
     */
    class ShopBaleDetailBuyAda(data: MutableList<ShopBaleDetailBean.DataBean.PayBean.SetMealBean>) :
        BaseQuickAdapter<ShopBaleDetailBean.DataBean.PayBean.SetMealBean, BaseViewHolder>(
            R.layout.item_shop_bale_detail_buy,
            data
        ) {
        override fun convert(holder: BaseViewHolder, it: ShopBaleDetailBean.DataBean.PayBean.SetMealBean) {
            // The select flag switches every text color, the divider color and the row background
            // between two fixed styles.
            holder.setText(R.id.tv_discount, it.price)
                .setText(R.id.tv_discount_left, it.spec_info)
                .setText(R.id.tv_price, "${it.spec_name} ¥ ${it.original_price}")
                .setTextColor(R.id.tv_price, if (it.select) 0xffffffff.toInt() else 0xff333333.toInt())
                .setTextColor(R.id.tv_discount, if (it.select) 0xffffffff.toInt() else 0xff333333.toInt())
                .setBackgroundColor(R.id.v_line, if (it.select) 0xffffffff.toInt() else 0xff333333.toInt())
                .setTextColor(R.id.tv_discount_left, if (it.select) 0xffffffff.toInt() else 0xff333333.toInt())
                .setTextColor(R.id.tv_discount_right, if (it.select) 0xffffffff.toInt() else 0xff333333.toInt())
                .setBackgroundResource(
                    R.id.cl_parent,
                    if (it.select) R.drawable.shape_solid_f60c27_corners_49 else R.drawable.shape_solid_f6f6f6_corners_49
                )
            // Uses layoutPosition at click time to mark exactly one entry selected.
            // notifyDataSetChanged() then rebinds every row so all colors refresh.
            holder.getView<ConstraintLayout>(R.id.cl_parent).setOnClickListener {
                data.forEachIndexed { index, t ->
                    t.select = index == holder.layoutPosition
                }
                notifyDataSetChanged()
            }
        }
    }
}
