/*
 * Groups many named int constants in one final class with no methods or state, and other code
 * reads them as static fields such as R$style.AppTheme. Each field is static final with a constant
 * initializer, so the compiler copies its value into every class that reads it. Editing a number
 * here therefore reaches those callers only after they are recompiled.
 */
package com.cytevik.living;

/**
 * Being final, the class cannot be subclassed. Since no constructor is declared, Java still
 * supplies a public no-argument one, though no instance is needed to read the fields.
 */
public final class R$style {
    /**
     * Values do not follow the order of the lines: AnimBottom at 2131427352 falls between this
     * field's 2131427335 and AnimRight's 2131427357. So no code should rely on a field's position
     * to infer its number.
     */
    public static final int ActivityAlphaBackground = 2131427335;
    public static final int AnimBottom = 2131427352;
    public static final int AnimRight = 2131427357;
    public static final int AnimationActivity = 2131427344;
    public static final int AppBaseTheme = 2131427333;
    public static final int AppTheme = 2131427334;
    public static final int CommonAnimLeft = 2131427359;
    public static final int CookbookStepAnimBottom = 2131427355;
    public static final int CustomTabPageIndicator = 2131427361;
    public static final int DataSheetAnimation = 2131427398;
    public static final int DetailScale = 2131427351;
    public static final int DietInfoAnimBottom = 2131427345;
    /**
     * This name starts with the same text as MMTheme_DataSheet below, but the two are separate
     * fields with values 2131427397 and 2131427396. Choosing one never selects the other.
     */
    public static final int MMTheme_DataSheet4Service = 2131427397;
    public static final int MMTheme_DataSheet = 2131427396;
    public static final int NoTitle = 2131427336;
    public static final int NoTitleMine = 2131427339;
    public static final int NoTitlePreView = 2131427338;
    public static final int NoTitleSwitch = 2131427337;
    public static final int PopupAnimation = 2131427368;
    public static final int PopupAnimationAlpha = 2131427369;
    public static final int PreViewAnim = 2131427358;
    /**
     * The three adjacent values 2131427328 to 2131427330 are spread across these Showcase lines
     * out of order. Each field must be referenced by its exact name.
     */
    public static final int ShowcaseButton = 2131427328;
    public static final int ShowcaseView = 2131427330;
    public static final int ShowcaseView_Light = 2131427329;
    public static final int StyledIndicators = 2131427360;
    public static final int SwipeBackLayout = 2131427402;
    public static final int TextAppearance_ShowcaseView_Detail = 2131427332;
    public static final int TextAppearance_ShowcaseView_Title = 2131427331;
    public static final int TextAppearance_TabPageIndicator = 2131427412;
    public static final int Theme_PageIndicatorDefaults = 2131427409;
    public static final int VestaAnimBottom = 2131427353;
    public static final int VestaLoadingAnimBottom = 2131427356;
    public static final int Widget = 2131427410;
    public static final int Widget_Holo_CompoundButton_Switch = 2131427408;
    public static final int Widget_IconPageIndicator = 2131427413;
    public static final int Widget_TabPageIndicator = 2131427411;
    /**
     * From here on the names start with a lowercase letter. Java treats them as ordinary
     * identifiers, and the difference in case changes nothing about how they are declared or read.
     */
    public static final int about_click_layout = 2131427373;
    public static final int add_wb_radio_style = 2131427404;
    public static final int bottombar_radioButton = 2131427366;
    public static final int bottombar_radioGroup = 2131427365;
    public static final int common_layout_padding = 2131427394;
    public static final int cookbooksteptranslucent = 2131427347;
    public static final int dialog = 2131427407;
    public static final int dialogWindowAnim = 2131427405;
    public static final int diet_info_translucent = 2131427343;
    public static final int dot_style = 2131427399;
    public static final int et_common_style = 2131427380;
    public static final int et_cursor_style = 2131427382;
    public static final int et_pin_next_style = 2131427386;
    public static final int et_pin_style = 2131427384;
    public static final int et_shipping_style = 2131427381;
    public static final int hyn_ratingbar_style = 2131427403;
    public static final int integral_detail_radionButton = 2131427367;
    public static final int layout_full = 2131427362;
    public static final int layout_horizontal = 2131427364;
    public static final int layout_tv_content = 2131427378;
    public static final int layout_tv_content_no = 2131427379;
    public static final int layout_tv_tag = 2131427377;
    public static final int layout_vertical = 2131427363;
    public static final int line_pin_next_style = 2131427385;
    public static final int login_other_text_bg = 2131427370;
    public static final int mask_dialog = 2131427400;
    public static final int mine_click_layout = 2131427372;
    public static final int mine_click_tv = 2131427374;
    public static final int mine_common = 2131427371;
    public static final int new_mine_click_tv = 2131427375;
    public static final int noAnimation = 2131427350;
    public static final int noAnimationTranslucentTheme = 2131427349;
    public static final int other_info_rl = 2131427376;
    public static final int round_corner_mask_dialog = 2131427401;
    public static final int shareTranslucent = 2131427341;
    public static final int translucent = 2131427340;
    public static final int tv_insrtu_table_content = 2131427393;
    public static final int tv_item_property = 2131427390;
    public static final int tv_item_property_no = 2131427389;
    public static final int tv_item_property_no_tag = 2131427388;
    public static final int tv_item_property_tag = 2131427387;
    public static final int tv_pin_flag_style = 2131427383;
    public static final int tv_square_add_wb_type = 2131427391;
    public static final int tv_table_content = 2131427392;
    public static final int tv_wb_details_bottom = 2131427395;
    public static final int vestaloading = 2131427348;
    public static final int vestatranslucent = 2131427342;
    public static final int xanaduAnimIn = 2131427354;
    public static final int xanadutranslucent = 2131427346;
    /**
     * The highest value in this class is 2131427413 on Widget_IconPageIndicator, not on this last
     * line, so reading to the end does not give the maximum.
     */
    public static final int zan_num_shadow_style = 2131427406;
}
