package com.dradatix.aston.client;

public final class R {

    public static final class string {
        public static final int app_name = 2131296385;
        public static final int bt_client_key_live = 2131296394;
        public static final int bt_client_key_sandbox = 2131296395;
    }
}
