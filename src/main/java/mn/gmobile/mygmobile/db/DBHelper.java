/*
 * Keeps five SQLite tables in one database, and any version change drops and recreates them all,
 * so a schema bump discards every cached message, news item and branch. Inbox rows are keyed by
 * message id together with phone number, zahia_date holds one sync time per number, and news ids
 * come from AUTOINCREMENT. The two branch tables share one column layout and the same private
 * insert and select helpers, which differ only by table name. Every query closes its cursor with
 * try-with-resources.
 */
package mn.gmobile.mygmobile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import mn.gmobile.mygmobile.models.Locations;
import mn.gmobile.mygmobile.models.ModelZahia;
import mn.gmobile.mygmobile.models.News;

/**
 * The older screens' local store: inbox messages per number (and each number's last sync time),
 * the news cache and the two branch lists. News rows are keyed by their own row id, which is the
 * id selectAllNews hands out and selectNews looks up.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * These table names are shared by onCreate, onUpgrade and each branch method, so all of them
     * always refer to the same tables.
     */
    private static final String MAP = "map", MAP_COUNTRY = "map_country";
    /**
     * The order matters: selectLocations reads the columns by index 0 to 7 in exactly this order,
     * and that order matches the Locations constructor's arguments.
     */
    private static final String[] LOC = {"id", "latitude", "longitude", "name", "timetable", "number", "address", "img"};

    public DBHelper(Context context) {
        // Version 1; raising this number runs onUpgrade, which wipes every table.
        super(context, "mygmobile_old.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key lets the same message id appear once per number; insertZahia relies on
        // it to skip messages it has already stored.
        db.execSQL("CREATE TABLE zahia (id INTEGER, number TEXT, title TEXT, txt TEXT, date TEXT, read INTEGER, PRIMARY KEY (id, number))");
        db.execSQL("CREATE TABLE zahia_date (number TEXT PRIMARY KEY, date TEXT)");
        // With AUTOINCREMENT, ids are not reused after deleteNews, so an id kept from an earlier
        // list does not match a newly inserted row.
        db.execSQL("CREATE TABLE news (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, text TEXT, img TEXT, date TEXT)");
        // Both branch tables get the same schema because insertLocation and selectLocations work
        // on either table.
        for (String t : new String[]{MAP, MAP_COUNTRY}) {
            db.execSQL("CREATE TABLE " + t + " (id INTEGER PRIMARY KEY, latitude REAL, longitude REAL, name TEXT, timetable TEXT, number TEXT, address TEXT, img TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps the drop from failing when a table is missing; onCreate then rebuilds
        // everything from scratch.
        for (String t : new String[]{"zahia", "zahia_date", "news", MAP, MAP_COUNTRY}) {
            db.execSQL("DROP TABLE IF EXISTS " + t);
        }
        onCreate(db);
    }

    // Inbox

    /** Unread messages of this number. */
    public int countZahia(String number) {
        // queryNumEntries returns a long, which is cast to int. Only rows with read = 0 count as
        // unread.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "zahia", "number = ? AND read = 0", new String[]{number});
    }

    /** A message already stored for this number keeps its row (and its read flag). */
    public void insertZahia(int id, String number, String title, String txt, String date, int read) {
        ContentValues v = new ContentValues();
        v.put("id", id);
        v.put("number", number);
        v.put("title", title);
        v.put("txt", txt);
        v.put("date", date);
        v.put("read", read);
        // With CONFLICT_IGNORE, syncing message 5 for the same number twice leaves the first row
        // untouched. Its read flag and text are kept, not refreshed.
        getWritableDatabase().insertWithOnConflict("zahia", null, v, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public List<ModelZahia> selectZahia(String number) {
        List<ModelZahia> list = new ArrayList<>();
        // Sorting compares the date column as text, so the order is chronological only for
        // fixed-width formats like Fmodel.date()'s. Rows with the same date fall back to the
        // higher id first.
        try (Cursor c = getReadableDatabase().query("zahia", null, "number = ?", new String[]{number}, null, null, "date DESC, id DESC")) {
            while (c.moveToNext()) list.add(zahia(c));
        }
        return list;
    }

    /** Null when this number has no such message. */
    public ModelZahia selectZahia(int id, String number) {
        try (Cursor c = getReadableDatabase().query("zahia", null, "id = ? AND number = ?", new String[]{String.valueOf(id), number}, null, null, null)) {
            // moveToFirst is false on an empty result, which yields null.
            return c.moveToFirst() ? zahia(c) : null;
        }
    }

    private ModelZahia zahia(Cursor c) {
        // Columns are looked up by name, so a missing column throws. A non-zero read value maps to
        // true.
        return new ModelZahia(c.getInt(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("title")),
                c.getString(c.getColumnIndexOrThrow("txt")), c.getString(c.getColumnIndexOrThrow("date")),
                c.getInt(c.getColumnIndexOrThrow("read")) != 0);
    }

    public void readZahia(int id) {
        ContentValues v = new ContentValues();
        v.put("read", 1);
        getWritableDatabase().update("zahia", v, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteZahia(int id, String number) {
        getWritableDatabase().delete("zahia", "id = ? AND number = ?", new String[]{String.valueOf(id), number});
    }

    /** The number's last inbox sync time, "" before the first one. */
    public String getDate(String number) {
        try (Cursor c = getReadableDatabase().query("zahia_date", new String[]{"date"}, "number = ?", new String[]{number}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    public void setDate(String number, String date) {
        ContentValues v = new ContentValues();
        v.put("number", number);
        v.put("date", date);
        // CONFLICT_REPLACE on the number primary key makes this an upsert: one row per number,
        // with the new date replacing the old one.
        getWritableDatabase().insertWithOnConflict("zahia_date", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // News

    public void deleteNews() {
        // Clears all rows, but the AUTOINCREMENT counter keeps counting, so ids after a refill
        // start above the old maximum.
        getWritableDatabase().delete("news", null, null);
    }

    public void insertNews(News news) {
        // id is left out so SQLite assigns it.
        ContentValues v = new ContentValues();
        v.put("title", news.getTitle());
        v.put("text", news.getText());
        v.put("img", news.getImg());
        v.put("date", news.getDate());
        getWritableDatabase().insert("news", null, v);
    }

    /** Newest first; an empty list when nothing is stored. */
    public List<News> selectAllNews() {
        List<News> list = new ArrayList<>();
        // Uses the same text-based date ordering and id tie-break as selectZahia.
        try (Cursor c = getReadableDatabase().query("news", null, null, null, null, null, "date DESC, id DESC")) {
            while (c.moveToNext()) list.add(news(c));
        }
        return list;
    }

    public News selectNews(int id) {
        try (Cursor c = getReadableDatabase().query("news", null, "id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
            return c.moveToFirst() ? news(c) : null;
        }
    }

    private News news(Cursor c) {
        return new News(c.getInt(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("title")),
                c.getString(c.getColumnIndexOrThrow("text")), c.getString(c.getColumnIndexOrThrow("img")),
                c.getString(c.getColumnIndexOrThrow("date")));
    }

    // Branches: Ulaanbaatar (map) and countryside (map_country)

    public void deleteMap() { getWritableDatabase().delete(MAP, null, null); }
    public void insertMap(Locations l) { insertLocation(MAP, l); }
    /**
     * Counts every row in the table; the count is 0 right after deleteMap.
     */
    public int countMap() { return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), MAP); }
    public List<Locations> selectAllMap() { return selectLocations(MAP, null, null); }
    public Locations selectMap(int id) { return selectLocation(MAP, id); }

    public void deleteMapCountry() { getWritableDatabase().delete(MAP_COUNTRY, null, null); }
    public void insertMapCountry(Locations l) { insertLocation(MAP_COUNTRY, l); }
    public int countMapCountry() { return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), MAP_COUNTRY); }
    public List<Locations> selectAllMapCountry() { return selectLocations(MAP_COUNTRY, null, null); }
    public Locations selectMapCountry(int id) { return selectLocation(MAP_COUNTRY, id); }

    private void insertLocation(String table, Locations l) {
        ContentValues v = new ContentValues();
        v.put("id", l.getId());
        v.put("latitude", l.getLatitude());
        v.put("longitude", l.getLongitude());
        v.put("name", l.getName());
        v.put("timetable", l.getTimetable());
        v.put("number", l.getNumber());
        v.put("address", l.getAddress());
        v.put("img", l.getImg());
        // With CONFLICT_REPLACE on the id key, inserting a branch whose id already exists
        // overwrites that row instead of adding a second one.
        getWritableDatabase().insertWithOnConflict(table, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private List<Locations> selectLocations(String table, String where, String[] args) {
        List<Locations> list = new ArrayList<>();
        // Rows come back in ascending id order; a null where and args return the whole table.
        try (Cursor c = getReadableDatabase().query(table, LOC, where, args, null, null, "id")) {
            while (c.moveToNext()) {
                // Reads by index rely on LOC's order; latitude and longitude come from REAL
                // columns as doubles.
                list.add(new Locations(c.getInt(0), c.getDouble(1), c.getDouble(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7)));
            }
        }
        return list;
    }

    /** Null when the id is not stored. */
    private Locations selectLocation(String table, int id) {
        // Reuses the list query with an id filter; the primary key allows at most one match.
        List<Locations> list = selectLocations(table, "id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }
}
