/*
 * Calls AppUtils.onUninstall with the fragment's activity; onPrivateContentLayoutClick runs it on
 * a new thread and does not wait for it.
 */
package unnamed;

final class LoginCheckRunnable implements Runnable {
    final PrivateContentFragment fragment;

    LoginCheckRunnable(PrivateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppUtils.onUninstall(fragment.getActivity());
    }
}
