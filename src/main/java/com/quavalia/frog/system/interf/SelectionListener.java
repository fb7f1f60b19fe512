/*
 * Callback interface that receives the chosen selection as an int.
 */
package com.quavalia.frog.system.interf;

public interface SelectionListener {
    public abstract void onSelected(int selection);
}
