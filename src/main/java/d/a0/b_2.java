/*
 * Reads and writes keyed fields in a Parcel, where each field begins with an int length and an int
 * id. A writer calls p to open a field, which closes the previous one through a, and then calls a
 * typed writer. A reader calls i to seek an id and then calls a typed reader. For nested objects,
 * b creates a child instance that shares the parcel.
 */
package d.a0;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class b_2 extends a {
    /**
     * End offset of the region this instance scans when reading.
     */
    public final  int g_4;
    /**
     * Maps each written field id to the parcel position of its length header.
     */
    public final  SparseIntArray d = new SparseIntArray();
    public final  Parcel e;

    public final  String h;
    /**
     * Id of the field being written, or -1 before the first p call, which makes a do nothing.
     */
    public int i = -1;
    /**
     * Start offset of the region; b compares j with it to see whether any header has been scanned
     * yet.
     */
    public final int f;
    /**
     * Position of the next field header to read.
     */
    public int j = 0;
    /**
     * Id of the most recently read header, -1 before any.
     */
    public int k = -1;

    // Writes the length of the field currently being written back into its header
    @Override
    public  void a() {
        if (i >= 0) {
            int size = d.get(i);
            int currentPosition = e.dataPosition();
            e.setDataPosition(size);
            // The length includes the 8-byte header: a field opened at 100, with the parcel now at
            // 120, stores 20.
            e.writeInt( currentPosition - size);
            e.setDataPosition(currentPosition);
        }
    }

    @Override
    public  void p(int key) {
        a();
        i = key;
        d.put(key, e.dataPosition());
        // Placeholder length that a overwrites once the field is closed.
        e.writeInt(0);
        e.writeInt(key);
    }

    @Override
    public  a b() {
        // The child's region ends at g_4 if no header has been scanned, otherwise at j, and its
        // indent grows by two spaces.
        return  new b_2(e, e.dataPosition(), j == f ? g_4 : j, h + "  ", a_4, b, c);
    }

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
    }

    public b_2(Parcel parcel, int offset, int endOffset, String indent, ArrayMap<String, Method> firstMethodCache, ArrayMap<String, Method> secondMethodCache, ArrayMap<String, Class> classCache) {
        super(firstMethodCache, secondMethodCache, classCache);

        this.e = parcel;
        this.f = offset;
        this.g_4 = endOffset;
        this.j = offset;
        this.h = indent;
    }


    @Override
    public  boolean f() {
        // Any nonzero int reads as true, matching q's 1 or 0.
        return e.readInt() != 0;
    }

    @Override
    public  byte[] g() {
        int size = e.readInt();
        if (size < 0) {
            return null;
        } else {
            byte[] bytes = new byte[size];
            e.readByteArray(bytes);
            return bytes;
        }
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    // Scans forward through the field headers until the field with the given id is reached
    @Override
    public  boolean i(int key) {
        while (j < g_4) {
            if (k == key) {
                return true;
            } else if (String.valueOf(k).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            e.setDataPosition(j);
            // After this header is read, the parcel sits at the field's payload, so the typed
            // reader that follows reads its value.
            int size = e.readInt();
            k = e.readInt();
            j = j + size;
        }
        return k == key;
    }

    @Override
    public  int j() {
        return e.readInt();
    }

    @Override
    public  <T extends Parcelable> T l() {
        return e.readParcelable(b_2.class.getClassLoader());
    }

    @Override
    public  String n() {
        return e.readString();
    }

    @Override
    public  void q(boolean value) {
        e.writeInt(value ? 1 : 0);
    }

    @Override
    public void r(byte[] value) {
        if (value != null) {
            e.writeInt(value.length);
            e.writeByteArray(value);
        } else {
            // Null is written as length -1, which g turns back into null.
            e.writeInt(-1);
        }
    }

    @Override
    public  void s(CharSequence value) {
        TextUtils.writeToParcel(value, e, 0);
    }

    @Override
    public  void t(int value) {
        e.writeInt(value);
    }

    @Override
    public  void u(Parcelable value) {
        e.writeParcelable(value, 0);
    }

    @Override
    public  void v(String value) {
        e.writeString(value);
    }
}
