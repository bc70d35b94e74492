/*
 * Creates and migrates the SQLite database behind the binary store: two tables with the same
 * layout, each holding one blob per text key and an index on that key. A fresh install gets both
 * tables from onCreate. An upgrade from version 1 adds only the ads table and keeps existing rows,
 * while any other upgrade drops both tables and rebuilds them empty.
 */
package com.dorrotra.sdk.contentprovider

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class BinaryDataDatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_VERSION = 2
        private const val DATABASE_NAME = "binary_data.db"

        const val TABLE_BINARY_DATA = "binary_data"
        const val TABLE_BINARY_DATA_ADS = "binary_data_ads"
    }

    override fun onCreate(db: SQLiteDatabase) {
        createBinaryTable(db, TABLE_BINARY_DATA, "idx_binary_key")
        createBinaryTable(db, TABLE_BINARY_DATA_ADS, "idx_ads_binary_key")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A version 1 install already has binary_data, so only the ads table and its index are
        // created and its stored rows survive.
        if(oldVersion == 1) {
            // Version 1 -> 2: add new table
            createBinaryTable(db, TABLE_BINARY_DATA_ADS, "idx_ads_binary_key")
        }
        else {
            // Any other upgrade drops and recreates both tables
            db.execSQL("DROP TABLE IF EXISTS $TABLE_BINARY_DATA")
            db.execSQL("DROP TABLE IF EXISTS $TABLE_BINARY_DATA_ADS")
            onCreate(db)
        }
    }

    /**
     * Column names come from DataContract.DataEntry, so renaming one of those constants changes
     * the schema; the key is UNIQUE NOT NULL, so a second row with an existing key violates the
     * constraint.
     */
    private fun createBinaryTable(db: SQLiteDatabase, tableName: String, indexName: String) {
        db.execSQL("""
            CREATE TABLE $tableName (
                ${DataContract.DataEntry._ID} INTEGER PRIMARY KEY AUTOINCREMENT,
                ${DataContract.DataEntry.COLUMN_NAME_BINARY_KEY} TEXT UNIQUE NOT NULL,
                ${DataContract.DataEntry.COLUMN_NAME_BINARY_VALUE} BLOB NOT NULL,
                created_at INTEGER DEFAULT CURRENT_TIMESTAMP,
                updated_at INTEGER DEFAULT CURRENT_TIMESTAMP
            )
        """.trimIndent())

        db.execSQL("CREATE INDEX $indexName ON $tableName (${DataContract.DataEntry.COLUMN_NAME_BINARY_KEY})")
    }
}
