/*
 * Rebuilds saved-state objects from a Parcel, with kind choosing the class. Kind 0 gives
 * AbsSavedState, 1 ExtendableSavedState, 2 Fragment$SavedState, 3 ParcelableSparseArray, and any
 * other value ViewPager$SavedState. newArray follows the same mapping, so arrays match the created
 * type. The one-argument createFromParcel mirrors the two-argument one but passes a null class
 * loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import androidx.fragment.app.Fragment$SavedState;
import androidx.viewpager.widget.ViewPager$SavedState;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.stateful.ExtendableSavedState;

// One creator shared by several saved-state classes; kind selects which one is built.
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Must match the class this creator is registered for. Otherwise parcels are read as the wrong
     * type.
     */
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel input, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                // Kind 0 accepts only a parcel whose nested parcelable is null and then returns
                // the shared EMPTY_STATE instance. Any other value goes to throwIllegalState.
                Parcelable superState = input.readParcelable(classLoader);
                if (superState == null) {
                    return AbsSavedState.EMPTY_STATE;
                } else {
                    DbResultAdapter.throwIllegalState("superState must be null");
                    return null;
                }
            case 1:
                return new ExtendableSavedState(input, classLoader);
            case 2:
                return new Fragment$SavedState(input, classLoader);
            case 3:
                return new ParcelableSparseArray(input, classLoader);
            default:
                return new ViewPager$SavedState(input, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new AbsSavedState[size];
            case 1:
                return new ExtendableSavedState[size];
            case 2:
                return new Fragment$SavedState[size];
            case 3:
                return new ParcelableSparseArray[size];
            default:
                return new ViewPager$SavedState[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel input) {
        switch (this.kind) {
            case 0:
                Parcelable superState = input.readParcelable(null);
                if (superState == null) {
                    return AbsSavedState.EMPTY_STATE;
                } else {
                    DbResultAdapter.throwIllegalState("superState must be null");
                    return null;
                }
            case 1:
                return new ExtendableSavedState(input, null);
            case 2:
                return new Fragment$SavedState(input, null);
            case 3:
                return new ParcelableSparseArray(input, null);
            default:
                return new ViewPager$SavedState(input, null);
        }
    }
}
