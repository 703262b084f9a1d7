/*
 * Wraps another TransformationMethod, which may be null, and adds a pb0 pass after the delegate's
 * own transformation. Focus changes are forwarded unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class TransformationWrapper implements TransformationMethod {
    public final TransformationMethod delegate;

    public TransformationWrapper(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In edit mode the text is returned untouched, so neither the delegate nor pb0 runs.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // A null result is returned as is. Otherwise the pb0 pass, covering the whole text from 0
        // to its length, runs only while pb0.a().b() returns 1.
        if (charSequence == null || pb0.a().b() != 1) {
            return charSequence;
        }
        pb0 instance = pb0.a();
        instance.getClass();
        return instance.e(charSequence, 0, charSequence.length());
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
