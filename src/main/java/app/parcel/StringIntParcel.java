package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntParcel extends j2.a_2 {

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
		// The value from a goes back to b after the last field. Ids 1 and 2 must keep this order
		// for name and count.
		int head = j2.c_2.a(out);
		j2.c_2.m(out, 1, this.name, false);
		j2.c_2.h(out, 2, this.count);
		j2.c_2.b(out, head);
	}
  
}
