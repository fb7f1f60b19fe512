/*
 * Shows association notices and picks their look from getStoredI: the action button's state, the
 * content sentence, whether the time appears and which field fills the title. A button tap goes
 * through AgreeClickListener and agreeApply to AgreeTask. On success that task calls
 * updateNoticeState to write state "2" to the local table, sets getStoredK to "2" in memory and
 * refreshes the list, so this adapter then draws the agreed label. items and context are
 * package-visible because those helper classes read them directly.
 */
package com.quavalia.frog.associtation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.EncryptedPrefs;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

/** 协会通知列表适配器 */
public final class AssociationNoticeAdapter extends BaseAdapter {
    ArrayList<EncryptedPrefs> items;

    Context context;

    public AssociationNoticeAdapter(final Context context,
            final ArrayList<EncryptedPrefs> items) {
        this.context = context;
        this.items = items;
    }

    public final void updateNoticeState(final String id) {
        // Only the stored record is updated here, through AppUtils.execute; the in-memory item is
        // changed separately by AgreeTask.
        AppUtils.execute(new UpdateStateTask(this, id));
    }

    public final void agreeApply(String applyId, String noticeId, int position) {
        new AgreeTask(this, noticeId, position, applyId);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView,
            final ViewGroup parent) {
        final AssociationNoticeHolder holder;
        View v = convertView;
        if (v == null) {
            holder = new AssociationNoticeHolder();

            v = LayoutInflater.from(context).inflate(
                    R.layout.layout_association_notice_item, null);

            holder.icon = (ImageView) v.findViewById(R.id.imgNoticeIcon);
            holder.title = (TextView) v.findViewById(R.id.txtNoticeTitle);
            holder.content = (TextView) v.findViewById(R.id.txtNoticeContent);
            holder.actionButton = (Button) v.findViewById(R.id.actionButton);
            holder.time = (TextView) v.findViewById(R.id.txtNoticeTime);
            v.setTag(holder);
        } else {
            holder = (AssociationNoticeHolder) v.getTag();
        }

        EncryptedPrefs item = items.get(position);

        Button button = holder.actionButton;
        // A fresh listener is attached on every bind so a recycled button always carries the
        // current row's item and position.
        holder.actionButton.setOnClickListener(new AgreeClickListener(this,
                item, position));

        // Types "0" and "1" show a green confirm button until getStoredK is "2". After that the
        // button becomes a grey agreed label, so an item with type "1" and state "2" shows the
        // agreed text with no background. getStoredI must not be null here.
        if (item.getStoredI().equals("0")
                || item.getStoredI().equals("1")) {
            if ("2".equals(item.getStoredK())) {
                button.setVisibility(View.VISIBLE);
                button.setText(context
                        .getString(R.string.association_notice_tip_agreed));
                button.setTextColor(context.getResources().getColor(
                        R.color.org_grey));
                button.setEnabled(true);
                button.setBackgroundDrawable(null);
                // Clicks are turned off while the button stays enabled. The setOnClickListener
                // call made on every bind turns clicking back on, which restores a recycled button
                // that is later bound as a confirm button.
                button.setClickable(false);
                button.setPadding(0, 0, 0, 0);
            } else {
                button.setVisibility(View.VISIBLE);
                button.setText(context.getString(R.string.association_confirm));
                button.setTextColor(context.getResources().getColor(
                        R.color.white));
                button.setBackgroundResource(R.drawable.bg_solid_green);
                button.setEnabled(true);
            }
        } else if (item.getStoredI().equals("5")
                || item.getStoredI().equals("6")) {
            // Types "5" and "6" get the grey agreed label whatever getStoredK holds; any other
            // type hides the button.
            button.setVisibility(View.VISIBLE);
            button.setText(context
                    .getString(R.string.association_notice_tip_agreed));
            button.setTextColor(context.getResources().getColor(
                    R.color.org_grey));
            button.setEnabled(true);
            button.setBackgroundDrawable(null);
            button.setClickable(false);
            button.setPadding(0, 0, 0, 0);
        } else
            button.setVisibility(View.GONE);

        TextView contentView = holder.content;

        // Each type builds its sentence from getStoredG, getStoredD and string resources, and type
        // "2" puts the invite text first. A type outside 0, 1, 2, 5 and 6 leaves the content
        // untouched, so a recycled row keeps the previous text.
        if (item.getStoredI().equals("0")) {
            contentView.setText(item.getStoredG() + " "
                    + context.getString(R.string.association_notice_tip_join)
                    + " " + item.getStoredD());
        } else if (item.getStoredI().equals("1")) {
            contentView.setText(item.getStoredG() + " "
                    + context.getString(R.string.association_notice_tip_you)
                    + "");
        } else if (item.getStoredI().equals("5")) {
            contentView.setText(item.getStoredG()
                    + " "
                    + context.getString(R.string.association_notice_tip_agree_invite));
        } else if (item.getStoredI().equals("6")) {
            contentView.setText(item.getStoredG()
                    + " "
                    + context.getString(R.string.association_notice_tip_agree_join));
        } else if (item.getStoredI().equals("2")) {
            contentView.setText(context
                    .getString(R.string.association_notice_tip_invite)
                    + " "
                    + item.getStoredD());
        }

        // 设置时间显示
        if (item.getStoredI().equals("0")) {
            // Only type "0" shows getStoredL as the time; every other type hides the view.
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(item.getStoredL());
        } else {
            holder.time.setVisibility(View.GONE);
        }

        // Types 2 and 0 take the title from getStoredG, types 1 and 5 from getStoredD, and all
        // others fall back to getStoredG; every branch loads the icon from getStoredH.
        if (item.getStoredI().equals("2")
                || item.getStoredI().equals("0")) {
            holder.title.setText(item.getStoredG());
            ImageDisplay.display(holder.icon, position, item.getStoredH());
        } else if (item.getStoredI().equals("1")
                || item.getStoredI().equals("5")) {
            holder.title.setText(item.getStoredD());
            ImageDisplay.display(holder.icon, position, item.getStoredH());
        } else {
            holder.title.setText(item.getStoredG());
            ImageDisplay.display(holder.icon, position, item.getStoredH());
        }

        return v;
    }
}
