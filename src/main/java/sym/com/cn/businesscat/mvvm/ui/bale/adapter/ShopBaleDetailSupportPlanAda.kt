/*
 * Shows support-plan pictures as rows, each row holding its own grid of captioned images. The
 * outer adapter receives a list of image lists. For each row it builds a child adapter over that
 * row's images and hands it to initGridNoScroll with 4. The child loads each picture with Glide.
 * Through RxView it opens PreviewPhotoAct with the row's URLs, the holder's position and the title
 * that both adapters share.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import android.content.Intent
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailBean
import sym.com.cn.businesscat.mvvm.ui.other.activity.PreviewPhotoAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.initGridNoScroll

/**
 * The outer adapter never shows title itself; it only passes title on to each child adapter it
 * creates.
 */
class ShopBaleDetailSupportPlanAda(
    private val title: String,
    data: MutableList<MutableList<ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean.ImgFallBean>>
) : BaseQuickAdapter<MutableList<ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean.ImgFallBean>, BaseViewHolder>(
    R.layout.item_shop_bale_detail_model_one_support_plan,
    data
) {
    override fun convert(
        holder: BaseViewHolder,
        item: MutableList<ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean.ImgFallBean>
    ) {
        val recycler = holder.getView<RecyclerView>(R.id.recycler)
        // A new child adapter is built on every bind, so a recycled row shows only the image list
        // it is currently bound to.
        recycler.initGridNoScroll(recycler.context, 4, ShopBaleDetailSupportPlanChildAda(title, item))
    }

    class ShopBaleDetailSupportPlanChildAda(
        private val title: String,
        data: MutableList<ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean.ImgFallBean>
    ) : BaseQuickAdapter<ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean.ImgFallBean, BaseViewHolder>(
        R.layout.item_shop_bale_detail_model_one_support_plan_child,
        data
    ) {
        override fun convert(
            holder: BaseViewHolder,
            item: ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean.ImgFallBean
        ) {
            holder.setText(R.id.tv_describe, item.img_desc)
            Glide.with(context).load(item.img_url)
                .into(holder.getView<ImageView>(R.id.img_cover))//封面图
            // The handler reads data when it runs, so photos holds the URLs in the child adapter's
            // list at that moment, in list order.
            RxView(holder.getView(R.id.img_cover))
                .subscribe {
                    val intent = Intent(context, PreviewPhotoAct::class.java)
                    intent.putStringArrayListExtra("photos", ArrayList<String>().apply {
                        data.forEach { add(it.img_url) }
                    })
                    // The position indexes the row's own list. In a row of three images, the third
                    // sends position 2 alongside the three URLs in photos.
                    intent.putExtra("position", holder.layoutPosition)
                    intent.putExtra("title", title)
                    context.startActivity(intent)
                }
        }
    }
}
