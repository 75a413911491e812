// Stand-in for the accessors that Kotlin Android Extensions generates for layout activity_schedule_time (see BUILD.md).
package kotlinx.android.synthetic.main.activity_schedule_time

import lesson.help.rfour.R

val android.app.Activity.topBar: com.qmuiteam.qmui.widget.QMUITopBarLayout get() = findViewById(R.id.topBar)
val android.app.Activity.b_schedule_time_add: android.widget.Button get() = findViewById(R.id.b_schedule_time_add)
val android.app.Activity.b_schedule_time_delete: android.widget.Button get() = findViewById(R.id.b_schedule_time_delete)
val android.app.Activity.recycler_schedule_time: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_schedule_time)
val android.app.Activity.bannerView: android.widget.FrameLayout get() = findViewById(R.id.bannerView)
val android.app.Activity.bannerView2: android.widget.FrameLayout get() = findViewById(R.id.bannerView2)
