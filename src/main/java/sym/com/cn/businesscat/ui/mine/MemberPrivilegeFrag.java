/*
 * Shows one privilege group as a vertical list. newInstance stores the group as a Serializable
 * argument under "data". onCreate reads the group's privilege list back from the arguments, and
 * onCreateView hands that list to MemberPrivilegeAdapter. The lifecycle and visibility overrides
 * call the framework first and then forward the event to VdsAgent.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.MemberPrivilegeBean;
import sym.com.cn.businesscat.ui.adapter.MemberPrivilegeAdapter;

/**
 * 会员权益等级碎片
 */
public class MemberPrivilegeFrag extends Fragment {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private MemberPrivilegeAdapter mPrivilegeAdapter;
    private List<MemberPrivilegeBean.DataBean.ArrBean.PrivilegeEntity> mPrivilegeEntities;

    /**
     * Because the group is passed through arguments rather than fields, the framework restores it
     * when it recreates the fragment.
     */
    public static MemberPrivilegeFrag newInstance(MemberPrivilegeBean.DataBean.ArrBean arrBean) {
        MemberPrivilegeFrag frag = new MemberPrivilegeFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", arrBean);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or a missing entry leaves mPrivilegeEntities null.
            MemberPrivilegeBean.DataBean.ArrBean serializable = (MemberPrivilegeBean.DataBean.ArrBean) bundle.getSerializable("data");
            if (serializable != null) {
                mPrivilegeEntities = serializable.getPrivilege();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is taken from the host activity each time the view is created.
        mContext = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_member_privilege, container, false);
        mRecyclerView = rootView.findViewById(R.id.recycler_view_member_privilege_frag);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With a null list no adapter is set, so the page shows an empty list.
        if (mPrivilegeEntities != null) {
            mPrivilegeAdapter = new MemberPrivilegeAdapter(mContext, mPrivilegeEntities);
            mRecyclerView.setAdapter(mPrivilegeAdapter);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
