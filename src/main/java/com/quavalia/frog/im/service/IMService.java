/*
 * Keeps an XMPP chat connection for the app in a background service, turns incoming packets into
 * stored records, notifications and broadcasts, and runs chat commands that arrive as broadcasts.
 * onCreate prepares a notification sound and registers IMActionReceiver for the command actions.
 * onStart stores the credentials and calls reconnect, which through openConnection hands an
 * OpenConnectionTask to the task executor. Most command methods are static, take the service,
 * check ConnectionManager.isConnected, and either start a worker or call broadcastDisconnect. The
 * reconnecting flag keeps more than one connection attempt from starting at once. Incoming
 * messages are split by their subject string, and three maps hold each joined group's room object,
 * name and portrait.
 */
package com.quavalia.frog.im.service;

import com.quavalia.frog.R;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.im.activity.ChatActivity;
import com.quavalia.frog.im.activity.GroupChatActivity;
import com.quavalia.frog.im.activity.NotifacationTransitActivity;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.GroupNotifyBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.data.MessageSender;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.image.NotificationHelper;
import com.quavalia.frog.system.image.Preferences;

import java.util.ArrayList;
import java.util.HashMap;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.json.JSONException;

public class IMService extends Service implements com.quavalia.frog.im.callback.Callback {
    /**
     * Set from the start intent extras in onStart, just before reconnect is called.
     */
    String account;
	String password;
    /**
     * Static, so one connection task is tracked across service instances; openConnection cancels
     * the previous one before storing a new one, and onDestroy cancels it.
     */
    private static com.quavalia.frog.im.task.InterruptibleTask xmppConnection = null;
    ConnectionManager xmppManager;
	JsonUtils jsonParser;
	/**
	 * Gets the parsed records from the message handlers through its run methods and saveNewGroup.
	 */
	MessageSender chatStore;
	/**
	 * Send time of the newest group message saved in preferences, or null when none was saved. It
	 * is read at creation and again in startListeners. Delayed group messages that are not newer
	 * than it are dropped.
	 */
	String lastOfflineTime;
	private BroadcastReceiver receiver;
	/**
	 * Holds either the system notification sound or the bundled fallback sound; released and
	 * nulled in onDestroy.
	 */
	private MediaPlayer ringtone = null;
	ArrayList<GroupBean> pendingItems;
	/**
	 * Assigned only when the service is restarted with a null intent; onDestroy removes it from
	 * the handler.
	 */
	ReconnectTask heartbeatTask;
	/**
	 * Joined rooms, keyed by the group id or room JID they were joined with; the name and portrait
	 * maps below use the same keys.
	 */
	HashMap<String, MultiUserChat> groupChats = new HashMap<String, MultiUserChat>();
	HashMap<String, String> groupNames = new HashMap<String, String>();
	HashMap<String, String> groupPortraits = new HashMap<String, String>();
	/**
	 * Messages with a delay extension that handleChatMessage holds back until startGroupListener
	 * replays and clears them.
	 */
	ArrayList<Message> delayedMessages = new ArrayList<Message>();
	/**
	 * Built when the service object is created, so it posts to the looper of the thread that
	 * constructs the service.
	 */
	Handler handler = new Handler();
	/**
	 * True while a connection attempt is under way, and set for good in onDestroy. Cleared by
	 * openConnection when already connected, and by resetReconnecting.
	 */
	boolean reconnecting = false;
	/**
	 * Voice setting last read by playNotificationSound; only "0" lets the sound play.
	 */
	private String activeState = "0";
	
	@Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // If the system notification sound cannot be set or prepared (for example when the setting
        // is unset), the half-built player is released and replaced by the bundled sound.
        try {
                ringtone = new MediaPlayer();
                String str = Settings.System.getString(getContentResolver(), Settings.System.NOTIFICATION_SOUND);
                ringtone.setDataSource(str);
                ringtone.prepare();
        } catch (Exception e) {
                if (ringtone != null)
                    ringtone.release();
                // MediaPlayer.create returns an already prepared player, so no prepare call
                // follows.
                ringtone = MediaPlayer.create(this, R.raw.find);
                e.printStackTrace();
        }
        this.xmppManager = new ConnectionManager();
        this.jsonParser = new JsonUtils();
        this.chatStore = new MessageSender();
        this.lastOfflineTime = getLastMessageTime();
        // Only actions added here reach IMActionReceiver; a command broadcast whose action is
        // missing from this filter is never delivered.
        IntentFilter filter = new IntentFilter();
		filter.addAction("com.quavalia.frog.logout");
		filter.addAction("com.quavalia.frog.im.service.IMService.addfriend");
		filter.addAction("com.quavalia.frog.im.service.IMService.verifyfriend");
		filter.addAction("com.quavalia.frog.im.service.IMService.deletefriend");
		filter.addAction("com.quavalia.frog.im.service.IMService.addfriend_message");
		filter.addAction("com.quavalia.frog.im.service.IMService.send_message");
		filter.addAction("com.quavalia.frog.im.service.creategroup");
		filter.addAction("com.quavalia.frog.im.service.sendgroupmessage");
		filter.addAction("com.quavalia.frog.im.service.addgroup");
		filter.addAction("com.quavalia.frog.im.service.invite_friend");
		filter.addAction("com.quavalia.frog.im.service.agreeaddgroup");
		filter.addAction("com.quavalia.frog.im.service.receiveinvite");
		filter.addAction("com.quavalia.frog.im.service.startlistener");
		filter.addAction("com.quavalia.frog.im.service.destroygroup");
		filter.addAction("com.quavalia.frog.im.service.leavegroup_succees");
		this.receiver = new IMActionReceiver(this);	
		// Paired with unregisterReceiver in onDestroy; the receiver keeps a reference to this
		// service.
		registerReceiver(this.receiver, filter);			
    }

    @Override
    public void onDestroy() {
    	unregisterReceiver(this.receiver);
    	// an ended service does not reconnect when a connection of its drops
    	this.reconnecting = true;
    	// After the flag is set, the pending heartbeat is removed, the connection task is
    	// cancelled and the connection is closed.
    	if (this.heartbeatTask != null)
            this.handler.removeCallbacks(this.heartbeatTask);
        if (xmppConnection != null)
            xmppConnection.cancel();
    	this.xmppManager.disconnect();
        if (this.ringtone != null) {
            this.ringtone.release();
            this.ringtone = null;
        }
        // Clears the application-wide imManager, whose chat id the message handlers otherwise
        // compare against.
        TApplication.imManager = null;
    	super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, final int startId) {
        super.onStart(intent, startId);
        // A null intent arrives when the system restarts the service after killing it. The
        // credentials are then not re-read, and a ReconnectTask is started instead of reconnect.
        if (intent != null) {
            account = intent.getStringExtra("account");
            password = intent.getStringExtra("password");
            reconnect();
        } else {
            this.heartbeatTask = new ReconnectTask(this, (byte) 0);
            this.heartbeatTask.start();
        }
    }

    /**
     * When offline, a failure response carrying the item's list position is broadcast at once so
     * the sender can mark that message, and then broadcastDisconnect starts a reconnect.
     */
    static void sendMessage(IMService service, ChatObjectInfoBean bean, String first, String second, String third,
            int index) {
        if (ConnectionManager.isConnected()) {
            new Thread(new SendMessageTask(service, bean, first, second, third, index)).start();
        } else {
            Intent intent = new Intent();
            intent.setAction("com.quavalia.frog.im.service.IMService.send_message_response");
            intent.putExtra(service.getString(R.string.intent_send_response), false);
            intent.putExtra(service.getString(R.string.intent_message_position), index);
            service.sendBroadcast(intent);
            service.broadcastDisconnect();
        }
    }

    /**
     * Same pattern as the other commands: one worker thread per call when connected, otherwise a
     * disconnect broadcast and a reconnect attempt.
     */
    static void createGroup(IMService service, String first, String second, String third, String fourth,
            String fifth) {
        if (ConnectionManager.isConnected()) {
            new Thread(new CreateGroupTask(service, first, second, third, fourth, fifth)).start();
        } else {
            service.broadcastDisconnect();
        }
    }

    static void addFriend(IMService service, String userNo) {
        // Unlike the other commands, there is no connection check; SendResultTask is queued on the
        // AppUtils executor in every case.
        AppUtils.execute(new SendResultTask(service, userNo));
    }

    static void verifyFriend(IMService service, String first, String second, int state) {
        if (ConnectionManager.isConnected()) {
            // The task receives the second argument before the first.
            new Thread(new AddFriendTask(service, second, first, state)).start();
        } else {
            service.broadcastDisconnect();
        }
    }

    static void startGroupListener(IMService service, String groupId, String groupName, String groupPortrait) {
        try {
            if (ConnectionManager.isConnected()) {
                MultiUserChat chat = new MultiUserChat(ConnectionManager.connection,
                        new StringBuilder(String.valueOf(groupId)).append("@groupservice.")
                        .append(ConnectionManager.connection.getServiceName()).toString());
                service.groupChats.put(groupId, chat);
                service.groupNames.put(groupId, groupName);
                service.groupPortraits.put(groupId, groupPortrait);
                chat.join(TApplication.dataManager.getUserNo());
            }
        } catch (XMPPException e) {
            Logger.log("进入群异常" + e.getMessage() + groupName);
            e.printStackTrace();
        }
        // messages held back while the groups were not yet joined
        for (int i = 0; i < service.delayedMessages.size(); i++) {
            service.handleGroupMessage(service.delayedMessages.get(i));
        }
        service.delayedMessages.clear();
    }

    static void sendAddFriendMessage(IMService service, String first, String second, String third, String fourth,
            String fifth) {
        if (ConnectionManager.isConnected()) {
            // Uses the same GroupInfoSendTask as addGroup, with the arguments in their given
            // order.
            new Thread(new GroupInfoSendTask(service, first, second, third, fourth, fifth)).start();
        } else {
            service.broadcastDisconnect();
        }
    }

    static void receiveInvite(IMService service, String first, String second, String third, String fourth,
            String fifth, int index) {
        if (ConnectionManager.isConnected()) {
            // Arguments are reordered for the task as first, third, fifth, fourth, second, then
            // the index.
            new Thread(new GroupRequestRunnable(service, first, third, fifth, fourth, second, index)).start();
        } else {
            service.broadcastDisconnect();
        }
    }

    static void agreeAddGroup(IMService service, String first, String second, String third, String fourth,
            String fifth, int index, String sixth, String seventh) {
        if (ConnectionManager.isConnected()) {
            new Thread(new GroupInviteRunnable(service, first, third, fifth, fourth, second, sixth, index)).start();
        } else {
            service.broadcastDisconnect();
        }
    }

    static void deleteFriend(IMService service, String userNo, boolean flag) {
        if (ConnectionManager.isConnected()) {
            // The task object is started directly with its own start method, not wrapped in a new
            // Thread.
            new DeleteFriendTask(service, userNo, flag).start();
        } else {
            service.broadcastDisconnect();
        }
    }

    static void inviteFriends(IMService service, ArrayList list, String first, String second, String third,
            String fourth) {
        if (ConnectionManager.isConnected()) {
            // The strings reach the thread as second, fourth, third, first.
            new MemberBroadcastThread(service, list, second, fourth, third, first).start();
        } else {
            service.broadcastDisconnect();
        }
    }

    /**
     * Parses the JSON body into a flat string map and copies selected keys into extras; a missing
     * key gives a null extra. When toMap throws JSONException, nothing is broadcast.
     */
    static void handleUserHelp(IMService service, Message message) {
        try {
            String body = message.getBody();
            Intent intent = new Intent();
            HashMap<String, String> map = JsonUtils.toMap(body);
            intent.putExtra("content", map.get("c_content"));
            intent.putExtra("activitiesId", map.get("n_activity_id"));
            intent.putExtra("rescueId", map.get("n_rescue_id"));
            intent.setAction("com.quavalia.frog.userHelp");
            service.sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag so a later reconnect or broadcastDisconnect can start a new connection
     * attempt.
     */
    static void resetReconnecting(IMService service, boolean value) {
        service.reconnecting = false;
    }

    /**
     * Returns true only if join did not throw. The maps are updated after join, so a failed join
     * leaves them unchanged. Subject "27" also saves a new group record; subject "1" adds nothing.
     */
    final boolean joinGroupChat(MultiUserChat multiuserchat, String roomJid, Message message) {
        boolean flag = false;
        try {
            multiuserchat.join(TApplication.dataManager.getUserNo());
            this.groupChats.put(roomJid, multiuserchat);
            // Name and portrait come from the message's custom properties and may be null if the
            // sender left them out.
            this.groupNames.put(roomJid, (String) message.getProperty("group_name"));
            this.groupPortraits.put(roomJid, (String) message.getProperty("group_portrait"));
            if (message.getSubject().equals("27")) {
                this.chatStore.saveNewGroup(message, roomJid, 0);
            } else if (message.getSubject().equals("1")) {
            	
            }
            flag = true;
        } catch (XMPPException e) {
            flag = false;
        }
        return flag;
    }

    static void sendGroupMessage(IMService service, ChatObjectInfoBean bean, String first, String second, String third,
            int index) {
        if (ConnectionManager.isConnected()) {
            // Same as sendMessage, but the offline failure uses the group response action.
            new Thread(new SendGroupMessageTask(service, first, second, third, bean, index)).start();
        } else {
            Intent intent = new Intent();
            intent.setAction("com.quavalia.frog.im.service.IMService.send_groupmessage_response");
            intent.putExtra(service.getString(R.string.intent_send_response), false);
            intent.putExtra(service.getString(R.string.intent_message_position), index);
            service.sendBroadcast(intent);
            service.broadcastDisconnect();
        }
    }

    static void destroyGroup(IMService service, GroupBean group) {
        if (ConnectionManager.isConnected()) {
            new Thread(new DestroyGroupTask(service, group)).start();
        } else {
            service.broadcastDisconnect();
        }
    }

    static void leaveGroup(IMService service, GroupBean group) {
        if (ConnectionManager.isConnected()) {
            // Only the group id reaches the task, while destroyGroup passes the whole bean.
            new Thread(new LeaveGroupTask(service, group.getGroupId())).start();
        } else {
            service.broadcastDisconnect();
        }
    }

    static void addGroup(IMService service, String first, String second, String third, String fourth,
            String fifth) {
        if (ConnectionManager.isConnected()) {
            // Same task as sendAddFriendMessage, but fifth and second swap places.
            new Thread(new GroupInfoSendTask(service, first, fifth, third, fourth, second)).start();
        } else {
            service.broadcastDisconnect();
        }
    }

    static void handleUserSignUp(IMService service, Message message) {
        try {
            String body = message.getBody();
            Intent intent = new Intent();
            HashMap<String, String> map = JsonUtils.toMap(body);
            intent.putExtra("content", map.get("c_content"));
            intent.putExtra("activitiesId", map.get("n_activity_id"));
            intent.putExtra("userId", map.get("n_user_id"));
            // The n_participate_id value is sent under the checkPointId extra name.
            intent.putExtra("checkPointId", map.get("n_participate_id"));
            intent.setAction("com.quavalia.frog.userSignUp");
            service.sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * A new thread per message, so several replayed messages may be processed in any order.
	 */
	final void handleGroupMessage(Message message) {
        new Thread(new GroupJoinNotifyTask(this, message)).start();
    }

    final void loadGroups() {
        // Called from onFinish after the connection task ends; ConnectTask runs on its own thread.
        new Thread(new ConnectTask(this)).start();
    }

    static void handleVolunteerHelp(IMService service, Message message) {
        try {
            String body = message.getBody();
            Intent intent = new Intent();
            HashMap<String, String> map = JsonUtils.toMap(body);
            intent.putExtra("content", map.get("c_content"));
            intent.putExtra("activitiesId", map.get("n_activity_id"));
            intent.putExtra("userId", map.get("n_user_id"));
            intent.putExtra("rescueId", map.get("n_rescue_id"));
            intent.setAction("com.quavalia.frog.volunteersHelp");
            service.sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void playNotificationSound() {
         // Re-read on every call, so a settings change takes effect at the next message. Any value
         // other than "0", including null, keeps the sound off.
         this.activeState = TApplication.dataManager.getIsVoice();
         // The isPlaying check lets a burst of messages play the sound once rather than restarting
         // it.
         if ("0".equals(this.activeState) && !this.ringtone.isPlaying()) {
              ringtone.start();
         }
    }

    static void handleLiveMessage(IMService service, Message message) {
        try {
            String body = message.getBody();
            Logger.logWithTag("prossingLiveMessage== 111111111111111>", body);
            HashMap<String, String> map = JsonUtils.toMap(body);
            ActivityExtraBean chatBean = new ActivityExtraBean();
            chatBean.setNick(map.get("c_user_nick"));
            chatBean.setPortrait(map.get("c_user_portrait"));
            chatBean.setUserNo(map.get("c_user_no"));
            chatBean.setContent(map.get("c_content"));
            chatBean.setImageUrl(map.get("c_image_url"));
            chatBean.setMessageType(map.get("c_message_type"));
            chatBean.setActivityId(map.get("n_activity_id"));
            chatBean.setCreateTime(map.get("c_create_time"));
            // Every live message starts out unread.
            chatBean.setReadStatus("0");
            Intent intent = new Intent();
            intent.setAction("com.quavalia.frog.im.service.Imservice.recevie_live_message");
            intent.putExtra("chatbean", chatBean);
            // Only messages from other users are stored, marked with self flag "0". The broadcast
            // below goes out for the user's own messages too.
            if (!chatBean.getUserNo().equals(TApplication.dataManager.getUserNo())) {
                chatBean.setSelfFlag("0");
                service.chatStore.runActivityTask(chatBean);
            }
            service.sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every offline command ends here. Repeated calls during an outage send one broadcast each,
     * but reconnect starts only one attempt until the flag is cleared.
     */
    final void broadcastDisconnect() {
    	Intent intent = new Intent();
		intent.setAction("com.quavalia.frog.im.service.IMService.disconnect");
		sendBroadcast(intent);
        reconnect();
    }

    static void handleSystemNotice(IMService service, Message message) {
        // Queued before and apart from the parsing below, so it runs even when the body is not
        // valid JSON.
        AppUtils.execute(new ServiceMessageRunnable(service, message));
        try {
            HashMap<String, String> map = JsonUtils.toMap(message.getBody());
            String photo = com.github.mikephil.charting.charts.g.d(map.get("customer_small_frog_photo"));
            String name = com.github.mikephil.charting.charts.g.d(map.get("customer_small_frog_name"));
            String title = com.github.mikephil.charting.charts.g.d(map.get("c_titile"));
            Intent intent = new Intent();
            intent.setClass(service, NotifacationTransitActivity.class);
            // Same flags as the other notification intents built below.
            intent.setFlags(67108864);
            intent.putExtra(service.getString(R.string.intent_key_chatobject_nick), name);
            intent.putExtra(service.getString(R.string.intent_key_chatobject_portrait), photo);
            intent.putExtra(service.getString(R.string.intent_key_chatobject_type), "5");
            String from = message.getFrom();
            NotificationHelper notificationHelper = new NotificationHelper();
            // Cancelling the shared id first makes each new notification replace the last one,
            // rather than stacking.
            notificationHelper.cancelNotification(service, 19900123);
            // The name fills both title slots, and the sender JID's hash code is the last
            // argument, as in the chat handlers.
            notificationHelper.showNotificationFull(service, 19900123, name, name, title, intent, from.hashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void reconnect() {
        // The flag is set before openConnection so calls made during the attempt return at once;
        // disconnect runs first to drop any half-open connection.
        if (!reconnecting) {
        	Logger.log("isReconnecting..............");
        	this.xmppManager.disconnect();
            reconnecting = true;
            openConnection();
        }
    }

    static void dispatchChatMessage(IMService service, Message message) {
        // Queued on the AppUtils executor, off the listener thread that delivered the packet.
        AppUtils.execute(new CircleCorrelationRunnable(service, message));
    }

	final void openConnection() {
		Logger.log("Open Xmpp Connect ===>" + ConnectionManager.isConnected());
	    // Already connected means nothing to open, so the flag is cleared here; otherwise it stays
	    // set until resetReconnecting runs.
	    if (ConnectionManager.isConnected()) {
			reconnecting = false;
			return;
	    }
	    this.xmppManager.disconnect();
		if (xmppConnection != null) {
			xmppConnection.cancel();
			xmppConnection = null;
		}
		// Stored in the static field before it is submitted, so a later openConnection or
		// onDestroy can cancel it.
		xmppConnection = new OpenConnectionTask(this);
		com.quavalia.frog.im.task.TaskExecutor.execute(xmppConnection);
	}

    static void dispatchGroupMessage(IMService service, Message message) {
        AppUtils.execute(new CommentNoticeRunnable(service, message));
    }

    /**
     * Dispatches on the subject string; subjects not listed here are ignored. JIDs are split at
     * the last "@" for the user number and at the last "/" for the bare JID, so "1001@host/phone"
     * gives "1001" and "1001@host".
     */
    static void handleChatMessage(IMService service, Message message) {
        Logger.log("chatMessageResponse==>>" + message.toXML());
        // Subject "6" plays the sound and passes the whole message to runSendMessage.
        if (message.getSubject().equals("6")) {
            service.playNotificationSound();
            service.chatStore.runSendMessage(message);
        } else if (message.getSubject().equals("7")) {
            Logger.log("群邀请===>>" + message.toXML());
            service.playNotificationSound();
            // Subjects "7" and "26" build the same unread, not-mine notice from message
            // properties; they differ only in notice type, "3" here and "1" below.
            GroupNotifyBean invite = new GroupNotifyBean();
            invite.setGroupId(message.getBody());
            invite.setGroupName((String) message.getProperty("group_name"));
            invite.setGroupNumber((String) message.getProperty("group_number"));
            invite.setGroupPortrait((String) message.getProperty("group_portrait"));
            invite.setMemberUserNo((String) message.getProperty("userNo"));
            invite.setMemberPortrait((String) message.getProperty("chat_object_portrait"));
            invite.setMemberNick((String) message.getProperty("chat_object_nick"));
            invite.setNoticeType("3");
            invite.setIsRead("0");
            invite.setIsMine("0");
            Logger.log("newInviteResponse==>>" + invite.toString());
            service.chatStore.runGroupSave(invite);
        } else if (message.getSubject().equals("8")) {
            Logger.log("接受到同意群邀请" + message.toXML());
            // offline (delayed) messages wait until the groups are joined
            if (message.getExtension("x", "jabber:x:delay") != null) {
                service.delayedMessages.add(message);
            } else {
                service.handleGroupMessage(message);
            }
        } else if ("13".equals(message.getSubject())) {
            // Notices sent by this user are ignored.
            if (!TApplication.dataManager.getUserNo()
                    .equals(message.getFrom().substring(0, message.getFrom().lastIndexOf("@")))) {
                // When the open group screen shows this group, only a broadcast carrying the group
                // id is sent, so the screen can react. Otherwise the stored group is deleted and a
                // toast names it.
                if (GroupChatActivity.isForeground() && TApplication.imManager != null
                        && TApplication.imManager.getChatId().equals(message.getBody())) {
                    Intent intent = new Intent();
                    intent.putExtra(service.getString(R.string.intent_key_group_id), message.getBody());
                    intent.setAction("com.quavalia.frog.im.service.destroy_group_notice");
                    service.sendBroadcast(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.quavalia.frog.im.service.destroy_group_notice");
                    service.sendBroadcast(intent);
                    service.chatStore.runGroupDelete(message.getBody());
                    AppHelper.showToast(TApplication.appContext,
                            new StringBuilder(String.valueOf(service.getString(R.string.tips_group_destroy)))
                            .append((String) message.getProperty("group_name")).toString());
                }
            }
        } else if ("12".equals(message.getSubject())) {
            // Unlike subject "13", the screen's foreground state is not checked here; only the
            // current chat id is compared with the group id in the body.
            if (TApplication.imManager != null && TApplication.imManager.getChatId().equals(message.getBody())) {
                Intent intent = new Intent();
                intent.putExtra(service.getString(R.string.intent_key_group_id), message.getBody());
                intent.setAction("com.quavalia.frog.im.service.removenotice");
                service.sendBroadcast(intent);
            } else {
                service.chatStore.runGroupDelete(message.getBody());
                AppHelper.showToast(TApplication.appContext,
                        new StringBuilder(String.valueOf(service.getString(R.string.tips_remove_group)))
                        .append((String) message.getProperty("group_name")).toString());
                Intent intent = new Intent();
                intent.setAction("com.quavalia.frog.im.service.IMService.updatemessageui");
                service.sendBroadcast(intent);
            }
        } else if ("26".equals(message.getSubject())) {
            service.playNotificationSound();
            GroupNotifyBean invite = new GroupNotifyBean();
            invite.setGroupId(message.getBody());
            invite.setGroupName((String) message.getProperty("group_name"));
            invite.setGroupPortrait((String) message.getProperty("group_portrait"));
            invite.setGroupNumber((String) message.getProperty("group_number"));
            invite.setMemberUserNo((String) message.getProperty("userNo"));
            invite.setMemberPortrait((String) message.getProperty("chat_object_portrait"));
            invite.setMemberNick((String) message.getProperty("chat_object_nick"));
            invite.setNoticeType("1");
            invite.setIsRead("0");
            invite.setIsMine("0");
            service.chatStore.runGroupSave(invite);
        } else if ("17".equals(message.getSubject())) {
            // The bare sender JID goes to runGroupTaskById, and the user number goes out in the
            // broadcast.
            service.chatStore.runGroupTaskById(message.getFrom().substring(0, message.getFrom().lastIndexOf("/")));
            Intent intent = new Intent();
            intent.putExtra(service.getString(R.string.intent_key_userno),
                    message.getFrom().substring(0, message.getFrom().lastIndexOf("@")));
            intent.setAction("com.quavalia.frog.im.service.IMService.deletenotice");
            service.sendBroadcast(intent);
        } else if (message.getSubject().equals("1") || message.getSubject().equals("3")
                || message.getSubject().equals("2") || message.getSubject().equals("22")
                || message.getSubject().equals("23") || message.getSubject().equals("24")
                || message.getSubject().equals("25")) {
            // The message is saved twice: runMessageBroadcast with "0", and runNewGroupMessage
            // with "1", the kind that the group path passes as "2".
            service.chatStore.runMessageBroadcast(message, "0");
            service.chatStore.runNewGroupMessage(message, "1", service.groupNames, service.groupPortraits, "");
            String fromJid = message.getFrom().substring(0, message.getFrom().lastIndexOf("/"));
            // The sound always plays when no chat screen is in front. When one is, it plays only
            // if a different, non-empty chat is open and the sender's no-disturb value is "0".
            if (!ChatActivity.isForeground()) {
                service.playNotificationSound();
            } else if (TApplication.imManager != null
                    && !com.github.mikephil.charting.charts.g.a(TApplication.imManager.getChatId())
                    && !fromJid.equals(TApplication.imManager.getChatId())) {
                String userNo = message.getFrom().substring(0, message.getFrom().lastIndexOf("@"));
                if ("0".equals(ChatDao.getNoDisturb(userNo))) {
                    service.playNotificationSound();
                }
            }
            // The notification is built only when the app-wide isEnabled flag is set.
            if (TApplication.isEnabled) {
                Intent intent = new Intent();
                String userNo = message.getFrom().substring(0, message.getFrom().lastIndexOf("@"));
                intent.putExtra(service.getString(R.string.intent_key_chatobject_id),
                        message.getFrom().substring(0, message.getFrom().lastIndexOf("/")));
                intent.putExtra(service.getString(R.string.intent_key_chatobject_name), (String) message.getProperty("username"));
                intent.putExtra(service.getString(R.string.intent_key_chatobject_nick), (String) message.getProperty("chat_object_nick"));
                intent.putExtra(service.getString(R.string.intent_key_chatobject_portrait), (String) message.getProperty("chat_object_portrait"));
                intent.putExtra(service.getString(R.string.intent_key_chatobject_type), "1");
                intent.putExtra(service.getString(R.string.intent_key_chatobject_userno), userNo);
                intent.setClass(service, NotifacationTransitActivity.class);
                intent.setFlags(67108864);
                String text = null;
                // Subject "1" shows the body with tokens such as "[emoji_012]" replaced by the
                // emoji label. Subjects "22" to "25" leave the text null.
                if (message.getSubject().equals("1")) {
                    text = message.getBody().replaceAll("\\[emoji_[0-9]{3}\\]", service.getString(R.string.message_emoji));
                } else if (message.getSubject().equals("3")) {
                    text = service.getString(R.string.activity_message_image);
                } else if (message.getSubject().equals("2")) {
                    text = service.getString(R.string.activity_message_sound);
                } else if (message.getSubject().equals("4")) {
                    text = service.getString(R.string.activity_message_video);
                } else if (message.getSubject().equals("14")) {
                    text = service.getString(R.string.message_emoji);
                }
                NotificationHelper notificationHelper = new NotificationHelper();
                notificationHelper.cancelNotification(service, 19900123);
                notificationHelper.showNotificationFull(service, 19900123, (String) message.getProperty("chat_object_nick"),
                        (String) message.getProperty("chat_object_nick"), text, intent, userNo.hashCode());
            }
            // Only subject "2" starts a download, using the body as its argument.
            if (message.getSubject().equals("2")) {
                service.chatStore.downloadFileAsync(message.getSubject(), message.getBody());
            }
        }
    }

    /**
     * Messages from the room's own address, ending in the service name, carry group changes: "11"
     * toasts when that group is open, "19" renames and "21" updates the portrait. Subject "20"
     * adds a member. Any other message is an occupant's chat message.
     */
    static void handleGroupChatMessage(IMService service, Message message) {
        Logger.log("群聊响应===》》" + message.getSubject());
        if (message.getFrom().endsWith(ConnectionManager.connection.getServiceName())) {
            if ("11".equals(message.getSubject())) {
                if (TApplication.imManager != null && TApplication.imManager.getChatId()
                        .equals(message.getFrom().substring(0, message.getFrom().lastIndexOf("@")))) {
                    AppHelper.showToast(TApplication.appContext, message.getBody());
                }
            } else if ("19".equals(message.getSubject())) {
                String groupId = message.getFrom().substring(0, message.getFrom().lastIndexOf("@"));
                String body = message.getBody();
                Logger.log("groupChangeResponse==>>" + groupId + " and " + body);
                service.chatStore.runGroupNameUpdate(groupId, body);
                service.groupNames.remove(groupId);
                service.groupNames.put(groupId, body);
                // After a rename, the message list is reloaded on a new thread so it shows the new
                // name.
                new Thread(new LoadMessageListTask(service)).start();
            } else if ("21".equals(message.getSubject())) {
                String groupId = message.getFrom().substring(0, message.getFrom().lastIndexOf("@"));
                String body = message.getBody();
                service.chatStore.runGroupPortraitUpdate(groupId, body);
                service.groupPortraits.remove(groupId);
                service.groupPortraits.put(groupId, body);
            }
        } else if ("20".equals(message.getSubject())) {
            service.chatStore.runAddMember(message.getBody(),
                    message.getFrom().substring(0, message.getFrom().lastIndexOf("@")));
        } else {
            // The sender is the occupant nickname after the last "/". Rooms are joined with the
            // user's number as nickname, so this comparison skips the user's own echoed messages.
            String sender = message.getFrom().substring(message.getFrom().lastIndexOf("/") + 1,
                    message.getFrom().length());
            if (!TApplication.dataManager.getUserNo().equals(sender)) {
                Logger.log("接收群消息==>>" + message.toXML());
                String sendTime = (String) message.getProperty("send_time");
                // delayed messages are only taken when newer than the last stored message time
                if ((message.getExtension("x", "jabber:x:delay") == null || service.lastOfflineTime == null
                        || DateUtils.compareDates(sendTime, service.lastOfflineTime) > 0)
                        && ("1".equals(message.getSubject()) || "14".equals(message.getSubject())
                        || message.getSubject().equals("3") || message.getSubject().equals("2")
                        || message.getSubject().equals("4"))) {
                    // The sound is skipped while the group chat screen is in front.
                    if (!GroupChatActivity.isForeground()) {
                        service.playNotificationSound();
                    }
                    service.chatStore.runGroupMessage(message, service.groupNames, service.groupPortraits);
                    service.chatStore.runNewGroupMessage(message, "2", service.groupNames, service.groupPortraits, "");
                    if (message.getSubject().equals("2") || message.getSubject().equals("4")) {
                        service.chatStore.downloadFileAsync(message.getSubject(), message.getBody());
                    }
                    if (TApplication.isEnabled) {
                        NotificationHelper notificationHelper = new NotificationHelper();
                        notificationHelper.cancelNotification(service, 19900123);
                        // The group id is the room JID before "@", and its hash code is the last
                        // argument for the notification.
                        String groupId = message.getFrom().substring(0, message.getFrom().lastIndexOf("@"));
                        Intent intent = new Intent();
                        intent.putExtra(service.getString(R.string.intent_key_chatobject_id),
                                message.getFrom().substring(0, message.getFrom().lastIndexOf("@")));
                        intent.putExtra(service.getString(R.string.intent_key_chatobject_name), groupId);
                        intent.putExtra(service.getString(R.string.intent_key_chatobject_nick),
                                (String) message.getProperty("chat_group_name"));
                        intent.putExtra(service.getString(R.string.intent_key_chatobject_portrait),
                                (String) message.getProperty("chat_group_portrait"));
                        intent.putExtra(service.getString(R.string.intent_key_chatobject_type), "2");
                        intent.setClass(service, NotifacationTransitActivity.class);
                        String text = null;
                        if (message.getSubject().equals("3")) {
                            text = service.getString(R.string.activity_message_image);
                        } else if (message.getSubject().equals("2")) {
                            text = service.getString(R.string.activity_message_sound);
                        } else if (message.getSubject().equals("4")) {
                            text = service.getString(R.string.activity_message_video);
                        } else if (message.getSubject().equals("1")) {
                            text = message.getBody().replaceAll("\\[emoji_[0-9]{3}\\]",
                                    service.getString(R.string.message_emoji));
                        } else if (message.getSubject().equals("14")) {
                            text = service.getString(R.string.message_emoji);
                        }
                        notificationHelper.showNotificationFull(service, 19900123, (String) message.getProperty("chat_group_name"),
                                (String) message.getProperty("chat_group_name"), text, intent, groupId.hashCode());
                    }
                    // The stored time only moves forward. For example, with T5 stored, a live
                    // message sent at T3 is still shown but leaves T5 in place.
                    if (service.lastOfflineTime == null || DateUtils.compareDates(sendTime, service.lastOfflineTime) > 0) {
                        Preferences.open(TApplication.appContext.getString(R.string.spkey_file_sendtime), 0)
                                .putString(TApplication.appContext.getString(R.string.spkey_value_sendtime), sendTime);
                    }
                }
            }
        }
    }

    /**
     * 最后一条群消息的发送时间（群消息处理时写入的偏好项），用于过滤离线延迟消息
     */
    static String getLastMessageTime() {
        // Returns null when nothing has been saved yet, which lets every delayed group message
        // through the filter.
        return Preferences.open(TApplication.appContext.getString(R.string.spkey_file_sendtime), 0)
                .getString(TApplication.appContext.getString(R.string.spkey_value_sendtime), null);
    }

    /**
     * 重新连接并登录成功后通知界面
     */
    static void handleLoginSuccess(IMService service) {
        // The broadcast has no extras; receivers learn only that the login has finished.
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.loginsuccess");
        service.sendBroadcast(intent);
    }

    static void startListeners(IMService service) {
        if (ConnectionManager.isConnected()) {
            // Registering the service as callback routes onSuccess, onFailure and onFinish of the
            // connection manager to the methods below.
            service.xmppManager.setCallback(service);
            service.xmppManager.addMessageListener(new ChatPacketListener(service), new MessagePacketFilter(service));
            service.xmppManager.addPresenceListener(new PresenceListener(service), new PresencePacketFilter(service));
            ConnectionManager.setInviteListener(new GroupInviteListener(service));
            // Refreshed here so the delayed-message filter uses the newest saved time after each
            // (re)connect.
            service.lastOfflineTime = getLastMessageTime();
            new Thread(new LoadFriendsTask(service)).start();
        }
    }

	@Override
	public final void onSuccess() {
		// Closes the connection and asks the VM for a garbage collection.
		this.xmppManager.disconnect();
		System.gc();
	}

	@Override
	public final void onFailure(Exception e) {
		this.xmppManager.disconnect();
		// A conflict stream error means another login took over the session. Listeners get the
		// forced-logout broadcast, and no reconnect is tried. Any other error reconnects.
		if ("stream:error (conflict)".equals(e.getMessage())) {
			Logger.log("被迫下线啦" + System.currentTimeMillis() + e.getMessage());
			Intent intent = new Intent();
			intent.setAction("com.quavalia.frog.im.service.IMService.warning_out_login");
			sendBroadcast(intent);
		} else {
			Logger.log("重新连接" + System.currentTimeMillis() + e.getMessage());
			reconnect();
		}
	}

	public final void onMessageReceived(Message message) {
	    // Each received message is queued on the AppUtils executor instead of being handled on the
	    // listener thread.
	    AppUtils.execute(new AssociationNoticeRunnable(this, message));
	}

	@Override
	public final void onFinish() {
		// The connection manager disconnects before loadGroups starts ConnectTask.
		this.xmppManager.disconnect();
		loadGroups();
	}

	
}
