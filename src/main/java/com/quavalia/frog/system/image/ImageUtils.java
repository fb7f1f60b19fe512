/*
 * Holds Android image helpers: intents to pick, crop and capture photos, a launcher for the image
 * browser, a circular crop, and photo compression. compressPaths calls compressImage for each
 * comma-separated entry. compressImage decodes with a sample size and reads the EXIF rotation. It
 * then draws a thumbnail and a compressed copy through applyRotation and writes both with
 * saveBitmap under TApplication.pendingValue3 and pendingValue4. The instance fields suffix and
 * quality steer that path, while maxSize is shared by all instances.
 */
package com.quavalia.frog.system.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.activity.ImageBrowseActivity;
import com.quavalia.frog.system.cache.MemoryCache;
import com.quavalia.frog.system.interf.TApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class ImageUtils
{
	/**
	 * When non-empty, compressImage swaps this suffix for ".jpg" in the source path and swaps
	 * ".jpg" back to it in the returned path.
	 */
	private String suffix = "";

	/**
	 * JPEG quality, 0 to 100, used by saveBitmap.
	 */
	private int quality = 50;

	/**
	 * Pixel cap on the longer side of the compressed copy, and also the target for the decode
	 * sample size.
	 */
	private static int maxSize = 960;

	/**
	 * Crops the centre square of the bitmap into a circle. The source bitmap is recycled.
	 */
	public static Bitmap makeRoundBitmap(Bitmap bitmap, int size)
	{
			
		int mWidth = bitmap.getWidth();
		int mHeight = bitmap.getHeight();

		// For 400x300, w is false and minV is 300, so srcRect is the centred square from 50,0 to
		// 350,300.
		boolean w = mWidth < mHeight ? true : false;

		int minV = (w == true ? mWidth : mHeight);

		int mLeft = (w == false ? ((mWidth - minV) / 2) : 0);  
		int mTop = (w == true ? ((mHeight - minV) / 2) : 0); 

		int mRight = (w == false ? ((mWidth - minV) / 2 + minV) : mWidth);
		int mBottom = (w == true ? ((mHeight - minV) / 2 + minV) : mHeight);
		
        Rect srcRect = new Rect(mLeft, mTop, mRight, mBottom);  
        Rect dstRect = new Rect(0, 0, minV,  minV);  
        int radius = minV / 2;  
        Bitmap output = Bitmap.createBitmap(dstRect.width(),  
                dstRect.height(), Bitmap.Config.ARGB_8888);  
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);  
        paint.setColor(-12434878);  
        // A rounded rectangle whose corner radius is half its side is a circle; SRC_IN then keeps
        // bitmap pixels only inside it, leaving the corners transparent.
        canvas.drawRoundRect(new RectF(dstRect), radius, radius, paint);  
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);  
        
        if((bitmap != null) && (bitmap.isRecycled() == false))  
        	bitmap.recycle();  
        
        return output;  
	}

	public static void pickImage(Context context)
	{
		// The context must be an Activity; the result returns to its onActivityResult with request
		// code 2.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		((Activity) context).startActivityForResult(intent, 2);
	}

	public static void cropImage(Context context, Uri imageUri, String imagePath, int size)
	{
		// Requests a 1:1 crop scaled to size x size and written as JPEG to imagePath, rather than
		// returned in the result data; the result comes back with request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(imageUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("return-data", false);
		intent.putExtra("output", Uri.fromFile(new File(imagePath)));

		((Activity) context).startActivityForResult(intent, 3);
	}

	public static void captureImage(Context context, String path)
	{
		MemoryCache cache = new MemoryCache();

		Uri imageUri = Uri.fromFile(new File(path));

		cache.getBitmap(path);

		// EXTRA_OUTPUT has the camera write the photo to path; the result comes back with request
		// code 1.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		((Activity) context).startActivityForResult(intent, 1);
	}

	public static void browseImages(Context context, String paths, int curIndex, int gridCount)
	{
		ArrayList<String> imageUrls = new ArrayList<String>();
		String imageUrl = "";
		// paths is comma separated, and each entry gets the fixed host prefix. The shared
		// TApplication.recentIds list is replaced and unreadCount set to curIndex, the page the
		// browser opens on.
		String[] imageUrlArray = paths.split(",");
		
		for (int i = 0; i < imageUrlArray.length; i++)
		{
			imageUrl = TApplication.photosUrl + imageUrlArray[i];
			
			imageUrls.add(imageUrl);
		}
		
		TApplication.recentIds.clear();
		TApplication.recentIds.addAll(imageUrls);
    	TApplication.unreadCount = curIndex;
    	
    	Bundle bundle = new Bundle();
    	// The flag's key is a string resource, so the browser must read it through the same
    	// resource.
    	bundle.putBoolean(context.getString(R.string.contains_down_icon), false);

    	AppUtils.startActivity(context, ImageBrowseActivity.class, bundle);
	}

	/**
	 * Rotates about the canvas centre. For 90 and 270 the caller swaps the canvas sides, so the
	 * translation moves by half the side difference: size 960x720 on a 720x960 canvas shifts by
	 * -120, 120. Other angles, 0 included, change nothing.
	 */
	private static void applyRotation(Canvas canvas, int degree, ImageUtils.ImageSize size)
	{
		switch (degree)
		{
			case 90:
				canvas.rotate(90.0F, canvas.getWidth() / 2, canvas.getHeight() / 2);
				canvas.translate(-Math.abs(size.height - size.width) / 2,
						Math.abs(size.height - size.width) / 2);
				break;
			case 270:
				canvas.rotate(-90.0F, canvas.getWidth() / 2, canvas.getHeight() / 2);
				canvas.translate(-Math.abs(size.height - size.width) / 2,
						Math.abs(size.height - size.width) / 2);
				break;
			case 180:
				canvas.rotate(180.0F, canvas.getWidth() / 2, canvas.getHeight() / 2);
				break;
		}
	}

	/**
	 * Writes JPEG to dir + fileName with no separator added, so dir must end with one. Write
	 * errors are printed, not rethrown, and the stream is closed in finally.
	 */
	private void saveBitmap(String dir, String fileName, Bitmap bitmap)
	{
		BufferedOutputStream bufferedOutputStream = null;
		try
		{
			bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(new File(dir
					+ fileName)));
			bitmap.compress(Bitmap.CompressFormat.JPEG, this.quality, bufferedOutputStream);
			bufferedOutputStream.flush();
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (bufferedOutputStream != null)
				try
				{
					bufferedOutputStream.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
		}
	}

	/**
	 * Decodes through the file descriptor with a 32 KB temp buffer; returns null when the file
	 * cannot be opened or decoded.
	 */
	public static Bitmap loadBitmap(String filePath)
	{
		Bitmap bitmap = null;

		BitmapFactory.Options options2 = new BitmapFactory.Options();
		options2.inDither = false;
		options2.inPurgeable = true;
		options2.inInputShareable = true;
		options2.inTempStorage = new byte[32 * 1024];

		FileInputStream fs = null;
		File file = new File(filePath);

		try
		{
			fs = new FileInputStream(file);
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}

		try
		{
			if (fs != null)
			{
				bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options2);
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (fs != null)
				try
				{
					fs.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
		}
		return bitmap;
	}

	/**
	 * Maps the EXIF orientation to 90, 180 or 270. An unreadable file, a missing tag, or any other
	 * value, flipped ones included, gives 0.
	 */
	private static int readExifRotation(String path)
	{
		ExifInterface exif = null;
		try
		{
			exif = new ExifInterface(path);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		int k = 0;
		if (exif != null)
		{
			int j = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
			switch (j)
			{
				case ExifInterface.ORIENTATION_ROTATE_90:
					k = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					k = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					k = 180;
					break;
			}
		}
		
		return k;
	}

	/**
	 * Results are joined by commas in source order, so a failing middle entry gives "x,,z"; null
	 * or empty input gives "". Output names come from the current millisecond, so entries handled
	 * within one millisecond share a name.
	 */
	public final String compressPaths(String srcPaths)
	{
		String path = "";
		Logger.log("srcPaths===>" + srcPaths);
		
		if (TextUtils.isEmpty(srcPaths))
			return path;
		
		String[] srcArray = srcPaths.split(",");
		
		for (int i = 0; i < srcArray.length; i++)
		{
			long timeTemp = System.currentTimeMillis();
			String fileName = "" + timeTemp + ".jpg";

			path += i == 0 ? compressImage(srcArray[i], fileName) : "," + compressImage(srcArray[i], fileName);
		}

		return path;
	}

	/**
	 * Returns the compressed file's path. It returns "" when p1 cannot be decoded, and p1 itself
	 * for images under 100 px on both sides or too thin for a thumbnail. p2 is the output file
	 * name.
	 */
	public final String compressImage(String p1, String p2)
	{
		String s = "";
		
		if (!TextUtils.isEmpty(suffix))
		{
			p1 = p1.replace(suffix, ".jpg");
		}
		
		Bitmap r = null;
		
		if(!TextUtils.isEmpty(p1))
		{
			BitmapFactory.Options o = new BitmapFactory.Options();
	
			o.inJustDecodeBounds = true;
			
			BitmapFactory.decodeFile(p1, o);
			
			int d = 1;		
			int hi = maxSize;
			int wi = maxSize;
			
			int ho = o.outHeight;
			int wo = o.outWidth;
			
			if(ho > hi || wo > wi)
			{
				// The smaller rounded ratio wins: 4000x3000 gives hs = round(3.125) = 3 and ws =
				// round(4.17) = 4, so d = 3 and the decode is about 1333x1000.
				int hs = Math.round((float) ho/ hi);
				int ws = Math.round((float) wo / wi);
	
				d = hs < ws ? hs : ws;
			}
			
			o.inSampleSize = d;
			
			BitmapFactory.decodeFile(p1, o);
			
			o.inJustDecodeBounds = false;
			
			// Real decode; a missing or unreadable file leaves r null.
			r = BitmapFactory.decodeFile(p1, o);
		}
		
		if (r == null)
		{
			return s;
		}
		
		int degree = readExifRotation(p1);
		int rl = 270;
        int rh = 90;
		
		Matrix matrix = new Matrix();  
		  
        matrix.postRotate(degree);  
		
		// Get the original bitmap width and height
		int width = r.getWidth();
		int height = r.getHeight();
		
		// If the image is too small, return the source path unchanged
		if (width < 100 && height < 100)
		{
			return p1;
		}

		// Get compressed bitmap width and height
		ImageSize imageSize = new ImageSize();

		// The longer side is capped at maxSize and the other side is scaled with integer division:
		// 1333x1000 becomes 960x720.
		if (width >= height)
		{
			if (width >= maxSize)
				imageSize.width = maxSize;
			else
				imageSize.width = width;

			imageSize.height = (imageSize.width * height) / width;
		} else
		{
			if (height >= maxSize)
				imageSize.height = maxSize;
			else
				imageSize.height = height;

			imageSize.width = (imageSize.height * width) / height;
		}
		
		// Get thumnail bitmap width and height
		ImageSize thumnailImageSize = new ImageSize();

		// Same rule with a 300 px cap: 1333x1000 becomes 300x225.
		if (width >= height)
		{
			if (width >= 300)
				thumnailImageSize.width = 300;
			else
				thumnailImageSize.width = width;

			thumnailImageSize.height = (thumnailImageSize.width * height) / width;
		} else
		{
			if (height >= 300)
				thumnailImageSize.height = 300;
			else
				thumnailImageSize.height = height;

			thumnailImageSize.width = (thumnailImageSize.height * width) / height;
		}

		// Thin images scale a side to 0, e.g. 3000x1 gives 300x0, which createBitmap rejects.
		// Thumbnail sides never exceed the compressed sides, so this check also covers the
		// compressed size.
		if(thumnailImageSize.height == 0 || thumnailImageSize.width == 0)
		{
			return p1;
		}
		
		// Set compressed bitmap size
		Rect dstRect = new Rect(0, 0, imageSize.width, imageSize.height);

		// Set thumnail bitmap size
		Rect thumbnailRect = new Rect(0, 0, thumnailImageSize.width, thumnailImageSize.height);

		// Set original bitmap size
		Rect srcRect = new Rect(0, 0, width, height);

		// Create temp bitmap for save thumnail bitmap
		Bitmap thumnailBitmap;
		// For 90 and 270 the bitmap swaps width and height so the rotated picture fits.
		if(degree == rh || degree == rl)
		{
			thumnailBitmap = Bitmap.createBitmap(thumnailImageSize.height, thumnailImageSize.width,Bitmap.Config.RGB_565);
		}
		else
		{
			thumnailBitmap = Bitmap.createBitmap(thumnailImageSize.width, thumnailImageSize.height, Bitmap.Config.RGB_565);
		}

		// Create temp canvas for draw thumnail bitmap
		Canvas thbCanvas = new Canvas(thumnailBitmap);

		// Filtering smooths the downscale; save and restore keep the rotation from affecting later
		// draws.
		thbCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		thbCanvas.save();
		applyRotation(thbCanvas, degree, thumnailImageSize);
		thbCanvas.drawBitmap(r, srcRect, thumbnailRect, null);
		thbCanvas.restore();

		// Save thumnail bitmap
		saveBitmap(TApplication.pendingValue3, p2, thumnailBitmap);

		// Destory the resouce
		thumnailBitmap.recycle();
		System.gc();

		// Create temp bitmap for save compressed bitmap
		Bitmap dst;
		if(degree == rh || degree == rl)
		{
			dst = Bitmap.createBitmap(imageSize.height,imageSize.width,Bitmap.Config.RGB_565);
		}
		else
		{
			dst = Bitmap.createBitmap(imageSize.width, imageSize.height, Bitmap.Config.RGB_565);
		}

		// Create temp canvas for draw compressed bitmap
		Canvas dstCanvas = new Canvas(dst);

		dstCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		dstCanvas.save();
		applyRotation(dstCanvas,degree, imageSize);
		dstCanvas.drawBitmap(r, srcRect, dstRect, null);

		dstCanvas.restore();

		// Save compressed bitmap
		saveBitmap(TApplication.pendingValue4, p2, dst);

		// Destory the resouce
		dst.recycle();
		// r is recycled only after both copies have been drawn from it.
		r.recycle();
		System.gc();

		// The thumbnail and the compressed copy share the name p2. With a suffix set, every ".jpg"
		// in the returned path is replaced by it, although the file was saved under p2.
		if (TextUtils.isEmpty(this.suffix))
		{
			s = TApplication.pendingValue4 + p2;
		} 
		else
		{
			s = TApplication.pendingValue4 + p2;
			s = s.replace(".jpg", this.suffix);
		}

		return s;
	}

	/**
	 * ImageSize object
	 */
	final class ImageSize
	{
		@Override
		public final String toString()
		{
			return "Size [width=" + width + ", height=" + height + "]";
		}

		/**
		 * Filled by compressImage and read unswapped by applyRotation, even when the canvas is
		 * swapped.
		 */
		int    width;
		int    height;

		private ImageSize()
		{

		}

	}
}
