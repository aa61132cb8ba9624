package state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import signin2.ParcelCreator;

/**
 * A saved view state: the state of the view's superclass.
 */
public class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(1);

    public SavedState(Parcel source) {
        super(source, SavedState.class.getClassLoader());
    }
}
