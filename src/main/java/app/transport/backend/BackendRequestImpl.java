package app.transport.backend;

import com.google.android.datatransport.runtime.backends.b_2;

import e5.l_2;

import java.util.Arrays;

/**
 * Value holder for events and extras. Equality and hashing cover both, with extras compared by
 * content.
 */
public final class BackendRequestImpl extends b_2 {
    public final byte[] extras;
    public final Iterable<l_2> events;

    BackendRequestImpl(Iterable<l_2> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override // com.google.android.datatransport.runtime.backends.b_2
    public Iterable<l_2> a() {
        return this.events;
    }

    @Override // com.google.android.datatransport.runtime.backends.b_2
    public byte[] b() {
        return this.extras;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof b_2)) {
            return false;
        }
        b_2 other = (b_2) obj;
        // Another BackendRequestImpl is read directly, and other b_2 types go through b().
        // Arrays.equals treats two null extras as equal.
        return this.events.equals(other.a()) && Arrays.equals(this.extras, other instanceof BackendRequestImpl ? ((BackendRequestImpl) other).extras : other.b());
    }

    public int hashCode() {
        // The events hash is XORed with 1000003 and then multiplied by it. The result is XORed
        // with the content hash of extras.
        return ((this.events.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras);
    }

    public String toString() {
        return "BackendRequest{events=" + this.events + ", extras=" + Arrays.toString(this.extras) + "}";
    }
}
