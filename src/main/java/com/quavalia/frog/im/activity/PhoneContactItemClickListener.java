/*
 * Routes a tap on a phone contact by its state. State 1 opens member info with member type 2, and
 * state 2 opens an SMS app addressed to the contact's phone with the invite text prefilled. State
 * 3 opens member info with type 5 for the user's own entry, or type 1 plus the contact name for
 * anyone else. Any other state does nothing.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.PhoneContactBean;
import com.quavalia.frog.system.interf.TApplication;

final class PhoneContactItemClickListener implements AdapterView.OnItemClickListener {
    private PhoneContactActivity activity;

    PhoneContactItemClickListener(PhoneContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhoneContactBean contact = (PhoneContactBean) activity.phoneContacts.get(position);
        switch (contact.getState()) {
            default:
                return;
            case 1:
                Bundle memberBundle = new Bundle();
                memberBundle.putString("memberuserno", contact.getUserNo());
                memberBundle.putInt("membertype", 2);
                AppUtils.startActivity(activity, MemberInfoActivity.class, memberBundle);
                return;
            case 2:
                Bundle smsBundle = new Bundle();
                smsBundle.putString("memberuserno", contact.getUserNo());
                smsBundle.putString(activity.getString(R.string.intent_key_phone_number), contact.getPhone());
                Context context = activity;
                String phone = contact.getPhone();
                String smsBody = activity.getString(R.string.hint_invite_msg_content);
                // ACTION_SENDTO with an smsto: URI targets messaging apps, and sms_body is the
                // extra they read for prefilled text. For example, phone 5551234 gives
                // "smsto:5551234".
                Uri uri = Uri.parse("smsto:" + phone);
                Intent intent = new Intent("android.intent.action.SENDTO", uri);
                intent.putExtra("sms_body", smsBody);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;
            // Case 3 falls out of the switch into the code below, and it is the only case that
            // reaches that code.
            case 3:
        }
        Bundle bundle = new Bundle();
        bundle.putString("memberuserno", contact.getUserNo());
        // The contact is the signed-in user when its userInfoId equals the data manager's. That
        // case gets type 5 and no name extra.
        if (TApplication.dataManager.getUserInfoId().equals(contact.getUserInfoId())) {
            bundle.putInt("membertype", 5);
        } else {
            bundle.putInt("membertype", 1);
            bundle.putString(activity.getString(R.string.intent_key_name), contact.getName());
        }
        AppUtils.startActivity(activity, MemberInfoActivity.class, bundle);
    }
}
