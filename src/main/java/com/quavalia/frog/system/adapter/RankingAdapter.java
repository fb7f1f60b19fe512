package com.quavalia.frog.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.RankingUserBean;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

/**
 * 排行榜列表：名次、头像、昵称、等级、经验
 */
public final class RankingAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<RankingUserBean> users;

	public RankingAdapter(Context context, ArrayList<RankingUserBean> users) {
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_ranking_listview, parent, false);
			holder = new RankingHolder();
			holder.rankNo = (TextView) convertView.findViewById(R.id.txt_rank_no);
			holder.photo = (ImageView) convertView.findViewById(R.id.img_item_rank_user_photo);
			holder.name = (TextView) convertView.findViewById(R.id.txt_user_name);
			holder.level = (TextView) convertView.findViewById(R.id.txt_user_level);
			holder.exp = (TextView) convertView.findViewById(R.id.txt_user_exp);
			convertView.setTag(holder);
		} else {
			holder = (RankingHolder) convertView.getTag();
		}
		RankingUserBean user = users.get(position);
		// The list comes sorted by the server, page after page, so the row position is the rank.
		holder.rankNo.setText(String.valueOf(position + 1));
		ImageDisplay.display(holder.photo, position, user.getImgAddr());
		holder.name.setText(user.getNickName());
		holder.level.setText(String.valueOf(user.getLevel()));
		holder.exp.setText(String.valueOf(user.getExp()));
		return convertView;
	}

	private static final class RankingHolder {
		TextView rankNo;
		ImageView photo;
		TextView name;
		TextView level;
		TextView exp;
	}
}
