// Stand-in for a push provider's cloud service (Alibaba push SDK): only the members this app calls.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
