/*
 * Shows recipe search results using one of two row layouts, and a single style flag picks the
 * layout for the whole list rather than for each item. The delegate maps the current style to item
 * type 1 or 2. convert then looks up that layout's views and passes them to a shared bindData,
 * which fills the image, title, tags, viewer avatars, view count, studio name and follow button. A
 * rebind with a non-empty payload redraws only the follow button, using the item's own like flag,
 * while a full bind checks the followed user ID list. setStyle and setFollowUserIds do not refresh
 * the list themselves, so they take effect only on rows bound afterwards.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.DelegateRecipeMultiEntity;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;

/**
 * LoadMoreModule adds paging support from the base library. The four registered child IDs send
 * clicks on each style's container and follow button to the adapter's child-click listener.
 */
public class RecipeSearchResultAdapter extends BaseDelegateMultiAdapter<DelegateRecipeMultiEntity, BaseViewHolder> implements LoadMoreModule {
  public final static int STYLE_1 = 111;
  public final static int STYLE_2 = 222;
  /**
   * The delegate reads this on every getItemType call, so a change affects only rows bound later.
   * Values other than STYLE_1 and STYLE_2 yield item type 0.
   */
  private int mStyle = STYLE_1;
  /**
   * Compared as strings against each item's user ID. It must not be null because bindData calls
   * contains on it. The list is kept by reference, so later changes made by the caller show up on
   * the next bind.
   */
  private List<String> mFollowUserIds = new ArrayList<>();

  public RecipeSearchResultAdapter(List<DelegateRecipeMultiEntity> data) {
    super(data);
    setMultiTypeDelegate(new MyMultiTypeDelegate());
    addChildClickViewIds(R.id.rlItemContainerRecipeStyle1Item1);
    addChildClickViewIds(R.id.tvFollowRecipeStyle1Item1);
    addChildClickViewIds(R.id.rlItemContainerRecipeStyle12tem1);
    addChildClickViewIds(R.id.tvFollowRecipeStyle2Item1);
  }

  public void setStyle(int style) {
    mStyle = style;
  }

  public void setFollowUserIds(List<String> followUserIds) {
    mFollowUserIds = followUserIds;
  }

  /**
   * The item type comes from the delegate, so both branches bind the same fields and differ only
   * in the view IDs they read.
   */
  @Override protected void convert(BaseViewHolder helper, DelegateRecipeMultiEntity entity) {
    int itemViewType = helper.getItemViewType();
    if (itemViewType == 1) {
      bindData(entity, 1
          , (ImageView) helper.getView(R.id.ivThumbRecipeStyle1Item1)
          , (TextView) helper.getView(R.id.tvTitleRecipeStyle1Item1)
          , (TextView) helper.getView(R.id.tvTag1RecipeStyle1Item1)
          , (TextView) helper.getView(R.id.tvTag2RecipeStyle1Item1)
          , (PileLayout) helper.getView(R.id.pileLayoutAvatarRecipeStyle1Item1)
          , (TextView) helper.getView(R.id.tvSeeNumRecipeStyle1Item1)
          , (CircleImageView) helper.getView(R.id.ivStudioAvatarRecipeStyle1Item1)
          , (TextView) helper.getView(R.id.tvStudioNameRecipeStyle1Item1)
          , (TextView) helper.getView(R.id.tvFollowRecipeStyle1Item1)
      );
    } else if (itemViewType == 2) {
      View v_line = helper.getView(R.id.v_line);
      bindData(entity, 2
          , (ImageView) helper.getView(R.id.ivThumbRecipeStyle2Item1)
          , (TextView) helper.getView(R.id.tvTitleRecipeStyle2Item1)
          , (TextView) helper.getView(R.id.tvTag1RecipeStyle2Item1)
          , (TextView) helper.getView(R.id.tvTag2RecipeStyle2Item1)
          , (PileLayout) helper.getView(R.id.pileLayoutAvatarRecipeStyle2Item1)
          , (TextView) helper.getView(R.id.tvSeeNumRecipeStyle2Item1)
          , (CircleImageView) helper.getView(R.id.ivStudioAvatarRecipeStyle2Item1)
          , (TextView) helper.getView(R.id.tvStudioNameRecipeStyle2Item1)
          , (TextView) helper.getView(R.id.tvFollowRecipeStyle2Item1)
      );
      // Only the first two layout positions show the divider: positions 0 and 1 show it, and
      // position 2 or later hides it. It is set on every bind so a recycled row is reset.
      v_line.setVisibility(helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1 ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * type selects the follow button's style-specific shape value. A null item returns early and
   * leaves the views as the recycled holder had them.
   */
  private void bindData(DelegateRecipeMultiEntity item, int type
      , ImageView ivThumb, TextView tvTitle, TextView tvTag1, TextView tvTag2
      , PileLayout pileLayout, TextView tvSeeNum, ImageView ivStudioAvatar, TextView tvStudioName, TextView tvFollow
  ) {
    if (item == null) {
      return;
    }
    String thumb = item.getImg();
    String studioAvatar = item.getAvatar();
    // The same drawable serves as both placeholder and error image for the thumbnail and the
    // studio avatar.
    GlidePlaceholder glidePlaceholder = new GlidePlaceholder();
    RequestOptions requestOptions = new RequestOptions()
        .placeholder(glidePlaceholder.getPlaceholder0())
        .error(glidePlaceholder.getPlaceholder0());
    // If starting a load throws, the exception is printed and binding continues with the text
    // fields.
    try {
      Glide.with(getContext()).load(thumb).apply(requestOptions).into(ivThumb);
      Glide.with(getContext()).load(studioAvatar).apply(requestOptions).into(ivStudioAvatar);
    } catch (Exception e) {
      e.printStackTrace();
    }
    MyTextViewUtils.setCommonText(tvTitle, item.getTitle(), "");
    MyTextViewUtils.setVisibilityText(tvTag1, item.getHour());
    MyTextViewUtils.setVisibilityText(tvTag2, item.getDifficulty());
    ShapeUtils.setShapeBackground(tvTag1, "#FFF8F5", 6);
    ShapeUtils.setShapeBackground(tvTag2, "#FFF8F5", 6);
    List<String> replyUserAvatars = item.getLogo();
    // Hidden first, so a null or empty avatar list leaves nothing visible from a recycled row. Old
    // child views are removed only when there is a new list to show.
    pileLayout.setVisibility(View.GONE);
    if (!DataTool.isEmpty(replyUserAvatars)) {
      pileLayout.setVisibility(View.VISIBLE);
      int size = replyUserAvatars.size();
      pileLayout.removeAllViews();
      LayoutInflater from = LayoutInflater.from(getContext());
      for (int i = 0; i < size; i++) {
        // Inflated without attaching to the parent and then added explicitly, so each avatar gets
        // the layout params of the pile layout.
        CircleImageView cv = (CircleImageView) from.inflate(R.layout.item_recipe_list_avatar, pileLayout, false);
        try {
          Glide.with(getContext()).load(replyUserAvatars.get(i)).into(cv);
        } catch (Exception e) {
          e.printStackTrace();
        }
        pileLayout.addView(cv);
      }
    }
    // A count of "0" hides both the count and the avatars, even if the avatars were made visible
    // above. The text is still set either way, so "12" shows as 12 followed by the viewer suffix.
    String showNum = item.getRand_num();
    if ("0".equals(showNum)) {
      tvSeeNum.setVisibility(View.GONE);
      pileLayout.setVisibility(View.GONE);
    } else {
      tvSeeNum.setVisibility(View.VISIBLE);
    }
    tvSeeNum.setText(showNum + "人看过");
    MyTextViewUtils.setCommonText(tvStudioName, item.getName(), "");
    // user_id is converted to a string so it can match entries of mFollowUserIds.
    String userId = String.valueOf(item.getUser_id());
    // A followed user gets the followed label in the hint color with a grey outline. Anyone else
    // gets the follow label in the app color with a red outline. The last shape argument is 35 for
    // style 1 and 26 for style 2.
    if (mFollowUserIds.contains(userId)) {
      tvFollow.setText("已关注");
      tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
      if (type == 1) {
        ShapeUtils.setShapeBackground(tvFollow, "#999999", 2, "#ffffff", 35);
      } else {
        ShapeUtils.setShapeBackground(tvFollow, "#999999", 2, "#ffffff", 26);
      }
    } else {
      tvFollow.setText("关注");
      tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.app_color));
      if (type == 1) {
        ShapeUtils.setShapeBackground(tvFollow, "#e60012", 2, "#ffffff", 35);
      } else {
        ShapeUtils.setShapeBackground(tvFollow, "#e60012", 2, "#ffffff", 26);
      }
    }
  }

  /**
   * Partial rebind: any non-empty payload refreshes only the follow button and leaves the rest of
   * the row untouched. Here the state comes from item.getIs_like(), where "1" means followed, not
   * from mFollowUserIds.
   */
  @Override protected void convert(BaseViewHolder helper, DelegateRecipeMultiEntity item, List<?> payloads) {
    super.convert(helper, item, payloads);
    if (!payloads.isEmpty()) {
      int itemViewType = helper.getItemViewType();
      if (itemViewType == 1) {
        TextView tvFollow = helper.getView(R.id.tvFollowRecipeStyle1Item1);
        if ("1".equals(item.getIs_like())) {
          tvFollow.setText("已关注");
          tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
          ShapeUtils.setShapeBackground(tvFollow, "#999999", 2, "#ffffff", 35);
        } else {
          tvFollow.setText("关注");
          tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.app_color));
          ShapeUtils.setShapeBackground(tvFollow, "#e60012", 2, "#ffffff", 35);
        }
      } else if (itemViewType == 2) {
        TextView tvFollow = helper.getView(R.id.tvFollowRecipeStyle2Item1);
        if ("1".equals(item.getIs_like())) {
          tvFollow.setText("已关注");
          tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
          ShapeUtils.setShapeBackground(tvFollow, "#999999", 2, "#ffffff", 26);
        } else {
          tvFollow.setText("关注");
          tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.app_color));
          ShapeUtils.setShapeBackground(tvFollow, "#e60012", 2, "#ffffff", 26);
        }
      }
    }
  }

  class MyMultiTypeDelegate extends BaseMultiTypeDelegate<DelegateRecipeMultiEntity> {
    public MyMultiTypeDelegate() {
      addItemType(1, R.layout.item1_recipe_search_style1);
      addItemType(2, R.layout.item1_recipe_search_style2);
    }

    /**
     * Position and data are ignored, so every row in the list gets the same type from mStyle.
     */
    @Override
    public int getItemType(List<? extends DelegateRecipeMultiEntity> data, int position) {
      if (mStyle == STYLE_1) {
        return 1;
      } else if (mStyle == STYLE_2) {
        return 2;
      }
      return 0;
    }
  }
}
