/*
 * Maps each animation resource name to an int identifier that code passes to Android resource and
 * animation calls in place of the name. The class holds only static final int constants and no
 * behaviour, so there is no shared state and no call order to keep. Its values step by one, from
 * 2130968576 at anim_down_toleft6 to 2130968630 at vesta_frombottom_out, in the same order the
 * fields are listed.
 */
package com.cytevik.living;

public final class R$anim
{

    /**
     * Each field is a compile-time constant, so javac copies its value into every class that reads
     * it. A changed number here reaches callers only once they are recompiled. The same property
     * lets these names serve as switch case labels.
     */
    public static final int anim_down_toleft6 = 2130968576;
    public static final int anim_down_toright6 = 2130968577;
    public static final int anim_empty = 2130968578;
    public static final int anim_fromleft_toup6 = 2130968579;
    public static final int anim_fromright_toup6 = 2130968580;
    public static final int anim_integral_amount = 2130968581;
    public static final int anim_integral_money = 2130968582;
    public static final int anim_integral_succ_tag = 2130968583;
    public static final int anim_kitchen_today_eat = 2130968584;
    public static final int anim_kitchen_today_eat_small = 2130968585;
    public static final int anim_point_sign_down = 2130968586;
    public static final int anim_point_sign_up = 2130968587;
    public static final int anim_scale_dismiss = 2130968588;
    public static final int anim_scale_show = 2130968589;
    public static final int anim_wealth_discount = 2130968590;
    /**
     * aplha_dismiss, aplha_show and the two aplha_show_index fields are separate entries with
     * their own numbers, 2130968591 through 2130968594, so code must use each name exactly as
     * spelled here.
     */
    public static final int aplha_dismiss = 2130968591;
    public static final int aplha_show = 2130968592;
    public static final int aplha_show_index = 2130968593;
    public static final int aplha_show_index_top = 2130968594;
    public static final int bottom_dismiss = 2130968595;
    public static final int bottom_show = 2130968596;
    public static final int bottom_to_top = 2130968597;
    public static final int cookbook_step_frombottom_in = 2130968598;
    public static final int cookbook_step_frombottom_out = 2130968599;
    public static final int dialog_enter_anim = 2130968600;
    public static final int dialog_exit_anim = 2130968601;
    public static final int fadein = 2130968602;
    public static final int from_right_in = 2130968603;
    public static final int from_right_out = 2130968604;
    public static final int frombottom_in = 2130968605;
    public static final int frombottom_out = 2130968606;
    public static final int guide_push_left_in = 2130968607;
    public static final int guide_push_left_out = 2130968608;
    public static final int guide_push_right_in = 2130968609;
    public static final int guide_push_right_out = 2130968610;
    /**
     * hold takes 2130968611, the value right after guide_push_right_out at 2130968610, which keeps
     * the one-step run unbroken.
     */
    public static final int hold = 2130968611;
    public static final int layout_anim_left_in = 2130968612;
    public static final int left_to_show = 2130968613;
    public static final int list_anim_layout = 2130968614;
    public static final int list_anim_layout2 = 2130968615;
    public static final int loading_rotate = 2130968616;
    public static final int pop_enter_alpha = 2130968617;
    public static final int pop_exit_alpha = 2130968618;
    public static final int pop_up_enter = 2130968619;
    public static final int pop_up_exit = 2130968620;
    public static final int push_bottom_in = 2130968621;
    public static final int push_bottom_out = 2130968622;
    public static final int push_left_in = 2130968623;
    public static final int push_right_in = 2130968624;
    public static final int scale_back = 2130968625;
    public static final int scale_front = 2130968626;
    public static final int scale_to_big = 2130968627;
    public static final int scale_to_small = 2130968628;
    public static final int unzoom_in = 2130968629;
    public static final int vesta_frombottom_out = 2130968630;
}
