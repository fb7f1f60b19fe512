/*
 * On tap, takes the url of the current pager page, strips TApplication.fileUrl from it and stores
 * the result as the cover photo. It then calls the activity's saveCoverPhoto and updateCoverPhoto,
 * but only when the value changed. The browser is closed afterwards, reporting RESULT_OK when
 * fromEdit is set.
 */
package com.quavalia.frog.sns.activity;

import android.app.Activity;
import android.view.View;

import com.quavalia.frog.system.interf.TApplication;

/**
 * Makes the current image the user's cover photo.
 */
final class ImageBrowseSelectListener implements View.OnClickListener {

    private ImageBrowseActivity activity;

    ImageBrowseSelectListener(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the pager index is past the end of the url list, the tap does nothing and the
        // browser stays open.
        if (activity.viewPager.getCurrentItem() < activity.imageUrls.size()) {
            String url = activity.imageUrls.get(activity.viewPager.getCurrentItem());
            // The null check comes first so that equals is never called on a missing cover.
            // replaceAll treats fileUrl as a regular expression pattern.
            if (TApplication.dataManager.getCoverPhoto() == null
                    || !TApplication.dataManager.getCoverPhoto().equals(url.replaceAll(TApplication.fileUrl, ""))) {
                TApplication.dataManager.setCoverPhoto(url.replaceAll(TApplication.fileUrl, ""));
                activity.saveCoverPhoto();
                activity.updateCoverPhoto();
            }

            // setResult must run before finish for the caller to receive RESULT_OK.
            if (activity.fromEdit) {
                activity.setResult(Activity.RESULT_OK);
            }

            activity.finish();
        }
    }

}
