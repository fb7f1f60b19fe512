/*
 * QR scanning page that returns the first result to its caller. The scan text is logged, put in
 * the result intent under "scanmessage" with RESULT_OK, and the activity finishes. Scanning starts
 * in onResume and stops in onPause, so the capture view scans only while the page is in the
 * foreground.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;
import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.util.quickmark.callback.OnScanResultListener;
import com.quavalia.util.quickmark.view.CaptureView;

/**
 * 二维码扫描界面
 */
public class ScanActivity extends BaseActivity implements OnScanResultListener {
    private TitleView titleView;
    /**
     * 捕捉视图
     */
    private CaptureView captureView;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public final void onScanResult(String result) {
        // 记录扫描结果
        Logger.log("scan==" + result);
        // 返回结果
        Intent data = new Intent();
        // Callers read the scanned text from this "scanmessage" extra in their activity result.
        data.putExtra("scanmessage", result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initListeners() {
        titleView = (TitleView) findViewById(R.id.own_title);
        captureView = (CaptureView) findViewById(R.id.scan_capture_view);
        titleView.setTitleText(R.string.scan_title);
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        captureView.setOnScanResultListener(this);
    }

    @Override
    protected final void loadData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureView.stopScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureView.startScan();
    }

}
