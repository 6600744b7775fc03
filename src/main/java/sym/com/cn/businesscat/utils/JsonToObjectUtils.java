/*
 * Turns JSON reply strings into the app's bean objects: each static method builds a default Gson
 * and calls fromJson with one fixed bean class, and json2Bean does the same for a class the caller
 * passes in. The class keeps no fields and every call makes its own Gson, directly or through
 * filtrationJson, which also returns a plain new Gson, so calls share no state and need no order.
 * Failures come back as null rather than as exceptions, but only for what each method catches:
 * some catch any Exception, others only JsonSyntaxException and let other runtime exceptions
 * through. Null, empty or whitespace-only input also gives null, so a null result alone does not
 * show whether the text was broken.
 */
package sym.com.cn.businesscat.utils;

import com.google.gson.Gson;

import sym.com.cn.businesscat.bean.ActivityRelatedBean;
import sym.com.cn.businesscat.bean.ActivtiyMessageBean;
import sym.com.cn.businesscat.bean.AliasTagsBean;
import sym.com.cn.businesscat.bean.AmendUserHeadBean;
import sym.com.cn.businesscat.bean.AnnouncementBean;
import sym.com.cn.businesscat.bean.ApplyJoinDataBean;
import sym.com.cn.businesscat.bean.ApplyManagementBean;
import sym.com.cn.businesscat.bean.ArticleBean;
import sym.com.cn.businesscat.bean.ArticleDetailsBean;
import sym.com.cn.businesscat.bean.AskRelatedBean;
import sym.com.cn.businesscat.bean.AttentionAndFansBean;
import sym.com.cn.businesscat.bean.AuthorityManagementBean;
import sym.com.cn.businesscat.bean.BBrandDataBean;
import sym.com.cn.businesscat.bean.BHomeDataBean;
import sym.com.cn.businesscat.bean.BInteractMsgBean;
import sym.com.cn.businesscat.bean.BOnLineRecordBean;
import sym.com.cn.businesscat.bean.BPhoneConsultationBean;
import sym.com.cn.businesscat.bean.BPopularizationStatusBean;
import sym.com.cn.businesscat.bean.BaiduCity;
import sym.com.cn.businesscat.bean.BargainCallbackBean;
import sym.com.cn.businesscat.bean.BargainModuleDataBean;
import sym.com.cn.businesscat.bean.BrandAddStateBean;
import sym.com.cn.businesscat.bean.FindDiaryListBean;
import sym.com.cn.businesscat.bean.BrandDetailsBean;
import sym.com.cn.businesscat.bean.BrandBannerInfoBean;
import sym.com.cn.businesscat.bean.BrandBrandInfoBean;
import sym.com.cn.businesscat.bean.BrandCollectionStatus;
import sym.com.cn.businesscat.bean.BrandDetails160Bean;
import sym.com.cn.businesscat.bean.BrandDetails160LikeBean;
import sym.com.cn.businesscat.bean.BrandDetails160OtherBean;
import sym.com.cn.businesscat.bean.BrandIndustryBean;
import sym.com.cn.businesscat.bean.BrandIndustryTypeBean;
import sym.com.cn.businesscat.bean.BrandListBean;
import sym.com.cn.businesscat.bean.BrandReviewBean;
import sym.com.cn.businesscat.bean.BulletChatBean;
import sym.com.cn.businesscat.bean.BuyTogetherBean;
import sym.com.cn.businesscat.bean.CallUsBean;
import sym.com.cn.businesscat.bean.CancelOrderListBean;
import sym.com.cn.businesscat.bean.ChecklistGoodsBean;
import sym.com.cn.businesscat.bean.CollectArticleBean;
import sym.com.cn.businesscat.bean.CollectionBean;
import sym.com.cn.businesscat.bean.CollectionFolderBean;
import sym.com.cn.businesscat.bean.CollectionFolderListBean;
import sym.com.cn.businesscat.bean.CollectionPHPBean;
import sym.com.cn.businesscat.bean.CommentListBean;
import sym.com.cn.businesscat.bean.CommentsArticleBean;
import sym.com.cn.businesscat.bean.CommentsDynamicBean;
import sym.com.cn.businesscat.bean.CommodityDetailsExchangeBean;
import sym.com.cn.businesscat.bean.CommodityEnityListBean;
import sym.com.cn.businesscat.bean.CommodityInventoryListBean;
import sym.com.cn.businesscat.bean.CommodityListBean;
import sym.com.cn.businesscat.bean.CommoditySearchResultBean;
import sym.com.cn.businesscat.bean.CommoditySpecificationBean;
import sym.com.cn.businesscat.bean.CommunityDiaryBean;
import sym.com.cn.businesscat.bean.CompanionDetailsBean;
import sym.com.cn.businesscat.bean.CompanionInvestigationBean;
import sym.com.cn.businesscat.bean.CompanionRetrospectBean;
import sym.com.cn.businesscat.bean.CompanionshipIndustryTypeBean;
import sym.com.cn.businesscat.bean.CorseStatisticsBean;
import sym.com.cn.businesscat.bean.CouponCenterBannerBean;
import sym.com.cn.businesscat.bean.CouponCenterBean;
import sym.com.cn.businesscat.bean.CouponPopupBean;
import sym.com.cn.businesscat.bean.CourseCategoryBean;
import sym.com.cn.businesscat.bean.CourseEditorInformationBean;
import sym.com.cn.businesscat.bean.CourseEvaluateTagBean;
import sym.com.cn.businesscat.bean.CourseLeaderboardBean;
import sym.com.cn.businesscat.bean.CourseManagementDataBean;
import sym.com.cn.businesscat.bean.CoursePHPBean;
import sym.com.cn.businesscat.bean.DefaultAddressBean;
import sym.com.cn.businesscat.bean.DiaryInfoBean;
import sym.com.cn.businesscat.bean.DynamicDetailsBean;
import sym.com.cn.businesscat.bean.DynamicDetailsCommentBean;
import sym.com.cn.businesscat.bean.DynamicPHPBean;
import sym.com.cn.businesscat.bean.DynamicRelatedUserInfoBean;
import sym.com.cn.businesscat.bean.ExchangeCodeBean;
import sym.com.cn.businesscat.bean.ExposeContentBean;
import sym.com.cn.businesscat.bean.ExpressNoticeBean;
import sym.com.cn.businesscat.bean.FirstOrderCommodityBean;
import sym.com.cn.businesscat.bean.FirstOrderHeaderBean;
import sym.com.cn.businesscat.bean.FollowBean;
import sym.com.cn.businesscat.bean.ForYouRecommendBean;
import sym.com.cn.businesscat.bean.FourEntranceBean;
import sym.com.cn.businesscat.bean.GenerateCourseIDBean;
import sym.com.cn.businesscat.bean.GiftPackageInfoBean;
import sym.com.cn.businesscat.bean.GiftPackageListBean;
import sym.com.cn.businesscat.bean.HisDiaryListBean;
import sym.com.cn.businesscat.bean.HomeBulletinBean;
import sym.com.cn.businesscat.bean.HomeCategoryBean;
import sym.com.cn.businesscat.bean.HomeCourseLeaderboardBean;
import sym.com.cn.businesscat.bean.HomeDiaryInfoBean;
import sym.com.cn.businesscat.bean.HomeDiyStoreBean;
import sym.com.cn.businesscat.bean.HomeIndustryTypeBean;
import sym.com.cn.businesscat.bean.HomeListBean;
import sym.com.cn.businesscat.bean.HomeListTabBean;
import sym.com.cn.businesscat.bean.HomePopularityBean;
import sym.com.cn.businesscat.bean.HomeRecommendCommodityBean;
import sym.com.cn.businesscat.bean.HomeSessionDataBean;
import sym.com.cn.businesscat.bean.HomeShoppingCarNumBean;
import sym.com.cn.businesscat.bean.HomeUgcBean;
import sym.com.cn.businesscat.bean.HomeVideoListBean;
import sym.com.cn.businesscat.bean.ImUserInfoBean;
import sym.com.cn.businesscat.bean.InformationBean;
import sym.com.cn.businesscat.bean.IntreactMessageBean;
import sym.com.cn.businesscat.bean.InventoryFilterListBean;
import sym.com.cn.businesscat.bean.InventoryWarningListBean;
import sym.com.cn.businesscat.bean.InvoiceRequestBean;
import sym.com.cn.businesscat.bean.JionReviewBean;
import sym.com.cn.businesscat.bean.JoinRemarkDetailsBean;
import sym.com.cn.businesscat.bean.LabelControlBean;
import sym.com.cn.businesscat.bean.LearnCraftBean;
import sym.com.cn.businesscat.bean.LecturerEarningsRankingBean;
import sym.com.cn.businesscat.bean.LecturerInformationBean;
import sym.com.cn.businesscat.bean.LecturerListInfoBean;
import sym.com.cn.businesscat.bean.LecturerRankingShareBean;
import sym.com.cn.businesscat.bean.LecturerRelatedBean;
import sym.com.cn.businesscat.bean.LikeHeadBean;
import sym.com.cn.businesscat.bean.LineChartStatisticsBean;
import sym.com.cn.businesscat.bean.LoginGuideBean;
import sym.com.cn.businesscat.bean.LogisticsDynamicBean;
import sym.com.cn.businesscat.bean.LookArticleBean;
import sym.com.cn.businesscat.bean.LookBrandBean;
import sym.com.cn.businesscat.bean.LookDiaryBean;
import sym.com.cn.businesscat.bean.LookRecordBean;
import sym.com.cn.businesscat.bean.LookStatesBean;
import sym.com.cn.businesscat.bean.MaterialManagementInfoBean;
import sym.com.cn.businesscat.bean.MemberCenterAllTaskBean;
import sym.com.cn.businesscat.bean.MemberCenterBean;
import sym.com.cn.businesscat.bean.MemberPrivilegeBean;
import sym.com.cn.businesscat.bean.MembershipSystemBean;
import sym.com.cn.businesscat.bean.MenuPHPBean;
import sym.com.cn.businesscat.bean.ModifySkuBean;
import sym.com.cn.businesscat.bean.MoreCommodityBean;
import sym.com.cn.businesscat.bean.MsgCancelReplaceBean;
import sym.com.cn.businesscat.bean.MyCompanionshipBean;
import sym.com.cn.businesscat.bean.MyExchangeBean;
import sym.com.cn.businesscat.bean.MyJoinDiaryBean;
import sym.com.cn.businesscat.bean.NoPopularizationBean;
import sym.com.cn.businesscat.bean.OnlineCourseBean;
import sym.com.cn.businesscat.bean.OnlyStateBean;
import sym.com.cn.businesscat.bean.OperateActivityBean;
import sym.com.cn.businesscat.bean.OperationAdSlotBean;
import sym.com.cn.businesscat.bean.OperationDeployBean;
import sym.com.cn.businesscat.bean.OperationJumpBean;
import sym.com.cn.businesscat.bean.OrderCommitBean;
import sym.com.cn.businesscat.bean.OrderDetailsDataBean;
import sym.com.cn.businesscat.bean.OrderFormContactBean;
import sym.com.cn.businesscat.bean.OrderFormDetailsBean;
import sym.com.cn.businesscat.bean.OrderFormListBean;
import sym.com.cn.businesscat.bean.OrderFormUnreadBean;
import sym.com.cn.businesscat.bean.OrderLsitBean;
import sym.com.cn.businesscat.bean.PKMatchDataBean;
import sym.com.cn.businesscat.bean.PayOrderBean;
import sym.com.cn.businesscat.bean.PaymentStateBean;
import sym.com.cn.businesscat.bean.PersonalCenterCollectBean;
import sym.com.cn.businesscat.bean.PersonalHomepageShopInfoBean;
import sym.com.cn.businesscat.bean.PersonalInformationBean;
import sym.com.cn.businesscat.bean.PersonalProductListBean;
import sym.com.cn.businesscat.bean.PersonalUserBean;
import sym.com.cn.businesscat.bean.PersonalVoucherBean;
import sym.com.cn.businesscat.bean.PhoneConsultationDetailsBean;
import sym.com.cn.businesscat.bean.PhotoAlbumBean;
import sym.com.cn.businesscat.bean.PlaceOrderBean;
import sym.com.cn.businesscat.bean.PopularizationBean;
import sym.com.cn.businesscat.bean.PopularizationSettingBean;
import sym.com.cn.businesscat.bean.PopularizeBillBean;
import sym.com.cn.businesscat.bean.PopularizeBillDetailsBean;
import sym.com.cn.businesscat.bean.PrivacyPhoneBean;
import sym.com.cn.businesscat.bean.ProductCommentBean;
import sym.com.cn.businesscat.bean.ProductDetailChecklistBean;
import sym.com.cn.businesscat.bean.ProductHtmlBean;
import sym.com.cn.businesscat.bean.ProductListBean;
import sym.com.cn.businesscat.bean.ProgramDetailsListBean;
import sym.com.cn.businesscat.bean.PublishInspectBean;
import sym.com.cn.businesscat.bean.PurchasedCourseBean;
import sym.com.cn.businesscat.bean.QuickCleanEntity;
import sym.com.cn.businesscat.bean.RecipeCommendBean;
import sym.com.cn.businesscat.bean.RecipeDetailsBean;
import sym.com.cn.businesscat.bean.RecipeListBean;
import sym.com.cn.businesscat.bean.RecommendBean;
import sym.com.cn.businesscat.bean.RecommendKeywordBean;
import sym.com.cn.businesscat.bean.ResponseWithoutDataBean;
import sym.com.cn.businesscat.bean.RetrospectArticleBean;
import sym.com.cn.businesscat.bean.RetrospectArticleCommentBean;
import sym.com.cn.businesscat.bean.SearchAssociatedKeywordBean;
import sym.com.cn.businesscat.bean.SearchRecordBean;
import sym.com.cn.businesscat.bean.SendCommentBean;
import sym.com.cn.businesscat.bean.SettleInGetTokenBean;
import sym.com.cn.businesscat.bean.ShareDetailsBean;
import sym.com.cn.businesscat.bean.ShippingAddressBean;
import sym.com.cn.businesscat.bean.ShopDetailsInfoBean;
import sym.com.cn.businesscat.bean.ShopPlan2Bean;
import sym.com.cn.businesscat.bean.ShopPlanBean;
import sym.com.cn.businesscat.bean.ShopSearchBean;
import sym.com.cn.businesscat.bean.ShoppingCarEntity;
import sym.com.cn.businesscat.bean.SignInBean;
import sym.com.cn.businesscat.bean.SignInDetailsBean;
import sym.com.cn.businesscat.bean.SkuBean;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.bean.SpecBean;
import sym.com.cn.businesscat.bean.SpecialAreaBean;
import sym.com.cn.businesscat.bean.StatisticsAdvisoryBean;
import sym.com.cn.businesscat.bean.StatisticsDataBean;
import sym.com.cn.businesscat.bean.StoreInfoBean;
import sym.com.cn.businesscat.bean.StoreSchemeBean;
import sym.com.cn.businesscat.bean.SystemMessageBean;
import sym.com.cn.businesscat.bean.TaoBaoProductDetailBean;
import sym.com.cn.businesscat.bean.TaobaoRecommendBean;
import sym.com.cn.businesscat.bean.TeacherRecommendationBean;
import sym.com.cn.businesscat.bean.TeacherRecommendationListBean;
import sym.com.cn.businesscat.bean.ThirdPartyPayBean;
import sym.com.cn.businesscat.bean.TrySeeMoreCourseBean;
import sym.com.cn.businesscat.bean.TutorialSnapUpBean;
import sym.com.cn.businesscat.bean.TutorialSnappingHeadBean;
import sym.com.cn.businesscat.bean.UnreadMessageBean;
import sym.com.cn.businesscat.bean.UpdateAppInfoBean;
import sym.com.cn.businesscat.bean.UploadImageBean;
import sym.com.cn.businesscat.bean.UserDayFansAttentionBean;
import sym.com.cn.businesscat.bean.VODInfoBean;
import sym.com.cn.businesscat.bean.VerificationRecordBean;
import sym.com.cn.businesscat.bean.VerifyTokenBean;
import sym.com.cn.businesscat.bean.ViewAllCommentsBean;
import sym.com.cn.businesscat.bean.ViewAllCommentsDiaryBean;
import sym.com.cn.businesscat.bean.VoucherDetailsBean;
import sym.com.cn.businesscat.bean.VoucherNumBean;
import sym.com.cn.businesscat.bean.WelfareCenterBean;
import sym.com.cn.businesscat.bean.WxUserInformationBean;
import sym.com.cn.businesscat.bean.comment.AddFirstLevelBean;
import sym.com.cn.businesscat.bean.comment.AddSecondLevelBean;
import sym.com.cn.businesscat.bean.h5DataBean;
import sym.com.cn.businesscat.bean.mSmallBRecommendBean;

/*将返回json格式数据转化为Bean类*/
public class JsonToObjectUtils {

    //返回结果
    @SuppressWarnings("WeakerAccess")
    public static ResponseWithoutDataBean json2ResWithoutDataBean(String json) {
        // A default Gson registers no custom adapters or naming policy, so JSON keys must equal
        // ResponseWithoutDataBean's Java field names, unless those fields carry @SerializedName,
        // for their values to be copied in.
        Gson gson = new Gson();
        try {
            // fromJson binds by reflection and writes fields directly without calling setters;
            // keys with no matching field are skipped and fields with no key keep the value they
            // had after construction, so a reply with extra or missing keys still produces a bean
            // rather than null.
            ResponseWithoutDataBean bean = gson.fromJson(json, ResponseWithoutDataBean.class);
            // fromJson returns null without throwing when the text holds no value at all (a null
            // reference, an empty string, whitespace only) or is the literal null; that case skips
            // this return and ends at the final return null, the same value a caught exception
            // produces.
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            // The trace is printed before the message is handed to L.e, so it reaches standard
            // error even when getMessage() is null. A Gson exception built around a cause gets
            // cause.toString() as its message through the Throwable(Throwable) constructor, so for
            // those the message names the cause's class.
            e.printStackTrace();
            L.e(e.getMessage());
        }
        // Shared exit for a caught exception and for a null parse result; a caller that needs to
        // tell an empty reply from a broken one has to inspect the input string itself.
        return null;
    }

    //App升级检测
    public static UpdateAppInfoBean json2UpdateAppInfoBean(String json) {
        // Given a JSON array such as [1,2] instead of an object, the reflective adapter for
        // UpdateAppInfoBean expects BEGIN_OBJECT and throws, Gson wraps that as
        // JsonSyntaxException, and this method returns null after the catch.
        Gson gson = new Gson();
        try {
            UpdateAppInfoBean bean = gson.fromJson(json, UpdateAppInfoBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    //个人用户上传信息
    public static PersonalUserBean json2PersonalUserBean(String json) {
        // The catch takes any Exception, so syntax errors, type mismatches and any other
        // RuntimeException thrown inside fromJson all end as null; Errors such as OutOfMemoryError
        // or StackOverflowError are not Exceptions and still propagate.
        Gson gson = new Gson();
        try {
            PersonalUserBean bean = gson.fromJson(json, PersonalUserBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }


    //入驻时获取token
    @SuppressWarnings("WeakerAccess")
    public static SettleInGetTokenBean json2SettleInGetTokenBean(String json) {
        // The WeakerAccess suppression above only mutes an IDE visibility inspection;
        // SuppressWarnings has source retention, so the method is public and runs the same with or
        // without it.
        Gson gson = new Gson();
        try {
            SettleInGetTokenBean bean = gson.fromJson(json, SettleInGetTokenBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    //IM用户信息
    public static ImUserInfoBean json2ImUserInfoBean(String json) {
        // A cut-off reply such as {"a":1 with no closing brace runs out of input mid-object; Gson
        // raises JsonSyntaxException for end of input after the first token, so the result is null
        // rather than a half-filled ImUserInfoBean.
        Gson gson = new Gson();
        try {
            ImUserInfoBean bean = gson.fromJson(json, ImUserInfoBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns a new PublishInspectBean, or null for empty input or any exception during parsing;
     * nothing from this call is kept for the next.
     */
    public static PublishInspectBean json2PublishInspectBean(String json) {
        Gson gson = new Gson();
        try {
            PublishInspectBean bean = gson.fromJson(json, PublishInspectBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * If SignInBean declares an int field, a value past int range such as 3000000000 makes
     * JsonReader.nextInt throw NumberFormatException; Gson wraps it as JsonSyntaxException and the
     * whole call returns null, not a bean with one field missing.
     */
    @SuppressWarnings("WeakerAccess")
    public static SignInBean json2SignInBean(String json) {
        Gson gson = new Gson();
        try {
            SignInBean bean = gson.fromJson(json, SignInBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * An int field receiving 1.5 is rejected because nextInt casts it to 1 and then sees 1 differs
     * from 1.5; 12.0 passes as 12 since the cast loses nothing. Either failure discards the whole
     * SignInDetailsBean.
     */
    @SuppressWarnings("WeakerAccess")
    public static SignInDetailsBean json2SignInDetailsBean(String json) {
        Gson gson = new Gson();
        try {
            SignInDetailsBean bean = gson.fromJson(json, SignInDetailsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Quoted numbers are accepted for numeric fields: JsonReader parses the text inside the
     * quotes, so "12" arriving for an int becomes 12 instead of failing the parse of
     * BrandDetailsBean.
     */
    @SuppressWarnings("WeakerAccess")
    public static BrandDetailsBean json2BrandDetailsBean(String json) {
        Gson gson = new Gson();
        try {
            BrandDetailsBean bean = gson.fromJson(json, BrandDetailsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * If FindDiaryListBean holds a List field, Gson builds an ArrayList and converts each element
     * with the element type's adapter; a single element of the wrong shape fails the entire call
     * and it returns null.
     */
    @SuppressWarnings("WeakerAccess")
    public static FindDiaryListBean json2FindDiaryListBean(String json) {
        Gson gson = new Gson();
        try {
            FindDiaryListBean bean = gson.fromJson(json, FindDiaryListBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * A JSON number sent for a String field is kept as its literal text, so 5 becomes "5", and
     * true becomes "true"; that direction does not throw, while an object or array sent for a
     * String field does.
     */
    @SuppressWarnings("WeakerAccess")
    public static BrandAddStateBean json2BrandAddStateBean(String json) {
        Gson gson = new Gson();
        try {
            BrandAddStateBean bean = gson.fromJson(json, BrandAddStateBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Boolean fields take true/false tokens or a quoted string run through Boolean.parseBoolean,
     * so "TRUE" gives true and "1" gives false silently; a bare 1 is a number token and fails the
     * parse, returning null.
     */
    @SuppressWarnings("WeakerAccess")
    public static LookStatesBean json2LookStatesBean(String json) {
        Gson gson = new Gson();
        try {
            LookStatesBean bean = gson.fromJson(json, LookStatesBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Same parse-or-null contract for VerifyTokenBean; a non-null result means only that the text
     * was well formed for this class, since no field inside the reply is checked here.
     */
    public static VerifyTokenBean json2VerifyTokenBean(String json) {
        Gson gson = new Gson();
        try {
            VerifyTokenBean bean = gson.fromJson(json, VerifyTokenBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * An object whose keys are all unknown to BHomeDataBean, such as {"zz":1}, still yields a
     * non-null bean with every field at its construction value; only broken or empty input gives
     * null.
     */
    public static BHomeDataBean json2BHomeDataBean(String json) {
        Gson gson = new Gson();
        try {
            BHomeDataBean bean = gson.fromJson(json, BHomeDataBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * A key set to JSON null stores null in a reference field, but for a primitive field Gson
     * skips the assignment, so the field keeps its construction value, e.g. 0 for an int without
     * an initializer.
     */
    public static StatisticsDataBean json2StatisticsDataBean(String json) {
        Gson gson = new Gson();
        try {
            StatisticsDataBean bean = gson.fromJson(json, StatisticsDataBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * A List field receives an ArrayList from Gson's default collection handling; a JSON object
     * where that field expects an array is a type mismatch and ends the parse with null.
     */
    public static LineChartStatisticsBean json2LineChartStatisticsBean(String json) {
        Gson gson = new Gson();
        try {
            LineChartStatisticsBean bean = gson.fromJson(json, LineChartStatisticsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Because the catch is on Exception, a JsonIOException would also be absorbed and turned into
     * null, as would an IllegalArgumentException raised while Gson builds the adapter for
     * StatisticsAdvisoryBean.
     */
    public static StatisticsAdvisoryBean json2StatisticsAdvisoryBean(String json) {
        Gson gson = new Gson();
        try {
            StatisticsAdvisoryBean bean = gson.fromJson(json, StatisticsAdvisoryBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Each call returns a fresh BBrandDataBean with no caching, so a caller may change its fields
     * without affecting later parses of the same text.
     */
    public static BBrandDataBean json2BBrandDataBean(String json) {
        Gson gson = new Gson();
        try {
            BBrandDataBean bean = gson.fromJson(json, BBrandDataBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*未读消息*/
    @SuppressWarnings("WeakerAccess")
    public static UnreadMessageBean json2UnreadMessageBean(String json) {
        // Integer.MAX_VALUE is 2147483647; a count of 2147483648 sent for an int field makes
        // nextInt throw, Gson reports JsonSyntaxException, and the caller gets null instead of
        // UnreadMessageBean. A long field would hold that value.
        Gson gson = new Gson();
        try {
            UnreadMessageBean bean = gson.fromJson(json, UnreadMessageBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*首页banner*/
    @SuppressWarnings("WeakerAccess")
    public static BrandBannerInfoBean json2HomeBannerBean(String json) {
        // The class passed to fromJson, BrandBannerInfoBean, decides which keys are read; its
        // field names, not this method's name, are what the reply must match.
        Gson gson = new Gson();
        try {
            BrandBannerInfoBean bean = gson.fromJson(json, BrandBannerInfoBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    @SuppressWarnings("WeakerAccess")
    public static OperationJumpBean json2OperationJumpBean(String json) {
        // Nested objects in OperationJumpBean are bound recursively with the same Gson; a nested
        // value of the wrong kind, say a string where an object is expected, fails the whole call,
        // not just that nested part.
        Gson gson = new Gson();
        try {
            OperationJumpBean bean = gson.fromJson(json, OperationJumpBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }


    /*课程中心行业分类*/
    @SuppressWarnings("WeakerAccess")
    public static HomeIndustryTypeBean json2HomeIndustryBean(String json) {
        // Binds to HomeIndustryTypeBean. Fields are written by reflection, so any logic a bean
        // places in setters or getters does not run during this conversion.
        Gson gson = new Gson();
        try {
            HomeIndustryTypeBean bean = gson.fromJson(json, HomeIndustryTypeBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*陪伴Home行业分类*/
    public static CompanionshipIndustryTypeBean json2CompanionshipIndustryTypeBean(String json) {
        // Default Gson skips static and transient fields, so a reply key that matches one of those
        // in CompanionshipIndustryTypeBean is ignored rather than assigned.
        Gson gson = new Gson();
        try {
            CompanionshipIndustryTypeBean bean = gson.fromJson(json, CompanionshipIndustryTypeBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }


    /**
     * Gson instantiates h5DataBean through its no-argument constructor if one exists; otherwise it
     * allocates the object without running a constructor, and field initializers are then skipped
     * too, leaving unsent fields at zero, false or null.
     */
    public static h5DataBean json2h5DataBean(String json) {
        Gson gson = new Gson();
        try {
            h5DataBean bean = gson.fromJson(json, h5DataBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * For HomeBulletinBean, key matching is case-sensitive under the default identity naming, so a
     * key Title would not fill a field named title.
     */
    @SuppressWarnings("WeakerAccess")
    public static HomeBulletinBean json2HomeBulletinBean(String json) {
        Gson gson = new Gson();
        try {
            HomeBulletinBean bean = gson.fromJson(json, HomeBulletinBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*首页品牌信息*/
    @SuppressWarnings("WeakerAccess")
    public static BrandBrandInfoBean json2HomeBranInfoBean(String json) {
        // Returns BrandBrandInfoBean. Nothing here inspects a status or error field of the reply,
        // so a reply reporting an error, if it is valid JSON, still comes back as a non-null bean
        // the caller must check.
        Gson gson = new Gson();
        try {
            BrandBrandInfoBean bean = gson.fromJson(json, BrandBrandInfoBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*首页品牌日记*/
    public static HomeDiaryInfoBean json2HomeDiaryInfoBean(String json) {
        // String values may contain JSON escapes, including backslash-u escapes; the reader
        // decodes them, so HomeDiaryInfoBean receives the actual characters, not the escape text.
        Gson gson = new Gson();
        try {
            HomeDiaryInfoBean bean = gson.fromJson(json, HomeDiaryInfoBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /* 社区日记*/
    public static CommunityDiaryBean json2CommunityDiaryBean(String json) {
        // An empty object {} is valid input here and yields a non-null CommunityDiaryBean with
        // nothing taken from the reply, so a null check alone does not prove the reply had
        // content.
        Gson gson = new Gson();
        try {
            CommunityDiaryBean bean = gson.fromJson(json, CommunityDiaryBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*申请加入*/
    @SuppressWarnings("WeakerAccess")
    public static ApplyJoinDataBean json2ApplyJoinDataBeanBean(String json) {
        // For a JsonSyntaxException built from a cause, getMessage() returns the cause's
        // toString(), so what L.e receives starts with the cause's class name, e.g.
        // IllegalStateException for a token-kind mismatch in ApplyJoinDataBean.
        Gson gson = new Gson();
        try {
            ApplyJoinDataBean bean = gson.fromJson(json, ApplyJoinDataBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*获取文章列表*/
    public static ArticleBean json2ArticleBeanInfoBean(String json) {
        // If ArticleBean has enum fields, Gson maps them by constant name or @SerializedName
        // value; an unknown name does not throw but leaves that field null, so the parse still
        // succeeds.
        Gson gson = new Gson();
        try {
            ArticleBean bean = gson.fromJson(json, ArticleBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*品牌详情大B*/
    @SuppressWarnings("WeakerAccess")
    public static BrandDetails160Bean json2BrandDetails160Bean(String json) {
        // This catch has no printStackTrace, unlike the parsers around it, so a failure on
        // BrandDetails160Bean leaves only the L.e call with the message; the cause chain is not
        // printed, and the method still returns null.
        Gson gson = new Gson();
        try {
            BrandDetails160Bean bean = gson.fromJson(json, BrandDetails160Bean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            L.e(e.getMessage());
        }
        return null;
    }

    /*品牌详情大B 品牌故事   点评  故事*/
    public static BrandDetails160OtherBean json2BrandDetails160OtherBean(String json) {
        // Same reduced failure path as the method above: the message goes to L.e, no trace is
        // printed, and null is returned for BrandDetails160OtherBean.
        Gson gson = new Gson();
        try {
            BrandDetails160OtherBean bean = gson.fromJson(json, BrandDetails160OtherBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            L.e(e.getMessage());
        }
        return null;
    }

    /*品牌详情大B 您可能会喜欢*/
    @SuppressWarnings("WeakerAccess")
    public static BrandDetails160LikeBean json2BrandDetails160LikeBean(String json) {
        // Also without printStackTrace; a null getMessage() is passed to L.e unchanged, and the
        // returned value is null whatever the failure was.
        Gson gson = new Gson();
        try {
            BrandDetails160LikeBean bean = gson.fromJson(json, BrandDetails160LikeBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            L.e(e.getMessage());
        }
        return null;
    }

    /*查询是否收藏*/
    public static BrandCollectionStatus json2BrandCollectionStatus(String json) {
        // Parsed like any other bean; this method does not interpret the state
        // BrandCollectionStatus carries, so the caller must handle null first and then read its
        // fields.
        Gson gson = new Gson();
        try {
            BrandCollectionStatus bean = gson.fromJson(json, BrandCollectionStatus.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*浏览记录*/
    public static LookRecordBean json2LookRecordBean(String json) {
        // Whitespace-only text such as a lone newline reaches end of input before any token; Gson
        // treats that as an empty document and returns null, so this method returns null without
        // entering the catch or printing anything.
        Gson gson = new Gson();
        try {
            LookRecordBean bean = gson.fromJson(json, LookRecordBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }


    /*我加入的日记列表*/
    public static MyJoinDiaryBean json2MyDiaryListBean(String json) {
        // Binds to MyJoinDiaryBean; the reply's keys are matched against that class's fields and
        // the others are dropped.
        Gson gson = new Gson();
        try {
            MyJoinDiaryBean bean = gson.fromJson(json, MyJoinDiaryBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*互动消息*/
    public static IntreactMessageBean json2IntreactMessageBean(String json) {
        // Gson walks superclasses too, so keys matching fields IntreactMessageBean inherits are
        // filled; if two classes in the chain declare fields with the same JSON name, building the
        // adapter throws IllegalArgumentException, which this catch turns into null.
        Gson gson = new Gson();
        try {
            IntreactMessageBean bean = gson.fromJson(json, IntreactMessageBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }


    /*系统消息*/
    public static SystemMessageBean json2SystemMessageBean(String json) {
        // A bare JSON string such as "ok" is a complete value but not an object; the adapter for
        // SystemMessageBean expects BEGIN_OBJECT, so the call throws inside and returns null.
        Gson gson = new Gson();
        try {
            SystemMessageBean bean = gson.fromJson(json, SystemMessageBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*活动消息*/
    public static ActivtiyMessageBean json2ActivtiyMessageBean(String json) {
        // The Gson is created before the try, so only fromJson and the null check sit in the
        // guarded block; a target class Gson cannot handle would surface inside that block as an
        // exception and end as null.
        Gson gson = new Gson();
        try {
            ActivtiyMessageBean bean = gson.fromJson(json, ActivtiyMessageBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*隐私号码*/
    public static PrivacyPhoneBean json2PrivacyPhone(String json) {
        // Values reach PrivacyPhoneBean exactly as sent: nothing is trimmed or normalised, so
        // spaces or dashes inside a string value stay in the field.
        Gson gson = new Gson();
        try {
            PrivacyPhoneBean bean = gson.fromJson(json, PrivacyPhoneBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*   评论列表*/
    public static CommentListBean json2CommentListBean(String json) {
        // Parsing runs synchronously on the caller's thread and reads the whole string before
        // returning; a CommentListBean is produced only if every nested value converts.
        Gson gson = new Gson();
        try {
            CommentListBean bean = gson.fromJson(json, CommentListBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*品牌日记详情*/
    public static DiaryInfoBean json2DiaryInfoBean(String json) {
        // A Map field, if DiaryInfoBean has one, is filled as a LinkedTreeMap, and a key repeated
        // inside that JSON object makes Gson throw JsonSyntaxException for the duplicate, so the
        // method returns null.
        Gson gson = new Gson();
        try {
            DiaryInfoBean bean = gson.fromJson(json, DiaryInfoBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*文章详情*/
    public static ArticleDetailsBean json2ArticleInfoBean(String json) {
        // Binds to ArticleDetailsBean. A key repeated within an object bound by reflection is not
        // rejected; the later value simply overwrites the earlier one.
        Gson gson = new Gson();
        try {
            ArticleDetailsBean bean = gson.fromJson(json, ArticleDetailsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*获取收藏列表和收藏列表条数*/
    public static SearchRecordBean json2CollectListBean(String json) {
        // The class passed to fromJson is SearchRecordBean, so the reply is read through that
        // class's fields; keys it lacks are dropped silently.
        Gson gson = new Gson();
        try {
            SearchRecordBean bean = gson.fromJson(json, SearchRecordBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*权限管理*/
    public static AuthorityManagementBean json2AuthorityManagementBean(String json) {
        // A bare number such as 1 sent for a boolean field fails the parse of
        // AuthorityManagementBean, because Gson's boolean adapter accepts only true/false tokens
        // or strings; the method then returns null.
        Gson gson = new Gson();
        try {
            AuthorityManagementBean bean = gson.fromJson(json, AuthorityManagementBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns a new ShippingAddressBean or null; with the catch on Exception, a caller never
     * receives a parse exception from this method and must test for null instead.
     */
    public static ShippingAddressBean json2ShippingAddressBean(String json) {
        Gson gson = new Gson();
        try {
            ShippingAddressBean bean = gson.fromJson(json, ShippingAddressBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*默认收货地址*/
    @SuppressWarnings("WeakerAccess")
    public static DefaultAddressBean json2DefaultAddressBean(String json) {
        // Empty and malformed replies both give null for DefaultAddressBean; only the malformed
        // case reaches the catch and produces a trace and an L.e call.
        Gson gson = new Gson();
        try {
            DefaultAddressBean bean = gson.fromJson(json, DefaultAddressBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*核销记录*/
    @SuppressWarnings("WeakerAccess")
    public static VerificationRecordBean json2VerificationRecordAdapter(String json) {
        // Returns a VerificationRecordBean built by reflection from the reply; this method uses
        // its own Gson, so settings given to Gson instances elsewhere do not affect it.
        Gson gson = new Gson();
        try {
            VerificationRecordBean bean = gson.fromJson(json, VerificationRecordBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*关注和粉丝*/
    public static AttentionAndFansBean json2AttentionAndFansBean(String json) {
        // Whole-valued decimals are accepted for int and long fields while fractional ones are
        // not: 12.0 becomes 12, but 12.5 fails and AttentionAndFansBean comes back as null.
        Gson gson = new Gson();
        try {
            AttentionAndFansBean bean = gson.fromJson(json, AttentionAndFansBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*咨询消息*/
    public static InformationBean json2InformationBean(String json) {
        // A JSON object arriving where InformationBean declares a String field makes the string
        // adapter throw on BEGIN_OBJECT; Gson wraps that, the catch runs, and null is returned.
        Gson gson = new Gson();
        try {
            InformationBean bean = gson.fromJson(json, InformationBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*我的评价*/
    public static BrandReviewBean json2BrandReviewBean(String json) {
        // The local bean is assigned only after fromJson completes, so a failure never returns a
        // partly filled BrandReviewBean; the result is all or nothing.
        Gson gson = new Gson();
        try {
            BrandReviewBean bean = gson.fromJson(json, BrandReviewBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*点击申请  获取的我的点评内容*/
    @SuppressWarnings("WeakerAccess")
    public static JionReviewBean json2JionReviewBeanBean(String json) {
        // No field of JionReviewBean is validated here, so a bean whose fields are all unset is a
        // possible non-null result, e.g. for the input {}.
        Gson gson = new Gson();
        try {
            JionReviewBean bean = gson.fromJson(json, JionReviewBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*陪伴--详情的点赞和评论*/
    @SuppressWarnings("WeakerAccess")
    public static CompanionInvestigationBean json2CompanionInvestigationBean(String json) {
        // If the bean's no-argument constructor throws, Gson rethrows it as a RuntimeException,
        // which this catch on Exception also turns into null for CompanionInvestigationBean.
        Gson gson = new Gson();
        try {
            CompanionInvestigationBean bean = gson.fromJson(json, CompanionInvestigationBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*修改用户头像*/
    @SuppressWarnings("WeakerAccess")
    public static AmendUserHeadBean json2AmendUserHeadData(String json) {
        // A non-null AmendUserHeadBean means only that the JSON fit the class; whatever the reply
        // reports lives in its fields, which this method does not read.
        Gson gson = new Gson();
        try {
            AmendUserHeadBean bean = gson.fromJson(json, AmendUserHeadBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*点赞*/
    public static LikeHeadBean json2LikeHeadData(String json) {
        // Same parse-or-null contract for LikeHeadBean; the literal text null as input returns
        // null without an exception, just like an empty string.
        Gson gson = new Gson();
        try {
            LikeHeadBean bean = gson.fromJson(json, LikeHeadBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*发送评论*/
    public static SendCommentBean json2SendCommentBeanData(String json) {
        // The reply string is not kept; only the SendCommentBean is returned, and on failure the
        // raw text is not part of the output, only the exception's message and trace.
        Gson gson = new Gson();
        try {
            SendCommentBean bean = gson.fromJson(json, SendCommentBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*特色专区*/
    public static SpecialAreaBean json2SpecialBean(String json) {
        // Binds to SpecialAreaBean. Unknown keys are skipped value by value, including whole
        // nested objects or arrays under them, so extra sections in the reply cause no error.
        Gson gson = new Gson();
        try {
            SpecialAreaBean bean = gson.fromJson(json, SpecialAreaBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*首页金刚区---陪伴热度推荐*/
    public static HomePopularityBean json2PopularityBean(String json) {
        // Binds to HomePopularityBean. Array lengths are not checked; a List field takes however
        // many elements the reply holds, including zero for [].
        Gson gson = new Gson();
        try {
            HomePopularityBean bean = gson.fromJson(json, HomePopularityBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*个人中心我的陪伴*/
    public static MyCompanionshipBean json2MyCompanionshipBean(String json) {
        // For MyCompanionshipBean, an empty array [] for a List field yields an empty list, while
        // a missing key leaves the field as construction set it, which is null unless the bean
        // initializes it; callers must handle both.
        Gson gson = new Gson();
        try {
            MyCompanionshipBean bean = gson.fromJson(json, MyCompanionshipBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }


    /*品牌行业大类*/
    public static BrandIndustryTypeBean json2BrandIndustryTypeBean(String json) {
        // Binds to BrandIndustryTypeBean; a top-level array reply cannot be read into it, since
        // only an object matches a bean class, and gives null.
        Gson gson = new Gson();
        try {
            BrandIndustryTypeBean bean = gson.fromJson(json, BrandIndustryTypeBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*品牌行业子类*/
    public static BrandIndustryBean json2BrandIndustryBean(String json) {
        // Binds to BrandIndustryBean with default settings; a List<String> field accepts numbers
        // and booleans as their literal text, while an object inside that array fails the whole
        // call.
        Gson gson = new Gson();
        try {
            BrandIndustryBean bean = gson.fromJson(json, BrandIndustryBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }


    /*小B 电话咨询*/
    public static BPhoneConsultationBean json2BPhoneConsulationBean(String json) {
        // Returns a BPhoneConsultationBean, the type named in the signature; the catch on
        // Exception means the caller sees only null on any parse problem, never the exception.
        Gson gson = new Gson();
        try {
            BPhoneConsultationBean bean = gson.fromJson(json, BPhoneConsultationBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*小B 电话详情  详情*/
    @SuppressWarnings("WeakerAccess")
    public static PhoneConsultationDetailsBean json2PhoneConsultationDetails(String json) {
        // Numbers written with an exponent, like 1e3, are accepted for an int field when they are
        // whole (1000), since nextInt checks the cast against the parsed double; 1e-3 fails and
        // PhoneConsultationDetailsBean becomes null.
        Gson gson = new Gson();
        try {
            PhoneConsultationDetailsBean bean = gson.fromJson(json, PhoneConsultationDetailsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*在线记录*/
    public static BOnLineRecordBean json2BOnLineRecordBean(String json) {
        // Each call builds a new Gson for BOnLineRecordBean; Gson instances are thread-safe and
        // nothing else is shared, so concurrent calls cannot interfere with one another.
        Gson gson = new Gson();
        try {
            BOnLineRecordBean bean = gson.fromJson(json, BOnLineRecordBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*用户某天的粉丝和关注*/
    public static UserDayFansAttentionBean json2UserDayFansAttentionBean(String json) {
        // A JSON number sent for a String field of UserDayFansAttentionBean keeps the literal as
        // written, so 20.50 stays "20.50" rather than being rounded or reformatted.
        Gson gson = new Gson();
        try {
            UserDayFansAttentionBean bean = gson.fromJson(json, UserDayFansAttentionBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*收藏的文章*/
    public static CollectArticleBean json2CollectArticleBean(String json) {
        // Parses into CollectArticleBean; an outer wrapper object in the reply must be modelled by
        // the bean itself, since this method passes the whole string to fromJson without
        // unwrapping.
        Gson gson = new Gson();
        try {
            CollectArticleBean bean = gson.fromJson(json, CollectArticleBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*文章评论*/
    public static CommentsArticleBean json2CommentsArticleBean(String json) {
        // Any failure turns into null for CommentsArticleBean, so a caller that must tell an empty
        // result from a bad reply should inspect the bean's fields rather than rely on null.
        Gson gson = new Gson();
        try {
            CommentsArticleBean bean = gson.fromJson(json, CommentsArticleBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*动态评论*/
    @SuppressWarnings("WeakerAccess")
    public static CommentsDynamicBean json2CommentsDynamicBean(String json) {
        // CommentsDynamicBean's declared field types drive conversion: a List<X> field yields X
        // instances because Gson reads the element type from the field's generic signature.
        Gson gson = new Gson();
        try {
            CommentsDynamicBean bean = gson.fromJson(json, CommentsDynamicBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }


    /*浏览品牌*/
    public static LookBrandBean json2LookBrandBean(String json) {
        // For LookBrandBean, a char field takes only a one-character string; "ab" makes the parse
        // throw JsonSyntaxException and the method return null.
        Gson gson = new Gson();
        try {
            LookBrandBean bean = gson.fromJson(json, LookBrandBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*浏览日记*/
    public static LookDiaryBean json2LookDiaryBean(String json) {
        // Binds to LookDiaryBean. A BigDecimal or BigInteger field, if present, keeps the full
        // precision of the JSON number text, unlike double, which rounds to the nearest binary
        // value.
        Gson gson = new Gson();
        try {
            LookDiaryBean bean = gson.fromJson(json, LookDiaryBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*浏览文章*/
    public static LookArticleBean json2LookArticleBean(String json) {
        // Binds to LookArticleBean; a double field also accepts quoted numbers, so "3.5" is read
        // as 3.5, while "abc" fails and gives null.
        Gson gson = new Gson();
        try {
            LookArticleBean bean = gson.fromJson(json, LookArticleBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*互动消息--动态消息*/
    @SuppressWarnings("WeakerAccess")
    public static BInteractMsgBean json2BInteractMsgBean(String json) {
        // A field of BInteractMsgBean declared as Object receives Gson's generic form:
        // LinkedTreeMap for objects, ArrayList for arrays, Double for numbers, so 3 in the reply
        // becomes 3.0 there.
        Gson gson = new Gson();
        try {
            BInteractMsgBean bean = gson.fromJson(json, BInteractMsgBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*查看他的日记*/
    public static HisDiaryListBean json2HisDiaryListBeanBean(String json) {
        // Returns a HisDiaryListBean built from the reply, or null; null also results from input
        // consisting only of the JSON null literal, with no exception raised.
        Gson gson = new Gson();
        try {
            HisDiaryListBean bean = gson.fromJson(json, HisDiaryListBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }


    /*申请入驻*/
    public static ApplyManagementBean json2ApplyManagementBean(String json) {
        // The catch prints the trace before calling L.e, so for a failed ApplyManagementBean parse
        // both outputs appear in that order.
        Gson gson = new Gson();
        try {
            ApplyManagementBean bean = gson.fromJson(json, ApplyManagementBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*陪伴详情*/
    @SuppressWarnings("WeakerAccess")
    public static CompanionDetailsBean json2CompanionDetailsBean(String json) {
        // Binds to CompanionDetailsBean; boxed Long fields accept JSON null as null, while
        // primitive long fields keep their construction value on null.
        Gson gson = new Gson();
        try {
            CompanionDetailsBean bean = gson.fromJson(json, CompanionDetailsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns a PhotoAlbumBean or null. Arrays in the reply are read entirely into memory before
     * returning, so the bean holds every element that was sent.
     */
    public static PhotoAlbumBean json2PhotoAlbumBeanBean(String json) {
        Gson gson = new Gson();
        try {
            PhotoAlbumBean bean = gson.fromJson(json, PhotoAlbumBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*查看备注信息*/
    public static JoinRemarkDetailsBean json2RemarkDetails(String json) {
        // Binds to JoinRemarkDetailsBean; escaped quotes and newlines inside a string value arrive
        // unescaped as real characters in the String field.
        Gson gson = new Gson();
        try {
            JoinRemarkDetailsBean bean = gson.fromJson(json, JoinRemarkDetailsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }


    /**
     * Returns a MemberCenterBean or null; the Gson instance is discarded when the method returns,
     * so no parsing state outlives the call.
     */
    public static MemberCenterBean json2MemberCenter(String json) {
        Gson gson = new Gson();
        try {
            MemberCenterBean bean = gson.fromJson(json, MemberCenterBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns an instance of the class named in the signature, or null; Gson binds it from the
     * reply's keys like any other bean here, with no special handling.
     */
    public static BaiduCity json2BaiduCity(String json) {
        Gson gson = new Gson();
        try {
            BaiduCity bean = gson.fromJson(json, BaiduCity.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*成长值任务*/
    public static MemberCenterAllTaskBean json2MemberAllTask(String json) {
        // Binds to MemberCenterAllTaskBean. A field typed as an interface other than the
        // collection and map types Gson knows cannot be instantiated by default Gson when the
        // reply has a value for it; the exception is caught here as Exception and the call returns
        // null.
        Gson gson = new Gson();
        try {
            MemberCenterAllTaskBean bean = gson.fromJson(json, MemberCenterAllTaskBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*各个等级的特权*/
    public static MemberPrivilegeBean json2MemberPrivilege(String json) {
        // Returns MemberPrivilegeBean or null; because the method fixes only the class, adding a
        // field to the bean is enough for this parser to read the matching key, with no change
        // here.
        Gson gson = new Gson();
        try {
            MemberPrivilegeBean bean = gson.fromJson(json, MemberPrivilegeBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }


    public static WelfareCenterBean json2WelfareCenter(String json) {
        Gson gson = new Gson();
        try {
            WelfareCenterBean bean = gson.fromJson(json, WelfareCenterBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns an AnnouncementBean or null; the return value carries no reason for a null, only the
     * trace and L.e call record a parse failure.
     */
    public static AnnouncementBean json2AnnouncementBean(String json) {
        Gson gson = new Gson();
        try {
            AnnouncementBean bean = gson.fromJson(json, AnnouncementBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*积分中心 商品兑换*/
    public static CommodityDetailsExchangeBean json2DetailsExchange(String json) {
        // Binds to CommodityDetailsExchangeBean; Gson requires no key to be present, so a reply
        // missing data the caller needs still parses, and the caller must check the fields.
        Gson gson = new Gson();
        try {
            CommodityDetailsExchangeBean bean = gson.fromJson(json, CommodityDetailsExchangeBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*积分中心 我的兑换*/
    public static MyExchangeBean json2MyExchange(String json) {
        // Returns MyExchangeBean or null; a JSON array for a field declared as a Java array type
        // is accepted and sized to the reply, so [] gives a zero-length array, not null.
        Gson gson = new Gson();
        try {
            MyExchangeBean bean = gson.fromJson(json, MyExchangeBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /*福利中心 券详情*/
    public static VoucherDetailsBean json2VoucherDetails(String json) {
        // A number such as 5000000000 fits a long field but is past int range, so if the matching
        // field of VoucherDetailsBean is an int, the whole parse fails and null is returned.
        Gson gson = new Gson();
        try {
            VoucherDetailsBean bean = gson.fromJson(json, VoucherDetailsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns MoreCommodityBean or null. Numbers bound to double fields are binary approximations,
     * so 0.1 is held as the nearest double, not exactly.
     */
    public static MoreCommodityBean json2MoreCommodity(String json) {
        Gson gson = new Gson();
        try {
            MoreCommodityBean bean = gson.fromJson(json, MoreCommodityBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Binds to CompanionRetrospectBean; the returned value is a newly created object, never an
     * instance reused from an earlier call.
     */
    public static CompanionRetrospectBean json2RetrospectBean(String json) {
        Gson gson = new Gson();
        try {
            CompanionRetrospectBean bean = gson.fromJson(json, CompanionRetrospectBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns RetrospectArticleBean or null. A top-level value of the wrong kind, such as a
     * number, fails at the first token, so no field is set before null is returned.
     */
    public static RetrospectArticleBean json2RetrospectArticle(String json) {
        Gson gson = new Gson();
        try {
            RetrospectArticleBean bean = gson.fromJson(json, RetrospectArticleBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Binds to ShareDetailsBean. String values arrive unmodified; this method neither trims nor
     * validates them.
     */
    public static ShareDetailsBean json2ShareDetailsBean(String json) {
        Gson gson = new Gson();
        try {
            ShareDetailsBean bean = gson.fromJson(json, ShareDetailsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns ViewAllCommentsBean or null; the same reply parsed twice gives two separate beans
     * with equal values, since nothing is cached between calls.
     */
    public static ViewAllCommentsBean json2ViewAllCommentsBean(String json) {
        Gson gson = new Gson();
        try {
            ViewAllCommentsBean bean = gson.fromJson(json, ViewAllCommentsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Binds to ViewAllCommentsDiaryBean, a different class from the one above, so the same JSON
     * can fill fields in one and be ignored by the other, depending on their field names.
     */
    public static ViewAllCommentsDiaryBean json2ViewAllCommentsDiaryBean(String json) {
        Gson gson = new Gson();
        try {
            ViewAllCommentsDiaryBean bean = gson.fromJson(json, ViewAllCommentsDiaryBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns RetrospectArticleCommentBean or null; a null reference as input is handled by Gson
     * without throwing and yields null.
     */
    public static RetrospectArticleCommentBean json2RetrospectArticleComment(String json) {
        Gson gson = new Gson();
        try {
            RetrospectArticleCommentBean bean = gson.fromJson(json, RetrospectArticleCommentBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Binds to AliasTagsBean. A List<String> field receives numbers as their literal text, so
     * [1,2] becomes ["1","2"], while nested objects in that array fail the parse.
     */
    public static AliasTagsBean json2AliasTags(String json) {
        Gson gson = new Gson();
        try {
            AliasTagsBean bean = gson.fromJson(json, AliasTagsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns PopularizationBean or null; the message L.e receives can be null for exceptions
     * created without one, and this method passes it unchanged.
     */
    public static PopularizationBean json2PopularizationBean(String json) {
        Gson gson = new Gson();
        try {
            PopularizationBean bean = gson.fromJson(json, PopularizationBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Binds to PopularizationSettingBean; keys in the reply are applied in the order they appear,
     * and fields not mentioned keep their construction values.
     */
    public static PopularizationSettingBean json2PopularizationSetting(String json) {
        Gson gson = new Gson();
        try {
            PopularizationSettingBean bean = gson.fromJson(json, PopularizationSettingBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns NoPopularizationBean or null; parsing reads only the reply's own keys, so any
     * default for a missing key must come from the bean's initializers or the caller.
     */
    public static NoPopularizationBean json2NoPopularization(String json) {
        Gson gson = new Gson();
        try {
            NoPopularizationBean bean = gson.fromJson(json, NoPopularizationBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Binds to BPopularizationStatusBean. String values keep case and surrounding spaces as sent,
     * since nothing here normalises them, so " 1" and "1" stay different.
     */
    public static BPopularizationStatusBean json2BPopularizationStatus(String json) {
        Gson gson = new Gson();
        try {
            BPopularizationStatusBean bean = gson.fromJson(json, BPopularizationStatusBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns MsgCancelReplaceBean or null; with the catch on Exception, a bean whose parts Gson
     * cannot instantiate, such as an interface-typed field with a value in the reply, also yields
     * null rather than an exception.
     */
    public static MsgCancelReplaceBean json2MsgCancelReplace(String json) {
        Gson gson = new Gson();
        try {
            MsgCancelReplaceBean bean = gson.fromJson(json, MsgCancelReplaceBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Binds to PopularizeBillBean; an amount sent as the quoted string "12.50" is accepted by a
     * double field as 12.5 and by a String field as "12.50", and only the String keeps the
     * trailing zero.
     */
    public static PopularizeBillBean json2PopularizeBillBean(String json) {
        Gson gson = new Gson();
        try {
            PopularizeBillBean bean = gson.fromJson(json, PopularizeBillBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns PopularizeBillDetailsBean or null; the caller owns the result outright, since this
     * class keeps no reference to it after returning.
     */
    public static PopularizeBillDetailsBean json2PopularizeBillDetailsBean(String json) {
        Gson gson = new Gson();
        try {
            PopularizeBillDetailsBean bean = gson.fromJson(json, PopularizeBillDetailsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns CallUsBean or null; the checked return inside the try and the final return null
     * together give the caller exactly what fromJson returned, or null after an exception.
     */
    public static CallUsBean json2CallUsBean(String json) {
        Gson gson = new Gson();
        try {
            CallUsBean bean = gson.fromJson(json, CallUsBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return null;
    }


    /*商品列表*/
    public static ProductListBean json2ProductListBean(String json) {
        // Here the bean starts as null and is assigned only if fromJson returns normally, so the
        // method returns fromJson's result as is, including null for empty input, or the initial
        // null after a caught exception.
        ProductListBean bean = null;
        try {
            Gson gson = new Gson();
            // Only JsonSyntaxException is caught below, so other runtime exceptions from Gson,
            // such as IllegalArgumentException while building the adapter or a RuntimeException
            // from the bean's constructor, reach the caller instead of becoming null.
            bean = gson.fromJson(json, ProductListBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            // JsonSyntaxException covers malformed text, a wrong token kind and unparsable numbers
            // for ProductListBean; those end with a trace, an L.e call and a null return.
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*商品详情*/
    public static TaoBaoProductDetailBean json2ProductDetailBean(String json) {
        // Parses into the detail bean named in the signature; the narrow catch means a failure
        // while Gson instantiates that class propagates rather than returning null.
        TaoBaoProductDetailBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, TaoBaoProductDetailBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*收藏夹列表*/
    public static CollectionFolderListBean json2CollectionListFolder(String json) {
        // This method catches Exception, so for CollectionFolderListBean every runtime failure
        // inside the try, including the Gson construction placed there, ends as null.
        CollectionFolderListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CollectionFolderListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*首页优惠券弹窗*/
    public static CouponPopupBean json2CouponPopupBean(String json) {
        // Returns CouponPopupBean or null; an empty reply and a broken one both give null, so a
        // caller acting only on a non-null result treats them alike.
        CouponPopupBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CouponPopupBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*曝光内容*/
    public static ExposeContentBean json2ExposeContentBean(String json) {
        // Binds to ExposeContentBean with default settings; a field whose declared type is a raw
        // List receives elements in Gson's generic form (maps, lists, Double numbers) rather than
        // beans.
        ExposeContentBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ExposeContentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*收藏夹内容*/
    public static CollectionFolderBean json2CollectionFolder(String json) {
        // Returns CollectionFolderBean or null; because bean is declared before the try, the
        // return after the catch sees either the parsed object or the initial null.
        CollectionFolderBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CollectionFolderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*小b商品详情*/
    public static SmallBProductDetailBean json2SmallBProductDetailBean(String json) {
        // Catches JsonSyntaxException only: a reply with the wrong token kind for
        // SmallBProductDetailBean gives null, but an IllegalArgumentException from adapter
        // creation is thrown to the caller.
        SmallBProductDetailBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, SmallBProductDetailBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*商品评论*/
    public static ProductCommentBean json2ProductCommentBean(String json) {
        // Binds to ProductCommentBean; quoted "4.5" for a double field is read as 4.5, while "4.5"
        // for an int field fails, is caught as JsonSyntaxException, and returns null.
        ProductCommentBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ProductCommentBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*商品详情 底部猜你喜欢*/
    public static TaobaoRecommendBean json2ProductBottomRecommendBean(String json) {
        // Parses into the recommendation bean named in the signature; only JsonSyntaxException is
        // caught, so a failure to instantiate the class is not turned into null.
        TaobaoRecommendBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, TaobaoRecommendBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*帖子用户关系*/
    public static DynamicRelatedUserInfoBean json2DynamicRelatedUserInfoBean(String json) {
        // Returns DynamicRelatedUserInfoBean or null; a JSON number for a boolean field fails with
        // JsonSyntaxException, which is caught here.
        DynamicRelatedUserInfoBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, DynamicRelatedUserInfoBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*收藏图片*/
    public static CollectionBean json2CollectImageBean(String json) {
        // The target is CollectionBean, the class whose fields must match the reply; any key
        // outside that class is skipped.
        CollectionBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CollectionBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*领券中心*/
    public static CouponCenterBean json2CouponCenterBean(String json) {
        // Returns CouponCenterBean or null; an interface-typed field Gson cannot instantiate
        // raises a runtime exception that is not a JsonSyntaxException, so this catch lets it
        // reach the caller.
        CouponCenterBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CouponCenterBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*领券中心banner*/
    public static CouponCenterBannerBean json2CouponCenterBannerBean(String json) {
        // Binds to CouponCenterBannerBean; an empty array [] for a list field yields an empty
        // list, which this method returns inside a non-null bean.
        CouponCenterBannerBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CouponCenterBannerBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*个人中心 收藏商品*/
    public static PersonalCenterCollectBean json2PersonalCenterCollectBean(String json) {
        // Returns PersonalCenterCollectBean or null; a top-level JSON array cannot fill this bean,
        // so such a reply lands in the catch and yields null.
        PersonalCenterCollectBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, PersonalCenterCollectBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*取消订单原因列表*/
    public static CancelOrderListBean json2CancelOrderListBean(String json) {
        // Catches any Exception, so for CancelOrderListBean adapter-creation or constructor
        // failures also end as null, unlike the JsonSyntaxException-only parsers just above.
        CancelOrderListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CancelOrderListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*个人信息（地址、支付宝、发票抬头）*/
    public static PersonalInformationBean json2PersonalInformationBean(String json) {
        // Binds to PersonalInformationBean. Each nested object needs a class Gson can instantiate;
        // one it cannot build ends this call in null because the catch covers Exception.
        PersonalInformationBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, PersonalInformationBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*会员体系*/
    public static MembershipSystemBean json2MembershipSystemBean(String json) {
        // Returns MembershipSystemBean or null; a key appearing twice in one object leaves the
        // last value in the field, as reflection writes each occurrence in turn.
        MembershipSystemBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, MembershipSystemBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }


    /*微信用户信息*/
    public static WxUserInformationBean json2WxUserInformationBean(String json) {
        // Returns the user-information bean named in the signature, or null; fields keep the
        // reply's values exactly, with no trimming of text.
        WxUserInformationBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, WxUserInformationBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*PHP 动态*/
    public static DynamicPHPBean json2DynamicPHPBean(String json) {
        // Binds to DynamicPHPBean; a Map<String, ...> field accepts any keys from the reply,
        // whereas bean fields accept only keys matching their names.
        DynamicPHPBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, DynamicPHPBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*PHP 首页课程*/
    public static CoursePHPBean json2CoursePHPBean(String json) {
        // Returns CoursePHPBean or null; integer fields accept whole-valued decimals like 3.0 as 3
        // and reject 3.5, which ends the call in null.
        CoursePHPBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CoursePHPBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }


    /*PHP 底部menu*/
    public static MenuPHPBean json2MenuPHPBean(String json) {
        // Binds to MenuPHPBean; items of a JSON array keep their order in the List field, since
        // Gson adds elements in reading order.
        MenuPHPBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, MenuPHPBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*小店主页信息*/
    public static PersonalHomepageShopInfoBean json2PersonalHomepageShopInfoBean(String json) {
        // Returns PersonalHomepageShopInfoBean or null; the bean is built fresh, so callers may
        // hold or modify it without affecting other parses.
        PersonalHomepageShopInfoBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, PersonalHomepageShopInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*我的老师列表*/
    public static LecturerListInfoBean json2LecturerListInfoBean(String json) {
        // Binds to LecturerListInfoBean. A reply of just [] is an array, not an object, so it
        // fails here and returns null rather than an empty bean.
        LecturerListInfoBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, LecturerListInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*讲师信息*/
    public static LecturerInformationBean json2LecturerInformationBean(String json) {
        // Returns LecturerInformationBean or null; JSON null at the top level returns null without
        // reaching the catch, so no trace is printed for it.
        LecturerInformationBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, LecturerInformationBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*图片上传*/
    public static UploadImageBean json2UploadImageBean(String json) {
        // Binds to UploadImageBean; a non-null result reflects only that the reply parsed, so any
        // success flag in it must be checked by the caller.
        UploadImageBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, UploadImageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*店铺信息*/
    public static ShopDetailsInfoBean json2ShopDetailsInfoBean(String json) {
        // Returns ShopDetailsInfoBean or null; char fields take exactly one-character strings, and
        // any other length raises JsonSyntaxException, caught here as Exception.
        ShopDetailsInfoBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ShopDetailsInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*订单列表页信息*/
    public static OrderLsitBean json2OrderLsitBean(String json) {
        // Binds to OrderLsitBean, used as named; the reply's keys must match that class's fields.
        OrderLsitBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, OrderLsitBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*订单详情-部分参数*/
    public static OrderDetailsDataBean json2OrderDetailsDataBean(String json) {
        // Returns OrderDetailsDataBean or null; a reply carrying only some of the class's keys
        // still produces a bean, with the rest at construction values.
        OrderDetailsDataBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, OrderDetailsDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*签售商品列表*/
    public static CommodityListBean json2CommodityListBean(String json) {
        // Binds to CommodityListBean; a List field fills in reply order, and a null element in the
        // array becomes a null entry in the list rather than an error.
        CommodityListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CommodityListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*商品库存列表*/
    public static CommodityInventoryListBean json2CommodityInventoryListBean(String json) {
        // Returns CommodityInventoryListBean or null; a negative number such as -5 is accepted by
        // int fields, as Gson applies no range checks beyond the Java type's limits.
        CommodityInventoryListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CommodityInventoryListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*库存警告列表*/
    public static InventoryWarningListBean json2InventoryWarningListBean(String json) {
        // Binds to InventoryWarningListBean; the catch covers Exception, so any failure is
        // printed, passed to L.e, and ends as null, and the caller never sees an exception.
        InventoryWarningListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, InventoryWarningListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*库存筛选列表*/
    public static InventoryFilterListBean json2InventoryFilterListBean(String json) {
        // Returns InventoryFilterListBean or null; a boolean field sent the string "false" parses
        // to false, and "no" also becomes false without an error.
        InventoryFilterListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, InventoryFilterListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*收藏列表*/
    public static CollectionPHPBean json2CollectionPHPBean(String json) {
        // Binds to CollectionPHPBean; keys are matched exactly and case-sensitively, so a reply
        // using different casing leaves those fields unset without failing.
        CollectionPHPBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CollectionPHPBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*帖子详情*/
    public static DynamicDetailsBean json2DynamicDetailsBean(String json) {
        // Returns DynamicDetailsBean or null; one wrongly typed nested value anywhere in the reply
        // discards the whole bean.
        DynamicDetailsBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, DynamicDetailsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*帖子详情 评论*/
    public static DynamicDetailsCommentBean json2DynamicDetailsCommentBean(String json) {
        // Binds to DynamicDetailsCommentBean; a List field of beans gets one new bean per array
        // element, and elements missing keys are still created with those fields unset.
        DynamicDetailsCommentBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, DynamicDetailsCommentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*店铺商品列表*/
    public static PersonalProductListBean json2PersonalProductListBean(String json) {
        // Returns PersonalProductListBean or null; a price sent as a number into a String field
        // keeps its written form, e.g. 9.90 stays "9.90".
        PersonalProductListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, PersonalProductListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*店铺商品搜索列表*/
    public static ShopSearchBean json2ShopSearchBean(String json) {
        // Binds to ShopSearchBean; an array of zero elements gives a non-null bean with an empty
        // list, distinct from the null returned for empty or broken text.
        ShopSearchBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ShopSearchBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*购物车里的商品列表*/
    public static ShoppingCarEntity json2ShoppingCarEntity(String json) {
        // Catches only JsonSyntaxException for ShoppingCarEntity, so adapter or constructor
        // failures reach the caller; malformed text and wrong token kinds end as null.
        ShoppingCarEntity bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ShoppingCarEntity.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*商品闪购项目*/
    public static QuickCleanEntity json2QuickCleanEntity(String json) {
        // Returns QuickCleanEntity or null; like the parser above, the narrow catch leaves
        // non-syntax runtime exceptions to the caller.
        QuickCleanEntity bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, QuickCleanEntity.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*订单列表*/
    public static OrderFormListBean json2OrderFormListBean(String json) {
        // Binds to OrderFormListBean under a catch of Exception, so every runtime failure during
        // parsing ends as null here.
        OrderFormListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, OrderFormListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*实务订单详情*/
    public static OrderFormDetailsBean json2OrderFormDetails(String json) {
        // Returns OrderFormDetailsBean or null; nested objects absent from the reply leave their
        // fields null unless the bean initializes them.
        OrderFormDetailsBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, OrderFormDetailsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*商品搜索结果*/
    public static CommoditySearchResultBean json2CommoditySearchResult(String json) {
        // Binds to CommoditySearchResultBean; an array of zero elements parses to an empty list,
        // so a non-null bean with an empty list and a null return are two different outcomes for
        // the caller.
        CommoditySearchResultBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CommoditySearchResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*店铺介绍*/
    public static StoreInfoBean json2StoreInfoBean(String json) {
        // Returns StoreInfoBean or null; only JsonSyntaxException is caught, so a failure while
        // creating the bean is thrown to the caller.
        StoreInfoBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, StoreInfoBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*商品详情猜你喜欢*/
    public static mSmallBRecommendBean json2GuessYouLikeBean(String json) {
        // The target is mSmallBRecommendBean, used exactly as named; its field names decide which
        // keys of the reply are read.
        mSmallBRecommendBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, mSmallBRecommendBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*商品最小单元*/
    public static SkuBean json2SkuBean(String json) {
        // Binds to SkuBean; a quoted integer such as "3" is accepted for an int field, while "3a"
        // fails the parse, is caught as JsonSyntaxException, and gives null.
        SkuBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, SkuBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns SpecBean or null; the catch is limited to JsonSyntaxException, and the failure path
     * passes e.getMessage() to L.e after printing the trace.
     */
    public static SpecBean json2SpecBean(String json) {
        SpecBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, SpecBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }


    /*确认订单*/
    public static PlaceOrderBean json2PlaceOrderBean(String json) {
        // Uses filtrationJson instead of new Gson(); since that method returns a plain new Gson,
        // PlaceOrderBean is parsed exactly as the direct form would, and any settings placed in
        // filtrationJson would apply to its callers alone, this method and the next two.
        PlaceOrderBean bean = null;
        try {
            Gson gson = filtrationJson();
            bean = gson.fromJson(json, PlaceOrderBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            // A fixed label is prefixed to the message; when getMessage() is null, string
            // concatenation turns it into the label followed by the text null.
            L.e("确认订单数据解析错误：" + e.getMessage());
        }
        return bean;
    }

    /**
     * Returns ProductDetailChecklistBean or null through filtrationJson; on failure only the stack
     * trace is printed, with no L.e call.
     */
    public static ProductDetailChecklistBean json2ProductDetailChecklistBean(String json) {
        ProductDetailChecklistBean bean = null;
        try {
            Gson gson = filtrationJson();
            bean = gson.fromJson(json, ProductDetailChecklistBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Same as the method above for ChecklistGoodsBean: Gson from filtrationJson,
     * JsonSyntaxException caught, trace printed, null returned.
     */
    public static ChecklistGoodsBean json2ChecklistGoodsBean(String json) {
        ChecklistGoodsBean bean = null;
        try {
            Gson gson = filtrationJson();
            bean = gson.fromJson(json, ChecklistGoodsBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    //商品规格
    public static CommoditySpecificationBean json2SpecificationBean(String json) {
        // Catches any Exception for CommoditySpecificationBean, so unlike the checklist parsers
        // above, adapter or constructor failures also end as null.
        CommoditySpecificationBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CommoditySpecificationBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns InvoiceRequestBean or null; syntax and type-mismatch errors are caught, other
     * runtime exceptions are not.
     */
    public static InvoiceRequestBean json2InvoiceQuestBean(String json) {
        InvoiceRequestBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, InvoiceRequestBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Binds to OrderCommitBean; a non-null return only says the reply parsed, not what it reports,
     * since no field is read here.
     */
    public static OrderCommitBean json2OrderCommitBean(String json) {
        OrderCommitBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, OrderCommitBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns ModifySkuBean or null; if the reply holds a string where the bean declares an object
     * field, the mismatch is a JsonSyntaxException and is caught.
     */
    public static ModifySkuBean json2ModifySkuBean(String json) {
        ModifySkuBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ModifySkuBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*购物车猜你喜欢*/
    public static ForYouRecommendBean json2ForYouRecommendBean(String json) {
        // Parses ForYouRecommendBean; the catch prefixes its own label to the message before L.e,
        // which only this method and json2PlaceOrderBean do.
        ForYouRecommendBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ForYouRecommendBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e("购物车猜你喜欢错误：" + e.getMessage());
        }
        return bean;
    }

    /**
     * Returns PayOrderBean or null; the bean's fields are exactly as the reply gave them, and this
     * method adds or checks nothing before the caller uses them.
     */
    public static PayOrderBean json2PayOrderBean(String json) {
        PayOrderBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, PayOrderBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Binds to OnlyStateBean; a reply that is a bare number or string rather than an object fails
     * at the first token and returns null.
     */
    public static OnlyStateBean json2OnlyStateBean(String json) {
        OnlyStateBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, OnlyStateBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns RecommendBean or null; with the narrow catch, only syntax and type errors become
     * null.
     */
    public static RecommendBean json2RecommendBean(String json) {
        RecommendBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, RecommendBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*品牌列表*/
    public static BrandListBean json2BrandListBean(String json) {
        // Binds to BrandListBean under a catch of Exception: any runtime failure during parsing is
        // printed, passed to L.e and turned into null.
        BrandListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, BrandListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*商品实体列表*/
    public static CommodityEnityListBean json2CommodityEntityList(String json) {
        // Returns CommodityEnityListBean, the class named in the signature, or null; its field
        // names decide which reply keys are read.
        CommodityEnityListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CommodityEnityListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*视频列表*/
    public static HomeVideoListBean json2HomeVideoListBean(String json) {

        // Binds to HomeVideoListBean; an array of any length is read in full, since this method
        // imposes no element limit.
        HomeVideoListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, HomeVideoListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*搜索热门关键词*/
    @SuppressWarnings("WeakerAccess")
    public static RecommendKeywordBean json2RecommendKeywordBean(String json) {

        // Returns RecommendKeywordBean or null; a List<String> field takes numbers as their
        // literal text, so a keyword sent as 42 becomes "42".
        RecommendKeywordBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, RecommendKeywordBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*商品标签列表*/
    public static HomeCategoryBean json2HomeCategoryBean(String json) {

        // Binds to HomeCategoryBean; an array element of the wrong kind, e.g. a string where a
        // bean object is expected, fails the whole call and gives null.
        HomeCategoryBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, HomeCategoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*diy烘焙模块*/
    public static HomeDiyStoreBean json2HomeDiyStoreBean(String json) {
        // Malformed JSON, or JSON whose shape does not fit HomeDiyStoreBean, is caught and ends as
        // null, like the parsers around it. Null or empty input also returns null, because
        // Gson.fromJson returns null for those.
        HomeDiyStoreBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, HomeDiyStoreBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*活动识别*/
    public static OperateActivityBean json2OperateActivityBean(String json) {
        // Returns OperateActivityBean or null; the catch on Exception turns every runtime failure
        // into null, so the return value does not show which kind of error occurred.
        OperateActivityBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, OperateActivityBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*礼包详情*/
    public static GiftPackageInfoBean json2GiftPackageInfoBean(String json) {
        // Binds to GiftPackageInfoBean; numbers in quoted strings are accepted by numeric fields,
        // so "30" for an int field becomes 30.
        GiftPackageInfoBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, GiftPackageInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }


    /*礼包列表*/
    public static GiftPackageListBean json2GiftPackageListBean(String json) {
        // Returns GiftPackageListBean or null; list order in the bean matches the order of
        // elements in the reply.
        GiftPackageListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, GiftPackageListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*商品推荐*/
    public static HomeRecommendCommodityBean json2HomeRecommendCommodityBean(String json) {
        // Binds to HomeRecommendCommodityBean; a field of type Object receives maps, lists,
        // strings, booleans or Double values, so 3 in the reply becomes 3.0 there.
        HomeRecommendCommodityBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, HomeRecommendCommodityBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*店铺方案1*/
    public static ShopPlanBean json2ShopPlanBean(String json) {
        // Returns ShopPlanBean or null; an object nested under an unknown key is skipped whole,
        // without its values being matched to any field type.
        ShopPlanBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ShopPlanBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*课程中心 老师推荐列表*/
    public static TeacherRecommendationListBean json2TeacherRecommendationListBean(String json) {
        // Binds to TeacherRecommendationListBean; a missing list key leaves its field as
        // construction set it, while [] gives an empty list, so the caller must handle both.
        TeacherRecommendationListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, TeacherRecommendationListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*店铺方案2*/
    public static ShopPlan2Bean json2ShopPlan2Bean(String json) {
        // Returns ShopPlan2Bean, a separate class from ShopPlanBean, so the two parsers read
        // different fields even from the same reply.
        ShopPlan2Bean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ShopPlan2Bean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*步骤详情（店铺方案二）*/
    public static ProgramDetailsListBean json2ProgramDetailsListBean(String json) {
        // Binds to ProgramDetailsListBean; nested objects in arrays each become a new instance of
        // the declared element class.
        ProgramDetailsListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ProgramDetailsListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }


    /**
     * Each call returns a new, default Gson with nothing registered; callers therefore parse
     * exactly as with new Gson(), and settings added here would apply to every caller of this
     * method.
     */
    public static Gson filtrationJson() {
        return new Gson();
    }

    /*社群社区*/
    public static HomeUgcBean json2HomeUgcBean(String json) {
        // Returns HomeUgcBean or null; the catch is on Exception, so even failures outside JSON
        // syntax end as null.
        HomeUgcBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, HomeUgcBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*购物车数量*/
    public static HomeShoppingCarNumBean json2HomeShoppingCarNumBean(String json) {
        // Binds to HomeShoppingCarNumBean; a count sent as "3" or 3 becomes 3 in an int field,
        // while 3.5 fails and gives null.
        HomeShoppingCarNumBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, HomeShoppingCarNumBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*兑换码*/
    public static ExchangeCodeBean json2ExchangeCodeBean(String json) {
        // Returns ExchangeCodeBean or null; String values reach the bean with case and spacing
        // preserved.
        ExchangeCodeBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ExchangeCodeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns FollowBean or null; this method catches only JsonSyntaxException, unlike the
     * Exception-catching parsers on either side of it.
     */
    public static FollowBean json2FollowBean(String json) {
        FollowBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, FollowBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*物流动态*/
    public static LogisticsDynamicBean json2LogisticsDynamicBean(String json) {
        // Binds to LogisticsDynamicBean; a list keeps the reply's element order, and this method
        // neither sorts nor filters it.
        LogisticsDynamicBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, LogisticsDynamicBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns SearchAssociatedKeywordBean, the class named in the signature, or null; any runtime
     * failure is caught as Exception.
     */
    public static SearchAssociatedKeywordBean json2AssocitedKetword(String json) {
        SearchAssociatedKeywordBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, SearchAssociatedKeywordBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Binds to ProductHtmlBean; HTML inside a JSON string arrives with its JSON escapes decoded,
     * e.g. an escaped quote becomes a quote and an escaped slash becomes a slash, and is otherwise
     * untouched.
     */
    public static ProductHtmlBean json2ProductHtmlBean(String json) {
        ProductHtmlBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ProductHtmlBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*订单页未读数*/
    @SuppressWarnings("WeakerAccess")
    public static OrderFormUnreadBean json2OrderFormUnreadNum(String json) {
        // Returns OrderFormUnreadBean or null; a count of JSON null on a primitive int field
        // leaves the construction value, which is 0 unless the bean initializes it.
        OrderFormUnreadBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, OrderFormUnreadBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*开店方案*/
    public static StoreSchemeBean json2StoreSchemeBean(String json) {
        // Binds to StoreSchemeBean under a catch of Exception; the result is a fresh object or
        // null.
        StoreSchemeBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, StoreSchemeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*教程抢购*/
    public static TutorialSnapUpBean json2TutorialSnapUpBean(String json) {
        // Returns TutorialSnapUpBean or null; a value like 1e2 for an int field is accepted as
        // 100, since it is whole.
        TutorialSnapUpBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, TutorialSnapUpBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Binds to HomeSessionDataBean; the reply's keys fill matching fields, and unknown keys are
     * skipped without error.
     */
    public static HomeSessionDataBean json2HomeSessionDataBean(String json) {
        HomeSessionDataBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, HomeSessionDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns HomeCourseLeaderboardBean, a separate class from CourseLeaderboardBean below; each
     * parser reads only its own class's fields.
     */
    public static HomeCourseLeaderboardBean json2HomeCourseLeaderboardBean(String json) {
        HomeCourseLeaderboardBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, HomeCourseLeaderboardBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }


    /**
     * Binds to CourseLeaderboardBean; list order is the reply's array order, since Gson appends
     * elements as read.
     */
    public static CourseLeaderboardBean json2CourseLeaderboardBean(String json) {
        CourseLeaderboardBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CourseLeaderboardBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns LoginGuideBean or null; a boolean field given the string "True" reads true, as
     * Boolean.parseBoolean ignores case.
     */
    public static LoginGuideBean json2LoginGuideBean(String json) {
        LoginGuideBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, LoginGuideBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Binds to LabelControlBean; an unknown enum constant name in the reply leaves that field null
     * rather than failing.
     */
    public static LabelControlBean json2LabelControlBean(String json) {
        LabelControlBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, LabelControlBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns BuyTogetherBean or null; one malformed element in any nested list discards the whole
     * result.
     */
    public static BuyTogetherBean json2BuyTogetherBean(String json) {
        BuyTogetherBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, BuyTogetherBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }


    /**
     * Binds to BargainModuleDataBean; values held in double fields are binary approximations, e.g.
     * 0.1 plus 0.2 computed later gives 0.30000000000000004, while BigDecimal fields keep the
     * exact text.
     */
    public static BargainModuleDataBean json2BargainModuleDataBean(String json) {
        BargainModuleDataBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, BargainModuleDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns LecturerEarningsRankingBean or null; an earnings value sent as a quoted number is
     * accepted by numeric fields, while any non-numeric text there fails the whole parse.
     */
    public static LecturerEarningsRankingBean json2LecturerEarningsRankingBean(String json) {
        LecturerEarningsRankingBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, LecturerEarningsRankingBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Binds to PKMatchDataBean, used as named; only its field names decide which reply keys are
     * read.
     */
    public static PKMatchDataBean json2PKMatchDataBean(String json) {
        PKMatchDataBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, PKMatchDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns OperationAdSlotBean or null; the catch is on Exception, so constructor or adapter
     * failures also end as null here.
     */
    public static OperationAdSlotBean json2OperationAdSlotBean(String json) {
        OperationAdSlotBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, OperationAdSlotBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*课程中心 老师推荐*/
    public static TeacherRecommendationBean json2TeacherRecommendationBean(String json) {
        // Binds to TeacherRecommendationBean, which differs from TeacherRecommendationListBean
        // parsed earlier; the JSON must match this class's fields.
        TeacherRecommendationBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, TeacherRecommendationBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*课程中心 四个入口*/
    public static FourEntranceBean json2FourEntranceBean(String json) {
        // Returns FourEntranceBean or null; the bean holds however many array elements the reply
        // sends, since parsing imposes no count.
        FourEntranceBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, FourEntranceBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*课程中心 二级tab*/
    public static HomeListTabBean json2HomeListTabBean(String json) {
        // Binds to HomeListTabBean; an empty reply returns null with no output, while a malformed
        // one prints a trace and calls L.e before returning null.
        HomeListTabBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, HomeListTabBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*课程中心 课程列表*/
    public static HomeListBean json2HomeListBean(String json) {
        // Returns HomeListBean or null; each call parses only the string it is given, and nothing
        // from a previous call is merged in.
        HomeListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, HomeListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Binds to TutorialSnappingHeadBean; fields not present in the reply stay at their
     * construction values.
     */
    public static TutorialSnappingHeadBean json2TutorialSnappingHeadBean(String json) {
        TutorialSnappingHeadBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, TutorialSnappingHeadBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns ActivityRelatedBean or null; with the catch on Exception, the caller sees no
     * exception from parsing.
     */
    public static ActivityRelatedBean json2ActivityRelatedBean(String json) {
        ActivityRelatedBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ActivityRelatedBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*首页运营部署：分区（课程中心）*/
    public static OperationDeployBean json2OperationDeployBean(String json) {
        // Binds to OperationDeployBean; nested sections of different shapes must each match the
        // declared field types, or the whole parse ends in null.
        OperationDeployBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, OperationDeployBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Returns ThirdPartyPayBean or null; fields are copied from the reply as sent, and this method
     * performs no checks on any value before returning them.
     */
    public static ThirdPartyPayBean json2ThirdPartyPayBean(String json) {
        ThirdPartyPayBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ThirdPartyPayBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /**
     * Binds to PaymentStateBean; a non-null result means the reply parsed, not what state it
     * reports, so the caller must read the fields.
     */
    public static PaymentStateBean json2PaymentStateBean(String json) {
        PaymentStateBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, PaymentStateBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*个人中心礼品券*/
    public static PersonalVoucherBean json2PersonalVoucherBean(String json) {
        // Returns PersonalVoucherBean or null; an array of zero elements for a list field gives an
        // empty list inside a non-null bean.
        PersonalVoucherBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, PersonalVoucherBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*福利中心--》礼品券下方数值*/
    public static VoucherNumBean json2VoucherNum(String json) {
        // Binds to VoucherNumBean; numbers sent as quoted text, e.g. "7", are accepted by int
        // fields.
        VoucherNumBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, VoucherNumBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return bean;
    }

    /*订单联系人信息*/
    public static OrderFormContactBean json2OrderFormContact(String json) {
        // Catches only JsonSyntaxException and makes no L.e call: a malformed reply for
        // OrderFormContactBean prints a stack trace and returns null, while other runtime
        // exceptions propagate.
        OrderFormContactBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, OrderFormContactBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*首单商品*/
    public static FirstOrderCommodityBean json2FirstOrderCommodityBean(String json) {
        // Returns FirstOrderCommodityBean or null; failures are reported only by printStackTrace.
        FirstOrderCommodityBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, FirstOrderCommodityBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*首单header*/
    public static FirstOrderHeaderBean json2FirstOrderHeaderBean(String json) {
        // Binds to FirstOrderHeaderBean with the narrow catch; an adapter failure for this class
        // reaches the caller.
        FirstOrderHeaderBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, FirstOrderHeaderBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Returns OnlineCourseBean or null; syntax or type errors print a trace and give null, with
     * nothing passed to L.e.
     */
    public static OnlineCourseBean json2OnlineCourseBean(String json) {
        OnlineCourseBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, OnlineCourseBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Binds to PurchasedCourseBean; a top-level array is rejected, so a list reply must be wrapped
     * in an object the bean models.
     */
    public static PurchasedCourseBean json2PurchasedCourseBean(String json) {
        PurchasedCourseBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, PurchasedCourseBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Returns BargainCallbackBean or null; a non-null bean only means the reply matched the
     * class's JSON shape.
     */
    public static BargainCallbackBean json2BargainCallbackBean(String json) {
        BargainCallbackBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, BargainCallbackBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Binds to LecturerRankingShareBean; string values arrive with escapes decoded and nothing
     * else changed.
     */
    public static LecturerRankingShareBean json2LecturerRankingShareBean(String json) {
        LecturerRankingShareBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, LecturerRankingShareBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Returns LecturerRelatedBean or null; keys repeated in one object leave the last value in the
     * field.
     */
    public static LecturerRelatedBean json2LecturerRelatedBean(String json) {
        LecturerRelatedBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, LecturerRelatedBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Binds to AskRelatedBean; whitespace-only input returns null silently, while broken input
     * prints a trace first.
     */
    public static AskRelatedBean json2AskRelatedBean(String json) {
        AskRelatedBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, AskRelatedBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*视频地址解析*/
    public static VODInfoBean json2VODInfoBean(String json) {
        // Returns VODInfoBean or null; string values arrive with an escaped slash decoded to a
        // plain slash, since the reader unescapes every string.
        VODInfoBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, VODInfoBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*素材管理*/
    public static MaterialManagementInfoBean json2MaterialManagementInfoBean(String json) {
        // Binds to MaterialManagementInfoBean; arrays are read in full, with no limit applied
        // here.
        MaterialManagementInfoBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, MaterialManagementInfoBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*生成课程ID*/
    public static GenerateCourseIDBean json2GenerateCourseIDBean(String json) {
        // Returns GenerateCourseIDBean or null; an ID sent as a JSON number into a String field
        // keeps its digits exactly as written.
        GenerateCourseIDBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, GenerateCourseIDBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*创建课程中的品牌 分类*/
    public static CourseCategoryBean json2CourseCategoryBean(String json) {
        // Binds to CourseCategoryBean; nested arrays fill their lists in reply order.
        CourseCategoryBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CourseCategoryBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*课程统计*/
    public static CorseStatisticsBean json2CorseStatisticsBean(String json) {
        // Returns CorseStatisticsBean, used as named, or null; values sent as whole decimals like
        // 10.0 fit int fields, fractional ones do not.
        CorseStatisticsBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CorseStatisticsBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*课程管理数据*/
    public static CourseManagementDataBean json2CourseManagementDataBean(String json) {
        // Binds to CourseManagementDataBean; a key explicitly set to null stores null in a
        // reference field rather than leaving its initial value.
        CourseManagementDataBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CourseManagementDataBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*课程名称编辑介绍*/
    public static CourseEditorInformationBean json2CourseEditorInformationBean(String json) {
        // Returns CourseEditorInformationBean or null; escaped newlines in text values are decoded
        // to real newline characters.
        CourseEditorInformationBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CourseEditorInformationBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*试看更多课程*/
    public static TrySeeMoreCourseBean json2TrySeeMoreCourseBean(String json) {
        // Binds to TrySeeMoreCourseBean; an empty object {} gives a non-null bean with no values
        // from the reply.
        TrySeeMoreCourseBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, TrySeeMoreCourseBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*制作秘笈详情*/
    public static RecipeDetailsBean json2RecipeDetailsBean(String json) {
        // Returns RecipeDetailsBean or null; the narrow catch lets non-syntax runtime exceptions,
        // such as a failing bean constructor, propagate.
        RecipeDetailsBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, RecipeDetailsBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*制作秘笈详情推荐*/
    public static RecipeCommendBean json2RecipeCommendBean(String json) {
        // Binds to RecipeCommendBean; each array element becomes a new instance of the declared
        // element type.
        RecipeCommendBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, RecipeCommendBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*新增评论*/
    public static AddFirstLevelBean json2AddFirstLevelBean(String json) {
        // Returns AddFirstLevelBean, from the comment sub-package, or null; its package differs
        // but parsing works the same as for the other beans.
        AddFirstLevelBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, AddFirstLevelBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*二级评论*/
    public static AddSecondLevelBean json2AddSecondLevelBean(String json) {
        // Binds to AddSecondLevelBean; a non-null result reflects only that the reply parsed, not
        // what it reports.
        AddSecondLevelBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, AddSecondLevelBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*老师制作秘笈列表*/
    public static RecipeListBean json2RecipeListBean(String json) {
        // Returns RecipeListBean or null; a list field absent from the reply stays null unless the
        // bean initializes it, so callers should not assume an empty list.
        RecipeListBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, RecipeListBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*学习秘笈*/
    public static LearnCraftBean json2LearnCraftBean(String json) {
        // Binds to LearnCraftBean; boolean fields accept "true"/"false" strings as well as bare
        // true/false tokens.
        LearnCraftBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, LearnCraftBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*发送弹幕*/
    public static BulletChatBean json2BulletChatBean(String json) {
        // Returns BulletChatBean or null; whitespace-only or empty input returns null without any
        // output.
        BulletChatBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, BulletChatBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*课程评价tag*/
    public static CourseEvaluateTagBean json2CourseEvaluateTagBean(String json) {
        // Binds to CourseEvaluateTagBean; a List<String> field takes numbers as their literal
        // text, e.g. 5 becomes "5".
        CourseEvaluateTagBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, CourseEvaluateTagBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /*物流通知*/
    public static ExpressNoticeBean json2ExpressNoticeBean(String json) {
        // Returns ExpressNoticeBean or null; failures print a trace only, and non-syntax runtime
        // exceptions reach the caller.
        ExpressNoticeBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, ExpressNoticeBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Generic form of the parsers above: the caller supplies the target class and T follows from
     * it, so json2Bean(SkuBean.class, s) returns a SkuBean or null. A Class object carries no type
     * arguments, so a parameterized type such as List<SkuBean> cannot be requested through it.
     */
    public static <T> T json2Bean(Class<T> cla, String json) {
        T bean = null;
        try {
            Gson gson = new Gson();
            // Catches only JsonSyntaxException and makes no L.e call, so a failure leaves just the
            // stack trace and a null result; other runtime exceptions from Gson reach the caller.
            bean = gson.fromJson(json, cla);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }


}
