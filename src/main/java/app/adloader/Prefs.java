/*
 * Typed getters and setters over the private "user" SharedPreferences file. Every setter writes
 * through the one shared Editor and commits synchronously, so the value is persisted before the
 * setter returns, and the string getters turn a null back into an empty string.
 */
package app.adloader;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldera.secure.applock.unlimited.App;

import kotlin.jvm.internal.Intrinsics;

public final class Prefs {
    public static final SharedPreferences prefs = App.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    public static final SharedPreferences.Editor editor = prefs.edit();

    /**
     * -1 marks a count that was never stored; findConnectionByState applies its limit check only
     * when both click and show have been set.
     */
    public static final int getClick() {
        return prefs.getInt("click", -1);
    }

    public static final void setClick(int value) {
        editor.putInt("click", value);
        editor.commit();
    }

    /**
     * swaType and swaModel both read as 1 until written.
     */
    public static final int getSwaType() {
        return prefs.getInt("swaType", 1);
    }

    public static final void setSwaType(int value) {
        editor.putInt("swaType", value);
        editor.commit();
    }

    public static final int getShowState() {
        return prefs.getInt("show", -1);
    }

    public static final void setShow(int value) {
        editor.putInt("show", value);
        editor.commit();
    }

    public static final String getOpenLock() {
        String s = prefs.getString("openLock", "");
        return s != null ? s : "";
    }

    public static final void setOpenLock(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        editor.putString("openLock", value);
        editor.commit();
    }

    public static final String getLockPassword() {
        String s = prefs.getString("lockPassword", "");
        return s != null ? s : "";
    }

    public static final void setSwaModel(int value) {
        editor.putInt("swaModel", value);
        editor.commit();
    }

    public static final int getSwaModel() {
        return prefs.getInt("swaModel", 1);
    }

    public static final String getUserId() {
        String s = prefs.getString("userId", "");
        return s != null ? s : "";
    }

}
