/*
 * Binds recommended content items into a list, loading each item's cover into img_cover through
 * the project's glide helper.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.DynamicGatherBean
import sym.com.cn.businesscat.utils.glide

class  DynamicImageTextRecommendAda(data:MutableList<DynamicGatherBean.ContentBean>)  : BaseQuickAdapter<DynamicGatherBean.ContentBean,BaseViewHolder>(R.layout.item_dynamic_image_text_recommend,data){

    override fun convert(holder: BaseViewHolder, item: DynamicGatherBean.ContentBean) {
        // When is_video equals "0" the cover comes from imgs; any other value, including null,
        // uses the video's conver_url.
        glide(context,if(item.is_video=="0") item.imgs else item.video_info.conver_url,holder.getView<ImageView>(R.id.img_cover))
    }

}
