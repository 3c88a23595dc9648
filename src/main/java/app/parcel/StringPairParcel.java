package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcel extends j2.a_2 {

	public static final Parcelable.Creator<StringPairParcel> CREATOR = new StringPairParcelCreator();
	private final String key;
	private final String value;

	public StringPairParcel(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		// The value returned by a is passed to b only after both fields are written, with ids 1
		// and 2.
		int head = j2.c_2.a(out);

		j2.c_2.m(out, 1, this.key, false);
		j2.c_2.m(out, 2, this.value, false);
		j2.c_2.b(out, head);
	}
  
}
