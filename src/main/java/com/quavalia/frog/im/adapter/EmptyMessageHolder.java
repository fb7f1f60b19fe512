/*
 * A message holder adding nothing to its base, constructible only within itself.
 */
package com.quavalia.frog.im.adapter;

import com.quavalia.frog.im.messageview.MessageViewHolder;

class EmptyMessageHolder extends MessageViewHolder {

    private EmptyMessageHolder() {
    }

}
