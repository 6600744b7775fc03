/*
 * Shows first-level comments, each with up to three inline replies in a nested list that a "look
 * more" view grows three at a time. Praise and comment taps on a comment, and comment taps on a
 * reply, go to the shared CommentCallback. Each call carries the comment's position and, for a
 * reply, the reply's position; -1 stands for the comment itself. Each reply is drawn as one styled
 * string, and its badge positions depend on the spacing inserted after the nickname.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.DynamicCommentsBean
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity
import sym.com.cn.businesscat.utils.BackgroundSpan
import sym.com.cn.businesscat.utils.EncodeTool
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.initVerticalNoScroll

class DynamicImageTextCommentAda(data: MutableList<DynamicCommentsBean.ContentBean>): BaseQuickAdapter<DynamicCommentsBean.ContentBean, BaseViewHolder>(R.layout.item_dynamic_image_text_comment, data) {

    /**
     * Must be assigned before a row with replies binds or a praise or comment view is tapped,
     * since reading an unset lateinit throws.
     */
    lateinit var callback: CommentCallback

    override fun convert(holder: BaseViewHolder, item: DynamicCommentsBean.ContentBean) {
        holder.setText(R.id.tv_level, item.level)
              .setText(R.id.tv_content, EncodeTool.urlDecode(item.content))
              .setText(R.id.tv_nickname, item.nickname)
              .setText(R.id.tv_position, "${holder.layoutPosition+1}楼")
              .setText(R.id.tv_praise_num, if (item.praise_count=="0") "" else item.praise_count)
        glide(context, item.logo, holder.getView<ImageView>(R.id.img_avatar))
        holder.setGone(R.id.tv_identity, item.is_self=="0")
              .setGone(R.id.group_reply, item.reply_info.isNullOrEmpty())
              .setGone(R.id.tv_official, item.is_official=="0")
              .setGone(R.id.tv_look_more, item.reply_info.isNullOrEmpty() || item.reply_info.size < 4)
              .setImageResource(R.id.img_praise, if (item.is_praise=="1")R.drawable.btn_dynamic_image_text_praise else R.drawable.btn_dynamic_video_comment_un_praise)

        if (!item.reply_info.isNullOrEmpty()) {
            val stairPosition = holder.layoutPosition
            val callback = callback
            // Starts with at most the first three replies; stairPosition lets reply taps report
            // which comment they belong to.
            val ada = DynamicDetailReplyAda(stairPosition, callback, item.reply_info.take(3) as MutableList<DynamicCommentsBean.ContentBean.ReplyInfoBean>)

            holder.getView<RecyclerView>(R.id.rv_reply).initVerticalNoScroll(context, ada)
            // Each click reveals up to three more replies
            holder.getView<View>(R.id.v_look_more).setOnClickListener {
                val start = ada.data.size
                // With 8 replies and 3 shown, max becomes 6 and the text stays; the next tap adds
                // indexes 6 and 7, max is 8, and the text is hidden.
                val max = if (ada.data.size+3 >= item.reply_info.size) {
                    holder.setGone(R.id.tv_look_more, true)
                    item.reply_info.size
                } else {
                    holder.setGone(R.id.tv_look_more, false)
                    ada.data.size+3
                }
                for (index in start until max) {
                    // Index starts at the current size, so each insert appends in the original
                    // order.
                    ada.data.add(index, item.reply_info[index])
                }
                ada.notifyDataSetChanged()
            }
        }

        holder.getView<View>(R.id.v_praise).setOnClickListener {
            // A second position of -1 marks a tap on the comment itself rather than on a reply.
            callback.onClick("praise", holder.layoutPosition, -1)
        }
        holder.getView<ConstraintLayout>(R.id.cl_item).setOnClickListener {
            callback.onClick("comment", holder.layoutPosition, -1)
        }
        RxView(holder.getView<View>(R.id.v_info)).subscribe {
            // Opens the author's homepage, passing their user_id under the key uid.
            goTo(context, bundleOf("uid" to item.user_id), PersonalHomepageActivity::class.java)
        }
    }

    interface CommentCallback {
        fun onClick(type: String, stairPosition: Int, secondPosition: Int)
    }

    /**
     * Renders one reply as a single spannable line: nickname, badge spacing, colon, an optional
     * "回复 target", then the decoded content.
     */
    class DynamicDetailReplyAda(private val stairPosition: Int, private val callback: CommentCallback, data: MutableList<DynamicCommentsBean.ContentBean.ReplyInfoBean>):
            BaseQuickAdapter<DynamicCommentsBean.ContentBean.ReplyInfoBean, BaseViewHolder>(R.layout.item_dynamic_image_text_comment_reply, data) {
        override fun convert(holder: BaseViewHolder, item: DynamicCommentsBean.ContentBean.ReplyInfoBean) {
            val isLouzhu = item.is_self == "1"
            val isOfficial = item.is_official == "1"

            // Spaces after the nickname reserve room for the badge spans
            val loutiao =  if (isLouzhu && isOfficial) "     " else if (isLouzhu && item.is_official == "0" || item.is_self == "0" && isOfficial) "   " else ""
            // A comm_level of "3" marks a reply to another reply, so the line names the user being
            // answered.
            val huifu = if (item.comm_level == "3") "  回复  ${item.to_user}" else ""

            val spanString = "${item.nickname}${loutiao}${":"}${huifu} ${EncodeTool.urlDecode(item.content)}"
            val ss = SpannableString(spanString)

            if (item.nickname.isNotEmpty()) {
                // Colours the first place the nickname occurs in the line.
                ss.setSpan(ForegroundColorSpan(0xFF4876A1.toInt()), spanString.indexOf(item.nickname), spanString.indexOf(item.nickname)+item.nickname.length, 0)
            }
            if (isLouzhu) {
                ss.setSpan(BackgroundSpan(context, 0xFFFF1F2E.toInt(), "楼主"), item.nickname.length+1,item.nickname.length+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (isOfficial) {
                ss.setSpan(BackgroundSpan(context, 0xFF4F8FD9.toInt(), "官方"), item.nickname.length+if (item.is_self == "0")1 else 3,
                        item.nickname.length+if (item.is_self == "0")2 else 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (item.comm_level == "3") {
                // Greys the two characters of 回复. The next span starts just after them, and its
                // end adds 2 so that it covers both spaces and the whole target name.
                ss.setSpan(ForegroundColorSpan(0xFF999999.toInt()), spanString.indexOf("回复"), spanString.indexOf("回复")+2, 0)
                ss.setSpan(ForegroundColorSpan(0xFF4876A1.toInt()), spanString.indexOf("回复")+2, spanString.indexOf("回复")+2+item.to_user.length+2,
                    0)
            }
            holder.setText(R.id.tv_content, ss)
            // Reply taps report both the parent comment's position and this reply's position.
            RxView(holder.getView<View>(R.id.ll_item)).subscribe { callback.onClick("comment", stairPosition, holder.layoutPosition) }
        }
    }
}
