/*
 * Lays out a post's cover images in a grid. Each cell's height is worked out from the screen width
 * and the number of entries in data. Each cell loads one image from data. A tap opens
 * PreviewPhotoAct with the whole dataAll list and the tapped position.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.other.activity.PreviewPhotoAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.pt2px

class JoinProjectDetailShareNewCoverAda(private val context: Context, private val isVideo:Boolean, private val data: MutableList<String>, private val dataAll: MutableList<String>) :
    RecyclerView.Adapter<JoinProjectDetailShareNewCoverAda.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgCover: ImageView = itemView.findViewById(R.id.img_cover)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_join_project_detail_share_new_cover, parent, false)
        // Available width minus the gaps between the columns, split over the column count
        var width = ScreenUtils.getAppScreenWidth() - pt2px(219f)
        // One image uses 2 columns with no gap removed. Two images use 2 columns minus one 17pt
        // gap. Three or more use 3 columns minus 34pt, which is two such gaps.
        val columns = when(data.size){
            1-> 2f
            2-> {
                width -= pt2px(17f)
                2f
            }
            else-> {
                width -= pt2px(34f)
                3f
            }
        }
        // Only the height is set, to one column's width. For example, if width is 900 px after the
        // first subtraction and pt2px(34f) is 60, three images give (900 − 60) / 3 = 280 px.
        itemView.layoutParams.height = (width / columns).toInt()
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes data, which the adapter displays; getItemCount uses data.size too.
        glide(context, data[position], holder.imgCover)
        RxView(holder.imgCover).subscribe {
            // The position in data is reused as an index into dataAll. The preview therefore opens
            // on the same photo only if data's entries begin dataAll in the same order.
            context.startActivity(
                Intent(context, PreviewPhotoAct::class.java)
                    .putStringArrayListExtra("photos", dataAll as ArrayList<String>)
                    .putExtra("position", position)
                    .putExtra("title","")
            )
        }
    }

    override fun getItemCount(): Int  = data.size
}
