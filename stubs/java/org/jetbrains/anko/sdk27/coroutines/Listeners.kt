// Stand-in for Anko's sdk27 listeners (org.jetbrains.anko.sdk27.coroutines): plain lambdas, as kotlinx-coroutines is not on the class path.
package org.jetbrains.anko.sdk27.coroutines

import android.view.MotionEvent
import android.view.View

fun View.onScrollChange(handler: (v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) -> Unit) =
    setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> handler(v, scrollX, scrollY, oldScrollX, oldScrollY) }

// The touch is not consumed, so the view still scrolls.
fun View.onTouch(handler: (v: View, event: MotionEvent) -> Unit) =
    setOnTouchListener { v, event ->
        handler(v, event)
        false
    }
