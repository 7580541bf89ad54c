/*
 * Mutable value type for a load request: source, source type, queue number and source id.
 * Equality, hash and string form are field-wise.
 */
package app.model;

import app.hash.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LoadBean {

    /**
     * All fields are public and mutable, so reassigning one after the bean is used as a hash key
     * changes its hashCode.
     */
    public String loadSource;

    public String loadSourceType;

    public int loadQueue;

    public String loadSourceId;

    public LoadBean(String loadSource, String loadSourceType, int loadQueue, String loadSourceId) {
        super();
        // All three strings must be non-null; the no-arg constructor meets this with empty strings
        // and queue 0.
        Intrinsics.checkNotNullParameter(loadSource, "loadSource");
        Intrinsics.checkNotNullParameter(loadSourceType, "loadSourceType");
        Intrinsics.checkNotNullParameter(loadSourceId, "loadSourceId");
        this.loadSource = loadSource;
        this.loadSourceType = loadSourceType;
        this.loadQueue = loadQueue;
        this.loadSourceId = loadSourceId;
    }

    public LoadBean() {
        this("", "", 0, "");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof LoadBean)) {
                return false;
            } else {
                LoadBean bean = (LoadBean) other;
                if (!Intrinsics.areEqual(this.loadSource, bean.loadSource)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.loadSourceType, bean.loadSourceType)) {
                    return false;
                } else if (this.loadQueue != bean.loadQueue) {
                    return false;
                } else if (!Intrinsics.areEqual(this.loadSourceId, bean.loadSourceId)) {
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
        // Accumulates with multiplier 31 in field order. loadQueue is added raw before the final
        // multiply, and loadSourceId's hash is added last without one. Non-null fields make the
        // direct hashCode calls safe from NullPointerException.
        int result = this.loadSource.hashCode() * 31;
        result = (HashUtils.combine(this.loadSourceType, result, 31) + this.loadQueue) * 31;
        return this.loadSourceId.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("LoadBean(loadSource=").append(this.loadSource).append(", loadSourceType=").append(this.loadSourceType)
                .append(", loadQueue=").append(this.loadQueue).append(", loadSourceId=").append(this.loadSourceId).append(')').toString();
    }
}
