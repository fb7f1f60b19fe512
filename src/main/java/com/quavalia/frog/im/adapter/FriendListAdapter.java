/*
 * Adapts a list of ContactBean friends to rows with avatar, display name, unread badge and an
 * optional letter header. buildLetterIndex maps each head letter to its first position, as in
 * ContactsAdapter. Unlike there, getView shows headers only while the static
 * ContactsActivity.needsRefresh flag is true, and hides them all otherwise. Rows whose user id is
 * "-100" or "-120" take their avatar as a drawable resource from getUnreadCount.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.ContactsActivity;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息列表 Adapter
 * 
 * 
 */
public final class FriendListAdapter extends BaseListAdapter {

    /** context */
    private Context context;

    /** friends */
    private ArrayList<ContactBean> friends;

    /** 字母索引HashMap */
    public HashMap<String, Integer> letterPositions = new HashMap<String, Integer>();

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     * @param friends
     *            好友集合
     */
    public FriendListAdapter(final Context context, final ArrayList<ContactBean> friends) {
        this.context = context;
        this.friends = friends;
        buildLetterIndex();
    }

    /**
     * 建立字母与位置的映射
     */
    public final void buildLetterIndex() {
        letterPositions.clear();
        for (int i = 0; i < friends.size(); i++) {
            if (!letterPositions.containsKey(friends.get(i).getHeadChar())) {
                letterPositions.put(friends.get(i).getHeadChar(), i);
            }
        }
    }

    @Override
    public final int getCount() {
        return friends.size();
    }

    @Override
    public final Object getItem(final int position) {
        return friends.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        ContactBean bean = friends.get(position);
        View v = convertView;
        FriendViewHolder holder = null;

        // Rows are recycled through a FriendViewHolder stored as the view tag, so the six child
        // views are looked up only once, when the row is inflated.
        if (null == v) {
            v = LayoutInflater.from(context).inflate(R.layout.item_main_left_list, null);
            holder = new FriendViewHolder();
            holder.letterView = (TextView) v.findViewById(R.id.conv_letter);
            holder.nameView = (TextView) v.findViewById(R.id.conv_nickname);
            holder.signView = (TextView) v.findViewById(R.id.conv_sign);
            holder.badgeView = (TextView) v.findViewById(R.id.conv_badge);
            holder.avatar = (ImageView) v.findViewById(R.id.conv_avatar);
            holder.flagIcon = (ImageView) v.findViewById(R.id.num_flag_icon);
            v.setTag(holder);
        } else {
            holder = (FriendViewHolder) v.getTag();
        }

        if (bean != null) {
            // For this id and for "-120" below, getUnreadCount is passed to setImageResource as a
            // drawable id. The flag icon is shown and the signature hidden.
            if ("-100".equals(bean.getUserId())) {
                holder.avatar.setImageResource(bean.getUnreadCount());
                holder.flagIcon.setVisibility(View.VISIBLE);
                holder.signView.setVisibility(View.GONE);
            } else if ("-120".equals(bean.getUserId())) {
                holder.avatar.setImageResource(bean.getUnreadCount());
                holder.flagIcon.setVisibility(View.VISIBLE);
                holder.signView.setVisibility(View.GONE);
            } else {
                // Ordinary friends load their portrait through ImageDisplay, and both the
                // signature and the flag icon are hidden.
                ImageDisplay.display(holder.avatar, position, bean.getPortrait());
                holder.signView.setVisibility(View.GONE);
                holder.flagIcon.setVisibility(View.GONE);
            }
            this.notifyDataSetChanged();
        }
        // needsRefresh is static and read on every bind, so changing it affects every row's header
        // the next time that row is bound.
        if (ContactsActivity.needsRefresh) {
            if (bean != null) {
                String currentStr = bean.getHeadChar();
                boolean needsToggle = false;
                // The header shows only at the position stored for this letter; other rows with
                // the same letter hide it.
                if (letterPositions.containsKey(currentStr) && letterPositions.get(currentStr).intValue() == position) {
                    needsToggle = true;
                }
                if (needsToggle) {
                    holder.letterView.setVisibility(View.VISIBLE);
                    holder.letterView.setText(bean.getHeadChar());
                } else {
                    holder.letterView.setVisibility(View.GONE);
                }
            }
        } else {
            holder.letterView.setVisibility(View.GONE);
        }
        // A non-empty note name takes priority over the nickname; TextUtils.isEmpty treats null
        // and "" alike.
        if (TextUtils.isEmpty(bean.getNoteName())) {
            holder.nameView.setText(bean.getNickName());
        } else {
            holder.nameView.setText(bean.getNoteName());
        }

        // The badge appears only for a positive count, so 3 shows "3" while 0 or a negative value
        // hides it.
        if (bean.getCounts() > 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText(bean.getCounts() + "");
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
        holder.signView.setText(bean.getSignature());

        return v;
    }
}
