/*
 * Binds a list of AssociationBean to association rows showing icon, name, member count and an
 * optional introduction. getView reuses a recycled row by reading its AssociationHolder from the
 * view tag. It inflates and tags a new row only when none is passed in, then fills every field on
 * each bind.
 */
package com.quavalia.frog.associtation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.List;

/** 协会列表适配器 */
public final class AssociationAdapter extends BaseListAdapter {
    private Context context;
    private List<AssociationBean> items;

    public AssociationAdapter(final Context context,
            final List<AssociationBean> pItems) {
        this.context = context;
        items = pItems;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the position boxed as an Integer rather than the AssociationBean at that
        // position.
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {
        final AssociationHolder holder;
        View convertView = view;

        AssociationBean item = items.get(position);
        if (convertView == null) {
            holder = new AssociationHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_association_item, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.name = (TextView) convertView.findViewById(R.id.txtName);
            holder.info = (TextView) convertView.findViewById(R.id.txtInfo);
            holder.remark = (TextView) convertView.findViewById(R.id.txtRemark);

            // Keeping the holder in the tag lets a recycled row skip the four findViewById lookups
            // on later binds.
            convertView.setTag(holder);
        } else {
            holder = (AssociationHolder) convertView.getTag();
        }

        holder.name.setText(item.getAssociationName());
        // association_item_desc is used as a format pattern with getAssPeoCount as its only
        // argument.
        holder.info.setText(String.format(
                context.getString(R.string.association_item_desc),
                item.getAssPeoCount()));

        // The remark view is hidden when this check on the introduction returns true, and shown
        // with the text otherwise; both branches set visibility because a recycled row may carry
        // the other state.
        if (com.github.mikephil.charting.charts.g.a(item.getAssociationIntro())) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(item.getAssociationIntro());
        }

        ImageDisplay.display(holder.icon, position, item.getAssociationImage());

        return convertView;
    }
}
