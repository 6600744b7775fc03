/*
 * Draws a row of cover indicators, one item per mIndicatorSize. The item at the current index
 * shows its plain view and hides its image, and every other item does the reverse. Callers move
 * the highlight with notifyData, which stores the new index and rebinds all items.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.growingio.android.sdk.autoburry.VdsAgent

import sym.com.cn.businesscat.R

class DynamicImageTextCoverIndicatorAda(private val mContext: Context,private val mIndicatorSize: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first item is highlighted until notifyData is called; an index outside 0
     * until mIndicatorSize highlights no item.
     */
    private var mCurrentIndicator: Int = 0

    fun notifyData(currentIndicator: Int) {
        this.mCurrentIndicator = currentIndicator
        // Rebinds every item because both the previously highlighted position and the new one must
        // change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_dynamic_image_text_cover_indicator, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        val viewIndicator1 = holder.viewIndicator1!!
        val visibility1 = if (position == mCurrentIndicator) View.VISIBLE else View.GONE
        viewIndicator1.visibility = visibility1
        // Report the visibility change to the analytics agent
        VdsAgent.onSetViewVisibility(viewIndicator1, visibility1)
        holder.viewIndicator2!!.visibility =
            if (position == mCurrentIndicator) View.GONE else View.VISIBLE

    }


    override fun getItemCount(): Int {
        return mIndicatorSize
    }


    inner class ItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var viewIndicator1 : View? = itemView.findViewById(R.id.v_indicator)
        var viewIndicator2 : ImageView? = itemView.findViewById(R.id.img_indicator)
    }

}
