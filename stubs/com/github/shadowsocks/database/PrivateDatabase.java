// Stand-in for the Shadowsocks library's private database (not served by any registry): profiles
// kept in SQLite in the app's own database file. getProfileDao() returns the profile DAO.
package com.github.shadowsocks.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taldera.secure.applock.unlimited.App;

public final class PrivateDatabase extends SQLiteOpenHelper {
    private static ProfileDao dao;
    final Context context;

    private PrivateDatabase(Context context) {
        super(context, "profile.db", null, 1);
        this.context = context;
    }

    public static synchronized ProfileDao getProfileDao() {
        Context app = App.getInstance();
        if (dao == null || dao.database.context != app) {
            if (dao != null) {
                dao.database.close();
            }
            dao = new ProfileDao(new PrivateDatabase(app));
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only these columns exist, while the library's profile table has many more, such as route
        // and plugin settings.
        db.execSQL("CREATE TABLE Profile (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, country TEXT,"
                + " host TEXT, remotePort INTEGER, password TEXT, method TEXT, userOrder INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
