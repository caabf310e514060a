package com.dradatix.tidy.domain;

public final class R {
    public static final class attr {
        public static final int buttonSize = 0x7f010178;
        public static final int circleCrop = 0x7f01010f;
        public static final int colorScheme = 0x7f010179;
        public static final int imageAspectRatio = 0x7f01010e;
        public static final int imageAspectRatioAdjust = 0x7f01010d;
        public static final int scopeUris = 0x7f01017a;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f0e00f1;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0e0047;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0e0048;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0e0049;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0e004a;
        public static final int common_google_signin_btn_text_light = 0x7f0e00f2;
        public static final int common_google_signin_btn_text_light_default = 0x7f0e004b;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0e004c;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0e004d;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0e004e;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f0200da;
        public static final int common_google_signin_btn_icon_dark = 0x7f0200db;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f0200dc;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0200dd;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0200de;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f0200df;
        public static final int common_google_signin_btn_icon_light = 0x7f0200e0;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f0200e1;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0200e2;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0200e3;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f0200e4;
        public static final int common_google_signin_btn_text_dark = 0x7f0200e5;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0200e6;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0200e7;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0200e8;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0200e9;
        public static final int common_google_signin_btn_text_light = 0x7f0200ea;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0200eb;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0200ec;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0200ed;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0200ee;
    }

    public static final class id {
        public static final int adjust_height = 0x7f100049;
        public static final int adjust_width = 0x7f10004a;
        public static final int auto = 0x7f100026;
        public static final int dark = 0x7f100068;
        public static final int icon_only = 0x7f100065;
        public static final int light = 0x7f100069;
        public static final int none = 0x7f100015;
        public static final int standard = 0x7f100066;
        public static final int wide = 0x7f100067;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0d0007;
    }

    public static final class string {
        public static final int app_name = 0x7f090081;
        public static final int common_google_play_services_enable_button = 0x7f090024;
        public static final int common_google_play_services_enable_text = 0x7f090025;
        public static final int common_google_play_services_enable_title = 0x7f090026;
        public static final int common_google_play_services_install_button = 0x7f090027;
        public static final int common_google_play_services_install_text = 0x7f090028;
        public static final int common_google_play_services_install_title = 0x7f090029;
        public static final int common_google_play_services_notification_ticker = 0x7f09002a;
        public static final int common_google_play_services_unknown_issue = 0x7f09002b;
        public static final int common_google_play_services_unsupported_text = 0x7f09002c;
        public static final int common_google_play_services_update_button = 0x7f09002d;
        public static final int common_google_play_services_update_text = 0x7f09002e;
        public static final int common_google_play_services_update_title = 0x7f09002f;
        public static final int common_google_play_services_updating_text = 0x7f090030;
        public static final int common_google_play_services_wear_update_text = 0x7f090031;
        public static final int common_open_on_phone = 0x7f090032;
        public static final int common_signin_button_text = 0x7f090033;
        public static final int common_signin_button_text_long = 0x7f090034;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {0x7f01010d, 0x7f01010e, 0x7f01010f};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {0x7f010178, 0x7f010179, 0x7f01017a};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
