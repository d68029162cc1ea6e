/*
 * Reverses animation progress: input 0 maps to 1 and input 1 maps to 0.
 */
package ralrivia.gs.com.ralrivia.Animation;

import android.view.animation.Interpolator;

/**
 * 反向插值器
 */
public class GSReverseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return Math.abs(input - 1f);
    }
}
