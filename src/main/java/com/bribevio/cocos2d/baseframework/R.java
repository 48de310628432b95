package com.bribevio.cocos2d.baseframework;

public final class R {

    public static final class string {
        public static int app_name = 2131820573;
        public static int google_iap_key = 2131820669;
        public static int mytracker_sdk_key = 2131820776;

        private string() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
