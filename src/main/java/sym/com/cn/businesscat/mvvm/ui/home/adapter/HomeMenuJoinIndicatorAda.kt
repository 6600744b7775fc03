/*
 * Draws a row of page indicators whose length is fixed when the adapter is built. The caller
 * passes the current page to notifyData, which stores it and rebinds every item. While binding,
 * the item at the current position shows v_indicator and every other item shows img_indicator.
 */
package sym.com.cn.businesscat.mvvm.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.autoburry.VdsAgent
import sym.com.cn.businesscat.R

class HomeMenuJoinIndicatorAda(private val mContext: Context, private val mIndicatorSize: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mCurrentIndicator = 0

    /**
     * An index outside 0 until mIndicatorSize matches no position, so no item is highlighted.
     */
    fun notifyData(currentIndicator: Int) {
        this.mCurrentIndicator = currentIndicator
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_home_menu_join_indicator, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewIndicator1 = (holder as ItemViewHolder).viewIndicator1!!
        // With size 3 and current 1, position 1 shows v_indicator and positions 0 and 2 show
        // img_indicator.
        val visibility = if (position == mCurrentIndicator) View.VISIBLE else View.GONE
        viewIndicator1.visibility = visibility
        VdsAgent.onSetViewVisibility(viewIndicator1, visibility)
        // This view always takes the opposite state, so each item shows exactly one of the two
        // views.
        holder.viewIndicator2!!.visibility = if (position == mCurrentIndicator) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return mIndicatorSize
    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are looked up once per holder and asserted non-null when bound, so the item
         * layout must contain both ids.
         */
        var viewIndicator1: View? = null
        var viewIndicator2: ImageView? = null

        init {
            viewIndicator1 = itemView.findViewById(R.id.v_indicator)
            viewIndicator2 = itemView.findViewById(R.id.img_indicator)
        }
    }
}
