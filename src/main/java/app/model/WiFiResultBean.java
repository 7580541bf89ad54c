/*
 * Immutable pair of title and content strings with value equality and hash. A mask constructor can
 * replace either field with an empty string.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class WiFiResultBean {
    public final String title;
    public final String content;

    public WiFiResultBean(String title, String content) {
        super();
        // Both strings must be non-null; the mask constructor lets a caller pass null for a field
        // whose bit is set.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.title = title;
        this.content = content;
    }

    public WiFiResultBean() {
        // Mask 3 sets both bits, so this form yields an empty title and content, and the nulls
        // passed are never used.
        this((String) null, (String) null, 3);
    }

    public WiFiResultBean(String title, String content, int defaultsMask) {
        // Bit 1 replaces title with an empty string and bit 2 does the same for content. A clear
        // bit keeps the argument.
        this((defaultsMask & 1) != 0 ? "" : title, (defaultsMask & 2) == 0 ? content : "");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof WiFiResultBean)) {
                return false;
            } else {
                WiFiResultBean bean = (WiFiResultBean) other;
                if (!Intrinsics.areEqual(this.title, bean.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.content, bean.content)) {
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
        // The hash is 31 × title hash + content hash. Because both fields are final and non-null,
        // it never changes for an instance and needs no null checks.
        int result = this.title.hashCode();
        result = result * 31 + this.content.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("WiFiResultBean(title=").append(this.title).append(", content=").append(this.content)
                .append(')').toString();
    }
}
