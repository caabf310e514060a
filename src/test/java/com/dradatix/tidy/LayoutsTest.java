/*
 * Inflates each layout named in LAYOUTS into a throwaway FrameLayout and checks that every listed
 * id resolves to a view of the listed type. Each entry is parsed as a layout name, a colon, then
 * comma-separated pairs of an id name and a type name. type() turns a short type name into a class
 * by trying the prefixes in PACKAGES in order. Mismatches are gathered across all layouts and
 * compared once at the end, so one run reports all of them. A second test checks that two
 * generated R classes give the same id for the app name string.
 */
package com.dradatix.tidy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dradatix.tidy.presentation.phoneverify.PhoneVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every layout the code inflates holds each view the code looks up in it, of the type the code casts it to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * Prefixes are tried in this order for a short type name and the first loadable class wins. A
     * short name found in several packages therefore always means the earliest one here, and a
     * view from a later package that shares a short name needs its full name in LAYOUTS.
     */
    private static final String[] PACKAGES = {"android.widget.", "android.view.", "android.support.v7.widget.",
            "android.support.v4.widget.", "android.support.v4.view.", "com.dradatix.tidy.ui.component.",
            "com.dradatix.tidy.ui.button.", "com.dradatix.tidy.ui.text.", "com.dradatix.tidy.ui.image.",
            "com.dradatix.tidy.ui.help.", "com.dradatix.llib.ui.", "com.facebook.shimmer."};

    /** layout: id Type, ... ("." is the layout's root). */
    private static final String[] LAYOUTS = {
            "activity_landing: landing_splash_background ImageView, progress_initializing ProgressBar, container_fragment FrameLayout, landing_overlay_loading FrameLayout",
            "activity_promo_list: menubar TidyToolbar, context_bar View, txt_location TextView, spend_context SpendContext, order_button View, notify_user_docket_number View, credits_context View, text_points TextView, text_dollars TextView, lay_credits View, txt_message TextView, view_dash View, swipe_container SwipeRefreshLayout, recycler_promo_card_list PromoListRecyclerView, overlay_help HelpOverlay",
            "activity_custom_registration: menubar TidyToolbar, scroll_parent_reg ViewGroup, custom_registration_parent LinearLayout, custom_registration_join_button ThemeButton",
            "activity_info: menubar TidyToolbar, loading_overlay StatusView, fragment_container FrameLayout, toggleAbout LokeToggleButton, toggleOffers LokeToggleButton",
            "activity_location_context: menubar TidyToolbar, list_locations ListView, swipe_container SwipeRefreshLayout, current_location TextView, title_current RelativeLayout, find_closest_location RelativeLayout, btn_info View, txt_current TextView, txt_choose TextView, txt_find_closest TextView",
            "activity_payment: menubar TidyToolbar, menubar_button_right Button, payment_list RecyclerView, add_payment Button",
            "activity_settings: list_view_settings ListView, settings_button Button, terms_and_conditions_view View",
            "activity_spend_history: menubar TidyToolbar, no_history LinearLayout, loading_overlay StatusView_, spend_history_detail SpendHistoryDetailView, order_history_list RecyclerView, spend_history_list_container RelativeLayout",
            "activity_toolbar_fragment: menubar TidyToolbar, loading_overlay StatusView, fragment_container FrameLayout",
            "activity_voucher: menubar TidyToolbar, voucher_apply_button Button, voucher_enter_text EditText",
            "activity_phone_verify: menubar TidyToolbar, phone_number_input_layout View, verification_code_input_layout View, phone_number_txt TextView, verification_code_edit_text EditText, number_input_view InternationalPhoneNumberInputView, btn_send Button, btn_verify Button",
            "activity_profile: scroll_parent_profile ViewGroup, toolbar_edit View, toolbar_view View, btn_edit Button, btn_back ImageButton, btn_cancel Button, btn_save Button, lay_form LinearLayout, img_avatar ImageView, img_avatar_icon ImageView, profile_avatar_layout RelativeLayout",
            "activity_messages: menubar TidyToolbar, messages_list RecyclerView, messages_empty TextView",
            "activity_add_card: menubar TidyToolbar, loading_overlay StatusView_",
            "ui_menubar: menubar_layout_main View, menubar_label_title TextView, menubar_image_title ImageView, menubar_button_left TextView, menubar_button_right Button, menubar_icon_left ImageView, menubar_icon_right ImageView",
            "drawer_navigation: . DrawerLayout, main_navigation_container LinearLayout, lay_menu LinearLayout, main_header_navigation RelativeLayout, image_avatar ImageView, text_profile_name TextView, img_headerNavigation ImageView",
            "drawer_menu_item: img_icon ImageView, txt_label TextView",
            "dialog_confirm: imageIcon ImageView, labelTitle TextView, labelMessage TextView, buttonPositive Button, buttonNegative Button",
            "fragment_loading: viewLoading StatusView",
            "fragment_support: support_fragment_edit_text EditText, btn_send TextView",
            "fragment_landing_intro: btn_skip View, pager_welcome_cards ViewPager, lay_dots LinearLayout, button_container RelativeLayout, intro_button_login TextView, intro_button_signup Button",
            "login_popup_view:", "signup_popup_view:",
            "fragment_welcome_card: txt_title TextView, txt_description TextView, img_icon ImageView",
            "fragment_landing_emaillogin: btn_login ThemeButton, btn_forgotPassword Button, edit_email EditText, edit_password EditText",
            "fragment_landing_forgotpassword: edit_email EditText, btn_send Button",
            "fragment_display_details: img_banner ImageView, txt_title TextView, txt_text TextView, btn_close View, lay_barcode View, txt_barcodeLabel TextView, img_barcode ImageView",
            "fragment_promotion_redeem: img_banner ImageView, img_banner_darken View, img_banner_success ImageView, img_banner_success_darken View, title_layout View, txt_redeem_title TextView, img_banner_success_layout View, txt_title TextView, txt_text TextView, btn_redeem ThemeButton, btn_close ImageButton, lay_details View, lay_requirement_proximity View, btn_proximity_next ThemeButton, txt_proximity_location TextView, txt_proximity_text TextView, btn_save_later Button, btn_collect Button, lay_redemption View, lay_success View",
            "dialog_redeem: redeem_layout_frag ViewGroup",
            "fragment_redeem_confirm: label_information TextView, location TextView, item_type TextView, button_text TextView, loading_progress_bar ProgressBar, disable View, button_confirm TidyProgressBar, redeem_btn_back View, redeem_close View, img_banner ImageView, img_banner_darken View, redeem_layout View, info_layout View",
            "fagment_redeem_offer_location: location TextView, redeem_btn_back View, somewhere_else View, btn_yes View",
            "fragment_profile_about: viewPhone AboutDetailView, viewAddress AboutDetailView, viewWebsite AboutDetailView, viewHours AboutDetailView, social SocialConnectView",
            "fragment_profile_offers: listview_inventory ListView, layout_empty LinearLayout, layout_error ViewGroup, layout_loading ViewGroup",
            "fragment_astonclub_setlimit: editLimit EditText, current_credit_card CurrentCreditCard, textLimit View, surcharge TextView, editAmount View, textMinimum View, buttonConfirm Button",
            "fragment_astonclub_transaction_blank: container RelativeLayout, header_transaction TransactionListHeader, btnLeave Button, statusLoading StatusView, current_credit_card CurrentCreditCard, scrollview ScrollView, image_avatar ImageView, intro_layout LinearLayout, transaction_layout LinearLayout, transactions RecyclerView, discounts TextView, total TextView, discounts_layout RelativeLayout, center_line View",
            "fragment_astonclub_transactioncomplete: text_thanks TextView, btn_done Button, btn_comments ThemeB2Text, rating RatingBar, earned_points ThemeSecondaryH1Text",
            "view_about_detail: labelContent TextView, labelTitle TextView, imageIcon ImageView, click_icon ImageView",
            "component_creditcard_current: textSelectedCard ThemeB3Text, btn_change_payment TextView, imageSelectedCard ImageView",
            "view_international_phone_number: phone_number_edit_text EditText, flag_emoji TextView, country_code TextView, flag_and_code_layout View",
            "view_regioncode_dialog_input: region_code_edit_text EditText",
            "view_intro_cards: imageWelcome1 ImageView, imageWelcome2 ImageView, imageWelcome3 ImageView, layout_intro_cards View",
            "view_social_connect: layout_main ViewGroup, layout_buttons ViewGroup",
            "list_item_social: label TextView",
            "view_press_to_pay: order_button ViewGroup, notify_user_docket_number RelativeLayout, docket_number TextView, order_button_text TextView",
            "list_item_spendcontext_popup: . TextView", "list_item_spendcontext_orderoptions: . TextView",
            "component_spendhistory_detail: location TextView, created_date TextView, total TextView, points TextView, item_recycler RecyclerView, subtotal_layout View, discounts_layout View, points_layout View, subtotal TextView, discounts TextView, points_label TextView, amount_label TextView, blur_view View",
            "list_item_spendhistory_detail: name TextView, amount TextView",
            "view_status: imageIcon ImageView, labelStatus TextView, progressBar com.dradatix.tidy.ui.image.ProgressBar",
            "transaction_list_header: txt_name TextView, txtCheckInNum TextView, txtLimit TextView",
            "custom_registration_divider: root LinearLayout, divider_text ThemeB3Text",
            "component_form_terms: chk_accept CheckBox, txt_label TextView",
            "component_form_readview: txt_label TextView, txt_value TextView, img_barcode ImageView",
            "list_item_location: text_name TextView, btn_info View",
            "list_inventory: inventory_label_name TextView, inventory_label_expiry TextView",
            "component_spendhistory_recycle: created_date TextView, earned_points TextView, location TextView, amount TextView",
            "component_creditcard_recycle: card_id TextView, card_type ImageView, delete_selected RelativeLayout, selected ImageView, click_layout RelativeLayout, lay_removable View",
            "list_transaction_item: name ThemeB3Text, amount ThemeB3Text",
            "list_item_card_social: promo_facebook_checkin_cost TextView, promo_facebook_checkin_text_name TextView",
            "list_item_card_member_barcode: txt_label TextView, img_barcode ImageView, txt_name TextView",
            "list_item_card_verification: txt_title TextView, txt_instructions TextView, txt_email TextView",
            "list_item_card_image: shimmer_view_container ShimmerFrameLayout, text_name TextView, text_cost TextView, promo_background_image ImageView, parent_facebook_non_checkin_promo LinearLayout",
            "list_item_message: txt_title TextView, txt_body TextView, txt_date TextView",
            "list_item_setting: txt_label TextView, toggle_setting CompoundButton",
    };

    /**
     * Walks every entry in LAYOUTS and records one line for each pair whose view is missing or has
     * the wrong type, instead of failing on the first one.
     */
    @Test
    public void everyLayoutHoldsTheViewsTheCodeLooksUp() throws Exception {
        // An activity instance supplies the resources and package name for id lookup and
        // inflation; it is only built, not set up, so none of its lifecycle callbacks run.
        Context context = Robolectric.buildActivity(PhoneVerifyActivity.class).get();
        List<String> missing = new ArrayList<>();
        // Layouts are checked in array order, and every layout is checked even after a mismatch.
        for (String entry : LAYOUTS) {
            // The layout name is everything before the first colon, e.g. "drawer_menu_item" from
            // "drawer_menu_item: img_icon ImageView, txt_label TextView".
            String layout = entry.substring(0, entry.indexOf(':'));
            // A fresh parent for each layout keeps the views of one layout from being found while
            // the next is checked.
            FrameLayout parent = new FrameLayout(context);
            // Inflating with attachToRoot true adds the layout's root as child 0 of the parent,
            // which the "." id relies on. A name with no layout resource resolves to id 0, and
            // inflating that throws, ending the test rather than adding a line to missing.
            LayoutInflater.from(context).inflate(context.getResources().getIdentifier(layout, "layout", context.getPackageName()), parent, true);
            // Takes the text after the colon, trims it and splits on commas followed by any
            // spaces, so "img_icon ImageView, txt_label TextView" gives two pairs.
            for (String pair : entry.substring(layout.length() + 1).trim().split(",\\s*")) {
                // An entry with nothing after its colon, such as "login_popup_view:", trims to an
                // empty string and splits into a single empty pair. Skipping it means such a
                // layout is only checked to inflate.
                if (pair.isEmpty()) {
                    continue;
                }
                // Splits on one space: element 0 is the id name or ".", element 1 is the type name
                // passed to type().
                String[] idAndType = pair.split(" ");
                // "." selects the inflated root itself; any other name is resolved as an id
                // resource and searched for through the whole inflated tree.
                View view = idAndType[0].equals(".") ? parent.getChildAt(0)
                        : parent.findViewById(context.getResources().getIdentifier(idAndType[0], "id", context.getPackageName()));
                // isInstance accepts subclasses, so a pair typed View passes for any view. A type
                // name that no prefix can load makes type() throw, which fails the test at once.
                if (view == null || !type(idAndType[1]).isInstance(view)) {
                    // Each failure line names the layout and the pair, followed by " (absent)" or
                    // the view's actual class, e.g. "activity_payment/add_payment Button (is
                    // android.widget.TextView)".
                    missing.add(layout + "/" + pair + (view == null ? " (absent)" : " (is " + view.getClass().getName() + ")"));
                }
            }
        }
        // Comparing against an empty list makes the failure message print every collected mismatch
        // together.
        assertEquals(new ArrayList<String>(), missing);
    }

    /**
     * The R class of com.dradatix.aston.client and the app's own R class must give the same id for
     * app_name, and that id must resolve to "Tidy" in the running application.
     */
    @Test
    public void astonClientAppNameIdIsTheAppsAppName() {
        assertEquals(R.string.app_name, com.dradatix.aston.client.R.string.app_name);
        assertEquals("Tidy", RuntimeEnvironment.getApplication().getString(com.dradatix.aston.client.R.string.app_name));
    }

    /**
     * A name containing a dot is taken as fully qualified and tried once with an empty prefix;
     * otherwise each PACKAGES prefix is tried in order. For example, "ProgressBar" loads
     * android.widget.ProgressBar at the first prefix, which is why view_status spells out
     * com.dradatix.tidy.ui.image.ProgressBar in full.
     */
    private static Class<?> type(String name) throws ClassNotFoundException {
        for (String pkg : name.contains(".") ? new String[]{""} : PACKAGES) {
            try {
                // The first prefix that yields a loadable class returns; a ClassNotFoundException
                // only moves the loop on to the next prefix.
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        // Reached only when no prefix worked; the exception carries the name exactly as written in
        // LAYOUTS.
        throw new ClassNotFoundException(name);
    }
}
