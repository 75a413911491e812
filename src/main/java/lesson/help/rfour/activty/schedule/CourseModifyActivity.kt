/*
 * Creates or edits a course attached to a schedule slot that arrives as a serializable intent
 * extra, and stores it with LitePal. init checks the extra and adds the save button; initData then
 * picks add or modify mode from whether the slot already has a course, and sets up the colour
 * picker. The save button runs checkModel, which copies the trimmed form text into courseModel and
 * rejects an empty title. saveOrUpdate then inserts or updates the row and finishes with
 * RESULT_OK.
 */
package lesson.help.rfour.activty.schedule

import android.content.ContentValues
import android.graphics.Color
import android.widget.Toast

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import kotlinx.android.synthetic.main.activity_course_modify.*

import lesson.help.rfour.R
import lesson.help.rfour.ad.AdActivity
import lesson.help.rfour.entity.database.CourseModel
import lesson.help.rfour.entity.database.ScheduleDetailsModel
import lesson.help.rfour.view.ColorPickerDialog

import org.litepal.LitePal

class CourseModifyActivity : AdActivity() {

    /**
     * Set only by initData; saveOrUpdate uses it to choose between inserting a new row and
     * updating the existing one.
     */
    private var isAdd = true

    private lateinit var scheduleDetailsModel: ScheduleDetailsModel
    private lateinit var courseModel: CourseModel
    private lateinit var colorPickerDialog: ColorPickerDialog

    override fun getContentViewId(): Int {
        return R.layout.activity_course_modify
    }

    override fun init() {
        topBar.setTitle("课程")
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        val model = intent.getSerializableExtra("ScheduleDetailsModel")
        // If the extra is missing or of another type, the lateinit fields are never assigned and
        // no save button is added, so only the dialog can close the screen.
        if (model is ScheduleDetailsModel) {
            topBar.addRightTextButton("保存", R.id.topbar_right_btn)
                    .setOnClickListener {
                        if (checkModel()) {
                            saveOrUpdate()
                        }
                    }
            scheduleDetailsModel = model
            initData()
            showSecondPageAd_TwoBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2))
        } else {
            QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("课程表有误，无法操作！")
                    .addAction("确定") { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }.show()
        }
    }

    private fun initData() {
        // A slot with no course means a new course, so a fresh CourseModel is built and linked
        // back to this slot.
        isAdd = scheduleDetailsModel.courseModel == null
        if (isAdd) {
            topBar.setTitle("添加课程")
            courseModel = CourseModel()
            courseModel.scheduleDetailsModel = scheduleDetailsModel
            // New courses start with this fixed colour, and the colour filter shows it on the
            // button before any pick.
            courseModel.bgColor = Color.parseColor("#4C9FFF")
            ib_course_color.setColorFilter(courseModel.bgColor)
        } else {
            topBar.setTitle("修改课程")
            // The slot's own course object is edited in place, so checkModel writes straight into
            // it.
            courseModel = scheduleDetailsModel.courseModel
            showInfo()
        }
        colorPickerDialog = ColorPickerDialog()
        // A picked colour is only held in memory until the save button is used; setColor below
        // preselects the current one.
        colorPickerDialog.setOnColorListener { color ->
            courseModel.bgColor = color
            ib_course_color.setColorFilter(courseModel.bgColor)
        }
        colorPickerDialog.setColor(courseModel.bgColor)
        ib_course_color.setOnClickListener { colorPickerDialog.show(supportFragmentManager, "dialog_color") }
    }

    private fun showInfo() {
        et_course_title.setText(courseModel.courseTitle)
        et_course_teacher.setText(courseModel.teacher)
        et_course_classroom.setText(courseModel.classroom)
        ib_course_color.setColorFilter(courseModel.bgColor)
        et_course_remarks.setText(courseModel.remarks)
    }

    private fun checkModel() : Boolean {
        // Trimming first means a title of only spaces, such as "  ", becomes empty and is
        // rejected. The other fields are copied only after the title passes.
        courseModel.courseTitle = et_course_title.text.toString().trim()
        if (courseModel.courseTitle.isNullOrEmpty()) {
            Toast.makeText(this, "请输入课程！", Toast.LENGTH_LONG).show()
            return false
        }
        courseModel.teacher = et_course_teacher.text.toString().trim()
        courseModel.classroom = et_course_classroom.text.toString().trim()
        courseModel.remarks = et_course_remarks.text.toString().trim()
        return true
    }

    private fun saveOrUpdate() {
        if (isAdd) {
            save()
        } else {
            update()
        }
        // RESULT_OK tells the calling screen that a write happened.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 保存课程
     */
    private fun save() {
        // save() inserts the row and gives courseModel its id, which both updates below need to
        // set the two link columns.
        courseModel.save()
        val values = ContentValues()
        // 课程关联课程表
        values.put("scheduleDetailsModel_id", scheduleDetailsModel.id)
        LitePal.update(CourseModel::class.java, values, courseModel.id)
        values.clear()
        // 课程表关联课程
        values.put("courseModel_id", courseModel.id)
        LitePal.update(ScheduleDetailsModel::class.java, values, scheduleDetailsModel.id)
    }

    /**
     * 更新课程
     */
    private fun update() {
        // Only the five editable columns are written; the link columns set by save are left
        // unchanged.
        val values = ContentValues()
        values.put("courseTitle", courseModel.courseTitle)
        values.put("teacher", courseModel.teacher)
        values.put("classroom", courseModel.classroom)
        values.put("bgColor", courseModel.bgColor)
        values.put("remarks", courseModel.remarks)
        LitePal.update(CourseModel::class.java, values, courseModel.id)
    }
}
