/*
 * Integer color resource ids for the quick-mark package, declared as compile-time constants, so
 * code that uses them has the numbers inlined when it compiles. A lookup finds the intended color
 * only while each value equals the id that the packaged resources assign to it. The values run in
 * sequence but not in name order, as with sbc_layout_view and sbc_list_item, so each name is
 * matched by its value and not by its position.
 */
package com.quavalia.util.quickmark;

public final class R$color {
    public static final int contents_text = 2131099648;
    public static final int encode_view = 2131099649;
    public static final int help_button_view = 2131099650;
    public static final int help_view = 2131099651;
    public static final int possible_result_points = 2131099652;
    public static final int result_image_border = 2131099653;
    public static final int result_minor_text = 2131099654;
    public static final int result_points = 2131099655;
    public static final int result_text = 2131099656;
    public static final int result_view = 2131099657;
    public static final int sbc_header_text = 2131099658;
    public static final int sbc_header_view = 2131099659;
    public static final int sbc_layout_view = 2131099661;
    public static final int sbc_list_item = 2131099660;
    public static final int sbc_page_number_text = 2131099662;
    public static final int sbc_snippet_text = 2131099663;
    public static final int share_text = 2131099664;
    public static final int share_view = 2131099665;
    public static final int status_text = 2131099667;
    public static final int status_view = 2131099666;
    public static final int transparent = 2131099668;
    public static final int viewfinder_frame = 2131099669;
    public static final int viewfinder_laser = 2131099670;
    public static final int viewfinder_mask = 2131099671;
    public static final int lightgreen = 2131099672;
    public static final int green = 2131099673;
}
