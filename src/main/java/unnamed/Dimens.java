/*
 * Holds fixed int constants, one per named dimension, for code that looks a dimension up by these
 * identifiers. There are no methods or instances, and every value is assigned once and never
 * changes.
 */
package unnamed;

public final class Dimens {
    /**
     * These two fields have no initializer and are set in the static block, so they are not
     * compile-time constants. Other classes read them when this class initializes instead of
     * having the numbers copied into their own code, unlike the fields assigned inline below.
     */
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;
    /**
     * Fields assigned inline are constant expressions, so the compiler may copy their values into
     * any class that uses them.
     */
    public static final int compat_button_inset_horizontal_material = 2131165274;
    public static final int compat_button_inset_vertical_material = 2131165275;
    public static final int compat_button_padding_horizontal_material = 2131165276;
    public static final int compat_button_padding_vertical_material = 2131165277;
    public static final int compat_control_corner_material = 2131165278;
    public static final int compat_notification_large_icon_max_height = 2131165279;
    public static final int compat_notification_large_icon_max_width = 2131165280;
    public static final int notification_action_icon_size = 2131165986;
    public static final int notification_action_text_size = 2131165987;
    public static final int notification_big_circle_margin = 2131165988;
    public static final int notification_content_margin_start = 2131165989;
    public static final int notification_large_icon_height = 2131165993;
    public static final int notification_large_icon_width = 2131165994;
    public static final int notification_main_column_padding_top = 2131165995;
    public static final int notification_media_narrow_margin = 2131165996;
    public static final int notification_right_icon_size = 2131165997;
    public static final int notification_right_side_padding_top = 2131165998;
    public static final int notification_small_icon_background_padding = 2131165999;
    public static final int notification_small_icon_size_as_large = 2131166000;
    public static final int notification_subtext_size = 2131166001;
    public static final int notification_top_pad = 2131166002;
    public static final int notification_top_pad_large_text = 2131166003;

    static {
        browser_actions_context_menu_max_width = 2131165268;
        browser_actions_context_menu_min_padding = 2131165269;
    }
}
