/*
 * Renders a feed of recent purchases. Each row shows the entry's logo as an avatar and a sentence
 * built from nickname and project_name.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import android.text.Html
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleListHeadBean

class ShopBaleDynamicAda(data: MutableList<ShopBaleListHeadBean.DataBean.DynamicBean>) : BaseQuickAdapter<ShopBaleListHeadBean.DataBean.DynamicBean, BaseViewHolder>(R.layout.item_shop_bale_dynamic, data) {
    override fun convert(holder: BaseViewHolder, item: ShopBaleListHeadBean.DataBean.DynamicBean) {
        Glide.with(context).load(item.logo).into(holder.getView<ImageView>(R.id.img_avatars))//头像
        // The text is parsed as HTML so that only the project name takes color #FB7B04. For
        // example, nickname A and project B give "A 抢购了 B 开店项目" with B colored.
        holder.setText(R.id.tv_dynamic, Html.fromHtml(item.nickname + " 抢购了 <font color='#FB7B04'>" + item.project_name + "</font> 开店项目"))
    }
}
