/*
 * Value holder for a backend request: the event batch and an optional extras byte array, with
 * equality, hashing and a text form built from both fields. Equality accepts any BackendRequest,
 * so an instance can equal another implementation whose events and extras contents match.
 */
package app.transport.backend;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;

import java.util.Arrays;

public final class BackendRequestImpl extends BackendRequest {
    public final byte[] extras;
    public final Iterable<EventInternal> events;

    public BackendRequestImpl(Iterable<EventInternal> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override // com.google.android.datatransport.runtime.backends.BackendRequest
    public Iterable<EventInternal> getEvents() {
        return this.events;
    }

    @Override // com.google.android.datatransport.runtime.backends.BackendRequest
    public byte[] getExtras() {
        // Returns the stored array itself, so a caller that changes it changes this request.
        return this.extras;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackendRequest)) {
            return false;
        }
        BackendRequest other = (BackendRequest) obj;
        // Another BackendRequestImpl is read directly, and other BackendRequest types go through getExtras().
        // Arrays.equals treats two null extras as equal.
        return this.events.equals(other.getEvents()) && Arrays.equals(this.extras, other instanceof BackendRequestImpl ? ((BackendRequestImpl) other).extras : other.getExtras());
    }

    public int hashCode() {
        // Hashes the extras by content, not identity, matching the Arrays.equals check in equals;
        // null extras contribute 0.
        return ((this.events.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras);
    }

    public String toString() {
        // Arrays.toString prints each byte value, or null when extras is null.
        return "BackendRequest{events=" + this.events + ", extras=" + Arrays.toString(this.extras) + "}";
    }
}
