// Stand-in for the Shadowsocks library's profile DAO (not served by any registry): listAll lists all
// profiles, create inserts and returns the new id, update returns the rows changed, nextOrder gives
// the next user order (null when there is none), get reads one by id.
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

    public List<Profile> listAll() {
        List<Profile> profiles = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT * FROM Profile ORDER BY userOrder", null)) {
            while (cursor.moveToNext()) {
                profiles.add(read(cursor));
            }
        }
        return profiles;
    }

    public long create(Profile profile) {
        // profile.id is never written, so the row always gets a new id. The library's Room DAO
        // treats a nonzero id as set and inserts it as given.
        return database.getWritableDatabase().insertOrThrow("Profile", null, values(profile));
    }

    public int update(Profile profile) {
        return database.getWritableDatabase().update("Profile", values(profile), "id = ?",
                new String[]{String.valueOf(profile.id)});
    }

    public Long nextOrder() {
        try (Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT MAX(userOrder) + 1 FROM Profile", null)) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        }
    }

    public Profile get(long id) {
        try (Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT * FROM Profile WHERE id = ?", new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    private static ContentValues values(Profile profile) {
        ContentValues values = new ContentValues();
        values.put("name", profile.name);
        values.put("country", profile.country);
        values.put("host", profile.host);
        values.put("remotePort", profile.remotePort);
        values.put("password", profile.password);
        values.put("method", profile.method);
        values.put("userOrder", profile.userOrder);
        return values;
    }

    private static Profile read(Cursor cursor) {
        Profile profile = new Profile(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getString(cursor.getColumnIndexOrThrow("host")),
                cursor.getInt(cursor.getColumnIndexOrThrow("remotePort")),
                cursor.getString(cursor.getColumnIndexOrThrow("password")),
                cursor.getString(cursor.getColumnIndexOrThrow("method")));
        profile.country = cursor.getString(cursor.getColumnIndexOrThrow("country"));
        profile.userOrder = cursor.getLong(cursor.getColumnIndexOrThrow("userOrder"));
        return profile;
    }
}
