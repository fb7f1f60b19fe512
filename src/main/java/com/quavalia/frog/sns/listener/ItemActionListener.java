/*
 * Callback that reports an item action by its ID, source view, group and child position.
 */
package com.quavalia.frog.sns.listener;

import android.view.View;

public abstract interface ItemActionListener
{
  public abstract void onItemAction(int actionID, View source, int groupPosition, int childPosition, Object argument);
}
