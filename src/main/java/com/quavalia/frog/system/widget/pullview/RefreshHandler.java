/*
 * Handler subclass that does not store the list view and adds nothing to base handling for any
 * message code.
 */
package com.quavalia.frog.system.widget.pullview;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler{

    RefreshHandler(PullToRefreshListView listView){
    }

    @Override
    public final void handleMessage(Message msg){
        super.handleMessage(msg);
        switch(msg.what){
        }
    }
}
