/*
 * Shows each ScheduleTimeModel as an item_schedule_time row: the position between fixed prefix and
 * suffix characters, and the start and end times as one range.
 */
package lesson.help.rfour.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lesson.help.rfour.R;
import lesson.help.rfour.entity.database.ScheduleTimeModel;

public class ScheduleTimeAdapter extends BaseQuickAdapter<ScheduleTimeModel, BaseViewHolder> {
    public ScheduleTimeAdapter(List<ScheduleTimeModel> data) {
        super(R.layout.item_schedule_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleTimeModel item) {
        helper.setText(R.id.tv_item1, "第" + item.getItemPosition() + "节");
        // A start of "08:00" and an end of "08:45" read "08:00 - 08:45".
        helper.setText(R.id.tv_item2, item.getStartTime() + " - " + item.getEndTime());
    }
}
