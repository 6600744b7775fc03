/*
 * Feeds a scrolling bulletin that shows two activity notices per page, built from a flat list of
 * entries. getView pairs entry 2*pos with entry 2*pos+1 and renders each into its own TextView
 * through setItemData, according to the entry's type code. Each TextView is also wired so that a
 * tap opens the detail screen for that type through intentDetailsPage. The list is handed to the
 * BulletinAdapter base class and read back here as mData.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import me.bakumon.library.adapter.BulletinAdapter;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeBulletinBean;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.ui.activity.HisDiaryListActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class HomeBulletinAdapter extends BulletinAdapter<HomeBulletinBean.CompanionEntity> {

    private OnItemClickCallBack mOnItemClickCallBack;
    private Context mContext;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    public HomeBulletinAdapter(Context context, List<HomeBulletinBean.CompanionEntity> data) {
        super(context, data);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Two entries per page with integer division, so an odd trailing entry is never shown: 5
        // entries give 2 pages covering entries 0 to 3, and 1 entry gives 0 pages.
        return mData == null ? 0 : mData.size() / 2;
    }

    @Override
    public View getView(final int pos) {
        View view = getRootView(R.layout.item_bulletin_home_frag);

        TextView tv1 = view.findViewById(R.id.tv1_item_bulletin_home_frag);
        // The page's first line takes the even-indexed entry; since pos is below size/2, index
        // pos*2+1 also exists, so with 5 entries the last page reads indices 2 and 3.
        final HomeBulletinBean.CompanionEntity companionEntity = mData.get(pos * 2);
        // A null entry leaves this line as inflated, with no text set and no click listener.
        if (companionEntity != null) {
            final String type = companionEntity.getType();
            String nickname1 = companionEntity.getNickname1();
            String nickname2 = companionEntity.getNickname2();
            String content = companionEntity.getContent();
            // A null or empty type skips the text but still gets a click listener, and
            // intentDetailsPage sends such a type to the companion detail page.
            if (type != null && !type.isEmpty()) {
                setItemData(type, nickname1, nickname2, tv1, content);
            }
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Taps that ButtonUtils.isFastDoubleClick reports as a fast repeat for this
                    // view id are ignored.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        intentDetailsPage(type, companionEntity.getJk_id());
                    }
                }
            });
        }
        TextView tv2 = view.findViewById(R.id.tv2_item_bulletin_home_frag);
        // Same handling as the first line, for the odd-indexed entry shown second.
        final HomeBulletinBean.CompanionEntity companionEntity2 = mData.get(pos * 2 + 1);
        if (companionEntity2 != null) {
            final String type = companionEntity2.getType();
            String nickname1 = companionEntity2.getNickname1();
            String nickname2 = companionEntity2.getNickname2();
            String content = companionEntity2.getContent();
            if (type != null && !type.isEmpty()) {
                setItemData(type, nickname1, nickname2, tv2, content);
            }
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        intentDetailsPage(type, companionEntity2.getJk_id());
                    }

                }
            });
        }
        return view;
    }
    /**
     *
     * 对应跳转页面：
     * 4：跳转至日记列表；
     * 5：跳转至文章详情；
     * 6：跳转至项目详情；
     * 其他：跳转至约伴详情
     */
    private void intentDetailsPage(String type, String id) {
        // Each target reads the id under a different extra key (other_uid, did, id, kc_id), so a
        // new type needs its own key matching the receiving screen; type "4" also passes a type
        // extra naming CommunityDiaryFragment.
        Intent intent;
        // Switching on a null String throws NullPointerException, so null is mapped to "" and
        // lands in the default branch.
        switch (type == null ? "" : type) {
            case "4"://日记
                intent= new Intent(mContext, HisDiaryListActivity.class);
                intent.putExtra("other_uid", id);
                intent.putExtra("type","CommunityDiaryFragment");
                mContext.startActivity(intent);
                break;
            case "5"://文章
                intent= new Intent(mContext, ArticleDetailsActivity.class);
                intent.putExtra("did", id);
                mContext.startActivity(intent);
                break;
            case "6"://项目
                intent = new Intent(mContext, JoinProjectDetailAct.class);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
                break;
            default://约伴
                intent = new Intent(mContext, CompanionDetailsActivity.class);
                intent.putExtra("kc_id", id);
                mContext.startActivity(intent);
                break;
        }
    }
    /**
     *
     * 文案规则：
     * 1：nickname1+“ 发布了 结伴邀约”；
     * 2：nickname1+“ 报名了 ”+nickname2+“ 发布的结伴考察”；
     * 3：nickname1+“ 和 ”+nickname2+“ 结伴成功”；
     * 其他：nickname1+content
     */
    private void setItemData(String type, String nickname1, String nickname2, TextView tv, String content) {
        // type is non-null here only because getView calls this after its null and empty check; a
        // null type would throw in this switch.
        switch (type) {
            case "1"://发布结伴邀约
                MyTextViewUtils.setHtmlTextVariableEnd(tv, nickname1, " 发布了 结伴邀约", "#666666", "");
                break;
            case "2"://报名结伴考察
                // FROM_HTML_MODE_LEGACY exists from API 24; older devices use the single-argument
                // fromHtml, which gives the same legacy parsing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Nicknames keep the TextView's own color while each connecting phrase is set
                    // in #666666 by a font tag.
                    tv.setText(Html.fromHtml(nickname1 + "<nobr>" + "<font color=#666666>" + " 报名了 " + "</nobr>" +
                            nickname2 + "<nobr>" + "<font color=#666666>" + " 发布的结伴考察" + "</nobr>", Html.FROM_HTML_MODE_LEGACY));
                }else {
                    tv.setText(Html.fromHtml(nickname1 + "<nobr>" + "<font color=#666666>" + " 报名了 " + "</nobr>" +
                            nickname2 + "<nobr>" + "<font color=#666666>" + " 发布的结伴考察" + "</nobr>"));
                }
                break;
            case "3"://结伴成功
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv.setText(Html.fromHtml(nickname1 + "<nobr>" + "<font color=#666666>" + " 和 " + "</nobr>" + nickname2 +
                            "<nobr>" + "<font color=#666666>" + " 结伴成功" + "</nobr>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv.setText(Html.fromHtml(nickname1 + "<nobr>" + "<font color=#666666>" + " 和 " + "</nobr>" + nickname2 +
                            "<nobr>" + "<font color=#666666>" + " 结伴成功" + "</nobr>"));
                }
                break;
            default://其他
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Unlike the fixed phrases above, the grey part here is the entry's own
                    // content, padded with a space on each side.
                    tv.setText(Html.fromHtml(nickname1 + "<nobr>" + "<font color=#666666>" + " " + content + " " + "</nobr>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv.setText(Html.fromHtml(nickname1 + "<nobr>" + "<font color=#666666>" + " " + content + " " + "</nobr>"));
                }
        }
    }

    public interface OnItemClickCallBack {
        void onItemClick(View v, int pos);
    }

}
