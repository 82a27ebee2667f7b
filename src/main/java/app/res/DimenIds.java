/*
 * Holds a fixed table of named int values in the app.res package, one public static final field
 * per name, with no methods and no instance state. Callers read a field by name and pass the
 * number on; nothing in this class reads, checks or combines the values itself. Every field but
 * one is a compile-time constant, so javac copies its value into each class that names it, while
 * invoid_face_detected_stroke_width is assigned in the static initializer and is read from this
 * class at run time. Values rise strictly in declaration order, with gaps between some neighbours,
 * and no two fields share a value.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed; with no constructor written, Java supplies a public
 * no-argument one, and an instance would hold nothing because every field here is static.
 */
public final class DimenIds {
    /**
     * Each initializer is a constant expression, so a class compiled against this field holds its
     * own copy of the number. Changing a value here does not reach such a class until it is
     * recompiled: code built while this field was 0x7f0702f8 keeps using 0x7f0702f8 after an edit,
     * until rebuilt. This is also the smallest value in the table; the largest is 0x7f070479 at
     * the end, and both are below 0x80000000, so every value is a positive int and signed
     * comparison keeps their order.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0702f8;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0702f9;
    public static final int abc_action_bar_default_height_material = 0x7f0702fa;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0702fb;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0702fc;
    public static final int abc_action_bar_elevation_material = 0x7f0702fd;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702fe;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702ff;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070300;
    public static final int abc_action_bar_stacked_max_height = 0x7f070301;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070302;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070303;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070304;
    public static final int abc_action_button_min_height_material = 0x7f070305;
    public static final int abc_action_button_min_width_material = 0x7f070306;
    /**
     * No value in the table is used twice, so looking up a number to find its field name gives at
     * most one match; a new field given a value already present would make that lookup ambiguous.
     */
    public static final int abc_action_button_min_width_overflow_material = 0x7f070307;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070308;
    public static final int abc_alert_dialog_button_dimen = 0x7f070309;
    public static final int abc_button_inset_horizontal_material = 0x7f07030a;
    public static final int abc_button_inset_vertical_material = 0x7f07030b;
    public static final int abc_button_padding_horizontal_material = 0x7f07030c;
    public static final int abc_button_padding_vertical_material = 0x7f07030d;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07030e;
    public static final int abc_config_prefDialogWidth = 0x7f07030f;
    public static final int abc_control_corner_material = 0x7f070310;
    public static final int abc_control_inset_material = 0x7f070311;
    public static final int abc_control_padding_material = 0x7f070312;
    public static final int abc_dialog_corner_radius_material = 0x7f070313;
    public static final int abc_dialog_fixed_height_major = 0x7f070314;
    public static final int abc_dialog_fixed_height_minor = 0x7f070315;
    public static final int abc_dialog_fixed_width_major = 0x7f070316;
    public static final int abc_dialog_fixed_width_minor = 0x7f070317;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070318;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070319;
    public static final int abc_dialog_min_width_major = 0x7f07031a;
    public static final int abc_dialog_min_width_minor = 0x7f07031b;
    public static final int abc_dialog_padding_material = 0x7f07031c;
    public static final int abc_dialog_padding_top_material = 0x7f07031d;
    public static final int abc_dialog_title_divider_material = 0x7f07031e;
    public static final int abc_disabled_alpha_material_dark = 0x7f07031f;
    public static final int abc_disabled_alpha_material_light = 0x7f070320;
    public static final int abc_dropdownitem_icon_width = 0x7f070321;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070322;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070323;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070324;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070325;
    public static final int abc_edit_text_inset_top_material = 0x7f070326;
    public static final int abc_floating_window_z = 0x7f070327;
    /**
     * The step from 0x7f070327 on the line above to 0x7f07032b here skips three numbers that no
     * field holds. So an id must not be derived from its neighbour by arithmetic: 0x7f070327 + 1
     * gives 0x7f070328, which names nothing in this class.
     */
    public static final int abc_list_item_padding_horizontal_material = 0x7f07032b;
    public static final int abc_panel_menu_list_width = 0x7f07032c;
    public static final int abc_progress_bar_height_material = 0x7f07032d;
    public static final int abc_search_view_preferred_height = 0x7f07032e;
    public static final int abc_search_view_preferred_width = 0x7f07032f;
    public static final int abc_seekbar_track_background_height_material = 0x7f070330;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070331;
    public static final int abc_select_dialog_padding_start_material = 0x7f070332;
    public static final int abc_switch_padding = 0x7f070333;
    public static final int abc_text_size_body_1_material = 0x7f070334;
    public static final int abc_text_size_body_2_material = 0x7f070335;
    public static final int abc_text_size_button_material = 0x7f070336;
    public static final int abc_text_size_caption_material = 0x7f070337;
    public static final int abc_text_size_display_1_material = 0x7f070338;
    public static final int abc_text_size_display_2_material = 0x7f070339;
    public static final int abc_text_size_display_3_material = 0x7f07033a;
    public static final int abc_text_size_display_4_material = 0x7f07033b;
    public static final int abc_text_size_headline_material = 0x7f07033c;
    public static final int abc_text_size_large_material = 0x7f07033d;
    public static final int abc_text_size_medium_material = 0x7f07033e;
    public static final int abc_text_size_menu_header_material = 0x7f07033f;
    public static final int abc_text_size_menu_material = 0x7f070340;
    public static final int abc_text_size_small_material = 0x7f070341;
    public static final int abc_text_size_subhead_material = 0x7f070342;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070343;
    public static final int abc_text_size_title_material = 0x7f070344;
    public static final int abc_text_size_title_material_toolbar = 0x7f070345;
    /**
     * Another gap opens here, from 0x7f070345 to 0x7f07034a. Across the whole table, sorting the
     * fields by name and sorting them by value give the same order, and these gaps are where one
     * name prefix ends and the next begins.
     */
    public static final int cardview_compat_inset_shadow = 0x7f07034a;
    public static final int cardview_default_elevation = 0x7f07034b;
    public static final int cardview_default_radius = 0x7f07034c;
    /**
     * The jump from 0x7f07034c to 0x7f07035d leaves sixteen unused numbers between these two
     * groups.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07035d;
    public static final int compat_button_inset_vertical_material = 0x7f07035e;
    public static final int compat_button_padding_horizontal_material = 0x7f07035f;
    public static final int compat_button_padding_vertical_material = 0x7f070360;
    public static final int compat_control_corner_material = 0x7f070361;
    public static final int compat_notification_large_icon_max_height = 0x7f070362;
    public static final int compat_notification_large_icon_max_width = 0x7f070363;
    /**
     * Values continue upward from 0x7f070366 after a gap of two from 0x7f070363 above.
     */
    public static final int design_appbar_elevation = 0x7f070366;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070367;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f070368;
    public static final int design_bottom_navigation_active_text_size = 0x7f070369;
    public static final int design_bottom_navigation_elevation = 0x7f07036a;
    public static final int design_bottom_navigation_height = 0x7f07036b;
    public static final int design_bottom_navigation_icon_size = 0x7f07036c;
    public static final int design_bottom_navigation_item_max_width = 0x7f07036d;
    public static final int design_bottom_navigation_item_min_width = 0x7f07036e;
    public static final int design_bottom_navigation_margin = 0x7f07036f;
    public static final int design_bottom_navigation_shadow_height = 0x7f070370;
    public static final int design_bottom_navigation_text_size = 0x7f070371;
    /**
     * The one number between 0x7f070371 and 0x7f070373 is held by no field, so a loop that walks
     * this group by adding one would hit a value with no name.
     */
    public static final int design_bottom_sheet_modal_elevation = 0x7f070373;
    public static final int design_bottom_sheet_peek_height_min = 0x7f070374;
    public static final int design_fab_border_width = 0x7f070375;
    public static final int design_fab_elevation = 0x7f070376;
    public static final int design_fab_image_size = 0x7f070377;
    public static final int design_fab_size_mini = 0x7f070378;
    public static final int design_fab_size_normal = 0x7f070379;
    public static final int design_fab_translation_z_hovered_focused = 0x7f07037a;
    public static final int design_fab_translation_z_pressed = 0x7f07037b;
    public static final int design_navigation_elevation = 0x7f07037c;
    public static final int design_navigation_icon_padding = 0x7f07037d;
    public static final int design_navigation_icon_size = 0x7f07037e;
    public static final int design_navigation_item_horizontal_padding = 0x7f07037f;
    public static final int design_navigation_item_icon_padding = 0x7f070380;
    public static final int design_navigation_max_width = 0x7f070381;
    public static final int design_navigation_padding_bottom = 0x7f070382;
    public static final int design_navigation_separator_vertical_padding = 0x7f070383;
    public static final int design_snackbar_action_inline_max_width = 0x7f070384;
    /**
     * Here 0x7f070385 is skipped, the only hole inside this run of names sharing one prefix.
     */
    public static final int design_snackbar_background_corner_radius = 0x7f070386;
    public static final int design_snackbar_elevation = 0x7f070387;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f070388;
    public static final int design_snackbar_max_width = 0x7f070389;
    public static final int design_snackbar_min_width = 0x7f07038a;
    public static final int design_snackbar_padding_horizontal = 0x7f07038b;
    public static final int design_snackbar_padding_vertical = 0x7f07038c;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f07038d;
    public static final int design_snackbar_text_size = 0x7f07038e;
    public static final int design_tab_max_width = 0x7f07038f;
    public static final int design_tab_scrollable_min_width = 0x7f070390;
    public static final int design_tab_text_size = 0x7f070391;
    public static final int design_tab_text_size_2line = 0x7f070392;
    public static final int design_textinput_caption_translate_y = 0x7f070393;
    public static final int disabled_alpha_material_dark = 0x7f070394;
    public static final int disabled_alpha_material_light = 0x7f070395;
    /**
     * The gap from 0x7f070395 to 0x7f0703a2 skips twelve values, the widest hole so far.
     */
    public static final int fab_margin = 0x7f0703a2;
    public static final int fastscroll_default_thickness = 0x7f0703a3;
    public static final int fastscroll_margin = 0x7f0703a4;
    public static final int fastscroll_minimum_range = 0x7f0703a5;
    public static final int highlight_alpha_material_colored = 0x7f0703a6;
    public static final int highlight_alpha_material_dark = 0x7f0703a7;
    public static final int highlight_alpha_material_light = 0x7f0703a8;
    public static final int hint_alpha_material_dark = 0x7f0703a9;
    public static final int hint_alpha_material_light = 0x7f0703aa;
    public static final int hint_pressed_alpha_material_dark = 0x7f0703ab;
    public static final int hint_pressed_alpha_material_light = 0x7f0703ac;
    /**
     * This group of three runs 0x7f0703ad to 0x7f0703af, and the field below it continues the
     * sequence with 0x7f0703b0 even though that value is not written on its declaration.
     */
    public static final int invoid_bottom_sheet_corner_radius = 0x7f0703ad;
    public static final int invoid_bottom_sheet_peek_height = 0x7f0703ae;
    public static final int invoid_card_box_corner_radius = 0x7f0703af;
    /**
     * Unlike every other field, this one has no initializer and is set once in the static block at
     * the end of the class, which makes it a blank final rather than a constant variable. Other
     * classes therefore load it from this class at run time instead of copying the number in,
     * reading it runs the static initialization of DimenIds if it has not run yet, and it cannot
     * be used where a constant expression is required, such as a switch case label or an
     * annotation element value.
     */
    public static final int invoid_face_detected_stroke_width;
    /**
     * Values resume at 0x7f0703b1, directly after the 0x7f0703b0 that the static block assigns to
     * the field above, so the order by value is kept across it.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0703b1;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0703b2;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0703b3;
    /**
     * The jump from 0x7f0703b3 to 0x7f0703c4 leaves sixteen unused values, and the next line skips
     * 0x7f0703c5. In name order this field sorts before the fab_ names below it because an
     * uppercase O comes before an underscore in character order.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0703c4;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0703c6;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0703c7;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0703c8;
    public static final int mtrl_bottomappbar_height = 0x7f0703c9;
    public static final int mtrl_btn_corner_radius = 0x7f0703ca;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0703cb;
    public static final int mtrl_btn_disabled_elevation = 0x7f0703cc;
    public static final int mtrl_btn_disabled_z = 0x7f0703cd;
    public static final int mtrl_btn_elevation = 0x7f0703ce;
    public static final int mtrl_btn_focused_z = 0x7f0703cf;
    public static final int mtrl_btn_hovered_z = 0x7f0703d0;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0703d1;
    public static final int mtrl_btn_icon_padding = 0x7f0703d2;
    public static final int mtrl_btn_inset = 0x7f0703d3;
    public static final int mtrl_btn_letter_spacing = 0x7f0703d4;
    public static final int mtrl_btn_padding_bottom = 0x7f0703d5;
    public static final int mtrl_btn_padding_left = 0x7f0703d6;
    public static final int mtrl_btn_padding_right = 0x7f0703d7;
    public static final int mtrl_btn_padding_top = 0x7f0703d8;
    public static final int mtrl_btn_pressed_z = 0x7f0703d9;
    public static final int mtrl_btn_stroke_size = 0x7f0703da;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0703db;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f0703dc;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f0703dd;
    public static final int mtrl_btn_text_size = 0x7f0703de;
    public static final int mtrl_btn_z = 0x7f0703df;
    /**
     * The gap from 0x7f0703df to 0x7f07040d is the widest in the table, skipping forty-five values
     * between the last btn entry and the first card entry.
     */
    public static final int mtrl_card_elevation = 0x7f07040d;
    public static final int mtrl_card_spacing = 0x7f07040e;
    public static final int mtrl_chip_pressed_translation_z = 0x7f07040f;
    public static final int mtrl_chip_text_size = 0x7f070410;
    /**
     * After 0x7f070410 the table skips twenty values to 0x7f070425, then 0x7f070426 is skipped as
     * well before the pressed entry.
     */
    public static final int mtrl_fab_elevation = 0x7f070425;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070427;
    public static final int mtrl_fab_translation_z_pressed = 0x7f070428;
    public static final int mtrl_navigation_elevation = 0x7f070433;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070434;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070435;
    /**
     * From 0x7f070435 the values jump by twenty-four unused numbers to 0x7f07044e, then skip
     * single values at 0x7f07044f, 0x7f070451, 0x7f070457 and 0x7f070459 among the entries that
     * follow.
     */
    public static final int mtrl_snackbar_background_corner_radius = 0x7f07044e;
    public static final int mtrl_snackbar_margin = 0x7f070450;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070452;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f070453;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070454;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f070455;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070456;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070458;
    public static final int mtrl_toolbar_default_height = 0x7f07045a;
    /**
     * This run from 0x7f07045c to 0x7f07046a has no holes, so within it each value is one more
     * than the field above, the only place apart from the other unbroken runs where stepping by
     * one stays on named values.
     */
    public static final int notification_action_icon_size = 0x7f07045c;
    public static final int notification_action_text_size = 0x7f07045d;
    public static final int notification_big_circle_margin = 0x7f07045e;
    public static final int notification_content_margin_start = 0x7f07045f;
    public static final int notification_large_icon_height = 0x7f070460;
    public static final int notification_large_icon_width = 0x7f070461;
    public static final int notification_main_column_padding_top = 0x7f070462;
    public static final int notification_media_narrow_margin = 0x7f070463;
    public static final int notification_right_icon_size = 0x7f070464;
    public static final int notification_right_side_padding_top = 0x7f070465;
    public static final int notification_small_icon_background_padding = 0x7f070466;
    public static final int notification_small_icon_size_as_large = 0x7f070467;
    public static final int notification_subtext_size = 0x7f070468;
    public static final int notification_top_pad = 0x7f070469;
    public static final int notification_top_pad_large_text = 0x7f07046a;
    /**
     * Seven values are skipped between 0x7f07046a and 0x7f070472; the last group then runs without
     * holes to 0x7f070479, the largest value in the class.
     */
    public static final int tooltip_corner_radius = 0x7f070472;
    public static final int tooltip_horizontal_padding = 0x7f070473;
    public static final int tooltip_margin = 0x7f070474;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070475;
    public static final int tooltip_precise_anchor_threshold = 0x7f070476;
    public static final int tooltip_vertical_padding = 0x7f070477;
    public static final int tooltip_y_offset_non_touch = 0x7f070478;
    public static final int tooltip_y_offset_touch = 0x7f070479;

    static {
        // Java requires a blank static final to be assigned exactly once before class
        // initialization completes, and this is that single assignment: removing it, or adding a
        // second one, fails to compile. Its value 0x7f0703b0 sits between the neighbours
        // 0x7f0703af and 0x7f0703b1, so the table's rising order and lack of duplicates still hold
        // with it included.
        invoid_face_detected_stroke_width = 0x7f0703b0;
    }
}
