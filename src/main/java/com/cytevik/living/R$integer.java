/*
 * Holds six named int constants in one final class with no methods, read elsewhere as static
 * fields such as R$integer.num_cols.
 */
package com.cytevik.living;

public final class R$integer {
    public static final int default_circle_indicator_orientation = 2131361793;
    public static final int default_title_indicator_footer_indicator_style = 2131361794;
    public static final int default_title_indicator_line_position = 2131361795;
    public static final int default_underline_indicator_fade_delay = 2131361796;
    public static final int default_underline_indicator_fade_length = 2131361797;
    /**
     * This field has the smallest value of the six, 2131361792, yet it comes last, so the order of
     * the lines says nothing about the numbers.
     */
    public static final int num_cols = 2131361792;
}
