/*
 * Lists the bale menu entries, each with a title and a cover image. The handler subscribed through
 * RxView on the whole row opens ShopBaleDetailAct, carrying the entry's s_id as the "id" extra.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import android.content.Intent
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleListBean
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleDetailAct
import sym.com.cn.businesscat.utils.RxView

class ShopBaleMenuAda(val list: MutableList<ShopBaleListBean.DataBean>) : BaseQuickAdapter<ShopBaleListBean.DataBean, BaseViewHolder>(R.layout.item_shop_bale_menu, list) {
    override fun convert(holder: BaseViewHolder, item: ShopBaleListBean.DataBean) {
        holder.setText(R.id.tv_title, item.title)
        Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.img_cover))
        // The handler is set on ll_parent rather than the image, so the whole row leads to the
        // detail screen. It captures the item bound here.
        RxView(holder.getView(R.id.ll_parent))
                .subscribe {
                    val intent = Intent(context, ShopBaleDetailAct::class.java)
                    intent.putExtra("id", item.s_id)
                    context.startActivity(intent)
                }
    }
}
