// Stand-in for the accessors that Kotlin Android Extensions generates for layout activity_course_modify (see BUILD.md).
package kotlinx.android.synthetic.main.activity_course_modify

import lesson.help.rfour.R

val android.app.Activity.topBar: com.qmuiteam.qmui.widget.QMUITopBarLayout get() = findViewById(R.id.topBar)
val android.app.Activity.ib_course_color: android.widget.ImageView get() = findViewById(R.id.ib_course_color)
val android.app.Activity.et_course_title: android.widget.EditText get() = findViewById(R.id.et_course_title)
val android.app.Activity.et_course_teacher: android.widget.EditText get() = findViewById(R.id.et_course_teacher)
val android.app.Activity.et_course_classroom: android.widget.EditText get() = findViewById(R.id.et_course_classroom)
val android.app.Activity.et_course_remarks: android.widget.EditText get() = findViewById(R.id.et_course_remarks)
val android.app.Activity.bannerView: android.widget.FrameLayout get() = findViewById(R.id.bannerView)
val android.app.Activity.bannerView2: android.widget.FrameLayout get() = findViewById(R.id.bannerView2)
