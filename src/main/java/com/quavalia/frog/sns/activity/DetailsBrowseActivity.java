/*
 * Full-screen browser for the images in TApplication.shareItems. It extends ImageBrowseActivity
 * with a like button, a details button and a more menu. initListeners finds the views, sets up
 * double-tap handling and defers pager setup to BrowseLayoutListener; initData attaches the click,
 * touch and page listeners. showPhotoInfo draws the title and heart for a position and is called
 * on resume, on page change and after a like succeeds. The helper listener classes read and write
 * its package-private fields directly.
 */
package com.quavalia.frog.sns.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.adapter.CircleImagePagerAdapter;
import com.quavalia.frog.sns.bean.AlbumDetailsBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.ImageBrowseViewpager;

import java.util.ArrayList;

public class DetailsBrowseActivity extends ImageBrowseActivity
		implements GestureDetector.OnGestureListener {

	/**
	 * This is the same list object as TApplication.shareItems, so filling or clearing shareItems
	 * changes what this screen shows.
	 */
	ArrayList<AlbumDetailsBean> photos;
    CircleImagePagerAdapter pagerAdapter;
    private View likeButton, detailsButton;
    private TextView countText;
    private ImageView likeIcon;
    View bottomBar;
    
    /**
     * The position must be a valid index into photos. The heart turns red when the current user's
     * id appears in the post's praise list. For example, with three praises where the user's is
     * the second, the loop stops at i=1 and the heart turns red.
     */
    final void showPhotoInfo(int position) {
        titleView.setTitle(photos.get(position).getPosition());
        
        countText.setText(R.string.viewPicturelookDetails);
        
        boolean isPraise = false;
        for(int i = 0 ; i < photos.get(position).getBean().getListPraise().size() ; i++) {
        	// Each praise element must be a PraiseBean with a non-null user id for the cast and
        	// the equals call to succeed.
        	PraiseBean mPraise = (PraiseBean) photos.get(position).getBean().getListPraise().get(i);
        	if(mPraise.getUserId().equals(TApplication.dataManager.getId())) {
        		isPraise = true;
        		break;
        	}
        }
        
        if(isPraise) {
        	likeIcon.setImageResource(R.drawable.image_item_redheart);
        } else {
        	likeIcon.setImageResource(R.drawable.iamge_item_whiteheart);
        }
    }

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_browse_details;
	}

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initListeners() {
        titleView = (TitleView) findViewById(R.id.title_view);
        bottomBar = findViewById(R.id.bottom_bar);
        likeButton = findViewById(R.id.image_browse_like);
        detailsButton = findViewById(R.id.image_browse_details);
        countText = (TextView) findViewById(R.id.image_browse_details_count);
        likeIcon = (ImageView) findViewById(R.id.image_browse_like_heart);
        viewPager = (ImageBrowseViewpager) findViewById(R.id.details_browse_pager);

        // This activity is the gesture listener, and its callbacks below all return false. Double
        // and confirmed single taps go to BrowseGestureListener.
        this.gestureDetector = new GestureDetector(this);
		this.gestureDetector.setOnDoubleTapListener(new BrowseGestureListener(this));
		photos = TApplication.shareItems;
    	// The adapter is built in BrowseLayoutListener at the first pre-draw, not here, because
    	// the pager has not been measured yet.
    	viewPager.getViewTreeObserver().addOnPreDrawListener(new BrowseLayoutListener(this));

    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        viewPager.setOnTouchListener(new ImageBrowseTouchListener(this));

        BrowseClickListener clickListener = new BrowseClickListener(this);
        likeButton.setOnClickListener(clickListener);
        detailsButton.setOnClickListener(clickListener);
        viewPager.setOnPageChangeListener(new BrowsePageListener(this));
        titleView.setRightImageButton(R.drawable.uniform_more, 
        	new MoreOptionsClickListener(this));
    }

	@Override
	protected final void loadData() {}

	/**
	 * 显示照片数据
	 */
	@Override
	protected void onResume() {
		// The empty check is needed because showPhotoInfo indexes photos directly. The info shown
		// is always for position 0, not the pager's current item.
		if(photos.size() > 0)
			showPhotoInfo(0);
		super.onResume();
	}

		
	/**
     * 释放占用静态变量
     */
	@Override
	protected void onDestroy() {
		// recentIds is the list ImageBrowseActivity.initPager takes as its image URLs.
		TApplication.recentIds.clear();
		super.onDestroy();
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}
}
