package com.quavalia.frog.sns.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.activity.ImageBrowseActivity;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

/**
 * Opens the image browser at the tapped cell, taking the cell index from the view id that the
 * pre-draw builders assign.
 */
final class PhotoGridClickListener implements View.OnClickListener{

	private PhotoGrid grid;
	
	PhotoGridClickListener(PhotoGrid pg){
		this.grid=pg;
	}
	
	@Override
	public void onClick(View v) {
        final int id = v.getId();
        // Ids outside 0 to maxImages - 1 are ignored, so a view with any other id does nothing.
        if(id>=0&&id<grid.maxImages){
	        ArrayList<String> localImageIds = new ArrayList<String>();
	        // Here every link is prefixed with TApplication.fileUrl, unlike browseImages with
	        // isLocal true; grid.imageUrls must be non-null by the time a cell is tapped.
	        String[] strs = grid.imageUrls.split(",");
			for (int i = 0; i < strs.length; i++) {
				localImageIds.add(TApplication.fileUrl+strs[i]);
			}
			TApplication.recentIds.clear();
			TApplication.recentIds.addAll(localImageIds);
			TApplication.unreadCount = id;
			
        	Bundle b = new Bundle();
			b.putBoolean(grid.context.getString(R.string.message_save_del), false);
			AppUtils.startActivityForResult((Activity) grid.context, ImageBrowseActivity.class, b , 100);
        }
	}

}
