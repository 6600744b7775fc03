/*
 * Binds one project list row per JoinProjectListBean: text fields, a cover, up to three preview
 * images, a rating bar, a horizontal tag list, a pile of avatar logos, and a tap that opens
 * JoinProjectDetailAct. Holders are recycled, so the image, level, label and hot-ranking sections
 * are each shown or hidden by the same null-or-empty test that guards filling them. The nested
 * JoinProjectLabelAda draws each tag in the row's rv_label list.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.willy.ratingbar.BaseRatingBar
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectListBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.PileLayout
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.initHorizontal
import sym.com.cn.businesscat.utils.pt2px

class JoinProjectAda(data: MutableList<JoinProjectListBean>) :
    BaseQuickAdapter<JoinProjectListBean, BaseViewHolder>(R.layout.item_join_project, data) {
    override fun convert(holder: BaseViewHolder, item: JoinProjectListBean) {
        holder.setText(R.id.tv_price, item.min_money)
        holder.setText(R.id.tv_title, item.brand_name)
        holder.setText(R.id.tv_company, item.company_name)
        holder.setText(R.id.tv_level, "${item.level}认证")
        holder.setText(R.id.tv_number, "门店:${item.store_num}家")
        holder.setText(R.id.tv_address, "总部:${item.headquarters}")
        // Hot text is written only when a title exists; any stale text left in a recycled holder
        // is hidden by the group_hot test below.
        if (!item.ranking.title.isNullOrEmpty()) holder.setText(R.id.tv_hot, item.ranking.title)
        holder.setText(
            R.id.tv_apply,
            Html.fromHtml("有 <b><font color='#E60012'> ${item.message_num}</b></font> 人感兴趣")
        )
        holder.setGone(R.id.img_one, item.imgs.isNullOrEmpty())
        holder.setGone(R.id.group_level, item.level.isNullOrEmpty())
        holder.setGone(R.id.rv_label, item.label_arr.isNullOrEmpty())
        holder.setGone(R.id.group_hot, item.ranking.title.isNullOrEmpty())
        // setVisible, unlike setGone, makes the address icon INVISIBLE, so it keeps its space when
        // headquarters is empty.
        holder.setVisible(R.id.img_address, !item.headquarters.isNullOrEmpty())
        // Image slots follow the list size: with two images img_one and img_two show and img_three
        // is gone; with none, all three are gone.
        holder.setGone(R.id.img_two, item.imgs.isNullOrEmpty() || item.imgs.size < 2)
        holder.setGone(R.id.img_three, item.imgs.isNullOrEmpty() || item.imgs.size < 3)
        context.glide(item.search_list_img, holder.getView(R.id.img_cover))
        if (!item.imgs.isNullOrEmpty()) context.glide(item.imgs[0], holder.getView(R.id.img_one))
        if (!item.imgs.isNullOrEmpty() && item.imgs.size > 1)
            context.glide(item.imgs[1], holder.getView(R.id.img_two))
        if (!item.imgs.isNullOrEmpty() && item.imgs.size > 2)
            context.glide(item.imgs[2], holder.getView(R.id.img_three))
        if (!item.ranking.title.isNullOrEmpty())
            Glide.with(context).load(item.ranking.icon_url).into(holder.getView<ImageView>(R.id.img_hot))
        // score is parsed from text: "4.5" gives 4.5 stars, and a blank or non-numeric value falls
        // back to 0.
        holder.getView<BaseRatingBar>(R.id.img_score).rating = item.score.toFloatOrNull() ?: 0f
        if (!item.label_arr.isNullOrEmpty()) {
            val adapter = JoinProjectLabelAda(item.label_arr)
            holder.getView<RecyclerView>(R.id.rv_label).initHorizontal(context, adapter)
        }
        val pileLayout = holder.getView<PileLayout>(R.id.pl_avatar)
        // Clearing first is needed because the holder is reused; without it the previous row's
        // avatars would stay and the new ones would stack after them.
        pileLayout.removeAllViews()
        if (!item.logo.isNullOrEmpty()) {
            // One CircleImageView is inflated per logo URL, with attachToRoot false, and added by
            // hand, so the pile holds exactly as many avatars as the list.
            item.logo.forEach {
                val imageView =
                    LayoutInflater.from(pileLayout.context)
                        .inflate(R.layout.pilelayout_46, pileLayout, false) as CircleImageView
                Glide.with(pileLayout.context).load(it).into(imageView)
                pileLayout.addView(imageView)
            }
        }
        // A tap anywhere on the row opens the detail screen with project_id under the "id" key.
        holder.getView<View>(R.id.cl_item).RxView().subscribe {
            context.goTo(bundleOf("id" to item.project_id), JoinProjectDetailAct::class.java)
        }
    }

    /**
     * Each tag gets an outlined rounded shape whose 1-pixel stroke uses bg_color and whose text
     * uses f_color; Color.parseColor throws IllegalArgumentException if either string is not a
     * parsable color.
     */
    class JoinProjectLabelAda(data: MutableList<JoinProjectListBean.LabelArrBean>) :
        BaseQuickAdapter<JoinProjectListBean.LabelArrBean, BaseViewHolder>(
            R.layout.item_join_project_label,
            data
        ) {
        override fun convert(holder: BaseViewHolder, item: JoinProjectListBean.LabelArrBean) {
            val shape = GradientDrawable().apply {
                cornerRadius = 6f.pt2px()
                setStroke(1, Color.parseColor(item.bg_color))
            }
            holder.getView<TextView>(R.id.tv_label).apply {
                text = item.name
                background = shape
                setTextColor(Color.parseColor(item.f_color))
            }
        }
    }
}
