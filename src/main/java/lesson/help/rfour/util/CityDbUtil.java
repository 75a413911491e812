package lesson.help.rfour.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lesson.help.rfour.App;

/**
 * Opens a city database that ships in the assets as xiaomi_weather.db. It is copied into the
 * database directory the first time, and the copy is reused on later calls.
 */
public class CityDbUtil {
    // 取得数据库操作类
    public SQLiteDatabase openDatabase(Context context) {
        // 存放数据库的目录
        String databasePath = App.getContext().getDatabasePath();
        // 数据库存放的完整目录
        String databaseFileName = databasePath + "/xiaomi_weather.db";
        File dir = new File(databasePath); // 目录对象
        File dbFile = new File(databaseFileName); // 文件对象
        // Once the file exists it is opened as-is and never re-copied, so a newer asset replaces
        // it only after the old file has been deleted.
        if (dbFile.exists()) { // 判断文件是否存在
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null); // 以SQLiteDatabase
            // 的形式返回
        }

        // The return value of mkdir is ignored; if the directory still does not exist, the
        // FileOutputStream below throws and the method returns null.
        dir.mkdir(); // 产生此目录
        try {
            // 以下通过输入出数据流的形式将数据库文件写入设备之中
            InputStream is = context.getAssets().open("xiaomi_weather.db");
            FileOutputStream fos = new FileOutputStream(dbFile); // 写入文件对象
            // The file is copied in chunks of up to 1024 bytes, so a 3000-byte asset takes three
            // reads: 1024, 1024 and 952.
            byte[] buffer = new byte[1024]; // 每次最多读取1024个字节
            int count = 0; // 读取个数
            // 开始读取数据库
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count); // 向文件之中输出数据
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Callers receive null on any copy failure; the partly written file is deleted, so the
            // next call copies again.
            dbFile.delete();
            return null; // 返回
        }
        // After a successful copy the file exists, so this call takes the early return and does
        // not recurse further.
        return openDatabase(context); // 复制完成后递归打开数据库
    }

    public static String queryCityNumByName(String cityName) {
        // An empty or null name returns null without opening the database.
        if (TextUtils.isEmpty(cityName))
            return null;
        // Every 市 is removed, not only a trailing one, before the name is matched exactly against
        // citys.name.
        if (cityName.contains("市"))
            cityName = cityName.replace("市", "");
        String num = null;
        CityDbUtil cityDbUtil = new CityDbUtil();
        // A null db from a failed copy gives null, as for an unknown name.
        SQLiteDatabase db = cityDbUtil.openDatabase(App.getContext());
        if (db == null)
            return null;
        Cursor cursor = db.rawQuery("select * from citys where name=?", new String[]{cityName});
        // The loop body returns on its first pass, so only the first matching row's city_num is
        // used; no matching rows gives null.
        while (cursor.moveToFirst()) {
            num = cursor.getString(cursor.getColumnIndex("city_num"));
            cursor.close();
            db.close();
            return num;
        }
        cursor.close();
        db.close();
        return null;
    }
}
