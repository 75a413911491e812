/*
 * Renders schedule cells from ScheduleDetailsModel items in item_schedule_details, showing a
 * coloured course block when the item holds a CourseModel and an empty-slot view otherwise. Clicks
 * go to the Listener given to setListener: filled cells call itemOnClickShow and empty ones
 * itemOnClickAdd, each with the item's index.
 */
package lesson.help.rfour.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lesson.help.rfour.R;
import lesson.help.rfour.entity.database.CourseModel;
import lesson.help.rfour.entity.database.ScheduleDetailsModel;

public class ScheduleDetailsAdapter extends BaseQuickAdapter<ScheduleDetailsModel, BaseViewHolder> {
    /**
     * Null until setListener is called; clicks before then do nothing.
     */
    private Listener mListener;

    public ScheduleDetailsAdapter(List<ScheduleDetailsModel> data) {
        super(R.layout.item_schedule_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleDetailsModel item) {
        // getItemPosition looks the item up in the adapter's data, so the index is fixed at bind
        // time and captured by the click handler below.
        int itemPosition = getItemPosition(item);
        CourseModel courseModel = item.getCourseModel();
        final boolean hasCourse = courseModel != null;
        // In this adapter library setGone(id, true) hides a view and false shows it, so a course
        // hides iv_item and shows ll_item, and an empty cell does the reverse.
        helper.setGone(R.id.iv_item, hasCourse);
        helper.setGone(R.id.ll_item, !hasCourse);

        helper.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                if (hasCourse) {
                    mListener.itemOnClickShow(itemPosition, item);
                } else {
                    mListener.itemOnClickAdd(itemPosition, item);
                }
            }
        });

        if (hasCourse) {
            helper.setBackgroundColor(R.id.ll_item, courseModel.getBgColor());
            helper.setText(R.id.tv_item1, courseModel.getCourseTitle());
            // Visibility is set in both branches because rows are recycled, so a view hidden for a
            // course with no teacher would otherwise stay hidden on rebind; isEmpty treats null
            // and "" alike.
            if (TextUtils.isEmpty(courseModel.getTeacher())) {
                helper.setGone(R.id.tv_item2, true);
            } else {
                helper.setGone(R.id.tv_item2, false);
                helper.setText(R.id.tv_item2, courseModel.getTeacher());
            }
            if (TextUtils.isEmpty(courseModel.getClassroom())) {
                helper.setGone(R.id.tv_item3, true);
            } else {
                helper.setGone(R.id.tv_item3, false);
                helper.setText(R.id.tv_item3, courseModel.getClassroom());
            }
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void itemOnClickAdd(int position, ScheduleDetailsModel item);

        void itemOnClickShow(int position, ScheduleDetailsModel item);
    }

}
