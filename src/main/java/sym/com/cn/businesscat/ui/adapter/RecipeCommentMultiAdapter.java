/*
 * Binds a recipe's comment thread from one flat list of MultiItemEntity items, where the item type
 * picks both the layout and the binder: 1 is a top-level comment (FirstLevelBean) and 2 is a reply
 * (SecondLevelBean). The base library inflates the layout registered for each type and then calls
 * convert, which casts the item and fills the views. Clicks on the registered child view ids go
 * through the library's child-click handling rather than through listeners set here. Implementing
 * LoadMoreModule gives the adapter the library's load-more support.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.comment.FirstLevelBean;
import sym.com.cn.businesscat.bean.comment.SecondLevelBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

/**
 * 菜谱评论列表，一级评论与二级回复
 */
public class RecipeCommentMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read only in bindCommentParent. When true, the top divider is hidden on the comment whose
     * bean position is 0; the default false keeps every divider.
     */
    private boolean mHideFirstTopDivider = false;

    public RecipeCommentMultiAdapter(List<MultiItemEntity> list) {
        // The list is handed to the base adapter, which holds the data. The ids registered below
        // map types 1 and 2 to layouts and must match what getItemType returns. The child ids
        // cover the comment row, its avatar and like icon, and the reply row and its avatar.
        super(list);
        //一级评论布局
        addItemType(1, R.layout.item_recipe_comment_content);
        //二级评论布局
        addItemType(2, R.layout.item_recipe_reply_content);

        //点击item
        addChildClickViewIds(R.id.rlContainerRecipeComment);
        //点击头像
        addChildClickViewIds(R.id.ivAvatarRecipeComment);
        //点击点赞
        addChildClickViewIds(R.id.ivPraiseRecipeComment);

        //回复
        addChildClickViewIds(R.id.rlContainerRecipeReply);
        //点击头像
        addChildClickViewIds(R.id.ivAvatarRecipeReply);
    }

    /**
     * 隐藏第一条评论的分割线
     */
    public void setHideFirstTopDivider(boolean hide) {
        mHideFirstTopDivider = hide;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The casts assume type 1 items are FirstLevelBean and type 2 items are SecondLevelBean; a
        // mismatch throws ClassCastException. Types 3 and 4 go to methods that bind nothing, and
        // other types are ignored.
        switch (item.getItemType()) {
            case 1:
                bindCommentParent(holder, (FirstLevelBean) item);
                break;
            case 2:
                bindCommentChild(holder, (SecondLevelBean) item);
                break;
            case 3:
                bindCommonMore(holder, item);
                break;
            case 4:
                bindEmpty(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * 设置一级评论item数据
     */
    private void bindCommentParent(BaseViewHolder holder, FirstLevelBean firstLevelBean) {
        if (null != firstLevelBean) {
            //头像
            String avatarUrl = firstLevelBean.getAvatar();
            // Avatar loading is wrapped so that any exception while finding the view or starting
            // Glide is printed and the rest of the row still binds. The same placeholder drawable
            // is used for both loading and error, and GlideCircleTransform is added to those
            // options.
            try {
                ImageView ivAvatar = (ImageView) holder.getView(R.id.ivAvatarRecipeComment);
                GlidePlaceholder glidePlaceholder = new GlidePlaceholder();
                int placeholder = glidePlaceholder.getPlaceholder();
                RequestOptions placeholder1 = new RequestOptions().placeholder(placeholder).error(placeholder);
                placeholder1.transform(new GlideCircleTransform(getContext()));
                Glide.with(getContext())
                        .load(avatarUrl)
                        .apply(placeholder1)
                        .into(ivAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //设置名字
            holder.setText(R.id.tvNameRecipeComment, firstLevelBean.getName());
            //是否显示老师标签
            TextView tvTeacherTag = (TextView) holder.getView(R.id.tvTeacherTagRecipeComment);
            // The tag shows only when getIs_me() equals the string "1". Null or any other value
            // hides it, which also resets a recycled row.
            if ("1".equals(firstLevelBean.getIs_me())) {
                tvTeacherTag.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTeacherTag, View.VISIBLE);
            } else {
                tvTeacherTag.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvTeacherTag, View.GONE);
            }
            //设置职位描述
            holder.setText(R.id.tvJobDescriptionRecipeComment, firstLevelBean.getTitle());
            //评论内容
            holder.setText(R.id.tvCommentContentRecipeComment, firstLevelBean.getContent());

            //设置头像
            PileLayout pileLayout = (PileLayout) holder.getView(R.id.pileLayoutAvatarRecipeComment);
            // The pile is hidden and emptied before it is filled, so a reused holder does not keep
            // avatars from a previous comment.
            pileLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(pileLayout, View.GONE);

            List<String> headImgList = firstLevelBean.getLogo();
            pileLayout.removeAllViews();
            if (!DataTool.isEmpty(headImgList)) {
                pileLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(pileLayout, View.VISIBLE);
                int headSize = headImgList.size();
                LayoutInflater from = LayoutInflater.from(getContext());
                // One CircleImageView per logo URL is inflated with the pile as parent, to get its
                // layout parameters, and then added with addView. Each load has its own try, so
                // one failing URL does not stop the others.
                for (int i = 0; i < headSize; i++) {
                    CircleImageView item = (CircleImageView) from.inflate(R.layout.item_bargaining_avatar_head, pileLayout, false);
                    try {
                        Glide.with(getContext())
                                .load(headImgList.get(i))
                                .into(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pileLayout.addView(item);
                }
            }
            //设置多少人点赞
            String praiseNum = firstLevelBean.getFabulous();
            TextView praiseNumRecipeComment = (TextView) holder.getView(R.id.praiseNumRecipeComment);
            // The like count decides the final visibility and overrides the logo step. If
            // DataTool.isEmpty reports it empty or it is "0", both the pile and the count are
            // hidden; otherwise both show, even with no logos. For example, "3" gives the text
            // "3人点赞".
            if (DataTool.isEmpty(praiseNum) || "0".equals(praiseNum)) {
                pileLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(pileLayout, View.GONE);
                praiseNumRecipeComment.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(praiseNumRecipeComment, View.GONE);
            } else {
                pileLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(pileLayout, View.VISIBLE);
                praiseNumRecipeComment.setText(praiseNum + "人点赞");
                praiseNumRecipeComment.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(praiseNumRecipeComment, View.VISIBLE);
            }

            //是否点赞过，设置点赞图标
            if ("1".equals(firstLevelBean.getIs_like())) {
                holder.setImageResource(R.id.ivPraiseRecipeComment, R.drawable.recipe_details_praise_red);
            } else {
                holder.setImageResource(R.id.ivPraiseRecipeComment, R.drawable.recipe_details_praise_grey);
            }

            // The position is read from the bean, not the holder. The divider is hidden only when
            // the flag is on and that position is 0; otherwise it is shown.
            int position = firstLevelBean.getPosition();
            // The divider is shown first so a recycled holder that hid it for position 0 does not
            // stay hidden.
            holder.setGone(R.id.dividerTopRecipeComment, false);
            if (mHideFirstTopDivider) {
                if (position == 0) {
                    holder.setGone(R.id.dividerTopRecipeComment, true);
                }
            }
        }

    }

    /**
     * 设置二级评论内容数据
     */
    private void bindCommentChild(BaseViewHolder holder, SecondLevelBean secondLevelBean) {
        // Replies bind a circular avatar under the same placeholder rules as top-level comments,
        // plus the name and content. A null bean leaves the row unchanged.
        if (null != secondLevelBean) {
            //头像
            String avatarUrl = secondLevelBean.getAvatar();
            try {

                ImageView ivAvatar = (ImageView) holder.getView(R.id.ivAvatarRecipeReply);
                GlidePlaceholder glidePlaceholder = new GlidePlaceholder();
                int placeholder = glidePlaceholder.getPlaceholder();
                RequestOptions placeholder1 = new RequestOptions().placeholder(placeholder).error(placeholder);
                placeholder1.transform(new GlideCircleTransform(getContext()));
                Glide.with(getContext())
                        .load(avatarUrl)
                        .apply(placeholder1)
                        .into(ivAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //设置名字
            holder.setText(R.id.tvTitleRecipeReply, secondLevelBean.getName());
            //评论内容
            holder.setText(R.id.tvReplyContentRecipeReply, secondLevelBean.getContent());
        }
    }


    /**
     * Type 3 items bind nothing, so the row stays as inflated.
     */
    private void bindCommonMore(BaseViewHolder holder, MultiItemEntity item) {
    }

    /**
     * Type 4 items likewise bind nothing.
     */
    private void bindEmpty(BaseViewHolder holder, MultiItemEntity item) {

    }


}
