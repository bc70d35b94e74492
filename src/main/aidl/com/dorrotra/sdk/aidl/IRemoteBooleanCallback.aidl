package com.dorrotra.sdk.aidl;

import com.dorrotra.sdk.aidl.base.RemoteThrowable;

interface IRemoteBooleanCallback {
    void onSuccess(boolean result);
    void onError(in RemoteThrowable throwable);
}
