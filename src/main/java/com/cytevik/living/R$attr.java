/*
 * Gives each custom layout and style attribute name an int identifier, for code that reads those
 * attributes through Android's styled-attribute calls. The file holds only static final int
 * constants, with no state and no call order. Checked one by one, the values cover 2130771968
 * through 2130772146 with each number used once. The fields are listed by name rather than by
 * value: mode holds the lowest value and fadeLength the highest. Names listed next to each other
 * therefore need not hold neighbouring numbers; behindOffset is 2130771971 and behindScrollScale
 * is 2130771973.
 */
package com.cytevik.living;

public final class R$attr
{

    /**
     * SwipeBackLayoutStyle starts with a capital letter, unlike the other names. Java identifiers
     * are case-sensitive, so callers must match it exactly.
     */
    public static final int SwipeBackLayoutStyle = 2130772030;
    /**
     * actionBarHeight 2130772037 and action_bar_height 2130772051 are two distinct attributes with
     * different identifiers, not aliases. The same holds for headerViewHeight and
     * header_view_height. Merging either pair would change which attribute a lookup reads.
     */
    public static final int actionBarHeight = 2130772037;
    public static final int action_bar_height = 2130772051;
    public static final int alpha_factor = 2130772033;
    public static final int anim = 2130771991;
    /**
     * The numbers 2130771968 to 2130771981 form the lowest block in the class. In value order they
     * go to mode, viewAbove, viewBehind, behindOffset, behindWidth, behindScrollScale,
     * touchModeAbove, touchModeBehind, shadowDrawable, shadowWidth, fadeEnabled, fadeDegree,
     * selectorEnabled and selectorDrawable.
     */
    public static final int behindOffset = 2130771971;
    public static final int behindScrollScale = 2130771973;
    public static final int behindWidth = 2130771972;
    public static final int border_color = 2130772020;
    public static final int border_width = 2130772019;
    public static final int cacheColorHint = 2130772105;
    public static final int centered = 2130772122;
    /**
     * The chart_ fields form the unbroken run from 2130772053 (chart_axisThickness) to 2130772064
     * (chart_shadowRadius). Listing by name scatters that run: chart_axisColor at 2130772054 sits
     * above chart_axisThickness at 2130772053.
     */
    public static final int chart_axisBorderSpacing = 2130772055;
    public static final int chart_axisColor = 2130772054;
    public static final int chart_axisThickness = 2130772053;
    public static final int chart_axisTopSpacing = 2130772056;
    public static final int chart_fontSize = 2130772059;
    public static final int chart_labelColor = 2130772058;
    public static final int chart_labels = 2130772057;
    public static final int chart_shadowColor = 2130772061;
    public static final int chart_shadowDx = 2130772062;
    public static final int chart_shadowDy = 2130772063;
    public static final int chart_shadowRadius = 2130772064;
    public static final int chart_typeface = 2130772060;
    public static final int circular_parallax = 2130772036;
    public static final int clipPadding = 2130772133;
    public static final int closeOnTapEnabled = 2130772079;
    public static final int columnWidth = 2130772112;
    public static final int corner_radius = 2130772018;
    public static final int disableDependentsState = 2130772095;
    public static final int dividerThickness = 2130771992;
    public static final int dividerWidth = 2130772024;
    public static final int drawSelectorOnTop = 2130772101;
    public static final int duration = 2130771990;
    public static final int edge_flag = 2130772026;
    public static final int edge_size = 2130772025;
    public static final int fadeDegree = 2130771979;
    public static final int fadeDelay = 2130772145;
    public static final int fadeEnabled = 2130771978;
    /**
     * fadeLength holds 2130772146, the highest value here, directly after fades at 2130772144 and
     * fadeDelay at 2130772145.
     */
    public static final int fadeLength = 2130772146;
    public static final int fades = 2130772144;
    public static final int fillColor = 2130772126;
    public static final int footerColor = 2130772134;
    public static final int footerIndicatorHeight = 2130772137;
    public static final int footerIndicatorStyle = 2130772136;
    public static final int footerIndicatorUnderlinePadding = 2130772138;
    public static final int footerLineHeight = 2130772135;
    public static final int footerPadding = 2130772139;
    public static final int frameCount = 2130771989;
    public static final int gapWidth = 2130772132;
    public static final int gravity = 2130772098;
    public static final int gridViewStyle = 2130772099;
    public static final int headerSize = 2130772049;
    public static final int headerViewHeight = 2130772038;
    public static final int header_view_height = 2130772052;
    public static final int horizontalSpacing = 2130772109;
    public static final int inner_parallax_factor = 2130772034;
    public static final int linePosition = 2130772140;
    public static final int lineWidth = 2130772131;
    public static final int listSelector = 2130772100;
    public static final int mode = 2130771968;
    public static final int mutate_background = 2130772021;
    public static final int numColumns = 2130772114;
    public static final int numRows = 2130772115;
    public static final int offsetWidth = 2130772081;
    public static final int openOnTapEnabled = 2130772080;
    public static final int oval = 2130772022;
    public static final int pageColor = 2130772127;
    public static final int parallax_factor = 2130772032;
    public static final int parallax_views_num = 2130772035;
    /**
     * The psts-prefixed fields hold the run 2130771993 to 2130772009, and the s-prefixed fields
     * hold the next run, 2130772010 to 2130772017. Each name in the shorter set has its own number
     * apart from its psts counterpart: sIndicatorColor is 2130772010, while pstsIndicatorColor is
     * 2130771993.
     */
    public static final int pstsDividerColor = 2130771995;
    public static final int pstsDividerPadding = 2130771999;
    public static final int pstsDividerWidth = 2130771996;
    public static final int pstsIndicatorColor = 2130771993;
    public static final int pstsIndicatorHeight = 2130771997;
    public static final int pstsIsFade = 2130772007;
    public static final int pstsOffset = 2130772008;
    public static final int pstsScreen = 2130772005;
    public static final int pstsScreenWidth = 2130772006;
    public static final int pstsScrollOffset = 2130772001;
    public static final int pstsShouldExpand = 2130772003;
    public static final int pstsTabBackground = 2130772002;
    public static final int pstsTabPaddingLeftRight = 2130772000;
    public static final int pstsTextAllCaps = 2130772004;
    public static final int pstsUnderlineColor = 2130771994;
    public static final int pstsUnderlineHeight = 2130771998;
    public static final int pstsUnderlinePadding = 2130772009;
    /**
     * The ptr-prefixed fields occupy 2130771982 to 2130771988, from ptrAdapterViewBackground up to
     * ptrDrawable.
     */
    public static final int ptrAdapterViewBackground = 2130771982;
    public static final int ptrDrawable = 2130771988;
    public static final int ptrHeaderBackground = 2130771983;
    public static final int ptrHeaderSubTextColor = 2130771985;
    public static final int ptrHeaderTextColor = 2130771984;
    public static final int ptrMode = 2130771986;
    public static final int ptrShowIndicator = 2130771987;
    public static final int radius = 2130772128;
    public static final int rowHeight = 2130772113;
    public static final int sDividerColor = 2130772012;
    public static final int sIndicatorColor = 2130772010;
    public static final int sIndicatorHeight = 2130772013;
    public static final int sScreenWidth = 2130772017;
    public static final int sScrollOffset = 2130772016;
    public static final int sTabBackground = 2130772015;
    public static final int sUnderlineColor = 2130772011;
    public static final int sUnderlineHeight = 2130772014;
    public static final int scrollDirectionLandscape = 2130772108;
    public static final int scrollDirectionPortrait = 2130772107;
    public static final int scrollingCache = 2130772103;
    public static final int selectedBold = 2130772141;
    public static final int selectedColor = 2130772123;
    public static final int selectorDrawable = 2130771981;
    public static final int selectorEnabled = 2130771980;
    /**
     * shadowDrawable 2130771976 and shadowdrawable 2130772077 differ only in letter case, as do
     * shadowWidth and shadowwidth. Each pair is two attributes, so a lookup that uses the wrong
     * case reads a different value.
     */
    public static final int shadowDrawable = 2130771976;
    public static final int shadowWidth = 2130771977;
    public static final int shadow_bottom = 2130772029;
    public static final int shadow_left = 2130772027;
    public static final int shadow_right = 2130772028;
    public static final int shadowdrawable = 2130772077;
    public static final int shadowwidth = 2130772078;
    public static final int showcaseViewStyle = 2130772076;
    public static final int smoothScrollbar = 2130772106;
    public static final int snap = 2130772129;
    public static final int square = 2130772023;
    public static final int stackFromBottom = 2130772102;
    public static final int stickTo = 2130772082;
    public static final int stretchMode = 2130772111;
    public static final int strokeColor = 2130772130;
    public static final int strokeWidth = 2130772124;
    public static final int summaryOff = 2130772092;
    public static final int summaryOn = 2130772091;
    /**
     * The sv_ fields take 2130772066 to 2130772075, and showcaseViewStyle takes the next value,
     * 2130772076.
     */
    public static final int sv_detailTextColor = 2130772067;
    public static final int sv_titleTextColor = 2130772068;
    public static final int sv_backgroundColor = 2130772066;
    public static final int sv_buttonBackgroundColor = 2130772069;
    public static final int sv_buttonForegroundColor = 2130772070;
    public static final int sv_buttonText = 2130772071;
    public static final int sv_detailTextAppearance = 2130772072;
    public static final int sv_titleTextAppearance = 2130772073;
    public static final int sv_showcaseColor = 2130772074;
    public static final int sv_tintButtonColor = 2130772075;
    public static final int switchMinWidth = 2130772089;
    public static final int switchPadding = 2130772090;
    public static final int switchPreferenceStyle = 2130772097;
    public static final int switchStyle = 2130772096;
    public static final int switchTextAppearance = 2130772088;
    public static final int switchTextOff = 2130772094;
    public static final int switchTextOn = 2130772093;
    /**
     * The text-prefixed block, from textColor at 2130772039 to textLineNum at 2130772048, is
     * listed here in neither name nor value order. A field's position in this block gives no hint
     * of its number.
     */
    public static final int textSize = 2130772040;
    public static final int textWordMargin = 2130772041;
    public static final int textBackground = 2130772043;
    public static final int textLineMargin = 2130772042;
    public static final int textColor = 2130772039;
    public static final int textPaddingLeft = 2130772044;
    public static final int textPaddingRight = 2130772045;
    public static final int textPaddingTop = 2130772046;
    public static final int textPaddingBottom = 2130772047;
    public static final int textLineNum = 2130772048;
    /**
     * textOn 2130772085 and textOff 2130772086 are separate attributes from switchTextOn
     * 2130772093 and switchTextOff 2130772094.
     */
    public static final int textOff = 2130772086;
    public static final int textOn = 2130772085;
    public static final int thumb = 2130772083;
    public static final int thumbTextPadding = 2130772087;
    public static final int titlePadding = 2130772142;
    public static final int topPadding = 2130772143;
    public static final int touchModeAbove = 2130771974;
    public static final int touchModeBehind = 2130771975;
    public static final int track = 2130772084;
    public static final int transcriptMode = 2130772104;
    public static final int tst_layout = 2130772031;
    public static final int unselectedColor = 2130772125;
    public static final int vMargin = 2130772050;
    public static final int verticalSpacing = 2130772110;
    public static final int viewAbove = 2130771969;
    public static final int viewBehind = 2130771970;
    public static final int view_pager = 2130772065;
    /**
     * The six vpi style fields hold 2130772116 to 2130772121. vpiTabPageIndicatorStyle is listed
     * before vpiTitlePageIndicatorStyle yet holds the higher number, 2130772120 against
     * 2130772119.
     */
    public static final int vpiCirclePageIndicatorStyle = 2130772116;
    public static final int vpiIconPageIndicatorStyle = 2130772117;
    public static final int vpiLinePageIndicatorStyle = 2130772118;
    public static final int vpiTabPageIndicatorStyle = 2130772120;
    public static final int vpiTitlePageIndicatorStyle = 2130772119;
    public static final int vpiUnderlinePageIndicatorStyle = 2130772121;
}
