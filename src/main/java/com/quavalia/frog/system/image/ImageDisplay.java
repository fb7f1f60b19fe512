/*
 * Starts ImageView loads through a few preset ImageLoader instances, with each public method
 * choosing a loader and a BitmapCallback. Before loading, the view's tag is set to the caller's
 * loaderId and the same id goes to the loader. The callbacks apply a bitmap only while the tag is
 * null or still equals that id, so a reused view drops results meant for an earlier load. Empty or
 * null URLs show a placeholder instead. Relative paths get the TApplication.fileUrl prefix, while
 * avatar and full-bitmap URLs are used as given.
 */
package com.quavalia.frog.system.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

public final class ImageDisplay {

    private static ImageLoader largeOptions = new ImageLoader(1,
            R.drawable.ic_image_failed, 0,
            100000);
    private static ImageLoader smallOptions;
    private static ImageLoader thumbOptions;
    private static ImageLoader bannerOptions;
    private static ImageLoader faceOptions;

    static {

        new ImageLoader(1,
                R.drawable.ic_image_failed, 0,
                AppUtils.dip2px(TApplication.appContext, 10f));

        smallOptions = new ImageLoader(1,
                R.drawable.default_infor_photo, 0,
                10);

        thumbOptions = new ImageLoader(1,
                R.drawable.default_infor_photo, 0,
                0);

        bannerOptions = new ImageLoader(1,
                R.drawable.default_infor_photo, 0,
                0);

        faceOptions = new ImageLoader(1,
                R.drawable.default_infor_photo, 0, 0, false);

    }

    /**
     * Uses the large loader with PlainImageCallback, so the view's scale type is left unchanged.
     * The tag is set even when only the placeholder is shown.
     */
    public static void display(ImageView view, final int loaderId, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setTag(loaderId);
            largeOptions.setPlaceholder(view);
        } else {
            view.setTag(loaderId);
            largeOptions.loadInto(view.getContext(), view, loaderId, TApplication.fileUrl + url, null,
                    new PlainImageCallback(view));
        }
    }

    public static void applyBitmap(ImageView view, final int loaderId, String url,
            ImageView.ScaleType type) {
        displayWith(bannerOptions, view, loaderId, url, type, false);
    }

    /**
     * Shared path for applyBitmap, the scale-type display and displaySquare. The scale type is set
     * before anything else, and a null type keeps the view's current one.
     */
    private static void displayWith(ImageLoader loader, ImageView view, final int loaderId, String url,
            ImageView.ScaleType type, boolean adaptive) {
        if (type != null) {
            view.setScaleType(type);
        }

        view.setTag(loaderId);
        if (TextUtils.isEmpty(url)) {
            loader.showPlaceholder(view);
        } else {
            // pick the thumbnail size that matches the screen density
            if (adaptive) {
                int densityDpi = TApplication.appContext.getResources().getDisplayMetrics().densityDpi;
                // replace changes every ".jpg" in the URL. For example, "p/a.jpg" at 320 dpi
                // becomes "p/a_300x300.jpg" and at 160 dpi becomes "p/a_150x150.jpg"; a URL
                // without ".jpg" passes through unchanged.
                url = densityDpi >= 240 ? url.replace(".jpg", "_300x300.jpg")
                        : url.replace(".jpg", "_150x150.jpg");
            }

            loader.loadInto(view.getContext(), view, loaderId, TApplication.fileUrl + url, null,
                    new ViewImageCallback(view));
        }
    }

    public static void display(ImageView view, final int loaderId, String url,
            ImageView.ScaleType type, boolean adaptive) {
        displayWith(thumbOptions, view, loaderId, url, type, adaptive);
    }

    public static void setAvatarImageView(ImageView view, String url, int placeholderId) {
        // Only null shows the placeholder, and that branch leaves the tag as it was. An empty
        // string still goes to the loader.
        if (url == null) {
            faceOptions.setPlaceholder(view);
        } else {
            view.setTag(placeholderId);
            faceOptions.loadInto(view.getContext(), view, placeholderId, url, null,
                    new CenterCropImageCallback(view));
        }
    }

    /**
     * The scale type is applied by ScaledImageCallback only once the bitmap arrives, not at call
     * time; only a null URL shows the placeholder.
     */
    public static void applyFullBitmap(ImageView view, final int loaderId, String url, ImageView.ScaleType scaleType) {
        if (url == null) {
            bannerOptions.setPlaceholder(view);
        } else {
            view.setTag(loaderId);
            bannerOptions.loadInto(view.getContext(), view, loaderId, url, null, new ScaledImageCallback(view, scaleType));
        }
    }

    public static void displaySquare(ImageView view, final int loaderId, String url, ImageView.ScaleType type, boolean adaptive) {
        // Never adapts the size.
        displayWith(smallOptions, view, loaderId, url, type, false);
    }

}
