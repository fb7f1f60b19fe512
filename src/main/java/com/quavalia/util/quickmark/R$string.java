/*
 * String resource ids for the quick-mark package, inlined where used.
 */
package com.quavalia.util.quickmark;

public final class R$string {
    public static final int app_name = 2131230720;
    public static final int back = 2131230721;
    public static final int scan_text = 2131230722;
}
