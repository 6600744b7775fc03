/*
 * Binds recommended home-list entries into a quick-adapter list, where each row gets text, cover
 * and avatar images, a pile of extra avatars and a praise icon. A tap on the praise icon is not
 * handled here. It goes, with the row's position, to whatever OnPraiseCallback was registered, so
 * the owning screen decides what a praise does.
 */
package sym.com.cn.businesscat.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeListBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.PileLayout
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide

class HomeListAda(data: MutableList<HomeListBean.DataBean>) :
    BaseQuickAdapter<HomeListBean.DataBean, BaseViewHolder>(R.layout.item_home_list_recomend, data) {

    /**
     * This is read when a click fires, not at bind time, so a callback set after rows are bound
     * still receives their clicks; while it is null, clicks do nothing.
     */
    private var callback: OnPraiseCallback? = null

    fun setOnPraiseCallback(callback: OnPraiseCallback?) {
        this.callback = callback
    }

    override fun convert(holder: BaseViewHolder, item: HomeListBean.DataBean) {

        holder.setText(R.id.tv_num, item.student_num_str)

        holder.setText(R.id.tv_nickname, item.user_nickname)

        // Integer division groups rows in pairs: positions 0 and 1 hide the video group, positions
        // 2 and 3 hide the text cover, and from position 4 on both stay visible.
        holder.setGone(R.id.group_video, holder.layoutPosition / 2 == 0)

        holder.setGone(R.id.img_cover_text, holder.layoutPosition / 2 == 1)

        context.glide(item.user_logo, holder.getView(R.id.img_avatar))

        context.glide(item.search_list_img, holder.getView<ImageView>(R.id.img_cover_text))

        context.glide(item.search_list_img, holder.getView<ImageView>(R.id.img_cover_video))

        val pileLayout: PileLayout = holder.getView(R.id.pl_avatar)

        val randomLogo = item.random_logo
        // Holders are recycled, so earlier avatars are cleared first, also when there are none to
        // add; otherwise each bind would add another set.
        pileLayout.removeAllViews()
        if (randomLogo != null && randomLogo.isNotEmpty()) {
            for (src in item.random_logo) {
                val circleImageView = LayoutInflater.from(pileLayout.context)
                    .inflate(R.layout.pilelayout_46, pileLayout, false) as CircleImageView
                Glide.with(pileLayout.context)
                    .load(src)
                    .into(circleImageView)
                pileLayout.addView(circleImageView)
            }
        }

        // Only the string "1" selects the praised icon; any other value, null included, shows the
        // unpraised one.
        holder.setImageResource(R.id.img_praise,if (item.is_collect=="1"){
            R.drawable.btn_home_praise
        }else{
            R.drawable.btn_home_un_praise
        })

        // The position is read when the tap fires, so the callback gets the row's current layout
        // position rather than the one at bind time.
        RxView(holder.getView<View>(R.id.img_praise)).subscribe {
            callback?.accept(holder.getView<View>(R.id.img_praise), holder.layoutPosition)
        }

    }

    interface OnPraiseCallback {
        fun accept(view: View, position: Int)
    }
}
