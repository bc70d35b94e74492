package com.dorrotra.sdk.aidl.base;

parcelable AidlWireConfig;
