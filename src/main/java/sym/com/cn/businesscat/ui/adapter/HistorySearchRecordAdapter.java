/*
 * Shows saved search keywords and turns taps into either a new search or a deletion. A tap moves
 * the keyword to the front of the list and opens a result screen chosen by flags on the hosting
 * activity's intent. A long press reveals the delete icon and arms a per-row flag, so the next tap
 * on that row removes the keyword instead. Both paths save the same list through
 * UserInfoUtils.saveSymSearchRecord, and an optional callback hears taps and long presses.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.mvvm.ui.project.activity.AgencyAct;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectAct;
import sym.com.cn.businesscat.ui.activity.SearchResultAct;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.UserInfoUtils;

public class HistorySearchRecordAdapter extends RecyclerView.Adapter<HistorySearchRecordAdapter.ItemViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private List<String> mDatas;
    private onItemClickCallback mOnItemClickCallback;

    public void setOnItemClickCallback(onItemClickCallback onItemClickCallback) {
        this.mOnItemClickCallback = onItemClickCallback;
    }

    public HistorySearchRecordAdapter(Activity activity, Context context, List<String> datas) {
        this.mActivity=activity;
        this.mContext = context;
        this.mDatas = datas;

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_history_search_page, parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder,final int position) {
        String s = mDatas.get(position);
        // Keywords of 8 or more characters show their first 7 plus an ellipsis, so a 10-character
        // keyword becomes its first 7 characters followed by "..."; a 7-character keyword is shown
        // whole.
        String keyword;
        if(s.length()>=8){
            s=s.substring(0,7);
            keyword=s+"...";
        }else {
            keyword=s;
        }
        holder.tvContent.setText(keyword);
        // Reset on every bind because holders are recycled, and a reused row may still show the
        // icon from an earlier long press.
        holder.ivDelete.setVisibility(View.INVISIBLE);
        // A one-element array lets both anonymous listeners share a mutable flag; a new one is
        // made per bind, so rebinding a row disarms its delete mode.
        final boolean[] isHasLongClick = {false};
        holder.llContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                L.e("长摁点击事件响应");
                holder.ivDelete.setVisibility(View.VISIBLE);
                if (mOnItemClickCallback != null) {
                    mOnItemClickCallback.onItemLongClick(v,position);
                    // The flag is only armed when a callback is registered, so without one a long
                    // press shows the icon but the next tap still runs a search.
                    isHasLongClick[0] = true;
                }
                return true;
            }
        });
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(isHasLongClick[0]){
                    mDatas.remove(position);
                    notifyItemRemoved(position);
                    // Rows after the removed one shift up while their listeners captured old
                    // positions at bind time, so they are rebound: with 5 items and position 1
                    // removed, count is 4 - 1 = 3, covering new positions 1 to 3.
                    int count = mDatas.size() - position;
                    notifyItemRangeChanged(position,count);
                    L.e("删除position="+position+"数据刷新该位置之后的"+count+"条数据");
                    UserInfoUtils.saveSymSearchRecord(mContext, mDatas);
                    isHasLongClick[0] =false;
                }else {
                    // remove(Object) takes out the first equal string before the keyword is
                    // re-inserted at index 0 and the list is saved and redrawn.
                    String record = mDatas.get(position);
                    mDatas.remove(record);
                    mDatas.add(0,record);
                    UserInfoUtils.saveSymSearchRecord(mContext, mDatas);
                    notifyDataSetChanged();
                    Intent intent;
                    // Flags are checked in a fixed order: is_agency wins over is_join_project,
                    // which wins over is_main_join_project; with none present SearchResultAct
                    // opens.
                    if(mActivity.getIntent().hasExtra("is_agency")){
                        intent=new Intent(mContext, AgencyAct.class);
                    }else if(mActivity.getIntent().hasExtra("is_join_project")){
                        intent=new Intent(mContext, JoinProjectAct.class);
                    }else {
                        if(mActivity.getIntent().hasExtra("is_main_join_project")){
                            intent=new Intent(mContext, PersonalHostAct.class);
                        }else{
                            intent=new Intent(mContext, SearchResultAct.class);
                        }
                    }
                    intent.putExtra("intentType", 6);
                    intent.putExtra("keyword", record);
                    intent.putExtra("searchType", "commodity");
                    intent.putExtra("commoditySearchEntrance", "5");
                    mContext.startActivity(intent);
                    // Finishing this activity means Back from the results screen does not return
                    // here.
                    mActivity.finish();
                }

                // Runs after both branches, so in the search path it fires after finish() has been
                // requested.
                if (mOnItemClickCallback != null) {
                    mOnItemClickCallback.onItemClick(v,position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas!=null?mDatas.size():0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContainer;
        private TextView tvContent;
        private ImageView ivDelete;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.ll_container_item_search_history);
            tvContent = itemView.findViewById(R.id.tv_content_item_search_history);
            ivDelete=itemView.findViewById(R.id.iv_delete_item_search_history);
        }
    }

    public interface onItemClickCallback {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }

}
