/*
 * Backs a three-column photo picker grid. The constructor sizes square cells from the screen
 * width. getView binds each cell from its PhotoBean and gives it a fresh PhotoItemClickListener.
 * Selection state lives both in each bean's check flag and in checkedPositions, while imageLoader
 * and selecting are the state that PhotoGridTouchListener drives through loadVisibleImages.
 */
package com.quavalia.frog.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.PhotoBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.ImageLoader;
import com.quavalia.frog.system.image.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 相册表格适配器
 */
public final class SelectPhotoGridAdapter extends BaseAdapter {
	/**
	 * Positions of checked photos, each mapped to itself; its size is what the select limit is
	 * checked against.
	 */
	public  HashMap<Integer, Integer> checkedPositions = new HashMap<Integer, Integer>();
	Context context;
	ArrayList<PhotoBean> photos;
	ImageLoader imageLoader;
    private GridView gridView;
    private RelativeLayout.LayoutParams itemParams;
    private int itemSize;
    boolean selecting = false;
    PhotoSelectionListener selectionListener;

    public SelectPhotoGridAdapter(Context context, ArrayList<PhotoBean> list, GridView gridView, PhotoSelectionListener listener) {
        new PhotoGridTouchListener(this);
        this.context = context;
        photos = list;
        this.gridView = gridView;
        this.selectionListener = listener;

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Cell side is the screen width less 6dp, split in three. For example, a width of 1080
        // with 6dp giving 18 pixels yields 1062 / 3 = 354.
        this.itemSize = (width - AppUtils.dip2px(context, 6.0F));
        //适配器浏览条目大小
        this.itemSize = this.itemSize / 3;
        this.itemParams = new RelativeLayout.LayoutParams(this.itemSize, this.itemSize);
        this.itemParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        this.imageLoader = new ImageLoader(1, R.drawable.photo_default);
    }

    public final void loadVisibleImages() {
        int start = this.gridView.getFirstVisiblePosition();
        int end = this.gridView.getLastVisiblePosition();

        // The last visible index is clamped to the final item, so a grid of 10 reporting 12 gives
        // a range ending at 9.
        if (end >= this.getCount()) {
            end = this.getCount() - 1;
        }

        this.imageLoader.setRange(start, end);
        this.imageLoader.resume();
    }

    @Override
    public final int getCount() {
        return this.photos.size();
    }

    /**
     * Rows are read straight from the photos list, so getItem returns null and getItemId returns
     * 0.
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (parent.getChildCount() == position) {
            Logger.log("photo===>>" + position);
        }
        SelectPhotoViewHolder holder;
        PhotoBean photoBean = photos.get(position);
        // New cells inflate the layout and keep their views in a holder tag; recycled cells reuse
        // that tag.
        if (convertView == null) {
            holder = new SelectPhotoViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.photo_item2, null);
            holder.photoView = (ImageView) convertView.findViewById(R.id.photo);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.photo_container);
            holder.selectedMark = (ImageView) convertView.findViewById(R.id.selected_mark);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.photo_check);
            convertView.setTag(holder);
        } else {
            holder = (SelectPhotoViewHolder) convertView.getTag();
        }

        // Every cell gets the same shared square params instance.
        holder.container.setLayoutParams(this.itemParams);
        // The checked state read here is also what the click listener restores when the limit
        // refuses a tap.
        boolean isCheck = photos.get(position).isCheck();
        holder.checkBox.setChecked(isCheck);
        if (isCheck) {
        	holder.selectedMark.setVisibility(View.VISIBLE);
		}else {
			holder.selectedMark.setVisibility(View.GONE);
		}

        //已选照片
        convertView.setOnClickListener(new PhotoItemClickListener(this, position, holder, isCheck));
        //照片加载
        String uri = "file://"+photoBean.getPhotoUrl();
        // The photo is loaded from its local path as a file URI through AppHelper, not through
        // imageLoader.
        AppHelper.displayImage(uri, holder.photoView);

        return convertView;
    }
}
