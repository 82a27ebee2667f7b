package d.a0;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Field reader and writer over a parcel (the shape of androidx VersionedParcel, with only the
 * members b_2 implements and uses): a_4, b and c are the read-method, write-method and parcelizer
 * caches handed on to sub-parcels.
 */
public abstract class a {
    protected final ArrayMap<String, Method> a_4;
    protected final ArrayMap<String, Method> b;
    protected final ArrayMap<String, Class> c;

    /**
     * The three maps are kept as given, not copied, so instances built on the same maps share
     * their cache entries.
     */
    public a(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        this.a_4 = readCache;
        this.b = writeCache;
        this.c = parcelizerCache;
    }

    /** closeField */
    public abstract void a();

    /** setOutputField */
    public abstract void p(int key);

    /** createSubParcel */
    public abstract a b();

    /** readBoolean */
    public abstract boolean f();

    /** readByteArray */
    public abstract byte[] g();

    /** readCharSequence */
    public abstract CharSequence h();

    /** readField */
    public abstract boolean i(int key);

    /** readInt */
    public abstract int j();

    /** readParcelable */
    public abstract <T extends Parcelable> T l();

    /** readString */
    public abstract String n();

    /** writeBoolean */
    public abstract void q(boolean value);

    /** writeByteArray */
    public abstract void r(byte[] value);

    /** writeCharSequence */
    public abstract void s(CharSequence value);

    /** writeInt */
    public abstract void t(int value);

    /** writeParcelable */
    public abstract void u(Parcelable value);

    /** writeString */
    public abstract void v(String value);
}
