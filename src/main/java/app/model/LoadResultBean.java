/*
 * Value type pairing a loaded ad object with its page state, the LoadBean that produced it, and a
 * timestamp. Its constructor can substitute defaults for the ad object and time.
 */
package app.model;

import app.adloader.PageState;

import kotlin.jvm.internal.Intrinsics;

public final class LoadResultBean {

    public Object loadAd;
    public PageState state;
    public LoadBean loadData;
    public long time;

    // Bit 1 of defaultsMask uses a new Object as loadAd, bit 8 uses the current time
    public LoadResultBean(Object loadAd, PageState state, LoadBean loadData, long time, int defaultsMask) {
        super();
        // With bit 1 set, each instance gets its own new Object, so two beans built that way never
        // compare equal on loadAd.
        Object adObject = (defaultsMask & 1) != 0 ? new Object() : loadAd;
        // Example: mask 9 sets both bits, so loadAd becomes a new Object and time becomes the
        // current milliseconds. Mask 0 keeps both arguments, and other bits are ignored.
        long createdAt = (defaultsMask & 8) != 0 ? System.currentTimeMillis() : time;

        // These checks run after the defaults, so state and loadData must be non-null whatever the
        // mask.
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(loadData, "loadData");
        this.loadAd = adObject;
        this.state = state;
        this.loadData = loadData;
        this.time = createdAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof LoadResultBean)) {
                return false;
            } else {
                LoadResultBean bean = (LoadResultBean) other;
                if (!Intrinsics.areEqual(this.loadAd, bean.loadAd)) {
                    return false;
                } else if (this.state != bean.state) {
                    return false;
                } else if (!Intrinsics.areEqual(this.loadData, bean.loadData)) {
                    return false;
                } else if (this.time != bean.time) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A null loadAd hashes to 0, while state and loadData are dereferenced directly.
        // Long.hashCode folds the high and low 32 bits of time together.
        int result = this.loadAd == null ? 0 : this.loadAd.hashCode();
        result = result * 31 + this.state.hashCode();
        result = result * 31 + this.loadData.hashCode();
        result = result * 31 + Long.hashCode(this.time);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("LoadResultBean(loadAd=").append(this.loadAd).append(", state=").append(this.state)
                .append(", loadData=").append(this.loadData).append(", time=").append(this.time).append(')').toString();
    }
}
