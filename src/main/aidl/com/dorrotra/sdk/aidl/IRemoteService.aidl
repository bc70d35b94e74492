package com.dorrotra.sdk.aidl;

import android.net.Uri;
import android.os.Bundle;
import com.dorrotra.sdk.aidl.CommonStateListener;
import com.dorrotra.sdk.aidl.IRemoteBooleanCallback;
import com.dorrotra.sdk.aidl.IRemoteCallback;
import com.dorrotra.sdk.aidl.IRemoteCodeCallback;
import com.dorrotra.sdk.aidl.IRemoteCustomRequestCallback;
import com.dorrotra.sdk.aidl.IRemoteLoginCallback;
import com.dorrotra.sdk.aidl.IRemoteStringCallback;
import com.dorrotra.sdk.aidl.IRemoteUserInfoCallback;
import com.dorrotra.sdk.aidl.base.AidlWireConfig;

// The UI process's view of the VPN service (SharedVpnServiceRemoteStub answers). Results come back
// through the callbacks and the state listener; only getPid answers directly.
interface IRemoteService {
    void setStateListener(CommonStateListener listener);
    void startIPR(in AidlWireConfig wireConfig, in Bundle bundle);
    void stop(boolean fullStop);
    void forceStopConnecting();
    void logOut();
    void getEmail(in AidlWireConfig wireConfig, IRemoteCallback callback);
    void getAccessToken(in AidlWireConfig wireConfig, IRemoteCallback callback);
    void isLoggedIn(in AidlWireConfig wireConfig, IRemoteBooleanCallback callback);
    void loginAnonymous(in AidlWireConfig wireConfig, String authMethodID);
    void loginFirebase(in AidlWireConfig wireConfig, String authMethodID, String firebaseToken, IRemoteLoginCallback callback);
    void loginRegistered(in AidlWireConfig wireConfig, String firebaseToken);
    void sendOneOffPassword(in AidlWireConfig wireConfig, String authMethodID, String email, IRemoteCodeCallback callback);
    void loginOneOffPassword(in AidlWireConfig wireConfig, String authMethodID, String email, String code, IRemoteLoginCallback callback);
    void initBaseLorvenix(in AidlWireConfig aidlWireConfig);
    void locations(in AidlWireConfig wireConfig, IRemoteStringCallback callback);
    void entitlements(in AidlWireConfig wireConfig, IRemoteStringCallback callback);
    void getUserInfo(in AidlWireConfig wireConfig, IRemoteUserInfoCallback callback);
    void getLicenses(in AidlWireConfig aidlWireConfig, IRemoteCustomRequestCallback callback);
    void getProducts(in AidlWireConfig aidlWireConfig, IRemoteCustomRequestCallback callback);
    void support(String name, String email, String message, in List<Uri> filePaths, in AidlWireConfig aidlWireConfig, IRemoteCustomRequestCallback callback);
    void createPurchaseContext(String productId, in AidlWireConfig aidlWireConfig, IRemoteCustomRequestCallback callback);
    void processPurchase(String purchase, String signature, in AidlWireConfig aidlWireConfig, IRemoteCustomRequestCallback callback);
    void restoreEmail(String email, in AidlWireConfig aidlWireConfig, IRemoteCodeCallback callback);
    void getStatistics();
    void getState();
    int getPid();
}
