/*
 * Mutable value type for one server entry: name, country, city, IP, port, password and method.
 * Callers either pass all values directly, which must be non-null, or use the mask constructor to
 * substitute per-field defaults. The no-arg constructor takes every default. Equality, hash and
 * toString cover all seven fields.
 */
package app.model;

import app.hash.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SmartBean {

    /**
     * Fields are public and mutable, so reassigning one changes hashCode after the bean is stored
     * in a hash-based collection.
     */
    public String smartName;

    public String smartCountry;

    public String smartCity;

    public String smartIp;

    public int smartPort;

    public String smartPassword;

    public String smartMethod;

    /**
     * The country parameter is named smartCoun and stored in smartCountry; toString still labels
     * it smartCoun.
     */
    public SmartBean(String smartName, String smartCoun, String smartCity, String smartIp, int smartPort, String smartPassword, String smartMethod) {
        super();

        // All six strings must be non-null, so passing null through the mask constructor throws
        // unless that field's bit is set.
        Intrinsics.checkNotNullParameter(smartName, "smartName");
        Intrinsics.checkNotNullParameter(smartCoun, "smartCoun");
        Intrinsics.checkNotNullParameter(smartCity, "smartCity");
        Intrinsics.checkNotNullParameter(smartIp, "smartIp");
        Intrinsics.checkNotNullParameter(smartPassword, "smartPassword");
        Intrinsics.checkNotNullParameter(smartMethod, "smartMethod");
        this.smartName = smartName;
        this.smartCountry = smartCoun;
        this.smartCity = smartCity;
        this.smartIp = smartIp;
        this.smartPort = smartPort;
        this.smartPassword = smartPassword;
        this.smartMethod = smartMethod;
    }

    public SmartBean() {
        // 127 is 0x7F, which sets all seven bits, so every field takes its default: name "Faster
        // server", empty country, city and IP, port 1099, and the fixed password and method
        // literals. By contrast, mask 17 (0x11) would replace only name and port and keep the
        // other five arguments.
        this((String) null, (String) null, (String) null, (String) null, 0, (String) null, (String) null, 127);
    }

    // Each set bit of defaultsMask selects the default value of that field
    public SmartBean(String smartName, String smartCoun, String smartCity, String smartIp, int smartPort, String smartPassword, String smartMethod, int defaultsMask) {
        // Bits map in order: 1 name, 2 country, 4 city, 8 ip, 0x10 port, 0x20 password, 0x40
        // method. A clear bit keeps the passed value.
        this((defaultsMask & 1) != 0 ? "Faster server" : smartName, (defaultsMask & 2) != 0 ? "" : smartCoun, (defaultsMask & 4) != 0 ? "" : smartCity,
                (defaultsMask & 8) == 0 ? smartIp : "", (defaultsMask & 0x10) != 0 ? 1099 : smartPort,
                (defaultsMask & 0x20) != 0 ? "YOUR_SERVER_PASSWORD" : smartPassword, (defaultsMask & 0x40) != 0 ? "chacha20-ietf-poly1305" : smartMethod);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SmartBean)) {
                return false;
            } else {
                SmartBean bean = (SmartBean) other;
                // Fields are compared in declaration order: port by value, and strings with the
                // null-tolerant areEqual.
                if (!Intrinsics.areEqual(this.smartName, bean.smartName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.smartCountry, bean.smartCountry)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.smartCity, bean.smartCity)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.smartIp, bean.smartIp)) {
                    return false;
                } else if (this.smartPort != bean.smartPort) {
                    return false;
                } else if (!Intrinsics.areEqual(this.smartPassword, bean.smartPassword)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.smartMethod, bean.smartMethod)) {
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
        // Uses 31-multiplier accumulation. smartPort is added raw before a multiply, and
        // smartMethod's hash is added last. smartName and smartMethod are dereferenced directly,
        // relying on the constructor's non-null checks.
        int result = this.smartName.hashCode() * 31;
        result = HashUtils.combine(this.smartCountry, result, 31);
        result = HashUtils.combine(this.smartCity, result, 31);
        result = (HashUtils.combine(this.smartIp, result, 31) + this.smartPort) * 31;
        result = HashUtils.combine(this.smartPassword, result, 31);
        return this.smartMethod.hashCode() + result;
    }

    @Override
    public String toString() {
        // Prints every field, smartPassword included, verbatim.
        return new StringBuilder("SmartBean(smartName=").append(this.smartName).append(", smartCoun=").append(this.smartCountry)
                .append(", smartCity=").append(this.smartCity).append(", smartIp=").append(this.smartIp).append(", smartPort=").append(this.smartPort)
                .append(", smartPassword=").append(this.smartPassword).append(", smartMethod=").append(this.smartMethod).append(')').toString();
    }
}
