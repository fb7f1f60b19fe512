/*
 * Reads every phone entry from the system contacts provider, normalizes each number, drops
 * repeats, and builds one contact bean per unique number with its name, pinyin forms, contact id
 * and photo id. The results go into three places: the returned list, which is sorted, and the
 * shared list and map on TApplication, which keep cursor order and are keyed by number.
 * loadContactsAsync hands the same work to a background executor through ContactLoadTask, which
 * ignores the returned list, so the async path's results are read from the TApplication fields.
 */
package com.quavalia.frog.system.image;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.PhoneContactBean;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 加载通讯录
 */
public final class ContactLoader {

    /**
     * 加载通讯录列表
     */
    public static ArrayList<PhoneContactBean> loadContacts() {
        ContentResolver resolver = TApplication.appContext.getContentResolver();
        ArrayList<PhoneContactBean> list = new ArrayList<PhoneContactBean>();

        // Both shared collections are replaced on every call, so a reload starts from empty and
        // the map acts as the duplicate filter for this pass only.
        TApplication.imMessages = new ArrayList<PhoneContactBean>();
        TApplication.imMessageMap = new HashMap<String, PhoneContactBean>();

        // 得到手机通讯录联系人信息
        String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER,
                Photo.PHOTO_ID, Phone.CONTACT_ID};

        // 获取手机联系人
        Cursor phone = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null,
                null);

        if (phone != null) {
            while (phone.moveToNext()) {
                PhoneContactBean contact = new PhoneContactBean();

                // 得到手机号码
                String phoneNumber = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                if (!TextUtils.isEmpty(phoneNumber)) {

                    // Normalization example: "+86 123-4567" loses spaces and hyphens to become
                    // "+861234567", then the country prefix is removed, leaving "1234567"; this
                    // form is both the dedupe key and the stored phone.
                    phoneNumber = phoneNumber.replaceAll(" ", "");
                    phoneNumber = phoneNumber.replaceAll("-", "");
                    if (phoneNumber.startsWith("+86")) {
                        phoneNumber = phoneNumber.replace("+86", "");
                    }

                    // 去重
                    if (TApplication.imMessageMap
                            .containsKey(phoneNumber)) {
                        // Later rows whose normalized number was already seen are skipped, so the
                        // first contact the cursor yields for a number is the one kept.
                        continue;
                    }

                    // 得到联系人名称
                    String contactName = phone.getString(phone
                            .getColumnIndex(Phone.DISPLAY_NAME));

                    // 得到联系人ID
                    Long contactid = phone.getLong(phone.getColumnIndex(Phone.CONTACT_ID));

                    // 得到联系人头像ID
                    Long photoid = phone.getLong(phone.getColumnIndex(Photo.PHOTO_ID));

                    contact.setName(contactName);
                    contact.setPhone(phoneNumber);
                    contact.setPinyinHead(AppUtils.toHeadPinyin(contactName).toUpperCase());
                    contact.setPinyin(AppUtils.toPinyin(contactName).toUpperCase());
                    contact.setContactId(contactid);
                    contact.setPhotoId(photoid);
                    TApplication.imMessageMap.put(phoneNumber, contact);
                    TApplication.imMessages.add(contact);
                    list.add(contact);

                }
            }

            // 联系人排序
            Collections.sort(list, new ContactSortComparator());
            // The cursor is closed only after the loop and the sort; when the query returns null
            // the method returns an empty list and leaves the shared collections empty.
            phone.close();
        }

        return list;
    }

    /**
     * 加载通讯录
     */
    public final void loadContactsAsync() {
        AppUtils.execute(new ContactLoadTask(this));
    }
}
