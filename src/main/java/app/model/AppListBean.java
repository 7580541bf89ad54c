/*
 * Value type for one entry in an app list: label, icon, package name and an open flag. Equality
 * and hash cover all four fields.
 */
package app.model;

import android.graphics.drawable.Drawable;

import app.hash.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AppListBean {

    public final String name;
    public final Drawable drawable;
    public final String packageName;
    /**
     * This is the only mutable field. Changing it after the bean is stored in a hash set or map
     * changes hashCode, and the entry can then no longer be found.
     */
    public boolean isOpen;

    public AppListBean(String name, Drawable drawable, String packageName, boolean isOpen) {
        super();
        // Only name is null-checked; drawable and packageName may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.drawable = drawable;
        this.packageName = packageName;
        this.isOpen = isOpen;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof AppListBean)) {
                return false;
            } else {
                AppListBean bean = (AppListBean) other;
                // Fields are compared in declaration order, and the first mismatch returns false.
                if (!Intrinsics.areEqual(this.name, bean.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.drawable, bean.drawable)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.packageName, bean.packageName)) {
                    return false;
                } else if (this.isOpen != bean.isOpen) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses 31-multiplier accumulation in field order. A null drawable contributes 0, and
        // isOpen adds 1 or 0 at the end.
        int result = this.name.hashCode() * 31;
        result = ((this.drawable == null ? 0 : this.drawable.hashCode()) + result) * 31;
        result = HashUtils.combine(this.packageName, result, 31);
        int open = this.isOpen ? 1 : 0;
        return result + open;
    }

    @Override
    public String toString() {
        return new StringBuilder("AppListBean(name=").append(this.name).append(", drawable=").append(this.drawable)
                .append(", packageName=").append(this.packageName).append(", isOpen=").append(this.isOpen).append(')').toString();
    }
}
