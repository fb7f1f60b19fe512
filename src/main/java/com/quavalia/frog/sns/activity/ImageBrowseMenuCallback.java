/*
 * Handles the choice made in the image browser's bottom menu by saving the image on the current
 * pager page from a local copy. Both options read the pager index and the url list through the
 * owning listener's activity, and pass a found file path to startDownload with a target folder and
 * a mode. Option 0 checks two candidate paths in turn.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.R;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.FileUtil;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

import java.io.File;

final class ImageBrowseMenuCallback implements DialogCallback {

    /**
     * Gives access to the browser activity, whose pager, url list and startDownload every option
     * uses.
     */
    private ImageBrowseMoreClickListener owner;

    ImageBrowseMenuCallback(ImageBrowseMoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogClick(CustomDialog dialog, int position, Object data) {
        // The dialog is closed first, so it goes away whichever option was picked, including
        // unknown positions.
        dialog.dismiss();
        switch (position) {
            case 0: {
                // The pager index can be past the end of the url list, e.g. index 3 with three
                // urls; then nothing is saved and no toast is shown.
                if (owner.activity.viewPager.getCurrentItem() < owner.activity.imageUrls.size()) {
                    String url = owner.activity.imageUrls.get(owner.activity.viewPager
                            .getCurrentItem());
                    // Two candidate paths are derived: one from the full url and one from the
                    // url's file name alone.
                    String localPath = g.f(url);
                    String nPath = g
                            .f(FileUtil.getFileName(url));
                    File localFile = new File(nPath);
                    // The file-name path wins when it exists; the full-url path is tried only as a
                    // fallback, and both go to the DCIM folder with mode 1.
                    if (localFile.exists()) {
                        owner.activity.startDownload(nPath, TApplication.dcimFrogDir, 1);
                    }
                    else {
                        File local = new File(localPath);
                        if (local.exists()) {
                            owner.activity.startDownload(localPath, TApplication.dcimFrogDir, 1);
                        }
                        else {
                            // Reached only when neither candidate file exists on disk.
                            AppHelper.showToast(owner.activity, owner.activity
                                    .getString(R.string.hint_save_image_not_found));
                        }
                    }
                }
            }
                break;
            // Option 1 copies only the file keyed by the full url into imageDir with mode 0, and
            // shows a toast if it is absent.
            case 1: {
                if (owner.activity.viewPager.getCurrentItem() < owner.activity.imageUrls.size()) {
                    String url1 = owner.activity.imageUrls.get(owner.activity.viewPager
                            .getCurrentItem());
                    String localPath1 = g.f(url1);

                    File localFile = new File(localPath1);
                    if (localFile.exists()) {
                        owner.activity.startDownload(localPath1, TApplication.imageDir, 0);
                    }
                    else {
                        AppHelper.showToast(owner.activity, owner.activity
                                .getString(R.string.hint_save_image_not_found));
                    }
                }
            }
                break;
            // Positions other than 0 and 1 only dismiss the dialog.
            default:
                break;
        }
    }
}
