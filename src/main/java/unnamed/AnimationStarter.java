/*
 * Runnable that starts the AnimationDrawable given at construction whenever it runs, so the start
 * can be queued for later.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

public final class AnimationStarter implements Runnable {
    AnimationDrawable drawable;

    public AnimationStarter(AnimationDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        this.drawable.start();
    }
}
