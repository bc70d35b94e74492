package com.dorrotra.sdk.aidl;

import com.dorrotra.sdk.aidl.base.AidlCustomRequest;
import com.dorrotra.sdk.aidl.base.RemoteThrowable;

interface IRemoteCustomRequestCallback {
    void onSuccess(in AidlCustomRequest result);
    void onError(in RemoteThrowable throwable);
}
