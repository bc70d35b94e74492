package com.dorrotra.sdk.aidl;

// LorveNixVPNService's state code (VpnState.code), sent to the service that drives it.
interface StateListener {
    void onChangeState(int state);
}
