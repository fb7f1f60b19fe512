// Stand-in for the QQ SDK's obfuscated share entry class (b_2): a(...) shares to QQ, b(...) to
// Qzone. No QQ app is involved: each call keeps the Bundle the app built, reads the local image it
// names (imageLocalUrl, imageUrl, or the first of an imageUrl list) as QQ would, and at once calls
// the listener's onComplete with a JSON answer {"ret":0}, on the calling thread.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

public class b_2 {
    private volatile Bundle lastParams;
    private volatile String lastTarget;
    private volatile Activity lastActivity;
    private volatile byte[] lastImage;

    b_2() {
    }

    /** Share to QQ. */
    public void a(Activity activity, Bundle params, IUiListener listener) {
        share("qq", activity, params, listener);
    }

    /** Share to Qzone. */
    public void b(Activity activity, Bundle params, IUiListener listener) {
        share("qzone", activity, params, listener);
    }

    private void share(String target, Activity activity, Bundle params, IUiListener listener) {
        lastTarget = target;
        lastActivity = activity;
        lastParams = params;
        lastImage = readImage(params);
        if (listener == null) {
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(response);
    }

    private static byte[] readImage(Bundle params) {
        Object image = params.get("imageLocalUrl");
        if (image == null) {
            image = params.get("imageUrl");
        }
        if (image instanceof ArrayList && !((ArrayList<?>) image).isEmpty()) {
            image = ((ArrayList<?>) image).get(0);
        }
        File file = image == null ? null : new File(image.toString());
        try {
            return file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    // Read-back for tests.

    /** The bytes of the local image the last share named, or null when it named none. */
    public byte[] getLastImage() {
        return lastImage;
    }

    /** The Bundle passed to the last share, or null. */
    public Bundle getLastParams() {
        return lastParams;
    }

    /** "qq" after a(...), "qzone" after b(...), or null. */
    public String getLastTarget() {
        return lastTarget;
    }

    public Activity getLastActivity() {
        return lastActivity;
    }
}
