/*
 * Forwards a long press on a face grid cell to the ItemLongSelectedCallback, passing the FaceBean
 * at that position in the panel's items.
 */
package com.quavalia.frog.system.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * GridView长按事件，回调Callback，统一Item长按处理
 */
final class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private GridPanelView panel;
    private final ItemLongSelectedCallback callback;

    GridItemLongClickListener(GridPanelView panel,
            ItemLongSelectedCallback callback) {
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // With no callback it returns false, so the long press is left unconsumed and the grid
        // treats it as unhandled.
        if (callback != null) {
            callback.onItemLongSelected(panel.items.get(position));
            return true;
        }
        return false;
    }

}
