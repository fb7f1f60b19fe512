/*
 * Downloads each photo in a list, one after another, into TApplication.downloadDir under its own
 * file name. It then posts message 2 to the activity's handler; GroupAlbumHandler answers message
 * 2 with a download toast.
 */
package com.quavalia.frog.im.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.PictureBean;
import com.quavalia.frog.system.interf.TApplication;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

/** 照片下载任务 */
final class DownloadPhotosRunnable implements Runnable {

    private GroupAlbumPhotoListActivity activity;

    /**
     * Raw list whose elements must each be a PictureBean, or the casts in run throw.
     */
    private final ArrayList photos;

    DownloadPhotosRunnable(final GroupAlbumPhotoListActivity activity, final ArrayList photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.photos.size(); i++) {
            try {
                String tempUrl = ((PictureBean) this.photos.get(i)).getPictureUrl();
                // The file name is the part after the last slash, e.g. "album/12/a.jpg" gives
                // "a.jpg"; with no slash, lastIndexOf gives -1 and the whole path is used.
                String fileName = tempUrl.substring(((PictureBean) this.photos.get(i)).getPictureUrl().lastIndexOf("/") + 1);
                String urlStr = TApplication.fileUrl + ((PictureBean) this.photos.get(i)).getPictureUrl();
                this.activity.helper.downloadFile(urlStr, TApplication.downloadDir + fileName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppUtils.sendMessage(this.activity.handler, 2);
    }

}
