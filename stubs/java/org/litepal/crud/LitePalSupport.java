// Stand-in for LitePal's LitePalSupport (org.litepal.crud): base of the stored models.
package org.litepal.crud;

import android.util.Log;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Inserts a new model (its id field gets the row id) or updates a saved one; false on failure. */
    public boolean save() {
        try {
            LitePal.save(this);
            return true;
        } catch (Exception e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }
}
