/*
 * Parcelable creator that rebuilds PatternView.SavedState objects from a parcel and makes typed
 * arrays of them for the framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.braverex.safebox.applock.patternview.PatternView;

// Implementation of Parcelable protocol.
public final class PatternViewStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new PatternView.SavedState(in, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PatternView.SavedState[size];
	}
}
