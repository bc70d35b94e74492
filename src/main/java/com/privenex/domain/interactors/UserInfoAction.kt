package com.privenex.domain.interactors

import android.util.Log
import com.privenex.domain.entities.UserInfo
import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation

internal class UserInfoAction(
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<UserInfo>
) : Function1<IRemoteService, Unit> {

    override fun invoke(it: IRemoteService) {
        // Runs initBaseLorvenix with aidlWireConfig on the same service before requesting user info
        // with wireConfig.
        it.initBaseLorvenix(requester.aidlWireConfig.get())
        Log.i("auth", "getUserInfo")
        it.getUserInfo(requester.wireConfig, UserInfoCallback(continuation))
    }
}
