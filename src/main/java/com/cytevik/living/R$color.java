/*
 * Gives each color resource name an int identifier, for code that loads colors through Android
 * resource calls. Only static final int constants live here, with no state and no call order.
 * Checked one by one, the values fill 2131230720 through 2131230802 with each number used once,
 * starting at transparent and ending at vpi__light_theme. The fields are listed by name, so
 * adjacent lines usually hold unrelated numbers.
 */
package com.cytevik.living;

public final class R$color {
    /**
     * These compile-time constants are copied into calling classes when those classes are
     * compiled. A caller built against an older value keeps that value until it is rebuilt.
     */
    public static final int ad_skip = 2131230773;
    public static final int back_tab_press = 2131230750;
    public static final int bg_color = 2131230735;
    public static final int bg_index_main = 2131230755;
    public static final int btn_auth_text_color = 2131230795;
    public static final int btn_send_text_color = 2131230796;
    /**
     * The color_dredge_ fields hold 2131230760 to 2131230764, but not in the order listed here. In
     * value order the bar entries run black, orange, gray, and the circle entries run orange,
     * gray.
     */
    public static final int color_dredge_bar_black = 2131230760;
    public static final int color_dredge_bar_gray = 2131230762;
    public static final int color_dredge_bar_orange = 2131230761;
    public static final int color_dredge_circle_gray = 2131230764;
    public static final int color_dredge_circle_orange = 2131230763;
    public static final int common_iv_default_bg = 2131230758;
    public static final int cookbook_tips_vpi_circle_page_color = 2131230785;
    public static final int default_circle_indicator_fill_color = 2131230786;
    public static final int default_circle_indicator_page_color = 2131230787;
    public static final int default_circle_indicator_stroke_color = 2131230788;
    public static final int default_line_indicator_selected_color = 2131230789;
    public static final int default_line_indicator_unselected_color = 2131230790;
    public static final int default_title_indicator_footer_color = 2131230791;
    public static final int default_title_indicator_selected_color = 2131230792;
    public static final int default_title_indicator_text_color = 2131230793;
    public static final int default_underline_indicator_selected_color = 2131230794;
    public static final int dish_count = 2131230768;
    public static final int dish_count_word = 2131230770;
    public static final int diven_color_bg = 2131230746;
    public static final int diven_color_bg_noa = 2131230747;
    public static final int eighty_default_color = 2131230723;
    /**
     * eighty_grey_color spells grey, while color_dredge_bar_gray spells gray. The spelling is part
     * of each separate name, and neither form resolves to the other.
     */
    public static final int eighty_grey_color = 2131230730;
    public static final int forty_black = 2131230745;
    public static final int imi_ios_toast = 2131230772;
    public static final int instruction_small_text_color = 2131230754;
    public static final int item_resident_decide_bg = 2131230757;
    public static final int item_square_type_text_color = 2131230797;
    public static final int main_index_diven_fifty_white = 2131230752;
    public static final int main_index_draw_diven = 2131230753;
    public static final int main_index_white_text = 2131230751;
    public static final int min_draw_tran_bg = 2131230721;
    public static final int no_month_card = 2131230774;
    public static final int pop_bg = 2131230767;
    public static final int possible_result_points = 2131230743;
    public static final int result_view = 2131230744;
    public static final int select_done = 2131230765;
    public static final int select_done_more = 2131230766;
    public static final int seventy_five_tv_grey_color = 2131230729;
    public static final int seventy_five_tv_white_color = 2131230733;
    public static final int shop_post_info_bg = 2131230759;
    public static final int sixty_tv_grey_color = 2131230728;
    public static final int sixty_white_color = 2131230748;
    public static final int square_top_hot_pin_color = 2131230756;
    public static final int tab_text_color = 2131230798;
    public static final int ten_percent_white_color = 2131230734;
    public static final int text_login_other_color = 2131230799;
    public static final int today_eat_bg = 2131230771;
    public static final int transparent = 2131230720;
    public static final int tv_blue_color = 2131230731;
    public static final int tv_color_green = 2131230737;
    public static final int tv_color_grey_shop = 2131230726;
    public static final int tv_color_red = 2131230736;
    public static final int tv_color_yellow = 2131230727;
    public static final int tv_common_top_red = 2131230738;
    public static final int tv_default_color = 2131230722;
    public static final int tv_grey_color = 2131230725;
    public static final int tv_integral_day_color = 2131230800;
    public static final int tv_square_request_huan = 2131230739;
    public static final int tv_white_color = 2131230724;
    public static final int twenty_black = 2131230749;
    public static final int twenty_tv_white_color = 2131230732;
    public static final int viewfinder_frame = 2131230741;
    public static final int viewfinder_mask = 2131230742;
    public static final int vp_point_uncheck = 2131230740;
    /**
     * Among the vpi__ fields the value order is: background dark 2131230775, background light
     * 2131230776, bright foreground dark 2131230777 and light 2131230778, then the disabled pair
     * at 2131230779 and 2131230780. The listed order, with disabled before plain, therefore does
     * not match the value order.
     */
    public static final int vpi__background_holo_dark = 2131230775;
    public static final int vpi__background_holo_light = 2131230776;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131230779;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131230780;
    public static final int vpi__bright_foreground_holo_dark = 2131230777;
    public static final int vpi__bright_foreground_holo_light = 2131230778;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131230781;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131230782;
    /**
     * vpi__dark_theme 2131230801 and vpi__light_theme 2131230802 are the two highest values. They
     * sit apart from the other vpi__ entries, which fill 2131230775 to 2131230784.
     */
    public static final int vpi__dark_theme = 2131230801;
    public static final int vpi__light_theme = 2131230802;
    public static final int vpi_circle_fill_color = 2131230783;
    public static final int vpi_circle_page_color = 2131230784;
    /**
     * wannna_eat_count must be used with its three n's as written. It holds 2131230769, between
     * dish_count at 2131230768 and dish_count_word at 2131230770.
     */
    public static final int wannna_eat_count = 2131230769;
}
