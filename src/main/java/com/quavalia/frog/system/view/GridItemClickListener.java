/*
 * Forwards a tap on a face grid cell to the ItemSelectedCallback, passing the FaceBean at that
 * position in the panel's items. The callback is called without a null check, so one must be set.
 */
package com.quavalia.frog.system.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * GridView点击事件，回调Callback，统一Item点击处理
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
    private GridPanelView panel;
    private final ItemSelectedCallback callback;

    GridItemClickListener(GridPanelView panel, ItemSelectedCallback callback) {
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        callback.onItemSelected(panel.items.get(position));
    }
}
