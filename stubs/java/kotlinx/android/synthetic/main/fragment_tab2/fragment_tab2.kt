// Stand-in for the accessors that Kotlin Android Extensions generates for layout fragment_tab2 (see BUILD.md).
package kotlinx.android.synthetic.main.fragment_tab2

import lesson.help.rfour.R

val androidx.fragment.app.Fragment.fl: android.widget.FrameLayout get() = view!!.findViewById(R.id.fl)
val androidx.fragment.app.Fragment.topBar: com.qmuiteam.qmui.widget.QMUITopBarLayout get() = view!!.findViewById(R.id.topBar)
val androidx.fragment.app.Fragment.tv_language1: android.widget.TextView get() = view!!.findViewById(R.id.tv_language1)
val androidx.fragment.app.Fragment.tv_language2: android.widget.TextView get() = view!!.findViewById(R.id.tv_language2)
val androidx.fragment.app.Fragment.change: android.view.View get() = view!!.findViewById(R.id.change)
val androidx.fragment.app.Fragment.et_translate: android.widget.EditText get() = view!!.findViewById(R.id.et_translate)
val androidx.fragment.app.Fragment.tv_translate: android.widget.TextView get() = view!!.findViewById(R.id.tv_translate)
val androidx.fragment.app.Fragment.qib_copy: android.view.View get() = view!!.findViewById(R.id.qib_copy)
val androidx.fragment.app.Fragment.qib_share: android.view.View get() = view!!.findViewById(R.id.qib_share)
val androidx.fragment.app.Fragment.qib1_copy: android.view.View get() = view!!.findViewById(R.id.qib1_copy)
val androidx.fragment.app.Fragment.qib1_share: android.view.View get() = view!!.findViewById(R.id.qib1_share)
val androidx.fragment.app.Fragment.tv: android.widget.TextView get() = view!!.findViewById(R.id.tv)
