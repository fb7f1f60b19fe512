// Stand-in for the QR scanner's camera view (com.quavalia.util.quickmark): no camera. startScan()
// decodes, with zxing, the picture file named by the system property frog.scan.image and hands the
// text, through the main Looper, to the OnScanResultListener. A missing file or a picture without
// a readable code gives no result, as a camera that sees no code; stopScan() drops a pending one.
package com.quavalia.util.quickmark.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quavalia.util.quickmark.callback.OnScanResultListener;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public class CaptureView extends FrameLayout {

    /** The system property that names the picture scanned in place of the camera. */
    public static final String IMAGE_PROPERTY = "frog.scan.image";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScanResultListener listener;
    /** Bumped by every start and stop, so a decode finishing after a stop is not delivered. */
    private int generation;

    public CaptureView(Context context) {
        super(context);
    }

    public CaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScanResultListener(OnScanResultListener listener) {
        this.listener = listener;
    }

    public void startScan() {
        final int token = ++generation;
        final String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.length() == 0) {
            return;
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(path);
                if (text == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (token == generation && listener != null) {
                            listener.onScanResult(text);
                        }
                    }
                });
            }
        }, "CaptureView-decode");
        worker.start();
    }

    public void stopScan() {
        generation++;
    }

    /**
     * The text of the code in the picture file, or null when the file cannot be read or holds no
     * code zxing can find.
     */
    static String decode(String path) {
        if (!new File(path).isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
