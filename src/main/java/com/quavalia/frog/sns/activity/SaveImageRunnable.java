/*
 * Copies one image file into a target folder under its own name through FileUtil. It reports the
 * outcome to the image browser's uiHandler, and mode sets the kind of report.
 */
package com.quavalia.frog.sns.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.image.FileUtil;

import java.io.File;

/**
 * 保存图片的后台线程
 */
final class SaveImageRunnable implements Runnable {
    private ImageBrowseActivity activity;
    /* 源图路径 */
    private final String sourcePath;
    /* 目标路径前缀 */
    private final String targetDirPrefix;
    /* 保存模式 */
    private final int mode;
    /**
     * @param sourcePath 源图路径
     * @param targetDirPrefix 目标路径前缀
     * @param mode 0：保存后通知刷新，其他：提示保存结果
     */
    SaveImageRunnable(ImageBrowseActivity activity, String sourcePath, String targetDirPrefix, int mode) {
    	this.activity=activity;
        this.sourcePath = sourcePath;
        this.targetDirPrefix = targetDirPrefix;
        this.mode = mode;
    }

    @Override
    public final void run() {
        File sourceFile = new File(sourcePath);
        // The prefix is joined directly to the file name, so it needs its own trailing separator.
        // For example, prefix /pics/ and source /cache/abc give /pics/abc.
        String targetPath = targetDirPrefix + sourceFile.getName();
        // ".jpg" is added only when the whole target path contains no ".jpg" anywhere. So abc
        // becomes abc.jpg, while abc.jpg.tmp is left as it is.
        if(targetPath.lastIndexOf(".jpg")==-1){
        	targetPath=targetPath+".jpg";
        }
        File targetFile = new File(targetPath);
        FileUtil fileUtils = new FileUtil();
        boolean result = fileUtils.copyFile(sourceFile, targetFile);
        if (result) {
            // Mode 0 reports through message codes 2 and 3 and calls onScaleChanged(true) only on
            // success. Other modes send code 1 with text.
            if (mode == 0) {
                AppUtils.sendMessage(activity.uiHandler, 2);
                activity.onScaleChanged(true);
            } else {
                // The success text is a format string filled in with the full target path.
                String message = String.format(
                		activity.getString( R.string.success_saved), targetFile.getPath());
                AppUtils.sendMessage(activity.uiHandler, 1, message);
            }
        } else {
            if (mode == 0) {
                AppUtils.sendMessage(activity.uiHandler, 3);
            } else {
                AppUtils.sendMessage(activity.uiHandler, 1, activity.getString(R.string.failed_saved));
            }
        }
    }

}
