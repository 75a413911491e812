package lesson.help.rfour.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences工具类
 */
public class SharedPreferencesUtils {
    /**
     * These are shared key names that callers use; this class itself never reads them.
     */
    public static final String SP = "sp";
    public static final String TIMES = "times";
    /**
     * The context is held for the object's lifetime, so an Activity passed here stays reachable as
     * long as this instance does.
     */
    private final Context mContext;
    private final String mName;

    /**
     * Each instance addresses one private preference file by name, and different names never share
     * keys.
     */
    public SharedPreferencesUtils(Context context, String name) {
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
        // apply writes asynchronously, so a read right after this in the same process already sees
        // the value, but it may not be on disk yet if the process dies.
        editor.putString(key, value).apply();
    }

    /**
     * Shows a fixed "network busy" toast; this needs a context that can show a toast.
     */
    public void showError() {
        Toast.makeText(mContext, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取String类型的Value
     *
     * @param key key
     * @return 未存储时返回defValue
     */
    public String getValue(String key, String defValue) {
        // Reading a key stored with a different type throws ClassCastException instead of
        // returning defValue.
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
     * @param key key
     * @return 未存储时返回defValue
     */
    public int getValue(String key, int defValue) {
        // The read type must match the put type: a value stored with putValue(long) cannot be read
        // back as int.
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
     * @param key key
     * @return 未存储时返回defValue
     */
    public boolean getValue(String key, boolean defValue) {
        // This is the lookup MyPermissionsUtils uses, with false meaning never refused.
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
     * @param key key
     * @return 未存储时返回defValue
     */
    public float getValue(String key, float defValue) {
        return getSharedPreferences().getFloat(key, defValue);
    }

    /**
     * 获取Long类型的Value
     *
     * @param key key
     * @return 未存储时返回defValue
     */
    public long getValue(String key, long defValue) {
        // A literal such as 0 picks the int overload, so callers must pass 0L to reach this one.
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
        // This is the same as the chained form; apply commits asynchronously.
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
        // Android does not copy the set, so the caller must not modify it after storing it.
        editor.putStringSet(key, value);
        editor.apply();
    }

    /**
     * 获取Set<String>类型的Value
     *
     * @param key key
     * @return 未存储时返回defValue
     */
    public Set<String> getValue(String key, Set<String> defValue) {
        // The returned set must not be modified, since changes are not saved and may corrupt the
        // stored copy.
        return getSharedPreferences().getStringSet(key, defValue);
    }

    /**
     * 删除对应的Key-Value
     *
     * @param key key
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = getEditor();
        editor.remove(key).apply();
    }

    /**
     * 删除SharedPreferences中的全部数据
     */
    public void clear() {
        SharedPreferences.Editor editor = getEditor();
        // This empties the whole named file, including keys that other components write to it.
        editor.clear().apply();
    }

    /**
     * 判断SharedPreferences中是否包含这个key
     */
    public boolean contains(String key) {
        // This is true for a key of any type, including one written by a different putValue
        // overload.
        return getSharedPreferences().contains(key);
    }

    /**
     * 返回SharedPreferences中所有的数据
     */
    public Map<String, ?> getAll() {
        // Returns a snapshot of all entries, each value typed as it was stored.
        return getSharedPreferences().getAll();
    }

    private SharedPreferences getSharedPreferences() {
        // The file is fetched on each call; Android caches the instance per name, so repeated
        // calls reuse it.
        return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }
}
