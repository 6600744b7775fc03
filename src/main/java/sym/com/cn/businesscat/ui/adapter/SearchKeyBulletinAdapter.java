/*
 * Supplies rows to the library's BulletinAdapter from a list of recommended keywords: getView gets
 * a row layout through getRootView, fills it with the keyword at that position from the inherited
 * mData list, and reports taps through OnItemClickCallBack.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import me.bakumon.library.adapter.BulletinAdapter;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.RecommendKeywordBean;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 功能描述：搜索关键词列表适配器
 */

public class SearchKeyBulletinAdapter extends BulletinAdapter<RecommendKeywordBean.KeywordEntity> {

    private Context mContext;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    private OnItemClickCallBack mOnItemClickCallBack;

    public SearchKeyBulletinAdapter(Context context, List<RecommendKeywordBean.KeywordEntity> list) {
        super(context, list);
        this.mContext = context;
    }


    @Override
    public View getView(final int position) {
        View view = getRootView(R.layout.item_bulletin_search_key);
        TextView tvKey = view.findViewById(R.id.tv_item_bulletin_search_key);
        // A null entry returns the row with no text and no tap handler.
        final RecommendKeywordBean.KeywordEntity keywordEntity = mData.get(position);
        if (keywordEntity != null) {
            MyTextViewUtils.setCommonText(tvKey, keywordEntity.getKeyword(), "");
            tvKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The callback gets the tapped view and list position, and runs only when
                    // ButtonUtils does not flag a fast double click and a callback is set.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }

                }
            });
        }
        return view;
    }

    public interface OnItemClickCallBack {
        public void onItemClick(View view, int position);
    }
}
