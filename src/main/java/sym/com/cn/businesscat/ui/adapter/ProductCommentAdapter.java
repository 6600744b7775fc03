/*
 * Shows at most two product comments as RecyclerView rows. Each row has a circle-cropped avatar,
 * URL-decoded comment text, a nickname and a five-star rating row built in code. The holder's
 * views are bound by ButterKnife when the holder is created. The comment list is held by reference
 * and read at bind time.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ProductCommentBean;
import sym.com.cn.businesscat.utils.EncodeTool;

public class ProductCommentAdapter extends RecyclerView.Adapter<ProductCommentAdapter.ViewHolder> {

    private List<ProductCommentBean.DataBean> mProductCommentBeanList;
    private Context mContext;

    static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.mImgHeadPicture)
            ImageView mImgHeadPicture;
            @BindView(R.id.mTvNickName)
            TextView mTvNickName;
            @BindView(R.id.mLinearStar)
            LinearLayout mLinearStar;
            @BindView(R.id.mCommentContent)
            TextView mCommentContent;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    public ProductCommentAdapter(Context context, List<ProductCommentBean.DataBean> datas) {
        mContext = context;
        mProductCommentBeanList = datas;
    }

    @Override
    public ProductCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView adds the row itself.
        return new ProductCommentAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductCommentAdapter.ViewHolder holder, int position) {
        ProductCommentBean.DataBean productCommentBean = mProductCommentBeanList.get(position);
        // A failed avatar load falls back to placeholder_1_1, shown with the same circle crop.
        Glide.with(mContext).load(productCommentBean.getLogo())
                .apply(new RequestOptions().circleCrop()
                        .error(R.drawable.placeholder_1_1))
                .into(holder.mImgHeadPicture);
        // Comment text is stored URL-encoded and is decoded through EncodeTool before display.
        holder.mCommentContent.setText(EncodeTool.urlDecode(productCommentBean.getContent()));
        holder.mTvNickName.setText(productCommentBean.getNickname());
        //得到星星数量
        int starNumber = productCommentBean.getGoods_rank();
        // The star container is emptied first, so a recycled row does not end up with ten or more
        // stars.
        holder.mLinearStar.removeAllViews();
        //循环添加星星
        for(int i = 1; i <= 5; i++){
            ImageView image = new ImageView(mContext);
            // The 7-pixel left padding spaces the stars apart.
            image.setPadding(7, 0, 0, 0);
            if(i <= starNumber){
                image.setImageResource(R.drawable.comment_star);
            }else {
                image.setImageResource(R.drawable.comment_un_star);
            }
            holder.mLinearStar.addView(image);
        }
    }


    @Override
    public int getItemCount() {

        // Caps the rows at two: zero comments give 0, one gives 1, and five give 2, so the
        // remaining comments are never bound.
        return mProductCommentBeanList.size()==0 ? 0 : mProductCommentBeanList.size()<2 ? 1 : 2;
    }


}
