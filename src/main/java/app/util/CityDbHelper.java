/*
 * Keeps a city list in SQLite as rows of a name plus the city's fastjson text. saveCities replaces
 * the whole list in one transaction. The query methods return cursors over the citystr column
 * ordered by _id, so the caller parses each row back and closes the cursor.
 */
package app.util;

import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.model.city.City;

/**
 * 城市缓存: 表 city 每行一个城市, 列 citystr 存其 JSON, 列 name 存城市名以便查找.
 */
public class CityDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "city.db";
	private static final int DB_VERSION = 1;

	public CityDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE city (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, citystr TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version change drops the cached cities rather than migrating them.
		db.execSQL("DROP TABLE IF EXISTS city");
		onCreate(db);
	}

	/** 所有城市, 按保存的顺序 */
	public Cursor getCityCursor() {
		return getReadableDatabase().query("city", new String[] { "citystr" }, null, null, null, null, "_id");
	}

	public Cursor queryCities() {
		return getCityCursor();
	}

	/** 名称为 name 的城市 */
	public Cursor queryCity(String name) {
		// The name is bound as an argument; several cities sharing a name all come back.
		return getReadableDatabase().query("city", new String[] { "citystr" }, "name = ?", new String[] { name },
				null, null, "_id");
	}

	/** 以 cities 替换缓存的全部城市 */
	public void saveCities(List<City> cities) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// If any insert throws, endTransaction runs without the success mark and rolls back,
			// so the old rows stay; an empty list leaves the table empty.
			db.delete("city", null, null);
			for (City city : cities) {
				ContentValues values = new ContentValues();
				values.put("name", city.getName());
				values.put("citystr", JSON.toJSONString(city));
				db.insert("city", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
