/*
 * Shows one stored week's timetable: a header row of seven days, a column of time slots and a
 * seven-column grid of course cells, all read from LitePal. On start the schedule for the first
 * listed week is picked from the stored ones, or created by save on a worker thread, and
 * refreshView then loads its rows and builds every view. Taps on the settings button, a time slot
 * or a course cell only record a pending action in type (plus the cell in scheduleDetailsModel and
 * pos). The screen for that action is opened in fragmentAdClose, after the video ad closes, and
 * its result refreshes the adapters.
 */
package lesson.help.rfour.fragment

import android.app.Activity
import android.content.ContentValues
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import java.io.Serializable

import kotlinx.android.synthetic.main.fragment_home_ui.*

import lesson.help.rfour.R
import lesson.help.rfour.activty.SettingActivity
import lesson.help.rfour.activty.schedule.CourseModifyActivity
import lesson.help.rfour.activty.schedule.ScheduleTimeModifyActivity
import lesson.help.rfour.ad.AdFragment
import lesson.help.rfour.adapter.ScheduleDetailsAdapter
import lesson.help.rfour.adapter.ScheduleDetailsTimeAdapter
import lesson.help.rfour.entity.DateWeekModel
import lesson.help.rfour.entity.database.CourseModel
import lesson.help.rfour.entity.database.ScheduleDetailsModel
import lesson.help.rfour.entity.database.ScheduleModel
import lesson.help.rfour.entity.database.ScheduleTimeModel
import lesson.help.rfour.util.ThisUtils
import lesson.help.rfour.view.CourseDetailsDialog

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onScrollChange
import org.jetbrains.anko.sdk27.coroutines.onTouch
import org.litepal.LitePal

class HomeFrament : AdFragment(), ScheduleDetailsAdapter.Listener {

    /**
     * Every stored schedule, newest week first; data[0] is taken as the most recent, and the list
     * is reloaded after each refreshView so later isContain checks see newly saved weeks.
     */
    private lateinit var data: List<ScheduleModel>

    private lateinit var dateWeekPicker: QMUIDialog.MenuDialogBuilder
    private lateinit var dateWeekPickerData: Array<String>
    private lateinit var dateWeekModels: ArrayList<DateWeekModel>

    private lateinit var weekData: List<Map<String, String>>

    /**
     * The week on screen; set by isContain on a match or by save, and read by all the init
     * methods.
     */
    private lateinit var scheduleModel: ScheduleModel
    private lateinit var timeAdapter: ScheduleDetailsTimeAdapter
    private lateinit var detailsAdapter: ScheduleDetailsAdapter

    /**
     * The cell and adapter position waiting for course editing, kept until the ad closes and read
     * again when its result comes back.
     */
    var scheduleDetailsModel: ScheduleDetailsModel? = null
    var pos = -1

    override fun initKotlinWidget() {
        showFeedAd(fl)

        topBar.setTitle("课程表详情")
        topBar.addLeftImageButton(R.mipmap.ic_mine, R.id.topbar_right_btn)
            .setOnClickListener { type = 0;showVideoAd() }

        // This loading view is hidden by the delayed block in refreshView or by save.
        showLoading("")
        data = LitePal.order("yearMonday desc, monthMonday desc, monday desc")
            .find(ScheduleModel::class.java, false)

        // With no stored schedule, initWeekData saves one for the current week.
        if (data.isNotEmpty()) {
            scheduleModel = data[0]
        }
        initWeekData()

    }


    internal fun refreshView() {
        Thread(Runnable {
            // Child rows are loaded off the UI thread; the view setup below needs them in place.
            scheduleModel.findModels()
            requireActivity().runOnUiThread {
                initWeek()
                initTime()
                initDetails()
                initScroll()
                // The 200 ms delay lets the rebuilt lists lay out before the loading view goes
                // away.
                topBar.postDelayed({
                    hideLoading()
                    data = LitePal.order("yearMonday desc, monthMonday desc, monday desc")
                        .find(ScheduleModel::class.java, false)

                }, 200)
            }
        }).start()
    }

    private fun initWeekData() {
        // dateWeekPickerData is built from the same list, so a picker index "which" selects the
        // matching entry in dateWeekModels.
        dateWeekModels = DateWeekModel.getModels(25)
        val model = dateWeekModels[0]
        val weekTime = model.weekTime
        if (isContain(weekTime)) {
            refreshView()
        } else {
            save(model)
        }
        dateWeekPickerData = DateWeekModel.getPickerData(dateWeekModels)
        dateWeekPicker = QMUIDialog.MenuDialogBuilder(context)
            .setTitle("时间 (周一) - (周日)")
            .addItems(dateWeekPickerData) { dialog, which ->
                val dateWeekModel = dateWeekModels[which]
                val weekTime = dateWeekModel.weekTime
                if (isContain(weekTime)) {
                    refreshView()
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                    save(dateWeekModel)
                }
            }
    }

    internal fun initWeek() {
        hsv_details.onScrollChange { _, scrollX, _, _, _ ->
            ll_week.scrollX = scrollX
        }
        // Entry 0 carries the month, and entries 1 to 7 carry one day each.
        weekData = ThisUtils.getWeekData(scheduleModel)

        tv_month.text = weekData[0]["month"]

        val lls = arrayOf(ll_week1, ll_week2, ll_week3, ll_week4, ll_week5, ll_week6, ll_week7)
        val tvs = arrayOf(tv_week1, tv_week2, tv_week3, tv_week4, tv_week5, tv_week6, tv_week7)

        var size = weekData.size
        // Entry i fills view i - 1; with 8 entries, i runs 1..7 and fills views 0..6.
        for (i in 1 until size) {
            tvs[i - 1].text = weekData[i]["day"]
            if ("1" == weekData[i]["isToday"]) {
                lls[i - 1].setBackgroundResource(R.drawable.bg_schedule_details_today)
            } else {
                lls[i - 1].setBackgroundResource(0)
            }
        }

        tv_month.setOnClickListener {
            dateWeekPicker.show()
        }
    }

    internal fun initTime() {
        timeAdapter = ScheduleDetailsTimeAdapter(scheduleModel.timeModels)
        // Any time row starts the same flow: a video ad, then ScheduleTimeModifyActivity once it
        // closes (type 2).
        timeAdapter.setOnItemClickListener { _, _, _ ->
            type = 2
            showVideoAd()
        }
        recycler_schedule_time.layoutManager = LinearLayoutManager(mActivity)
        recycler_schedule_time.adapter = timeAdapter
    }

    internal fun initDetails() {
        // Seven columns, one per weekday, so a cell's column matches positionX.
        val layoutManager = GridLayoutManager(mActivity, 7)
        recycler_schedule_details.layoutManager = layoutManager

        detailsAdapter = ScheduleDetailsAdapter(scheduleModel.detailsModels)
        detailsAdapter.setListener(this)

        recycler_schedule_details.adapter = detailsAdapter
    }

    internal fun initScroll() {
        // Records which list the user last touched, so only that list drives the other; a scroll
        // set in code on the follower is not copied back.
        var scrollDetails = true
        nsl_schedule_details.onTouch { _, _ ->
            scrollDetails = true
        }
        nsl_schedule_details.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollDetails) {
                nsl_schedule_time.scrollY = scrollY
            }
        }

        nsl_schedule_time.onTouch { _, _ ->
            scrollDetails = false
        }
        nsl_schedule_time.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (!scrollDetails) {
                nsl_schedule_details.scrollY = scrollY
            }
        }
    }

    override fun itemOnClickAdd(position: Int, model: ScheduleDetailsModel) {
        addOrUpdate(position, model)
    }

    override fun itemOnClickShow(position: Int, model: ScheduleDetailsModel) {
        model.print()
        // positionX + 1 skips the month entry at index 0 of weekData, and positionY indexes the
        // time slot row.
        val courseDetailsDialog = CourseDetailsDialog(model.courseModel, weekData[model.positionX + 1], scheduleModel.timeModels[model.positionY])
            .setListener(object : CourseDetailsDialog.Listener {
                override fun onUpdate() {
                    addOrUpdate(position, model)
                }

                override fun onDelete() {
                    delete(position, model)
                }
            })
        courseDetailsDialog.show(childFragmentManager, "dialog_course_details")
    }

    /**
     * Opens nothing itself: it stores the cell and position and requests course editing (type 1)
     * once the ad closes.
     */
    private fun addOrUpdate(position: Int, model: ScheduleDetailsModel) {
        scheduleDetailsModel = model
        type = 1
        pos = position
        showVideoAd()


    }

    private fun delete(position: Int, model: ScheduleDetailsModel) {
        QMUIDialog.MessageDialogBuilder(mActivity).setTitle(model.courseModel.courseTitle)
            .setMessage("确认删除此课程？")
            .addAction("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .addAction("确认") { dialog, _ ->
                dialog.dismiss()
                val values = ContentValues()
                // The cell's link to the course is cleared first, then the course row is deleted,
                // so the cell row itself stays in the grid and is only redrawn empty.
                values.put("courseModel_id", null as Long?)
                LitePal.update(ScheduleDetailsModel::class.java, values, model.id)
                LitePal.delete(CourseModel::class.java, model.courseModel.id)
                model.courseModel = null
                detailsAdapter.notifyItemChanged(position)
            }.show()
    }


    /**
     * Returns on the first schedule whose weekTime matches and makes it the shown schedule as a
     * side effect; an empty data gives false.
     */
    private fun isContain(weekTime: String): Boolean {
        data.forEach {
            if (weekTime == it.weekTime) {
                scheduleModel = it
                return true
            }
        }
        return false
    }

    private fun save(pickerModel: DateWeekModel) {
        showLoading("加载中...")
        // Saving runs on a worker thread and shows the result through refreshView on the UI thread.
        Thread(Runnable {
            // When schedules already exist, the new week copies its time slots from the newest
            // one; otherwise null is passed for the time rows.
            val model: ScheduleModel? = if (data.size > 0) {
                ThisUtils.saveScheduleModel(pickerModel, loadFirstDetailsTimeData())
            }else{
                ThisUtils.saveScheduleModel(pickerModel, null)
            }
            requireActivity().runOnUiThread {
                hideLoading()
                // When the save gives null, the previous scheduleModel stays and is refreshed
                // instead.
                model?.let {
                    scheduleModel = it
                }
                refreshView()
            }
        }).start()
    }

    /**
     * Reads data[0], so it must only run when data is not empty; save checks this and calls it on
     * its worker thread.
     */
    internal fun loadFirstDetailsTimeData(): List<ScheduleTimeModel> {
        data[0].findTimeModels()
        return data[0].timeModels
    }

    //========================================广告===========================================================//
    var type = -1 // 0 打开设置 1 课程编辑 2 编辑时间表

    // The result launchers are registered when the fragment is created, as androidx requires;
    // fragmentAdClose only launches them. On RESULT_OK from course editing the course is reloaded
    // into scheduleDetailsModel and only the row at pos is redrawn.
    private val courseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            scheduleDetailsModel?.findCourseModel()
            detailsAdapter.notifyItemChanged(pos)
        }
    }

    private val timeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // All rows are reloaded because the time editor may change slots, and the grid is
            // reset to match.
            scheduleModel.findModels()
            timeAdapter.setNewInstance(scheduleModel.timeModels)
            detailsAdapter.setNewInstance(scheduleModel.detailsModels)
        }
    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        // The post runs the pending action on the UI thread after the ad has closed.
        topBar.post {
            when (type) {
                // Settings is started directly and returns no result.
                0 -> AnkoInternals.internalStartActivity(requireActivity(), SettingActivity::class.java, emptyArray())
                1 -> {
                    val intent = Intent(mActivity, CourseModifyActivity::class.java)
                    intent.putExtra("ScheduleDetailsModel", scheduleDetailsModel as Serializable?)
                    courseLauncher.launch(intent)
                }
                2 -> {
                    val intent = Intent(mActivity, ScheduleTimeModifyActivity::class.java)
                    intent.putExtra("ScheduleModel", scheduleModel as Serializable)
                    timeLauncher.launch(intent)
                }
            }
            // Resetting to -1 matches no branch, so a later ad close without a new request opens
            // nothing.
            type = -1
        }
    }

    override fun getLayoutId() = R.layout.fragment_home_ui


}
