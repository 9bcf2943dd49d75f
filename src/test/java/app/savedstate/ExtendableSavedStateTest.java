/*
 * Checks that named bundles kept in ExtendableSavedState come back with their values after being
 * written to a Parcel and read back through CREATOR.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {
    @Test
    public void namedBundlesSurviveAParcel() {
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle first = new Bundle();
        first.putString("text", "dog");
        Bundle second = new Bundle();
        second.putInt("angle", 90);
        state.states.put("first", first);
        state.states.put("second", second);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is reset before reading from the start.
        parcel.setDataPosition(0);
        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(parcel);

        // Both keys must come back, each with its own bundle.
        assertEquals(2, read.states.size());
        assertEquals("dog", read.states.get("first").getString("text"));
        assertEquals(90, read.states.get("second").getInt("angle"));
    }
}
