/*
 * Binds each shop bale entry into an item_shop_bale row. Each row gets text fields, a cover image,
 * a flow of tag labels from the nested ShopBaleLabelAda, and a pile of round avatar images built
 * from the logo list. An RxView subscription on the row root opens ShopBaleDetailAct, passing the
 * entry's s_id under the "id" extra. LoadMoreModule is mixed in so the hosting screen can append
 * pages to list through the library's load-more support.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import android.content.Intent
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleListBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.PileLayout
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleDetailAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.initFlowNoScroll

class ShopBaleAda(val list: MutableList<ShopBaleListBean.DataBean>) : BaseQuickAdapter<ShopBaleListBean.DataBean, BaseViewHolder>(R.layout.item_shop_bale, list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ShopBaleListBean.DataBean) {
        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_refer, item.consulting)
            .setText(R.id.tv_refer_txt, item.consulting_text)
            .setGone(R.id.rv_label, item.tag.isNullOrEmpty())
            .setText(R.id.tv_price, "¥" + item.cost_price)
            .setVisible(R.id.pl_avatar, !item.logo.isNullOrEmpty())
            .setText(R.id.tv_discount, "倾情支持价¥" + item.support_price)
        context.glide(item.img, holder.getView(R.id.img_cover))
        val rvLabel: RecyclerView = holder.getView(R.id.rv_label)
        rvLabel.initFlowNoScroll(context, ShopBaleLabelAda(item.tag))
        val plAvatar: PileLayout = holder.getView(R.id.pl_avatar)
        // Old avatar views are cleared first because rows are recycled; without removeAllViews, a
        // reused row would keep the previous entry's avatars and add the new ones after them. When
        // logo is null or empty, nothing is changed here, and pl_avatar was made invisible above.
        if (!item.logo.isNullOrEmpty()) {
            plAvatar.removeAllViews()
            for (logo in item.logo) {
                val child = LayoutInflater.from(plAvatar.context)
                    .inflate(R.layout.pilelayout_52, plAvatar, false)
                Glide.with(plAvatar.context)
                    .load(logo)
                    .into(child as CircleImageView)
                plAvatar.addView(child)
            }
        }
        RxView(holder.getView(R.id.cl_parent)).subscribe {
            Intent(context, ShopBaleDetailAct::class.java).apply {
                putExtra("id", item.s_id)
                context.startActivity(this)
            }
        }
    }

    class ShopBaleLabelAda(val list: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_bale_label, list) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_label, item)
        }
    }
}
