/*
 * Loads bitmaps off the UI thread, keeps them in a memory cache, and can scale them, round their
 * corners, crop them to circles or extract video thumbnails. loadInto answers from the
 * soft-reference cache when it can; otherwise it returns the placeholder and submits a LoadTask to
 * a single-thread executor. The task calls decodeBitmap, which finds or downloads the file and
 * post-processes it, then loadAndNotify caches the result and posts it to a ResultHandler, which
 * delivers it through the BitmapCallback on the handler's thread. pause, resume and setRange share
 * the enabled, allowLoad and position fields with LoadTask to hold back or filter queued work.
 */
package com.quavalia.frog.system.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载图片
 */
public final class ImageLoader {

	//图片缩放的大小
    int size = 0;
    
    //圆角图片的半径
    int radius = 0;
    
    //当图片不存在时的预览图
    Bitmap placeholder = null;
    
    //线程数
    private int threadCount = 1;
    
    //线程池
    private ExecutorService executor;

    //线程锁
    Object lock = new Object();

    //图片缓存
    Map<String, SoftReference<Bitmap>> memoryCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    
    //加载是否可用
    boolean enabled = true;
    /**
     * Cleared by pause but not set again by resume, so after a pause, queued tasks load only when
     * their index lies within minPosition..maxPosition.
     */
    boolean allowLoad = true;
    
    //最小可以访问的位置
    int minPosition = 0;
    
    //最大可以访问位置
    int maxPosition = 0;
    
    //是否加载视频缩略图
    private boolean circular = false;
    private boolean paused = false;

    /**
     * With this constructor size and radius stay 0, so bitmaps are neither scaled nor rounded, and
     * the placeholder is the loading drawable.
     */
    public ImageLoader(int type, int maxSize) {
        this.threadCount = 1;

        executor = Executors.newFixedThreadPool(this.threadCount);

        placeholder = BitmapFactory.decodeResource(TApplication.appContext.getResources(), R.drawable.loading);
    }

    /**
     * radius is what decodeBitmap receives as rounded: 1 to 1000 gives corners of that many
     * pixels, above 1000 a circle crop.
     */
    public ImageLoader(int type, int placeholderResId, int rounded, int radius) {
        this.threadCount = 1;

        this.size = 0;
        this.radius = radius;

        executor = Executors.newFixedThreadPool(this.threadCount);

        placeholder = BitmapFactory.decodeResource(TApplication.appContext.getResources(), placeholderResId);
    }

    /**
     * Setting circular switches decodeBitmap from image files to video thumbnails; size and radius
     * stay 0, so no post-processing follows.
     */
    public ImageLoader(int type, int maxSize, int rounded, int buf, boolean mcircular) {

    	this.threadCount = 1;

        this.size = 0;
        this.radius = 0;

        circular = mcircular;

        executor = Executors.newFixedThreadPool(this.threadCount);

        /**
         *  图片预览图
         */
        placeholder = BitmapFactory.decodeResource(TApplication.appContext.getResources(), R.drawable.loading);
    }

    /**
     * 绘制图片
     */
    private Bitmap decodeBitmap(String memoryCacheKey, int size, int rounded, String imgDir) {

        Bitmap bitmap = null;
        
        String fileCacheKey;
        
        // 根据缓存路径是否配置
        if (!TextUtils.isEmpty(imgDir)) {
        	
            // With a cache directory, the file name is the last path segment of the encoded key,
            // so keys whose encoded forms end in the same segment map to the same file.
            String encodedUri = FileUtil.encodeUri(memoryCacheKey);
            if (TextUtils.isEmpty(encodedUri)) {
                fileCacheKey = "";
            } else {
                fileCacheKey = imgDir + encodedUri.substring(encodedUri.lastIndexOf("/") + 1);
            }
            
        } 
        else {
        	
        	// Without a directory the key is first tried as a local path, and only when no such
        	// file exists is a path derived from its encoded form.
        	fileCacheKey = memoryCacheKey;
            // 本地文件不存在时使用缓存文件路径
            if (!new File(fileCacheKey).exists()) {
                String encodedUri = FileUtil.encodeUri(memoryCacheKey);
                fileCacheKey = g.f(encodedUri);
            }
        }

        if (circular) {

        	 // 视频类型
            if (new File(fileCacheKey).exists()) {
                
                // The thumbnail is read from the key itself, while the existence check above uses
                // the resolved path; when that file is missing, bitmap stays null.
                Bitmap bmpsthum = ThumbnailUtils.createVideoThumbnail(
                        memoryCacheKey,
                        MediaStore.Video.Thumbnails.MINI_KIND);
                if (bmpsthum != null) {
                	
                	//缩放图片
                	int outHeight = 300;
                	// Scaled to a fixed height of 300 with the width kept in proportion: a 640x480
                	// frame becomes 400x300.
                	int outWidth = outHeight * bmpsthum.getWidth() / bmpsthum.getHeight();
                	bmpsthum = Bitmap.createScaledBitmap(bmpsthum, outWidth, outHeight, true);
                }

                bitmap = bmpsthum;
            }

        } else {
            // 图片类型
            if (new File(fileCacheKey).exists()) {
                bitmap = ImageUtils.loadBitmap(fileCacheKey);
                if (bitmap == null) {
                    // A file that exists but does not decode is deleted, so the next request takes
                    // the download branch instead of failing on the same file.
                    new File(fileCacheKey).delete();
                }
            } else {
                try {
                    new AsyncHelper();
                    // Download failures are only logged; the existence check below then decides
                    // between loading and returning null.
                    AsyncHelper.download(memoryCacheKey, fileCacheKey);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (new File(fileCacheKey).exists()) {
                    bitmap = ImageUtils.loadBitmap(fileCacheKey);
                } else {
                    bitmap = null;
                }
            }
        }

        if (bitmap != null) {

            // Scaling to size by size ignores aspect ratio, so non-square images are stretched
            // before any rounding.
            if (size > 0) {
                // 缩放为指定大小
                bitmap = Bitmap
                        .createScaledBitmap(bitmap, size, size, true);
            }

            if (rounded > 1000) {
                // 圆形贴图

                int w = bitmap.getWidth();
                int h = bitmap.getHeight();

                int width = w;
                int height = h;
                float left = 0;
                int top = 0;
                float right = width;
                int bottom = height;
                float roundPx = h / 2;
                // Landscape images are cropped to a square centred horizontally: 400x300 gives
                // clip 50, source (50,0)-(350,300), output 300x300 and radius 150. Portrait or
                // square images keep the top w by w square instead.
                if (w > h) {
                    width = h;
                    left = (w - h) / 2;
                    roundPx = h / 2;

                    // 两侧各裁去多出部分的一半
                    float clip = (w - h) / 2;
                    right = w - clip;
                    bottom = height;
                } else {
                    width = w;
                    height = w;
                    left = 0;
                    top = 0;
                    right = width;
                    bottom = height;
                    roundPx = width / 2;
                }

                Bitmap output = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);

                Paint paint = new Paint();
                final Rect src = new Rect((int) left, top, (int) right,
                        bottom);
                final Rect dst = new Rect(0, 0, width, height);
                final RectF rectF = new RectF(dst);

                paint.setAntiAlias(true);

                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(0xff424242);
                // The opaque rounded shape is drawn first; SRC_IN then keeps bitmap pixels only
                // where that shape was drawn, leaving the rest transparent.
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                if (bitmap != null)
                    canvas.drawBitmap(bitmap, src, dst, paint);

                bitmap = output;

            } else if (rounded > 0) {
                // 圆角贴图

                int w = bitmap.getWidth();// 需要转化成圆角的图片的宽度
                int h = bitmap.getHeight();// 需要转化成圆角的图片的高度

                Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                // 创建一个和原始图片一样大小的位图

                Canvas canvas = new Canvas(output);// 创建帛布

                Paint paint = new Paint();

                Rect src = new Rect(0, 0, w, h);// 这个是设置截取图片的范围

                Rect dst = new Rect(0, 0, w, h);// 这个是最终放置的位置的大小与截取图片的范围无关

                RectF rectF = new RectF(dst);

                // Here rounded is the corner radius in pixels, at most 1000, since larger values
                // take the circle branch.
                float roundPx = rounded;// 设置圆角的弧度大小

                paint.setAntiAlias(true);

                canvas.drawARGB(0, 0, 0, 0);// 填充整个canvas画布

                paint.setColor(0xff424242);// 填充颜色可随意设置

                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // 设置相交模式为取上层图片

                canvas.drawBitmap(bitmap, src, dst, paint);

                canvas.save();
                // The source bitmap is recycled once copied, so it must not be held or drawn
                // anywhere else afterwards.
                bitmap.recycle();
                bitmap = output;

            }
        }

        return bitmap;
    }

    /**
     * 加载图片并通过handler通知结果
     */
    static void loadAndNotify(ImageLoader loader, Context context, String url, int size, int rounded,
            Handler handler, String imgDir) {
        // Runs on the executor thread; the handler passes the result back to the thread that
        // created it.
        Bitmap resultBitmap = loader.decodeBitmap(url, size, rounded, imgDir);

        if (resultBitmap == null) {
            // what 1 carries the placeholder for a failed load and what 2 the decoded bitmap; only
            // successes are cached, under the original url.
            handler.sendMessage(handler.obtainMessage(1,
                    loader.placeholder));
        } else {
            loader.memoryCache.put(url, new SoftReference<Bitmap>(
                    resultBitmap));
            handler.sendMessage(handler.obtainMessage(2,
                    resultBitmap));
        }
    }

    public final Bitmap load(Context context, final int index, final String memoryCacheKey,
            final BitmapCallback callback) {
        return loadInto(context, null, index, memoryCacheKey, null, callback);
    }

    public final Bitmap loadInto(Context context, final ImageView imageView,
            final int index,
            final String memoryCacheKey, final String imgDir, final BitmapCallback callback) {

        // The handler is created here on the calling thread, so that thread must have a Looper,
        // and results are delivered back to it.
        final ResultHandler resultHandler = new ResultHandler(this, imageView, callback,
                index, memoryCacheKey);

        // 图片缓存
        if (memoryCache.containsKey(memoryCacheKey)) {

            SoftReference<Bitmap> reference = memoryCache
                    .get(memoryCacheKey);

            // Soft references may be cleared by the garbage collector under memory pressure; a
            // cleared entry falls through to a fresh load.
            if (reference.get() != null) {
                Bitmap bitmap = reference.get();

                if (bitmap != null) {
                    // On a cache hit the callback fires only when an ImageView was passed; load()
                    // callers get the cached bitmap only as the return value.
                    if (imageView != null) {
                        callback.onBitmapLoaded(index, bitmap);
                    }
                    return bitmap;
                }
            }
        }

        if (imageView != null) {
            setPlaceholder(imageView);
        }

        // 服务加载
        executor.submit(new LoadTask(this, context, memoryCacheKey, resultHandler, null,
                index));

        // The task is queued with a null directory, so decodeBitmap tries the key as a local path
        // first; this call returns the placeholder and the real bitmap arrives later through the
        // callback.
        return placeholder;
    }

    public final void pause() {
        enabled = false;
        allowLoad = false;
    }

    public final void setRange(int minPos, int maxPos) {
        // An inverted range is ignored and the previous bounds remain.
        if (minPos <= maxPos) {
            minPosition = minPos;
            maxPosition = maxPos;
        }
    }

    public final void setPlaceholder(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageBitmap(placeholder);
        }
    }

    public final void resume() {
        enabled = true;
        synchronized (lock) {
            // Wakes tasks blocked in LoadTask.run; notifyAll must be called while holding the
            // lock.
            lock.notifyAll();
        }
    }

    public final void showPlaceholder(ImageView imageView) {
        setPlaceholder(imageView);
    }

}
