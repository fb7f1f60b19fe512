/*
 * Resource ids for the quick-mark package. Most run in one sequence, while the last two come from
 * a separate range. As compile-time constants they are inlined where used, and each must equal the
 * id the packaged resources assign.
 */
package com.quavalia.util.quickmark;

public final class R$id {
    public static final int auto_focus = 2131165184;
    public static final int decode = 2131165185;
    public static final int decode_failed = 2131165186;
    public static final int decode_succeeded = 2131165187;
    public static final int encode_failed = 2131165188;
    public static final int encode_succeeded = 2131165189;
    public static final int launch_product_query = 2131165190;
    public static final int quit = 2131165191;
    public static final int restart_preview = 2131165192;
    public static final int return_scan_result = 2131165193;
    public static final int search_book_contents_failed = 2131165194;
    public static final int search_book_contents_succeeded = 2131165195;
    public static final int preview_view = 2131166350;
    public static final int viewfinder_view = 2131166351;
}
