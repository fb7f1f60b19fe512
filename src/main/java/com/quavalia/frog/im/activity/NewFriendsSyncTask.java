package com.quavalia.frog.im.activity;

final class NewFriendsSyncTask implements Runnable {
    private NewFriendsActivity activity;

    NewFriendsSyncTask(NewFriendsActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs the sync on whichever thread executes this task.
     */
    @Override
    public final void run() {
        activity.imManager.syncNewFriends();
    }
}
