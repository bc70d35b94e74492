package com.dorrotra.sdk.aidl;

import com.dorrotra.sdk.aidl.base.AidlStatistics;
import com.dorrotra.sdk.aidl.base.CodeOfState;

// The VPN service's states and statistics, sent to the UI process (VpnStateInteractor).
interface CommonStateListener {
    void onChangeState(in CodeOfState state);
    void onChangeStatistics(in AidlStatistics statistics);
}
