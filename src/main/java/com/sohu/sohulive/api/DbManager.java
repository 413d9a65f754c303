/*
 * Opens a writable SQLite database named com.sohu.sohulive.db through the DaoMaster dev helper and
 * builds a DaoSession over it when the manager is constructed. getInstance keeps a double-checked
 * volatile singleton, so the context from the first call is the one that is used. resetTables
 * drops and recreates the tables DaoMaster defines, removing stored rows.
 */
package com.sohu.sohulive.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sohu.sohulive.db.DaoMaster;
import com.sohu.sohulive.db.DaoSession;

/**
 * 数据库管理类
 **/
public class DbManager {

    private static volatile DbManager instance;

    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase database;

    public DbManager(Context context) {
        initDatabase(context);
    }

    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(context);
                }
            }
        }
        return instance;
    }

    private void initDatabase(Context context) {
        if (daoSession == null) {
            synchronized (DaoSession.class) {
                if (daoSession == null) {
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "com.sohu.sohulive.db", null);
                    // This one handle backs the master, the session and resetTables.
                    database = helper.getWritableDatabase();
                    daoMaster = new DaoMaster(database);
                    daoSession = daoMaster.newSession();
                }
            }
        }
    }

    public void resetTables() {
        DaoMaster.dropAllTables(database, true);
        DaoMaster.createAllTables(database, true);
    }
}
