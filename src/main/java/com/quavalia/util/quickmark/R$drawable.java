/*
 * Drawable resource ids for the quick-mark package, inlined where used.
 */
package com.quavalia.util.quickmark;

public final class R$drawable {
    public static final int icon = 2130838012;
    public final static int zx_code_line = 2130838443;
}
