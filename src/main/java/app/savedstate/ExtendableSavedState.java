/*
 * Carries a view's saved state plus a map of named Bundles through a Parcel. writeToParcel writes
 * the superclass state, then the count, then all names, then all Bundles. The private constructor
 * reads them back in that same order, so the two must stay in step or restoring reads the wrong
 * data. CREATOR passes on a ClassLoader when one is given, so the parent state can be restored
 * with it.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

public class ExtendableSavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
            return new ExtendableSavedState(parcel, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    /**
     * Maps a state name to its Bundle; putting an existing key again replaces the earlier Bundle.
     */
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // Both arrays are sized from the count read first, because readStringArray and
        // readTypedArray fill an existing array whose length must match what was written.
        int size = parcel.readInt();
        String[] stateNames = new String[size];
        parcel.readStringArray(stateNames);
        Bundle[] stateValues = new Bundle[size];
        parcel.readTypedArray(stateValues, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(stateNames[i], stateValues[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        int size = this.states.size();
        parcel.writeInt(size);
        String[] stateNames = new String[size];
        Bundle[] stateValues = new Bundle[size];
        // Parallel arrays keep name i paired with Bundle i, so the reader can rebuild the map
        // entry by entry; with size 0 both arrays are empty.
        for (int i = 0; i < size; i++) {
            stateNames[i] = this.states.keyAt(i);
            stateValues[i] = this.states.valueAt(i);
        }
        parcel.writeStringArray(stateNames);
        parcel.writeTypedArray(stateValues, 0);
    }
}
