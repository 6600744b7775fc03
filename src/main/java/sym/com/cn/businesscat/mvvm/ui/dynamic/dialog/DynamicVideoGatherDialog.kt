/*
 * Shows a bottom sheet listing the posts of a collection in a horizontal list, and opens the
 * tapped post. The constructor inflates the layout, wires the close and "more" taps and the back
 * key, and builds the adapter. It only calls show after all of that is set up. A tap on an item
 * closes the sheet and then picks the screen to open from that item's is_video flag.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.dialog

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.growingio.android.sdk.autoburry.VdsAgent
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.DynamicGatherBean.ContentBean
import sym.com.cn.businesscat.callback.AcceptCallback
import sym.com.cn.businesscat.mvvm.ui.base.BaseBottomSheetDialog
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicVideoAct
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity
import sym.com.cn.businesscat.utils.EncodeTool
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.initHorizontal
import sym.com.cn.businesscat.utils.RxView

class DynamicVideoGatherDialog : BaseBottomSheetDialog {
    private val vBg by lazy { findViewById<View>(R.id.vBg)!! }
    private val clParent by lazy { findViewById<ConstraintLayout>(R.id.clParent)!! }
    private val vMore by lazy { findViewById<View>(R.id.vMore)!! }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView)!! }

    constructor(activity: Activity, id: String,userId:String,list: MutableList<ContentBean>,callback:AcceptCallback) : super(activity) {
        setContentView(R.layout.dialog_dynamic_video_gather)
        RxView(vBg).subscribe {
            hide(clParent)
        }
        // Closes the sheet, then opens the profile screen with userId passed under "uid".
        RxView(vMore).subscribe {
            hide(clParent)
            goTo(bundleOf("uid" to userId),PersonalHomepageActivity::class.java)
        }
        // Returning true consumes every key, so only a released back key does anything.
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                hide(clParent)
            }
            return@setOnKeyListener true
        }
        val ada = DynamicVideoGatherAda(id, list)
        ada.setOnItemClickListener { adapter, view, position ->
            hide(clParent)
            // The current item is already open
            if (id == list[position].dynamic_id) return@setOnItemClickListener
            // Only "1" triggers the reset callback before navigating. For example, "0" opens the
            // image-text screen with no callback, "1" sends "reset" and then opens the video
            // screen, and any other value opens the video screen without the callback.
            if (list[position].is_video == "1"){
                callback.onAccept("reset")
            }
            context.goTo(bundleOf(Pair("id", list[position].dynamic_id)), if (list[position].is_video == "0") DynamicImageTextAct::class.java else DynamicVideoAct::class.java)
        }
        recyclerView.initHorizontal(activity, ada)
        show()
        VdsAgent.showDialog(this)
    }

    /**
     * Binds one collection item: its view count, its decoded title, and a cover image.
     */
    class DynamicVideoGatherAda(private val id: String, data: MutableList<ContentBean>) : BaseQuickAdapter<ContentBean, BaseViewHolder>(R.layout.item_dynamic_video_gather, data) {
        override fun convert(holder: BaseViewHolder, item: ContentBean) {
            // The play icon is hidden for image posts.
            holder.setText(R.id.tv_look, item.look_num)
                    .setGone(R.id.img_play, item.is_video == "0")
                    .setText(R.id.tv_title, EncodeTool.urlDecode(item.title))
            // Image posts ("0") use imgs as the cover, and any other value uses the video's
            // conver_url.
            context.glide(if (item.is_video == "0") item.imgs else item.video_info.conver_url, holder.getView<ImageView>(R.id.img_cover))
        }
    }
}
