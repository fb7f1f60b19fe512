package com.quavalia.frog.system.activity;

import java.util.ArrayList;

import com.quavalia.frog.im.action.ContactAction;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.data.MessageSender;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 同步好友列表：从服务器取好友列表，本地 tb_friend 中还没有的好友逐个保存。
 */
final class MainContactsTask extends BackgroundWorker {
	private MainActivity activity;

	MainContactsTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected Object doInBackground() {
		ResponseBean response = new ContactAction().getContactList(TApplication.dataManager.getId());
		if (response.isSuccess()) {
			MessageSender saver = new MessageSender();
			ArrayList<ContactBean> contacts = (ArrayList<ContactBean>) response.getData();
			for (ContactBean contact : contacts) {
				// "-110" is the built-in small-frog row, not a friend.
				if (!"-110".equals(contact.getUserId())) {
					saver.runMessageSave(contact);
				}
			}
		}
		return response;
	}

	@Override
	protected void onResult(Object obj) {
		Logger.log("MainContactsTask==>>" + ((ResponseBean) obj).isSuccess());
	}

}
