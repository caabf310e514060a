package com.dradatix.llib;

public final class R {

    public static final class attr {
        public static final int bgLeft = 2130772250;
        public static final int bgMain = 2130772241;
        public static final int bgRight = 2130772249;
        public static final int catchTouch = 2130772240;
        public static final int fontCenter = 2130772255;
        public static final int fontLeft = 2130772254;
        public static final int fontRight = 2130772256;
        public static final int iconCenter = 2130772242;
        public static final int iconImageRight = 2130772246;
        public static final int iconLeft = 2130772244;
        public static final int iconRight = 2130772245;
        public static final int offTextColor = 2130772258;
        public static final int onTextColor = 2130772257;
        public static final int titleCenter = 2130772243;
        public static final int titleColorCenter = 2130772253;
        public static final int titleColorLeft = 2130772251;
        public static final int titleColorRight = 2130772252;
        public static final int titleLeft = 2130772247;
        public static final int titleRight = 2130772248;
        public static final int typeface = 2130771977;
    }

    public static final class styleable {
        public static final int[] LokeButton = {attr.typeface};
        public static final int LokeButton_typeface = 0;
        public static final int[] LokeEditText = {attr.typeface};
        public static final int LokeEditText_typeface = 0;
        public static final int[] LokeLinearLayout = {attr.catchTouch};
        public static final int LokeLinearLayout_catchTouch = 0;
        public static final int[] LokeMenubar = {attr.bgMain, attr.iconCenter, attr.titleCenter, attr.iconLeft, attr.iconRight, attr.iconImageRight, attr.titleLeft, attr.titleRight, attr.bgRight, attr.bgLeft, attr.titleColorLeft, attr.titleColorRight, attr.titleColorCenter, attr.fontLeft, attr.fontCenter, attr.fontRight};
        public static final int LokeMenubar_bgLeft = 9;
        public static final int LokeMenubar_bgMain = 0;
        public static final int LokeMenubar_bgRight = 8;
        public static final int LokeMenubar_fontCenter = 14;
        public static final int LokeMenubar_fontLeft = 13;
        public static final int LokeMenubar_fontRight = 15;
        public static final int LokeMenubar_iconCenter = 1;
        public static final int LokeMenubar_iconImageRight = 5;
        public static final int LokeMenubar_iconLeft = 3;
        public static final int LokeMenubar_iconRight = 4;
        public static final int LokeMenubar_titleCenter = 2;
        public static final int LokeMenubar_titleColorCenter = 12;
        public static final int LokeMenubar_titleColorLeft = 10;
        public static final int LokeMenubar_titleColorRight = 11;
        public static final int LokeMenubar_titleLeft = 6;
        public static final int LokeMenubar_titleRight = 7;
        public static final int[] LokeTextView = {attr.typeface};
        public static final int LokeTextView_typeface = 0;
        public static final int[] LokeToggleButton = {attr.typeface, attr.onTextColor, attr.offTextColor};
        public static final int LokeToggleButton_offTextColor = 2;
        public static final int LokeToggleButton_onTextColor = 1;
        public static final int LokeToggleButton_typeface = 0;
    }

    public static final class animator {
        public static final int slide_down_in = 2131034117;
        public static final int slide_down_out = 2131034118;
        public static final int slide_left_in = 2131034119;
        public static final int slide_left_out = 2131034120;
        public static final int slide_right_in = 2131034121;
        public static final int slide_right_out = 2131034122;
        public static final int slide_up_in = 2131034123;
        public static final int slide_up_out = 2131034124;
        public static final int stay_still = 2131034125;
    }

    public static final class color {
        public static final int dark_transparent = 2131624016;
    }

    public static final class id {
        public static final int menubar_button_left = 2131755552;
        public static final int menubar_button_right = 2131755556;
        public static final int menubar_icon_left = 2131755551;
        public static final int menubar_icon_right = 2131755555;
        public static final int menubar_image_title = 2131755554;
        public static final int menubar_label_title = 2131755553;
        public static final int menubar_layout_main = 2131755550;
    }

    public static final class layout {
        public static final int ui_menubar = 2130903197;
        public static final int ui_view_loading = 2130903198;
    }
}
