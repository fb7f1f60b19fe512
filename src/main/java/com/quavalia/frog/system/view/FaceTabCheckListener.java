/*
 * Maps the three page tab buttons of a radio group to page indices 0, 1 and 2 on the FaceView it
 * was built with, so checking a tab turns the face panel to that page.
 */
package com.quavalia.frog.system.view;

import android.widget.RadioGroup;

import com.quavalia.frog.R;

/**
 * RadioGroup选中项变化时，切换FaceView对应的页面
 */
final class FaceTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private FaceView view;

    FaceTabCheckListener(FaceView view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.page_select_0:
                view.setPage(0);
                break;
            case R.id.page_select_1:
                view.setPage(1);
                break;
            case R.id.page_select_2:
                view.setPage(2);
                break;
            // Any other checked id, including the -1 a cleared group reports, leaves the current
            // page as it is.
            default:
                break;
        }
    }
}
