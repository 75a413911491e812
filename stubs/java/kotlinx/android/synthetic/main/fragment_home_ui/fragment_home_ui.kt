// Stand-in for the accessors that Kotlin Android Extensions generates for layout fragment_home_ui (see BUILD.md).
package kotlinx.android.synthetic.main.fragment_home_ui

import lesson.help.rfour.R

val androidx.fragment.app.Fragment.fl: android.widget.FrameLayout get() = view!!.findViewById(R.id.fl)
val androidx.fragment.app.Fragment.topBar: com.qmuiteam.qmui.widget.QMUITopBarLayout get() = view!!.findViewById(R.id.topBar)
val androidx.fragment.app.Fragment.hsv_details: android.widget.HorizontalScrollView get() = view!!.findViewById(R.id.hsv_details)
val androidx.fragment.app.Fragment.ll_week: android.widget.LinearLayout get() = view!!.findViewById(R.id.ll_week)
val androidx.fragment.app.Fragment.tv_month: android.widget.TextView get() = view!!.findViewById(R.id.tv_month)
val androidx.fragment.app.Fragment.ll_week1: android.widget.LinearLayout get() = view!!.findViewById(R.id.ll_week1)
val androidx.fragment.app.Fragment.ll_week2: android.widget.LinearLayout get() = view!!.findViewById(R.id.ll_week2)
val androidx.fragment.app.Fragment.ll_week3: android.widget.LinearLayout get() = view!!.findViewById(R.id.ll_week3)
val androidx.fragment.app.Fragment.ll_week4: android.widget.LinearLayout get() = view!!.findViewById(R.id.ll_week4)
val androidx.fragment.app.Fragment.ll_week5: android.widget.LinearLayout get() = view!!.findViewById(R.id.ll_week5)
val androidx.fragment.app.Fragment.ll_week6: android.widget.LinearLayout get() = view!!.findViewById(R.id.ll_week6)
val androidx.fragment.app.Fragment.ll_week7: android.widget.LinearLayout get() = view!!.findViewById(R.id.ll_week7)
val androidx.fragment.app.Fragment.tv_week1: android.widget.TextView get() = view!!.findViewById(R.id.tv_week1)
val androidx.fragment.app.Fragment.tv_week2: android.widget.TextView get() = view!!.findViewById(R.id.tv_week2)
val androidx.fragment.app.Fragment.tv_week3: android.widget.TextView get() = view!!.findViewById(R.id.tv_week3)
val androidx.fragment.app.Fragment.tv_week4: android.widget.TextView get() = view!!.findViewById(R.id.tv_week4)
val androidx.fragment.app.Fragment.tv_week5: android.widget.TextView get() = view!!.findViewById(R.id.tv_week5)
val androidx.fragment.app.Fragment.tv_week6: android.widget.TextView get() = view!!.findViewById(R.id.tv_week6)
val androidx.fragment.app.Fragment.tv_week7: android.widget.TextView get() = view!!.findViewById(R.id.tv_week7)
val androidx.fragment.app.Fragment.recycler_schedule_time: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.recycler_schedule_time)
val androidx.fragment.app.Fragment.recycler_schedule_details: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.recycler_schedule_details)
val androidx.fragment.app.Fragment.nsl_schedule_details: androidx.core.widget.NestedScrollView get() = view!!.findViewById(R.id.nsl_schedule_details)
val androidx.fragment.app.Fragment.nsl_schedule_time: androidx.core.widget.NestedScrollView get() = view!!.findViewById(R.id.nsl_schedule_time)
