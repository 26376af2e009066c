/*
 * Maps each named string resource of the app to an int identifier through public static final
 * constants, so code can name a string instead of writing a literal number. Nothing is computed at
 * run time: every field is a constant expression that callers read directly, and the class keeps
 * no other state. Every value has the form 0x7f0cXXXX and differs only in its low 16 bits. Those
 * bits run from 0x0000 up to 0x025f here. The mostly alphabetical order in which fields are
 * declared has no bearing on their numbers.
 */
package com.cytevik.living;

/**
 * The class is final, holds only static int fields and has an empty constructor, so it is purely a
 * table of names. There is nothing to subclass or configure. The text behind each id is resolved
 * by whatever code looks the id up, not here.
 */
public final class R$string
{

  /**
   * Decimal form of 0x7f0c0078 is 2131492984. 0x7f0c0000 is 127 × 16777216 + 12 × 65536 =
   * 2131492864, and adding 0x78 = 120 gives the result. Logs and exceptions often print ids in
   * decimal, so reversing this arithmetic maps a printed number back to its field.
   */
  public static final int about_feedback = 0x7f0c0078;
  /**
   * The about_ entries share one contiguous block, 0x75 through 0x7a, but not in declaration
   * order. function_introduction is 0x75, share_to_friend 0x76, link_mine 0x77, feedback 0x78,
   * update_version 0x79 and protecol 0x7a. Code that relied on field order to infer numbers would
   * get them wrong.
   */
  public static final int about_function_introduction = 0x7f0c0075;
  public static final int about_link_mine = 0x7f0c0077;
  public static final int about_protecol = 0x7f0c007a;
  public static final int about_share_to_friend = 0x7f0c0076;
  public static final int about_update_version = 0x7f0c0079;
  /**
   * access_door_ad1 and access_door_ad2 sit at consecutive indices 0x206 and 0x207. Arithmetic
   * such as ad1 + 1 happens to reach ad2 today, but nothing ties the two numbers together except
   * their current values. Referring to each field by name stays correct if either moves.
   */
  public static final int access_door_ad1 = 0x7f0c0206;
  public static final int access_door_ad2 = 0x7f0c0207;
  public static final int accumulate_month = 0x7f0c0230;
  public static final int ad_skip_countdown = 0x7f0c01f7;
  public static final int add_dishes = 0x7f0c01bb;
  public static final int add_family_member = 0x7f0c01be;
  public static final int add_repair_exit_msg = 0x7f0c00f5;
  public static final int add_service_exit_msg = 0x7f0c00f4;
  public static final int add_success = 0x7f0c01c2;
  public static final int add_success_famly_tip = 0x7f0c01c3;
  public static final int alert_menu_hobby_top = 0x7f0c000f;
  /**
   * ani_time holds entry index 0x0000, the lowest id in the table. preview_ani_time (0x0001) and
   * index_draw_btn_ani_time (0x0002) follow directly, so these three occupy the first three slots.
   */
  public static final int ani_time = 0x7f0c0000;
  /**
   * The announcement_no_sign_ strings fill 0x130 to 0x134 without a gap. The indices run tip
   * 0x130, ps 0x131, btn_yes 0x132, btn_no 0x133 and tip_bottom 0x134, which differs from the
   * declaration order.
   */
  public static final int announcement_no_sign_btn_no = 0x7f0c0133;
  public static final int announcement_no_sign_btn_yes = 0x7f0c0132;
  public static final int announcement_no_sign_ps = 0x7f0c0131;
  public static final int announcement_no_sign_tip = 0x7f0c0130;
  public static final int announcement_no_sign_tip_bottom = 0x7f0c0134;
  /**
   * The app_ ids are interleaved with an unrelated name. app_name is 0x03, app_guide_go 0x04,
   * main_mine_about 0x05, app_ok 0x06, app_cancel 0x07, app_tip 0x08 and app_more 0x09. The prefix
   * of a name therefore says nothing certain about neighbouring numbers.
   */
  public static final int app_cancel = 0x7f0c0007;
  public static final int app_guide_go = 0x7f0c0004;
  public static final int app_more = 0x7f0c0009;
  /**
   * Each field is static final with a constant initializer, so javac copies the number into every
   * class that reads it. Changing a value here leaves classes compiled earlier holding the old
   * number until they are recompiled too. The same constancy lets these names serve directly as
   * case labels in a switch over an int id.
   */
  public static final int app_name = 0x7f0c0003;
  public static final int app_ok = 0x7f0c0006;
  public static final int app_tip = 0x7f0c0008;
  /**
   * The top byte is 0x7f, so the sign bit of every id here is clear and each is a positive int. As
   * a consequence, 0 and any negative number can never equal one of these fields. Code may
   * therefore use such a value to mean no string chosen without colliding with a real id.
   */
  public static final int ask_later = 0x7f0c0259;
  public static final int ask_management = 0x7f0c025a;
  public static final int auto_parking = 0x7f0c0218;
  public static final int bad_net_retry = 0x7f0c0217;
  /**
   * The basic_info_ strings form one contiguous run of 18 indices, 0x5f through 0x70. head is at
   * 0x5f and edit_signature at 0x70. switch_on (0x71) and switch_off (0x72) follow immediately
   * after this run.
   */
  public static final int basic_info_achievement = 0x7f0c0066;
  public static final int basic_info_birthday = 0x7f0c0068;
  public static final int basic_info_edit_nick = 0x7f0c006f;
  public static final int basic_info_edit_signature = 0x7f0c0070;
  public static final int basic_info_head = 0x7f0c005f;
  public static final int basic_info_hobby = 0x7f0c006b;
  public static final int basic_info_hua_name = 0x7f0c0060;
  public static final int basic_info_link = 0x7f0c0069;
  public static final int basic_info_modify_pwd = 0x7f0c006c;
  public static final int basic_info_name = 0x7f0c0063;
  public static final int basic_info_nickname = 0x7f0c0064;
  public static final int basic_info_no_phone_set = 0x7f0c0061;
  public static final int basic_info_no_signature = 0x7f0c006e;
  public static final int basic_info_null = 0x7f0c0062;
  public static final int basic_info_qr_code = 0x7f0c006a;
  public static final int basic_info_set_invite_no = 0x7f0c006d;
  public static final int basic_info_sex = 0x7f0c0067;
  public static final int basic_info_signature = 0x7f0c0065;
  public static final int become_admin = 0x7f0c0200;
  public static final int become_admin_now = 0x7f0c0203;
  public static final int become_admin_you_win = 0x7f0c0204;
  public static final int ble_not_support = 0x7f0c01ee;
  public static final int candidate_dished_hit_top = 0x7f0c01c7;
  public static final int car_fee_total = 0x7f0c025c;
  /**
   * car_info and car_info2 are 0x224 and 0x225, directly after my_car_info at 0x223. A numeric
   * suffix in a name such as car_info2 is part of the name only. It is not an offset: car_info2
   * equals car_info + 1 here only because the two entries happen to be adjacent.
   */
  public static final int car_info = 0x7f0c0224;
  public static final int car_info2 = 0x7f0c0225;
  public static final int card_become_admin_tip = 0x7f0c0145;
  public static final int card_join_room_tip = 0x7f0c0144;
  public static final int cars_footer_tip = 0x7f0c0234;
  public static final int cars_footer_tip2 = 0x7f0c024c;
  public static final int change_menu = 0x7f0c01c4;
  public static final int chat = 0x7f0c01b8;
  public static final int chose_gb_footer = 0x7f0c0081;
  public static final int click_select_cb = 0x7f0c01d5;
  public static final int close = 0x7f0c000c;
  public static final int collapse_content = 0x7f0c01ed;
  public static final int common_can_not_location = 0x7f0c007f;
  /**
   * The exit-message ids cluster at 0xf3 to 0xf7. common_exit_msg is 0xf3, add_service_exit_msg
   * 0xf4, add_repair_exit_msg 0xf5, common_exit_yes 0xf6 and common_exit_no 0xf7. Ids that share a
   * dialog are close in number, but their names need not share a prefix.
   */
  public static final int common_exit_msg = 0x7f0c00f3;
  public static final int common_exit_no = 0x7f0c00f7;
  public static final int common_exit_yes = 0x7f0c00f6;
  /**
   * The common_ login-screen ids occupy 0x21 to 0x29. moblie_num is 0x21, pwd 0x22, login 0x23,
   * register 0x24, new_user 0x25, forget_pwd 0x26, not_null 0x28 and get_auth_code 0x29. The gap
   * at 0x27 is filled by login_tip from a different prefix.
   */
  public static final int common_forget_pwd = 0x7f0c0026;
  public static final int common_get_auth_code = 0x7f0c0029;
  public static final int common_loading_auth_code = 0x7f0c0032;
  public static final int common_login = 0x7f0c0023;
  public static final int common_moblie_num = 0x7f0c0021;
  public static final int common_net_bad = 0x7f0c007d;
  public static final int common_new_user = 0x7f0c0025;
  public static final int common_not_null = 0x7f0c0028;
  public static final int common_phone_no_use = 0x7f0c003c;
  public static final int common_pwd = 0x7f0c0022;
  public static final int common_register = 0x7f0c0024;
  public static final int contact_management = 0x7f0c0205;
  public static final int crnt_available_pot = 0x7f0c021a;
  public static final int crnt_car_card_info2 = 0x7f0c024d;
  public static final int crnt_room_no = 0x7f0c0208;
  public static final int default_days = 0x7f0c00c3;
  public static final int default_msg = 0x7f0c01d0;
  public static final int description = 0x7f0c01db;
  public static final int diet_analysis = 0x7f0c01dc;
  public static final int diet_slogan = 0x7f0c01eb;
  public static final int diet_status = 0x7f0c01df;
  public static final int diet_suggestion = 0x7f0c01de;
  public static final int discount_ask_tip = 0x7f0c01e2;
  public static final int dish_commit_failed = 0x7f0c01d1;
  public static final int dish_count = 0x7f0c01c8;
  public static final int dish_count2 = 0x7f0c01c9;
  public static final int dish_del = 0x7f0c01ca;
  public static final int draw_net_bad = 0x7f0c007e;
  public static final int eat_this = 0x7f0c01cb;
  public static final int eat_this_msg = 0x7f0c01cc;
  public static final int eat_what_ask_tip = 0x7f0c01e5;
  public static final int expire_date = 0x7f0c024f;
  public static final int family_luck_bees_tip = 0x7f0c0147;
  public static final int family_luck_finger_tip = 0x7f0c0148;
  public static final int family_luck_finger_tip_myselft = 0x7f0c0149;
  public static final int family_luck_top_tip = 0x7f0c0146;
  public static final int family_member_ask_tip = 0x7f0c01e4;
  public static final int family_menu = 0x7f0c01ba;
  public static final int family_message_ask_tip = 0x7f0c01e3;
  public static final int family_message_tip = 0x7f0c01b7;
  public static final int fee_per_month = 0x7f0c0229;
  public static final int feedback_link_hint = 0x7f0c0105;
  public static final int feedback_link_tag = 0x7f0c0104;
  public static final int feedback_you_opinion_hint = 0x7f0c0103;
  public static final int food_analysis = 0x7f0c01bc;
  /**
   * The gb_detail_ group is contiguous at 0x82 to 0x8f, 14 ids. signing is 0x82, unsigning 0x83,
   * signing_ps 0x84, unsigning_ps 0x85, group_no 0x86, building_no 0x87 and building_no_hint 0x88.
   * room_no is 0x89, room_no_hint 0x8a, building_no_hint_new 0x8b, room_no_hint_new 0x8c,
   * building_ld_et_hint 0x8d, building_dy_et_hint 0x8e and room_et_hint 0x8f.
   */
  public static final int gb_detail_building_dy_et_hint = 0x7f0c008e;
  public static final int gb_detail_building_ld_et_hint = 0x7f0c008d;
  public static final int gb_detail_building_no = 0x7f0c0087;
  public static final int gb_detail_building_no_hint = 0x7f0c0088;
  public static final int gb_detail_building_no_hint_new = 0x7f0c008b;
  public static final int gb_detail_group_no = 0x7f0c0086;
  public static final int gb_detail_room_et_hint = 0x7f0c008f;
  public static final int gb_detail_room_no = 0x7f0c0089;
  public static final int gb_detail_room_no_hint = 0x7f0c008a;
  public static final int gb_detail_room_no_hint_new = 0x7f0c008c;
  public static final int gb_detail_signing = 0x7f0c0082;
  public static final int gb_detail_signing_ps = 0x7f0c0084;
  public static final int gb_detail_unsigning = 0x7f0c0083;
  public static final int gb_detail_unsigning_ps = 0x7f0c0085;
  /**
   * The access-token and prepay-id ids run from 0x12 to 0x18. getting_access_token is 0x12, succ
   * 0x13, fail 0x14, getting_prepayid 0x15, paying 0x16, prepayid succ 0x17 and fail 0x18.
   * pay_result_callback_msg (0x19) and wx_is_no_new (0x1a) continue the block.
   */
  public static final int get_access_token_fail = 0x7f0c0014;
  public static final int get_access_token_succ = 0x7f0c0013;
  public static final int get_prepayid_fail = 0x7f0c0018;
  public static final int get_prepayid_succ = 0x7f0c0017;
  public static final int getting_access_token = 0x7f0c0012;
  public static final int getting_prepayid = 0x7f0c0015;
  public static final int got_your_vehicle_info = 0x7f0c0257;
  public static final int growing = 0x7f0c01d6;
  public static final int hello_world = 0x7f0c000a;
  public static final int i_got_it = 0x7f0c025b;
  public static final int index_draw_btn_ani_time = 0x7f0c0002;
  public static final int input_id_no = 0x7f0c0209;
  public static final int integral_confirm_tip = 0x7f0c013f;
  public static final int integral_detail_application_rang = 0x7f0c013b;
  public static final int integral_detail_attention_info = 0x7f0c013e;
  public static final int integral_detail_convert_process = 0x7f0c013d;
  public static final int integral_detail_end_time = 0x7f0c013c;
  public static final int integral_detail_ps = 0x7f0c013a;
  public static final int integral_exchange_tip = 0x7f0c0141;
  public static final int integral_exchange_tip_no = 0x7f0c0143;
  public static final int integral_exchange_tip_yes = 0x7f0c0142;
  /**
   * All 15 integral_ ids lie in one gapless block, 0x135 through 0x143. It begins with
   * index_exchange at 0x135 and ends with exchange_tip_no at 0x143. Their declaration order is
   * alphabetical, so it matches the numeric order only in part.
   */
  public static final int integral_index_exchange = 0x7f0c0135;
  public static final int integral_index_record = 0x7f0c0136;
  public static final int integral_index_tip = 0x7f0c0140;
  public static final int integral_make_sure = 0x7f0c0137;
  public static final int integral_make_sure_physical = 0x7f0c0138;
  public static final int integral_not_enought = 0x7f0c0139;
  public static final int invite = 0x7f0c01d3;
  public static final int jfq_square = 0x7f0c01e9;
  /**
   * The link_ contact strings take nine consecutive indices, 0xf9 to 0x101. Phone, its value and
   * tip come first, then email and its two companions, then the three qq_group entries. The run
   * crosses from 0xff to 0x100 with no effect, since only the full low 16 bits form the entry
   * index.
   */
  public static final int link_email = 0x7f0c00fc;
  public static final int link_email_tip = 0x7f0c00fe;
  public static final int link_email_val = 0x7f0c00fd;
  public static final int link_phone = 0x7f0c00f9;
  public static final int link_phone_tip = 0x7f0c00fb;
  public static final int link_phone_val = 0x7f0c00fa;
  public static final int link_qq_group = 0x7f0c00ff;
  public static final int link_qq_group_no = 0x7f0c0100;
  public static final int link_qq_group_tip = 0x7f0c0101;
  public static final int live_long = 0x7f0c01d7;
  /**
   * The login_ hint and option ids span 0x2a to 0x3a. login_tip at 0x27 and login_new_user_regist
   * at 0x33 sit apart from the rest. Ids such as register_pwd_hint (0x31) and
   * common_loading_auth_code (0x32) also fall inside this range, so the prefix alone does not
   * bound it.
   */
  public static final int login_auth_code_hint = 0x7f0c002c;
  public static final int login_new_user_regist = 0x7f0c0033;
  public static final int login_phone_hint = 0x7f0c002a;
  public static final int login_phone_hua_hint = 0x7f0c002b;
  public static final int login_pwd_hint = 0x7f0c002d;
  public static final int login_pwd_no_use = 0x7f0c0030;
  public static final int login_tip = 0x7f0c0027;
  public static final int login_use_common_login = 0x7f0c0035;
  public static final int login_use_email_login = 0x7f0c0039;
  public static final int login_use_hua_login = 0x7f0c002e;
  public static final int login_use_other_login = 0x7f0c002f;
  public static final int login_use_qq_login = 0x7f0c0036;
  public static final int login_use_sina_login = 0x7f0c0034;
  public static final int login_use_taobao_login = 0x7f0c0038;
  public static final int login_use_wx_login = 0x7f0c0037;
  public static final int login_xieyi_hint = 0x7f0c003a;
  /**
   * The main_index_ ids run contiguously from no_count at 0x53 to net_bad at 0x5e, 12 entries in
   * all. The top_ login and no_login hints take 0x55 to 0x58 in the middle of that run.
   */
  public static final int main_index_add_addresses = 0x7f0c005d;
  public static final int main_index_discount = 0x7f0c005a;
  public static final int main_index_have_num_count = 0x7f0c0054;
  public static final int main_index_min_discount = 0x7f0c005c;
  public static final int main_index_min_discount_tag = 0x7f0c005b;
  public static final int main_index_month_min_discount = 0x7f0c0059;
  public static final int main_index_net_bad = 0x7f0c005e;
  public static final int main_index_no_count = 0x7f0c0053;
  public static final int main_index_top_login_big_hint = 0x7f0c0057;
  public static final int main_index_top_login_small_hint = 0x7f0c0058;
  public static final int main_index_top_no_login_big_hint = 0x7f0c0055;
  public static final int main_index_top_no_login_small_hint = 0x7f0c0056;
  /**
   * main_mine_about at 0x05 sits far below the other main_mine_ ids. Those run 0x42 to 0x52. Among
   * them, pay_cost (0x4c), no_login_tip (0x52) and no_login (0x51) are declared out of numeric
   * order, which is harmless because each value is fixed by its own initializer.
   */
  public static final int main_mine_about = 0x7f0c0005;
  public static final int main_mine_address_setting = 0x7f0c0049;
  public static final int main_mine_basic_info = 0x7f0c0042;
  public static final int main_mine_collect = 0x7f0c004d;
  public static final int main_mine_e_business = 0x7f0c0046;
  public static final int main_mine_mail_box = 0x7f0c0045;
  public static final int main_mine_my_record = 0x7f0c0043;
  public static final int main_mine_place_no = 0x7f0c0044;
  public static final int main_mine_red_integral = 0x7f0c0048;
  public static final int main_mine_red_packet = 0x7f0c0047;
  public static final int main_mine_residents = 0x7f0c004e;
  public static final int main_mine_scan_help = 0x7f0c004f;
  public static final int main_mine_share = 0x7f0c0050;
  public static final int main_mine_shopping_car = 0x7f0c004b;
  public static final int main_mine_shopping_cost = 0x7f0c004a;
  public static final int main_mine_pay_cost = 0x7f0c004c;
  public static final int main_mine_no_login_tip = 0x7f0c0052;
  public static final int main_mine_no_login = 0x7f0c0051;
  public static final int menu = 0x7f0c01b9;
  public static final int menu_settings = 0x7f0c000b;
  public static final int menus_today = 0x7f0c01c0;
  public static final int min_share_discount_to_property_fee = 0x7f0c012e;
  public static final int min_share_discount_to_redpack = 0x7f0c012f;
  public static final int min_share_have_discount = 0x7f0c012c;
  public static final int min_share_no_discount = 0x7f0c012d;
  public static final int modify_pwd_new = 0x7f0c003f;
  public static final int modify_pwd_new_again = 0x7f0c0040;
  public static final int modify_pwd_original = 0x7f0c003e;
  public static final int modify_pwd_tip = 0x7f0c0041;
  public static final int month_card_pay = 0x7f0c022e;
  public static final int month_card_refill = 0x7f0c022f;
  public static final int month_card_remain = 0x7f0c0226;
  public static final int month_card_remain2 = 0x7f0c0227;
  public static final int msg = 0x7f0c000d;
  public static final int my_car_info = 0x7f0c0223;
  public static final int no_ad = 0x7f0c01f6;
  public static final int no_family_found = 0x7f0c01d2;
  public static final int no_key = 0x7f0c01f5;
  public static final int no_month_card_tip = 0x7f0c0228;
  /**
   * The open_door_ results occupy 0xef to 0xf4 in sequence. ing is 0xef, success 0xf0, fail 0xf1,
   * fail_wrong_pwd 0xf2, fail_discon 0xf3 and fail_overdue 0xf4. no_key (0xf5) and no_ad (0xf6)
   * continue straight on after them.
   */
  public static final int open_door_fail = 0x7f0c01f1;
  public static final int open_door_fail_discon = 0x7f0c01f3;
  public static final int open_door_fail_overdue = 0x7f0c01f4;
  public static final int open_door_fail_wrong_pwd = 0x7f0c01f2;
  public static final int open_door_ing = 0x7f0c01ef;
  public static final int open_door_success = 0x7f0c01f0;
  public static final int order_confirm_delivery_fee = 0x7f0c00ba;
  public static final int order_pay_confirm_bottom = 0x7f0c0097;
  public static final int other_info_age = 0x7f0c0073;
  public static final int other_info_community = 0x7f0c0074;
  /**
   * park_address holds 0x7f0c025f, the largest id here. Its entry index is 0x25f = 607, and its
   * decimal value is 2131492864 + 607 = 2131493471. text_company_copy_right at 0x25e is the next
   * largest.
   */
  public static final int park_address = 0x7f0c025f;
  public static final int parking_count_total = 0x7f0c0219;
  public static final int parking_record = 0x7f0c022b;
  public static final int parking_record_crnt = 0x7f0c022d;
  public static final int pay_confirm = 0x7f0c00b2;
  public static final int pay_confirm_title = 0x7f0c00b1;
  public static final int pay_confirm_total_coupon = 0x7f0c0193;
  public static final int pay_confirm_total_money = 0x7f0c00b4;
  public static final int pay_confirm_total_money_actual = 0x7f0c00b5;
  public static final int pay_confirm_total_money_actual_dredge = 0x7f0c0192;
  public static final int pay_confirm_total_user_red_pack_money = 0x7f0c00b6;
  public static final int pay_confirm_use_red_pack = 0x7f0c00b3;
  public static final int pay_confrim_complete_address_info = 0x7f0c00b9;
  public static final int pay_confrim_has_orderid = 0x7f0c00b7;
  public static final int pay_confrim_red_pack_more_order = 0x7f0c00b8;
  public static final int pay_result_callback_msg = 0x7f0c0019;
  public static final int pay_time = 0x7f0c0231;
  public static final int pay_to_no_ad = 0x7f0c01f8;
  public static final int paying = 0x7f0c0016;
  public static final int payment_record = 0x7f0c022a;
  public static final int payment_record_per_period = 0x7f0c022c;
  public static final int please_choose = 0x7f0c01d4;
  public static final int preview_ani_time = 0x7f0c0001;
  /**
   * The property_fee_ ids cover 0x112 through 0x129, together with property_other_fee_total
   * (0x11f), property_other_fee (0x120) and property_manage_tell_num (0x125).
   * use_property_fee_min_discount at 0x118 sits between property_fee_min_discount (0x117) and
   * property_fee_discount (0x119), even though it is declared near the end of the class.
   */
  public static final int property_fee_address = 0x7f0c0112;
  public static final int property_fee_construction_area = 0x7f0c011b;
  public static final int property_fee_discount = 0x7f0c0119;
  public static final int property_fee_go_redpackage = 0x7f0c0129;
  public static final int property_fee_is_pay = 0x7f0c0121;
  public static final int property_fee_min_discount = 0x7f0c0117;
  public static final int property_fee_no_order = 0x7f0c0128;
  public static final int property_fee_order_pay_time = 0x7f0c0115;
  public static final int property_fee_out_time_hint = 0x7f0c011e;
  public static final int property_fee_owner_name = 0x7f0c0113;
  public static final int property_fee_pay_management_fee = 0x7f0c0116;
  public static final int property_fee_pay_doing = 0x7f0c0122;
  public static final int property_fee_pay_immediately = 0x7f0c0123;
  public static final int property_fee_pay_out_time_hint = 0x7f0c0127;
  public static final int property_fee_pay_time = 0x7f0c0114;
  public static final int property_fee_pay_total = 0x7f0c0126;
  public static final int property_fee_price_total = 0x7f0c011c;
  public static final int property_fee_price_total_money = 0x7f0c011d;
  public static final int property_fee_price_unit = 0x7f0c011a;
  public static final int property_fee_pay_total_money = 0x7f0c0124;
  public static final int property_i_come = 0x7f0c010e;
  public static final int property_manage_tell_num = 0x7f0c0125;
  public static final int property_other_fee = 0x7f0c0120;
  public static final int property_other_fee_total = 0x7f0c011f;
  public static final int property_pre_jiefang_hint_bottom = 0x7f0c010d;
  public static final int property_pre_jiefang_hint_top = 0x7f0c010c;
  public static final int property_repair_jiefang_hint = 0x7f0c0110;
  public static final int property_repair_support_num = 0x7f0c0111;
  public static final int property_save_money = 0x7f0c010b;
  public static final int property_support_num = 0x7f0c010a;
  public static final int property_wait_for = 0x7f0c010f;
  /**
   * The six pull_to_refresh_ labels take 0x1b to 0x20. The top-pull trio (pull, release,
   * refreshing) is at 0x1b to 0x1d and the from_bottom trio at 0x1e to 0x20. Within each trio the
   * declaration order differs from the index order.
   */
  public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0c001e;
  public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0c0020;
  public static final int pull_to_refresh_from_bottom_release_label = 0x7f0c001f;
  public static final int pull_to_refresh_pull_label = 0x7f0c001b;
  public static final int pull_to_refresh_refreshing_label = 0x7f0c001d;
  public static final int pull_to_refresh_release_label = 0x7f0c001c;
  public static final int qr_code_scan_tip = 0x7f0c0080;
  public static final int r_u_sure_delete = 0x7f0c01bd;
  public static final int re_become_admin = 0x7f0c0201;
  public static final int recommended_menu = 0x7f0c01c1;
  public static final int red_packet_remaining_total = 0x7f0c0096;
  public static final int regestering = 0x7f0c0202;
  public static final int regist_agree_contract = 0x7f0c01b2;
  public static final int regist_contract = 0x7f0c01b3;
  public static final int regist_no_send_code = 0x7f0c003d;
  public static final int register_auth_code = 0x7f0c003b;
  public static final int register_pwd_hint = 0x7f0c0031;
  public static final int residents_info_no_set = 0x7f0c0090;
  public static final int residents_info_no_set_phone = 0x7f0c0091;
  public static final int role = 0x7f0c01c6;
  public static final int scv_main_index_top_hi = 0x7f0c0010;
  public static final int scv_main_index_top_text = 0x7f0c0011;
  public static final int search_car = 0x7f0c0232;
  public static final int search_car_tip = 0x7f0c0233;
  public static final int select_done = 0x7f0c01bf;
  public static final int select_from_galary = 0x7f0c020e;
  public static final int select_product_ask_tip = 0x7f0c01e6;
  public static final int select_role = 0x7f0c01c5;
  public static final int shaiyishai = 0x7f0c01dd;
  public static final int shaiyishai_fmy_hlt = 0x7f0c01ea;
  public static final int share_friend_qr_code = 0x7f0c0102;
  public static final int shipping_ifno_address = 0x7f0c0095;
  public static final int shipping_ifno_phone = 0x7f0c0093;
  public static final int shipping_ifno_province_city = 0x7f0c0094;
  public static final int shipping_ifno_username = 0x7f0c0092;
  public static final int shop_car_bottom_del = 0x7f0c0098;
  public static final int shop_details_buy_on_time = 0x7f0c007c;
  public static final int shop_details_org_price = 0x7f0c007b;
  public static final int show_more_content = 0x7f0c01ec;
  public static final int skin_care = 0x7f0c01d9;
  public static final int sms_share_have_address = 0x7f0c012b;
  /**
   * The square_ ids span 0xbb through 0xf2. xanadu at 0xc5 and default_days at 0xc3 sit inside
   * that range, between square_red_all_text (0xc2) and square_leave_xanadu_tag (0xc4), and before
   * square_go_xanadu_tag (0xc6).
   */
  public static final int square_add_comment_hint = 0x7f0c00be;
  public static final int square_add_comment_top = 0x7f0c00bc;
  public static final int square_add_pin_info = 0x7f0c00e0;
  public static final int square_add_wb_hint = 0x7f0c00bd;
  public static final int square_add_wb_top = 0x7f0c00bb;
  public static final int square_common_jfpl = 0x7f0c00c1;
  public static final int square_common_pl = 0x7f0c00c0;
  public static final int square_common_zan = 0x7f0c00bf;
  public static final int square_go_xanadu_tag = 0x7f0c00c6;
  public static final int square_huan_in_xanudu_default_tip = 0x7f0c00c9;
  public static final int square_join_pin_in_xanudu_default_tip = 0x7f0c00c7;
  public static final int square_leave_xanadu_tag = 0x7f0c00c4;
  public static final int square_pin_confirm = 0x7f0c00ee;
  public static final int square_pin_confirm_tip = 0x7f0c00ed;
  public static final int square_pin_date_hint = 0x7f0c00dc;
  public static final int square_pin_delivery_date = 0x7f0c00d9;
  public static final int square_pin_delivery_type = 0x7f0c00d7;
  public static final int square_pin_describe = 0x7f0c00cd;
  public static final int square_pin_describe_hint = 0x7f0c00ce;
  public static final int square_pin_detail_bottom_send = 0x7f0c00f0;
  public static final int square_pin_detail_bottom_yuding = 0x7f0c00ef;
  public static final int square_pin_detail_delivery_address = 0x7f0c00ec;
  public static final int square_pin_detail_delivery_time = 0x7f0c00eb;
  public static final int square_pin_detail_delivery_way = 0x7f0c00ea;
  public static final int square_pin_detail_ps = 0x7f0c00e9;
  public static final int square_pin_details = 0x7f0c00d0;
  public static final int square_pin_details_end = 0x7f0c00e7;
  public static final int square_pin_details_pl = 0x7f0c00e8;
  public static final int square_pin_end = 0x7f0c00e1;
  public static final int square_pin_end_date = 0x7f0c00da;
  public static final int square_pin_generate_order = 0x7f0c00f1;
  public static final int square_pin_generate_tip = 0x7f0c00f2;
  public static final int square_pin_get_self_add = 0x7f0c00d8;
  public static final int square_pin_info_details = 0x7f0c00e6;
  public static final int square_pin_ing = 0x7f0c00e2;
  public static final int square_pin_ing_again = 0x7f0c00e3;
  public static final int square_pin_item_org_price = 0x7f0c00e4;
  public static final int square_pin_item_price = 0x7f0c00e5;
  public static final int square_pin_next = 0x7f0c00cf;
  public static final int square_pin_next_end_time_later = 0x7f0c00de;
  public static final int square_pin_next_more_time_hint = 0x7f0c00df;
  public static final int square_pin_next_send_time_later = 0x7f0c00dd;
  public static final int square_pin_no_setting = 0x7f0c00d4;
  public static final int square_pin_org_price = 0x7f0c00d1;
  public static final int square_pin_phone_num = 0x7f0c00db;
  public static final int square_pin_photo = 0x7f0c00cc;
  public static final int square_pin_price = 0x7f0c00d3;
  public static final int square_pin_price_hint = 0x7f0c00d2;
  public static final int square_pin_target_num = 0x7f0c00d6;
  public static final int square_pin_title = 0x7f0c00ca;
  public static final int square_pin_title_hint = 0x7f0c00cb;
  public static final int square_pin_unit = 0x7f0c00d5;
  public static final int square_publish_pin_in_xanudu_default_tip = 0x7f0c00c8;
  public static final int square_red_all_text = 0x7f0c00c2;
  public static final int steward = 0x7f0c000e;
  public static final int switch_off = 0x7f0c0072;
  public static final int switch_on = 0x7f0c0071;
  /**
   * Photo and upload ids run consecutively. take_photo is 0x20d, select_from_galary 0x20e,
   * upload_idcard 0x20f, upload 0x210 and uploading 0x211. The verify_tip_ ids continue at 0x212
   * to 0x216, and bad_net_retry follows at 0x217.
   */
  public static final int take_photo = 0x7f0c020d;
  public static final int text_add = 0x7f0c01ac;
  public static final int text_can_not_exclusive = 0x7f0c019e;
  public static final int text_cancel_order = 0x7f0c0177;
  public static final int text_cancel_order_failed = 0x7f0c0191;
  public static final int text_cancel_order_success = 0x7f0c0190;
  public static final int text_check_protocal = 0x7f0c0170;
  public static final int text_company_copy_right = 0x7f0c025e;
  public static final int text_confirm_cancel_order = 0x7f0c0196;
  public static final int text_confirm_pay_act = 0x7f0c017b;
  public static final int text_consignee_id_tips = 0x7f0c01a4;
  public static final int text_consignee_name = 0x7f0c01a2;
  public static final int text_consignee_pay_tips = 0x7f0c01a5;
  public static final int text_consignee_real_identity_tips = 0x7f0c01a6;
  public static final int text_contact_not_correct = 0x7f0c016c;
  public static final int text_contact_not_null = 0x7f0c016d;
  public static final int text_coupons_fee = 0x7f0c017d;
  public static final int text_delete_history = 0x7f0c018f;
  public static final int text_download_dredge_app = 0x7f0c014c;
  public static final int text_download_dredge_description = 0x7f0c014d;
  public static final int text_dredge_cancel = 0x7f0c015e;
  public static final int text_dredge_contact_edit = 0x7f0c0152;
  public static final int text_dredge_evaluate_act = 0x7f0c017c;
  public static final int text_dredge_location_edit = 0x7f0c0153;
  public static final int text_dredge_location_modify = 0x7f0c0154;
  public static final int text_dredge_master_emploing = 0x7f0c014a;
  public static final int text_dredge_my_reserve = 0x7f0c0172;
  public static final int text_dredge_open_features_to_community = 0x7f0c014b;
  public static final int text_dredge_order_form_number = 0x7f0c016a;
  public static final int text_dredge_order_form_time = 0x7f0c0169;
  public static final int text_dredge_order_to_home = 0x7f0c016b;
  public static final int text_dredge_other_description = 0x7f0c0157;
  public static final int text_dredge_other_suggest = 0x7f0c0187;
  public static final int text_dredge_pay_fee = 0x7f0c0165;
  public static final int text_dredge_pay_fee_success = 0x7f0c0167;
  public static final int text_dredge_please_pay = 0x7f0c0166;
  public static final int text_dredge_reserve_commit = 0x7f0c0162;
  public static final int text_dredge_reserve_commit_order_form = 0x7f0c0158;
  public static final int text_dredge_reserve_contact = 0x7f0c0156;
  public static final int text_dredge_reserve_master_accepte = 0x7f0c015a;
  public static final int text_dredge_reserve_order_cancel = 0x7f0c015c;
  public static final int text_dredge_reserve_order_completed = 0x7f0c015b;
  public static final int text_dredge_reserve_pay = 0x7f0c015d;
  public static final int text_dredge_reserve_system_assign = 0x7f0c0159;
  public static final int text_dredge_reserve_time = 0x7f0c0155;
  public static final int text_dredge_service_assess = 0x7f0c015f;
  public static final int text_dredge_service_assess_encourage = 0x7f0c0161;
  public static final int text_dredge_service_type = 0x7f0c0168;
  public static final int text_dredge_share_coupons = 0x7f0c0160;
  public static final int text_enter_detail_address = 0x7f0c0189;
  public static final int text_enter_fee_more_than_pay_amount = 0x7f0c0183;
  public static final int text_evaluate_coupon = 0x7f0c017a;
  public static final int text_exclusive_edit_tips = 0x7f0c01a1;
  public static final int text_exclusive_gps_tips = 0x7f0c019f;
  public static final int text_exclusive_shopping_tips = 0x7f0c019a;
  public static final int text_exclusive_shopping_tips_detail = 0x7f0c019b;
  public static final int text_exclusive_tips = 0x7f0c019d;
  public static final int text_exclusive_title = 0x7f0c0199;
  public static final int text_exclusive_type = 0x7f0c019c;
  public static final int text_foreign_shop_tips = 0x7f0c01aa;
  public static final int text_has_upload_photo = 0x7f0c0164;
  public static final int text_hint_enter_content = 0x7f0c0163;
  public static final int text_cytevik_contact_information = 0x7f0c014e;
  public static final int text_cytevik_default = 0x7f0c0150;
  public static final int text_cytevik_tel = 0x7f0c014f;
  public static final int text_limit_more_supplier = 0x7f0c01a8;
  public static final int text_limit_supplier = 0x7f0c01a7;
  public static final int text_locationing_tips = 0x7f0c01a0;
  public static final int text_max_limit_supplier = 0x7f0c01a9;
  public static final int text_no_offset_fee = 0x7f0c0180;
  public static final int text_no_shipment = 0x7f0c0198;
  public static final int text_no_use_fee = 0x7f0c017e;
  public static final int text_offset_fee = 0x7f0c017f;
  public static final int text_ok = 0x7f0c018d;
  public static final int text_order_cancel = 0x7f0c0175;
  public static final int text_order_completed = 0x7f0c0174;
  public static final int text_order_detail = 0x7f0c0179;
  public static final int text_pay_failed = 0x7f0c0184;
  public static final int text_pay_failed_tips = 0x7f0c0185;
  public static final int text_pay_order = 0x7f0c0176;
  public static final int text_pay_success = 0x7f0c0186;
  public static final int text_property_contact = 0x7f0c012a;
  public static final int text_real_identity_info = 0x7f0c01ab;
  public static final int text_real_pay_fee = 0x7f0c0181;
  public static final int text_red_package_fee = 0x7f0c0182;
  public static final int text_reserve_area = 0x7f0c0188;
  public static final int text_reserve_order = 0x7f0c0173;
  public static final int text_reserver_again = 0x7f0c0178;
  public static final int text_save = 0x7f0c018e;
  public static final int text_service_address_not_null = 0x7f0c016e;
  public static final int text_service_content_not_null = 0x7f0c016f;
  public static final int text_service_time_not_null = 0x7f0c0171;
  public static final int text_shopping_tips = 0x7f0c01b6;
  public static final int text_tips_exclusive = 0x7f0c0197;
  public static final int text_toast_cannot_reservice_area = 0x7f0c018b;
  public static final int text_toast_enter_detail_address = 0x7f0c018c;
  public static final int text_toast_no_address = 0x7f0c01a3;
  public static final int text_toast_select_area = 0x7f0c018a;
  public static final int time_card_intro = 0x7f0c024e;
  public static final int tired = 0x7f0c01d8;
  public static final int tmp_none = 0x7f0c01cf;
  public static final int top_act_link = 0x7f0c00f8;
  public static final int total_red_pack = 0x7f0c01fe;
  /**
   * The refund-related txt_ ids cluster at 0x99 to 0xb0. refund_all (0x99) and refund_piece (0x9a)
   * open the block, and refund_exit_msg (0xb0) closes it. txt_product_total (0xa7) and the
   * required/not_required pair (0xa8, 0xa9) fall inside the same range.
   */
  public static final int txt_apply_refund = 0x7f0c009c;
  public static final int txt_bind_car_fail_tip = 0x7f0c0258;
  public static final int txt_car_info_flag = 0x7f0c021f;
  public static final int txt_car_info_tips = 0x7f0c0220;
  public static final int txt_completed = 0x7f0c01ff;
  public static final int txt_confirm_pay = 0x7f0c023f;
  public static final int txt_confirm_recharge = 0x7f0c0246;
  public static final int txt_confirm_refund = 0x7f0c00a0;
  public static final int txt_current_city = 0x7f0c0194;
  public static final int txt_day = 0x7f0c0250;
  public static final int txt_detail = 0x7f0c01b5;
  public static final int txt_enter_detail_address = 0x7f0c0151;
  public static final int txt_fee = 0x7f0c023d;
  public static final int txt_has_refund = 0x7f0c009e;
  public static final int txt_hint_id_number = 0x7f0c01b0;
  public static final int txt_hint_license_plate = 0x7f0c021d;
  public static final int txt_hint_limit_one_hundred_forty = 0x7f0c00ab;
  public static final int txt_hint_name = 0x7f0c01af;
  public static final int txt_hint_real_name = 0x7f0c021e;
  public static final int txt_hint_recharge_fee = 0x7f0c0244;
  public static final int txt_hint_user_id_number = 0x7f0c0256;
  public static final int txt_i_know = 0x7f0c01b4;
  public static final int txt_id_number = 0x7f0c01ae;
  public static final int txt_input_info_tips = 0x7f0c020a;
  public static final int txt_license_plate = 0x7f0c021c;
  public static final int txt_look_over_refund = 0x7f0c009d;
  public static final int txt_money = 0x7f0c0252;
  public static final int txt_money_sign = 0x7f0c01b1;
  public static final int txt_month = 0x7f0c0251;
  public static final int txt_month_car_time_limit = 0x7f0c023a;
  public static final int txt_name = 0x7f0c021b;
  public static final int txt_not_required = 0x7f0c00a9;
  public static final int txt_owners_name = 0x7f0c0248;
  public static final int txt_parking_fee = 0x7f0c0255;
  public static final int txt_parking_time = 0x7f0c024b;
  public static final int txt_pay_detail = 0x7f0c01fa;
  public static final int txt_pay_success_time_limit = 0x7f0c023c;
  public static final int txt_pay_success_tips = 0x7f0c023e;
  public static final int txt_pay_time_limit = 0x7f0c023b;
  public static final int txt_pay_times_tips = 0x7f0c0235;
  public static final int txt_pay_times_title = 0x7f0c0236;
  public static final int txt_pay_type = 0x7f0c01fb;
  public static final int txt_payment_detail = 0x7f0c0240;
  public static final int txt_payment_number = 0x7f0c0243;
  public static final int txt_payment_success = 0x7f0c0241;
  public static final int txt_payment_type = 0x7f0c0242;
  public static final int txt_phone_not_null = 0x7f0c025d;
  public static final int txt_product_total = 0x7f0c00a7;
  public static final int txt_query_car_info = 0x7f0c0221;
  public static final int txt_query_progress = 0x7f0c0222;
  public static final int txt_real_name = 0x7f0c01ad;
  public static final int txt_real_pay = 0x7f0c01fc;
  public static final int txt_recharge_detail = 0x7f0c0238;
  public static final int txt_recharge_fee = 0x7f0c0237;
  public static final int txt_recharge_fee_tips = 0x7f0c0245;
  public static final int txt_recharge_success = 0x7f0c0239;
  public static final int txt_recharge_time = 0x7f0c024a;
  public static final int txt_recharge_type = 0x7f0c0249;
  public static final int txt_refund = 0x7f0c009b;
  public static final int txt_refund_all = 0x7f0c0099;
  public static final int txt_refund_back_time = 0x7f0c00ad;
  public static final int txt_refund_commit_success_tips = 0x7f0c00aa;
  public static final int txt_refund_descrit = 0x7f0c00a3;
  public static final int txt_refund_detail = 0x7f0c00a2;
  public static final int txt_refund_exit_msg = 0x7f0c00b0;
  public static final int txt_refund_fee = 0x7f0c00a4;
  public static final int txt_refund_notice = 0x7f0c009f;
  public static final int txt_refund_piece = 0x7f0c009a;
  public static final int txt_refund_proof = 0x7f0c00a6;
  public static final int txt_refund_reason = 0x7f0c00a1;
  public static final int txt_refund_status = 0x7f0c00ae;
  public static final int txt_refund_time = 0x7f0c00ac;
  public static final int txt_refund_type = 0x7f0c00a5;
  public static final int txt_renewals_time = 0x7f0c0253;
  public static final int txt_required = 0x7f0c00a8;
  public static final int txt_retry_refund = 0x7f0c00af;
  public static final int txt_select_city = 0x7f0c0195;
  public static final int txt_temp_car_recharge = 0x7f0c0247;
  public static final int txt_transaction_time = 0x7f0c01fd;
  public static final int txt_user_id_number = 0x7f0c0254;
  /**
   * updata_hint, update_back, update_load and update_loading hold four consecutive indices, 0x106
   * to 0x109. property_support_num at 0x10a follows them directly.
   */
  public static final int updata_hint = 0x7f0c0106;
  public static final int update_back = 0x7f0c0107;
  public static final int update_load = 0x7f0c0108;
  public static final int update_loading = 0x7f0c0109;
  public static final int upload = 0x7f0c0210;
  public static final int upload_idcard = 0x7f0c020f;
  public static final int upload_idcard_requirements = 0x7f0c020b;
  public static final int upload_idcard_requirements_tip = 0x7f0c020c;
  public static final int uploading = 0x7f0c0211;
  public static final int use_property_fee_min_discount = 0x7f0c0118;
  public static final int use_red_pack = 0x7f0c01f9;
  /**
   * The five verify_tip_ ids are 0x212 to 0x216. not is 0x212, ing 0x213, fail 0x214, ed 0x215 and
   * fail_default_reason 0x216. The declaration order (ed, fail, fail_default_reason, ing, not)
   * matches none of that numeric sequence.
   */
  public static final int verify_tip_ed = 0x7f0c0215;
  public static final int verify_tip_fail = 0x7f0c0214;
  public static final int verify_tip_fail_default_reason = 0x7f0c0216;
  public static final int verify_tip_ing = 0x7f0c0213;
  public static final int verify_tip_not = 0x7f0c0212;
  public static final int voted = 0x7f0c01cd;
  public static final int wanna_eat_count = 0x7f0c01ce;
  public static final int wdwet = 0x7f0c01da;
  public static final int wechat_friends = 0x7f0c01e7;
  public static final int wechat_fzone = 0x7f0c01e8;
  public static final int wx_is_no_new = 0x7f0c001a;
  public static final int xanadu = 0x7f0c00c5;
  public static final int your_fmly_beat_up = 0x7f0c01e0;
  public static final int your_fmly_beat_up_none = 0x7f0c01e1;

  /**
   * The public no-argument constructor does nothing. Every field is static, so an instance carries
   * no data of its own, and reading a constant through an instance yields the same value as
   * reading it through the class.
   */
  public R$string()
  {
  }
}
