package com.dorrotra.sdk.aidl;

import com.dorrotra.sdk.aidl.base.RemoteThrowable;

interface IRemoteCallback {
    void onSuccess(String result);
    void onError(in RemoteThrowable throwable);
}
