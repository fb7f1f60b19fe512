/*
 * Starts one background ImageLoadTask per loadImage call and gives it static helpers to check a
 * local file and fetch it when it is missing.
 */
package com.quavalia.frog.system.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import com.quavalia.frog.system.interf.BitmapLoadListener;

public final class ImageFileLoader
{

	/**
	 * Exceptions are printed and not rethrown; ImageLoadTask finds out the fetch failed by
	 * checking the file again.
	 */
	static void download(String url, String fileName) 
	{
		try
		{
			new AsyncHelper().download(url,fileName);
		} catch (MalformedURLException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A file counts as present only if it decodes. The test bitmap is recycled at once, and a file
	 * that will not decode is deleted so it gets fetched again.
	 */
	static boolean needsDownload(String localPath) 
	{
		if (new File(localPath).exists()) 
		{
			Bitmap bitmap = BitmapFactory.decodeFile(localPath);
			if (bitmap != null) 
			{
				bitmap.recycle();
				return false;
			}
			new File(localPath).delete();
		}
		
		return true;
	}

	public final void loadImage(String id, String path, Context context, BitmapLoadListener callback)
	{
		if (!com.github.mikephil.charting.charts.g.a(id))
		{
			new Thread(new ImageLoadTask(this, false, path, id, context, callback)).start();
		}
	}

}
