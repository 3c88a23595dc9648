/*
 * Rebuilds a StringPairParcel by looping over SafeParcel field headers up to the end that the
 * object header gives, reading ids 1 and 2 as strings. A parcel that has extra fields, or that has
 * its fields in another order, still reads.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what StringPairParcel.writeToParcel writes: key under id 1, value under id 2. Fields of
 * other ids are skipped.
 */
public final class StringPairParcelCreator implements Parcelable.Creator<StringPairParcel> {

	@Override
	public StringPairParcel createFromParcel(Parcel in) {
		int end = SafeParcelReader.validateObjectHeader(in);
		// Either string stays null when its id is absent.
		String key = null;
		String value = null;
		while (in.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(in);
			switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					key = SafeParcelReader.createString(in, header);
					break;
				case 2:
					value = SafeParcelReader.createString(in, header);
					break;
				default:
					// Skipping by the size that the header records keeps the position aligned for
					// the next header.
					SafeParcelReader.skipUnknownField(in, header);
			}
		}
		// Checks that the reads ended exactly at end.
		SafeParcelReader.ensureAtEnd(in, end);
		return new StringPairParcel(key, value);
	}

	@Override
	public StringPairParcel[] newArray(int size) {
		return new StringPairParcel[size];
	}
}
