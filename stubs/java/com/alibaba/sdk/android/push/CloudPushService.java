// Stand-in for a push provider's cloud service (Alibaba push SDK): only the members this app calls.
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    void bindAccount(String account, CommonCallback callback);
}
