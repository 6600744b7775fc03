/*
 * Shows device-support pictures as rows, each row holding its own grid of captioned images. The
 * outer adapter receives a list of image lists. For each row it builds a child adapter over that
 * row's images and passes it to initGridNoScroll with 4. The child sets the caption and loads the
 * cover with Glide. Through RxView it opens PreviewPhotoAct with the row's URLs, the holder's
 * position and the title that both adapters share.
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

class ShopBaleDetailSupportToolAda(
    private val title: String,
    data: MutableList<MutableList<ShopBaleDetailBean.DataBean.StoreDeviceSupportBean.ImgFallBean>>
) : BaseQuickAdapter<MutableList<ShopBaleDetailBean.DataBean.StoreDeviceSupportBean.ImgFallBean>, BaseViewHolder>(
    R.layout.item_shop_bale_detail_model_one_support_tool,
    data
) {
    override fun convert(
        holder: BaseViewHolder,
        item: MutableList<ShopBaleDetailBean.DataBean.StoreDeviceSupportBean.ImgFallBean>
    ) {
        val recycler = holder.getView<RecyclerView>(R.id.recycler)
        // Each bind creates a new child adapter from item, so a row never keeps images from a row
        // it showed before.
        recycler.initGridNoScroll(recycler.context, 4, ShopBaleDetailSupportToolChildAda(title, item))
    }

    class ShopBaleDetailSupportToolChildAda(
        private val title: String,
        data: MutableList<ShopBaleDetailBean.DataBean.StoreDeviceSupportBean.ImgFallBean>
    ) : BaseQuickAdapter<ShopBaleDetailBean.DataBean.StoreDeviceSupportBean.ImgFallBean, BaseViewHolder>(
        R.layout.item_shop_bale_detail_model_one_support_tool_child,
        data
    ) {
        override fun convert(
            holder: BaseViewHolder,
            item: ShopBaleDetailBean.DataBean.StoreDeviceSupportBean.ImgFallBean
        ) {
            holder.setText(R.id.tv_describe, item.img_desc)
            Glide.with(context).load(item.img_url)
                .into(holder.getView<ImageView>(R.id.img_cover))//封面图
            RxView(holder.getView(R.id.img_cover))
                .subscribe {
                    val intent = Intent(context, PreviewPhotoAct::class.java)
                    intent.putStringArrayListExtra("photos", ArrayList<String>().apply {
                        // photos is built from the child adapter's data at the moment the handler
                        // runs, keeping list order so the index lines up.
                        data.forEach { add(it.img_url) }
                    })
                    // Example: in a row of five images, the fourth sends position 3 and five URLs.
                    intent.putExtra("position", holder.layoutPosition)
                    intent.putExtra("title", title)
                    context.startActivity(intent)
                }
        }
    }
}
