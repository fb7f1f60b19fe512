/*
 * Runs a MediaStore image query on a worker thread and returns the albums through onPostExecute,
 * which runs on the UI thread. The listener is read only at that point, so it must be set before
 * the task completes or the result is dropped.
 */
package com.quavalia.frog.im.data;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.quavalia.frog.im.bean.PhotoAlbumBean;
import com.quavalia.frog.im.bean.PhotoBean;
import com.quavalia.frog.system.image.ResultListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 后台读取手机相册：按所在文件夹把系统图片库中的照片分组为相册，完成后交给 ResultListener。
 * 每个相册至少有一张照片，照片按添加时间从新到旧排列。
 */
public final class AsyncLoader extends AsyncTask<Boolean, Void, ArrayList<PhotoAlbumBean>> {

	private final Context context;
	private ResultListener resultListener;

	public AsyncLoader(Context context) {
		this.context = context;
	}

	public final void setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	protected final ArrayList<PhotoAlbumBean> doInBackground(Boolean... params) {
		// Insertion order is kept, so albums come out in the order of their newest photo: with
		// rows sorted newest first, the folder holding the newest image becomes the first album.
		LinkedHashMap<String, PhotoAlbumBean> albums = new LinkedHashMap<String, PhotoAlbumBean>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = this.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
		// A null cursor skips the loop, and an empty list is returned.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				String bucket = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				// The bucket display name is the grouping key, so two folders with the same
				// display name share one album.
				PhotoAlbumBean album = albums.get(bucket);
				if (album == null) {
					album = new PhotoAlbumBean();
					album.setName(bucket);
					albums.put(bucket, album);
				}
				PhotoBean photo = new PhotoBean();
				photo.setPhotoId(id);
				photo.setPhotoUrl(path);
				album.getBitList().add(photo);
			}
			cursor.close();
		}
		ArrayList<PhotoAlbumBean> result = new ArrayList<PhotoAlbumBean>(albums.values());
		// Counts are set only after every row is grouped; a folder with 3 images gets count "3".
		for (PhotoAlbumBean album : result) {
			album.setCount(String.valueOf(album.getBitList().size()));
		}
		return result;
	}

	@Override
	protected final void onPostExecute(ArrayList<PhotoAlbumBean> result) {
		if (this.resultListener != null) {
			this.resultListener.onResult(result);
		}
	}
}
