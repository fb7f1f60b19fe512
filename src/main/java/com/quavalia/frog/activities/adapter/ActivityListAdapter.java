/*
 * Binds a list of ActivitiesBean items to rows of item_activity_list, reusing each inflated row
 * through an ActivityViewHolder kept in the view tag. getView fills in the title, the start date,
 * the duration in hours and the cover image. When the item's number is above zero it also shows up
 * to five participant portraits and the count. A chain of checks on status, publish state and
 * number against quota then picks which label image, if any, covers the row. Tapping the
 * participant area opens the user list through ActivityUserListClickListener, which reads this
 * adapter's package-private context field.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class ActivityListAdapter extends BaseListAdapter {
    /**
     * Backing list shared with the caller; getCount and getView read it directly, so it must be
     * non-null and positions must stay within its size.
     */
    private ArrayList<ActivitiesBean> activities;
    /**
     * Package-private so ActivityUserListClickListener can read it to get strings and start the
     * user list screen.
     */
    Context context;

    public ActivityListAdapter(Context context, ArrayList<ActivitiesBean> activities) {
        this.context = context;
        this.activities = activities;
    }

    // shows the portraits of at most five participants
    private void loadImagesInto(int position, ActivitiesBean item, LinearLayout imagesLayout) {
        int index;
        // A recycled row still holds the portraits of its previous item, so they are removed
        // before new ones are added.
        imagesLayout.removeAllViews();
        ArrayList<UserBean> images = item.getList();
        if (images != null && images.size() > 0) {
            // Caps the number of portrait views: eight users give five views, three users give
            // three.
            if (images.size() > 5) {
                index = 5;
            } else {
                index = images.size();
            }
            for (int i = 0; i < index; i++) {
                ImageView imageView = new ImageView(this.context);
                int IMAGE_SIZE = this.context.getResources().getDimensionPixelOffset(R.dimen.size_normal_more_60);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(IMAGE_SIZE, IMAGE_SIZE);
                params.rightMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.margin_tiny_8);
                imageView.setLayoutParams(params);
                // When g.a returns true for the portrait value, the default portrait drawable is
                // shown instead of loading the portrait.
                if (com.github.mikephil.charting.charts.g.a(((UserBean) images.get(i)).getPortrait())) {
                    imageView.setImageResource(R.drawable.img_applicantlist_default_portrait);
                } else {
                    ImageDisplay.display(imageView, position, ((UserBean) images.get(i)).getPortrait());
                }
                imagesLayout.addView(imageView);
            }
        }
    }

    @Override
    public final int getCount() {
        return this.activities.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder;
        // Inflates and looks up the child views only for a new row; a recycled row gets its holder
        // back from the tag set below.
        if (convertView == null) {
            holder = new ActivityViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_activity_list, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_activity_label);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_activity);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_activity_time);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_people_count);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_activity_price);
            holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.ll_users);
            holder.statusContainer = (RelativeLayout) convertView.findViewById(R.id.rl_tag_container);
            holder.imagesContainer = (RelativeLayout) convertView.findViewById(R.id.rl_user_container);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_tag);
            holder.actionView = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }
        // Hidden on every bind so a recycled row never shows it; no later branch makes it visible
        // again.
        holder.actionView.setVisibility(View.GONE);
        ActivitiesBean item = (ActivitiesBean) this.activities.get(position);
        holder.titleView.setText(item.getName());
        // The start time is turned into a long with Long.valueOf and formatted with the pattern
        // yyyy.MM.dd before being placed into the activity_time string.
        holder.dateView.setText(String.format(this.context.getString(R.string.activity_time), new Object[]{DateUtils.formatTime(Long.valueOf(item.getStartTime()).longValue(), "yyyy.MM.dd")}));
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // Duration is divided by 60 and printed with two decimals and at least one integer digit:
        // 90 gives 1.50 and 30 gives 0.50.
        holder.priceView.setText(String.format(this.context.getString(R.string.activity_duration), new Object[]{String.valueOf(decimalFormat.format(item.getDuration() / 60.0F))}));
        // Reset to the placeholder first so a recycled row does not keep the previous item's
        // cover.
        holder.imageView.setImageResource(R.drawable.img_default_rect);
        // Portraits and count appear only when number is above zero; otherwise the whole
        // participant area is set to 8, which is View.GONE.
        if (item.getNumber() > 0) {
            holder.imagesContainer.setVisibility(View.VISIBLE);
            loadImagesInto(position, item, holder.imagesLayout);
            holder.countView.setText(new StringBuilder(String.valueOf(item.getNumber())).toString());
        } else {
            holder.imagesContainer.setVisibility(8);
        }
        if (!com.github.mikephil.charting.charts.g.a(item.getImageUrl())) {
            ImageDisplay.applyBitmap(holder.imageView, position, item.getImageUrl(), ImageView.ScaleType.FIT_XY);
        } else {
            holder.imageView.setImageResource(R.drawable.img_default_rect);
        }
        // A new listener is made on each bind so it carries the item now shown in this row, not
        // the one the recycled row held before.
        holder.imagesContainer.setOnClickListener(new ActivityUserListClickListener(this, item));
        RelativeLayout statusContainer = holder.statusContainer;
        ImageView statusIcon = holder.statusIcon;
        TextView titleView = holder.titleView;
        TextView dateView = holder.dateView;
        TextView priceView = holder.priceView;
        TextView actionView = holder.actionView;
        // Labels are chosen in order: status 2 shows img_label_applyend; otherwise publish state 1
        // shows img_label_signend; otherwise number at or above quota shows img_label_full;
        // otherwise the label is hidden. For example, status 0, publish state 0, number 10 and
        // quota 10 gives the full label, and number 0 with quota 0 gives it too.
        boolean isActivityEnd = 2 == item.getStatus();
        if (isActivityEnd) {
            statusContainer.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.img_label_applyend);
            statusIcon.setVisibility(View.VISIBLE);
        } else {
            boolean isApplyEnd;
            Logger.log("isApplyEnd==>." + item.getApplyEndTime());
            if (1 == item.getPublishState()) {
                isApplyEnd = true;
            } else {
                isApplyEnd = false;
            }
            if (isApplyEnd) {
                actionView.setVisibility(8);
                statusContainer.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.img_label_signend);
                statusIcon.setVisibility(View.VISIBLE);
            } else {
                boolean isQuoTaFull;
                Logger.log("isQuoTaFull==>." + item.getNumber() + " and " + item.getQuota());
                if (item.getNumber() >= item.getQuota()) {
                    isQuoTaFull = true;
                } else {
                    isQuoTaFull = false;
                }
                if (isQuoTaFull) {
                    actionView.setVisibility(8);
                    statusContainer.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.img_label_full);
                    statusIcon.setVisibility(View.VISIBLE);
                } else {
                    // Both the container and the icon are hidden so a recycled row that showed a
                    // label loses it.
                    statusContainer.setVisibility(8);
                    statusIcon.setVisibility(8);
                }
            }
        }
        return convertView;
    }
}
