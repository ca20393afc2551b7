package com.talvoria.libbase.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import appbase.AppContext;

/**
 * The app's local database: the user's saved face photos (userConfig) and digital-human
 * materials (dhUserConfig). UshowDb_Impl is its implementation.
 */
@Database(entities = {UshowConfigEntity.class, UshowDHConfigEntity.class}, version = 2, exportSchema = false)
public abstract class UshowDb extends RoomDatabase {
    private static volatile UshowDb instance;

    public static UshowDb getInstance() {
        if (instance == null) {
            synchronized (UshowDb.class) {
                if (instance == null) {
                    // Some callers query on the main thread (HomeSubFragment, UserWorkViewModel).
                    instance = Room.databaseBuilder(AppContext.context, UshowDb.class, "ushow_db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract UshowConfigDao getUshowConfigDao();

    public abstract UshowDHConfigDao getUshowDHConfigDao();
}
