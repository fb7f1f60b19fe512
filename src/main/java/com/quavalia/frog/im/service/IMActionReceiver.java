/*
 * Receives the app's IM command broadcasts and turns each action into work on IMService. Logout
 * closes the XMPP connection and stops the service. Every other action reads its extras and passes
 * them to IMService's static helpers, to chatStore, or to a new LoadFriendsTask thread. The
 * receiver keeps the service it was built with and uses it both as the Context for resource-key
 * lookups and as the holder of shared state such as xmppManager, chatStore, groupNames and
 * groupPortraits. Actions are matched by exact string in one if-else chain, and an action that
 * matches no branch is ignored.
 */
package com.quavalia.frog.im.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.image.Logger;

import java.util.ArrayList;

final class IMActionReceiver extends BroadcastReceiver
{

	private IMService service;

	IMActionReceiver(IMService service)
	{
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("com.quavalia.frog.logout"))
		{
			// 断开Xmpp连接,并终止服务
			this.service.xmppManager.disconnect();
			// The disconnect runs before stopSelf, so the XMPP link is already closed when the
			// service is asked to stop.
			this.service.stopSelf();
		}
		else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.IMService.send_message"))
		{
			ChatObjectInfoBean chatObjectInfo = new ChatObjectInfoBean();
			chatObjectInfo = (ChatObjectInfoBean) intent.getSerializableExtra(this.service
					.getString(R.string.key_chat_object_info));
			String message = intent.getStringExtra(this.service.getString(R.string.key_message_content));
			String messageType = intent.getStringExtra(this.service
					.getString(R.string.key_message_type));
			// A missing request code is passed on as -1.
			int messageSource = intent.getIntExtra(this.service.getString(R.string.key_request_code), -1);

			// Only message types "3" and "2" read the key_serial extra. Every other type sends an
			// empty serial.
			String serial = "";
			if ("3".equals(messageType)
					|| "2".equals(messageType))
			{
				serial = intent.getStringExtra(this.service.getString(R.string.key_serial));
			}
			else
			{
				serial = "";
			}

			// All four extras plus the serial go to IMService.sendMessage for a one-to-one send.
			IMService.sendMessage(this.service, chatObjectInfo, message, messageType, serial,
					messageSource);
		}
		else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.IMService.addfriend"))
		{
			// This branch and the following friend branches use literal extra names instead of
			// resource keys, so senders must use exactly these strings.
			String address = intent.getStringExtra("memberuserno");
			IMService.addFriend(this.service, address);
		}
		else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.IMService.verifyfriend"))
		{

			// newfriendno becomes the address and newfriendJid the subject argument of
			// verifyFriend.
			String address = intent.getStringExtra("newfriendno");
			String subject = intent.getStringExtra("newfriendJid");
			// the request's row in the list, handed back with sendverifysuccess
			int friendState = intent
					.getIntExtra(this.service.getString(R.string.notify_position), 0);
			IMService.verifyFriend(this.service, address, subject, friendState);
		}
		else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.IMService.addfriend_message"))
		{

			String userJid = intent.getStringExtra("newfriendJid");
			// userNo is the part of newfriendJid before its last "@". For example, "1001@svc"
			// gives "1001". A JID with no "@" makes lastIndexOf return -1, and substring then
			// throws.
			String userNo = userJid.substring(0, userJid.lastIndexOf("@"));

			// The new friend's JID and number go to chatStore.runSendGroupMessage together with
			// the service's shared groupNames and groupPortraits lists.
			this.service.chatStore.runSendGroupMessage(userJid, userNo, 0, this.service.groupNames,
					this.service.groupPortraits);

		}
		else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.IMService.deletefriend"))
		{
			String address = intent.getStringExtra("memberuserJid");
			// key_is_local defaults to false, so an intent without it is handled as not local.
			boolean isLocal = intent
					.getBooleanExtra(this.service.getString(R.string.key_is_local), false);
			IMService.deleteFriend(this.service, address,isLocal);
		}
		else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.creategroup"))
		{
			// The keys CreateGroupActivity writes: name, description, labels, intro, avatar.
			String userNo = intent.getStringExtra(this.service.getString(R.string.intent_groupname_key));
			String groupName = intent
					.getStringExtra(this.service.getString(R.string.intent_groupdesc_key));
			String groupType = intent
					.getStringExtra(this.service.getString(R.string.intent_labels_key));
			String groupId = intent.getStringExtra(this.service.getString(R.string.intent_groupintro_key));
			String groupPortrait = intent.getStringExtra(this.service
					.getString(R.string.intent_avatar_key));
			IMService.createGroup(this.service, userNo, groupName, groupType, groupId,
					groupPortrait);
		}
		else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.sendgroupmessage"))
		{

			// Group sending follows the same serial rule and the same -1 request-code default as
			// send_message, but calls IMService.sendGroupMessage.
			ChatObjectInfoBean chatObjectInfo = (ChatObjectInfoBean) intent.getSerializableExtra(this.service
					.getString(R.string.key_chat_object_info));
			String message = intent.getStringExtra(this.service.getString(R.string.key_message_content));
			String messageType = intent.getStringExtra(this.service
					.getString(R.string.key_message_type));
			int messageSource = intent.getIntExtra(this.service.getString(R.string.key_request_code), -1);
			String serial = "";
			if ("3".equals(messageType)
					|| "2".equals(messageType))
			{
				serial = intent.getStringExtra(this.service.getString(R.string.key_serial));
			}
			else
			{
				serial = "";
			}

			IMService.sendGroupMessage(this.service, chatObjectInfo, message, messageType,
					serial, messageSource);
		}
		else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.addgroup"))
		{

			// The keys GroupInfoActivity writes: group id, owner's jid, name, portrait, room number.
			String userId = intent.getStringExtra(this.service.getString(R.string.intent_key_group_id));
			String userNo = intent.getStringExtra(this.service.getString(R.string.intent_key_group_owner_jid));
			String userNickName = intent.getStringExtra(this.service
					.getString(R.string.intent_key_group_name));
			String groupType = intent
					.getStringExtra(this.service.getString(R.string.intent_key_group_portrait));
			String groupPortrait = intent.getStringExtra(this.service
					.getString(R.string.intent_key_group_number));

			IMService.addGroup(this.service, userId, userNo, userNickName, groupType, groupPortrait);
		}
		else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.agreeaddgroup"))
		{

			// The keys RequestAdapter's agree button writes. agreeAddGroup hands its first, third,
			// fifth, fourth, second and sixth values on as GroupInviteRunnable's group id, name,
			// number, portrait, member and the room's "joined" text (the member's nick).
			String groupId = intent.getStringExtra(this.service.getString(R.string.extra_group_id));
			String memberJid = intent.getStringExtra(this.service.getString(R.string.extra_user_no));
			String groupName = intent.getStringExtra(this.service.getString(R.string.extra_group_name));
			// A missing position arrives as 0, which also passes through in the receiveinvite
			// branch below.
			int requestCode = intent.getIntExtra(this.service.getString(R.string.extra_position), 0);
			String groupPortrait = intent.getStringExtra(this.service.getString(R.string.extra_group_portrait));
			String groupNumber = intent.getStringExtra(this.service.getString(R.string.extra_group_number));
			String memberNick = intent.getStringExtra(this.service.getString(R.string.extra_nick_name));
			IMService.agreeAddGroup(this.service, groupId, memberJid, groupName, groupPortrait,
					groupNumber, requestCode, memberNick, null);
		}
		else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.receiveinvite"))
		{

			// The keys RequestAdapter's accept button writes. receiveInvite hands its first, third,
			// fifth, fourth and second values on as GroupRequestRunnable's group id, name, number,
			// portrait and inviter.
			String groupId = intent.getStringExtra(this.service.getString(R.string.extra_group_id));
			String inviterNo = intent.getStringExtra(this.service.getString(R.string.extra_user_no));
			String groupName = intent.getStringExtra(this.service.getString(R.string.extra_group_name));
			String groupPortrait = intent.getStringExtra(this.service.getString(R.string.extra_group_portrait));
			String groupNumber = intent.getStringExtra(this.service.getString(R.string.extra_group_number));
			int requestCode = intent.getIntExtra(this.service.getString(R.string.extra_position), 0);
			IMService.receiveInvite(this.service, groupId, inviterNo, groupName, groupPortrait, groupNumber,
					requestCode);
		}
		else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.startlistener"))
		{

			Logger.log("开启群监听===》》");
			// The keys CreateGroupActivity writes: the group's id, name and avatar.
			String userNickName = intent.getStringExtra(this.service.getString(R.string.intent_groupid_key));
			String groupId = intent
					.getStringExtra(this.service.getString(R.string.intent_groupname_key));
			String groupName = intent.getStringExtra(this.service.getString(R.string.intent_avatar_key));
			IMService.startGroupListener(this.service, userNickName, groupId, groupName);
			// Besides starting the group listener, each startlistener intent launches a new thread
			// running LoadFriendsTask.
			new Thread(new LoadFriendsTask(this.service)).start();
		}
		else if (intent.getAction().equals("com.quavalia.frog.im.service.destroygroup"))
		{

			GroupBean groupBean = (GroupBean) intent.getSerializableExtra(this.service
					.getString(R.string.intent_key_group_bean));
			// The GroupBean extra is handed to destroyGroup unchanged. Reading its fields is left
			// to that method.
			IMService.destroyGroup(this.service, groupBean);
		}
		else if (intent.getAction().equals("com.quavalia.frog.im.service.invite_friend"))
		{

			// This is an unchecked cast, so the sender must put an ArrayList<ContactBean> under
			// intent_key_serializable.
			ArrayList<ContactBean> members = (ArrayList<ContactBean>) intent.getSerializableExtra(this.service
					.getString(R.string.intent_key_serializable));
			// The GroupBean extra must be present, because its getters are called directly. Its
			// id, name, location and admin are passed with the member list to inviteFriends.
			GroupBean groupBean = (GroupBean) intent.getSerializableExtra(this.service
					.getString(R.string.intent_key_group_bean));
			IMService.inviteFriends(this.service, members, groupBean.getGroupId(), groupBean.getGroupName(),
					groupBean.getGroupLocation(), groupBean.getGroupAdmin());
		}
		else if (intent.getAction().equals("com.quavalia.frog.im.service.leavegroup_succees"))
		{

			GroupBean groupBean = (GroupBean) intent.getSerializableExtra(this.service
					.getString(R.string.intent_key_group_bean));
			// leavegroup_succees passes the GroupBean unchanged to IMService.leaveGroup.
			IMService.leaveGroup(this.service, groupBean);
		}
	}

}
