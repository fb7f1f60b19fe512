/*
 * Holds the child views of one chat row and fills them from a ChatShowBean. createView picks a
 * layout by whether the message is the user's own, wires clicks and long clicks to this holder and
 * tags the row with it. The caller then sets message and position before calling bindData. Avatar
 * clicks open member info, and long clicks open a menu whose choice MessageMenuListener applies
 * through this holder's fields.
 */
package com.quavalia.frog.im.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.ChatAdapter;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.data.MemberInfoOpener;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.text.ParseException;

/**
 * 
 * <p>
 * ============================================
 * <p>
 * 描    述：消息展示ViewHolder
 * <p>
 * ============================================
 */
public class MessageViewHolder implements View.OnClickListener,View.OnLongClickListener{

	public Context context;
	/**消息对象*/
	public ChatShowBean message;
	/**ChatAdapter*/
	public ChatAdapter item;
	/**位置*/
	public int position;
	/**是否显示用户昵称*/
	public boolean showName = false;
	/**聊天时间*/
	private TextView timeView;
	/**聊天昵称*/
	private TextView nameView;
	/**用户头像*/
	private ImageView avatarView;
	/**聊天气泡*/
	public RelativeLayout bubble;
	//图片
	public ImageView pictureView;
	//文本
	public TextView contentView;
	/**是否是自己发送的*/
	public boolean isMine;
	
	/**
	 * 
	 * << 视图 >>
	 * @param item
	 * @param isMine
	 * @return
	 */
	public View createView(ChatAdapter item, boolean isMine) {
		this.item = item;
		this.context = item.context;
		// Whether other users' nicknames are shown comes from the adapter's timeVisible flag.
		this.showName = item.timeVisible;
		this.isMine = isMine;
		LayoutInflater layoutinflater = LayoutInflater.from(context);
		View contentView;
		// Own messages use item_message_input_text and set contentView, while others use
		// item_message_output_text and set pictureView, so the other field stays null for that
		// row.
		if (isMine) {
			contentView = layoutinflater.inflate(
					R.layout.item_message_input_text, null);
			this.contentView = (TextView) contentView
					.findViewById(R.id.content);
		} else {
			contentView = layoutinflater.inflate(
					R.layout.item_message_output_text, null);
			this.pictureView = (ImageView) contentView
					.findViewById(R.id.picture);

		}

		//消息时间
		timeView = (TextView) contentView.findViewById(R.id.time);
		//昵称
		nameView = (TextView) contentView.findViewById(R.id.name);
		//头像
		avatarView = (ImageView) contentView.findViewById(R.id.avatar);
		//气泡
		bubble = (RelativeLayout) contentView.findViewById(R.id.bubble);

		avatarView.setOnClickListener(this);
		bubble.setOnClickListener(this);
		bubble.setOnLongClickListener(this);

		// Tagging the row with this holder lets code that has only the view reach it through
		// getTag.
		contentView.setTag(this);
		return contentView;
	}

	/** 
	 * 绑定数据
	 */
	public void bindData() {
		// 判断消息类型
		if("20".equals(message.getMessageType())){
			// Type '20' rows show only a time line whose text is the message body; avatar, bubble
			// and name are hidden.
			timeView.setVisibility(View.VISIBLE);
			nameView.setVisibility(View.GONE);
			avatarView.setVisibility(View.GONE);
			bubble.setVisibility(View.GONE);
			timeView.setText(message.getMessage());
		}else{
			
			avatarView.setVisibility(View.VISIBLE);
			bubble.setVisibility(View.VISIBLE);

			boolean isShowTime = false;
			if("20".equals(message.getMessageType())){
				isShowTime = true;
			}else{
				// Creation time is cut to the minute, and only the position that timeIndex stores
				// for that key shows it, so messages sharing a minute show one timestamp.
				String time = DateUtils.reformatDate(message.getCreateTime(), "yyyy-MM-dd HH:mm");
				if (item.timeIndex.containsKey(time)) {
					if (position == item.timeIndex.get(time)) {
						isShowTime = true;
					}
				}
			}

			//显示时间
			if(isShowTime){
				timeView.setVisibility(View.VISIBLE);
				try {
					// Parsed with the 12-hour hh pattern; on ParseException, the time is read as a
					// number with Long.valueOf instead.
					timeView.setText(DateUtils.formatRelativeTime(DateUtils.parseTime(
							message.getCreateTime(), "yyyy-MM-dd hh:mm:ss")));
				} catch (ParseException e) {
					timeView.setText(DateUtils.formatRelativeTime(Long.valueOf(message.getCreateTime())));
					e.printStackTrace();
				}
			}else{
				timeView.setVisibility(View.GONE);
			}

			//昵称
			if(!isMine&&showName&&nameView!=null){
				nameView.setVisibility(View.VISIBLE);
				nameView.setText(message.getNick());

			}else{
				nameView.setVisibility(View.GONE);
			}

			//聊天气泡背景
			if(isMine){
				bubble.setBackgroundResource(R.drawable.bubble_1);
			}else{
				bubble.setBackgroundResource(R.drawable.bubble);
			}

			ImageDisplay.display(avatarView, position,
					message.getPortrait());
		}
	}
	
	/**
	 * 加载图片
	 * <p>
	 * <p>
	 */
	public final void loadImage(ImageView imageView,String image) {
		// Own images go through applyFullBitmap and others through display with the extra flag;
		// both use center-crop.
		if(isMine){
			Logger.log("setImage==>>"+image);
			ImageDisplay.applyFullBitmap(imageView, position,image, ImageView.ScaleType.CENTER_CROP);
		}else{
			ImageDisplay.display(imageView, position, image, ImageView.ScaleType.CENTER_CROP,true); 
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//头像
		case R.id.avatar:
			//如果显示了姓名
			if(showName){
				if(isMine){
					if(TApplication.dataManager!=null){
						MemberInfoOpener.openMemberInfo(context,TApplication.dataManager.getUserNo());
					}
				}else{
					MemberInfoOpener.openMemberInfo(context,message.getAccountNum());
				}
			}else{
				if(isMine){
					if(TApplication.dataManager!=null){
						MemberInfoOpener.openMemberInfo(context,TApplication.dataManager.getUserNo());
					}
				}else{
					if(TApplication.imManager!=null){
						MemberInfoOpener.openMemberInfo(context,TApplication.imManager.getPeerAccountNum());
					}
				}
			}
			break;
			//气泡
		case R.id.bubble:
			message.getMessageTypeAsInt();
			break;
		
		}
	}

	@Override
	public boolean onLongClick(View v) {
		String[] dialogs = null;
        
        // Text messages (type 1) get the long_click_text menu and all others get
        // long_click_default; MessageMenuListener interprets the chosen index.
        switch (message.getMessageTypeAsInt()) {
        //文本消息
        case 1:
            dialogs = context.getResources().getStringArray(R.array.long_click_text);
            break;
        default:
            dialogs = context.getResources().getStringArray(R.array.long_click_default);
            break;
        }
		
		AppUtils.showMenuDialog(context, dialogs, android.view.Gravity.CENTER, new MessageMenuListener(this));
        
		// Returning false leaves the long press unconsumed, so the framework may still deliver the
		// bubble's click when the touch ends.
		return false;
	}

}
