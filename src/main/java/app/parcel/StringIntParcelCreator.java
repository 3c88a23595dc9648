/*
 * Rebuilds a StringIntParcel from a SafeParcel-framed Parcel by reading field headers until the
 * object's end. Because the reader dispatches on ids rather than positions, a parcel whose fields
 * come in another order, or that carries extra ids, still reads.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what StringIntParcel.writeToParcel writes: name under id 1, count under id 2. Fields of
 * other ids are skipped.
 */
public final class StringIntParcelCreator implements Parcelable.Creator<StringIntParcel> {

	@Override
	public StringIntParcel createFromParcel(Parcel in) {
		// The returned end is where this object's data stops, and the loop below reads headers up
		// to that position.
		int end = SafeParcelReader.validateObjectHeader(in);
		// A field missing from the parcel leaves its default here: null for name, 0 for count.
		String name = null;
		int count = 0;
		while (in.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(in);
			switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					name = SafeParcelReader.createString(in, header);
					break;
				case 2:
					count = SafeParcelReader.readInt(in, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(in, header);
			}
		}
		// Checks that the reads stopped exactly at end.
		SafeParcelReader.ensureAtEnd(in, end);
		return new StringIntParcel(name, count);
	}

	@Override
	public StringIntParcel[] newArray(int size) {
		return new StringIntParcel[size];
	}
}
