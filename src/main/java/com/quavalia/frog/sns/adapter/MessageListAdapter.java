/*
 * Binds correlation messages, held in UserInfoBean fields, to list rows. Each row shows an avatar
 * from city, either a picture from address or a title from sex, the phone content with faces drawn
 * in, the signature as nickname and the email timestamp as relative time. Row views are inflated
 * once and kept in a ViewHolder tag for reuse.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.ViewImageCallback;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

/*
 * 圈子列表adapter
 */
public final class MessageListAdapter extends BaseAdapter {

	Context context;
	private ArrayList<UserInfoBean> messages;

	
	public MessageListAdapter(Context context, ArrayList<UserInfoBean> messages) {
		this.context = context;
		this.messages = messages;
	}

	// 返回数据的总数
	public final int getCount() {
		return messages.size();
	}

	// 返回索引在position位置数据项
	public final Object getItem(int position) {
		// Returns the position as an Integer, not the bean.
		return position;
	}

	// 返回数据项的id
	public final long getItemId(int position) {
		return position;
	}

	// 返回每个item布局界面
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflated and looked up only for a new row; a reused row gets its views back from the
		// tag.
		if (convertView == null) {					
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item, null);

			holder.avatar = (ImageView)convertView.findViewById(R.id.message_avatar);
			holder.nickname = (TextView)convertView.findViewById(R.id.message_nickname);
			holder.content = (TextView)convertView.findViewById(R.id.message_content);
			convertView.findViewById(R.id.message_enter);
			holder.time = (TextView)convertView.findViewById(R.id.message_time);
			holder.picture=(ImageView) convertView.findViewById(R.id.circle_picture);
			holder.title=(TextView)convertView.findViewById(R.id.circle_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		UserInfoBean infoBean = messages.get(position);
		ImageDisplay.display(holder.avatar, position, infoBean.getCity());
		
		//显示朋友圈的图片
		// Fields follow the pairing of MessageDao.loadCorrelations: address holds coverPhoto,
		// sex the article content, phone the message content, signature the nickname and email
		// the time.
		if(!g.a(infoBean.getAddress())){
			// One of picture and title shows per row: the picture loads address with centre crop,
			// the title shows sex.
			holder.title.setVisibility(View.GONE);
			holder.picture.setVisibility(View.VISIBLE);
			
			ImageDisplay.display(holder.picture, 0, infoBean.getAddress(), ImageView.ScaleType.CENTER_CROP, false);
		}else{
			holder.title.setVisibility(View.VISIBLE);
			holder.picture.setVisibility(View.GONE);
			
			holder.title.setText(infoBean.getSex());
		}
		
		// 加载文章中的表情
		final SpannableString emailContent = new SpannableString(infoBean.getPhone());
		// Draws faces for codes such as "[emoji_001]", three digits in brackets.
		SpannableString pictureMessage = ViewImageCallback.insertFaces(context, 16, emailContent, "\\[emoji_[0-9]{3}\\]", 0);
		
		// 将时间戳转换成可读时间
		String time = DateUtils.formatTime(Long.valueOf(infoBean.getEmail()), "yyyy-MM-dd HH:mm:ss");
		// email is read as a long timestamp, formatted, then shown as relative time.
		holder.nickname.setText(infoBean.getSignature());
		holder.time.setText(DateUtils.formatRelativeTimestamp(time));

		// When introduction is not "0", content begins with the share text and the occupation
		// coloured "#80C883", then ":" and the message; otherwise only the message.
		if (!g.a(infoBean.getSchool())) {
			if(!infoBean.getIntroduction().equals("0")){
				holder.content.setText(context.getString(R.string.pic_share_push_format));
				holder.content.append(Html.fromHtml(g.a(
						"#80C883", infoBean.getOccupation() + "", "")));
				holder.content.append(":");
				holder.content.append(pictureMessage);
			}else{
				if(infoBean.getSchool().equals(TApplication.dataManager.getId())){
					holder.content.setText(pictureMessage);
				}else{
					holder.content.setText(pictureMessage);
				}
			}
		}else{
			holder.content.setText(pictureMessage);
		}
		
		// Made anew on each bind so it refers to this row's bean.
		holder.picture.setOnClickListener(new ImageClickListener(MessageListAdapter.this,infoBean));
		return convertView;
	}

}
