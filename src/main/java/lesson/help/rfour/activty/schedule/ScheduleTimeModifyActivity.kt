/*
 * Lets the user view, edit, add and remove the class-period time rows of a ScheduleModel passed in
 * the launching intent, and stores each change through LitePal. init checks the intent extra
 * first. Then initData binds the model's timeModels to the adapter, and initTimePicker wires up
 * one shared TimePickerDialog. showTimePickerDialog sets currentModelPosition before the dialog
 * opens, and the pick callback reads it to choose between updating a row and creating one. Each
 * stored change sets RESULT_OK for the caller.
 */
package lesson.help.rfour.activty.schedule

import android.app.Activity
import android.content.ContentValues
import android.util.Log
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import kotlinx.android.synthetic.main.activity_schedule_time.*

import lesson.help.rfour.R
import lesson.help.rfour.ad.AdActivity
import lesson.help.rfour.adapter.ScheduleTimeAdapter
import lesson.help.rfour.entity.database.ScheduleDetailsModel
import lesson.help.rfour.entity.database.ScheduleModel
import lesson.help.rfour.entity.database.ScheduleTimeModel
import lesson.help.rfour.view.TimePickerDialog

import org.litepal.LitePal

class ScheduleTimeModifyActivity : AdActivity() {

    private lateinit var scheduleModel: ScheduleModel
    private lateinit var adapter: ScheduleTimeAdapter
    private lateinit var timePicker: TimePickerDialog
    /**
     * A value of -1 means the picker is adding a new row; any other value is the adapter index
     * being edited.
     */
    private var currentModelPosition = -1

    override fun getContentViewId() = R.layout.activity_schedule_time

    override fun init() {

        showSecondPageAd_TwoBanner(bannerView, bannerView2)

        topBar.setTitle("上课时间")
        topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        val model = intent.getSerializableExtra("ScheduleModel")
        // When the extra is missing or of another type, the dialog finishes the activity and no
        // button listeners are set, so the unset lateinit fields are never read.
        if (model == null || model !is ScheduleModel) {
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("课程表有误，无法操作！")
                .addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .show()
        } else {
            scheduleModel = model
            initData()
            initTimePicker()

            b_schedule_time_add.setOnClickListener {
                // Together with the delete check, this keeps the row count between 8 and 15.
                if (adapter.itemCount >= 15)
                    Toast.makeText(this, "最多15节！", Toast.LENGTH_LONG).show()
                else
                    showTimePickerDialog()
            }
            b_schedule_time_delete.setOnClickListener {
                if (adapter.itemCount == 8)
                    Toast.makeText(this, "最少8节！", Toast.LENGTH_LONG).show()
                else {
                    // Only the last row is removed, so the remaining itemPosition values still run
                    // from 1 without gaps.
                    val model = adapter.getItem(adapter.itemCount - 1)
                    this.delete(model)
                }

            }
        }
    }

    private fun initData() {

        val list = scheduleModel.timeModels
        adapter = ScheduleTimeAdapter(list)

        adapter.setOnItemClickListener { _, _, position ->
            showTimePickerDialog(position)
        }

        recycler_schedule_time.layoutManager = LinearLayoutManager(this)
        recycler_schedule_time.adapter = adapter
    }

    private fun initTimePicker() {
        timePicker = TimePickerDialog(this)
        timePicker.setOnPickListener(object : TimePickerDialog.OnPickListener {
            override fun onPicked() {
                // Edit mode writes the picked times into the existing row, refreshes that row and
                // stores it; add mode builds a new row instead.
                if (currentModelPosition != -1) {
                    val model = adapter.getItem(currentModelPosition)
                    model.startTime = timePicker.selectedFirstItem
                    model.endTime = timePicker.selectedSecondItem
                    adapter.notifyItemChanged(currentModelPosition)

                    update(model)
                } else {
                    val time = ScheduleTimeModel()
                    // New rows are numbered one past the current count. For example, with 8 rows
                    // the new row gets itemPosition 9, and save gives its cells positionY 8.
                    time.itemPosition = adapter.itemCount + 1
                    time.startTime = timePicker.selectedFirstItem
                    time.endTime = timePicker.selectedSecondItem
                    save(time)

                }

            }
        })
    }

    /**
     * With no argument the call opens in add mode.
     */
    private fun showTimePickerDialog(position: Int = -1) {
        currentModelPosition = position
        val title: String
        if (position != -1) {
            val model = adapter.getItem(currentModelPosition)
            title = "第${model.itemPosition}节"
            // Edit mode preloads the row's stored start and end times into the picker.
            timePicker.setSelectedItem(model.startTime, model.endTime)
        } else {
            title = "添加"
            timePicker.setSelectedIndex(0, 0)
        }

        timePicker.setTitleText(title)
        timePicker.show()
    }

    /**
     * Only startTime and endTime are written, to the record matched by model.id.
     */
    private fun update(model: ScheduleTimeModel) {
        val values = ContentValues()
        values.put("startTime", model.startTime)
        values.put("endTime", model.endTime)
        LitePal.update(ScheduleTimeModel::class.java, values, model.id)
        Toast.makeText(this, "时间已更新！", Toast.LENGTH_LONG).show()
        setResult(Activity.RESULT_OK)
    }

    private fun save(model: ScheduleTimeModel) {
        // The row is saved first so that model.id exists. The same ContentValues then links the
        // row and each of its detail cells to this schedule through scheduleModel_id.
        model.save()
        val values = ContentValues()
        values.put("scheduleModel_id", scheduleModel.id)
        LitePal.update(ScheduleTimeModel::class.java, values, model.id)

        // one empty cell per weekday for the new row
        for (i in 0 until 7) {
            val detail = ScheduleDetailsModel()
            detail.positionX = i
            // positionX is the weekday column from 0 to 6. positionY is the zero-based row,
            // itemPosition minus 1.
            detail.positionY = model.itemPosition - 1
            detail.save()
            LitePal.update(ScheduleDetailsModel::class.java, values, detail.id)
        }
        adapter.addData(model)
        recycler_schedule_time.scrollToPosition(adapter.itemCount - 1)
        Toast.makeText(this, "添加成功！", Toast.LENGTH_LONG).show()
        setResult(Activity.RESULT_OK)
    }

    private fun delete(model: ScheduleTimeModel) {
        QMUIDialog.MessageDialogBuilder(this)
            .setMessage("确定删除此项数据？")
            .addAction("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .addAction("确定") { dialog, _ ->
                dialog.dismiss()
                Log.d("Q_TAG", "delete: ${model.itemPosition}")
                // Removes this row's detail cells for this schedule only, using the same
                // zero-based positionY that save writes, before the time record itself is deleted.
                LitePal.deleteAll(
                    ScheduleDetailsModel::class.java,
                    "positionY=? and scheduleModel_id=?",
                    (model.itemPosition - 1).toString(),
                    scheduleModel.id.toString()
                )

                LitePal.delete(ScheduleTimeModel::class.java, model.id)

                // The list is updated only after both deletes have run, and only if the user
                // confirmed.
                adapter.remove(model)
                Toast.makeText(this, "删除成功！", Toast.LENGTH_LONG).show()
                setResult(Activity.RESULT_OK)
            }
            .show()
    }

}
