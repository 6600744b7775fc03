// Stand-in for MobSDK / SecVerify: the SDK's privacy-grant report; no Mob server is reachable, so it reports failure.
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) callback.onFailure(new IllegalStateException("Mob service not available offline"));
    }
}
