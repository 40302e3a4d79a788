// Stand-in for the LiteOrm library (not served by Maven Central): how an insert or update
// resolves a clash with an existing row (the SQLite ON CONFLICT clause).
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    Abort(SQLiteDatabase.CONFLICT_ABORT),
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    private final int sqliteValue;

    ConflictAlgorithm(int sqliteValue) {
        this.sqliteValue = sqliteValue;
    }

    /** The SQLiteDatabase.CONFLICT_* constant for this algorithm. */
    public int getSqliteValue() {
        return sqliteValue;
    }
}
