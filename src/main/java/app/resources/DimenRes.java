/*
 * Defines named int constants, which the class comment calls resource identifiers, one public
 * static final field per dimension name, grouped by prefixes such as abc_, design_, mtrl_,
 * notification_ and tooltip_. Most fields get a literal at their declaration and are compile-time
 * constants. The 33 others are blank finals that the static block at the end assigns, so their
 * values are fixed only when the class is initialized. There are no methods and no mutable state:
 * callers read the fields directly, and the only order that matters is that the static block runs
 * before any of those 33 fields is read, which class initialization takes care of.
 */
package app.resources;

/**
 * DimenRes

 * 资源标识符
 */
public final class DimenRes {

    /**
     * A field with an initializer, like this one, is a compile-time constant. javac copies the
     * literal into every class that reads it, so a changed value reaches those callers only when
     * they are recompiled, and such a field may be used as a switch case label. The abc_ run
     * starts here at 2131165944 and climbs by one per field to 2131166021 at
     * abc_text_size_title_material_toolbar, with no value skipped. A value added inside the run
     * would therefore clash with a neighbour unless the others move.
     */
    public static final int abc_action_bar_content_inset_material = 2131165944;
    public static final int abc_action_bar_content_inset_with_nav = 2131165945;
    public static final int abc_action_bar_default_height_material = 2131165946;
    public static final int abc_action_bar_default_padding_end_material = 2131165947;
    public static final int abc_action_bar_default_padding_start_material = 2131165948;
    public static final int abc_action_bar_elevation_material = 2131165949;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165950;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165951;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165952;
    public static final int abc_action_bar_stacked_max_height = 2131165953;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165954;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165955;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165956;
    public static final int abc_action_button_min_height_material = 2131165957;
    public static final int abc_action_button_min_width_material = 2131165958;
    public static final int abc_action_button_min_width_overflow_material = 2131165959;
    public static final int abc_alert_dialog_button_bar_height = 2131165960;
    public static final int abc_alert_dialog_button_dimen = 2131165961;
    public static final int abc_button_inset_horizontal_material = 2131165962;
    public static final int abc_button_inset_vertical_material = 2131165963;
    public static final int abc_button_padding_horizontal_material = 2131165964;
    public static final int abc_button_padding_vertical_material = 2131165965;
    public static final int abc_cascading_menus_min_smallest_width = 2131165966;
    public static final int abc_config_prefDialogWidth = 2131165967;
    public static final int abc_control_corner_material = 2131165968;
    public static final int abc_control_inset_material = 2131165969;
    public static final int abc_control_padding_material = 2131165970;
    public static final int abc_dialog_corner_radius_material = 2131165971;
    public static final int abc_dialog_fixed_height_major = 2131165972;
    public static final int abc_dialog_fixed_height_minor = 2131165973;
    public static final int abc_dialog_fixed_width_major = 2131165974;
    public static final int abc_dialog_fixed_width_minor = 2131165975;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165976;
    public static final int abc_dialog_list_padding_top_no_title = 2131165977;
    public static final int abc_dialog_min_width_major = 2131165978;
    public static final int abc_dialog_min_width_minor = 2131165979;
    public static final int abc_dialog_padding_material = 2131165980;
    public static final int abc_dialog_padding_top_material = 2131165981;
    public static final int abc_dialog_title_divider_material = 2131165982;
    /**
     * abc_disabled_alpha_material_dark and _light hold 2131165983 and 2131165984.
     * disabled_alpha_material_dark and _light further down are separate fields with 2131166100 and
     * 2131166101, so the two pairs are not interchangeable.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165983;
    public static final int abc_disabled_alpha_material_light = 2131165984;
    public static final int abc_dropdownitem_icon_width = 2131165985;
    public static final int abc_dropdownitem_text_padding_left = 2131165986;
    public static final int abc_dropdownitem_text_padding_right = 2131165987;
    public static final int abc_edit_text_inset_bottom_material = 2131165988;
    public static final int abc_edit_text_inset_horizontal_material = 2131165989;
    public static final int abc_edit_text_inset_top_material = 2131165990;
    public static final int abc_floating_window_z = 2131165991;
    public static final int abc_list_item_height_large_material = 2131165992;
    public static final int abc_list_item_height_material = 2131165993;
    public static final int abc_list_item_height_small_material = 2131165994;
    public static final int abc_list_item_padding_horizontal_material = 2131165995;
    public static final int abc_panel_menu_list_width = 2131165996;
    public static final int abc_progress_bar_height_material = 2131165997;
    public static final int abc_search_view_preferred_height = 2131165998;
    public static final int abc_search_view_preferred_width = 2131165999;
    public static final int abc_seekbar_track_background_height_material = 2131166000;
    public static final int abc_seekbar_track_progress_height_material = 2131166001;
    public static final int abc_select_dialog_padding_start_material = 2131166002;
    public static final int abc_switch_padding = 2131166003;
    /**
     * The abc_text_size_ block holds eighteen consecutive values, 2131166004 to 2131166021, and
     * its names are in sorted order. For example, abc_text_size_menu_header_material comes before
     * abc_text_size_menu_material and is one lower, at 2131166015 against 2131166016.
     */
    public static final int abc_text_size_body_1_material = 2131166004;
    public static final int abc_text_size_body_2_material = 2131166005;
    public static final int abc_text_size_button_material = 2131166006;
    public static final int abc_text_size_caption_material = 2131166007;
    public static final int abc_text_size_display_1_material = 2131166008;
    public static final int abc_text_size_display_2_material = 2131166009;
    public static final int abc_text_size_display_3_material = 2131166010;
    public static final int abc_text_size_display_4_material = 2131166011;
    public static final int abc_text_size_headline_material = 2131166012;
    public static final int abc_text_size_large_material = 2131166013;
    public static final int abc_text_size_medium_material = 2131166014;
    public static final int abc_text_size_menu_header_material = 2131166015;
    public static final int abc_text_size_menu_material = 2131166016;
    public static final int abc_text_size_small_material = 2131166017;
    public static final int abc_text_size_subhead_material = 2131166018;
    public static final int abc_text_size_subtitle_material_toolbar = 2131166019;
    public static final int abc_text_size_title_material = 2131166020;
    public static final int abc_text_size_title_material_toolbar = 2131166021;
    /**
     * action_bar_size and appcompat_dialog_background_inset take 2131166022 and 2131166023,
     * carrying straight on from the abc_ run.
     */
    public static final int action_bar_size = 2131166022;
    public static final int appcompat_dialog_background_inset = 2131166023;
    /**
     * The sequence jumps here from 2131166023 to 2131166026. No field in this class holds
     * 2131166024 or 2131166025, so searching these constants for either number finds nothing.
     */
    public static final int cardview_compat_inset_shadow = 2131166026;
    public static final int cardview_default_elevation = 2131166027;
    public static final int cardview_default_radius = 2131166028;
    /**
     * The compat_ fields resume at 2131166045 and run to 2131166051. The values 2131166029 through
     * 2131166044 have no field here.
     */
    public static final int compat_button_inset_horizontal_material = 2131166045;
    public static final int compat_button_inset_vertical_material = 2131166046;
    public static final int compat_button_padding_horizontal_material = 2131166047;
    public static final int compat_button_padding_vertical_material = 2131166048;
    public static final int compat_control_corner_material = 2131166049;
    public static final int compat_notification_large_icon_max_height = 2131166050;
    public static final int compat_notification_large_icon_max_width = 2131166051;
    /**
     * default_dimension is 2131166052, and the next literal, 2131166057, belongs to
     * design_bottom_navigation_active_text_size. The three blank finals between them get
     * 2131166054 to 2131166056 from the static block, and 2131166053 has no field.
     */
    public static final int default_dimension = 2131166052;
    /**
     * This field has no initializer, so it is a blank final and not a constant expression. Each
     * read loads it at run time, which first forces DimenRes to be initialized, and it cannot
     * serve as a switch case label. Its value, 2131166054, comes from the static block. A read
     * that runs before that block finishes, as can happen in a class-initialization cycle, sees 0.
     */
    public static final int design_appbar_elevation;
    public static final int design_bottom_navigation_active_item_max_width;
    public static final int design_bottom_navigation_active_item_min_width;
    /**
     * Blank and initialized fields alternate throughout the design_ group. Taken together, the
     * group covers 2131166054 to 2131166099 with no value skipped, so the 18 values the static
     * block assigns here are exactly the holes between these literals.
     */
    public static final int design_bottom_navigation_active_text_size = 2131166057;
    public static final int design_bottom_navigation_elevation = 2131166058;
    public static final int design_bottom_navigation_height;
    public static final int design_bottom_navigation_icon_size;
    public static final int design_bottom_navigation_item_max_width;
    public static final int design_bottom_navigation_item_min_width;
    public static final int design_bottom_navigation_margin;
    public static final int design_bottom_navigation_shadow_height;
    public static final int design_bottom_navigation_text_size = 2131166065;
    public static final int design_bottom_sheet_elevation = 2131166066;
    public static final int design_bottom_sheet_modal_elevation = 2131166067;
    /**
     * The static block gives this field 2131166068, the one value between
     * design_bottom_sheet_modal_elevation at 2131166067 and design_fab_border_width at 2131166069.
     */
    public static final int design_bottom_sheet_peek_height_min;
    public static final int design_fab_border_width = 2131166069;
    public static final int design_fab_elevation = 2131166070;
    public static final int design_fab_image_size = 2131166071;
    /**
     * design_fab_size_mini and design_fab_size_normal are blank finals that hold 2131166072 and
     * 2131166073. Because they are not constants, a caller compiled against them keeps reading
     * this class, so a new value in the static block reaches that caller without recompiling it.
     */
    public static final int design_fab_size_mini;
    public static final int design_fab_size_normal;
    public static final int design_fab_translation_z_hovered_focused = 2131166074;
    public static final int design_fab_translation_z_pressed = 2131166075;
    public static final int design_navigation_elevation = 2131166076;
    public static final int design_navigation_icon_padding = 2131166077;
    public static final int design_navigation_icon_size;
    public static final int design_navigation_item_horizontal_padding = 2131166079;
    public static final int design_navigation_item_icon_padding = 2131166080;
    public static final int design_navigation_max_width = 2131166081;
    public static final int design_navigation_padding_bottom = 2131166082;
    public static final int design_navigation_separator_vertical_padding = 2131166083;
    public static final int design_snackbar_action_inline_max_width = 2131166084;
    public static final int design_snackbar_action_text_color_alpha = 2131166085;
    public static final int design_snackbar_background_corner_radius = 2131166086;
    public static final int design_snackbar_elevation = 2131166087;
    public static final int design_snackbar_extra_spacing_horizontal = 2131166088;
    public static final int design_snackbar_max_width = 2131166089;
    public static final int design_snackbar_min_width = 2131166090;
    public static final int design_snackbar_padding_horizontal = 2131166091;
    /**
     * Both snackbar vertical paddings are blank finals. design_snackbar_padding_vertical_2lines
     * sits one above design_snackbar_padding_vertical, at 2131166093 against 2131166092.
     */
    public static final int design_snackbar_padding_vertical;
    public static final int design_snackbar_padding_vertical_2lines;
    public static final int design_snackbar_text_size = 2131166094;
    public static final int design_tab_max_width = 2131166095;
    public static final int design_tab_scrollable_min_width;
    public static final int design_tab_text_size = 2131166097;
    public static final int design_tab_text_size_2line;
    public static final int design_textinput_caption_translate_y;
    /**
     * These two follow the design_ group's last value, 2131166099, as 2131166100 and 2131166101.
     * The numbering then leaps to 2131166115, leaving 2131166102 to 2131166114 without a field.
     */
    public static final int disabled_alpha_material_dark = 2131166100;
    public static final int disabled_alpha_material_light = 2131166101;
    /**
     * The fastscroll_, highlight_ and hint_ fields form one unbroken run from 2131166115 to
     * 2131166124.
     */
    public static final int fastscroll_default_thickness = 2131166115;
    public static final int fastscroll_margin = 2131166116;
    public static final int fastscroll_minimum_range = 2131166117;
    public static final int highlight_alpha_material_colored = 2131166118;
    public static final int highlight_alpha_material_dark = 2131166119;
    public static final int highlight_alpha_material_light = 2131166120;
    public static final int hint_alpha_material_dark = 2131166121;
    public static final int hint_alpha_material_light = 2131166122;
    public static final int hint_pressed_alpha_material_dark = 2131166123;
    public static final int hint_pressed_alpha_material_light = 2131166124;
    /**
     * The item_touch_helper_ values start at 2131166129, so 2131166125 to 2131166128 are skipped.
     * The run then continues without a break through the material_ fields up to 2131166136.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166129;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166130;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166131;
    public static final int material_emphasis_disabled = 2131166132;
    public static final int material_emphasis_high_type = 2131166133;
    public static final int material_emphasis_medium = 2131166134;
    public static final int material_text_view_test_line_height = 2131166135;
    public static final int material_text_view_test_line_height_override = 2131166136;
    /**
     * The mtrl_ group runs from 2131166137 here to 2131166298 at mtrl_toolbar_default_height. With
     * its 15 blank finals filled in by the static block, it has no gaps: 162 fields for 162
     * consecutive values.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166137;
    public static final int mtrl_alert_dialog_background_inset_end = 2131166138;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166139;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166140;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166141;
    /**
     * Five of the six badge fields are blank finals. Only mtrl_badge_text_size keeps a literal,
     * 2131166146, between the blank mtrl_badge_text_horizontal_edge_offset at 2131166145 and
     * mtrl_badge_with_text_radius at 2131166147.
     */
    public static final int mtrl_badge_horizontal_edge_offset;
    public static final int mtrl_badge_long_text_horizontal_padding;
    public static final int mtrl_badge_radius;
    public static final int mtrl_badge_text_horizontal_edge_offset;
    public static final int mtrl_badge_text_size = 2131166146;
    public static final int mtrl_badge_with_text_radius;
    /**
     * Java names are case-sensitive, so references must keep the mixed case of
     * mtrl_bottomappbar_fabOffsetEndMode exactly. It holds 2131166148, one below the blank
     * mtrl_bottomappbar_fab_bottom_margin at 2131166149.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166148;
    public static final int mtrl_bottomappbar_fab_bottom_margin;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166150;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166151;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166152;
    public static final int mtrl_bottomappbar_height = 2131166153;
    public static final int mtrl_btn_corner_radius = 2131166154;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166155;
    public static final int mtrl_btn_disabled_elevation = 2131166156;
    public static final int mtrl_btn_disabled_z = 2131166157;
    public static final int mtrl_btn_elevation = 2131166158;
    public static final int mtrl_btn_focused_z = 2131166159;
    public static final int mtrl_btn_hovered_z = 2131166160;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166161;
    public static final int mtrl_btn_icon_padding = 2131166162;
    public static final int mtrl_btn_inset = 2131166163;
    public static final int mtrl_btn_letter_spacing = 2131166164;
    public static final int mtrl_btn_padding_bottom = 2131166165;
    public static final int mtrl_btn_padding_left = 2131166166;
    public static final int mtrl_btn_padding_right = 2131166167;
    public static final int mtrl_btn_padding_top = 2131166168;
    public static final int mtrl_btn_pressed_z = 2131166169;
    public static final int mtrl_btn_stroke_size = 2131166170;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166171;
    public static final int mtrl_btn_text_btn_padding_left = 2131166172;
    public static final int mtrl_btn_text_btn_padding_right = 2131166173;
    public static final int mtrl_btn_text_size = 2131166174;
    public static final int mtrl_btn_z = 2131166175;
    /**
     * The mtrl_calendar_ fields run from 2131166176 to 2131166216. Only mtrl_calendar_day_height
     * is blank, so it alone is read at run time, while its neighbours are copied into callers at
     * compile time.
     */
    public static final int mtrl_calendar_action_height = 2131166176;
    public static final int mtrl_calendar_action_padding = 2131166177;
    public static final int mtrl_calendar_bottom_padding = 2131166178;
    public static final int mtrl_calendar_content_padding = 2131166179;
    public static final int mtrl_calendar_day_corner = 2131166180;
    /**
     * The static block assigns this field 2131166181, filling the slot between
     * mtrl_calendar_day_corner at 2131166180 and mtrl_calendar_day_horizontal_padding at
     * 2131166182. If the field is renamed, its line in the static block must change with it or the
     * class does not compile.
     */
    public static final int mtrl_calendar_day_height;
    public static final int mtrl_calendar_day_horizontal_padding = 2131166182;
    public static final int mtrl_calendar_day_today_stroke = 2131166183;
    public static final int mtrl_calendar_day_vertical_padding = 2131166184;
    public static final int mtrl_calendar_day_width = 2131166185;
    public static final int mtrl_calendar_days_of_week_height = 2131166186;
    public static final int mtrl_calendar_dialog_background_inset = 2131166187;
    public static final int mtrl_calendar_header_content_padding = 2131166188;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166189;
    public static final int mtrl_calendar_header_divider_thickness = 2131166190;
    public static final int mtrl_calendar_header_height = 2131166191;
    public static final int mtrl_calendar_header_height_fullscreen = 2131166192;
    public static final int mtrl_calendar_header_selection_line_height = 2131166193;
    public static final int mtrl_calendar_header_text_padding = 2131166194;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166195;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166196;
    public static final int mtrl_calendar_landscape_header_width = 2131166197;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166198;
    public static final int mtrl_calendar_month_horizontal_padding = 2131166199;
    public static final int mtrl_calendar_month_vertical_padding = 2131166200;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166201;
    public static final int mtrl_calendar_navigation_height = 2131166202;
    public static final int mtrl_calendar_navigation_top_padding = 2131166203;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166204;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166205;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166206;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166207;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166208;
    public static final int mtrl_calendar_text_input_padding_top = 2131166209;
    public static final int mtrl_calendar_title_baseline_to_top = 2131166210;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166211;
    public static final int mtrl_calendar_year_corner = 2131166212;
    public static final int mtrl_calendar_year_height = 2131166213;
    public static final int mtrl_calendar_year_horizontal_padding = 2131166214;
    public static final int mtrl_calendar_year_vertical_padding = 2131166215;
    public static final int mtrl_calendar_year_width = 2131166216;
    public static final int mtrl_card_checked_icon_margin = 2131166217;
    public static final int mtrl_card_checked_icon_size = 2131166218;
    public static final int mtrl_card_corner_radius = 2131166219;
    public static final int mtrl_card_dragged_z = 2131166220;
    public static final int mtrl_card_elevation = 2131166221;
    public static final int mtrl_card_spacing = 2131166222;
    public static final int mtrl_chip_pressed_translation_z = 2131166223;
    public static final int mtrl_chip_text_size = 2131166224;
    /**
     * The two blank exposed-dropdown fields sit on either side of a literal. The static block
     * supplies 2131166225 and 2131166227 around mtrl_exposed_dropdown_menu_popup_vertical_offset
     * at 2131166226.
     */
    public static final int mtrl_exposed_dropdown_menu_popup_elevation;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166226;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
    /**
     * The mtrl_extended_fab_ fields are all literals, seventeen consecutive values from 2131166228
     * to 2131166244.
     */
    public static final int mtrl_extended_fab_bottom_padding = 2131166228;
    public static final int mtrl_extended_fab_corner_radius = 2131166229;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166230;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166231;
    public static final int mtrl_extended_fab_elevation = 2131166232;
    public static final int mtrl_extended_fab_end_padding = 2131166233;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166234;
    public static final int mtrl_extended_fab_icon_size = 2131166235;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166236;
    public static final int mtrl_extended_fab_min_height = 2131166237;
    public static final int mtrl_extended_fab_min_width = 2131166238;
    public static final int mtrl_extended_fab_start_padding = 2131166239;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166240;
    public static final int mtrl_extended_fab_top_padding = 2131166241;
    public static final int mtrl_extended_fab_translation_z_base = 2131166242;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166243;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166244;
    public static final int mtrl_fab_elevation = 2131166245;
    /**
     * mtrl_fab_min_touch_target is blank and gets 2131166246. mtrl_min_touch_target_size further
     * down is a different field with its own literal, 2131166258.
     */
    public static final int mtrl_fab_min_touch_target;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166247;
    public static final int mtrl_fab_translation_z_pressed = 2131166248;
    /**
     * The high ripple alphas take 2131166249 to 2131166252 and the low ones 2131166254 to
     * 2131166257. mtrl_large_touch_target sits between them at 2131166253 because the names are in
     * sorted order.
     */
    public static final int mtrl_high_ripple_default_alpha = 2131166249;
    public static final int mtrl_high_ripple_focused_alpha = 2131166250;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166251;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166252;
    public static final int mtrl_large_touch_target = 2131166253;
    public static final int mtrl_low_ripple_default_alpha = 2131166254;
    public static final int mtrl_low_ripple_focused_alpha = 2131166255;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166256;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166257;
    public static final int mtrl_min_touch_target_size = 2131166258;
    public static final int mtrl_navigation_elevation = 2131166259;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166260;
    public static final int mtrl_navigation_item_icon_padding = 2131166261;
    public static final int mtrl_navigation_item_icon_size = 2131166262;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166263;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166264;
    public static final int mtrl_shape_corner_size_large_component = 2131166265;
    public static final int mtrl_shape_corner_size_medium_component = 2131166266;
    /**
     * Among the three shape corner sizes, only the small one is blank. It takes 2131166267, right
     * after mtrl_shape_corner_size_medium_component at 2131166266.
     */
    public static final int mtrl_shape_corner_size_small_component;
    /**
     * The mtrl_slider_ fields are seventeen literals in a row, from 2131166268 to 2131166284.
     */
    public static final int mtrl_slider_halo_radius = 2131166268;
    public static final int mtrl_slider_label_height = 2131166269;
    public static final int mtrl_slider_label_padding = 2131166270;
    public static final int mtrl_slider_label_radius = 2131166271;
    public static final int mtrl_slider_label_square_side = 2131166272;
    public static final int mtrl_slider_label_text_size = 2131166273;
    public static final int mtrl_slider_label_text_top_offset = 2131166274;
    public static final int mtrl_slider_label_top_offset = 2131166275;
    public static final int mtrl_slider_label_width = 2131166276;
    public static final int mtrl_slider_line_height = 2131166277;
    public static final int mtrl_slider_thumb_elevation = 2131166278;
    public static final int mtrl_slider_thumb_radius = 2131166279;
    public static final int mtrl_slider_track_side_padding = 2131166280;
    public static final int mtrl_slider_track_top = 2131166281;
    public static final int mtrl_slider_track_top_label = 2131166282;
    public static final int mtrl_slider_widget_height = 2131166283;
    public static final int mtrl_slider_widget_height_label = 2131166284;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166285;
    /**
     * mtrl_snackbar_background_corner_radius is blank and gets 2131166286.
     * design_snackbar_background_corner_radius is a separate constant at 2131166086.
     */
    public static final int mtrl_snackbar_background_corner_radius;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166287;
    public static final int mtrl_snackbar_margin = 2131166288;
    public static final int mtrl_switch_thumb_elevation = 2131166289;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166290;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166291;
    /**
     * The three mtrl_textinput_box_ fields that are blank take 2131166292, 2131166293 and
     * 2131166294 from the last lines of the static block.
     */
    public static final int mtrl_textinput_box_label_cutout_padding;
    public static final int mtrl_textinput_box_stroke_width_default;
    public static final int mtrl_textinput_box_stroke_width_focused;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166295;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166296;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166297;
    public static final int mtrl_toolbar_default_height = 2131166298;
    /**
     * After the mtrl_ group ends at 2131166298, 2131166299 is skipped and the notification_ fields
     * run from 2131166300 to 2131166314. compat_notification_large_icon_max_height, at 2131166050,
     * is not related to notification_large_icon_height here at 2131166304.
     */
    public static final int notification_action_icon_size = 2131166300;
    public static final int notification_action_text_size = 2131166301;
    public static final int notification_big_circle_margin = 2131166302;
    public static final int notification_content_margin_start = 2131166303;
    public static final int notification_large_icon_height = 2131166304;
    public static final int notification_large_icon_width = 2131166305;
    public static final int notification_main_column_padding_top = 2131166306;
    public static final int notification_media_narrow_margin = 2131166307;
    public static final int notification_right_icon_size = 2131166308;
    public static final int notification_right_side_padding_top = 2131166309;
    public static final int notification_small_icon_background_padding = 2131166310;
    public static final int notification_small_icon_size_as_large = 2131166311;
    public static final int notification_subtext_size = 2131166312;
    public static final int notification_top_pad = 2131166313;
    public static final int notification_top_pad_large_text = 2131166314;
    /**
     * test_mtrl_calendar_day_cornerSize holds 2131166320. No field in this class holds any value
     * from 2131166315 to 2131166319.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131166320;
    /**
     * The tooltip_ fields skip 2131166321 and end at 2131166329, the highest value in the class.
     */
    public static final int tooltip_corner_radius = 2131166322;
    public static final int tooltip_horizontal_padding = 2131166323;
    public static final int tooltip_margin = 2131166324;
    public static final int tooltip_precise_anchor_extra_offset = 2131166325;
    public static final int tooltip_precise_anchor_threshold = 2131166326;
    public static final int tooltip_vertical_padding = 2131166327;
    public static final int tooltip_y_offset_non_touch = 2131166328;
    public static final int tooltip_y_offset_touch = 2131166329;

    static {
        // The static block runs once, when DimenRes is initialized, and assigns each of the 33
        // blank finals declared above exactly once, as Java's definite-assignment rule requires.
        // Dropping a line here, or assigning one of these fields twice, is a compile error. The
        // lines follow declaration order, but since no line reads another field, their order does
        // not change any result.
        design_appbar_elevation = 2131166054;
        design_bottom_navigation_active_item_max_width = 2131166055;
        design_bottom_navigation_active_item_min_width = 2131166056;
        design_bottom_navigation_height = 2131166059;
        design_bottom_navigation_icon_size = 2131166060;
        design_bottom_navigation_item_max_width = 2131166061;
        design_bottom_navigation_item_min_width = 2131166062;
        design_bottom_navigation_margin = 2131166063;
        design_bottom_navigation_shadow_height = 2131166064;
        design_bottom_sheet_peek_height_min = 2131166068;
        design_fab_size_mini = 2131166072;
        design_fab_size_normal = 2131166073;
        design_navigation_icon_size = 2131166078;
        design_snackbar_padding_vertical = 2131166092;
        design_snackbar_padding_vertical_2lines = 2131166093;
        design_tab_scrollable_min_width = 2131166096;
        design_tab_text_size_2line = 2131166098;
        design_textinput_caption_translate_y = 2131166099;
        // The design_ assignments end above, 18 in all. The 15 lines from here on fill the holes
        // in the mtrl_ run, starting with 2131166142 just after
        // mtrl_alert_dialog_picker_background_inset at 2131166141.
        mtrl_badge_horizontal_edge_offset = 2131166142;
        mtrl_badge_long_text_horizontal_padding = 2131166143;
        mtrl_badge_radius = 2131166144;
        mtrl_badge_text_horizontal_edge_offset = 2131166145;
        mtrl_badge_with_text_radius = 2131166147;
        mtrl_bottomappbar_fab_bottom_margin = 2131166149;
        mtrl_calendar_day_height = 2131166181;
        mtrl_exposed_dropdown_menu_popup_elevation = 2131166225;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166227;
        mtrl_fab_min_touch_target = 2131166246;
        mtrl_shape_corner_size_small_component = 2131166267;
        mtrl_snackbar_background_corner_radius = 2131166286;
        mtrl_textinput_box_label_cutout_padding = 2131166292;
        mtrl_textinput_box_stroke_width_default = 2131166293;
        // This line assigns the highest value in the block, 2131166294, one below
        // mtrl_textinput_end_icon_margin_start at 2131166295. Once it has run, none of the 33
        // blank finals still holds its default of 0.
        mtrl_textinput_box_stroke_width_focused = 2131166294;
    }
}
