/*
 * Resolves layout resource ids and view tags to the binding classes of 31 layouts, and turns
 * binding property ids 0 to 19 into their names. Each getDataBinder overload first maps a layout
 * id through INTERNAL_LAYOUT_ID_LOOKUP to a small local number. A switch on that number then picks
 * one binding constructor, but only after the root view's tag equals the expected "layout/..._0"
 * string. getLayoutId works in the other direction, from a tag string to a resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All tables are static and
 * filled in static initializers, and nothing in this class writes to them afterwards, so adding a
 * layout means changing the constant, both lookup tables and the switch cases together.
 */
package sym.com.cn.businesscat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sym.com.cn.businesscat.databinding.DynamicGatherBindingImpl;
import sym.com.cn.businesscat.databinding.DynamicImageTextBindingImpl;
import sym.com.cn.businesscat.databinding.DynamicVideoBindingImpl;
import sym.com.cn.businesscat.databinding.EmptyDynamicCommentBindingImpl;
import sym.com.cn.businesscat.databinding.JoinProjectDetailBindingImpl;
import sym.com.cn.businesscat.databinding.MergeJoinProjectDetailCompanyBindingImpl;
import sym.com.cn.businesscat.databinding.MergeJoinProjectDetailPriceBindingImpl;
import sym.com.cn.businesscat.databinding.MergeJoinProjectDetailServiceBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneBottomBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneCardBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneCommentsBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneContrastBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneDesignSystemBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneFitBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneHeadBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneNewsBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOnePkBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneRecruitBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSetMealBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportClothesBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportDesignBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportEightBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportMaterielBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportPlanBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportTakeOutBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportTechnologyBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportToolBindingImpl;
import sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneTitleBindingImpl;
import sym.com.cn.businesscat.databinding.ShopBaleDetailBindingImpl;
import sym.com.cn.businesscat.databinding.ShopBaleListBindingImpl;
import sym.com.cn.businesscat.databinding.ShopBaleListTabBindingImpl;

/**
 * For ids and tags it does not know, every method answers with null or 0. It throws only when the
 * root view of a known layout has a missing or mismatched tag, and only in the getDataBinder
 * overloads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats only values above 0 as known layouts. A constant of 0 would make its
   * layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYDYNAMICIMAGETEXT = 1;

  private static final int LAYOUT_ACTIVITYDYNAMICVIDEO = 2;

  private static final int LAYOUT_ACTIVITYJOINPROJECTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYJOINPROJECTGATHER = 4;

  private static final int LAYOUT_ACTIVITYSHOPBALE = 5;

  private static final int LAYOUT_ACTIVITYSHOPBALEDETAILMODELONE = 6;

  private static final int LAYOUT_ACTIVITYSHOPBALELISTTAB = 7;

  /**
   * Numbers 1 to 8 are the activity_ and empty_ layouts, and their bindings are always built from
   * a single root View. Numbers 9 to 31 are the merge_ layouts, which are built from a View array,
   * except number 22.
   */
  private static final int LAYOUT_EMPTYDYNAMICCOMMENT = 8;

  private static final int LAYOUT_MERGEJOINPROJECTDETAILCOMPANY = 9;

  private static final int LAYOUT_MERGEJOINPROJECTDETAILPRICE = 10;

  private static final int LAYOUT_MERGEJOINPROJECTDETAILSERVICE = 11;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONEBOTTOM = 12;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONECARD = 13;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONECOMMENTS = 14;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONECONTRAST = 15;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONEDESIGNSYSTEM = 16;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONEFIT = 17;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONEHEAD = 18;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONENEWS = 19;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONEPK = 20;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONERECRUIT = 21;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONESETMEAL = 22;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTCLOTHES = 23;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTDESIGN = 24;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTEIGHT = 25;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTMATERIEL = 26;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTPLAN = 27;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTTAKEOUT = 28;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTTECHNOLOGY = 29;

  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTTOOL = 30;

  /**
   * This is the highest local number, and the numbers run from 1 without gaps. The lookup table
   * below is sized for exactly these 31 layouts.
   */
  private static final int LAYOUT_MERGESHOPBALEDETAILMODELONETITLE = 31;

  /**
   * Maps R.layout resource ids to the local numbers above. A layout left out of this table gets 0
   * from get, so both getDataBinder overloads ignore it even if a switch case exists for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each put pairs one layout resource with one local number. SparseIntArray.put replaces an
    // existing key, so a layout put twice would keep only the later number. Each layout must
    // appear here exactly once for its switch case to be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.activity_dynamic_image_text, LAYOUT_ACTIVITYDYNAMICIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.activity_dynamic_video, LAYOUT_ACTIVITYDYNAMICVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.activity_join_project_detail, LAYOUT_ACTIVITYJOINPROJECTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.activity_join_project_gather, LAYOUT_ACTIVITYJOINPROJECTGATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.activity_shop_bale, LAYOUT_ACTIVITYSHOPBALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.activity_shop_bale_detail_model_one, LAYOUT_ACTIVITYSHOPBALEDETAILMODELONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.activity_shop_bale_list_tab, LAYOUT_ACTIVITYSHOPBALELISTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.empty_dynamic_comment, LAYOUT_EMPTYDYNAMICCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_join_project_detail_company, LAYOUT_MERGEJOINPROJECTDETAILCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_join_project_detail_price, LAYOUT_MERGEJOINPROJECTDETAILPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_join_project_detail_service, LAYOUT_MERGEJOINPROJECTDETAILSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_bottom, LAYOUT_MERGESHOPBALEDETAILMODELONEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_card, LAYOUT_MERGESHOPBALEDETAILMODELONECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_comments, LAYOUT_MERGESHOPBALEDETAILMODELONECOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_contrast, LAYOUT_MERGESHOPBALEDETAILMODELONECONTRAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_design_system, LAYOUT_MERGESHOPBALEDETAILMODELONEDESIGNSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_fit, LAYOUT_MERGESHOPBALEDETAILMODELONEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_head, LAYOUT_MERGESHOPBALEDETAILMODELONEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_news, LAYOUT_MERGESHOPBALEDETAILMODELONENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_pk, LAYOUT_MERGESHOPBALEDETAILMODELONEPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_recruit, LAYOUT_MERGESHOPBALEDETAILMODELONERECRUIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_set_meal, LAYOUT_MERGESHOPBALEDETAILMODELONESETMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_clothes, LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTCLOTHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_design, LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_eight, LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_materiel, LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTMATERIEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_plan, LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_take_out, LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTTAKEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_technology, LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTTECHNOLOGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_tool, LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTTOOL);
    // After this block the table holds 31 entries, one for every constant from 1 to 31.
    INTERNAL_LAYOUT_ID_LOOKUP.put(sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_title, LAYOUT_MERGESHOPBALEDETAILMODELONETITLE);
  }

  /**
   * Builds the binding for a single inflated root view. It translates layoutId to a local number
   * and returns null when the layout is not listed. It then requires a tag on the view and
   * compares it with one exact string before calling the binding constructor. For merge_ layouts
   * the view is wrapped in a one-element array, so the same array-taking constructor as in the
   * other overload is called. merge_shop_bale_detail_model_one_set_meal is the one exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id missing from the table comes back as 0 and fails the check below. The method
    // then returns null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to this mapper. Views of unrelated layouts
      // that have no tag therefore never cause an exception here.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class. This case fails
      // with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares its fixed string to the tag with String.equals, so the tag must be a
      // String spelled exactly that way. Any other object or spelling reaches the throw, which
      // reports the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDYNAMICIMAGETEXT: {
          // Worked case: R.layout.activity_dynamic_image_text maps to 1 and lands here. With the
          // tag "layout/activity_dynamic_image_text_0" it yields DynamicImageTextBindingImpl; with
          // any other tag the next statement throws.
          if ("layout/activity_dynamic_image_text_0".equals(tag)) {
            return new DynamicImageTextBindingImpl(component, view);
          }
          // Throwing here, instead of breaking out of the switch, keeps a known layout with a
          // wrong tag from quietly ending in the null return at the bottom.
          throw new IllegalArgumentException("The tag for activity_dynamic_image_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICVIDEO: {
          if ("layout/activity_dynamic_video_0".equals(tag)) {
            return new DynamicVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINPROJECTDETAIL: {
          if ("layout/activity_join_project_detail_0".equals(tag)) {
            return new JoinProjectDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_project_detail is invalid. Received: " + tag);
        }
        // Local number 4, activity_join_project_gather, is bound by DynamicGatherBindingImpl, so
        // its binding class does not carry the layout's name.
        case  LAYOUT_ACTIVITYJOINPROJECTGATHER: {
          if ("layout/activity_join_project_gather_0".equals(tag)) {
            return new DynamicGatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_project_gather is invalid. Received: " + tag);
        }
        // activity_shop_bale is bound by ShopBaleListBindingImpl, not by a class named after the
        // layout.
        case  LAYOUT_ACTIVITYSHOPBALE: {
          if ("layout/activity_shop_bale_0".equals(tag)) {
            return new ShopBaleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_bale is invalid. Received: " + tag);
        }
        // activity_shop_bale_detail_model_one is bound by ShopBaleDetailBindingImpl.
        case  LAYOUT_ACTIVITYSHOPBALEDETAILMODELONE: {
          if ("layout/activity_shop_bale_detail_model_one_0".equals(tag)) {
            return new ShopBaleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_bale_detail_model_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPBALELISTTAB: {
          if ("layout/activity_shop_bale_list_tab_0".equals(tag)) {
            return new ShopBaleListTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_bale_list_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYDYNAMICCOMMENT: {
          if ("layout/empty_dynamic_comment_0".equals(tag)) {
            return new EmptyDynamicCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_dynamic_comment is invalid. Received: " + tag);
        }
        // From this case on the layouts are merge_ layouts, whose binding constructors take a View
        // array. The single root is wrapped as new View[]{view}, an array of length 1 whose
        // element 0 carries the tag checked above.
        case  LAYOUT_MERGEJOINPROJECTDETAILCOMPANY: {
          if ("layout/merge_join_project_detail_company_0".equals(tag)) {
            return new MergeJoinProjectDetailCompanyBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_join_project_detail_company is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGEJOINPROJECTDETAILPRICE: {
          if ("layout/merge_join_project_detail_price_0".equals(tag)) {
            return new MergeJoinProjectDetailPriceBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_join_project_detail_price is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGEJOINPROJECTDETAILSERVICE: {
          if ("layout/merge_join_project_detail_service_0".equals(tag)) {
            return new MergeJoinProjectDetailServiceBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_join_project_detail_service is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONEBOTTOM: {
          if ("layout/merge_shop_bale_detail_model_one_bottom_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneBottomBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONECARD: {
          if ("layout/merge_shop_bale_detail_model_one_card_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneCardBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_card is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONECOMMENTS: {
          if ("layout/merge_shop_bale_detail_model_one_comments_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneCommentsBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONECONTRAST: {
          if ("layout/merge_shop_bale_detail_model_one_contrast_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneContrastBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_contrast is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONEDESIGNSYSTEM: {
          if ("layout/merge_shop_bale_detail_model_one_design_system_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneDesignSystemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_design_system is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONEFIT: {
          if ("layout/merge_shop_bale_detail_model_one_fit_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneFitBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_fit is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONEHEAD: {
          if ("layout/merge_shop_bale_detail_model_one_head_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneHeadBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_head is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONENEWS: {
          if ("layout/merge_shop_bale_detail_model_one_news_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneNewsBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_news is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONEPK: {
          if ("layout/merge_shop_bale_detail_model_one_pk_0".equals(tag)) {
            return new MergeShopBaleDetailModelOnePkBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_pk is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONERECRUIT: {
          if ("layout/merge_shop_bale_detail_model_one_recruit_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneRecruitBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_recruit is invalid. Received: " + tag);
        }
        // Unlike the other merge_ layouts, this binding's constructor receives the View itself
        // rather than a one-element array.
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESETMEAL: {
          if ("layout/merge_shop_bale_detail_model_one_set_meal_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSetMealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_set_meal is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTCLOTHES: {
          if ("layout/merge_shop_bale_detail_model_one_support_clothes_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportClothesBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_clothes is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTDESIGN: {
          if ("layout/merge_shop_bale_detail_model_one_support_design_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportDesignBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_design is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTEIGHT: {
          if ("layout/merge_shop_bale_detail_model_one_support_eight_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportEightBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_eight is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTMATERIEL: {
          if ("layout/merge_shop_bale_detail_model_one_support_materiel_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportMaterielBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_materiel is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTPLAN: {
          if ("layout/merge_shop_bale_detail_model_one_support_plan_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportPlanBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTTAKEOUT: {
          if ("layout/merge_shop_bale_detail_model_one_support_take_out_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportTakeOutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_take_out is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTTECHNOLOGY: {
          if ("layout/merge_shop_bale_detail_model_one_support_technology_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportTechnologyBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_technology is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTTOOL: {
          if ("layout/merge_shop_bale_detail_model_one_support_tool_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportToolBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_tool is invalid. Received: " + tag);
        }
        // This is the last case. The table stores only the values 1 to 31, so no other local
        // number can reach this switch.
        case  LAYOUT_MERGESHOPBALEDETAILMODELONETITLE: {
          if ("layout/merge_shop_bale_detail_model_one_title_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneTitleBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP. Every known local
    // number has a case above that either returns a binding or throws.
    return null;
  }

  /**
   * Builds a binding from several root views, the form in which a merge_ layout's top-level
   * children are passed. Only merge_ layouts have cases here, so a known layout without a case
   * leaves the switch and returns null. The tag is checked on views[0] only, and the whole array
   * is handed to the constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps the views[0] access
    // below within the array's bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: an unknown layout id gives 0, which skips
    // straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the match. For example, with three views the tag of
      // views[0] must be "layout/merge_join_project_detail_company_0" for the company binding, and
      // the tags of views[1] and views[2] are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // These cases use the same tag strings as the single-view overload. A renamed layout
        // therefore needs matching changes in both switches and in InnerLayoutIdLookup.
        case  LAYOUT_MERGEJOINPROJECTDETAILCOMPANY: {
          if ("layout/merge_join_project_detail_company_0".equals(tag)) {
            // The same array reference the caller passed in is handed to the constructor.
            return new MergeJoinProjectDetailCompanyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_join_project_detail_company is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGEJOINPROJECTDETAILPRICE: {
          if ("layout/merge_join_project_detail_price_0".equals(tag)) {
            return new MergeJoinProjectDetailPriceBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_join_project_detail_price is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGEJOINPROJECTDETAILSERVICE: {
          if ("layout/merge_join_project_detail_service_0".equals(tag)) {
            return new MergeJoinProjectDetailServiceBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_join_project_detail_service is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONEBOTTOM: {
          if ("layout/merge_shop_bale_detail_model_one_bottom_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneBottomBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONECARD: {
          if ("layout/merge_shop_bale_detail_model_one_card_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_card is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONECOMMENTS: {
          if ("layout/merge_shop_bale_detail_model_one_comments_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneCommentsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONECONTRAST: {
          if ("layout/merge_shop_bale_detail_model_one_contrast_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneContrastBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_contrast is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONEDESIGNSYSTEM: {
          if ("layout/merge_shop_bale_detail_model_one_design_system_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneDesignSystemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_design_system is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONEFIT: {
          if ("layout/merge_shop_bale_detail_model_one_fit_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneFitBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_fit is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONEHEAD: {
          if ("layout/merge_shop_bale_detail_model_one_head_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneHeadBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_head is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONENEWS: {
          if ("layout/merge_shop_bale_detail_model_one_news_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneNewsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_news is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONEPK: {
          if ("layout/merge_shop_bale_detail_model_one_pk_0".equals(tag)) {
            return new MergeShopBaleDetailModelOnePkBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_pk is invalid. Received: " + tag);
        }
        // Local number 22, merge_shop_bale_detail_model_one_set_meal, has no case in this switch.
        // An array request for that layout reaches the final null return; only the single-view
        // overload builds its binding.
        case  LAYOUT_MERGESHOPBALEDETAILMODELONERECRUIT: {
          if ("layout/merge_shop_bale_detail_model_one_recruit_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneRecruitBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_recruit is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTCLOTHES: {
          if ("layout/merge_shop_bale_detail_model_one_support_clothes_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportClothesBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_clothes is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTDESIGN: {
          if ("layout/merge_shop_bale_detail_model_one_support_design_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportDesignBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_design is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTEIGHT: {
          if ("layout/merge_shop_bale_detail_model_one_support_eight_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportEightBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_eight is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTMATERIEL: {
          if ("layout/merge_shop_bale_detail_model_one_support_materiel_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportMaterielBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_materiel is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTPLAN: {
          if ("layout/merge_shop_bale_detail_model_one_support_plan_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportPlanBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTTAKEOUT: {
          if ("layout/merge_shop_bale_detail_model_one_support_take_out_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportTakeOutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_take_out is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTTECHNOLOGY: {
          if ("layout/merge_shop_bale_detail_model_one_support_technology_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportTechnologyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_technology is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONESUPPORTTOOL: {
          if ("layout/merge_shop_bale_detail_model_one_support_tool_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneSupportToolBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_support_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGESHOPBALEDETAILMODELONETITLE: {
          if ("layout/merge_shop_bale_detail_model_one_title_0".equals(tag)) {
            return new MergeShopBaleDetailModelOneTitleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_shop_bale_detail_model_one_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for known layouts with no case in this switch, such as
    // local numbers 1 to 8 and 22.
    return null;
  }

  /**
   * Maps a tag string back to its layout resource id, the reverse of the tag checks in
   * getDataBinder. A null tag returns 0 before the HashMap is used.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns a boxed Integer, which is null for a missing key. Testing for null
    // before unboxing avoids a NullPointerException and turns an unknown tag into 0. For example,
    // "layout/activity_shop_bale" without its "_0" ending is not a key and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding id: for example, 3 gives "data" and 0 gives "_all".
   * SparseArray.get yields null for any id outside 0 to 19, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns two further mappers, the base adapters mapper from androidx.databinding and the one in
   * com.chad.library. Both are created anew on every call, and this class never calls them itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two add calls. Another dependency needs only one more
    // add, because ArrayList grows on its own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding property names by numeric id for convertBrIdToString. As a nested class it is
   * initialized on first use, so the table is filled on the first conversion request rather than
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Id 0 is "_all", and ids 1 to 19 each name one property. Each id is put only once, so no
      // entry overwrites another.
      sKeys.put(0, "_all");
      sKeys.put(1, "likeGone");
      sKeys.put(2, "comments");
      sKeys.put(3, "data");
      sKeys.put(4, "gather");
      sKeys.put(5, "title");
      sKeys.put(6, "userId");
      sKeys.put(7, "shareNum");
      sKeys.put(8, "gone");
      sKeys.put(9, "shareGone");
      sKeys.put(10, "commentNum");
      sKeys.put(11, "isExpand");
      sKeys.put(12, "shareTitle");
      sKeys.put(13, "isLoad");
      sKeys.put(14, "price");
      sKeys.put(15, "isLandLoad");
      sKeys.put(16, "time");
      sKeys.put(17, "collect");
      sKeys.put(18, "card");
      sKeys.put(19, "isCeiling");
    }
  }

  /**
   * Maps each tag string to its layout resource id, 31 entries that match
   * INTERNAL_LAYOUT_ID_LOOKUP one for one. Like InnerBrLookup, it is filled the first time
   * getLayoutId reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Keys must be spelled exactly like the tag strings compared in getDataBinder. A key that
      // differs in case or ending would make getLayoutId return 0 for a tag that getDataBinder
      // accepts.
      sKeys.put("layout/activity_dynamic_image_text_0", sym.com.cn.businesscat.R.layout.activity_dynamic_image_text);
      sKeys.put("layout/activity_dynamic_video_0", sym.com.cn.businesscat.R.layout.activity_dynamic_video);
      sKeys.put("layout/activity_join_project_detail_0", sym.com.cn.businesscat.R.layout.activity_join_project_detail);
      sKeys.put("layout/activity_join_project_gather_0", sym.com.cn.businesscat.R.layout.activity_join_project_gather);
      sKeys.put("layout/activity_shop_bale_0", sym.com.cn.businesscat.R.layout.activity_shop_bale);
      sKeys.put("layout/activity_shop_bale_detail_model_one_0", sym.com.cn.businesscat.R.layout.activity_shop_bale_detail_model_one);
      sKeys.put("layout/activity_shop_bale_list_tab_0", sym.com.cn.businesscat.R.layout.activity_shop_bale_list_tab);
      sKeys.put("layout/empty_dynamic_comment_0", sym.com.cn.businesscat.R.layout.empty_dynamic_comment);
      sKeys.put("layout/merge_join_project_detail_company_0", sym.com.cn.businesscat.R.layout.merge_join_project_detail_company);
      sKeys.put("layout/merge_join_project_detail_price_0", sym.com.cn.businesscat.R.layout.merge_join_project_detail_price);
      sKeys.put("layout/merge_join_project_detail_service_0", sym.com.cn.businesscat.R.layout.merge_join_project_detail_service);
      sKeys.put("layout/merge_shop_bale_detail_model_one_bottom_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_bottom);
      sKeys.put("layout/merge_shop_bale_detail_model_one_card_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_card);
      sKeys.put("layout/merge_shop_bale_detail_model_one_comments_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_comments);
      sKeys.put("layout/merge_shop_bale_detail_model_one_contrast_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_contrast);
      sKeys.put("layout/merge_shop_bale_detail_model_one_design_system_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_design_system);
      sKeys.put("layout/merge_shop_bale_detail_model_one_fit_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_fit);
      sKeys.put("layout/merge_shop_bale_detail_model_one_head_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_head);
      sKeys.put("layout/merge_shop_bale_detail_model_one_news_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_news);
      sKeys.put("layout/merge_shop_bale_detail_model_one_pk_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_pk);
      sKeys.put("layout/merge_shop_bale_detail_model_one_recruit_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_recruit);
      // The set_meal entry is present here and in INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId
      // resolves its tag even though only the single-view overload builds its binding.
      sKeys.put("layout/merge_shop_bale_detail_model_one_set_meal_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_set_meal);
      sKeys.put("layout/merge_shop_bale_detail_model_one_support_clothes_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_clothes);
      sKeys.put("layout/merge_shop_bale_detail_model_one_support_design_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_design);
      sKeys.put("layout/merge_shop_bale_detail_model_one_support_eight_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_eight);
      sKeys.put("layout/merge_shop_bale_detail_model_one_support_materiel_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_materiel);
      sKeys.put("layout/merge_shop_bale_detail_model_one_support_plan_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_plan);
      sKeys.put("layout/merge_shop_bale_detail_model_one_support_take_out_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_take_out);
      sKeys.put("layout/merge_shop_bale_detail_model_one_support_technology_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_technology);
      sKeys.put("layout/merge_shop_bale_detail_model_one_support_tool_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_support_tool);
      // After this block every tag that getDataBinder accepts has a key here, 31 in total.
      sKeys.put("layout/merge_shop_bale_detail_model_one_title_0", sym.com.cn.businesscat.R.layout.merge_shop_bale_detail_model_one_title);
    }
  }
}
