/*
 * Keeps a running trail of message paths in the TrajectoryConfig preference file by appending each
 * new path to the stored one, then logging the result.
 */
package sym.com.cn.businesscat.utils;

import android.text.TextUtils;

import sym.com.cn.businesscat.MyApplication;

public class SPUtils {

    public interface Trajectory {
        //SP文件名
        String SP_TRAJECTORY = "TrajectoryConfig";
        //时间戳
        String TRAJECTORY_TIMESTAMP = "TrajectoryTimestamp";
        //路径
        String TRAJECTORY_MESSAGE_PATH = "TrajectoryMessagePath";
    }

    /**
     * A null or empty stored value is replaced by path; otherwise the two are joined with a dash,
     * so stored A plus B becomes A-B.
     */
    public static void setTrajectoryMessagePath(String path) {
        String messagePath = SharedPrefTool.getString(MyApplication.mContext, Trajectory.SP_TRAJECTORY, Trajectory.TRAJECTORY_MESSAGE_PATH);
        if (TextUtils.isEmpty(messagePath)) {
            SharedPrefTool.putString(MyApplication.mContext, Trajectory.SP_TRAJECTORY, Trajectory.TRAJECTORY_MESSAGE_PATH, path);
        } else {
            SharedPrefTool.putString(MyApplication.mContext, Trajectory.SP_TRAJECTORY, Trajectory.TRAJECTORY_MESSAGE_PATH, messagePath + "-" + path);
        }
        L.e("留言路径：" + SharedPrefTool.getString(MyApplication.mContext, SPUtils.Trajectory.SP_TRAJECTORY, SPUtils.Trajectory.TRAJECTORY_MESSAGE_PATH));
    }
}
