/*
 * Raw resource id for the quick-mark package, inlined where used.
 */
package com.quavalia.util.quickmark;

public final class R$raw {
    public static final int beep = 2131034112;
}
