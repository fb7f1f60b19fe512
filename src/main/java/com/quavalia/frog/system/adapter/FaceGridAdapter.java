package com.quavalia.frog.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.FaceBean;

import java.util.ArrayList;

/**
 * 表情面板的表情网格适配器，每格显示一个表情图片
 */
public final class FaceGridAdapter extends BaseAdapter {

	private Context context;
	/** Held, not copied: the panel refills this list and then calls notifyDataSetChanged. */
	private ArrayList<FaceBean> items;

	public FaceGridAdapter(Context context, ArrayList<FaceBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_face, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.item_face_image_emoji);
		image.setImageResource(items.get(position).getResId());
		return convertView;
	}
}
