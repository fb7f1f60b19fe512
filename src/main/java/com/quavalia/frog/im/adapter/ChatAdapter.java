/*
 * Backs the chat message list. Each ChatShowBean's message kind picks a holder class from
 * viewHolderTypes and a side flag, and that holder builds and binds the row. The adapter plays one
 * voice clip at a time and keeps the MediaPlayer, the playing position and the animated icon in
 * fields that stopVoice resets. Member lookups, resends and image tasks go to runnables, run
 * either through AppUtils.execute or on the UI thread of the Activity context. timeIndex maps each
 * minute to its first message.
 */
package com.quavalia.frog.im.adapter;

import com.quavalia.frog.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.messageview.MessageViewHolder;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChatAdapter
  extends BaseAdapter
{
  /**
   * Which side the playing clip belongs to; stopVoice uses it to choose the still icon.
   */
  boolean fromSelf;
  MediaPlayer mediaPlayer;
  ArrayList<ChatShowBean> messages;
  /**
   * Position of the clip started last, or -1 before any clip has played; playVoice compares
   * against it to toggle playback.
   */
  int playingPosition = -1;
  
  /**
   * Indexed by message kind modulo 10, so this order must match the kinds; for example, index 3 is
   * GalleryCard.
   */
  private Class<? extends MessageViewHolder>[] viewHolderTypes = new Class[] {ImageCard.class, TextMessageHolder.class, ChatTextCard.class, GalleryCard.class, VideoCard.class, EmptyMessageHolder.class, 
  		GroupCard.class, ActivityCard.class, ActivityShareCard.class, GroupMessageHolder.class};
  	public Context context;
	  public HashMap<String, Integer> timeIndex = new HashMap();
	  public boolean timeVisible = false;
  		private PullToRefreshListView listView = null;
  		ImageView voiceIcon;
  		AnimationDrawable voiceAnimation;
  	
		public ChatAdapter(Context context, ArrayList<ChatShowBean> messages, boolean showTime) {
			this.context = context;
			this.messages = messages;
			this.timeVisible = showTime;
			// timeIndex reflects the messages only as of the last buildTimeIndex call.
			buildTimeIndex();
		}
		
	//聊天列表适配器
	public ChatAdapter(Context context, ArrayList<ChatShowBean> messages, boolean showTime, PullToRefreshListView listView) {
		
		this.context = context;
		this.messages = messages;
		this.timeVisible = showTime;
		this.listView = listView;
		buildTimeIndex();
	}
  
	  private static MessageViewHolder instantiateView(Class<? extends MessageViewHolder> clz)
	  {
	    try
	    {
	      return (MessageViewHolder)clz.newInstance();
	    }
	    catch (InstantiationException e)
	    {
	      e.printStackTrace();
	    }
	    catch (IllegalAccessException e)
	    {
	      e.printStackTrace();
	    }
	    return null;
	  }
  
  				public static void fetchFriendInfo(Context context, String friendId) {
				Logger.log("getfriendInfo==>>" + friendId);
				AppUtils.execute(new OpenMemberInfoRunnable(friendId, context));
			}
			
			static void runOnUi(ChatAdapter adapter, int value) {
				((Activity) adapter.context).runOnUiThread(new RemoveItemRunnable(adapter, value));
			}
			
			static void playVoice(ChatAdapter adapter, ImageView view, String path, boolean self, int position) {
				if (adapter.mediaPlayer != null) {
					adapter.stopVoice();
					// tapping the item that is already playing only stops it
					if (adapter.playingPosition == position) {
						return;
					}
				}
				// The position is recorded before the play runnable is posted, so a later tap on
				// the same row finds it and stops playback.
				adapter.playingPosition = position;
				((Activity) adapter.context).runOnUiThread(new AudioPlayRunnable(adapter, view, self, path));
			}
			
			static void handleMessage(ChatAdapter adapter, ChatShowBean message) {
			}
			
			static void submitMessageTask(ChatAdapter adapter, ChatShowBean message, int first, int second) {
				AppUtils.execute(new ImageBrowseRunnable(adapter, message));
			}

			/**
			 * 播放视频：自己发的用本地路径，收到的用下载目录中的同名文件，交给系统播放器。
			 */
			final void gotoVideoPreview(ChatShowBean message) {
				// Messages whose isMine is "1" play from the local path in their content. All
				// other messages use the path returned for the content and
				// TApplication.downloadDir.
				String path = "1".equals(message.getIsMine()) ? message.getContent()
						: com.github.mikephil.charting.charts.g.a(message.getContent(),
								com.quavalia.frog.system.interf.TApplication.downloadDir);
				android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(android.net.Uri.fromFile(new java.io.File(path)), "video/*");
				context.startActivity(intent);
			}
			
			//停止播放
				final void stopVoice() {
				// The animation is stopped only if it is running, and the icon is then reset to
				// the still left or right frame chosen by fromSelf.
				if ((this.voiceAnimation != null) && (this.voiceAnimation.isRunning()))
				{
					this.voiceAnimation.stop();
					if (!this.fromSelf) {
						this.voiceIcon.setImageResource(R.drawable.chat_left_voice_3);
					} else {
						this.voiceIcon.setImageResource(R.drawable.chat_right_voice_3);
					}
				}
				if (this.mediaPlayer != null) {
					// The player is released and set to null, so the next playVoice call finds no
					// player and starts a fresh one.
					this.mediaPlayer.release();
					this.mediaPlayer = null;
				}
			}
			
			//释放
				public final void release() {
				stopVoice();
			}
			
				public final void updateStatus(String value, int index)
			{
				AppUtils.execute(new ResendRunnable(this, index, value));
			}
			
			//创建TIME INDEX
	    public final void buildTimeIndex()
			{
				this.timeIndex.clear();
			for (int i = 0; ; i++)
				{
					if (i >= this.messages.size()) {
						return;
					}
					// Keys are cut to the minute. For messages at 10:00:05, 10:00:40 and 10:01:10
					// on one day, only indexes 0 and 2 are stored.
					String str = DateUtils.reformatDate(this.messages.get(i).getCreateTime(), "yyyy-MM-dd HH:mm");
					if (!this.timeIndex.containsKey(str)) {
						this.timeIndex.put(str, Integer.valueOf(i));
					}
				}
			}
			

	//获取集合长度
	  @Override
	  public final int getCount()
	  {
	    return this.messages.size();
	  }
  
	  @Override
	  public final Object getItem(int position)
	  {
	    return null;
	  }
  
	  @Override
	  public final long getItemId(int position)
	  {
	    return position;
	  }
  
			//返回ITEM TYPE
				@Override
				public final int getItemViewType(int position)
			{
				// ListView needs this to be below getViewTypeCount, which allows kinds 0 to 19.
				return this.messages.get(position).getMessageKind();
			}
				
	  @Override
	  public final View getView(int i, View view, ViewGroup viewgroup)
	  {
	    MessageViewHolder messageviewholder = null;
	    ChatShowBean message = (ChatShowBean)messages.get(i);
	    int j = message.getMessageKind();
	    boolean flag;
	    
	    // kinds from 10 on use the same holder types as kinds 0-9, with the flag set
	    if(j >= 10)
	    	flag = true;
	    else
	    	flag = false;
	    
	    if(flag)
	    	j -= 10;
	    
	    switch(j)
	    {
	    default:
	    	break;
	    	
	    case 0:
	    	
	    case 1:

	    case 2:
	      

	    case 3:
	    
	    case 4:
	    
	    case 5:
	    
	    case 6:
	    
	    case 7:
	    
			case 8:
			
			case 9:
				// For example, kind 13 becomes index 3, GalleryCard, with flag true. A recycled
				// view comes back only for the same kind, so its tag holds a holder of this class.
				Class cls = viewHolderTypes[j];
				if (view == null) {
					messageviewholder = instantiateView(cls);
					view = messageviewholder.createView(this, flag);
				}
				else {
					messageviewholder = (MessageViewHolder) view.getTag();
				}
				messageviewholder.message = message;
				messageviewholder.position = i;
				messageviewholder.bindData();
				break;
	    }
	    
	    return view;
	  }
  
  @Override
  public final int getViewTypeCount()
  {
	 return 20;
	}
  	//刷新适配器
  	@Override
  	final public void notifyDataSetChanged() {
		
			// Transcript mode 1 (normal) scrolls to the end when items arrive while the last row
			// is on screen.
			if (this.listView != null) {
				((ListView) this.listView.getContentView()).setTranscriptMode(1);
				
				((ListView) this.listView.getContentView()).setStackFromBottom(false);
			}
			super.notifyDataSetChanged();
		}
}
