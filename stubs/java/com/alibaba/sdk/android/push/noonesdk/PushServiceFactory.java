// Stand-in for a push provider's cloud service (Alibaba push SDK): binding an account reports success for it.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void bindAccount(String account, CommonCallback callback) {
            if (callback != null) {
                callback.onSuccess(account);
            }
        }
    };

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
