// Stand-in for QMUI arch's QMUISwipeBackActivityManager: swipe-back gestures are not reproduced, so init has nothing to track.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {

    public static void init(Application application) {
    }
}
