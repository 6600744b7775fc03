/*
 * Shows the header labels, setting each row's text from title and loading its icon into img_label
 * with Glide. Rows register no handlers.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleListHeadBean

class ShopBaleTitleLabelAda(data: MutableList<ShopBaleListHeadBean.DataBean.LableBean>) : BaseQuickAdapter<ShopBaleListHeadBean.DataBean.LableBean, BaseViewHolder>(R.layout.item_shop_bale_title_label, data) {
    override fun convert(holder: BaseViewHolder, item: ShopBaleListHeadBean.DataBean.LableBean) {
        holder.setText(R.id.tv_label, item.title)
        Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.img_label))
    }
}
