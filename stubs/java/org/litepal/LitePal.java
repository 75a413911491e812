// Stand-in for LitePal (org.litepal): models from assets/litepal.xml kept in SQLite, foreign keys <model>_id.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase db;

    public static synchronized void initialize(Context ctx) {
        context = ctx;
        db = null;
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery q = new FluentQuery();
        q.conditions = conditions;
        return q;
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return db().update(table(modelClass), values, "id=?", new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> modelClass, long id) {
        return db().delete(table(modelClass), "id=?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db().delete(table(modelClass), clause(conditions), args(conditions));
    }

    /**
     * Opened on first use, so a database file put in place after initialize is the one used.
     * Creates missing tables and columns of the mapped models; nothing is dropped.
     */
    static synchronized SQLiteDatabase db() {
        if (db != null) return db;
        String name = "litepal";
        List<Class<?>> models = new ArrayList<>();
        try {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(context.getAssets().open("litepal.xml"), "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                if ("dbname".equals(p.getName())) name = p.getAttributeValue(null, "value");
                if ("mapping".equals(p.getName())) models.add(Class.forName(p.getAttributeValue(null, "class")));
            }
        } catch (Exception e) {
            throw new RuntimeException("litepal.xml", e);
        }
        SQLiteDatabase d = context.openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
        for (Class<?> c : models) {
            Map<String, String> cols = new LinkedHashMap<>();
            for (Field f : fields(c)) {
                String type = sqlType(f.getType());
                if (type != null && !f.getName().equals("id")) cols.put(f.getName().toLowerCase(Locale.ROOT), type);
                if (isModel(f.getType())) cols.put(fk(f.getType()), "integer");
            }
            for (Class<?> owner : models) {
                for (Field f : fields(owner)) if (listItem(f) == c) cols.put(fk(owner), "integer");
            }
            d.execSQL("create table if not exists " + table(c) + " (id integer primary key autoincrement)");
            Set<String> have = new HashSet<>();
            try (Cursor cur = d.rawQuery("pragma table_info(" + table(c) + ")", null)) {
                while (cur.moveToNext()) have.add(cur.getString(cur.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
            for (Map.Entry<String, String> col : cols.entrySet()) {
                if (!have.contains(col.getKey())) d.execSQL("alter table " + table(c) + " add column " + col.getKey() + " " + col.getValue());
            }
        }
        return db = d;
    }

    /** Used by LitePalSupport.save(): inserts (id 0) or updates the row, then links saved list items to it. */
    public static void save(LitePalSupport model) throws ReflectiveOperationException {
        Class<?> c = model.getClass();
        ContentValues v = new ContentValues();
        Field idField = null;
        for (Field f : fields(c)) {
            Object x = f.get(model);
            if (f.getName().equals("id")) idField = f;
            else if (sqlType(f.getType()) != null) put(v, f.getName().toLowerCase(Locale.ROOT), x);
            else if (isModel(f.getType()) && x != null && id(x) > 0) v.put(fk(f.getType()), id(x));
        }
        long id = idField == null ? 0 : id(model);
        if (id > 0) {
            db().update(table(c), v, "id=?", new String[]{String.valueOf(id)});
        } else {
            id = db().insertOrThrow(table(c), "id", v);
            if (idField != null) idField.set(model, idField.getType() == int.class ? (Object) (int) id : (Object) id);
        }
        for (Field f : fields(c)) {
            if (listItem(f) == null || f.get(model) == null) continue;
            ContentValues link = new ContentValues();
            link.put(fk(c), id);
            for (Object item : (List<?>) f.get(model)) {
                if (id(item) > 0) db().update(table(item.getClass()), link, "id=?", new String[]{String.valueOf(id(item))});
            }
        }
    }

    /** Rows as models; eager also fills each single model field from its <model>_id (one level). */
    static <T> List<T> query(Class<T> c, String[] conditions, String order, String limit, boolean eager) {
        List<T> list = new ArrayList<>();
        try (Cursor cur = db().query(table(c), null, clause(conditions), args(conditions), null, null, order, limit)) {
            Map<String, Integer> index = new HashMap<>();
            for (String col : cur.getColumnNames()) index.put(col.toLowerCase(Locale.ROOT), index.size());
            while (cur.moveToNext()) {
                T m = c.getDeclaredConstructor().newInstance();
                for (Field f : fields(c)) {
                    Class<?> t = f.getType();
                    if (sqlType(t) != null) {
                        Integer i = index.get(f.getName().toLowerCase(Locale.ROOT));
                        Object x = i == null ? null : value(cur, i, t);
                        if (i != null && (x != null || !t.isPrimitive())) f.set(m, x);
                    } else if (eager && isModel(t)) {
                        Integer i = index.get(fk(t));
                        if (i == null || cur.isNull(i)) continue;
                        List<?> one = query(t, new String[]{"id=?", cur.getString(i)}, null, null, false);
                        if (!one.isEmpty()) f.set(m, one.get(0));
                    }
                }
                list.add(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return clause(conditions) == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String fk(Class<?> c) {
        return table(c) + "_id";
    }

    private static boolean isModel(Class<?> c) {
        return LitePalSupport.class.isAssignableFrom(c);
    }

    private static long id(Object model) throws IllegalAccessException {
        for (Field f : fields(model.getClass())) if (f.getName().equals("id")) return ((Number) f.get(model)).longValue();
        return 0;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /** The model class of a List<Model> field, else null. */
    private static Class<?> listItem(Field f) {
        if (!List.class.isAssignableFrom(f.getType()) || !(f.getGenericType() instanceof ParameterizedType)) return null;
        Type t = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
        return t instanceof Class && isModel((Class<?>) t) ? (Class<?>) t : null;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "text";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "real";
        if (t == int.class || t == long.class || t == boolean.class || t == Integer.class || t == Long.class || t == Boolean.class) return "integer";
        return null;
    }

    private static Object value(Cursor cur, int i, Class<?> t) {
        if (cur.isNull(i)) return null;
        if (t == String.class) return cur.getString(i);
        if (t == int.class || t == Integer.class) return cur.getInt(i);
        if (t == long.class || t == Long.class) return cur.getLong(i);
        if (t == boolean.class || t == Boolean.class) return cur.getInt(i) != 0;
        if (t == float.class || t == Float.class) return cur.getFloat(i);
        return cur.getDouble(i);
    }

    private static void put(ContentValues v, String key, Object x) {
        if (x == null) v.putNull(key);
        else if (x instanceof String) v.put(key, (String) x);
        else if (x instanceof Boolean) v.put(key, (Boolean) x);
        else if (x instanceof Float || x instanceof Double) v.put(key, ((Number) x).doubleValue());
        else v.put(key, ((Number) x).longValue());
    }
}
