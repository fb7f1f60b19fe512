/*
 * Adapts a list of UserBean contacts to list rows showing avatar, nickname, a status label and a
 * letter header. buildLetterIndex stores in letterPositions the first position of each getHeadChar
 * value. getView shows a header only on the row found at that stored position. For the headers to
 * mark where groups start, the contacts must already be grouped by head letter. letterPositions is
 * public, so outside code can read the letter-to-position map.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.HashMap;
import java.util.List;

/**
 *
 * 通讯录Adapter
 */
public final class ContactsAdapter extends BaseListAdapter {

    /** 上下文 */
    private Context context;
    
    /** 通讯录 */
    private List<UserBean> contacts;

    /** 字母索引HashMap */
    public HashMap<String, Integer> letterPositions = new HashMap<String, Integer>();

    /**
     * 构造方法
     * 
     * @param contacts
     *            通讯录集合
     * @param context
     *            上下文
     */
    public ContactsAdapter(final List<UserBean> contacts, final Context context) {
        super();
        this.contacts = contacts;
        this.context = context;
        buildLetterIndex();
    }

    /**
     * 建立字母与位置的映射
     */
    public final void buildLetterIndex() {
        letterPositions.clear();
        // The loop starts at 0, so every row, including the first, can get a letter entry. The
        // first index for each head letter wins. Rebuild this after contacts changes.
        for (int i = 0; i < contacts.size(); i++) {
            if (!letterPositions.containsKey(contacts.get(i).getHeadChar())) {
                letterPositions.put(contacts.get(i).getHeadChar(), i);
            }
        }
    }

    @Override
    public final int getCount() {
        return contacts.size();
    }

    @Override
    public final Object getItem(final int position) {
        return contacts.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The id is just the position, so it doesn't stay attached to a contact when the list
        // changes.
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {

        ContactViewHolder holder = null;
        View v = null;

        UserBean friend = contacts.get(position);

        // A null convertView means there is no row to recycle. The layout is then inflated and its
        // four child views cached in a ContactViewHolder tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ContactViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_list_user_normal, null);
            holder.nameView = (TextView) v.findViewById(R.id.contactlist_item_nickname);
            holder.avatar = (ImageView) v.findViewById(R.id.contactlist_item_avatar);
            holder.statusView = (TextView) v.findViewById(R.id.status_level);
            holder.letterView = (TextView) v.findViewById(R.id.conv_letter);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ContactViewHolder) v.getTag();
        }

        ImageDisplay.display(holder.avatar, position, friend.getPortrait());

        holder.nameView.setText(friend.getNickname());

        // The status text is always the setting string; only its visibility varies, shown only
        // when getAffiliation equals "10".
        holder.statusView.setText(R.string.setting);
        if (friend.getAffiliation().equals("10")) {
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        if (friend != null) {
            String currentStr = friend.getHeadChar();
            boolean needsToggle = false;
            // Example: head letters A, A, B at positions 0 to 2 give the map A→0 and B→2. Rows 0
            // and 2 then show a header and row 1 hides it.
            if (letterPositions.containsKey(currentStr) && letterPositions.get(currentStr).intValue() == position) {
                needsToggle = true;
            }

            if (needsToggle) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(friend.getHeadChar());
            } else {
                // Hiding is needed as well as showing, because a recycled row may still carry the
                // header from its previous position.
                holder.letterView.setVisibility(View.GONE);
            }
        }

        return v;
    }
}
