/*
 * Lists contacts under head-letter sections, each row with a checked or unchecked mark. buildIndex
 * records the first position of each head letter, and getView shows the letter header only on that
 * row, so the index has to be rebuilt whenever the entries change. getView only reads the
 * selection map, and that map is public. A row shows the note name, else the nickname, else the
 * account, plus the signature and the portrait.
 */
package com.quavalia.frog.im.adapter;

import com.quavalia.frog.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contact list grouped by head letter, with a selection mark on each selected contact.
 */
public final class ContactListAdapter
  extends BaseAdapter
{
  /**
   * Maps a head letter to the first position that carries it; getView finds header rows by
   * comparing against it.
   */
  public HashMap<String, Integer> indexByKey;
  /**
   * The selected contacts, keyed by their place in the full contact list (SelectContactsActivity's
   * displayedContacts), which a search does not change.
   */
  public HashMap<Integer, ContactBean> selectedItems;
  private Context context;
  private ArrayList<ContactBean> entries;
  /**
   * Both bitmaps are decoded once in the constructor: defaultBitmap is the checked mark and
   * placeholderBitmap is the unchecked one.
   */
  private Bitmap defaultBitmap;
  private Bitmap placeholderBitmap;
  
  public ContactListAdapter(Context context, ArrayList<ContactBean> entries)
  {
    this.indexByKey = new HashMap();
    this.selectedItems = new HashMap();
    this.context = context;
    this.entries = entries;
    this.defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.contact_check_on);
    this.placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.contact_check_off);
    this.selectedItems.clear();
    buildIndex();
  }
  
  public final void buildIndex()
  {
    this.indexByKey.clear();
    for (int i = 0; i < this.entries.size(); i++)
    {
      // Only the first occurrence of a letter is kept, so heads A, A, B give A→0 and B→2. If
      // entries are not grouped by letter, the header appears only above that letter's first row.
      if (!this.indexByKey.containsKey(((ContactBean) this.entries.get(i)).getHeadChar())) {
        this.indexByKey.put(((ContactBean) this.entries.get(i)).getHeadChar(), Integer.valueOf(i));
      }
    }
  }
  
  @Override
  public final int getCount()
  {
    return this.entries.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return this.entries.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    SelectContactViewHolder holder;
    if (convertView == null)
    {
      // Inflated with a null parent, so the row gets no layout params from the list.
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_select_contact_listview, null);
      holder = new SelectContactViewHolder(this);
      holder.header = convertView.findViewById(R.id.item_contact_view_head);
      holder.titleText = ((TextView)convertView.findViewById(R.id.item_contact_txt_headchar));
      holder.subtitleText = ((TextView)convertView.findViewById(R.id.item_contact_txt_nickname));
      holder.detailText = ((TextView)convertView.findViewById(R.id.item_contact_txt_signature));
      holder.statusIcon = ((ImageView)convertView.findViewById(R.id.item_contact_img_check));
      holder.avatar = ((ImageView)convertView.findViewById(R.id.item_contact_img_portrait));
      convertView.setTag(holder);
    }
    else
    {
      holder = (SelectContactViewHolder)convertView.getTag();
    }
    String headChar = ((ContactBean)this.entries.get(position)).getHeadChar();
    // the section header shows only on the first entry of its letter
    if ((this.indexByKey.containsKey(headChar)) && (((Integer)this.indexByKey.get(headChar)).intValue() == position))
    {
      // 0 is View.VISIBLE and 8 is View.GONE. The else branch must hide the header, because a
      // recycled row may have shown one before.
      holder.header.setVisibility(0);
      holder.titleText.setText(((ContactBean) this.entries.get(position)).getHeadChar());
    }
    else
    {
      holder.header.setVisibility(8);
    }
    // A non-empty note name wins. Without one, a non-empty nickname is used, and failing both, the
    // account.
    if ((((ContactBean) this.entries.get(position)).getNoteName() != null) && (!((ContactBean) this.entries.get(position)).getNoteName().isEmpty()))
    {
      holder.subtitleText.setText(((ContactBean) this.entries.get(position)).getNoteName());
    }
    else if ((((ContactBean) this.entries.get(position)).getNickName() != null) && (!((ContactBean) this.entries.get(position)).getNickName().isEmpty()))
    {
      holder.subtitleText.setText(((ContactBean) this.entries.get(position)).getNickName());
    }
    else
    {
      holder.subtitleText.setText(((ContactBean) this.entries.get(position)).getAccount());
    }
    // containsValue compares this contact with every selected one using equals, so each bind costs
    // more as the selection grows.
    if (this.selectedItems.containsValue(this.entries.get(position))) {
      holder.statusIcon.setImageBitmap(this.defaultBitmap);
    } else {
      holder.statusIcon.setImageBitmap(this.placeholderBitmap);
    }
    holder.detailText.setText(((ContactBean) this.entries.get(position)).getSignature());
    // The portrait loads with the row position as its slot.
    ImageDisplay.display(holder.avatar, position, ((ContactBean) this.entries.get(position)).getPortrait());
    return convertView;
  }
}
