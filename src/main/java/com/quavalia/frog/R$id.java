/*
 * Declares a fixed table of named int constants: each field is a public static final int set to a
 * hex literal, and nothing here runs code or holds changing state. Because each initializer is a
 * constant expression, javac copies the value into any class that names the field, so a reference
 * such as btn_send becomes the number 0x7f070069 in the compiled caller. Each value shown begins
 * with 0x7f07, so only the low 16 bits tell the fields apart. Declarations run in name order, not
 * value order, so neighbouring lines usually hold unrelated numbers and related numbers sit far
 * apart in the list.
 */
package com.quavalia.frog;

/**
 * The class is final, so it cannot be subclassed. With no declared constructor it gets the default
 * public no-argument one, but an instance carries no data, because every member is a static field
 * read through the class name.
 */
public final class R$id {
    /**
     * This sorts ahead of every lowercase name because uppercase letters have lower character
     * codes. Offset 0x2bc is 700, so the full value in decimal is 2131165184 + 700 = 2131165884.
     */
    public static final int LinearLayout_bottom = 0x7f0702bc;
    /**
     * This follows LinearLayout_bottom because the names first differ at the seventh character,
     * where 'L' (76) is lower than '_' (95). Offset 0x344 = 3*256 + 4*16 + 4 = 836, giving
     * 2131166020 in decimal.
     */
    public static final int Linear_text = 0x7f070344;
    /**
     * The name is used exactly as spelt; any caller must match it character for character or it
     * will not compile. Offset 0x77 = 119, so the decimal value is 2131165303.
     */
    public static final int acitvity_group_list_img_portrait = 0x7f070077;
    /**
     * The next two lines carry consecutive values: 0x7f0702e0 here and 0x7f0702e1 for
     * activities_apply_txt_papers_number. In decimal they are 2131165920 and 2131165921.
     */
    public static final int activities_apply_img_delete = 0x7f0702e0;
    /**
     * This value and activities_apply_txt_time (0x7f070021) are one apart, even though another
     * field with a much larger value sits between them in the list. 0x20 = 32 gives 2131165216.
     */
    public static final int activities_apply_txt_name = 0x7f070020;
    public static final int activities_apply_txt_papers_number = 0x7f0702e1;
    public static final int activities_apply_txt_time = 0x7f070021;
    /**
     * activity_chat_user_txt_clear (0xe9) and activity_chat_user_txt_info (0xea) are one apart.
     * Consecutive low offsets like these come from the values themselves, not from where the lines
     * sit.
     */
    public static final int activity_chat_user_txt_clear = 0x7f0700e9;
    public static final int activity_chat_user_txt_info = 0x7f0700ea;
    /**
     * The values 0xe0 to 0xe5 are split across these fields and the btn_ and view_ names
     * elsewhere: view_right is 0xe1, btn_more 0xe2 and btn_microphone 0xe3. A search by value
     * range finds them all together, while a search by name prefix does not.
     */
    public static final int activity_chat_view_edit_message = 0x7f0700e0;
    public static final int activity_chat_view_faceview = 0x7f0700e5;
    public static final int activity_chat_view_more = 0x7f0700e4;
    public static final int activity_circle_listview = 0x7f0700ee;
    /**
     * The five activity_contact_add_ fields hold the unbroken run 0xf2 to 0xf6, but their listed
     * order differs from their value order. group_tab is 0xf2, radio_user 0xf3, radio_group 0xf4,
     * img_line_user 0xf5 and img_line_group 0xf6.
     */
    public static final int activity_contact_add_group_tab = 0x7f0700f2;
    public static final int activity_contact_add_img_line_group = 0x7f0700f6;
    public static final int activity_contact_add_img_line_user = 0x7f0700f5;
    public static final int activity_contact_add_radio_group = 0x7f0700f4;
    public static final int activity_contact_add_radio_user = 0x7f0700f3;
    public static final int activity_contacts_listview = 0x7f0701ef;
    public static final int activity_contacts_txt_letter = 0x7f0700c4;
    public static final int activity_creategroup_scrollview = 0x7f0700f8;
    /**
     * The eight activity_details_ fields cover 0x11a to 0x121 with no gaps. By value the order is
     * progress, viewpager, view_top, view_toolbar, btn_praise, img_praise, txt_praise,
     * btn_comment, which is not the order they are listed in.
     */
    public static final int activity_details_btn_comment = 0x7f070121;
    public static final int activity_details_btn_praise = 0x7f07011e;
    public static final int activity_details_img_praise = 0x7f07011f;
    public static final int activity_details_progress = 0x7f07011a;
    public static final int activity_details_txt_praise = 0x7f070120;
    public static final int activity_details_view_toolbar = 0x7f07011d;
    public static final int activity_details_view_top = 0x7f07011c;
    public static final int activity_details_viewpager = 0x7f07011b;
    /**
     * The three activity_edit_groupalbum_ values run 0x12d (edit_name), 0x12e (edit_describe),
     * 0x12f (btn_delete). activity_onlytext_edit_content takes the next value, 0x130, although its
     * name sorts far away.
     */
    public static final int activity_edit_groupalbum_btn_delete = 0x7f07012f;
    public static final int activity_edit_groupalbum_edit_describe = 0x7f07012e;
    public static final int activity_edit_groupalbum_edit_name = 0x7f07012d;
    public static final int activity_edit_rescue_btn_compltete = 0x7f070134;
    public static final int activity_edit_rescue_edit = 0x7f070133;
    public static final int activity_group_list = 0x7f07016b;
    /**
     * The activity_group_photolist_ and activity_groupphoto_ names together fill 0x179 to 0x17f.
     * relative_top is 0x179, txt_time 0x17a, img_upload_picture 0x17b, girdView_photo 0x17c,
     * linear_download 0x17d, btn_upload 0x17e and btn_delete 0x17f.
     */
    public static final int activity_group_photolist_btn_delete = 0x7f07017f;
    public static final int activity_group_photolist_btn_upload = 0x7f07017e;
    public static final int activity_group_photolist_girdView_photo = 0x7f07017c;
    public static final int activity_group_photolist_txt_time = 0x7f07017a;
    public static final int activity_groupchat_record_listview = 0x7f070180;
    public static final int activity_groupphoto_img_upload_picture = 0x7f07017b;
    public static final int activity_groupphoto_linear_download = 0x7f07017d;
    public static final int activity_groupphoto_relative_top = 0x7f070179;
    /**
     * The activity_image_browse_ values run 0x188 to 0x18b. view_img_screen (0x18c), img_zoom
     * (0x18d), btn_enter (0x18e) and btn_cancel (0x18f) extend the same run, so 0x188 through
     * 0x18f are all taken.
     */
    public static final int activity_image_browse_progress = 0x7f070188;
    public static final int activity_image_browse_txt_pages = 0x7f07018b;
    public static final int activity_image_browse_view_top = 0x7f07018a;
    public static final int activity_image_browse_viewpager = 0x7f070189;
    public static final int activity_img_boult = 0x7f0702f1;
    public static final int activity_img_portrait_boult = 0x7f0702f7;
    public static final int activity_info_img_map = 0x7f070053;
    public static final int activity_info_img_picture = 0x7f070047;
    public static final int activity_info_img_portrait_more = 0x7f0702f5;
    public static final int activity_info_listview_userlist = 0x7f0702fc;
    public static final int activity_info_txt_invite = 0x7f0702f9;
    public static final int activity_info_txt_show_detail = 0x7f0702f0;
    public static final int activity_info_txt_title = 0x7f070048;
    public static final int activity_info_webview = 0x7f0702f2;
    /**
     * From 0x191 to 0x197 the values go to txt_login, relative_send_message, chat_btn_face,
     * btn_send, chat_edit_message, chat_faceview and chat_list. relative_send_message is 0x192 but
     * is listed with the relative_ names far below.
     */
    public static final int activity_live_btn_send = 0x7f070194;
    public static final int activity_live_chat_btn_face = 0x7f070193;
    public static final int activity_live_chat_edit_message = 0x7f070195;
    public static final int activity_live_chat_faceview = 0x7f070196;
    public static final int activity_live_chat_list = 0x7f070197;
    public static final int activity_live_txt_login = 0x7f070191;
    public static final int activity_member_interest_txt = 0x7f0701af;
    public static final int activity_member_suport_time_txt = 0x7f0701ad;
    public static final int activity_member_txt_photo_hint = 0x7f0701ba;
    public static final int activity_mycode_img_code = 0x7f0701d5;
    public static final int activity_mycode_img_portrait = 0x7f0701d1;
    public static final int activity_mycode_txt_city = 0x7f0701d4;
    public static final int activity_mycode_txt_username = 0x7f0701d3;
    public static final int activity_newfriends_list = 0x7f0701dd;
    public static final int activity_onlytext_edit_content = 0x7f070130;
    public static final int activity_photoalbum_listview = 0x7f0701ee;
    public static final int activity_posts_gridview = 0x7f0701fa;
    public static final int activity_posts_gridview_praise = 0x7f070200;
    public static final int activity_posts_img_picture = 0x7f0701f9;
    /**
     * The activity_posts_ and posts_ fields fill 0x1f1 to 0x205 without a gap. This field holds
     * the lowest of them, 0x1f1, and activity_posts_view_faceview holds the highest, 0x205.
     * Twenty-one values lie in that run, shared with linear_head (0x1f2), view_send_message
     * (0x203) and edit_comment (0x204).
     */
    public static final int activity_posts_img_portrait = 0x7f0701f1;
    public static final int activity_posts_imgbtn_comment = 0x7f0701fd;
    public static final int activity_posts_list_comment = 0x7f070202;
    public static final int activity_posts_txt_content = 0x7f0701f4;
    public static final int activity_posts_txt_delete = 0x7f0701fc;
    public static final int activity_posts_txt_name = 0x7f0701f3;
    public static final int activity_posts_txt_praise = 0x7f0701ff;
    public static final int activity_posts_txt_time = 0x7f0701fb;
    public static final int activity_posts_view_comment = 0x7f0701fe;
    public static final int activity_posts_view_divider = 0x7f070201;
    public static final int activity_posts_view_faceview = 0x7f070205;
    public static final int activity_remark_edit = 0x7f070241;
    /**
     * The activity_rescue_ fields hold 0x21d to 0x223: view_mapview 0x21d, txt_username 0x21e,
     * txt_distance 0x21f, btn_contact 0x220, btn_phone 0x221, btn_addrescue 0x222 and
     * btn_committee 0x223.
     */
    public static final int activity_rescue_btn_addrescue = 0x7f070222;
    public static final int activity_rescue_btn_committee = 0x7f070223;
    public static final int activity_rescue_btn_contact = 0x7f070220;
    public static final int activity_rescue_btn_phone = 0x7f070221;
    public static final int activity_rescue_txt_distance = 0x7f07021f;
    public static final int activity_rescue_txt_username = 0x7f07021e;
    public static final int activity_rescue_view_mapview = 0x7f07021d;
    /**
     * These two review buttons are far from the activity_review_info_ values: 0x47f and 0x480
     * here, against 0x5b to 0x64 there. In decimal, 0x480 = 1152 gives 2131166336.
     */
    public static final int activity_review_btn_comment = 0x7f07047f;
    public static final int activity_review_btn_praise = 0x7f070480;
    /**
     * activity_review_scrollview (0x5b) through activity_review_info_webview (0x64) is a run of
     * ten values that includes linear_bottom (0x5c) and linear_view_map (0x62). The top of the
     * run, 0x64 = 100, is 2131165284 in decimal.
     */
    public static final int activity_review_info_img_map = 0x7f070063;
    public static final int activity_review_info_img_picture = 0x7f07005d;
    public static final int activity_review_info_txt_info = 0x7f070061;
    public static final int activity_review_info_txt_number = 0x7f070060;
    public static final int activity_review_info_txt_time = 0x7f07005f;
    public static final int activity_review_info_txt_title = 0x7f07005e;
    public static final int activity_review_info_webview = 0x7f070064;
    public static final int activity_review_scrollview = 0x7f07005b;
    public static final int activity_search_edit = 0x7f070227;
    public static final int activity_select_groupalbum_grid_photoview = 0x7f070234;
    public static final int activity_select_groupalbum_listview = 0x7f07022b;
    public static final int activity_select_groupalbum_txt_album_name = 0x7f070233;
    public static final int activity_sendpost_txt_location = 0x7f070237;
    public static final int activity_service_chat_btn_send = 0x7f07023b;
    public static final int activity_service_chat_edit_message = 0x7f07023c;
    public static final int activity_service_chat_list = 0x7f07023d;
    public static final int activity_service_webview = 0x7f07023e;
    /**
     * The activity_sign_ names fall into two value ranges. This field and msg_view_user sit at
     * 0x4ea and 0x4e9, and team_list, volunteer and msg_view_volunteer sit at 0x4df to 0x4e1. The
     * other activity_sign_ fields hold low values in the 0x265 to 0x276 range.
     */
    public static final int activity_sign_btn_rescue = 0x7f0704ea;
    public static final int activity_sign_btn_sign = 0x7f07026b;
    public static final int activity_sign_btn_team_list = 0x7f0704e0;
    public static final int activity_sign_btn_volunteer = 0x7f0704e1;
    public static final int activity_sign_msg_view_user = 0x7f0704e9;
    public static final int activity_sign_msg_view_volunteer = 0x7f0704df;
    /**
     * From 0x265 to 0x276 the values form one run across the activity_sign_ and activity_signin_
     * prefixes, with view_keypadview (0x26d) inside it. For example, activity_sign_btn_sign is
     * 0x26b and activity_signin_btn_sign is 0x273, eight apart, even though their names differ
     * only by "in".
     */
    public static final int activity_sign_txt_idcard = 0x7f070267;
    public static final int activity_sign_txt_name = 0x7f070266;
    public static final int activity_sign_txt_range = 0x7f070276;
    public static final int activity_sign_txt_sign_number = 0x7f07026e;
    public static final int activity_sign_txt_size = 0x7f070268;
    public static final int activity_sign_txt_status = 0x7f07026a;
    public static final int activity_sign_txt_time = 0x7f070269;
    public static final int activity_sign_view_keyboard = 0x7f07026c;
    public static final int activity_sign_view_map = 0x7f070272;
    public static final int activity_sign_view_show_range = 0x7f070275;
    public static final int activity_sign_view_userinfo = 0x7f070265;
    public static final int activity_signature_txt_size = 0x7f070131;
    public static final int activity_signin_btn_auto_sign = 0x7f070274;
    public static final int activity_signin_btn_myteam = 0x7f070434;
    public static final int activity_signin_btn_rescue = 0x7f07026f;
    public static final int activity_signin_btn_sign = 0x7f070273;
    public static final int activity_signin_btn_team_list = 0x7f070270;
    public static final int activity_signin_btn_vollies = 0x7f070271;
    /**
     * activity_signin_edit_id is 0x262 and activity_signin_img_delet is 0x263, so both sit just
     * below the 0x265 run. view_content (0x264) fills the gap between them.
     */
    public static final int activity_signin_edit_id = 0x7f070262;
    public static final int activity_signin_img_delet = 0x7f070263;
    public static final int activity_single_list_listview = 0x7f070277;
    public static final int activity_track_map = 0x7f07006e;
    public static final int activity_txt_portrait_sum = 0x7f0702f4;
    public static final int activity_updata_img_idcard_type_arrow = 0x7f07027e;
    public static final int activity_updata_relative_idcard_type = 0x7f07027d;
    public static final int activity_updata_txt_idcard_type = 0x7f07027f;
    /**
     * The activity_userinfo_ values run 0x2a6 (txt_name) to 0x2aa (img_size), and btn_call follows
     * at 0x2ab. The three idcard names in this table, activity_userinfo_txt_idcard,
     * activity_sign_txt_idcard and edit_idcard, hold three different values: 0x2a7, 0x267 and
     * 0xd5.
     */
    public static final int activity_userinfo_img_size = 0x7f0702aa;
    public static final int activity_userinfo_txt_idcard = 0x7f0702a7;
    public static final int activity_userinfo_txt_name = 0x7f0702a6;
    public static final int activity_userinfo_txt_phone = 0x7f0702a9;
    public static final int activity_userinfo_txt_sex = 0x7f0702a8;
    public static final int activity_walkbar_info_linear_type = 0x7f0702c4;
    public static final int activity_walkbar_info_list_comment = 0x7f0702c3;
    public static final int activity_walkbar_listview = 0x7f0702bb;
    /**
     * activityes_apply_listview (0x23) to this field (0x28) is a run of six that includes
     * linear_selete (0x24) and txt_apply (0x27). It is a different prefix from activities_apply_,
     * whose values are 0x20, 0x21, 0x2e0 and 0x2e1.
     */
    public static final int activityes_apply_btn_submit = 0x7f070028;
    public static final int activityes_apply_listview = 0x7f070023;
    public static final int activityes_apply_txt_member_add = 0x7f070026;
    public static final int activityes_apply_txt_member_select = 0x7f070025;
    public static final int address__txt_address = 0x7f070246;
    public static final int address_admin_lv_listview = 0x7f070073;
    public static final int address_edit_consignee = 0x7f070242;
    public static final int address_edit_detail_address = 0x7f070247;
    public static final int address_edit_phone = 0x7f070243;
    public static final int address_edit_postalcode = 0x7f070244;
    public static final int address_icon_recharge = 0x7f070455;
    public static final int address_manage_txt_compile = 0x7f07030c;
    public static final int address_manage_txt_delete = 0x7f07030b;
    public static final int advertisement_group = 0x7f070484;
    public static final int advertisement_page = 0x7f070482;
    public static final int advertisement_title_txt = 0x7f070485;
    public static final int animo_emoji = 0x7f0704ba;
    public static final int apply_img_arrows = 0x7f0702e2;
    /**
     * apply_memberinfo_ runs from linear_content (0x29) up to this field (0x3a). The stretch in
     * between holds eight size fields: group_normal_size at 0x32, radio_small to radio_extra_large
     * at 0x33 to 0x36, group_big_size at 0x37, and the two larger radios at 0x38 and 0x39.
     */
    public static final int apply_memberinfo_btn_submit = 0x7f07003a;
    public static final int apply_memberinfo_edit_mobile = 0x7f070030;
    public static final int apply_memberinfo_edit_name = 0x7f07002a;
    public static final int apply_memberinfo_edit_papers = 0x7f07002e;
    public static final int apply_memberinfo_group_big_size = 0x7f070037;
    public static final int apply_memberinfo_group_normal_size = 0x7f070032;
    public static final int apply_memberinfo_txt_papers_type = 0x7f07002c;
    public static final int apply_memberinfo_txt_sex = 0x7f07002f;
    /**
     * The assNotify_ values are 0x399 to 0x39d. The bare btn_accept, txt_nickname and txt_content
     * sit just below at 0x396 to 0x398, so btn_accept and assNotify_btn_accept are separate
     * constants, four apart.
     */
    public static final int assNotify_btn_accept = 0x7f07039a;
    public static final int assNotify_img_portrait = 0x7f070399;
    public static final int assNotify_txt_content = 0x7f07039c;
    public static final int assNotify_txt_nickname = 0x7f07039b;
    public static final int assNotify_txt_reason = 0x7f07039d;
    /**
     * association_btn_notice (0xba), association_btn_photo (0xbb) and this field (0xbc) are
     * consecutive. The values then go on to linear_notice (0xbd), association_txt_notice (0xbe),
     * association_btn_applyfor (0xbf) and association_txt_applyfor (0xc0).
     */
    public static final int association_btn_activities = 0x7f0700bc;
    public static final int association_btn_applyfor = 0x7f0700bf;
    public static final int association_btn_notice = 0x7f0700ba;
    public static final int association_btn_photo = 0x7f0700bb;
    public static final int association_btn_verify = 0x7f0700c8;
    public static final int association_et_verify = 0x7f0700c7;
    public static final int association_image_portrait = 0x7f0700b3;
    public static final int association_img_introduce = 0x7f070095;
    public static final int association_img_member_add = 0x7f0700b9;
    public static final int association_introduce_edit_content = 0x7f0700c1;
    public static final int association_my_listview = 0x7f07007b;
    public static final int association_name_edit = 0x7f07023f;
    public static final int association_notice_edit_content = 0x7f070070;
    public static final int association_notice_edit_title = 0x7f07006f;
    public static final int association_notice_list = 0x7f0700c6;
    public static final int association_notify_txt_counts = 0x7f070079;
    public static final int association_txt_admin_authentication = 0x7f070092;
    public static final int association_txt_applyfor = 0x7f0700c0;
    public static final int association_txt_associationName = 0x7f07009c;
    public static final int association_txt_association_address = 0x7f070085;
    public static final int association_txt_association_message_setting = 0x7f0700b1;
    public static final int association_txt_association_silent = 0x7f07008a;
    public static final int association_txt_createTime = 0x7f0700b5;
    public static final int association_txt_introduce = 0x7f070096;
    public static final int association_txt_join_num = 0x7f07007a;
    public static final int association_txt_member = 0x7f0700b7;
    public static final int association_txt_name = 0x7f0700b4;
    public static final int association_txt_notice = 0x7f0700be;
    public static final int associtationTab = 0x7f0701b7;
    /**
     * 0x7f070000 is the lowest possible value with this 0x7f07 prefix, and it is held here. In
     * decimal it is 2131165184, the base added to every other offset in this table. It stays well
     * below Integer.MAX_VALUE (0x7fffffff), so every value shown is a positive int.
     */
    public static final int auto_focus = 0x7f070000;
    public static final int barpost_img_praise = 0x7f07041a;
    /**
     * both (0x0e), stroke (0x0f) and fill (0x10) are consecutive. In decimal they are 2131165198,
     * 2131165199 and 2131165200.
     */
    public static final int both = 0x7f07000e;
    /**
     * In this class btn_accept and assNotify_btn_accept are two fields with different values
     * (0x396 and 0x39a). Code that sets one value and looks up the other will not find a match.
     */
    public static final int btn_accept = 0x7f070396;
    public static final int btn_activities_review = 0x7f070042;
    public static final int btn_begin = 0x7f0704c2;
    public static final int btn_binding = 0x7f0700df;
    public static final int btn_call = 0x7f0702ab;
    public static final int btn_cancel = 0x7f07018f;
    public static final int btn_canel_registration = 0x7f070043;
    public static final int btn_close = 0x7f07048d;
    public static final int btn_comment = 0x7f0704a3;
    public static final int btn_complete = 0x7f07021c;
    public static final int btn_enter = 0x7f07018e;
    public static final int btn_face = 0x7f070068;
    public static final int btn_function = 0x7f070388;
    /**
     * Since every field is a constant expression of type int, it can serve as a case label in a
     * switch. Any switch that uses two of these fields as labels compiles only while their values
     * differ. btn_left (0x48b), btn_right (0x48c) and btn_close (0x48d) are consecutive here.
     */
    public static final int btn_left = 0x7f07048b;
    public static final int btn_login = 0x7f07019b;
    public static final int btn_microphone = 0x7f0700e3;
    public static final int btn_more = 0x7f0700e2;
    public static final int btn_praise = 0x7f0704a1;
    public static final int btn_query = 0x7f0700d8;
    public static final int btn_register = 0x7f07020f;
    public static final int btn_registration = 0x7f070044;
    public static final int btn_reply = 0x7f0701b1;
    public static final int btn_right = 0x7f07048c;
    public static final int btn_selectall = 0x7f07022a;
    public static final int btn_send = 0x7f070069;
    /**
     * The statement and update names hold 0x4e2 to 0x4e8 in this order of value:
     * txt_statement_title, view_line, txt_statement_content, btn_statement_agree,
     * btn_statement_close, btn_update_now, btn_update_later.
     */
    public static final int btn_statement_agree = 0x7f0704e5;
    public static final int btn_statement_close = 0x7f0704e6;
    public static final int btn_submit = 0x7f0700d9;
    public static final int btn_unregistration = 0x7f070045;
    public static final int btn_update_later = 0x7f0704e8;
    public static final int btn_update_now = 0x7f0704e7;
    public static final int button_bind_phone = 0x7f0700d3;
    public static final int button_get_phone_code = 0x7f0700cf;
    public static final int button_more_picture = 0x7f070065;
    public static final int cb_apply_member_selete = 0x7f0702e3;
    public static final int cb_default_address = 0x7f07030a;
    public static final int cb_member_title = 0x7f07008d;
    public static final int cb_nosee_he_switch = 0x7f070119;
    public static final int cb_nosee_mine_switch = 0x7f070117;
    public static final int cb_shutup = 0x7f070178;
    public static final int char_txt_share_title = 0x7f070493;
    public static final int chat_cb_message_stick = 0x7f0700eb;
    public static final int chat_img_isread = 0x7f07031a;
    public static final int chat_tb_message_no_disturb = 0x7f0700ed;
    public static final int chat_txt_again = 0x7f07031c;
    public static final int checkBox = 0x7f070376;
    public static final int check_agreement = 0x7f070210;
    public static final int check_btn = 0x7f0701de;
    public static final int check_push_message = 0x7f070477;
    public static final int check_voice = 0x7f07047b;
    public static final int circle_comment_view = 0x7f070348;
    public static final int circle_img_portrait = 0x7f07049c;
    public static final int circle_message_hint_count = 0x7f07049d;
    public static final int circle_message_listview_with_me = 0x7f0700f1;
    public static final int circle_praise_txt = 0x7f0704a2;
    public static final int circle_send_false_txt = 0x7f070336;
    public static final int comment_img_portrait = 0x7f070343;
    public static final int commodity_btn_convert = 0x7f070248;
    public static final int commodity_img_picture = 0x7f070256;
    public static final int commodity_info_img_advertisement = 0x7f07024b;
    public static final int commodity_info_txt_frog_price = 0x7f07024d;
    public static final int commodity_info_txt_price = 0x7f07024e;
    public static final int commodity_info_txt_title = 0x7f07024c;
    public static final int commodity_info_view_advertisement = 0x7f07024a;
    public static final int commodity_info_webview = 0x7f07024f;
    public static final int continue_apply_btn_cancel = 0x7f07003d;
    public static final int continue_apply_btn_confirm = 0x7f07003e;
    public static final int continue_apply_listview = 0x7f07003c;
    public static final int custom_emoji = 0x7f0704bb;
    /**
     * decode (0x01), decode_failed (0x02), decode_succeeded (0x03), encode_failed (0x04) and
     * encode_succeeded (0x05) directly follow auto_focus (0x00). They are among the lowest values
     * in the class.
     */
    public static final int decode = 0x7f070001;
    public static final int decode_failed = 0x7f070002;
    public static final int decode_succeeded = 0x7f070003;
    /**
     * decrease (0x486) and increase (0x488) sit on either side of number (0x487), one step each
     * way.
     */
    public static final int decrease = 0x7f070486;
    public static final int details_img_praise = 0x7f0702c1;
    public static final int detailsbarpost_img_bottom_comment = 0x7f0702be;
    public static final int dialog_edit_passwrod = 0x7f0704af;
    public static final int dialog_hint = 0x7f0704b0;
    public static final int edit_comment = 0x7f070204;
    public static final int edit_content = 0x7f070127;
    public static final int edit_idcard = 0x7f0700d5;
    public static final int edit_insurance = 0x7f070219;
    public static final int edit_message = 0x7f07006a;
    public static final int edit_name = 0x7f070214;
    public static final int edit_new_password = 0x7f070285;
    public static final int edit_new_pwd = 0x7f0700d2;
    public static final int edit_old_password = 0x7f070284;
    public static final int edit_password = 0x7f0700de;
    public static final int edit_password_forget = 0x7f0700d7;
    public static final int edit_phone = 0x7f0700d4;
    public static final int edit_phone_code = 0x7f0700ce;
    public static final int edit_phone_number = 0x7f0700cc;
    public static final int edit_search = 0x7f0704dc;
    public static final int edit_update_info = 0x7f070281;
    public static final int edit_update_name = 0x7f07027c;
    public static final int edit_validation_idcard = 0x7f0702b0;
    public static final int edit_validation_name = 0x7f0702ad;
    public static final int edit_write_num = 0x7f0704b4;
    public static final int encode_failed = 0x7f070004;
    public static final int encode_succeeded = 0x7f070005;
    /**
     * face_emoji (0x4b9), animo_emoji (0x4ba) and custom_emoji (0x4bb) are consecutive. The
     * view_face_ and view_face_pager_ fields fill the values on both sides: 0x4b6 to 0x4b8, then
     * 0x4bc to 0x4be with view_delete at 0x4bd.
     */
    public static final int face_emoji = 0x7f0704b9;
    /**
     * fill is 0x10 = 16, which gives 2131165200. It is the next value after stroke, although many
     * lines separate the two fields.
     */
    public static final int fill = 0x7f070010;
    public static final int find_txt_circle_tips = 0x7f070438;
    public static final int find_txt_walkbar_tips = 0x7f07043c;
    public static final int girdView_photoAlbum = 0x7f070461;
    public static final int grid_photo_album = 0x7f070230;
    public static final int grid_photos = 0x7f0704c0;
    public static final int grid_review_photo = 0x7f070224;
    public static final int gridview_pay = 0x7f0701ec;
    public static final int group_big_size = 0x7f070216;
    public static final int group_btn_activities = 0x7f07014c;
    public static final int group_btn_join = 0x7f070166;
    public static final int group_btn_notice = 0x7f07014a;
    public static final int group_btn_photo = 0x7f07014b;
    public static final int group_btn_submit = 0x7f070108;
    public static final int group_edit_name = 0x7f0700fd;
    public static final int group_image_portrait = 0x7f0700fb;
    public static final int group_img_introduce = 0x7f070164;
    public static final int group_img_member_add = 0x7f070149;
    public static final int group_info_sv_content = 0x7f070144;
    public static final int group_introduce_edit_content = 0x7f070283;
    public static final int group_labelTab = 0x7f070103;
    public static final int group_listview = 0x7f07016d;
    public static final int group_name_edit = 0x7f070240;
    public static final int group_normal_size = 0x7f070215;
    public static final int group_normal_validation_size = 0x7f0702b2;
    public static final int group_notice_edit_content = 0x7f070072;
    public static final int group_notice_edit_title = 0x7f070071;
    public static final int group_notice_list = 0x7f07016f;
    public static final int group_notify_txt_counts = 0x7f070169;
    public static final int group_photo = 0x7f070496;
    public static final int group_photo_img_photo_album = 0x7f070175;
    public static final int group_photo_img_recent_photo = 0x7f070174;
    public static final int group_photo_img_relitive_mine = 0x7f070176;
    public static final int group_photo_tab = 0x7f070170;
    public static final int group_sex = 0x7f070499;
    public static final int group_tab = 0x7f07019f;
    public static final int group_tab_activities = 0x7f07042b;
    public static final int group_txt_add_title = 0x7f0700ff;
    public static final int group_txt_address = 0x7f07013b;
    public static final int group_txt_authentication = 0x7f070143;
    public static final int group_txt_card = 0x7f070150;
    public static final int group_txt_createTime = 0x7f070146;
    public static final int group_txt_groupLable = 0x7f070137;
    public static final int group_txt_groupName = 0x7f070154;
    public static final int group_txt_introduce = 0x7f070165;
    public static final int group_txt_label = 0x7f07010d;
    public static final int group_txt_mark = 0x7f070145;
    public static final int group_txt_member = 0x7f070147;
    public static final int group_txt_name = 0x7f07010a;
    public static final int group_txt_numbers = 0x7f07010c;
    public static final int group_txt_roomID = 0x7f07010b;
    public static final int group_txt_setting = 0x7f070163;
    public static final int group_txt_silent = 0x7f07013f;
    public static final int group_validation_big_size = 0x7f0702b7;
    public static final int gv_label = 0x7f070104;
    public static final int hint_btn_add = 0x7f0704c7;
    public static final int hint_img_photo = 0x7f0704c4;
    public static final int hint_txt_one = 0x7f0704c5;
    public static final int hint_txt_two = 0x7f0704c6;
    public static final int icon_arrow = 0x7f070078;
    public static final int icon_association = 0x7f07043d;
    public static final int icon_circle = 0x7f070436;
    public static final int icon_goods = 0x7f07043f;
    public static final int icon_honour = 0x7f07010f;
    public static final int icon_interest = 0x7f0701ae;
    public static final int icon_logout = 0x7f07045b;
    public static final int icon_mine_activities = 0x7f07044c;
    public static final int icon_order = 0x7f070451;
    public static final int icon_recharge = 0x7f070453;
    public static final int icon_records = 0x7f07044e;
    public static final int icon_setting = 0x7f070459;
    public static final int icon_share_this = 0x7f070111;
    public static final int icon_sport_time = 0x7f0701ac;
    public static final int icon_update_password = 0x7f070457;
    public static final int icon_walkbar = 0x7f07043a;
    /**
     * id_province (0x4d5), id_city (0x4d6) and id_district (0x4d7) are consecutive.
     * province_img_close takes 0x4d4, just before them, and province_btn_convert takes 0x4d8, just
     * after.
     */
    public static final int id_city = 0x7f0704d6;
    public static final int id_district = 0x7f0704d7;
    public static final int id_province = 0x7f0704d5;
    /**
     * imageView1 sorts before imageView_bronze because '1' (49) is lower than '_' (95). Its value,
     * 0xb8, is close to association_ values such as association_txt_member (0xb7) and
     * association_img_member_add (0xb9), not to the other imageView fields.
     */
    public static final int imageView1 = 0x7f0700b8;
    /**
     * imageView_gold (0x1c1), imageView_silver (0x1c2) and imageView_bronze (0x1c3) are
     * consecutive, but their listed order is bronze, gold, silver. txt_gold, txt_silver and
     * txt_bronze are each exactly 4 higher, at 0x1c5 to 0x1c7.
     */
    public static final int imageView_bronze = 0x7f0701c3;
    public static final int imageView_gold = 0x7f0701c1;
    public static final int imageView_silver = 0x7f0701c2;
    public static final int image_address = 0x7f07004f;
    public static final int image_arrow = 0x7f0703a0;
    public static final int image_code = 0x7f0700c9;
    public static final int image_expenditure = 0x7f07004c;
    public static final int image_glod_wall = 0x7f07001b;
    public static final int image_level = 0x7f0701aa;
    public static final int image_location = 0x7f070236;
    public static final int image_order = 0x7f0703a1;
    public static final int image_picture = 0x7f070352;
    public static final int image_portrait = 0x7f070447;
    public static final int image_show = 0x7f070238;
    public static final int image_time = 0x7f070049;
    public static final int image_warn = 0x7f070239;
    /**
     * imageview is a different field from imageView1 and imageView_* because Java names are
     * case-sensitive. It sorts after image_warn because lowercase 'v' (118) is higher than '_'
     * (95), while uppercase 'V' (86) is lower.
     */
    public static final int imageview = 0x7f070342;
    public static final int imageview_icon_left = 0x7f0703e5;
    public static final int img_account_arrow = 0x7f07028d;
    public static final int img_add_member = 0x7f070106;
    public static final int img_admin_association = 0x7f0700a0;
    public static final int img_arrow = 0x7f0700fa;
    public static final int img_association_address = 0x7f070084;
    public static final int img_association_authentication = 0x7f070091;
    public static final int img_association_message_setting = 0x7f0700b0;
    public static final int img_association_name = 0x7f07009b;
    public static final int img_association_share = 0x7f0700a4;
    public static final int img_association_silent = 0x7f070089;
    public static final int img_button_ranking = 0x7f0701cc;
    public static final int img_chat_background = 0x7f07015f;
    public static final int img_chat_history = 0x7f0700a8;
    public static final int img_chat_portrait = 0x7f070319;
    public static final int img_comment = 0x7f070418;
    public static final int img_delete = 0x7f070228;
    public static final int img_exlamation = 0x7f07025d;
    public static final int img_exlamation_close = 0x7f07025e;
    public static final int img_group_address = 0x7f07013a;
    public static final int img_group_authentication = 0x7f070142;
    public static final int img_group_manage = 0x7f07002d;
    public static final int img_group_name = 0x7f070136;
    public static final int img_group_name_arrow = 0x7f070153;
    public static final int img_group_photo = 0x7f070375;
    public static final int img_group_share = 0x7f07015b;
    public static final int img_group_silent = 0x7f07013e;
    public static final int img_guide = 0x7f0704c1;
    public static final int img_honor_level = 0x7f070379;
    public static final int img_icon = 0x7f070401;
    public static final int img_idcard_arrow = 0x7f0702a1;
    public static final int img_idcard_type_arrow = 0x7f07029e;
    public static final int img_item_rank_user_photo = 0x7f0703c9;
    public static final int img_level_link = 0x7f0701be;
    public static final int img_level_photo = 0x7f0701bd;
    public static final int img_level_photo_bg = 0x7f0701bc;
    public static final int img_line_live = 0x7f0701da;
    public static final int img_line_track = 0x7f0701d9;
    public static final int img_load = 0x7f0702d1;
    public static final int img_location = 0x7f07012b;
    public static final int img_logo = 0x7f070198;
    public static final int img_message_setting = 0x7f070162;
    public static final int img_name_arrow = 0x7f070298;
    public static final int img_nickname_arrow = 0x7f070290;
    public static final int img_over = 0x7f0702d7;
    public static final int img_phone_arrow = 0x7f07029c;
    public static final int img_picture = 0x7f0702d4;
    public static final int img_plus = 0x7f0704b5;
    public static final int img_portrait = 0x7f070080;
    public static final int img_portrait_arrow = 0x7f07007f;
    public static final int img_qrcode_arrow = 0x7f070294;
    public static final int img_rank = 0x7f0703ce;
    public static final int img_remark_arrow = 0x7f070114;
    public static final int img_service_chat_portrait = 0x7f0703fa;
    public static final int img_sex_arrow = 0x7f07029a;
    public static final int img_shareView = 0x7f070128;
    public static final int img_share_address = 0x7f0700ac;
    public static final int img_signature_arrow = 0x7f07014f;
    public static final int img_size_arrow = 0x7f070289;
    public static final int img_state = 0x7f0704db;
    public static final int img_status = 0x7f070383;
    public static final int img_subtrac = 0x7f0704b3;
    public static final int img_update_password_arrow = 0x7f0702a4;
    public static final int img_uploading_arrow = 0x7f070232;
    public static final int img_view = 0x7f070416;
    public static final int img_volumn_left = 0x7f0704d9;
    public static final int img_volumn_right = 0x7f0704da;
    public static final int img_zoom = 0x7f07018d;
    /**
     * The page buttons are imgbtn_page_top 0x182, last 0x183, next 0x184, bottom 0x185 and delete
     * 0x186. view_linear_bottom (0x181) sits below them and view_pager (0x187) above, so 0x181 to
     * 0x187 form one run.
     */
    public static final int imgbtn_page_bottom = 0x7f070185;
    public static final int imgbtn_page_delete = 0x7f070186;
    public static final int imgbtn_page_last = 0x7f070183;
    public static final int imgbtn_page_next = 0x7f070184;
    public static final int imgbtn_page_top = 0x7f070182;
    public static final int incl_search = 0x7f0700c2;
    public static final int include_search = 0x7f070074;
    public static final int include_walkbar = 0x7f0704ed;
    public static final int increase = 0x7f070488;
    public static final int item__txt_recipients = 0x7f070307;
    public static final int item_activities_end_img_picture = 0x7f07038a;
    public static final int item_activities_end_txt_number = 0x7f07038d;
    public static final int item_activities_end_txt_review = 0x7f07038e;
    public static final int item_activities_end_txt_time = 0x7f07038c;
    public static final int item_activities_end_txt_title = 0x7f07038b;
    public static final int item_activities_txt_time_left = 0x7f0702d5;
    public static final int item_activity_linear_participation = 0x7f0702de;
    public static final int item_activity_relative_registration = 0x7f0702db;
    public static final int item_activity_txt_duration = 0x7f0702da;
    public static final int item_activity_txt_number = 0x7f0702dd;
    public static final int item_activity_txt_time = 0x7f0702d9;
    public static final int item_applyteam_txt_card = 0x7f07030f;
    public static final int item_applyteam_txt_name = 0x7f07030d;
    public static final int item_applyteam_txt_number = 0x7f07030e;
    public static final int item_association_img_portrait = 0x7f070310;
    public static final int item_association_txt_name = 0x7f070311;
    public static final int item_association_txt_notice = 0x7f070313;
    public static final int item_association_txt_num = 0x7f070312;
    public static final int item_chat_more_image = 0x7f07031b;
    public static final int item_chat_txt_messagecount = 0x7f070381;
    public static final int item_circle_img_mybg = 0x7f070329;
    public static final int item_circle_img_myportrait = 0x7f07032a;
    public static final int item_circle_img_portrait = 0x7f07032c;
    public static final int item_circle_img_praise = 0x7f070338;
    public static final int item_circle_img_shareView = 0x7f07033d;
    public static final int item_circle_imgbtn_comment = 0x7f070334;
    public static final int item_circle_imgs = 0x7f070330;
    public static final int item_circle_list_comment = 0x7f07033b;
    public static final int item_circle_message_image_portrait = 0x7f070321;
    public static final int item_circle_message_img_picture = 0x7f070322;
    public static final int item_circle_message_txt_comment = 0x7f070324;
    public static final int item_circle_message_txt_content = 0x7f070327;
    public static final int item_circle_message_txt_name = 0x7f070323;
    public static final int item_circle_message_txt_praise = 0x7f070325;
    public static final int item_circle_message_txt_time = 0x7f070326;
    public static final int item_circle_progress = 0x7f0700ef;
    public static final int item_circle_relative_share = 0x7f07033c;
    public static final int item_circle_single_image = 0x7f07033f;
    public static final int item_circle_txt_all = 0x7f07032f;
    public static final int item_circle_txt_content = 0x7f07032e;
    public static final int item_circle_txt_delete = 0x7f070333;
    public static final int item_circle_txt_location = 0x7f070331;
    public static final int item_circle_txt_myname = 0x7f07032b;
    public static final int item_circle_txt_name = 0x7f07032d;
    public static final int item_circle_txt_praise = 0x7f070339;
    public static final int item_circle_txt_share_title = 0x7f07033e;
    public static final int item_circle_txt_time = 0x7f070332;
    public static final int item_circle_view_comment = 0x7f070335;
    public static final int item_comment_img_portrait = 0x7f0703d5;
    public static final int item_comment_txt_content = 0x7f0703d8;
    public static final int item_comment_txt_name = 0x7f0703d6;
    public static final int item_comment_txt_time = 0x7f0703d7;
    public static final int item_contact_img_check = 0x7f0703dc;
    public static final int item_contact_img_portrait = 0x7f07034a;
    public static final int item_contact_txt_counts = 0x7f07034d;
    public static final int item_contact_txt_headchar = 0x7f070314;
    public static final int item_contact_txt_nickname = 0x7f07034b;
    public static final int item_contact_txt_signature = 0x7f07034c;
    public static final int item_contact_view_head = 0x7f0703da;
    public static final int item_contact_view_item = 0x7f0703db;
    public static final int item_dialog_listview_img_check = 0x7f07034f;
    public static final int item_dialog_listview_txt_name = 0x7f07034e;
    public static final int item_face_image_big = 0x7f070351;
    public static final int item_face_image_emoji = 0x7f070350;
    public static final int item_group_album_img_photo = 0x7f070353;
    public static final int item_group_album_txt_name = 0x7f070354;
    public static final int item_group_album_txt_time = 0x7f070355;
    public static final int item_group_dialog_button = 0x7f070356;
    public static final int item_group_list_img_portrait = 0x7f070358;
    public static final int item_group_list_txt_label = 0x7f07035b;
    public static final int item_group_list_txt_name = 0x7f070359;
    public static final int item_group_list_txt_number = 0x7f07035a;
    public static final int item_group_list_txt_title = 0x7f070357;
    public static final int item_group_photo_txt_time = 0x7f070361;
    public static final int item_group_withme_img_picture = 0x7f070370;
    public static final int item_group_withme_img_portrait = 0x7f07036f;
    public static final int item_group_withme_txt_content = 0x7f070372;
    public static final int item_group_withme_txt_name = 0x7f070371;
    public static final int item_group_withme_txt_time = 0x7f070373;
    public static final int item_img_praise = 0x7f070403;
    public static final int item_live_cb_switch = 0x7f0702e9;
    public static final int item_live_chat_img_portrait = 0x7f07037e;
    public static final int item_live_chat_txt_nick = 0x7f07037f;
    public static final int item_live_chat_txt_time = 0x7f07037d;
    public static final int item_live_chat_view_content = 0x7f070380;
    public static final int item_live_img_picture = 0x7f0702e5;
    public static final int item_live_img_portrait = 0x7f0702e6;
    public static final int item_live_txt_comment = 0x7f0702e7;
    public static final int item_live_txt_number = 0x7f0702e8;
    public static final int item_live_txt_switch_state = 0x7f0702ea;
    public static final int item_live_txt_title = 0x7f0702e4;
    public static final int item_mine_signup__btn_start = 0x7f070395;
    public static final int item_mine_signup_img_picture = 0x7f07038f;
    public static final int item_mine_signup_relative_start = 0x7f070394;
    public static final int item_mine_signup_txt_number = 0x7f070392;
    public static final int item_mine_signup_txt_period = 0x7f070393;
    public static final int item_mine_signup_txt_time = 0x7f070391;
    public static final int item_mine_signup_txt_title = 0x7f070390;
    public static final int item_notice_txt_content = 0x7f07035e;
    public static final int item_notice_txt_issuer = 0x7f07035d;
    public static final int item_notice_txt_title = 0x7f07035c;
    public static final int item_order_btn_pay = 0x7f0703a8;
    public static final int item_order_txt_count = 0x7f0703a2;
    public static final int item_order_txt_goods_payment = 0x7f0703a6;
    public static final int item_order_txt_name = 0x7f0703a3;
    /**
     * The item_order_ fields and the unprefixed names between them fill 0x39e to 0x3aa.
     * image_arrow (0x3a0), image_order (0x3a1), txt_pay_hint (0x3a4), txt_problem (0x3a9) and
     * txt_answer (0x3aa) sit inside the run.
     */
    public static final int item_order_txt_number = 0x7f07039e;
    public static final int item_order_txt_payment = 0x7f0703a5;
    public static final int item_order_txt_state = 0x7f0703a7;
    public static final int item_order_txt_time = 0x7f07039f;
    public static final int item_personalbum_img_shareView = 0x7f0703bc;
    public static final int item_personalbum_relative_share = 0x7f0703ba;
    public static final int item_personalbum_txt_share_content = 0x7f0703bb;
    public static final int item_personalbum_txt_share_title = 0x7f0703bd;
    public static final int item_phone_contact_txt_name = 0x7f0703be;
    public static final int item_phone_contact_txt_state = 0x7f0703bf;
    /**
     * The item_photoalbum_ list runs from view_head (0x3ab) to txt_counts (0x3b9) with no gap. By
     * value, img_1 and img_2 (0x3b3, 0x3b4) come before view_photoright (0x3b5), and img_3 and
     * img_4 (0x3b6, 0x3b7) come after it.
     */
    public static final int item_photoalbum_img_1 = 0x7f0703b3;
    public static final int item_photoalbum_img_2 = 0x7f0703b4;
    public static final int item_photoalbum_img_3 = 0x7f0703b6;
    public static final int item_photoalbum_img_4 = 0x7f0703b7;
    public static final int item_photoalbum_img_photo = 0x7f0703c0;
    public static final int item_photoalbum_txt_content = 0x7f0703b8;
    public static final int item_photoalbum_txt_counts = 0x7f0703b9;
    public static final int item_photoalbum_txt_day = 0x7f0703ad;
    public static final int item_photoalbum_txt_month = 0x7f0703ae;
    public static final int item_photoalbum_txt_name = 0x7f0703c1;
    public static final int item_photoalbum_view_date = 0x7f0703ac;
    public static final int item_photoalbum_view_head = 0x7f0703ab;
    public static final int item_photoalbum_view_image = 0x7f0703b0;
    public static final int item_photoalbum_view_item = 0x7f0703af;
    public static final int item_photoalbum_view_photoleft = 0x7f0703b2;
    public static final int item_photoalbum_view_photoright = 0x7f0703b5;
    public static final int item_photoalbum_view_photos = 0x7f0703b1;
    public static final int item_photoselect_cbox_select = 0x7f0703c5;
    public static final int item_photoselect_img_bg = 0x7f0703c4;
    public static final int item_photoselect_img_photo = 0x7f0703c3;
    public static final int item_photoselect_view_item = 0x7f0703c2;
    public static final int item_popu_txt_name = 0x7f070374;
    public static final int item_praise_img = 0x7f0703c6;
    public static final int item_recentPhoto_photoname = 0x7f070363;
    public static final int item_recentPhoto_relative_images = 0x7f070362;
    public static final int item_recentPhoto_single_image = 0x7f07036d;
    public static final int item_recent_photo_list_comment = 0x7f07036c;
    public static final int item_recentphoto_imgBtn_comment = 0x7f070364;
    public static final int item_recentphoto_imgBtn_praise = 0x7f070365;
    public static final int item_recentphoto_img_icon_praise = 0x7f070369;
    public static final int item_recentphoto_img_portrait = 0x7f07035f;
    public static final int item_recentphoto_relative_praise = 0x7f070368;
    public static final int item_recentphoto_send_false_txt = 0x7f070367;
    public static final int item_recentphoto_txt_name = 0x7f070360;
    public static final int item_recentphoto_txt_praise_commment = 0x7f07036b;
    public static final int item_recentphoto_view_comment = 0x7f070366;
    public static final int item_rescue_list_btn_rescue = 0x7f0703d4;
    public static final int item_rescue_list_txt_distance = 0x7f0703d3;
    public static final int item_rescue_list_txt_name = 0x7f0703d2;
    public static final int item_rescue_list_txt_userno = 0x7f0703d1;
    public static final int item_review_img_picture = 0x7f0702ec;
    public static final int item_review_photo_img_picture = 0x7f0703d9;
    public static final int item_review_txt_browse = 0x7f0702ed;
    public static final int item_review_txt_comment = 0x7f0702ee;
    public static final int item_review_txt_praise = 0x7f0702ef;
    public static final int item_review_txt_title = 0x7f0702eb;
    public static final int item_select_groupalbum_img_picture = 0x7f0703dd;
    public static final int item_select_groupalbum_txt_counts = 0x7f0703df;
    public static final int item_select_groupalbum_txt_name = 0x7f0703de;
    public static final int item_select_photo_enter = 0x7f0703e1;
    public static final int item_select_photo_img = 0x7f0703e0;
    public static final int item_select_photo_name = 0x7f0703e2;
    public static final int item_select_photo_num = 0x7f0703e3;
    public static final int item_select_sign_txt_name = 0x7f0703e6;
    public static final int item_select_sign_view_parent = 0x7f0703e4;
    public static final int item_service_chat_txt_message = 0x7f0703fb;
    public static final int item_service_chat_txt_time = 0x7f0703ea;
    public static final int item_service_chat_txt_title = 0x7f0703e9;
    public static final int item_store_img_goods = 0x7f0703fc;
    public static final int item_store_txt__frog_price = 0x7f0703ff;
    public static final int item_store_txt_price = 0x7f0703fe;
    public static final int item_store_txt_title = 0x7f0703fd;
    public static final int item_txt_head = 0x7f0702df;
    public static final int item_txt_praise = 0x7f070404;
    public static final int item_txt_recipients_address = 0x7f070309;
    public static final int item_txt_recipients_phone = 0x7f070308;
    public static final int item_view_single_img = 0x7f070017;
    public static final int item_walkbar_btn_addfriend = 0x7f07040e;
    public static final int item_walkbar_content = 0x7f070410;
    /**
     * The item_walkbar_ values from view_top (0x40a) to view_images (0x41c) form one run that also
     * takes in img_view, txt_viewnum, img_comment and barpost_img_praise. For the first six
     * fields, the matching walkbar_ field holds a value exactly 0xbe (190) higher; for example,
     * here 0x40b becomes 0x4c9 for walkbar_img_portrait.
     */
    public static final int item_walkbar_img_portrait = 0x7f07040b;
    public static final int item_walkbar_info_img_portrait = 0x7f070405;
    public static final int item_walkbar_info_txt_name = 0x7f070406;
    public static final int item_walkbar_info_txt_postcontent = 0x7f070408;
    public static final int item_walkbar_info_txt_time = 0x7f070407;
    public static final int item_walkbar_linear_bottom = 0x7f070415;
    public static final int item_walkbar_linear_praise = 0x7f070419;
    public static final int item_walkbar_txt_addfriend = 0x7f07040f;
    public static final int item_walkbar_txt_all = 0x7f070412;
    public static final int item_walkbar_txt_content = 0x7f070411;
    /**
     * This field is far from the rest of the item_walkbar_ run: it is 0x4d1, directly after
     * walkbar_txt_location (0x4d0), not near 0x40a to 0x41c.
     */
    public static final int item_walkbar_txt_delete = 0x7f0704d1;
    public static final int item_walkbar_txt_location = 0x7f070414;
    public static final int item_walkbar_txt_name = 0x7f07040c;
    public static final int item_walkbar_txt_sendfail_hint = 0x7f07041b;
    public static final int item_walkbar_txt_sendtime = 0x7f07040d;
    public static final int item_walkbar_view_image = 0x7f070413;
    public static final int item_walkbar_view_images = 0x7f07041c;
    public static final int item_walkbar_view_top = 0x7f07040a;
    public static final int itme_circle_view_divider = 0x7f07033a;
    /**
     * launch_product_query (0x06), quit (0x07), restart_preview (0x08) and return_scan_result
     * (0x09) continue the run that starts at auto_focus.
     */
    public static final int launch_product_query = 0x7f070006;
    /**
     * The low run goes on through layout_content (0x11), layout_title (0x12), txt_name (0x13) and
     * then this field (0x14), up to linear_activitiesInfo at 0x1f. Every value from 0x00 to 0x1f
     * has a field, spread across the whole alphabet.
     */
    public static final int layout_account_info = 0x7f070014;
    public static final int layout_content = 0x7f070011;
    public static final int layout_divers = 0x7f070015;
    public static final int layout_equip_tour = 0x7f070016;
    public static final int layout_img_portrait = 0x7f070349;
    public static final int layout_main_frame = 0x7f07001a;
    public static final int layout_recharge = 0x7f070426;
    public static final int layout_title = 0x7f070012;
    public static final int layout_to_rank = 0x7f0701c8;
    public static final int layout_txt = 0x7f0701c4;
    public static final int line = 0x7f070022;
    public static final int linearLayout1 = 0x7f070109;
    public static final int linear_acitvities_matter = 0x7f070303;
    public static final int linear_activitiesInfo = 0x7f07001f;
    public static final int linear_activities_address = 0x7f0702fe;
    public static final int linear_activities_cost = 0x7f070301;
    public static final int linear_activities_guide = 0x7f070300;
    public static final int linear_activities_info = 0x7f0702fd;
    public static final int linear_activities_risk = 0x7f070305;
    public static final int linear_add_address = 0x7f070250;
    public static final int linear_add_member = 0x7f070107;
    public static final int linear_address = 0x7f070252;
    public static final int linear_address_message = 0x7f0702cd;
    public static final int linear_admin_association = 0x7f07009d;
    public static final int linear_apply_team_list = 0x7f0702fa;
    public static final int linear_arrows = 0x7f0702f6;
    public static final int linear_association = 0x7f0701b6;
    public static final int linear_association_address = 0x7f070081;
    public static final int linear_association_authentication = 0x7f07008e;
    public static final int linear_association_message_setting = 0x7f0700ad;
    public static final int linear_association_name = 0x7f070098;
    public static final int linear_association_share = 0x7f0700a1;
    public static final int linear_association_silent = 0x7f070086;
    public static final int linear_bind_phone = 0x7f0700ca;
    public static final int linear_bottom = 0x7f07005c;
    public static final int linear_button = 0x7f07003f;
    public static final int linear_buttons = 0x7f070123;
    public static final int linear_chat_history = 0x7f0700a5;
    public static final int linear_content = 0x7f070029;
    public static final int linear_dialog = 0x7f07016c;
    public static final int linear_from = 0x7f0703e8;
    public static final int linear_group_manage = 0x7f070155;
    public static final int linear_group_name = 0x7f070151;
    public static final int linear_head = 0x7f0701f2;
    public static final int linear_head_portrait = 0x7f07007d;
    public static final int linear_hint = 0x7f07007c;
    public static final int linear_hint_view = 0x7f0704c3;
    public static final int linear_image_map = 0x7f070051;
    public static final int linear_insurance = 0x7f070218;
    public static final int linear_introduce = 0x7f070093;
    public static final int linear_join_num = 0x7f070075;
    public static final int linear_label = 0x7f070102;
    public static final int linear_label_message = 0x7f0700fe;
    public static final int linear_line = 0x7f070057;
    public static final int linear_load = 0x7f070481;
    public static final int linear_manage = 0x7f070158;
    public static final int linear_member = 0x7f0700b6;
    public static final int linear_member_title = 0x7f07008b;
    public static final int linear_message = 0x7f0701b0;
    public static final int linear_msg = 0x7f07025a;
    public static final int linear_notice = 0x7f0700bd;
    public static final int linear_parent = 0x7f0704ac;
    public static final int linear_participant_organization = 0x7f0702ff;
    public static final int linear_password = 0x7f0700d6;
    public static final int linear_pay_layout = 0x7f07020b;
    public static final int linear_photo_album = 0x7f0701b8;
    public static final int linear_portrait = 0x7f070097;
    public static final int linear_portrait_content = 0x7f0702f3;
    public static final int linear_praise = 0x7f070337;
    public static final int linear_rank = 0x7f0703c7;
    public static final int linear_recommend = 0x7f070472;
    public static final int linear_record = 0x7f0701cd;
    public static final int linear_refound = 0x7f0703f5;
    public static final int linear_region = 0x7f0701b2;
    public static final int linear_registration = 0x7f070213;
    public static final int linear_registration_status = 0x7f070386;
    public static final int linear_registration_succees = 0x7f0703ec;
    public static final int linear_see_detail = 0x7f0703f3;
    public static final int linear_selectLabel = 0x7f070101;
    public static final int linear_selete = 0x7f070024;
    public static final int linear_share = 0x7f070122;
    public static final int linear_share_address = 0x7f0700a9;
    public static final int linear_signature = 0x7f0701b4;
    public static final int linear_size = 0x7f070031;
    public static final int linear_title = 0x7f0702d8;
    public static final int linear_top = 0x7f0701d2;
    public static final int linear_update_user_info = 0x7f070286;
    public static final int linear_user_info = 0x7f0700da;
    public static final int linear_validation_idcard = 0x7f0702af;
    public static final int linear_validation_name = 0x7f0702ac;
    public static final int linear_validation_size = 0x7f0702b1;
    public static final int linear_view_map = 0x7f070062;
    public static final int list = 0x7f0700e6;
    public static final int list_activities = 0x7f070433;
    public static final int list_activities_order = 0x7f070431;
    public static final int list_live_activities = 0x7f07042f;
    public static final int list_mine_activities = 0x7f07045c;
    public static final int list_recharge = 0x7f07020a;
    public static final int list_review_activities = 0x7f070432;
    public static final int listview_activity_search = 0x7f070229;
    public static final int listview_city = 0x7f07022f;
    public static final int listview_order = 0x7f0701d0;
    public static final int listview_pay_problem = 0x7f0701ed;
    public static final int listview_person_records = 0x7f0701cf;
    public static final int listview_relative_mine = 0x7f070471;
    /**
     * main_img_association_tips is 0x45e, far from the other main_ tips fields, which run 0x1a4 to
     * 0x1a9.
     */
    public static final int main_img_association_tips = 0x7f07045e;
    /**
     * The four main_ img/txt tip pairs hold adjacent values: find 0x1a4 and 0x1a5, message 0x1a6
     * and 0x1a7, mine 0x1a8 and 0x1a9. The image field is always the even value of each pair.
     */
    public static final int main_img_find_tips = 0x7f0701a4;
    public static final int main_img_message_tips = 0x7f0701a6;
    public static final int main_img_mine_tips = 0x7f0701a8;
    public static final int main_txt_find_tips = 0x7f0701a5;
    public static final int main_txt_message_tips = 0x7f0701a7;
    public static final int main_txt_mine_tips = 0x7f0701a9;
    public static final int member_image_portrait = 0x7f070315;
    public static final int member_select_listview = 0x7f07003b;
    public static final int member_txt_name = 0x7f070316;
    public static final int member_txt_president = 0x7f070317;
    public static final int menber_img_arrows = 0x7f070148;
    public static final int message_txt_nointernet = 0x7f070445;
    /**
     * mine_activities_group_tab (0x54) through mine_activities_relative_content (0x5a) make a run
     * of seven, with linear_line at 0x57 between the radios and the img_line fields.
     */
    public static final int mine_activities_group_tab = 0x7f070054;
    public static final int mine_activities_img_line_end = 0x7f070059;
    public static final int mine_activities_img_line_signup = 0x7f070058;
    public static final int mine_activities_info_group_tab = 0x7f0701d6;
    public static final int mine_activities_info_radio_live = 0x7f0701d8;
    public static final int mine_activities_info_radio_track = 0x7f0701d7;
    public static final int mine_activities_radio_end = 0x7f070056;
    public static final int mine_activities_radio_signup = 0x7f070055;
    public static final int mine_activities_relative_content = 0x7f07005a;
    public static final int mine_common_panel = 0x7f070460;
    public static final int mine_img_setting = 0x7f07045d;
    public static final int newfriend_listview = 0x7f070226;
    /**
     * The notification_download_ values run 0x41d to 0x420. The pull_to_refresh_ values follow
     * straight after, 0x421 to 0x425, so 0x41d to 0x425 are all taken.
     */
    public static final int notification_download_img_icon = 0x7f07041d;
    public static final int notification_download_progress = 0x7f070420;
    public static final int notification_download_txt_msg = 0x7f07041f;
    public static final int notification_download_txt_title = 0x7f07041e;
    /**
     * number is 0x487 = 1159, so its decimal value is 2131166343.
     */
    public static final int number = 0x7f070487;
    public static final int order_activities_img_line = 0x7f0701e4;
    public static final int order_activities_radio = 0x7f0701e1;
    public static final int order_btn_convert = 0x7f0702d0;
    public static final int order_goods_img_line = 0x7f0701e6;
    public static final int order_goods_radio = 0x7f0701e3;
    /**
     * order_group_tab (0x1e0) and the six order_ radio and line fields fill 0x1e0 to 0x1e6. By
     * value the three radios come first (activities, recharge, goods) and then the three lines in
     * that same order, though the list is alphabetical.
     */
    public static final int order_group_tab = 0x7f0701e0;
    public static final int order_recharge_img_line = 0x7f0701e5;
    public static final int order_recharge_radio = 0x7f0701e2;
    public static final int order_shopping_sum = 0x7f070259;
    public static final int order_txt_commodity_name = 0x7f070257;
    public static final int order_txt_commodity_price = 0x7f070258;
    public static final int order_txt_commodity_sum = 0x7f0702ce;
    public static final int order_txt_commodity_sum_price = 0x7f0702cf;
    public static final int order_txt_order_number = 0x7f070251;
    public static final int order_txt_recipients = 0x7f070253;
    public static final int order_txt_recipients_address = 0x7f070255;
    public static final int order_txt_recipients_phone = 0x7f070254;
    public static final int pager_layout = 0x7f07020e;
    public static final int photo_editText_album_describe = 0x7f0701dc;
    public static final int photo_editText_album_name = 0x7f0701db;
    public static final int posts_img_shareView = 0x7f0701f7;
    public static final int posts_relative_share = 0x7f0701f5;
    public static final int posts_txt_share_content = 0x7f0701f6;
    public static final int posts_txt_share_title = 0x7f0701f8;
    public static final int preview_view = 0x7f07048e;
    public static final int province_btn_convert = 0x7f0704d8;
    public static final int province_img_close = 0x7f0704d4;
    /**
     * pullDownFromTop (0x0c) and pullUpFromBottom (0x0d) sort before every lowercase-led name that
     * starts with "pull_" because 'D' and 'U' have lower codes than '_'. Their values lie in the
     * low run next to both (0x0e).
     */
    public static final int pullDownFromTop = 0x7f07000c;
    public static final int pullUpFromBottom = 0x7f07000d;
    /**
     * By value the pull_to_refresh_ order is footer_text 0x421, footer_progress 0x422, text 0x423,
     * progress 0x424, image 0x425.
     */
    public static final int pull_to_refresh_footer_progress = 0x7f070422;
    public static final int pull_to_refresh_footer_text = 0x7f070421;
    public static final int pull_to_refresh_image = 0x7f070425;
    public static final int pull_to_refresh_progress = 0x7f070424;
    public static final int pull_to_refresh_text = 0x7f070423;
    /**
     * quit is 0x07 = 7, which gives 2131165191 in decimal.
     */
    public static final int quit = 0x7f070007;
    public static final int radio_activities_live = 0x7f07042d;
    public static final int radio_activities_registration = 0x7f07042c;
    public static final int radio_activities_review = 0x7f07042e;
    public static final int radio_album = 0x7f070498;
    public static final int radio_camera = 0x7f070497;
    /**
     * radio_extra_extra_extra_large (0x39) is the top of the size run that starts at radio_small
     * (0x33). apply_memberinfo_group_big_size (0x37) falls inside that run, between
     * radio_extra_large and radio_extra_extra_large.
     */
    public static final int radio_extra_extra_extra_large = 0x7f070039;
    public static final int radio_extra_extra_large = 0x7f070038;
    public static final int radio_extra_large = 0x7f070036;
    public static final int radio_find = 0x7f0701a1;
    public static final int radio_health_walking = 0x7f0701a0;
    public static final int radio_large = 0x7f070035;
    public static final int radio_man = 0x7f07049a;
    public static final int radio_medium = 0x7f070034;
    public static final int radio_messages = 0x7f0701a2;
    public static final int radio_mine = 0x7f0701a3;
    public static final int radio_photo_album = 0x7f070172;
    public static final int radio_recent_photo = 0x7f070171;
    public static final int radio_relative_mine = 0x7f070173;
    /**
     * The matching radio_validation_ field for each radio size holds a value exactly 0x280 (640)
     * higher. radio_small 0x33 pairs with radio_validation_small 0x2b3, and
     * radio_extra_extra_extra_large 0x39 pairs with 0x2b9.
     */
    public static final int radio_small = 0x7f070033;
    /**
     * The same 0x280 offset links group_normal_validation_size (0x2b2) with
     * apply_memberinfo_group_normal_size (0x32), and group_validation_big_size (0x2b7) with
     * apply_memberinfo_group_big_size (0x37). So 0x2b2 to 0x2b9 repeat the pattern of 0x32 to
     * 0x39, and view_validation_size_line takes 0x2ba.
     */
    public static final int radio_validation_extra_extra_extra_large = 0x7f0702b9;
    public static final int radio_validation_extra_extra_large = 0x7f0702b8;
    public static final int radio_validation_extra_large = 0x7f0702b6;
    public static final int radio_validation_large = 0x7f0702b5;
    public static final int radio_validation_medium = 0x7f0702b4;
    public static final int radio_validation_small = 0x7f0702b3;
    public static final int radio_woman = 0x7f07049b;
    public static final int ranking_listview = 0x7f070209;
    /**
     * The records_item_ values run date 0x46a, steps 0x46b, sum 0x46c, progress 0x46d, distance
     * 0x46e, calorie 0x46f, chart 0x470, so value order differs from name order here too.
     */
    public static final int records_item_calorie_txt = 0x7f07046f;
    public static final int records_item_chart = 0x7f070470;
    public static final int records_item_date_txt = 0x7f07046a;
    public static final int records_item_distance_txt = 0x7f07046e;
    public static final int records_item_progress = 0x7f07046d;
    public static final int records_item_steps_txt = 0x7f07046b;
    public static final int records_item_sum_txt = 0x7f07046c;
    public static final int relateve_group_advertisement = 0x7f070483;
    public static final int relative_about = 0x7f070478;
    public static final int relative_activity_charge = 0x7f0701e8;
    public static final int relative_add_address = 0x7f0702ca;
    public static final int relative_add_friend = 0x7f0701bb;
    public static final int relative_add_member = 0x7f070105;
    public static final int relative_address = 0x7f070245;
    public static final int relative_address_admin = 0x7f070454;
    public static final int relative_address_message = 0x7f0702cc;
    public static final int relative_admin_association = 0x7f07009e;
    public static final int relative_association = 0x7f0700b2;
    public static final int relative_association_address = 0x7f070082;
    public static final int relative_association_authentication = 0x7f07008f;
    public static final int relative_association_message_setting = 0x7f0700ae;
    public static final int relative_association_name = 0x7f070099;
    public static final int relative_association_notice_content = 0x7f0700c5;
    public static final int relative_association_notify = 0x7f070076;
    public static final int relative_association_share = 0x7f0700a2;
    public static final int relative_association_silent = 0x7f070087;
    public static final int relative_background = 0x7f0702d6;
    public static final int relative_bind_account = 0x7f07028b;
    public static final int relative_bind_qrcode = 0x7f070292;
    public static final int relative_bind_signature = 0x7f070296;
    public static final int relative_bind_update_password = 0x7f0702a2;
    public static final int relative_bottom = 0x7f07023a;
    public static final int relative_chat = 0x7f070490;
    public static final int relative_chat_background = 0x7f07015d;
    public static final int relative_chat_history = 0x7f0700a6;
    public static final int relative_circle = 0x7f070435;
    public static final int relative_circle_edit_message = 0x7f0700f0;
    public static final int relative_common_panel = 0x7f07045f;
    public static final int relative_content = 0x7f07001e;
    public static final int relative_creat_group = 0x7f070124;
    public static final int relative_default = 0x7f070430;
    public static final int relative_feedback = 0x7f070479;
    public static final int relative_goods = 0x7f07043e;
    public static final int relative_group = 0x7f0700f9;
    public static final int relative_group_address = 0x7f070138;
    public static final int relative_group_authentication = 0x7f070140;
    public static final int relative_group_card = 0x7f07014d;
    public static final int relative_group_content = 0x7f070167;
    public static final int relative_group_lable = 0x7f070135;
    public static final int relative_group_list = 0x7f07016a;
    public static final int relative_group_manage = 0x7f070156;
    public static final int relative_group_name = 0x7f070152;
    public static final int relative_group_notice_content = 0x7f07016e;
    public static final int relative_group_notify = 0x7f070168;
    public static final int relative_group_share = 0x7f070159;
    public static final int relative_group_silent = 0x7f07013c;
    public static final int relative_hint = 0x7f0701df;
    public static final int relative_idcard = 0x7f0702a0;
    public static final int relative_idcard_type = 0x7f07029d;
    public static final int relative_image = 0x7f0702d3;
    public static final int relative_invite = 0x7f0702f8;
    public static final int relative_invite_friend = 0x7f07010e;
    public static final int relative_location = 0x7f07012a;
    public static final int relative_logout = 0x7f07045a;
    public static final int relative_member_title = 0x7f07008c;
    public static final int relative_message_setting = 0x7f070160;
    public static final int relative_mine = 0x7f0703f9;
    public static final int relative_mine_activities = 0x7f07044b;
    public static final int relative_mine_honor = 0x7f07044a;
    public static final int relative_my_association = 0x7f07044f;
    public static final int relative_name = 0x7f07027a;
    public static final int relative_nick_name = 0x7f070287;
    public static final int relative_no_disturb = 0x7f0700ec;
    public static final int relative_nolook_my = 0x7f070116;
    public static final int relative_number = 0x7f0702dc;
    public static final int relative_olook_he = 0x7f070118;
    public static final int relative_order = 0x7f070450;
    public static final int relative_papers_type = 0x7f07002b;
    public static final int relative_password = 0x7f0700d0;
    public static final int relative_phone = 0x7f07029b;
    public static final int relative_portrait = 0x7f07007e;
    public static final int relative_protocol = 0x7f07047a;
    public static final int relative_recharge = 0x7f070452;
    public static final int relative_records = 0x7f07044d;
    public static final int relative_remark = 0x7f070112;
    public static final int relative_review_edit_message = 0x7f070067;
    public static final int relative_search_group = 0x7f070125;
    public static final int relative_select_album = 0x7f070231;
    public static final int relative_send_message = 0x7f070192;
    public static final int relative_setting = 0x7f070458;
    public static final int relative_sex = 0x7f070299;
    public static final int relative_share_address = 0x7f0700aa;
    public static final int relative_share_this = 0x7f070110;
    public static final int relative_shutup = 0x7f070177;
    public static final int relative_size = 0x7f07028f;
    public static final int relative_tab_recent_photo_content = 0x7f070462;
    public static final int relative_title = 0x7f070052;
    public static final int relative_top = 0x7f07036e;
    public static final int relative_update_password = 0x7f070456;
    public static final int relative_version = 0x7f07047c;
    public static final int relative_walkbar = 0x7f070439;
    /**
     * restart_preview is 0x08. preview_view is a separate field with the far higher value 0x48e.
     */
    public static final int restart_preview = 0x7f070008;
    public static final int return_scan_result = 0x7f070009;
    public static final int scrollview_activities_info = 0x7f070046;
    public static final int scrollview_commodity_info = 0x7f070249;
    /**
     * search_book_contents_failed (0x0a) and search_book_contents_succeeded (0x0b) follow
     * return_scan_result (0x09) in the low run.
     */
    public static final int search_book_contents_failed = 0x7f07000a;
    public static final int search_book_contents_succeeded = 0x7f07000b;
    public static final int select_photo_btn_enter = 0x7f07022d;
    public static final int select_photo_grid_photo = 0x7f07022c;
    public static final int share_btn_abolish = 0x7f070126;
    public static final int share_gv_main = 0x7f07020d;
    public static final int share_img_item = 0x7f0703cf;
    public static final int share_linear = 0x7f07020c;
    public static final int share_tx_item = 0x7f0703d0;
    public static final int shopping_edit_write_number = 0x7f0704de;
    public static final int shopping_img_close = 0x7f0704dd;
    public static final int signature_edit_data = 0x7f07025b;
    public static final int signature_txt_datanum = 0x7f07025c;
    public static final int store_gv_goods = 0x7f070279;
    /**
     * stroke is 0x0f = 15, which is 2131165199 in decimal, between both and fill.
     */
    public static final int stroke = 0x7f07000f;
    /**
     * The tab_live_ values are exactly 0x2ad (685) above the activity_live_ fields of the same
     * suffix. tab_live_chat_btn_face 0x440 pairs with activity_live_chat_btn_face 0x193, and
     * tab_live_chat_list 0x444 pairs with activity_live_chat_list 0x197.
     */
    public static final int tab_live_btn_send = 0x7f070441;
    public static final int tab_live_chat_btn_face = 0x7f070440;
    public static final int tab_live_chat_edit_message = 0x7f070442;
    public static final int tab_live_chat_faceview = 0x7f070443;
    public static final int tab_live_chat_list = 0x7f070444;
    public static final int tab_mine_txt_name = 0x7f070448;
    public static final int tab_mine_txt_wb_total = 0x7f070449;
    /**
     * The tab_recent_photo_ values run listview 0x463, view_bottom 0x464, relative_comment 0x465,
     * btn_face 0x466, btn_send 0x467, edit_message 0x468, view_faceview 0x469.
     * relative_tab_recent_photo_content (0x462) sits just below them.
     */
    public static final int tab_recent_photo_btn_face = 0x7f070466;
    public static final int tab_recent_photo_btn_send = 0x7f070467;
    public static final int tab_recent_photo_edit_message = 0x7f070468;
    public static final int tab_recent_photo_listview = 0x7f070463;
    public static final int tab_recent_photo_relative_comment = 0x7f070465;
    public static final int tab_recent_photo_view_bottom = 0x7f070464;
    public static final int tab_recent_photo_view_faceview = 0x7f070469;
    /**
     * textView1 (0x437), textView3 (0x3cc) and textview2 (0x346) are three separate fields.
     * textview2 sorts last because lowercase 'v' has a higher code than uppercase 'V'.
     */
    public static final int textView1 = 0x7f070437;
    public static final int textView3 = 0x7f0703cc;
    public static final int textview2 = 0x7f070346;
    public static final int top_layout = 0x7f070328;
    public static final int txt_about_of = 0x7f070400;
    public static final int txt_account = 0x7f07028e;
    public static final int txt_account_time = 0x7f0703f6;
    public static final int txt_account_title = 0x7f07028c;
    public static final int txt_activities_address = 0x7f070050;
    public static final int txt_activities_cost = 0x7f07004d;
    public static final int txt_activities_matter = 0x7f070304;
    public static final int txt_activities_quota = 0x7f07004e;
    public static final int txt_activity_charge = 0x7f0701e9;
    public static final int txt_activity_cost = 0x7f070302;
    public static final int txt_add_people_contact = 0x7f070475;
    public static final int txt_add_phone_contact = 0x7f070474;
    public static final int txt_add_scan_contact = 0x7f070476;
    public static final int txt_admin_association = 0x7f07009f;
    public static final int txt_agreement = 0x7f070211;
    public static final int txt_answer = 0x7f0703aa;
    public static final int txt_apply = 0x7f070027;
    public static final int txt_association_address = 0x7f070083;
    public static final int txt_association_authentication = 0x7f070090;
    public static final int txt_association_message_setting = 0x7f0700af;
    public static final int txt_association_name = 0x7f07009a;
    public static final int txt_association_share = 0x7f0700a3;
    public static final int txt_association_silent = 0x7f070088;
    public static final int txt_bind_account_hint = 0x7f070282;
    /**
     * txt_bronze (0x1c7) is the highest of the three txt_ medal values. txt_gold is 0x1c5 and
     * txt_silver 0x1c6, each 4 above imageView_gold and imageView_silver.
     */
    public static final int txt_bronze = 0x7f0701c7;
    public static final int txt_buy_insurance = 0x7f07021b;
    public static final int txt_chat_background = 0x7f07015e;
    public static final int txt_chat_history = 0x7f0700a7;
    public static final int txt_chatfrom = 0x7f070345;
    public static final int txt_chatto = 0x7f070347;
    public static final int txt_city_name = 0x7f070340;
    public static final int txt_code_left = 0x7f0700cd;
    public static final int txt_comment_content = 0x7f070320;
    public static final int txt_comment_one = 0x7f07031d;
    public static final int txt_comment_reply = 0x7f07031e;
    public static final int txt_comment_title = 0x7f07047d;
    public static final int txt_comment_two = 0x7f07031f;
    public static final int txt_commoncounts = 0x7f0702bf;
    public static final int txt_competition_id = 0x7f070261;
    public static final int txt_content = 0x7f070398;
    public static final int txt_cur_ranking = 0x7f070208;
    public static final int txt_current_city = 0x7f07022e;
    public static final int txt_date = 0x7f070378;
    public static final int txt_default = 0x7f070489;
    public static final int txt_duration = 0x7f070384;
    public static final int txt_event_dec = 0x7f070377;
    public static final int txt_exlamation_hint = 0x7f07025f;
    public static final int txt_exp = 0x7f0701c0;
    public static final int txt_finish_info = 0x7f07037a;
    public static final int txt_finish_num = 0x7f07037b;
    public static final int txt_finish_txt = 0x7f07037c;
    public static final int txt_forget_password = 0x7f07019d;
    /**
     * txt_gold is 0x1c5 = 453, which gives 2131165637 in decimal.
     */
    public static final int txt_gold = 0x7f0701c5;
    public static final int txt_group_address = 0x7f070139;
    public static final int txt_group_authentication = 0x7f070141;
    public static final int txt_group_card = 0x7f07014e;
    public static final int txt_group_introduce = 0x7f070094;
    public static final int txt_group_manage = 0x7f070157;
    public static final int txt_group_name = 0x7f0700fc;
    public static final int txt_group_share = 0x7f07015a;
    public static final int txt_group_silent = 0x7f07013d;
    public static final int txt_has_account = 0x7f070212;
    public static final int txt_has_registration = 0x7f07019e;
    public static final int txt_hint = 0x7f0700f7;
    public static final int txt_idcard = 0x7f0700dd;
    public static final int txt_idcard_type = 0x7f07029f;
    public static final int txt_info = 0x7f07048a;
    public static final int txt_insurance_charge = 0x7f0701e7;
    public static final int txt_introduction = 0x7f07001d;
    public static final int txt_label = 0x7f070100;
    public static final int txt_level = 0x7f0701bf;
    public static final int txt_level_exp = 0x7f070206;
    public static final int txt_message = 0x7f070382;
    public static final int txt_message_setting = 0x7f070161;
    public static final int txt_mine_rank_no = 0x7f070207;
    public static final int txt_name = 0x7f070013;
    public static final int txt_name_tip = 0x7f070297;
    public static final int txt_name_title = 0x7f070288;
    public static final int txt_new_pwd_left = 0x7f0700d1;
    public static final int txt_nick = 0x7f0701ab;
    public static final int txt_nick_name = 0x7f07028a;
    public static final int txt_nickname = 0x7f070397;
    public static final int txt_no = 0x7f070389;
    public static final int txt_num = 0x7f0701ca;
    public static final int txt_number = 0x7f070385;
    /**
     * From 0x3eb to 0x3f8 the values fill in this order: txt_selver_success,
     * linear_registration_succees, txt_pay_price, txt_pay_user_count, txt_pay_money_total, then
     * this field at 0x3f0, txt_pay_style_details, txt_trade_order_detail, linear_see_detail,
     * txt_see_detail, linear_refound, txt_account_time, txt_refound and txt_refound_num.
     */
    public static final int txt_pay_details = 0x7f0703f0;
    public static final int txt_pay_hint = 0x7f0703a4;
    public static final int txt_pay_money_total = 0x7f0703ef;
    public static final int txt_pay_price = 0x7f0703ed;
    public static final int txt_pay_style_details = 0x7f0703f1;
    public static final int txt_pay_user_count = 0x7f0703ee;
    public static final int txt_people_total = 0x7f0701ea;
    public static final int txt_period = 0x7f070387;
    public static final int txt_phone = 0x7f0700dc;
    public static final int txt_phone_left = 0x7f0700cb;
    public static final int txt_praise_personal_name = 0x7f07036a;
    public static final int txt_praisecounts = 0x7f0702c2;
    public static final int txt_problem = 0x7f0703a9;
    public static final int txt_prompt = 0x7f070132;
    public static final int txt_qrcode = 0x7f070295;
    public static final int txt_qrcode_title = 0x7f070293;
    public static final int txt_rank_no = 0x7f0703c8;
    public static final int txt_ranking = 0x7f0701c9;
    public static final int txt_recharge_amount = 0x7f07042a;
    public static final int txt_recharge_icon = 0x7f070429;
    public static final int txt_recharge_info = 0x7f070428;
    public static final int txt_recharge_no = 0x7f070427;
    public static final int txt_recommend = 0x7f070473;
    public static final int txt_record = 0x7f0701ce;
    public static final int txt_refound = 0x7f0703f7;
    public static final int txt_refound_num = 0x7f0703f8;
    public static final int txt_region = 0x7f0701b3;
    public static final int txt_register = 0x7f07019c;
    public static final int txt_registration_deadline = 0x7f070041;
    public static final int txt_remark = 0x7f070115;
    public static final int txt_remark_title = 0x7f070113;
    public static final int txt_risk = 0x7f070306;
    public static final int txt_see_detail = 0x7f0703f4;
    public static final int txt_selver_success = 0x7f0703eb;
    public static final int txt_send_location = 0x7f07012c;
    public static final int txt_sex = 0x7f0700db;
    public static final int txt_share_address = 0x7f0700ab;
    public static final int txt_share_title = 0x7f070129;
    public static final int txt_signature = 0x7f0701b5;
    public static final int txt_signature_title = 0x7f07015c;
    public static final int txt_signup_end_time = 0x7f07004a;
    public static final int txt_signup_start_time = 0x7f07004b;
    public static final int txt_silver = 0x7f0701c6;
    public static final int txt_size = 0x7f070291;
    public static final int txt_statement_content = 0x7f0704e4;
    public static final int txt_statement_title = 0x7f0704e2;
    public static final int txt_team_list_number = 0x7f0702fb;
    public static final int txt_time = 0x7f070318;
    public static final int txt_time_alert = 0x7f0703e7;
    public static final int txt_tip = 0x7f0702d2;
    public static final int txt_title = 0x7f070280;
    public static final int txt_total_charge = 0x7f0701eb;
    public static final int txt_trade_order_detail = 0x7f0703f2;
    public static final int txt_unit = 0x7f0701cb;
    public static final int txt_update_name_title = 0x7f07027b;
    public static final int txt_update_password = 0x7f0702a5;
    public static final int txt_update_password_title = 0x7f0702a3;
    public static final int txt_user_exp = 0x7f0703cd;
    public static final int txt_user_level = 0x7f0703cb;
    public static final int txt_user_name = 0x7f0703ca;
    public static final int txt_userno = 0x7f070402;
    public static final int txt_version = 0x7f070199;
    public static final int txt_viewnum = 0x7f070417;
    public static final int txt_volunteer_tip = 0x7f070040;
    public static final int txt_walkbar = 0x7f07043b;
    public static final int unboapply_member_btn_submit = 0x7f07006d;
    public static final int unboapply_member_listview = 0x7f07006c;
    public static final int validation_txt_papers_type = 0x7f0702ae;
    /**
     * view_LetterIndexView sorts ahead of view_activities_... because uppercase 'L' (76) is lower
     * than lowercase 'a' (97). Its value, 0xc3, is next to incl_search (0xc2) and
     * activity_contacts_txt_letter (0xc4).
     */
    public static final int view_LetterIndexView = 0x7f0700c3;
    public static final int view_activities_review_list_comment = 0x7f07047e;
    public static final int view_advertisement = 0x7f070278;
    public static final int view_bottom = 0x7f070066;
    public static final int view_buttons = 0x7f0704bf;
    public static final int view_content = 0x7f070264;
    public static final int view_delete = 0x7f0704bd;
    public static final int view_detailsa = 0x7f0704ee;
    public static final int view_dialog_btn_cancel = 0x7f0704b1;
    public static final int view_dialog_btn_enter = 0x7f0704b2;
    public static final int view_dialog_btn_left = 0x7f0704aa;
    public static final int view_dialog_btn_right = 0x7f0704ab;
    public static final int view_dialog_single_listview = 0x7f0704ae;
    public static final int view_dialog_single_title = 0x7f0704ad;
    public static final int view_dialog_txt_content = 0x7f0704a9;
    /**
     * The view_dialog_ values, together with linear_parent (0x4ac), dialog_edit_passwrod (0x4af)
     * and dialog_hint (0x4b0), fill 0x4a8 to 0x4b2 with no gap. The two view_dialog_btn_ pairs are
     * left/right at 0x4aa and 0x4ab and cancel/enter at 0x4b1 and 0x4b2.
     */
    public static final int view_dialog_txt_title = 0x7f0704a8;
    public static final int view_face_pager_btn_delete = 0x7f0704be;
    public static final int view_face_pager_gridview = 0x7f0704bc;
    public static final int view_face_radiogroup = 0x7f0704b7;
    public static final int view_face_select = 0x7f0704b8;
    public static final int view_face_viewpager = 0x7f0704b6;
    public static final int view_faceview = 0x7f07006b;
    public static final int view_hide_record = 0x7f0700e7;
    public static final int view_img_messages = 0x7f070018;
    public static final int view_img_portarit = 0x7f070491;
    public static final int view_img_screen = 0x7f07018c;
    public static final int view_insurance_line = 0x7f07021a;
    public static final int view_invite_img_picture = 0x7f070494;
    public static final int view_invite_txt_name = 0x7f070495;
    public static final int view_item = 0x7f070341;
    public static final int view_keypadview = 0x7f07026d;
    public static final int view_line = 0x7f0704e3;
    public static final int view_linear_bottom = 0x7f070181;
    public static final int view_linear_data = 0x7f070409;
    /**
     * The view_loginout_ values are title 0x4a4, content 0x4a5, login 0x4a6 and close 0x4a7, just
     * below view_dialog_txt_title at 0x4a8.
     */
    public static final int view_loginout_btn_close = 0x7f0704a7;
    public static final int view_loginout_btn_login = 0x7f0704a6;
    public static final int view_loginout_txt_content = 0x7f0704a5;
    public static final int view_loginout_txt_title = 0x7f0704a4;
    public static final int view_mapView = 0x7f0704d2;
    public static final int view_message_horizontal = 0x7f070446;
    /**
     * The view_newfriend_clear_ values are txt_hint 0x49e, button_enter 0x49f and button_canel
     * 0x4a0. Their listed order is the reverse of their value order.
     */
    public static final int view_newfriend_clear_button_canel = 0x7f0704a0;
    public static final int view_newfriend_clear_button_enter = 0x7f07049f;
    public static final int view_newfriend_clear_txt_hint = 0x7f07049e;
    public static final int view_pager = 0x7f070187;
    public static final int view_parent = 0x7f0701f0;
    public static final int view_photo = 0x7f0701b9;
    public static final int view_photoview = 0x7f070235;
    public static final int view_popuwindow_listview = 0x7f0704d3;
    public static final int view_record_state = 0x7f0700e8;
    public static final int view_right = 0x7f0700e1;
    public static final int view_scan = 0x7f070225;
    public static final int view_search = 0x7f070019;
    public static final int view_send_message = 0x7f070203;
    public static final int view_size_line = 0x7f070217;
    public static final int view_title = 0x7f07001c;
    public static final int view_top = 0x7f070260;
    public static final int view_txt_name = 0x7f070492;
    public static final int view_validation_size_line = 0x7f0702ba;
    public static final int viewfinder_view = 0x7f07048f;
    public static final int walk_img_portrait = 0x7f0704eb;
    public static final int walk_message_hint_count = 0x7f0704ec;
    public static final int walkbar_btn_addfriend = 0x7f0704cc;
    /**
     * walkbar_view_top (0x4c8) through walkbar_view_images (0x4cf) form a run of eight. From
     * txt_content on, the gap to the item_walkbar_ fields drops from 0xbe to 0xbd: 0x4ce minus
     * 0x411 is 0xbd.
     */
    public static final int walkbar_img_portrait = 0x7f0704c9;
    public static final int walkbar_info_btn_send = 0x7f0702c7;
    public static final int walkbar_info_edit_content = 0x7f0702c6;
    public static final int walkbar_info_img_face = 0x7f0702c5;
    public static final int walkbar_info_linear_commont = 0x7f0702bd;
    public static final int walkbar_info_linear_praise = 0x7f0702c0;
    public static final int walkbar_info_view_bottom = 0x7f0702c8;
    public static final int walkbar_info_view_faceview = 0x7f0702c9;
    public static final int walkbar_linear_praise_portrait = 0x7f0704ef;
    public static final int walkbar_txt_addfriend = 0x7f0704cd;
    public static final int walkbar_txt_content = 0x7f0704ce;
    public static final int walkbar_txt_location = 0x7f0704d0;
    public static final int walkbar_txt_name = 0x7f0704ca;
    /**
     * walkbar_txt_praisenum is 0x7f0704f0, and walkbar_linear_praise_portrait (0x4ef) and
     * view_detailsa (0x4ee) sit directly below it. 0x4f0 = 1264, so its decimal value is
     * 2131166448.
     */
    public static final int walkbar_txt_praisenum = 0x7f0704f0;
    public static final int walkbar_txt_sendtime = 0x7f0704cb;
    public static final int walkbar_view_images = 0x7f0704cf;
    public static final int walkbar_view_top = 0x7f0704c8;
    /**
     * web_content (0x19a) and web_declare_html (0x190) are ten apart. txt_register (0x19c) and
     * txt_forget_password (0x19d) sit near web_content, and btn_login (0x19b) sits between them.
     */
    public static final int web_content = 0x7f07019a;
    public static final int web_declare_html = 0x7f070190;
    /**
     * write_order_txt_add_res is 0x2cb = 715, which gives 2131165899 in decimal. It sits between
     * relative_add_address (0x2ca) and relative_address_message (0x2cc), with
     * linear_address_message following at 0x2cd.
     */
    public static final int write_order_txt_add_res = 0x7f0702cb;
}
