/*
 * Carries a name and a count across a Parcel in the safe-parcel layout, writing each as a numbered
 * field inside an object header; CREATOR rebuilds instances on the reading side.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringIntParcel extends AbstractSafeParcelable {

	public static final Parcelable.Creator<StringIntParcel> CREATOR = new StringIntParcelCreator();
	private final String name;
	private final int count;

	public StringIntParcel(String name, int count) {
		this.name = name;
		this.count = count;
	}

	public final int getCount(){
		return count;
	}

	public final String getName(){
		return name;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		// The value of beginObjectHeader goes to finishObjectHeader last. Ids 1 and 2 must keep this order
		// for name and count.
		int head = SafeParcelWriter.beginObjectHeader(out);
		// Passing false skips a null name instead of writing a null entry for it, so a reader must
		// handle its absence.
		SafeParcelWriter.writeString(out, 1, this.name, false);
		SafeParcelWriter.writeInt(out, 2, this.count);
		SafeParcelWriter.finishObjectHeader(out, head);
	}
  
}
