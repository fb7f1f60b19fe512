/*
 * Background task that copies one file into TApplication.imageDir under the same file name, using
 * FileUtil.copyFile.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.image.FileUtil;
import com.quavalia.frog.system.interf.TApplication;

import java.io.File;

/**
 * 复制文件的后台 Runnable。
 * 将指定文件复制到 TApplication 指定的目录中。
 */
final class CopyFileRunnable implements Runnable {
    /** 待复制的源文件路径 */
    private final String sourcePath;
    /**
     * The activity argument is not kept.
     */
    CopyFileRunnable(ChatActivity activity, String path) {
        this.sourcePath = path;
    }

    @Override
    public final void run() {
        File sourceFile = new File(this.sourcePath);
        // The target path is a plain string join, so imageDir must end with a separator; "a.jpg"
        // with "/img/" gives "/img/a.jpg".
        String destPath = TApplication.imageDir + sourceFile.getName();
        File destFile = new File(destPath);
        new FileUtil();
        FileUtil.copyFile(sourceFile, destFile);
    }
}
