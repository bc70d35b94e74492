package com.dorrotra.sdk.aidl;

import com.dorrotra.sdk.aidl.base.AidlLoginResult;
import com.dorrotra.sdk.aidl.base.RemoteThrowable;

interface IRemoteLoginCallback {
    void onSuccess(in AidlLoginResult result);
    void onError(in RemoteThrowable throwable);
}
