package com.privenex.ext.vpn;

public final class R {
    private R() {
    }


}
