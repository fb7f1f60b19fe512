/*
 * Builds one standalone list row from the listitem_miscellaneous layout, fills its portrait,
 * nickname and message, and hides its add button.
 */
package com.quavalia.frog.sns.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;

public final class ListItemViewFactory
{
  public static View createItemView(Context paramContext, int paramInt1, String paramString1, String paramString2, int paramInt2, View.OnClickListener paramOnClickListener)
  {
    // Inflating with a null parent returns a detached row that the caller can place anywhere. The
    // add button is then hidden with View.GONE (8), and the click listener argument is not
    // attached here.
    View localView = LayoutInflater.from(paramContext).inflate(R.layout.listitem_miscellaneous, null);
    ImageView localImageView = (ImageView)localView.findViewById(R.id.iv_portrait);
    TextView localTextView1 = (TextView)localView.findViewById(R.id.tv_nickname);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.tv_message);
    ((Button)localView.findViewById(R.id.hint_btn_add)).setVisibility(8);
    localImageView.setImageResource(paramInt1);
    localTextView1.setText(paramString1);
    localTextView2.setText(paramString2);
    return localView;
  }
}
