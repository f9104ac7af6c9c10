package com.talvavel.isim_ansiklopedisi;

public final class R {

    public static final class anim {
        public static final int listen_animation = 2130837533;

        private anim() {
        }
    }

    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static final int preloaded_fonts = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int blue = 2131099682;
        public static final int bottom_sheet_tool_bar_icons = 2131099683;
        public static final int colorPrimary = 2131099701;
        public static final int colorPrimaryDark = 2131099702;
        public static final int dark_grey = 2131099714;
        public static final int language_button = 2131099773;
        public static final int logo_image_back = 2131099774;
        public static final int main_background_color = 2131100093;
        public static final int men_text_color = 2131100198;
        public static final int menu_icon_color = 2131100199;
        public static final int recycler_item_color = 2131100262;
        public static final int search_view_color = 2131100265;
        public static final int text_black = 2131100279;
        public static final int white = 2131100282;
        public static final int women_text_color = 2131100283;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_baseline_add_circle_outline_24 = 2131230846;
        public static final int ic_baseline_close_24 = 2131230847;
        public static final int ic_baseline_content_copy_24 = 2131230848;
        public static final int ic_baseline_error_outline_24 = 2131230849;
        public static final int ic_baseline_favorite_black_24 = 2131230850;
        public static final int ic_baseline_favorite_border_24 = 2131230851;
        public static final int ic_baseline_favorite_red_24 = 2131230852;
        public static final int ic_baseline_info_24 = 2131230853;
        public static final int ic_baseline_keyboard_arrow_up_24 = 2131230854;
        public static final int ic_baseline_navigate_before_24 = 2131230855;
        public static final int ic_baseline_navigate_next_24 = 2131230856;
        public static final int ic_baseline_settings_24 = 2131230857;
        public static final int ic_baseline_share_24 = 2131230858;
        public static final int ic_baseline_star_24 = 2131230859;
        public static final int ic_female = 2131230861;
        public static final int ic_launcher_background = 2131230863;
        public static final int ic_launcher_foreground = 2131230864;
        public static final int ic_male = 2131230868;
        public static final int ic_male_female = 2131230869;
        public static final int launcher_screen_with_logo = 2131230874;
        public static final int loading_logo_image = 2131230875;
        public static final int lv_item_men_back = 2131230876;
        public static final int lv_item_women_back = 2131230877;
        public static final int man_face = 2131230886;
        public static final int sheet_toolbar_back = 2131230920;
        public static final int woman_face = 2131230925;

        private drawable() {
        }
    }

    public static final class font {
        public static final int roboto = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static final int adView = 2131361862;
        public static final int bottom_close_image = 2131361892;
        public static final int bottom_copy_image = 2131361893;
        public static final int bottom_icon_image = 2131361894;
        public static final int bottom_main_container = 2131361895;
        public static final int bottom_name_explanation = 2131361896;
        public static final int bottom_name_text = 2131361897;
        public static final int bottom_name_toolbar = 2131361898;
        public static final int bottom_next_image = 2131361899;
        public static final int bottom_previous_image = 2131361900;
        public static final int bottom_secondary_container = 2131361901;
        public static final int bottom_share_image = 2131361902;
        public static final int bottom_sheet_cancel_text = 2131361903;
        public static final int bottom_sheet_exit_text = 2131361904;
        public static final int bottom_state_image = 2131361905;
        public static final int container = 2131361946;
        public static final int drawer_layout = 2131361988;
        public static final int exit_bottom_native = 2131362005;
        public static final int exit_bottom_sheet_container = 2131362006;
        public static final int image_face = 2131362049;
        public static final int image_like = 2131362050;
        public static final int lv_item = 2131362075;
        public static final int main_app_bar = 2131362076;
        public static final int main_card_container = 2131362077;
        public static final int main_search_view = 2131362078;
        public static final int main_toolbar = 2131362079;
        public static final int menu_communicate = 2131362104;
        public static final int menu_names = 2131362105;
        public static final int name_text = 2131362140;
        public static final int nav_all_names = 2131362142;
        public static final int nav_error_msg = 2131362143;
        public static final int nav_favorite = 2131362144;
        public static final int nav_men_names = 2131362145;
        public static final int nav_rate_app = 2131362146;
        public static final int nav_send_name = 2131362147;
        public static final int nav_share_app = 2131362148;
        public static final int nav_view = 2131362149;
        public static final int nav_women_names = 2131362150;
        public static final int no_name_layout = 2131362163;
        public static final int no_result_text = 2131362164;
        public static final int no_story_image = 2131362165;
        public static final int no_story_text = 2131362166;
        public static final int recycler_favorite = 2131362200;
        public static final int recycler_main = 2131362201;
        public static final int searchView_container = 2131362220;
        public static final int secondary_bottom_toolbar = 2131362232;
        public static final int tabs_main = 2131362275;
        public static final int viewPager_main = 2131362331;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558428;
        public static final int bottom_sheet = 2131558429;
        public static final int bottom_sheet_exit_layout = 2131558430;
        public static final int bottom_sheet_main = 2131558431;
        public static final int bottom_sheet_secondary = 2131558432;
        public static final int draver_activity = 2131558451;
        public static final int fragment_favorite = 2131558452;
        public static final int fragment_main = 2131558453;
        public static final int native_ads_item = 2131558504;
        public static final int recycler_view_main_item = 2131558511;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main_drawer_menu = 2131623938;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int all_names = 2131820571;
        public static final int app_name = 2131820573;
        public static final int banner_ad_unit_id = 2131820575;
        public static final int cancel = 2131820578;
        public static final int cancel_text = 2131820579;
        public static final int email_body = 2131820604;
        public static final int email_subject = 2131820605;
        public static final int error_message = 2131820607;
        public static final int exit_native_ad_unit_id = 2131820608;
        public static final int exit_question = 2131820609;
        public static final int exit_text = 2131820610;
        public static final int favorite_names = 2131820617;
        public static final int men_names = 2131820657;
        public static final int name_added = 2131820694;
        public static final int name_removed = 2131820695;
        public static final int navigation_drawer_close = 2131820696;
        public static final int navigation_drawer_open = 2131820697;
        public static final int no_favorite_name = 2131820698;
        public static final int no_result = 2131820699;
        public static final int rate_app = 2131820712;
        public static final int search = 2131820720;
        public static final int send_name = 2131820722;
        public static final int sent_name_body = 2131820723;
        public static final int sent_name_subject = 2131820724;
        public static final int share = 2131820725;
        public static final int share_app = 2131820726;
        public static final int text_copied = 2131820728;
        public static final int women_names = 2131820729;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme_AppBarOverlay = 2131886088;
        public static final int AppTheme_PopupOverlay = 2131886089;
        public static final int PopupMenuTextAppearance = 2131886388;
        public static final int SplashScreenTheme = 2131886456;
        public static final int Theme_IsimAnsiklopedisi = 2131886617;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
