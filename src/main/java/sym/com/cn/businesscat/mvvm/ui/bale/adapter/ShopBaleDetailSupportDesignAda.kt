package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import android.content.Intent
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.reactivex.functions.Consumer

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailBean
import sym.com.cn.businesscat.mvvm.ui.other.activity.PreviewPhotoAct
import sym.com.cn.businesscat.utils.RxView

/**
 * Displays design-support images in a gallery. Glide loads each cover, and a tap launches
 * PreviewPhotoAct with all image urls, the tapped index and the section title.
 */
class ShopBaleDetailSupportDesignAda(private val title: String,
    data: MutableList<ShopBaleDetailBean.DataBean.StoreDesignSupportBean.ImgFallBean>
) :
    BaseQuickAdapter<ShopBaleDetailBean.DataBean.StoreDesignSupportBean.ImgFallBean, BaseViewHolder>(
        R.layout.item_shop_bale_detail_model_one_support_design, data
    ) {
    override fun convert(
        helper: BaseViewHolder,
        item: ShopBaleDetailBean.DataBean.StoreDesignSupportBean.ImgFallBean
    ) {
        Glide.with(context).load(item.img_url).into(helper.getView(R.id.img_cover))
        // RxView() supplies the click stream for the cover. The Consumer runs for each emitted
        // click and reads helper.layoutPosition at that moment, not at bind time.
        helper.getView<ImageView>(R.id.img_cover).RxView()
            .subscribe(Consumer {
                val intent = Intent(context, PreviewPhotoAct::class.java)
                intent.putStringArrayListExtra("photos",
                    ArrayList<String>().apply{
                        // Urls are gathered from data in list order, so the position extra lines
                        // up with them. Four covers give four urls, and tapping the first sends
                        // position 0.
                        data.forEach {
                            add(it.img_url)
                        }
                    }
                )
                intent.putExtra("position", helper.layoutPosition)
                intent.putExtra("title", title)
                context.startActivity(intent)
            })
    }
}
