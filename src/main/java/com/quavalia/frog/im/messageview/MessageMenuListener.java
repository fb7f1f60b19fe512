/*
 * Applies a long-press menu choice to the message, adapter and position held by a
 * MessageViewHolder. The dialog is dismissed first, and each index's meaning follows the string
 * array that onLongClick picked.
 */
package com.quavalia.frog.im.messageview;

import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

/*package*/final class MessageMenuListener implements DialogCallback {
    
    /**ViewHolder*/
    private MessageViewHolder viewHodler;
    
    MessageMenuListener(MessageViewHolder viewHodler) {
        this.viewHodler = viewHodler;
    }

    @SuppressWarnings("deprecation")
	@Override
    public final void onDialogClick(CustomDialog dialog, int which, Object obj) {
        dialog.dismiss();
        switch (which) {
        case 0:
            // For text messages (type '1'), item 0 copies the text and shows a success toast. For
            // other types, it calls updateStatus with the id and position, skipped when the id is
            // null.
            if (viewHodler.message.getMessageType().equals("1")) {
            	// The clipboard is written only on API 11 and above, but the toast is shown either
            	// way.
            	if(Build.VERSION.SDK_INT >= 11){
            		ClipboardManager cmb = (ClipboardManager) viewHodler.context.getSystemService(Context.CLIPBOARD_SERVICE);
            		cmb.setText(viewHodler.message.getMessage());
            	}
                AppHelper.showToast(viewHodler.context, viewHodler.context.getString(R.string.copy_text_success));
            } else {
                if (viewHodler.message.getId() != null) {
                	viewHodler.item.updateStatus(viewHodler.message.getId(), viewHodler.position);
                }
            }
            break;
        case 1:
            // Item 1 acts only for text messages, whose item 0 is copy.
            if (viewHodler.message.getMessageType().equals("1")) {
                viewHodler.item.updateStatus(viewHodler.message.getId(), viewHodler.position);
            }
            break;
        default:
            break;
        }
    }
}
