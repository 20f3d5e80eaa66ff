/*
 * Keeps one greenDAO session per application context. getInstance converts any context to the
 * application context, and only on the first call or when that context has changed does it open
 * pusecurityup.db and start a session; callers reach the DAOs through getDaoSession.
 */
package com.example.pusecurityup;

import android.content.Context;

import com.example.pusecurityup.mode.DaoMaster;
import com.example.pusecurityup.mode.DaoSession;

/**
 * 签到数据库管理：每个应用只打开一个数据库、一个会话
 */
public class DaoManager {
    private static DaoManager mInstance;
    private final Context context;
    private final DaoSession daoSession;

    private DaoManager(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "pusecurityup.db");
        // getWritableDb opens or creates the database file while the constructor runs, so the
        // first getInstance call does this disk work on the calling thread.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DaoManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The check compares application contexts, so activities passing themselves still share
        // one instance.
        if (mInstance == null || mInstance.context != application) {
            mInstance = new DaoManager(application);
        }
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
