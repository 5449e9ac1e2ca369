package unnamed;

final class ThrottledSyncRunnable implements Runnable {
    final ConversationObserver owner;


    ThrottledSyncRunnable(ConversationObserver observer) {
        this.owner = observer;
    }

    public final void run() {
        try {
            // Waits 300000 ms, which is five minutes, before checking.
            Thread.sleep(300000L);
            // Reload only if the last change is more than five seconds older than the owner's time.
            if(this.owner.now - ConversationObserver.lastChangeTime > 5000L) {
                (new PhoneNumberFilter()).loadContactNumbers(this.owner.context.getApplicationContext());
            }

            // Cleared only after a sleep that was not interrupted. An interrupt leaves
            // refreshPending set.
            ConversationObserver.refreshPending = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
