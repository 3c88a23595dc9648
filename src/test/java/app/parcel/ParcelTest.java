/*
 * Sends StringIntParcel and StringPairParcel through a Parcel and back through their CREATORs. It
 * also feeds StringIntParcel a SafeParcel object built by hand with an extra field, to show that
 * unknown ids are passed over.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static <T extends Parcelable> T readBack(Parcel parcel, Parcelable.Creator<T> creator) {
        // Writing leaves the position at the end of the data; rewinding to 0 lets createFromParcel
        // start at the object header.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /**
     * Compares the two parcels by their marshalled bytes, so the copy must write the same fields,
     * in the same form, as the original.
     */
    private static byte[] bytesOf(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    @Test
    public void stringIntParcelReadsBackItsFields() {
        Parcel parcel = Parcel.obtain();
        new StringIntParcel("maps", 7).writeToParcel(parcel, 0);
        StringIntParcel copy = readBack(parcel, StringIntParcel.CREATOR);
        assertEquals("maps", copy.getName());
        assertEquals(7, copy.getCount());
    }

    @Test
    public void stringPairParcelReadsBackItsFields() {
        StringPairParcel pair = new StringPairParcel("key", "value");
        Parcel parcel = Parcel.obtain();
        pair.writeToParcel(parcel, 0);
        assertArrayEquals(bytesOf(pair), bytesOf(readBack(parcel, StringPairParcel.CREATOR)));
    }

    @Test
    public void fieldsOfOtherIdsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader returns the header's position, which finishObjectHeader needs in order
        // to fill in the object's length once the fields are written.
        int head = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "maps", false);
        // This id-9 long sits between the known fields, so the reader must skip it and still find
        // id 2 with 5.
        SafeParcelWriter.writeLong(parcel, 9, 123456789L);
        SafeParcelWriter.writeInt(parcel, 2, 5);
        SafeParcelWriter.finishObjectHeader(parcel, head);
        StringIntParcel copy = readBack(parcel, StringIntParcel.CREATOR);
        assertEquals("maps", copy.getName());
        assertEquals(5, copy.getCount());
    }
}
