/*
 * Fetches the newest apk record from the server, parses it into a VersionBean, and marks it new
 * when its dotted version is higher than TApplication.deviceId compared part by part.
 * checkNewVersion drives this: it calls AppUtils.request, parses with JsonUtils, then calls the
 * private isNewerVersion. getAppVersionName works on its own, reading the installed version name
 * from the package manager.
 */
package com.quavalia.frog.system.user;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

import org.json.JSONException;

@SuppressWarnings("all")
public final class VersionChecker {

    /**
     * Parser that checkNewVersion uses to turn the response data into a map.
     */
    private JsonUtils parser = new JsonUtils();

    /**
     * Returns the installed package's versionName, or null when the package manager throws
     * NameNotFoundException.
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Compares TApplication.deviceId with the server version numerically, part by part, over the
     * shorter length. Device 1.3 against server 1.2.9 gives false at the second part. 1.2 against
     * 1.2.1 is equal over two parts, and the extra 1 then gives true. 1.2 against 1.2.0 gives
     * false, as does any version for which g.a is true.
     */
    private static boolean isNewerVersion(String version) {
        if (!g.a(version)) {
            Logger.log(TApplication.deviceId);
            Logger.log(version);
            // split takes a regex, so the dot is bracketed to match it literally. A non-numeric
            // part later throws NumberFormatException.
            String[] deviceVersion = TApplication.deviceId.split("[.]");
            String[] serverVersion = version.split("[.]");
            int length = deviceVersion.length < serverVersion.length ? deviceVersion.length
                    : serverVersion.length;
            for (int i = 0; i < length; i++) {
                Logger.log(deviceVersion[i]);
                Logger.log(serverVersion[i]);
                if (Integer.valueOf(deviceVersion[i]) < Integer
                        .valueOf(serverVersion[i])) {
                    return true;
                }
                if (Integer.valueOf(deviceVersion[i]) > Integer
                        .valueOf(serverVersion[i])) {
                    return false;
                }
            }
            // Only the server's extra parts are checked, so a longer device version that matches
            // the server's prefix returns false.
            for (int i = length; i < serverVersion.length; i++) {
                if (Integer.valueOf(serverVersion[i]) > 0) return true;
            }
        }
        return false;
    }

    /**
     * Requests versionAction.getNewVersion for type apk and, on success, replaces the data with a
     * VersionBean. A failed request is returned unchanged.
     */
    public final ResponseBean checkNewVersion() {
        HashMap<String, String> params = AppUtils.createParams("versionAction.getNewVersion");
        params.put("type", "apk");
        ResponseBean result = AppUtils.request(params);
        boolean success = result.isSuccess();
        try {
            if (success) {
                VersionBean version = new VersionBean();
                HashMap<String, String> dataMap = this.parser.toMap(result.getData()
                        .toString());
                // v_url is appended to TApplication.fileUrl; if v_url is missing, the text null is
                // appended.
                version.setPath(TApplication.fileUrl
                        + dataMap.get("v_url"));
                version.setVersion(dataMap.get("v_numver"));
                version.setInfo(dataMap.get("v_remark"));
                // Compulsory only when v_state parses to 1. A missing or non-numeric v_state
                // throws NumberFormatException, which the JSONException catch does not handle.
                version.setCompulsoryUpdate(1 == Integer.valueOf(dataMap
                        .get("v_state")));
                String size0 = dataMap.get("v_size");
                // A size for which g.a is true is stored as 0 instead of being parsed.
                if (g.a(size0)) {
                    version.setSize(0f);
                } else {
                    version.setSize(Float.valueOf(size0));
                }
                version.setNew(isNewerVersion(version.getVersion()));
                result.setData(version);
            }
        } catch (JSONException e) {
            result.setStatus(-2);
            result.setInfo(TApplication.appContext
                    .getString(R.string.toast_network_response));
            e.printStackTrace();
        }
        return result;
    }
}
