/*
 * Animates one View property chosen by an integer type. Each advance call gets a value for the
 * current fraction and run time from the inherited interpolate, writes it to the selected property
 * of the target view, and returns the inherited isPlaying flag.
 */
package unnamed;

import android.view.View;

public final class ViewPropertyAction extends AnimatedValueTrack {

    /**
     * Fixed at construction and selects which property advance writes.
     */
    public final int type;

    public ViewPropertyAction(int type) {
        super();
        this.type = type;
    }

    @Override
    public final boolean advance(float fraction, long runTime, ListenerRouter animator, View target) {
        // Types 0 to 8 map in order to alpha, elevation, rotation, rotationX, rotationY, scaleX,
        // scaleY, translationX and translationY. Any other value, negatives included, falls
        // through to translationZ.
        switch (type) {
            case 0:
                target.setAlpha(interpolate(fraction, runTime, animator,  target));
                break;
            case 1:
                target.setElevation(interpolate(fraction, runTime, animator,  target));
                break;
            case 2:
                target.setRotation(interpolate(fraction, runTime, animator,  target));
                break;
            case 3:
                target.setRotationX(interpolate(fraction, runTime, animator,  target));
                break;
            case 4:
                target.setRotationY(interpolate(fraction, runTime, animator,  target));
                break;
            case 5:
                target.setScaleX(interpolate(fraction, runTime, animator,  target));
                break;
            case 6:
                target.setScaleY(interpolate(fraction, runTime, animator,  target));
                break;
            case 7:
                target.setTranslationX(interpolate(fraction, runTime, animator,  target));
                break;
            case 8:
                target.setTranslationY(interpolate(fraction, runTime, animator,  target));
                break;
            default:
                target.setTranslationZ(interpolate(fraction, runTime, animator,  target));
                break;
        }

        // The flag is read only after interpolate has run for this frame.
        return isPlaying;
    }
}
