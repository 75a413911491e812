/*
 * Fills each item_schedule_details_time row with a ScheduleTimeModel's position number, start time
 * and end time in three text views.
 */
package lesson.help.rfour.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lesson.help.rfour.R;
import lesson.help.rfour.entity.database.ScheduleTimeModel;

public class ScheduleDetailsTimeAdapter extends BaseQuickAdapter<ScheduleTimeModel, BaseViewHolder> {
    public ScheduleDetailsTimeAdapter(List<ScheduleTimeModel> data) {
        super(R.layout.item_schedule_details_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleTimeModel item) {
        // Appending "" makes the position a String, so the text overload of setText is used rather
        // than one that reads a number as a string resource id.
        helper.setText(R.id.tv_item1, item.getItemPosition() + "");
        helper.setText(R.id.tv_item2, item.getStartTime());
        helper.setText(R.id.tv_item3, item.getEndTime());
    }
}
