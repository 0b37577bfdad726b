/*
 * Maps drawable names to fixed int identifiers, which Android code passes wherever an API expects
 * a drawable resource ID rather than an object or file path. The class has no state and no
 * methods, so nothing needs setting up and no call order applies: callers read a field and hand
 * its value on. Each field is static final with a literal initializer, so Java treats it as a
 * compile-time constant and copies the number into every class that reads it. Editing a value here
 * therefore reaches only code compiled afterwards.
 */
package com.google.android.material;

/**
 * Declared final, which blocks subclassing but not creating an instance. Every member is static,
 * so no instance is ever needed to read a value.
 */
public final class R$drawable {
  /**
   * The values rise strictly with the alphabetical order of the field names, and every value
   * differs from the others. This one is 2131230817 and the next is 2131230818, so the constants
   * also work as distinct case labels in a switch.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230817;
  
  public static final int abc_action_bar_item_background_material = 2131230818;
  
  public static final int abc_btn_borderless_material = 2131230819;
  
  public static final int abc_btn_check_material = 2131230820;
  
  /**
   * An animated variant takes the very next number after its plain counterpart, 2131230820 then
   * 2131230821. Nothing here links the two apart from their names, so code must name each field
   * rather than derive one value from the other.
   */
  public static final int abc_btn_check_material_anim = 2131230821;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230822;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230823;
  
  public static final int abc_btn_colored_material = 2131230824;
  
  public static final int abc_btn_default_mtrl_shape = 2131230825;
  
  public static final int abc_btn_radio_material = 2131230826;
  
  public static final int abc_btn_radio_material_anim = 2131230827;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230828;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230829;
  
  /**
   * The numeric suffixes in these names do not predict the values. The frame marked 00001 is
   * 2131230830 and the one marked 00012 is 2131230831, just one apart.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230830;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230831;
  
  public static final int abc_cab_background_internal_bg = 2131230832;
  
  public static final int abc_cab_background_top_material = 2131230833;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230834;
  
  public static final int abc_control_background_material = 2131230835;
  
  public static final int abc_dialog_material_background = 2131230836;
  
  public static final int abc_edit_text_material = 2131230837;
  
  public static final int abc_ic_ab_back_material = 2131230838;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230839;
  
  public static final int abc_ic_clear_material = 2131230840;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230841;
  
  public static final int abc_ic_go_search_api_material = 2131230842;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230843;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230844;
  
  public static final int abc_ic_menu_overflow_material = 2131230845;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230846;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230847;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230848;
  
  public static final int abc_ic_search_api_material = 2131230849;
  
  public static final int abc_ic_voice_search_api_material = 2131230850;
  
  public static final int abc_item_background_holo_dark = 2131230851;
  
  public static final int abc_item_background_holo_light = 2131230852;
  
  public static final int abc_list_divider_material = 2131230853;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230854;
  
  public static final int abc_list_focused_holo = 2131230855;
  
  public static final int abc_list_longpressed_holo = 2131230856;
  
  public static final int abc_list_pressed_holo_dark = 2131230857;
  
  public static final int abc_list_pressed_holo_light = 2131230858;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230859;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230860;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230861;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230862;
  
  public static final int abc_list_selector_holo_dark = 2131230863;
  
  public static final int abc_list_selector_holo_light = 2131230864;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230865;
  
  public static final int abc_popup_background_mtrl_mult = 2131230866;
  
  public static final int abc_ratingbar_indicator_material = 2131230867;
  
  public static final int abc_ratingbar_material = 2131230868;
  
  public static final int abc_ratingbar_small_material = 2131230869;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230870;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230871;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230872;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230873;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230874;
  
  public static final int abc_seekbar_thumb_material = 2131230875;
  
  public static final int abc_seekbar_tick_mark_material = 2131230876;
  
  public static final int abc_seekbar_track_material = 2131230877;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230878;
  
  public static final int abc_spinner_textfield_background_material = 2131230879;
  
  /**
   * The sequence jumps here from 2131230879 to 2131230882, a step of 3. Code must never step
   * through these values by adding an offset, or assume every number in a range is a listed
   * drawable.
   */
  public static final int abc_switch_thumb_material = 2131230882;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230883;
  
  public static final int abc_tab_indicator_material = 2131230884;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230885;
  
  public static final int abc_text_cursor_material = 2131230886;
  
  /**
   * Another jump, from 2131230886 to 2131230890, a step of 4.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230890;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230891;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230892;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230893;
  
  public static final int abc_textfield_search_material = 2131230894;
  
  public static final int abc_vector_test = 2131230895;
  
  /**
   * The jump here is larger, from 2131230895 to 2131230909, a step of 14.
   */
  public static final int avd_hide_password = 2131230909;
  
  public static final int avd_show_password = 2131230910;
  
  /**
   * Each checkbox and radio pair follows the same pattern: a steady state, then its transition
   * animation one number higher.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230946;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230947;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230948;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230949;
  
  public static final int btn_radio_off_mtrl = 2131230950;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230951;
  
  public static final int btn_radio_on_mtrl = 2131230952;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230953;
  
  /**
   * The largest step so far falls here, from 2131230953 to 2131231037, a difference of 84.
   */
  public static final int design_fab_background = 2131231037;
  
  public static final int design_ic_visibility = 2131231038;
  
  public static final int design_ic_visibility_off = 2131231039;
  
  public static final int design_password_eye = 2131231040;
  
  public static final int design_snackbar_background = 2131231041;
  
  /**
   * From 2131231374 to 2131231410 the step is 36. Sorted order still holds, so a binary search
   * over these values in field order would work, but only if it matches on the exact value.
   */
  public static final int ic_clock_black_24dp = 2131231374;
  
  public static final int ic_keyboard_black_24dp = 2131231410;
  
  public static final int ic_m3_chip_check = 2131231414;
  
  public static final int ic_m3_chip_checked_circle = 2131231415;
  
  public static final int ic_m3_chip_close = 2131231416;
  
  /**
   * The ic_m3 and ic_mtrl icons run on from each other without a break in the values. 2131231416
   * is followed by 2131231423, a step of 7.
   */
  public static final int ic_mtrl_checked_circle = 2131231423;
  
  public static final int ic_mtrl_chip_checked_black = 2131231424;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231425;
  
  public static final int ic_mtrl_chip_close_circle = 2131231426;
  
  /**
   * The m3_ block starts 154 above the last chip icon, at 2131231580 compared with 2131231426.
   */
  public static final int m3_appbar_background = 2131231580;
  
  public static final int m3_popupmenu_background_overlay = 2131231581;
  
  public static final int m3_radiobutton_ripple = 2131231582;
  
  public static final int m3_selection_control_ripple = 2131231583;
  
  public static final int m3_tabs_background = 2131231584;
  
  public static final int m3_tabs_line_indicator = 2131231585;
  
  public static final int m3_tabs_rounded_line_indicator = 2131231586;
  
  public static final int m3_tabs_transparent_background = 2131231587;
  
  /**
   * A step of 3, from 2131231587 to 2131231590.
   */
  public static final int material_cursor_drawable = 2131231590;
  
  public static final int material_ic_calendar_black_24dp = 2131231591;
  
  public static final int material_ic_clear_black_24dp = 2131231592;
  
  public static final int material_ic_edit_black_24dp = 2131231593;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231594;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231595;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231596;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231597;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231598;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231599;
  
  /**
   * A step of 10, from 2131231599 to 2131231609.
   */
  public static final int mtrl_dialog_background = 2131231609;
  
  public static final int mtrl_dropdown_arrow = 2131231610;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231611;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231612;
  
  public static final int mtrl_ic_cancel = 2131231613;
  
  public static final int mtrl_ic_error = 2131231614;
  
  public static final int mtrl_navigation_bar_item_background = 2131231615;
  
  public static final int mtrl_popupmenu_background = 2131231616;
  
  public static final int mtrl_popupmenu_background_overlay = 2131231617;
  
  public static final int mtrl_tabs_default_indicator = 2131231618;
  
  /**
   * A step of 2, from 2131231618 to 2131231620.
   */
  public static final int navigation_empty_icon = 2131231620;
  
  /**
   * The notification backgrounds run in an unbroken series from 2131231622 to 2131231633, twelve
   * values for twelve fields.
   */
  public static final int notification_action_background = 2131231622;
  
  public static final int notification_bg = 2131231623;
  
  public static final int notification_bg_low = 2131231624;
  
  public static final int notification_bg_low_normal = 2131231625;
  
  public static final int notification_bg_low_pressed = 2131231626;
  
  public static final int notification_bg_normal = 2131231627;
  
  public static final int notification_bg_normal_pressed = 2131231628;
  
  public static final int notification_icon_background = 2131231629;
  
  public static final int notification_template_icon_bg = 2131231630;
  
  public static final int notification_template_icon_low_bg = 2131231631;
  
  public static final int notification_tile_bg = 2131231632;
  
  public static final int notify_panel_notification_icon_bg = 2131231633;
  
  /**
   * A step of 20, from 2131231633 to 2131231653.
   */
  public static final int test_custom_background = 2131231653;
  
  public static final int tooltip_frame_dark = 2131231655;
  
  /**
   * The last and highest value, 2131231656. It is one above tooltip_frame_dark, whose value
   * 2131231655 is itself two above test_custom_background.
   */
  public static final int tooltip_frame_light = 2131231656;
}
