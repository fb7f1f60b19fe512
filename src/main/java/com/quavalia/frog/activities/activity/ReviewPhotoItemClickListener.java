/*
 * Opens the photo browser at the tapped position, passing every photo URL of ReviewPhotoActivity
 * joined into one comma-separated string.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;
import android.widget.AdapterView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.sns.message.PhotoGrid;

final class ReviewPhotoItemClickListener implements AdapterView.OnItemClickListener
{
	private ReviewPhotoActivity activity;
	
	ReviewPhotoItemClickListener(ReviewPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id){
		String urls = "";
		for(int i=0; i<this.activity.photoUrls.length; i++){
			// The result of g.a on the text built so far decides whether the next URL is added on
			// its own or after a comma.
			if(g.a(urls)){
				urls += this.activity.photoUrls[i];
			}else{
				urls += "," + this.activity.photoUrls[i];
			}
		}
		PhotoGrid.browseImages(this.activity, position, urls, false);
	}
}
