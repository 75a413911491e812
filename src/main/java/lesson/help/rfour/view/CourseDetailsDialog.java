/*
 * Shows one course's details with delete and update buttons, and hands each click to a Listener
 * after closing. onCreateView builds the dialog in three steps that must run in order: look up the
 * widgets, fill them from the course, week and time models, then attach the click handlers.
 */
package lesson.help.rfour.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.Map;

import lesson.help.rfour.R;
import lesson.help.rfour.entity.database.CourseModel;
import lesson.help.rfour.entity.database.ScheduleTimeModel;

/**
 * Shows a single course slot with delete and update actions; the data comes in through the
 * constructor. When the system recreates the dialog (a rotation, a restored process) the data and
 * listener are gone, so the recreated dialog closes itself.
 */
public class CourseDetailsDialog extends DialogFragment {
    /**
     * Read only by the keys week and day; week gets the 周 prefix added, and day is shown as is.
     */
    private final Map<String, String> weekData;
    private final ScheduleTimeModel timeModel;
    private final CourseModel courseModel;
    private TextView tvWeek, tvDate, tvTime, tvTitle, tvTeacher, tvClassroom, tvPosition, tvRemarks;
    private QMUIAlphaImageButton ibDelete, ibUpdate;
    /**
     * Not among the constructor arguments, so a dialog rebuilt by the system has none, and its
     * clicks only dismiss.
     */
    private Listener listener;

    /**
     * @param weekData   Map<String,String> weekData;
     *                   key:week、day
     *                   week:一、二、三、四、五...(不带`周`字)
     *                   day:1、2、3、4...31
     */
    public CourseDetailsDialog(CourseModel courseModel, Map<String, String> weekData, ScheduleTimeModel timeModel) {
        this.courseModel = courseModel;
        this.weekData = weekData;
        this.timeModel = timeModel;
    }

    /**
     * DialogFragment needs a public no-argument constructor so the framework can rebuild it; the
     * null models this leaves trigger the early dismiss in onCreateView.
     */
    public CourseDetailsDialog() {
        this(null, null, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the course model is checked, so weekData and timeModel must be non-null whenever it
        // is set.
        if (courseModel == null) {
            dismiss();
            return null;
        }
        // Removes the title bar; the feature must be requested before the dialog's content is
        // added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_course_details, container, false);
        initView(view);
        initData();
        initEvent();
        return view;
    }

    private void initData() {
        // Example: week 三 and day 15 show 周三 and 15, and item position 2 shows 第2节课.
        tvWeek.setText("周" + weekData.get("week"));
        tvDate.setText(weekData.get("day"));
        tvTime.setText(timeModel.getStartTime() + "\n" + timeModel.getEndTime());
        tvPosition.setText("第" + timeModel.getItemPosition() + "节课");
        tvTitle.setText(courseModel.getCourseTitle());
        tvTeacher.setText(courseModel.getTeacher());
        tvClassroom.setText(courseModel.getClassroom());
        // A null or empty remark shows 备注：无 instead of a bare label.
        tvRemarks.setText("备注：");
        if (TextUtils.isEmpty(courseModel.getRemarks())) {
            tvRemarks.append("无");
        } else {
            tvRemarks.append(courseModel.getRemarks());
        }
    }

    private void initView(View view) {
        tvWeek = view.findViewById(R.id.dialog_course_details_week);
        tvDate = view.findViewById(R.id.dialog_course_details_date);
        tvTime = view.findViewById(R.id.dialog_course_details_time);
        tvTitle = view.findViewById(R.id.dialog_course_details_title);
        tvTeacher = view.findViewById(R.id.dialog_course_details_teacher);
        tvClassroom = view.findViewById(R.id.dialog_course_details_classroom);
        tvPosition = view.findViewById(R.id.dialog_course_details_position);
        tvRemarks = view.findViewById(R.id.dialog_course_details_remarks);
        ibDelete = view.findViewById(R.id.dialog_course_details_delete);
        ibUpdate = view.findViewById(R.id.dialog_course_details_update);
    }

    private void initEvent() {
        // Each button closes the dialog before notifying, so the listener runs while the dialog is
        // already dismissing.
        ibDelete.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onDelete();
            }
        });
        ibUpdate.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onUpdate();
            }
        });
    }

    /**
     * Returns this so a caller can chain it onto the constructor before showing the dialog.
     */
    public CourseDetailsDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public interface Listener {
        void onDelete();

        void onUpdate();
    }
}
