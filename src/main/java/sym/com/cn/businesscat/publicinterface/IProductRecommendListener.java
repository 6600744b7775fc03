/*
 * Receives clicks on recommended products, with one method for Taobao items and one for SmallB
 * items.
 */
package sym.com.cn.businesscat.publicinterface;

import sym.com.cn.businesscat.bean.TaobaoRecommendBean;
import sym.com.cn.businesscat.bean.mSmallBRecommendBean;

public interface IProductRecommendListener {
    void onTaobaoItemClick(TaobaoRecommendBean.TaoBaoDataBean taoBaoDataBean);
    void onSmallBItemClick(mSmallBRecommendBean.SmallBDataBean smallBDataBean);
}
