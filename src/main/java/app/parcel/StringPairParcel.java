/*
 * Carries a key and value string pair across a Parcel in the safe-parcel layout; CREATOR rebuilds
 * instances when reading.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringPairParcel extends AbstractSafeParcelable {

	public static final Parcelable.Creator<StringPairParcel> CREATOR = new StringPairParcelCreator();
	private final String key;
	private final String value;

	public StringPairParcel(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		// The value of beginObjectHeader goes to finishObjectHeader after both fields, with ids 1
		// and 2.
		int head = SafeParcelWriter.beginObjectHeader(out);

		// With false, a null key or value is left out of the parcel rather than written as a null
		// entry, while the other field keeps its id.
		SafeParcelWriter.writeString(out, 1, this.key, false);
		SafeParcelWriter.writeString(out, 2, this.value, false);
		SafeParcelWriter.finishObjectHeader(out, head);
	}
  
}
