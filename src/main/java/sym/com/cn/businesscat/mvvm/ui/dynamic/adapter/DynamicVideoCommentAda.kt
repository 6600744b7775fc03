/*
 * Binds the rows of a comment list with load-more support: each row shows one top-level comment
 * and, when it has replies, a nested list that starts with the first three replies and grows by
 * three per tap on "look more". Both adapters report praise and comment taps through the shared
 * CommentCallback, so the outer adapter's callback must be set before any row is bound. Reply rows
 * build their whole text as one styled SpannableString, and the labels are drawn over placeholder
 * spaces.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.DynamicVideoCommentsBean
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity
import sym.com.cn.businesscat.utils.BackgroundSpan
import sym.com.cn.businesscat.utils.EncodeTool
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.initVerticalNoScroll
import sym.com.cn.businesscat.utils.RxView

/**
 * 评论列表
 */
class DynamicVideoCommentAda(data: MutableList<DynamicVideoCommentsBean.DataBean.ContentBean>) :
  BaseQuickAdapter<DynamicVideoCommentsBean.DataBean.ContentBean, BaseViewHolder>
  (R.layout.item_dynamic_image_text_comment, data),
  LoadMoreModule {

  /**
   * Receives "praise" or "comment"; secondPosition is -1 when the tap was on the top-level
   * comment, otherwise it is the reply's position.
   */
  interface CommentCallback {
    fun onClick(
      type: String,// praise   点赞
      stairPosition: Int,    // 一级
      secondPosition: Int    // 二级
    )
  }

  /**
   * Read during every convert and handed to each reply adapter, so it must be assigned before the
   * first bind or access throws.
   */
  lateinit var callback: CommentCallback

  override fun convert(holder: BaseViewHolder, item: DynamicVideoCommentsBean.DataBean.ContentBean) {
    // The floor label is layoutPosition plus one, so position 0 shows "1楼"; a praise count of "0"
    // is shown as empty text.
    holder.setText(R.id.tv_level, item.level)
      .setText(R.id.tv_nickname, item.nickname)
      .setText(R.id.tv_content, EncodeTool.urlDecode(item.content))
      .setText(R.id.tv_position, "${holder.layoutPosition + 1}楼")
      .setText(R.id.tv_praise_num, if (item.praise_count == "0") "" else item.praise_count)
    glide(context, item.logo, holder.getView<ImageView>(R.id.img_avatar))
    // "Look more" stays hidden below four replies because the first three are always shown.
    holder.setGone(R.id.tv_identity, item.is_self == "0")
      .setGone(R.id.group_reply, item.reply_info == null || item.reply_info.isEmpty())
      .setGone(R.id.tv_official, item.is_official == "0")
      .setGone(R.id.tv_look_more, item.reply_info == null || item.reply_info.isEmpty() || item.reply_info.size < 4)
      .setImageResource(
        R.id.img_praise,
        if (item.is_praise == "1") R.drawable.btn_dynamic_image_text_praise else R.drawable.btn_dynamic_video_comment_un_praise
      )
    // 回复列表
    if (item.reply_info != null && item.reply_info.isNotEmpty()) {
      // The reply adapter keeps this row's position so that reply taps can report both levels.
      val ada = DynamicDetailReplyAda(
        holder.layoutPosition,
        callback,
        item.reply_info.take(3) as MutableList<DynamicVideoCommentsBean.DataBean.ContentBean.ReplyInfoBean>
      )
      holder.getView<RecyclerView>(R.id.rv_reply).initVerticalNoScroll(context, ada)
      // Each tap appends the next three replies. With 8 replies and 3 shown, the first tap adds
      // indices 3–5 (end 6 < 8, so the button stays); the second adds 6–7 and hides it, since end
      // 9 ≥ 8.
      holder.getView<View>(R.id.v_look_more).setOnClickListener {
        val start = ada.data.size
        val end = ada.data.size + 3
        holder.setGone(R.id.tv_look_more, end >= item.reply_info.size)
        for (i in start until if (end >= item.reply_info.size) item.reply_info.size else end) {
          ada.data.add(i, item.reply_info[i])
        }
        ada.notifyDataSetChanged()
      }
    }
    holder.getView<View>(R.id.v_praise).setOnClickListener {
      callback.onClick("praise", holder.layoutPosition, -1)
    }
    holder.getView<ConstraintLayout>(R.id.cl_item).setOnClickListener {
      callback.onClick("comment", holder.layoutPosition, -1)
    }
    // Tapping the info area opens the author's homepage with their user_id as "uid".
    RxView(holder.getView<View>(R.id.v_info)).subscribe {
      context.goTo(bundleOf("uid" to item.user_id), PersonalHomepageActivity::class.java)
    }
  }

  class DynamicDetailReplyAda(
    val stairPosition: Int,
    val callback: CommentCallback,
    data: MutableList<DynamicVideoCommentsBean.DataBean.ContentBean.ReplyInfoBean>
  ) : BaseQuickAdapter<DynamicVideoCommentsBean.DataBean.ContentBean.ReplyInfoBean, BaseViewHolder>
    (R.layout.item_dynamic_image_text_comment_reply, data) {
    override fun convert(
      holder: BaseViewHolder,
      item: DynamicVideoCommentsBean.DataBean.ContentBean.ReplyInfoBean
    ) {
      // The spaces after the nickname are placeholders for the label spans: five when both labels
      // apply, three when one does. The text is the nickname, the spaces, ":", an optional "  回复
      // to_user" part, a space and the decoded content.
      val sp = "${item.nickname}${when {
        item.is_self == "1" && item.is_official == "1" -> {
          "     "
        }
        (item.is_self == "1" && item.is_official == "0") || (
            item.is_self == "0" && item.is_official == "1") -> {
          "   "
        }
        else -> ""
      }
      }:" +// 昵称
         (if (item.comm_level == "3") "  回复  ${item.to_user}" else "") +// 谁回复谁
         " ${EncodeTool.urlDecode(item.content)}"  // 回复信息
      val string = SpannableString(sp)
      // 处理昵称颜色
      if (item.nickname.isNotEmpty()) {
        // The nickname starts the string, so this span covers its characters.
        string.setSpan(ForegroundColorSpan(0xFF4876A1.toInt()), sp.indexOf(item.nickname), sp.indexOf(item.nickname) + item.nickname.length, 0)
      }
      // 处理楼主标签
      if (item.is_self == "1") {
        // The 楼主 label covers the second placeholder space; for a three-letter nickname that is
        // the range 4–5.
        string.setSpan(
          BackgroundSpan(context, 0xFFFF1F2E.toInt(), "楼主"),
          item.nickname.length + 1,
          item.nickname.length + 2,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
      // 处理官方回复标签
      if (item.is_official == "1") {
        // Without 楼主, the official label takes the 楼主 slot; otherwise it sits two characters
        // further on.
        string.setSpan(
          BackgroundSpan(context, 0xFF4F8FD9.toInt(), "官方"),
          item.nickname.length + if (item.is_self == "0") 1 else 3,
          item.nickname.length + if (item.is_self == "0") 2 else 4,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
      // 处理回复xxx的颜色
      if (item.comm_level == "3") {
        string.setSpan(ForegroundColorSpan(0xFF999999.toInt()), sp.indexOf("回复"), sp.indexOf("回复") + "回复".length, 0)
        // The end offset adds 4 for "回复" plus the two spaces before to_user, so the blue run
        // covers "  to_user".
        string.setSpan(ForegroundColorSpan(0xFF4876A1.toInt()), sp.indexOf("回复") + "回复".length, sp.indexOf("回复") + 4 + item.to_user.length, 0)
      }
      holder.setText(R.id.tv_content, string)
      // Reply taps report the parent row's position together with this reply's position.
      RxView(holder.getView<View>(R.id.ll_item)).subscribe {
        callback.onClick("comment", stairPosition, holder.layoutPosition)
      }
    }
  }
}
