/*
 * Holds another table of named int constants, with no methods and no mutable state. Most names
 * match those in e_2 under com.google.android.material and carry identical numbers there; this
 * class adds the abc_star, abc_text_select_handle and ot-prefixed entries plus ic_ag, ic_ot,
 * powered_by_ot and test_level_drawable, while leaving out a few of e_2's names. Unlike e_2, the
 * values are not ascending from top to bottom, because ic_ag and ic_ot come after larger numbers,
 * so nothing may assume sorted order. Every value still occurs only once.
 */
package com.lansano.otpublishers.headless;

/**
 * Declared final but with no constructor of its own, so an implicit public no-argument constructor
 * exists; creating an instance gains nothing, as all state is in static fields.
 */
public final class c_2 {

    /**
     * Being compile-time constants, these fields can serve as case labels in a switch, where two
     * fields with the same number in one switch would fail to compile, so the distinct values here
     * matter for any switch that mixes them. 2131230740 starts a run that climbs by exactly one
     * per line up to abc_vector_test.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230740;
    public static final int abc_action_bar_item_background_material = 2131230741;
    public static final int abc_btn_borderless_material = 2131230742;
    public static final int abc_btn_check_material = 2131230743;
    public static final int abc_btn_check_material_anim = 2131230744;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230745;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230746;
    public static final int abc_btn_colored_material = 2131230747;
    public static final int abc_btn_default_mtrl_shape = 2131230748;
    public static final int abc_btn_radio_material = 2131230749;
    public static final int abc_btn_radio_material_anim = 2131230750;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230751;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230752;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230753;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230754;
    public static final int abc_cab_background_internal_bg = 2131230755;
    public static final int abc_cab_background_top_material = 2131230756;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230757;
    public static final int abc_control_background_material = 2131230758;
    public static final int abc_dialog_material_background = 2131230759;
    public static final int abc_edit_text_material = 2131230760;
    public static final int abc_ic_ab_back_material = 2131230761;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230762;
    public static final int abc_ic_clear_material = 2131230763;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230764;
    public static final int abc_ic_go_search_api_material = 2131230765;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230766;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230767;
    public static final int abc_ic_menu_overflow_material = 2131230768;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230769;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230770;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230771;
    public static final int abc_ic_search_api_material = 2131230772;
    public static final int abc_ic_voice_search_api_material = 2131230773;
    public static final int abc_item_background_holo_dark = 2131230774;
    public static final int abc_item_background_holo_light = 2131230775;
    public static final int abc_list_divider_material = 2131230776;
    public static final int abc_list_divider_mtrl_alpha = 2131230777;
    public static final int abc_list_focused_holo = 2131230778;
    public static final int abc_list_longpressed_holo = 2131230779;
    public static final int abc_list_pressed_holo_dark = 2131230780;
    public static final int abc_list_pressed_holo_light = 2131230781;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230782;
    public static final int abc_list_selector_background_transition_holo_light = 2131230783;
    public static final int abc_list_selector_disabled_holo_dark = 2131230784;
    public static final int abc_list_selector_disabled_holo_light = 2131230785;
    public static final int abc_list_selector_holo_dark = 2131230786;
    public static final int abc_list_selector_holo_light = 2131230787;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230788;
    public static final int abc_popup_background_mtrl_mult = 2131230789;
    public static final int abc_ratingbar_indicator_material = 2131230790;
    public static final int abc_ratingbar_material = 2131230791;
    public static final int abc_ratingbar_small_material = 2131230792;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230793;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230794;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230795;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230796;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230797;
    public static final int abc_seekbar_thumb_material = 2131230798;
    public static final int abc_seekbar_tick_mark_material = 2131230799;
    public static final int abc_seekbar_track_material = 2131230800;
    public static final int abc_spinner_mtrl_am_alpha = 2131230801;
    public static final int abc_spinner_textfield_background_material = 2131230802;
    /**
     * abc_star_black_48dp and abc_star_half_black_48dp fill 2131230803 and 2131230804, the two
     * numbers e_2 skips between its spinner and switch entries.
     */
    public static final int abc_star_black_48dp = 2131230803;
    public static final int abc_star_half_black_48dp = 2131230804;
    public static final int abc_switch_thumb_material = 2131230805;
    public static final int abc_switch_track_mtrl_alpha = 2131230806;
    public static final int abc_tab_indicator_material = 2131230807;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230808;
    public static final int abc_text_cursor_material = 2131230809;
    /**
     * The three text select handle constants take 2131230810 to 2131230812, closing e_2's other
     * gap, so in this class the first 79 fields cover every number from 2131230740 through
     * 2131230818 without a hole.
     */
    public static final int abc_text_select_handle_left_mtrl = 2131230810;
    public static final int abc_text_select_handle_middle_mtrl = 2131230811;
    public static final int abc_text_select_handle_right_mtrl = 2131230812;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230813;
    public static final int abc_textfield_default_mtrl_alpha = 2131230814;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230815;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230816;
    public static final int abc_textfield_search_material = 2131230817;
    public static final int abc_vector_test = 2131230818;
    /**
     * From 2131230818 the numbering resumes at 2131231008, matching e_2 for both password entries
     * and the checkbox and radio entries that follow.
     */
    public static final int avd_hide_password = 2131231008;
    public static final int avd_show_password = 2131231009;
    public static final int btn_checkbox_checked_mtrl = 2131231032;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231033;
    public static final int btn_checkbox_unchecked_mtrl = 2131231034;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231035;
    public static final int btn_radio_off_mtrl = 2131231037;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231038;
    public static final int btn_radio_on_mtrl = 2131231039;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231040;
    /**
     * design_fab_background starts the design block at 2131231116; the number below it,
     * 2131231115, is design_bottom_navigation_item_background in e_2 and is absent here.
     */
    public static final int design_fab_background = 2131231116;
    public static final int design_ic_visibility = 2131231117;
    public static final int design_ic_visibility_off = 2131231118;
    public static final int design_password_eye = 2131231119;
    public static final int design_snackbar_background = 2131231120;
    public static final int ic_mtrl_checked_circle = 2131231266;
    public static final int ic_mtrl_chip_checked_black = 2131231267;
    public static final int ic_mtrl_chip_checked_circle = 2131231268;
    public static final int ic_mtrl_chip_close_circle = 2131231269;
    /**
     * The seven material_ic entries occupy 2131231400 through 2131231406 in a single unbroken run,
     * as in e_2.
     */
    public static final int material_ic_calendar_black_24dp = 2131231400;
    public static final int material_ic_clear_black_24dp = 2131231401;
    public static final int material_ic_edit_black_24dp = 2131231402;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231403;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231404;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231405;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231406;
    public static final int mtrl_dialog_background = 2131231417;
    public static final int mtrl_dropdown_arrow = 2131231418;
    public static final int mtrl_ic_arrow_drop_down = 2131231419;
    public static final int mtrl_ic_arrow_drop_up = 2131231420;
    public static final int mtrl_ic_cancel = 2131231421;
    public static final int mtrl_ic_error = 2131231422;
    public static final int mtrl_popupmenu_background = 2131231423;
    /**
     * The numbering jumps from 2131231423 to 2131231425 here; the skipped 2131231424 is
     * mtrl_popupmenu_background_dark in e_2, which this class does not declare.
     */
    public static final int mtrl_tabs_default_indicator = 2131231425;
    public static final int navigation_empty_icon = 2131231427;
    public static final int notification_action_background = 2131231428;
    public static final int notification_bg = 2131231429;
    public static final int notification_bg_low = 2131231430;
    public static final int notification_bg_low_normal = 2131231431;
    public static final int notification_bg_low_pressed = 2131231432;
    public static final int notification_bg_normal = 2131231433;
    public static final int notification_bg_normal_pressed = 2131231434;
    public static final int notification_icon_background = 2131231435;
    /**
     * 2131231436 is left unused between notification_icon_background and this constant, the same
     * gap e_2 has.
     */
    public static final int notification_template_icon_bg = 2131231437;
    public static final int notification_template_icon_low_bg = 2131231438;
    public static final int notification_tile_bg = 2131231439;
    public static final int notify_panel_notification_icon_bg = 2131231440;
    /**
     * The ot-prefixed block starts here at 2131231443 and runs through ottv_layout_bg at
     * 2131231467, 25 constants on consecutive numbers with none missing. e_2 declares none of
     * these names, so they exist only in this table.
     */
    public static final int ot_back_arrow = 2131231443;
    public static final int ot_back_tvarrow = 2131231444;
    public static final int ot_banner_round_bg = 2131231445;
    public static final int ot_filter_icon_search = 2131231446;
    public static final int ot_filter_list_grayed_out = 2131231447;
    public static final int ot_forward_arrow = 2131231448;
    public static final int ot_forward_tvarrow = 2131231449;
    public static final int ot_group_item_bg_style = 2131231450;
    public static final int ot_ic_close = 2131231451;
    public static final int ot_ic_close_dark = 2131231452;
    public static final int ot_ic_copy = 2131231453;
    public static final int ot_ic_filter_selected = 2131231454;
    public static final int ot_list_bullet = 2131231455;
    public static final int ot_notif_loading = 2131231456;
    public static final int ot_notif_tick = 2131231457;
    public static final int ot_search_border = 2131231458;
    public static final int ot_tv_close = 2131231459;
    public static final int ot_tv_round_bg = 2131231460;
    public static final int ot_tv_round_bg_selected = 2131231461;
    public static final int ot_tv_scrollbar = 2131231462;
    public static final int ot_tv_tickmark = 2131231463;
    public static final int ot_tv_tickmark_white = 2131231464;
    public static final int ot_vendor_filter_bg = 2131231465;
    public static final int ot_vl_alphabet_button_bg = 2131231466;
    public static final int ottv_layout_bg = 2131231467;
    /**
     * ic_ag at 2131231255 and ic_ot at 2131231271 are smaller than the 2131231467 just above,
     * which breaks the ascending order of the rest of the class. Both fall inside ranges the
     * earlier lines leave open: ic_ag between 2131231120 and 2131231266, and ic_ot just past the
     * ic_mtrl run ending at 2131231269. Any code that needs the values in order has to sort them
     * rather than rely on declaration order.
     */
    public static final int ic_ag = 2131231255;
    public static final int ic_ot = 2131231271;
    /**
     * powered_by_ot, 2131231476, follows ottv_layout_bg after a gap of eight numbers, 2131231468
     * to 2131231475, that neither class uses.
     */
    public static final int powered_by_ot = 2131231476;
    /**
     * test_level_drawable takes 2131231501, one above e_2's test_custom_background, which this
     * class lacks.
     */
    public static final int test_level_drawable = 2131231501;
    public static final int tooltip_frame_dark = 2131231503;
    /**
     * Ends on 2131231504, the highest number in the class and the same value e_2 gives
     * tooltip_frame_light.
     */
    public static final int tooltip_frame_light = 2131231504;
}
