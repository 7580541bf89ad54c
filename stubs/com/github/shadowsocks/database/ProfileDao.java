// Stand-in for the Shadowsocks library's profile DAO (not served by any registry), under the names
// the app calls: c lists all profiles, b inserts and returns the new id, d updates and returns the
// rows changed, e gives the next user order (null when there is none), f reads one by id.
package com.github.shadowsocks.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class ProfileDao {
    final PrivateDatabase database;

    ProfileDao(PrivateDatabase database) {
        this.database = database;
    }

    public List<Profile> c() {
        List<Profile> profiles = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT * FROM Profile ORDER BY userOrder", null)) {
            while (cursor.moveToNext()) {
                profiles.add(read(cursor));
            }
        }
        return profiles;
    }

    public long b(Profile profile) {
        return database.getWritableDatabase().insertOrThrow("Profile", null, values(profile));
    }

    public int d(Profile profile) {
        return database.getWritableDatabase().update("Profile", values(profile), "id = ?",
                new String[]{String.valueOf(profile.s)});
    }

    public Long e() {
        try (Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT MAX(userOrder) + 1 FROM Profile", null)) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        }
    }

    public Profile f(long id) {
        try (Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT * FROM Profile WHERE id = ?", new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    private static ContentValues values(Profile profile) {
        ContentValues values = new ContentValues();
        values.put("name", profile.t);
        values.put("country", profile.u);
        values.put("host", profile.host);
        values.put("remotePort", profile.v);
        values.put("password", profile.password);
        values.put("method", profile.method);
        values.put("userOrder", profile.L);
        return values;
    }

    private static Profile read(Cursor cursor) {
        Profile profile = new Profile(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getString(cursor.getColumnIndexOrThrow("host")),
                cursor.getInt(cursor.getColumnIndexOrThrow("remotePort")),
                cursor.getString(cursor.getColumnIndexOrThrow("password")),
                cursor.getString(cursor.getColumnIndexOrThrow("method")));
        profile.u = cursor.getString(cursor.getColumnIndexOrThrow("country"));
        profile.L = cursor.getLong(cursor.getColumnIndexOrThrow("userOrder"));
        return profile;
    }
}
