package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fades fromView out and toView in over the animation's run. isForward is cleared by a caller
 * that has swapped the two views.
 */
public final class CrossFadeAnimation extends Animation
{
    public boolean isForward = true;
    public View fromView;
    public View toView;

    public CrossFadeAnimation( final View fromView, final View toView )
    {
        this.fromView = fromView;
        this.toView = toView;
        setDuration( 1000 );
        setRepeatCount( Animation.INFINITE );
        setRepeatMode( Animation.REVERSE );
    }

    @Override
    protected void applyTransformation( final float interpolatedTime, final Transformation t )
    {
        if( this.fromView != null )
            this.fromView.setAlpha( 1f - interpolatedTime );
        if( this.toView != null )
            this.toView.setAlpha( interpolatedTime );
    }
}
