/*
 * Runnable that lets an executor run the contact list load off the calling thread.
 */
package com.quavalia.frog.system.image;

final class ContactLoadTask implements Runnable {

    private ContactLoader loader;

    ContactLoadTask(ContactLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // 加载通讯录
        loader.loadContacts();

    }

}
