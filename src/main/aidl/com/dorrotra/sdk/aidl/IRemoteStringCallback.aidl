package com.dorrotra.sdk.aidl;

import com.dorrotra.sdk.aidl.base.RemoteThrowable;

interface IRemoteStringCallback {
    void onSuccess(String result);
    void onError(in RemoteThrowable throwable);
}
