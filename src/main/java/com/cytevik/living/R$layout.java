/*
 * Declares one named int constant per layout entry and nothing else: no methods and no state that
 * changes at run time. Every value has the high half 0x7f03, and the low half counts up by one
 * from 0x0000 to 0x01dd. The 478 names therefore map to 478 distinct, consecutive numbers,
 * assigned in the ASCII order of the names. Code elsewhere picks a layout by reading one of these
 * fields, so each name and the number behind it must stay paired, and a new name only fits the
 * numbering at the place its spelling sorts to.
 */
package com.cytevik.living;

/**
 * The class holds only public static final int fields with constant initializers, so Java treats
 * each field as a compile-time constant. A field can label a switch case. A class that reads a
 * field keeps the number it saw when that class was compiled, so renumbering an entry here reaches
 * callers only after they are recompiled as well.
 */
public final class R$layout {
    /**
     * Index 0x0000 goes to this name because the underscore (byte 0x5F) sorts before every
     * lowercase letter (0x61 to 0x7A). The doubled underscore after act therefore places it ahead
     * of act_about at 0x0001. The same byte comparison settles every tie between an underscore and
     * a letter further down the list.
     */
    public static final int act__area_address_info=0x7f030000;
    public static final int act_about=0x7f030001;
    public static final int act_access_pay_detail=0x7f030002;
    public static final int act_active_webview=0x7f030003;
    public static final int act_add_comment=0x7f030004;
    public static final int act_add_exchange_goods=0x7f030005;
    public static final int act_add_groupbuilding=0x7f030006;
    public static final int act_add_interest_cook_type=0x7f030007;
    public static final int act_add_repair=0x7f030008;
    public static final int act_add_service_business=0x7f030009;
    public static final int act_add_service_business_next=0x7f03000a;
    public static final int act_add_weibo=0x7f03000b;
    public static final int act_address_info=0x7f03000c;
    public static final int act_announcement=0x7f03000d;
    public static final int act_app_start=0x7f03000e;
    public static final int act_appraise_service=0x7f03000f;
    public static final int act_appraise_service_new=0x7f030010;
    public static final int act_barrier_car_info=0x7f030011;
    public static final int act_barrier_car_info_detail=0x7f030012;
    public static final int act_barrier_home=0x7f030013;
    /**
     * A name that is a prefix of another sorts first. Here act_barrier_pay_month takes 0x14 and
     * act_barrier_pay_month_detail takes 0x15, and the same pattern repeats with _times at 0x16
     * and 0x17.
     */
    public static final int act_barrier_pay_month=0x7f030014;
    public static final int act_barrier_pay_month_detail=0x7f030015;
    public static final int act_barrier_pay_times=0x7f030016;
    public static final int act_barrier_pay_times_detail=0x7f030017;
    public static final int act_barrier_record=0x7f030018;
    public static final int act_card_becom_admin=0x7f030019;
    public static final int act_card_join_room=0x7f03001a;
    public static final int act_change_place=0x7f03001b;
    public static final int act_check_detail=0x7f03001c;
    public static final int act_check_doorplate=0x7f03001d;
    public static final int act_chose_city=0x7f03001e;
    public static final int act_chose_groupbuilding=0x7f03001f;
    public static final int act_chose_pic=0x7f030020;
    public static final int act_claim_my_shop=0x7f030021;
    public static final int act_common_webview=0x7f030022;
    public static final int act_confirm_doorplate=0x7f030023;
    public static final int act_cook_step=0x7f030024;
    public static final int act_cook_tips=0x7f030025;
    public static final int act_cookbook_detail=0x7f030026;
    public static final int act_cookbook_list=0x7f030027;
    public static final int act_diet_analysis=0x7f030028;
    public static final int act_direct_product_list=0x7f030029;
    public static final int act_discount_instructions=0x7f03002a;
    public static final int act_door_fee=0x7f03002b;
    /**
     * The four numbered entries take 0x2c through 0x2f in digit order, because the bytes for 1 to
     * 4 are 0x31 to 0x34. A fifth numbered name would sort right after _4 at 0x30, which would
     * push act_downstairs_product_list and every later entry up by one.
     */
    public static final int act_door_verify_1=0x7f03002c;
    public static final int act_door_verify_2=0x7f03002d;
    public static final int act_door_verify_3=0x7f03002e;
    public static final int act_door_verify_4=0x7f03002f;
    public static final int act_downstairs_product_list=0x7f030030;
    public static final int act_dredge_accepte_order_form_detail=0x7f030031;
    public static final int act_dredge_assess=0x7f030032;
    public static final int act_dredge_cancel_order_form_detail=0x7f030033;
    public static final int act_dredge_my_reserve=0x7f030034;
    public static final int act_dredge_pay_order_form=0x7f030035;
    public static final int act_dredge_reserve=0x7f030036;
    public static final int act_dredge_reserve_no_master=0x7f030037;
    public static final int act_dredge_reserve_type_select=0x7f030038;
    public static final int act_eat_comment=0x7f030039;
    public static final int act_eat_other=0x7f03003a;
    public static final int act_eat_soothsay=0x7f03003b;
    public static final int act_eat_soothsay_res=0x7f03003c;
    public static final int act_edit_family_message=0x7f03003d;
    public static final int act_edit_info=0x7f03003e;
    public static final int act_edit_real_identity=0x7f03003f;
    public static final int act_edit_sex=0x7f030040;
    public static final int act_exchange_detail=0x7f030041;
    public static final int act_exchange_goods=0x7f030042;
    public static final int act_exchange_success=0x7f030043;
    public static final int act_family_luck=0x7f030044;
    public static final int act_family_message_list=0x7f030045;
    public static final int act_fee_list=0x7f030046;
    public static final int act_feedback=0x7f030047;
    public static final int act_groupbuilding_detail=0x7f030048;
    public static final int act_groupbuilding_detail_new=0x7f030049;
    public static final int act_hot_point_list=0x7f03004a;
    public static final int act_integral_detail_juan=0x7f03004b;
    public static final int act_integral_detail_physical=0x7f03004c;
    public static final int act_integral_detail_virtual=0x7f03004d;
    public static final int act_integral_exchange=0x7f03004e;
    public static final int act_integral_index=0x7f03004f;
    public static final int act_integral_instructions=0x7f030050;
    public static final int act_integral_physical_confirm=0x7f030051;
    public static final int act_integral_registration=0x7f030052;
    public static final int act_link_us=0x7f030053;
    /**
     * The names act_login, act_login_id and act_login_new are three separate constants (0x54, 0x55
     * and 0x56). Code that asks for one of them gets that exact number and no fallback to the
     * others, so the right suffix must be chosen by name.
     */
    public static final int act_login=0x7f030054;
    public static final int act_login_id=0x7f030055;
    public static final int act_login_new=0x7f030056;
    /**
     * Both act_main_index (0x57) and act_main_index_s (0x58) exist, and they differ only by the
     * trailing _s. Mixing them up still compiles, because both are valid ints.
     */
    public static final int act_main_index=0x7f030057;
    public static final int act_main_index_s=0x7f030058;
    public static final int act_main_kitchen=0x7f030059;
    public static final int act_main_majordomo=0x7f03005a;
    public static final int act_main_mine=0x7f03005b;
    public static final int act_main_shopping=0x7f03005c;
    public static final int act_main_shopping_new=0x7f03005d;
    public static final int act_main_square=0x7f03005e;
    public static final int act_main_square_improve=0x7f03005f;
    public static final int act_min_draw_res=0x7f030060;
    public static final int act_mine_set=0x7f030061;
    public static final int act_my_charts=0x7f030062;
    public static final int act_my_collect=0x7f030063;
    public static final int act_my_cookbook_menu=0x7f030064;
    public static final int act_my_coupons_list=0x7f030065;
    /**
     * Here act_my_darw (0x66) comes directly before act_my_darwlist (0x67), because the shorter
     * name is a prefix of the longer one. Both names are used as they stand.
     */
    public static final int act_my_darw=0x7f030066;
    public static final int act_my_darwlist=0x7f030067;
    public static final int act_my_family_wealth=0x7f030068;
    public static final int act_my_group_building=0x7f030069;
    public static final int act_my_home=0x7f03006a;
    public static final int act_my_info=0x7f03006b;
    public static final int act_my_mailbox=0x7f03006c;
    public static final int act_my_order=0x7f03006d;
    public static final int act_my_order_list=0x7f03006e;
    public static final int act_my_prize_record=0x7f03006f;
    public static final int act_my_property_fee=0x7f030070;
    public static final int act_my_qr_code=0x7f030071;
    /**
     * Two names that differ only by an underscore get separate numbers. In act_my_red_pack the
     * underscore (0x5F) sorts below the p in act_my_redpack, so the first name gets 0x72 and the
     * second gets 0x73. A reference to the wrong one silently selects the other entry.
     */
    public static final int act_my_red_pack=0x7f030072;
    public static final int act_my_redpack=0x7f030073;
    public static final int act_my_residents=0x7f030074;
    public static final int act_my_surprise_list=0x7f030075;
    public static final int act_no_res=0x7f030076;
    public static final int act_omnipotent_repair=0x7f030077;
    public static final int act_order_confirm=0x7f030078;
    public static final int act_order_detail=0x7f030079;
    public static final int act_order_pay_confirm=0x7f03007a;
    public static final int act_other_info=0x7f03007b;
    public static final int act_pay_confirm=0x7f03007c;
    public static final int act_period_property_fee_list=0x7f03007d;
    public static final int act_phone_book=0x7f03007e;
    public static final int act_physical_order_detail=0x7f03007f;
    public static final int act_pin_add_first=0x7f030080;
    public static final int act_pin_add_next=0x7f030081;
    public static final int act_pin_comments=0x7f030082;
    public static final int act_pin_confirm=0x7f030083;
    public static final int act_pin_delivery=0x7f030084;
    public static final int act_pin_info_detail=0x7f030085;
    public static final int act_pin_join_user_list=0x7f030086;
    public static final int act_pin_reservation=0x7f030087;
    public static final int act_pin_share=0x7f030088;
    public static final int act_preview=0x7f030089;
    public static final int act_property_announcement=0x7f03008a;
    public static final int act_property_fee=0x7f03008b;
    public static final int act_property_fee_bill=0x7f03008c;
    public static final int act_property_fee_pay_detail=0x7f03008d;
    /**
     * Underscores inside a name are compared byte by byte like any other character. The _or_ in
     * this name is why it lands at 0x8e, between act_property_fee_pay_detail at 0x8d and
     * act_property_product_list at 0x8f: the letter o sorts after f and before p.
     */
    public static final int act_property_or_redpack_success=0x7f03008e;
    public static final int act_property_product_list=0x7f03008f;
    public static final int act_property_repair=0x7f030090;
    public static final int act_property_service=0x7f030091;
    public static final int act_property_service_no=0x7f030092;
    public static final int act_qrcode_res=0x7f030093;
    public static final int act_qrcode_scan=0x7f030094;
    public static final int act_quan_use_detail=0x7f030095;
    public static final int act_real_identity=0x7f030096;
    public static final int act_redpack_exchange_rule=0x7f030097;
    public static final int act_redpack_has_convert=0x7f030098;
    public static final int act_redpack_more_product_list=0x7f030099;
    public static final int act_refund_detail=0x7f03009a;
    public static final int act_refund_main=0x7f03009b;
    public static final int act_refund_reason=0x7f03009c;
    /**
     * The entries act_register (0x9d) and act_register_new (0x9e) follow the prefix-first rule.
     * The same holds for act_login and act_login_new above, though act_login_id sits between those
     * two because i sorts before n.
     */
    public static final int act_register=0x7f03009d;
    public static final int act_register_new=0x7f03009e;
    public static final int act_repair_detail=0x7f03009f;
    public static final int act_residents_info=0x7f0300a0;
    public static final int act_search_product=0x7f0300a1;
    public static final int act_service_comment_list=0x7f0300a2;
    public static final int act_service_detail=0x7f0300a3;
    public static final int act_service_list=0x7f0300a4;
    public static final int act_service_main=0x7f0300a5;
    public static final int act_setting=0x7f0300a6;
    public static final int act_share_friend=0x7f0300a7;
    public static final int act_shipping_info=0x7f0300a8;
    public static final int act_shop_car=0x7f0300a9;
    public static final int act_shop_detail=0x7f0300aa;
    public static final int act_shop_downstairs=0x7f0300ab;
    public static final int act_shop_params=0x7f0300ac;
    public static final int act_shop_preview=0x7f0300ad;
    public static final int act_shuangqian_pay=0x7f0300ae;
    public static final int act_surprise_web=0x7f0300af;
    public static final int act_today_eat=0x7f0300b0;
    public static final int act_vesta=0x7f0300b1;
    public static final int act_wealth_coupons=0x7f0300b2;
    public static final int act_wealth_instructions=0x7f0300b3;
    public static final int act_wealth_property_discount=0x7f0300b4;
    public static final int act_wealth_redpack=0x7f0300b5;
    public static final int act_web_property_treasure=0x7f0300b6;
    public static final int act_webview=0x7f0300b7;
    public static final int act_webview_loading=0x7f0300b8;
    public static final int act_weibo_details=0x7f0300b9;
    /**
     * Index 0xba is the last name starting with act_. Counting from 0x00, that group holds 187
     * entries, the bulk of the first half of the table.
     */
    public static final int act_xanadu_dialog=0x7f0300ba;
    /**
     * The activity_ names start at 0xbb, after every act_ name. The fifth byte decides the order:
     * act_ has an underscore there and activity has an i, and 0x5F is less than 0x69. This group
     * runs to 0xbe, four entries.
     */
    public static final int activity_diet_info=0x7f0300bb;
    public static final int activity_group_bottom_layout=0x7f0300bc;
    public static final int activity_indivitual=0x7f0300bd;
    public static final int activity_info_center=0x7f0300be;
    /**
     * The alert_dialog_ names fill 0xbf through 0xc7, nine entries. Inside the group,
     * _menu_custom, _menu_hobby_layout and _menu_layout come first because c, h and l sort in that
     * order.
     */
    public static final int alert_dialog_menu_custom=0x7f0300bf;
    public static final int alert_dialog_menu_hobby_layout=0x7f0300c0;
    public static final int alert_dialog_menu_layout=0x7f0300c1;
    /**
     * The base name alert_dialog_menu_list_layout takes 0xc2. Its suffixed forms follow in letter
     * order: _cancel at 0xc3, _img at 0xc4 and _title at 0xc5.
     */
    public static final int alert_dialog_menu_list_layout=0x7f0300c2;
    public static final int alert_dialog_menu_list_layout_cancel=0x7f0300c3;
    public static final int alert_dialog_menu_list_layout_img=0x7f0300c4;
    public static final int alert_dialog_menu_list_layout_title=0x7f0300c5;
    public static final int alert_dialog_menu_role=0x7f0300c6;
    public static final int alert_dialog_service_type_layout=0x7f0300c7;
    /**
     * The three channel_ names take 0xc8 to 0xca, and content_frame takes the single slot 0xcb
     * before the dialog_ group.
     */
    public static final int channel_gridview_item=0x7f0300c8;
    public static final int channel_view=0x7f0300c9;
    public static final int channel_vp_gv_view=0x7f0300ca;
    public static final int content_frame=0x7f0300cb;
    /**
     * The dialog_ names occupy 0xcc through 0xd5, ten entries. The ble entries come first, then
     * call, edit, exclusive, foreign and property, and the view entries come last.
     */
    public static final int dialog_ble_not_support=0x7f0300cc;
    public static final int dialog_ble_open_door=0x7f0300cd;
    public static final int dialog_call_number_view=0x7f0300ce;
    public static final int dialog_call_view=0x7f0300cf;
    public static final int dialog_edit_num=0x7f0300d0;
    public static final int dialog_exclusive_go_pay_tips=0x7f0300d1;
    public static final int dialog_foreign_shop_tips=0x7f0300d2;
    public static final int dialog_property_repair_types=0x7f0300d3;
    /**
     * Here dialog_view (0xd4) and dialog_view_no_doorplate (0xd5) follow the prefix-first rule.
     * They are the last two dialog_ entries, just before empty_cookbook_today_menu at 0xd6.
     */
    public static final int dialog_view=0x7f0300d4;
    public static final int dialog_view_no_doorplate=0x7f0300d5;
    public static final int empty_cookbook_today_menu=0x7f0300d6;
    /**
     * The frag_ names run from 0xd7 to 0xe3, thirteen entries. The lone fragment_ name comes after
     * them at 0xe4, because the underscore after frag sorts below the m in fragment.
     */
    public static final int frag_cookbook_menu=0x7f0300d7;
    public static final int frag_cookbook_today_menu=0x7f0300d8;
    public static final int frag_dredge_reserve_list=0x7f0300d9;
    public static final int frag_eat_detail=0x7f0300da;
    public static final int frag_hot_exchange=0x7f0300db;
    public static final int frag_my_exchange=0x7f0300dc;
    public static final int frag_order_list=0x7f0300dd;
    public static final int frag_pin_list=0x7f0300de;
    public static final int frag_property_fee_bill_list=0x7f0300df;
    public static final int frag_record=0x7f0300e0;
    public static final int frag_repair_list=0x7f0300e1;
    public static final int frag_shop_list=0x7f0300e2;
    public static final int frag_square_list=0x7f0300e3;
    public static final int fragment_redpack_record=0x7f0300e4;
    /**
     * The bare name guide takes 0xe5, and guide_item1 through guide_item4 take 0xe6 to 0xe9. The
     * bare prefix comes first, and the digits order the rest.
     */
    public static final int guide=0x7f0300e5;
    public static final int guide_item1=0x7f0300e6;
    public static final int guide_item2=0x7f0300e7;
    public static final int guide_item3=0x7f0300e8;
    public static final int guide_item4=0x7f0300e9;
    public static final int header_service_comment=0x7f0300ea;
    /**
     * The include_ names span 0xeb through 0x101, twenty-three entries. Inside it,
     * include_common_top (0xee) precedes its six suffixed forms, which are ordered by the letter
     * after the next underscore.
     */
    public static final int include_auth_layout=0x7f0300eb;
    public static final int include_barrier_pay_month=0x7f0300ec;
    public static final int include_barrier_pay_times=0x7f0300ed;
    public static final int include_common_top=0x7f0300ee;
    public static final int include_common_top_goback_text=0x7f0300ef;
    public static final int include_common_top_goback_text_other=0x7f0300f0;
    public static final int include_common_top_home_text_text=0x7f0300f1;
    public static final int include_common_top_iv=0x7f0300f2;
    public static final int include_common_top_tv=0x7f0300f3;
    public static final int include_dredge_reserve_no_master=0x7f0300f4;
    public static final int include_footer_surprise_less_three=0x7f0300f5;
    public static final int include_kitchen_loading=0x7f0300f6;
    public static final int include_list_empty_surprise=0x7f0300f7;
    public static final int include_llv_empty=0x7f0300f8;
    public static final int include_llv_index_empty=0x7f0300f9;
    public static final int include_loading=0x7f0300fa;
    public static final int include_my_repair=0x7f0300fb;
    public static final int include_phone_layout=0x7f0300fc;
    public static final int include_preview_top=0x7f0300fd;
    public static final int include_property_no=0x7f0300fe;
    public static final int include_property_yes_has_order=0x7f0300ff;
    /**
     * Here the index passes 0xff. The entry after include_property_yes_has_order (0x7f0300ff) is
     * 0x7f030100, because the low half is a 16-bit counter that carries into the next hex digit
     * and leaves the 03 byte untouched.
     */
    public static final int include_property_yes_no_order=0x7f030100;
    public static final int include_vesta_loading=0x7f030101;
    public static final int instructions=0x7f030102;
    /**
     * The item_ names form the largest group, from 0x103 to 0x18b, which is 137 entries. Their
     * sub-prefixes such as item_grid_, item_list_ and item_vp_ sort among the other item_ names by
     * the letters after item_.
     */
    public static final int item_abslist_property=0x7f030103;
    public static final int item_car_info=0x7f030104;
    public static final int item_car_payment=0x7f030105;
    public static final int item_car_payment_list=0x7f030106;
    public static final int item_chose_gb_foot=0x7f030107;
    public static final int item_cook_step=0x7f030108;
    public static final int item_cook_tips=0x7f030109;
    public static final int item_cookbook_list_foot=0x7f03010a;
    public static final int item_cookbook_list_none=0x7f03010b;
    public static final int item_cookbook_person_portrait=0x7f03010c;
    public static final int item_detail_fee=0x7f03010d;
    public static final int item_dish_with_bg=0x7f03010e;
    public static final int item_door_fee=0x7f03010f;
    public static final int item_dredge_my_reserve=0x7f030110;
    public static final int item_dredge_reserve_type_select=0x7f030111;
    public static final int item_exchange_detail_list=0x7f030112;
    public static final int item_exchange_image=0x7f030113;
    public static final int item_grid_assist_param=0x7f030114;
    public static final int item_grid_chose_pic=0x7f030115;
    public static final int item_grid_common_share_way=0x7f030116;
    public static final int item_grid_cookbook=0x7f030117;
    public static final int item_grid_dish_type=0x7f030118;
    public static final int item_grid_hobby=0x7f030119;
    public static final int item_grid_integral_shop=0x7f03011a;
    public static final int item_grid_main_service=0x7f03011b;
    public static final int item_grid_main_top_service=0x7f03011c;
    public static final int item_grid_message_user=0x7f03011d;
    public static final int item_grid_pin_user=0x7f03011e;
    public static final int item_grid_service_place_type=0x7f03011f;
    public static final int item_grid_share_way=0x7f030120;
    public static final int item_grid_wb_pic=0x7f030121;
    public static final int item_hlist_hot_point=0x7f030122;
    public static final int item_hlist_index_type=0x7f030123;
    public static final int item_horizontal_type=0x7f030124;
    public static final int item_imi_ios_toast=0x7f030125;
    public static final int item_index_ad=0x7f030126;
    public static final int item_index_service_list=0x7f030127;
    /**
     * The item_list_ entries run from item_list_achievement at 0x128 to item_list_weibo_comment at
     * 0x17b, eighty-four constants. Any name added with this prefix lands somewhere inside that
     * run, and every later value would shift.
     */
    public static final int item_list_achievement=0x7f030128;
    public static final int item_list_area=0x7f030129;
    public static final int item_list_bind=0x7f03012a;
    public static final int item_list_car_park_record=0x7f03012b;
    public static final int item_list_car_park_record_detail=0x7f03012c;
    public static final int item_list_city=0x7f03012d;
    public static final int item_list_city_top=0x7f03012e;
    public static final int item_list_comment_point=0x7f03012f;
    public static final int item_list_cook_param=0x7f030130;
    public static final int item_list_cook_step=0x7f030131;
    public static final int item_list_cookbook=0x7f030132;
    public static final int item_list_cookbook_msg=0x7f030133;
    public static final int item_list_dish_type=0x7f030134;
    public static final int item_list_eat=0x7f030135;
    public static final int item_list_exchange=0x7f030136;
    public static final int item_list_exchange_chat=0x7f030137;
    public static final int item_list_families=0x7f030138;
    public static final int item_list_family_discount=0x7f030139;
    public static final int item_list_family_luck_bees=0x7f03013a;
    public static final int item_list_family_luck_finger=0x7f03013b;
    public static final int item_list_family_message=0x7f03013c;
    public static final int item_list_family_message_chat=0x7f03013d;
    public static final int item_list_fee=0x7f03013e;
    public static final int item_list_film_ticket_pw=0x7f03013f;
    public static final int item_list_gb=0x7f030140;
    public static final int item_list_groupbuilding=0x7f030141;
    public static final int item_list_hobby=0x7f030142;
    public static final int item_list_hot_point=0x7f030143;
    public static final int item_list_index_shop=0x7f030144;
    public static final int item_list_index_shop_more=0x7f030145;
    public static final int item_list_integral_exchange=0x7f030146;
    public static final int item_list_integral_source=0x7f030147;
    public static final int item_list_mailbox=0x7f030148;
    public static final int item_list_main_square=0x7f030149;
    public static final int item_list_menu=0x7f03014a;
    public static final int item_list_menu_today=0x7f03014b;
    public static final int item_list_mix_cookbook=0x7f03014c;
    public static final int item_list_omnipotent_repair=0x7f03014d;
    public static final int item_list_order=0x7f03014e;
    public static final int item_list_order_confirm=0x7f03014f;
    public static final int item_list_order_delivery_type=0x7f030150;
    public static final int item_list_order_detail=0x7f030151;
    public static final int item_list_order_detail_shop=0x7f030152;
    public static final int item_list_order_gys=0x7f030153;
    public static final int item_list_order_shop=0x7f030154;
    public static final int item_list_pay_shop=0x7f030155;
    public static final int item_list_period_bill=0x7f030156;
    public static final int item_list_pin_comment=0x7f030157;
    public static final int item_list_pin_delivery=0x7f030158;
    public static final int item_list_pin_end=0x7f030159;
    public static final int item_list_pin_end_my=0x7f03015a;
    public static final int item_list_pin_ing=0x7f03015b;
    public static final int item_list_pin_ing_my=0x7f03015c;
    public static final int item_list_pin_reservation=0x7f03015d;
    public static final int item_list_pin_user=0x7f03015e;
    public static final int item_list_place=0x7f03015f;
    public static final int item_list_place_new=0x7f030160;
    public static final int item_list_product_index=0x7f030161;
    public static final int item_list_product_index_bottom=0x7f030162;
    public static final int item_list_property_bill_month=0x7f030163;
    public static final int item_list_property_bill_year=0x7f030164;
    public static final int item_list_property_other_fee=0x7f030165;
    public static final int item_list_property_service=0x7f030166;
    public static final int item_list_province=0x7f030167;
    /**
     * The same underscore rule as 0x72 and 0x73 applies here. Here item_list_red_pack gets 0x168,
     * ahead of item_list_redpack_shop at 0x169.
     */
    public static final int item_list_red_pack=0x7f030168;
    public static final int item_list_redpack_shop=0x7f030169;
    public static final int item_list_repair=0x7f03016a;
    public static final int item_list_resident=0x7f03016b;
    public static final int item_list_service_comment=0x7f03016c;
    public static final int item_list_shop=0x7f03016d;
    public static final int item_list_shop_car=0x7f03016e;
    public static final int item_list_shop_car_shop=0x7f03016f;
    public static final int item_list_shop_car_shop_count=0x7f030170;
    public static final int item_list_shop_downstairs=0x7f030171;
    public static final int item_list_shop_downstairs_product=0x7f030172;
    public static final int item_list_shop_family_like=0x7f030173;
    public static final int item_list_shop_family_like_item=0x7f030174;
    public static final int item_list_shop_index=0x7f030175;
    public static final int item_list_shop_param=0x7f030176;
    public static final int item_list_square_type=0x7f030177;
    public static final int item_list_type=0x7f030178;
    public static final int item_list_type_omnipotent_repair=0x7f030179;
    public static final int item_list_weibo=0x7f03017a;
    public static final int item_list_weibo_comment=0x7f03017b;
    public static final int item_progress_dredge_order_form_node=0x7f03017c;
    public static final int item_real_identity=0x7f03017d;
    public static final int item_redpack_exchange_rules=0x7f03017e;
    public static final int item_refund_business=0x7f03017f;
    public static final int item_refund_product=0x7f030180;
    public static final int item_refund_reason=0x7f030181;
    public static final int item_repair_type=0x7f030182;
    public static final int item_service_list_has_pic=0x7f030183;
    public static final int item_service_list_no_pic=0x7f030184;
    public static final int item_shop_ad=0x7f030185;
    public static final int item_vp_family_member=0x7f030186;
    public static final int item_vp_hobby=0x7f030187;
    public static final int item_vp_preview=0x7f030188;
    public static final int item_vp_square_ad=0x7f030189;
    public static final int item_vp_square_huan=0x7f03018a;
    public static final int item_vp_square_pin=0x7f03018b;
    /**
     * The layout_ names fill 0x18c through 0x1a1, twenty-two entries. They begin with
     * layout_added_cook and end with layout_weibo_comment_footer.
     */
    public static final int layout_added_cook=0x7f03018c;
    public static final int layout_barrier_home_empty=0x7f03018d;
    public static final int layout_bind_car_fail=0x7f03018e;
    public static final int layout_car_detail_regular=0x7f03018f;
    public static final int layout_car_detail_temp=0x7f030190;
    public static final int layout_eat_menu_bottom=0x7f030191;
    public static final int layout_family_list_empty=0x7f030192;
    public static final int layout_index_draw_rl=0x7f030193;
    public static final int layout_index_draw_tomorrow=0x7f030194;
    public static final int layout_index_merchants_footer=0x7f030195;
    public static final int layout_message_cookbook_detail=0x7f030196;
    /**
     * The layout_message_ names run from layout_message_cookbook_detail (0x196) through
     * layout_message_type_list (0x198). Their letters c, s and t after layout_message_ set the
     * order of these three entries.
     */
    public static final int layout_message_shop_detail=0x7f030197;
    public static final int layout_message_type_list=0x7f030198;
    public static final int layout_my_shop_list_header=0x7f030199;
    public static final int layout_point_sign_anim=0x7f03019a;
    public static final int layout_round_header=0x7f03019b;
    public static final int layout_square_list_header=0x7f03019c;
    public static final int layout_square_list_header_grid=0x7f03019d;
    /**
     * The three layout_tv_show_time entries show both rules at once. The bare name comes first at
     * 0x19e, then _empty at 0x19f and _small at 0x1a0, because e sorts before s.
     */
    public static final int layout_tv_show_time=0x7f03019e;
    public static final int layout_tv_show_time_empty=0x7f03019f;
    public static final int layout_tv_show_time_small=0x7f0301a0;
    public static final int layout_weibo_comment_footer=0x7f0301a1;
    /**
     * The bare name list takes 0x1a2, and the three list_item_ names take 0x1a3 to 0x1a5. The
     * llv_empty_ group follows them, because the second letter i sorts before l.
     */
    public static final int list=0x7f0301a2;
    public static final int list_item_eat_comment=0x7f0301a3;
    public static final int list_item_surprise=0x7f0301a4;
    public static final int list_item_wealth=0x7f0301a5;
    /**
     * The three llv_empty_ names take 0x1a6 to 0x1a8, and menu_frame comes next. The first letter
     * decides here, since l sorts before m.
     */
    public static final int llv_empty_park_record=0x7f0301a6;
    public static final int llv_empty_pay_fee_record=0x7f0301a7;
    public static final int llv_empty_shop_family_like=0x7f0301a8;
    /**
     * Here menu_frame (0x1a9) is followed by menu_frame_grid (0x1aa) and menu_frame_two (0x1ab),
     * in prefix-then-letter order.
     */
    public static final int menu_frame=0x7f0301a9;
    public static final int menu_frame_grid=0x7f0301aa;
    public static final int menu_frame_two=0x7f0301ab;
    public static final int modify_pwd=0x7f0301ac;
    public static final int my_draw_record=0x7f0301ad;
    public static final int my_order_empty=0x7f0301ae;
    public static final int my_property_fee=0x7f0301af;
    /**
     * The popup_ names run 0x1b0 through 0x1be, fifteen entries. The two popwin_ names follow at
     * 0x1bf and 0x1c0, because u sorts before w.
     */
    public static final int popup_select_block=0x7f0301b0;
    public static final int popup_select_building_dy=0x7f0301b1;
    public static final int popup_select_building_edit=0x7f0301b2;
    public static final int popup_select_building_ld=0x7f0301b3;
    public static final int popup_select_building_ld_unit=0x7f0301b4;
    public static final int popup_select_building_room_unit=0x7f0301b5;
    public static final int popup_select_item=0x7f0301b6;
    public static final int popup_select_refund_reason=0x7f0301b7;
    public static final int popup_select_room=0x7f0301b8;
    public static final int popup_select_room_edit=0x7f0301b9;
    public static final int popup_select_room_edit_new=0x7f0301ba;
    /**
     * Here popup_select_time takes 0x1bb and popup_select_time4 takes 0x1bc. A trailing digit
     * lengthens the name, so the shorter form still comes first.
     */
    public static final int popup_select_time=0x7f0301bb;
    public static final int popup_select_time4=0x7f0301bc;
    public static final int popup_square_type=0x7f0301bd;
    public static final int popup_wheel_select_month=0x7f0301be;
    public static final int popwin_kitchen=0x7f0301bf;
    public static final int popwin_shop_search=0x7f0301c0;
    public static final int preference_widget_switch=0x7f0301c1;
    public static final int prize_record_item=0x7f0301c2;
    /**
     * The pull_to_refresh_ names take 0x1c3 through 0x1c8. The four empty variants come before
     * header and square_header, because e sorts before h and s.
     */
    public static final int pull_to_refresh_empty=0x7f0301c3;
    public static final int pull_to_refresh_empty_my_huan=0x7f0301c4;
    public static final int pull_to_refresh_empty_no_login=0x7f0301c5;
    public static final int pull_to_refresh_empty_shop_car=0x7f0301c6;
    public static final int pull_to_refresh_header=0x7f0301c7;
    public static final int pull_to_refresh_square_header=0x7f0301c8;
    public static final int record_item=0x7f0301c9;
    public static final int row=0x7f0301ca;
    public static final int shop_use_redpack=0x7f0301cb;
    /**
     * The three showcase_ names take 0x1cc to 0x1ce. They come after shop_use_redpack at 0x1cb,
     * because the fourth letters p and w compare p first.
     */
    public static final int showcase_arrow_layout=0x7f0301cc;
    public static final int showcase_button=0x7f0301cd;
    public static final int showcase_start_textview=0x7f0301ce;
    public static final int slidingmenumain=0x7f0301cf;
    public static final int swipeback_layout=0x7f0301d0;
    /**
     * The two version_ names take 0x1d1 and 0x1d2 and are the only entries starting with ve. They
     * sit between swipeback_layout and the view_ group.
     */
    public static final int version_dailog_loadapk=0x7f0301d1;
    public static final int version_notification=0x7f0301d2;
    /**
     * The view_ names run 0x1d3 to 0x1d9, seven entries. The viewstub_ names come after them,
     * because the underscore after view sorts below s.
     */
    public static final int view_cookbook_today_menu_footer=0x7f0301d3;
    public static final int view_custom_dialog_has_negative=0x7f0301d4;
    public static final int view_custom_dialog_no_negative=0x7f0301d5;
    public static final int view_llv_empty_downstairs_product=0x7f0301d6;
    public static final int view_llv_empty_property_product=0x7f0301d7;
    public static final int view_llv_empty_search_product=0x7f0301d8;
    public static final int view_llv_empty_shop=0x7f0301d9;
    public static final int viewstub_pin_detail=0x7f0301da;
    public static final int viewstub_pin_detail_bottom=0x7f0301db;
    public static final int viewstub_pin_detail_bottom_org=0x7f0301dc;
    /**
     * This entry holds the highest index, 0x01dd, which is 477. With the count starting at 0x0000,
     * the class declares 478 fields. A name that sorts after viewstub_pin_detail_org would take
     * the next value, 0x7f0301de, without renumbering any existing entry.
     */
    public static final int viewstub_pin_detail_org=0x7f0301dd;
}
