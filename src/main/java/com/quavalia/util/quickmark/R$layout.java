/*
 * Layout resource id for the quick-mark package, inlined where used.
 */
package com.quavalia.util.quickmark;

public final class R$layout {
    public static final int view_capture = 2130903262;
}
