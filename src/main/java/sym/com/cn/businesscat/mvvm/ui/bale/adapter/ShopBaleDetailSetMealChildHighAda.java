/*
 * Fills a RecyclerView in which each row shows a title and a subtitle, plus three info values.
 * Each info value appears either as text or as a have/none icon. Every row is given an equal share
 * of the parent's current height. Text lists are joined line by line, and a row hides its title or
 * subtitle when that list is null or empty. An info value of "0" or "1" swaps its text for an
 * icon, "0" choosing the none drawable. Each text view's visibility change is also passed to
 * VdsAgent.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;

class ShopBaleDetailSetMealChildHighAda  extends RecyclerView.Adapter <ShopBaleDetailSetMealChildHighAda.ViewHolder> {


    private Context context;
    /**
     * This one list drives both the item count and the row-height division, so it is read by
     * reference and not copied.
     */
    private List<ShopBaleDetailBean.DataBean.PackageDetailsBean.RightBean> data;

    public ShopBaleDetailSetMealChildHighAda(Context context, List<ShopBaleDetailBean.DataBean.PackageDetailsBean.RightBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_bale_model_one_set_meal_child_title_high, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Splits the parent's height evenly among the items, e.g. a 300 px parent with 3 items
        // gives 100 px rows. Integer division drops any remainder, and a parent not yet laid out
        // gives 0. RecyclerView only creates holders when getItemCount is above zero, so the
        // divisor is nonzero here.
        layoutParams.height = parent.getHeight() / data.size();

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        StringBuilder strTitle = new StringBuilder();
        StringBuilder strSubTitle = new StringBuilder();

        ShopBaleDetailBean.DataBean.PackageDetailsBean.RightBean rightBean = data.get(position);

        // Joins the entries with a newline between them but not after the last, e.g. ["A","B"]
        // becomes "A\nB"; a null list skips the loop and leaves the text empty.
        for (int i = 0; rightBean.getTitle() != null && i < rightBean.getTitle().size(); i++) {
            strTitle.append(rightBean.getTitle().get(i));
            strTitle.append(i == rightBean.getTitle().size() - 1 ? "" : "\n");
        }

        for (int i = 0; rightBean.getSub_title() != null && i < rightBean.getSub_title().size(); i++) {
            strSubTitle.append(rightBean.getSub_title().get(i));
            strSubTitle.append(i == rightBean.getSub_title().size() - 1 ? "" : "\n");
        }

        holder.tvTitle.setText(strTitle.toString());
        holder.tvOldShop.setText(rightBean.getInfor3());
        holder.tvNewShopTwo.setText(rightBean.getInfor2());
        holder.tvNewShopOne.setText(rightBean.getInfor1());

        holder.tvSubtitle.setText(strSubTitle.toString());

        // Hides the view when the list is null or empty, which is the same case in which the
        // joined text above came out empty.
        int titleVisibility = rightBean.getTitle() == null || rightBean.getTitle().isEmpty() ? View.GONE : View.VISIBLE;
        holder.tvTitle.setVisibility(titleVisibility);
        // Reports the same visibility value just applied to the view, so the two stay in step.
        VdsAgent.onSetViewVisibility(holder.tvTitle, titleVisibility);
        int subTitleVisibility = rightBean.getSub_title() == null || rightBean.getSub_title().isEmpty() ? View.GONE : View.VISIBLE;
        holder.tvSubtitle.setVisibility(subTitleVisibility);
        VdsAgent.onSetViewVisibility(holder.tvSubtitle, subTitleVisibility);

        // The three info values must be non-null, since equals is called on them directly. Exactly
        // "0" or "1" hides the text, and any other value, including an empty string, is shown as
        // text.
        int oldShopVisibility = rightBean.getInfor3().equals("0") || rightBean.getInfor3().equals("1") ? View.GONE : View.VISIBLE;
        holder.tvOldShop.setVisibility(oldShopVisibility);
        VdsAgent.onSetViewVisibility(holder.tvOldShop, oldShopVisibility);
        int newShopTwoVisibility = rightBean.getInfor2().equals("0") || rightBean.getInfor2().equals("1") ? View.GONE : View.VISIBLE;
        holder.tvNewShopTwo.setVisibility(newShopTwoVisibility);
        VdsAgent.onSetViewVisibility(holder.tvNewShopTwo, newShopTwoVisibility);
        int newShopOneVisibility = rightBean.getInfor1().equals("0") || rightBean.getInfor1().equals("1") ? View.GONE : View.VISIBLE;
        holder.tvNewShopOne.setVisibility(newShopOneVisibility);
        VdsAgent.onSetViewVisibility(holder.tvNewShopOne, newShopOneVisibility);

        // Each image's visibility is the exact opposite of its matching text view, so one of the
        // two shows per info value; these changes are not reported to VdsAgent.
        holder.imgOldShop.setVisibility(rightBean.getInfor3().equals("0") || rightBean.getInfor3().equals("1") ? View.VISIBLE : View.GONE);
        holder.imgNewShopTwo.setVisibility(rightBean.getInfor2().equals("0") || rightBean.getInfor2().equals("1") ? View.VISIBLE : View.GONE);
        holder.imgNewShopOne.setVisibility(rightBean.getInfor1().equals("0") || rightBean.getInfor1().equals("1") ? View.VISIBLE : View.GONE);

        // "0" selects the none icon and every other value selects the have icon. The icon is only
        // seen for "0" or "1", because other values hide the image above.
        holder.imgOldShop.setImageResource(rightBean.getInfor3().equals("0") ? R.drawable.icon_shop_bale_detail_model_one_set_meal_none : R.drawable.icon_shop_bale_detail_model_one_set_meal_have);
        holder.imgNewShopTwo.setImageResource(rightBean.getInfor2().equals("0") ? R.drawable.icon_shop_bale_detail_model_one_set_meal_none : R.drawable.icon_shop_bale_detail_model_one_set_meal_have);
        holder.imgNewShopOne.setImageResource(rightBean.getInfor1().equals("0") ? R.drawable.icon_shop_bale_detail_model_one_set_meal_none : R.drawable.icon_shop_bale_detail_model_one_set_meal_have);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the eight child views once per inflated row, so that binding only sets text,
     * visibility and images.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgOldShop, imgNewShopTwo, imgNewShopOne;
        private TextView tvTitle, tvSubtitle, tvOldShop, tvNewShopTwo, tvNewShopOne;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvOldShop = itemView.findViewById(R.id.tv_old_shop);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
            imgOldShop = itemView.findViewById(R.id.img_old_shop);
            tvNewShopOne = itemView.findViewById(R.id.tv_new_shop_one);
            tvNewShopTwo = itemView.findViewById(R.id.tv_new_shop_two);
            imgNewShopOne = itemView.findViewById(R.id.img_new_shop_one);
            imgNewShopTwo = itemView.findViewById(R.id.img_new_shop_two);
        }
    }
}
