/*
 * Binds one row of a project's shared-dynamic list: author info, view, praise and comment counts,
 * a follow button, a cover grid or video cover, a pile of avatars and a text body that folds to
 * two lines. The full convert fills every view and wires the click handlers. The payload convert
 * only redraws the comment count, the praise state or the follow state. Praise and follow clicks
 * call UserRepo and, on success, post EventBus events. Expansion is stored in item.expand, so a
 * rebound row shows the same folded or unfolded state.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import org.greenrobot.eventbus.EventBus

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectShareBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.DividerGridItemDecoration
import sym.com.cn.businesscat.customview.PileLayout
import sym.com.cn.businesscat.mvvm.repository.UserRepo
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicVideoAct
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.CenterAlignImageSpan
import sym.com.cn.businesscat.utils.SharedPrefTool
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.isLogin
import sym.com.cn.businesscat.utils.toast
import sym.com.cn.businesscat.utils.pt2px

/**
 * 参与项目详情分享
 */
class JoinProjectDetailShareNewAda(data: MutableList<JoinProjectShareBean>) :
    BaseQuickAdapter<JoinProjectShareBean, BaseViewHolder>(
        R.layout.item_join_project_detail_share_new,
        data
    ) {
    /**
     * Partial rebind: only payloads[0] is checked, and only against three string keys. Any other
     * first payload, or an empty list, changes nothing here.
     */
    override fun convert(holder: BaseViewHolder, item: JoinProjectShareBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            when (payloads[0]) {
                "refresh_comment" -> {
                    // Counts arrive as strings and are hidden only when exactly "0"; a value such
                    // as "00" stays visible.
                    holder.setText(R.id.tv_comment_num, item.comment_count)
                    holder.setGone(R.id.tv_comment_num, item.comment_count == "0")
                }
                "refresh_praise" -> {
                    holder.setText(R.id.tv_praise_num, item.praise_count)
                    holder.setGone(R.id.tv_praise_num, item.praise_count == "0")
                    //判断是否是点赞状态
                    holder.setImageResource(
                        R.id.img_praise, if (item.is_praise == "1") R.drawable.btn_join_project_detail_praise else
                            R.drawable.btn_join_project_detail_un_praise
                    )
                }
                "refresh_attention" -> {
                    // Only "1" counts as followed. Any other value gets the red "关注" style,
                    // matching the full bind below.
                    holder.setText(R.id.tv_attention, if (item.is_follow == "1") "已关注" else "关注")
                    holder.setTextColor(R.id.tv_attention, (if (item.is_follow == "1") 0XFFCCCCCC else 0xFFE60012).toInt())
                    holder.setBackgroundResource(R.id.tv_attention,
                        if (item.is_follow == "1") R.drawable.shape_stroke_cc_2_corners_37 else R.drawable.shape_stroke_e60012_2_corners_37)
                }
                else -> {
                }
            }
        }
    }


    /**
     * Full bind: sets every view from the item and re-registers every listener, so each handler
     * captures the item currently bound to this holder.
     */
    override fun convert(holder: BaseViewHolder, item: JoinProjectShareBean) {
        holder.setText(R.id.tv_level, item.level)
        holder.setText(R.id.tv_look, item.look_num)
        holder.setText(R.id.tv_nickname, item.nickname)
        holder.setText(R.id.tv_praise_num, item.praise_count)
        holder.setText(R.id.tv_comment_num, item.comment_count)
        holder.setText(R.id.tv_attention, if (item.is_follow == "1") "已关注" else "关注")
        // Renders the tag in blue with a leading #, then a white "a", then the title in bold.
        holder.setText(R.id.tv_title,
            Html.fromHtml("<font color='#5C80A6'>#${item.tag}</font><b></font><font color='#FFFFFF'>a</font>${item.title}</b>"))
        // subtitle_tag must contain bold_text, or index [1] has no element. E.g. subtitle "看了 12
        // 次" with bold "12" gives "看了 " + grey "12" + " 次". Text after a second occurrence of
        // bold_text is dropped.
        holder.setText(
            R.id.tv_info, Html.fromHtml(
                "${item.subtitle_tag.split(item.bold_text)[0]}" +
                        "<font color='#666666'>${item.bold_text}</font>" +
                        item.subtitle_tag.split(item.bold_text)[1]
            )
        )
        // tv_content holds the folded text and group_content_all holds the full text; item.expand
        // picks which one shows.
        holder.setGone(R.id.tv_content, item.expand)
        holder.setGone(R.id.tv_title, item.title.isEmpty())
        holder.setGone(R.id.group_content_all, !item.expand)
        // is_video "0" hides the video group and "1" hides the image grid; any other value leaves
        // both shown.
        holder.setGone(R.id.group_video, item.is_video == "0")
        holder.setGone(R.id.rv_img_text_cover, item.is_video == "1")
        holder.setGone(R.id.tv_praise_num, item.praise_count == "0")
        holder.setGone(R.id.tv_comment_num, item.comment_count == "0")
        holder.setTextColor(R.id.tv_attention, (if (item.is_follow == "1") 0XFFCCCCCC else 0xFFE60012).toInt())
        // The follow button is hidden on the user's own posts, by comparing with the uid saved in
        // the "personal" prefs.
        holder.setVisible(R.id.tv_attention, item.user_id != SharedPrefTool.getString(context, "personal", "uid"))
        //判断是否是点赞状态
        holder.setImageResource(
            R.id.img_praise, if (item.is_praise == "1") R.drawable.btn_join_project_detail_praise else R.drawable.btn_join_project_detail_un_praise
        )
        holder.setBackgroundResource(R.id.tv_attention,
            if (item.is_follow == "1") R.drawable.shape_stroke_cc_2_corners_37 else R.drawable.shape_stroke_e60012_2_corners_37)
        //头像
        glide(context, item.logo, holder.getView(R.id.img_avatar))
        //视频封面
        glide(context, if (item.is_video == "1") item.video_info.conver_url else "", holder.getView(R.id.img_video_cover))

        //昵称点击
        RxView(holder.getView<View>(R.id.v_info)).subscribe {
            goTo(context, bundleOf("uid" to item.user_id), PersonalHomepageActivity::class.java)
        }

        //跳转详情页
        RxView(holder.getView<View>(R.id.cl_item)).subscribe {
            goTo(
                context, bundleOf("id" to item.dynamic_id),
                if (item.is_video == "0") DynamicImageTextAct::class.java else DynamicVideoAct::class.java
            )
        }
        //评论
        holder.getView<View>(R.id.v_comment).setOnClickListener {
            // Comments need a logged-in user; otherwise the click does nothing more here. On
            // success the detail screen opens with is_comment set.
            if (!(context as FragmentActivity).isLogin())
                return@setOnClickListener
            goTo(
                context, bundleOf("id" to item.dynamic_id, "is_comment" to true),
                if (item.is_video == "0") DynamicImageTextAct::class.java else DynamicVideoAct::class.java
            )

        }
        //点赞
        holder.getView<View>(R.id.v_praise).setOnClickListener {
            if (!(context as FragmentActivity).isLogin())
                return@setOnClickListener
            // The animation starts before the request, so it plays even if the praise call later
            // fails.
            holder.getView<ImageView>(R.id.img_praise)
                .startAnimation(AnimationUtils.loadAnimation(context, R.anim.praise))
            //点赞请求
            val userRepo = UserRepo()
            userRepo.praiseDynamic(item.dynamic_id, object : RequestCallback<String>() {
                override fun onSuccess(data: String?) {
                    // The flag flips only on a successful response: "0" becomes "1", any other
                    // value becomes "0". The row is not redrawn here; the event carries the new
                    // state and the dynamic id.
                    item.is_praise = if (item.is_praise == "0") "1" else "0"
                    EventBus.getDefault()
                        .post(BaseEvents.DynamicPraiseEvent(item.is_praise, item.dynamic_id))
                }
            })
        }
        //关注
        val attention: TextView = holder.getView(R.id.tv_attention)
        attention.setOnClickListener(View.OnClickListener {
            // Uses the button's own context for the login check rather than the adapter context.
            if (!(attention.context as FragmentActivity).isLogin())
                return@OnClickListener
            // Only "0" sends a follow request; every other value sends a cancel.
            if (item.is_follow == "0") {//未关注
                val userRepo = UserRepo()
                userRepo.attention(item.user_id, object : RequestCallback<String>() {
                    override fun onSuccess(data: String?) {
                        // item.is_follow is not changed here; the posted AttentionEvent carries
                        // the new state ("1") with the user id.
                        toast("关注成功")
                        EventBus.getDefault()
                            .post(BaseEvents.AttentionEvent("1", item.user_id))
                    }
                })
            } else {//取消关注
                val userRepo = UserRepo()
                userRepo.attentionCancel(item.user_id, object : RequestCallback<String>() {
                    override fun onSuccess(data: String?) {
                        toast("取消关注")
                        EventBus.getDefault().post(BaseEvents.AttentionEvent("0", item.user_id))
                    }
                })
            }
        })
        //专注人列表
        val plAvatarLay = holder.getView<PileLayout>(R.id.pl_avatar)
        // The avatars from a reused row are always cleared first.
        plAvatarLay.removeAllViews()
        // One CircleImageView from pilelayout_43 is inflated per URL in logo_arr and loaded with
        // Glide.
        if (item.logo_arr.isNotEmpty()) {
            item.logo_arr.forEach {
                val circleImageView: CircleImageView =
                    LayoutInflater.from(plAvatarLay.context).inflate(R.layout.pilelayout_43, plAvatarLay, false) as CircleImageView
                Glide.with(plAvatarLay.context).load(it).into(circleImageView)
                plAvatarLay.addView(circleImageView)
            }
        }


        val imgTextCover: RecyclerView = holder.getView(R.id.rv_img_text_cover)
        //图文九宫格
        val dividerDrawable = GradientDrawable().apply {
            // A 17pt-wide, zero-height drawable that the divider decoration uses as the gap
            // between grid cells.
            setSize(pt2px(17f).toInt(), 0)
        }
        imgTextCover.setHasFixedSize(true)
        //分割线只添加一次
        if (imgTextCover.tag == null) {
            val itemDecoration: DividerGridItemDecoration = DividerGridItemDecoration(dividerDrawable)
            imgTextCover.addItemDecoration(itemDecoration)
        }

        // The cover adapter gets at most the first three images for display, plus the full list.
        imgTextCover.adapter =
            JoinProjectDetailShareNewCoverAda(
                imgTextCover.context,
                item.is_video == "1",
                item.img.take(3).toMutableList(),
                item.img
            )
        // Columns: more than 3 images gives 3; a video gives 1; otherwise the image count, e.g. 2
        // images gives 2, and at least 1, as GridLayoutManager needs.
        imgTextCover.layoutManager = object : GridLayoutManager(
            imgTextCover.context,
            if (item.img.size > 3) 3 else if (item.is_video == "1") 1 else maxOf(item.img.size, 1)
        ) {
            // Vertical scrolling is off, so the grid does not scroll inside the list row.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // Set after the first bind, so later binds of this holder skip adding the decoration.
        imgTextCover.tag = ""


        //文字展开与收回
        val allText = "#${item.tag}a${item.content}"
        // With a title, the tag is already shown in tv_title, so the full text is the plain
        // content. Without one, the tag prefix is styled in here.
        val content = if (item.title.isNotEmpty()) item.content else SpannableString(allText).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, item.tag.length + 1, 0)//第一个#加粗
            setSpan(
                ForegroundColorSpan(0XFF52759C.toInt()),
                0, item.tag.length + 1,
                0
            )//第一个#
            setSpan(
                ForegroundColorSpan(0XFFFFFFFF.toInt()),
                item.tag.length + 1, item.tag.length + 2,
                0
            )//第一个#后面的小a
            setSpan(
                ForegroundColorSpan(0XFF333333.toInt()),
                item.tag.length + 2, allText.length,
                0
            )//正文
        }
        // tv_content_all is the unfolded body shown inside group_content_all.
        holder.setText(R.id.tv_content_all, content)

        val content_tv: TextView = holder.getView(R.id.tv_content)
        val content_hide_tv: TextView = holder.getView(R.id.tv_content_hide)
        val content_hide_group: Group = holder.getView(R.id.group_content_all)
        // Folds the body again by swapping visibility directly and flipping item.expand, without
        // notifying the adapter.
        holder.getView<View>(R.id.v_hide).setOnClickListener {
            item.expand = !item.expand
            content_tv.visibility = View.VISIBLE
            content_hide_group.visibility = View.GONE
        }
        //        正文内容固定两行，根据换行来进行正文截取正文面板展开和收起
        item.content_pure_text
            .let { "${if (item.title.isEmpty()) "#${item.tag}a" else ""}${it}" }
            .apply {
                // tv_content_hide measures line count only. post defers the check until it has
                // been laid out, when lineCount and layout are valid.
                content_hide_tv.text = this
                content_hide_tv.post {
                    // Up to two lines fit, so the whole text is shown with no fold link; the
                    // prefix spans are added only when there is no title.
                    if (content_hide_tv.lineCount < 3) {
                        if (item.title.isNotEmpty()) {
                            content_tv.text = this
                        } else {
                            content_tv.text = SpannableString(this).apply {
                                setSpan(StyleSpan(Typeface.BOLD), 0, item.tag.length + 1, 0)//第一个#加粗
                                setSpan(
                                    ForegroundColorSpan(0XFF52759C.toInt()),
                                    0, item.tag.length + 1,
                                    0
                                )//第一个#
                                setSpan(
                                    ForegroundColorSpan(0XFFFFFFFF.toInt()),
                                    item.tag.length + 1, item.tag.length + 2,
                                    0
                                )//第一个#后面的小a
                            }
                        }
                    } else {
                        // getLineEnd(1) is the end offset of the second line. Five chars are cut
                        // to make room for the 8-char suffix "....展开1a". E.g. an end of 40 keeps
                        // 35 chars, for a total length of 43. An end below 5 keeps no chars.
                        val showText = "${this.substring(0, (content_hide_tv.layout.getLineEnd(1) - 5).coerceAtLeast(0))}....展开1a"
                        content_tv.highlightColor = 0//解决文本高亮有颜色的问题
                        content_tv.movementMethod = LinkMovementMethod.getInstance()//加上这行才可以响应TextView里面的ClickableSpan点击事件

                        content_tv.text = SpannableString(showText).apply {
                            // Tapping the last four characters ("展开" and "1a") unfolds the body in
                            // place and flips item.expand.
                            setSpan(object : ClickableSpan() {
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = false//去掉下划线
                                }

                                override fun onClick(widget: View) {
                                    item.expand = !item.expand//点击展开,显示全文
                                    content_tv.visibility = View.GONE
                                    content_hide_group.visibility = View.VISIBLE
                                }
                            }, length - 4, length, 0)
                            // Tapping the kept text and the first three dots (0 to length-5) opens
                            // the detail screen, e.g. 0–38 for a length of 43.
                            setSpan(object : ClickableSpan() {
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = false//去掉下划线
                                }

                                override fun onClick(widget: View) {
                                    goTo(
                                        context, bundleOf("id" to item.dynamic_id),
                                        if (item.is_video == "0") DynamicImageTextAct::class.java else DynamicVideoAct::class.java
                                    )
                                }
                            }, 0, length - 5, 0)
                            // The prefix spans apply only without a title, since only then does
                            // the text start with "#tag" + "a".
                            if (item.title.isEmpty()) {
                                setSpan(StyleSpan(Typeface.BOLD), 0, item.tag.length + 1, 0)//第一个#加粗
                                setSpan(
                                    ForegroundColorSpan(0XFF52759C.toInt()),
                                    0, item.tag.length + 1,
                                    0
                                )//第一个#
                                setSpan(
                                    ForegroundColorSpan(0XFFFFFFFF.toInt()),
                                    item.tag.length + 1, item.tag.length + 2,
                                    0
                                )//第一个#后面的小a
                            }
                            // Body grey runs from after the prefix, or from 0 with a title, up to
                            // the dots' end at length-4.
                            setSpan(
                                ForegroundColorSpan(0XFF333333.toInt()),
                                if (item.title.isEmpty()) item.tag.length + 2 else 0, length - 4,
                                0
                            )//正文
                            // "展开" is blue, the trailing "1a" is white, and the fourth dot at
                            // length-5 is also white.
                            setSpan(ForegroundColorSpan(0XFF52759C.toInt()), length - 4, length - 2, 0)//展开
                            setSpan(ForegroundColorSpan(0XFFFFFFFF.toInt()), length - 2, length, 0)//1a
                            setSpan(ForegroundColorSpan(0XFFFFFFFF.toInt()), length - 5, length - 4, 0)//末尾的点
                            // The down-arrow drawable is placed over the final character through
                            // an image span.
                            setSpan(
                                CenterAlignImageSpan(
                                    context.resources.getDrawable(R.drawable.btn_join_project_detail_arrow_down).apply {
                                        // Bounds are set to the drawable's intrinsic size; a
                                        // drawable with no bounds set would be drawn at zero size.
                                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                                    }),
                                length - 1,
                                length,
                                0
                            )//箭头
                        }


                    }
                }
            }
    }
}
