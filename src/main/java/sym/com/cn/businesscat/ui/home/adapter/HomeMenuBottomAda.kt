/*
 * Binds the bottom menu icons of the home header, where each item shows its title and loads its
 * Android image into the icon view.
 */
package sym.com.cn.businesscat.ui.home.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.utils.glide

class HomeMenuBottomAda(data: MutableList<HomeBean.DataBean.NavigationIconBean>) :
    BaseQuickAdapter<HomeBean.DataBean.NavigationIconBean, BaseViewHolder>(R.layout.item_home_header_menu_bottom, data) {
    /**
     * Both views are set on every bind, so a recycled holder never keeps an earlier item's title
     * or image source.
     */
    override fun convert(holder: BaseViewHolder, item: HomeBean.DataBean.NavigationIconBean) {
        holder.setText(R.id.tv_title, item.title)
        context.glide(item.img_android, holder.getView<ImageView>(R.id.img_menu))
    }
}
