package lesson.help.rfour.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * sp工具
 */
public class SpUtils {
    /**
     * The context is retained, so passing the application context avoids keeping an Activity
     * alive.
     */
    private final Context mContext;
    private final String mName;

    /**
     * This mirrors SharedPreferencesUtils without the toast helper and the key constants, and two
     * instances with the same name share one file.
     */
    public SpUtils(Context context, String name) {
        mContext = context;
        mName = name;
    }

    /**
     * 存储String
     *
     * @param key   key
     * @param value value
     */
    public void putValue(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        // apply is asynchronous, the value is visible immediately in memory, and a later put to
        // the same key overwrites it.
        editor.putString(key, value).apply();
    }

    /**
     * 获取String类型的Value
     *
     * @param key       key
     * @param defValue 默认值
     * @return 未存储时返回defValue
     */
    public String getValue(String key, String defValue) {
        // A type mismatch on an existing key throws ClassCastException rather than returning
        // defValue.
        return getSharedPreferences().getString(key, defValue);
    }

    /**
     * 存储Int
     *
     * @param key   key
     * @param value value
     */
    public void putValue(String key, int value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value).apply();
    }

    /**
     * 获取Int类型的Value
     *
     * @param key      key
     * @param defValue 默认值
     * @return 未存储时返回defValue
     */
    public int getValue(String key, int defValue) {
        // int and long are stored as separate types, so the getter must match the setter used.
        return getSharedPreferences().getInt(key, defValue);
    }

    /**
     * 存储Boolean
     *
     * @param key   key
     * @param value value
     */
    public void putValue(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value).apply();
    }

    /**
     * 获取Boolean类型的Value
     *
     * @param key      key
     * @param defValue 默认值
     * @return 未存储时返回defValue
     */
    public boolean getValue(String key, boolean defValue) {
        // defValue is returned only when the key is absent, never for a key that holds another
        // type.
        return getSharedPreferences().getBoolean(key, defValue);
    }

    /**
     * 存储Float
     *
     * @param key   key
     * @param value value
     */
    public void putValue(String key, float value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putFloat(key, value).apply();
    }

    /**
     * 获取Float类型的Value
     *
     * @param key      key
     * @param defValue 默认值
     * @return 未存储时返回defValue
     */
    public float getValue(String key, float defValue) {
        // Floats are stored in single precision, so a double passed in loses digits.
        return getSharedPreferences().getFloat(key, defValue);
    }

    /**
     * 获取Long类型的Value
     *
     * @param key      key
     * @param defValue 默认值
     * @return 未存储时返回defValue
     */
    public long getValue(String key, long defValue) {
        // Pass a long literal such as 0L, because an int argument resolves to the int overload.
        return getSharedPreferences().getLong(key, defValue);
    }

    /**
     * 存储Long
     *
     * @param key   key
     * @param value value
     */
    public void putValue(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        // The two steps are the same as chaining putLong with apply.
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 存储Set<String>
     *
     * @param key   key
     * @param value value
     */
    public void putValue(String key, Set<String> value) {
        SharedPreferences.Editor editor = getEditor();
        // The stored set is referenced rather than copied, so mutating it afterwards has undefined
        // results.
        editor.putStringSet(key, value);
        editor.apply();
    }

    /**
     * 获取Set<String>类型的Value
     *
     * @param key      key
     * @param defValue 默认值
     * @return 未存储时返回defValue
     */
    public Set<String> getValue(String key, Set<String> defValue) {
        // Treat the result as read-only; to change it, copy it, edit the copy, and put it back.
        return getSharedPreferences().getStringSet(key, defValue);
    }

    /**
     * 删除对应的Key-Value
     *
     * @param key key
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = getEditor();
        // Removing a missing key does nothing.
        editor.remove(key).apply();
    }

    /**
     * 删除SharedPreferences中的全部数据
     */
    public void clear() {
        SharedPreferences.Editor editor = getEditor();
        // This erases every key in this named file at once.
        editor.clear().apply();
    }

    /**
     * 判断SharedPreferences中是否包含这个key
     */
    public boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }

    /**
     * 返回SharedPreferences中所有的数据
     */
    public Map<String, ?> getAll() {
        // The map reflects the in-memory state, including pending apply writes.
        return getSharedPreferences().getAll();
    }

    /**
     * sp
     * @return  SharedPreferences
     */
    private SharedPreferences getSharedPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    /**
     * editor
     * @return Editor
     */
    private SharedPreferences.Editor getEditor() {
        // A fresh editor is made on every call, so edits from separate calls are never batched
        // together.
        return getSharedPreferences().edit();
    }
}
