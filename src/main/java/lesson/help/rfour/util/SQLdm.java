/*
 * Copies two bundled SQLite files, maomi.db and book.db, from assets into the app's database
 * directory on first use and opens them. Each open method returns an existing file directly;
 * otherwise it streams the asset in, then calls itself once to open the copy, returning null if
 * the copy fails. queryBookList opens book.db, reads every datamodel row into DataModel objects
 * and closes the database.
 */
package lesson.help.rfour.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lesson.help.rfour.App;
import lesson.help.rfour.entity.DataModel;

public class SQLdm {
    // 取得数据库操作类
    public SQLiteDatabase openDatabase(Context context) {
        // 存放数据库的目录
        String databasePath = context.getDatabasePath("maomi.db").getParent();
        // 数据库存放的完整目录
        String databaseFileName = databasePath + "/maomi.db";
        // The directory comes from the path of maomi.db, so book.db in openDatabase1 lands beside
        // it.
        File dir = new File(databasePath); // 目录对象
        File dbFile = new File(databaseFileName); // 文件对象
        // Only existence is checked: a file already on disk is opened as is, so a changed asset is
        // not copied again while that file remains.
        if (dbFile.exists()) { // 判断文件是否存在
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null); // 以SQLiteDatabase
            // 的形式返回
        }
        Log.i("test", "pathStr=" + dir);
        // mkdir also returns false when the directory already exists, so "创建失败" is normal on later
        // copies; the copy is tried either way.
        if (dir.mkdir()) { // 产生此目录
            Log.i("test", "创建成功");
        } else {
            Log.i("test", "创建失败");
        }
        try {
            // 以下通过输入出数据流的形式将数据库文件写入设备之中
            InputStream is = context.getAssets().open("maomi.db");
            Log.i("test", is + "");
            FileOutputStream fos = new FileOutputStream(dbFile); // 写入文件对象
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
            // Returns null on failure and deletes any partial file, so a later call copies again.
            dbFile.delete();
            return null; // 返回
        }
        // The file now exists, so this call takes the early return; the recursion goes only one
        // level deep.
        return openDatabase(context); // 复制完成后递归打开数据库
    }

    public SQLiteDatabase openDatabase1(Context context) {
        // 存放数据库的目录
        String databasePath = context.getDatabasePath("maomi.db").getParent();
        // 数据库存放的完整目录
        String databaseFileName = databasePath + "/book.db";
        File dir = new File(databasePath); // 目录对象
        File dbFile = new File(databaseFileName); // 文件对象
        if (dbFile.exists()) { // 判断文件是否存在
            Log.i("test", "存在数据库book.db");
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null); // 以SQLiteDatabase
            // 的形式返回
        }
        Log.i("test", "pathStr=" + dir);
        if (dir.mkdir()) { // 产生此目录
            Log.i("test", "创建成功book.db");
        } else {
            Log.i("test", "创建失败book.db");
        }
        try {
            // 以下通过输入出数据流的形式将数据库文件写入设备之中
            InputStream is = context.getAssets().open("book.db");
            Log.i("test", is + "");
            FileOutputStream fos = new FileOutputStream(dbFile); // 写入文件对象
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
            dbFile.delete();
            return null; // 返回
        }
        return openDatabase1(context); // 复制完成后递归打开数据库
    }

    /**
     * Returns an empty list, never null, when the copy fails or the table has no rows; each call
     * opens and closes the database.
     */
    public static List<DataModel> queryBookList() {
        SQLdm sqLdm = new SQLdm();
        // If the copy failed, db is null and the list stays empty.
        SQLiteDatabase db = sqLdm.openDatabase1(App.getContext());
        List<DataModel> list = new ArrayList<>();
        if (db == null) {
            return list;
        }
        Cursor cursor = db.rawQuery("select * from datamodel", null);
        // moveToFirst is false for an empty table, skipping to the close below; otherwise the body
        // returns, so this loop runs at most once.
        while (cursor.moveToFirst()) {
            // The do-while reads the row under the cursor before advancing, so the first row is
            // included.
            do {
                DataModel entity = new DataModel();
                entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
                entity.setTitle((cursor.getString(cursor.getColumnIndex("title"))));
                entity.setImg((cursor.getString(cursor.getColumnIndex("img"))));
                entity.setContent((cursor.getString(cursor.getColumnIndex("content"))));
                entity.setMiaoshu((cursor.getString(cursor.getColumnIndex("miaoshu"))));

                list.add(entity);
            } while (cursor.moveToNext());
            cursor.close();
            db.close();
            return list;
        }
        cursor.close();
        db.close();
        return list;
    }
}
