package com.dorrotra.sdk.aidl;

import com.dorrotra.sdk.aidl.base.AidlUserInfo;
import com.dorrotra.sdk.aidl.base.RemoteThrowable;

interface IRemoteUserInfoCallback {
    void onSuccess(in AidlUserInfo result);
    void onError(in RemoteThrowable throwable);
}
