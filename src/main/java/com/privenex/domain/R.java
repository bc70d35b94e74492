package com.privenex.domain;

public final class R {
    private R() {
    }



    public static final class drawable {
        private drawable() {
        }

        public final static int ic_sale_offer_60 = 0x7f0802da;
    }
}
