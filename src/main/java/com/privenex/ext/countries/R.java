package com.privenex.ext.countries;

public final class R {
    private R() {
    }


}
