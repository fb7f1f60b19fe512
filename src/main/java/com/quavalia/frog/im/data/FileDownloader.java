/*
 * Downloads a file named by a token from TApplication.fileUrl and broadcasts whether the download
 * succeeded. Request mode "2" targets the voice directory and "4" the download directory. The
 * local file name comes from g.a applied to the URL and that directory. A malformed URL or any I/O
 * error counts as failure, and the result goes out as a boolean extra on the downloadfinish
 * action, limited to this app's package.
 */
package com.quavalia.frog.im.data;

import com.quavalia.frog.R;
import android.content.Intent;

import com.quavalia.frog.system.image.AsyncHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.io.IOException;
import java.net.MalformedURLException;

final class FileDownloader implements Runnable {
    private final String token;
    private final String requestMode;

    FileDownloader(MessageSender messagesender, String token, String requestMode) {
        this.token = token;
        this.requestMode = requestMode;
    }

    @Override
    public final void run() {
        String downloadFinish = TApplication.fileUrl + token;
        String requestURL = downloadFinish;
        String downloadPath = null;
        // For any other mode, downloadPath stays null when it is passed to g.a.
        if (requestMode.equals("2")) {
            downloadPath = TApplication.voiceDir;
        } else if (requestMode.equals("4")) {
            downloadPath = TApplication.downloadDir;
        }
        String fName = com.github.mikephil.charting.charts.g.a(requestURL, downloadPath);
        boolean downloadSuccess;
        try {
            new AsyncHelper();
            downloadSuccess = AsyncHelper.downloadFile(requestURL, fName);
        } catch (MalformedURLException e) {
            downloadSuccess = false;
            e.printStackTrace();
        } catch (IOException e) {
            downloadSuccess = false;
            e.printStackTrace();
        }
        // 向UI发送消息
        Intent intent2 = new Intent();
        intent2.putExtra(TApplication.appContext.getString(R.string.intent_key_code), downloadSuccess);
        intent2.setAction("com.quavalia.frog.im.service.IMService.downloadfinish");
        intent2.setPackage(TApplication.appContext.getPackageName());
        TApplication.appContext.sendBroadcast(intent2);
    }
}
