/*
 * Binds JwxsModel items to item_qttime rows: getIcnum() is set as a drawable resource on iv_tq,
 * getTime() goes to tv_timeweek and getWd() to tv_wd with a "°C" suffix.
 */
package lesson.help.rfour.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lesson.help.rfour.R;
import lesson.help.rfour.entity.JwxsModel;

public class Time5Adapter extends BaseQuickAdapter<JwxsModel, BaseViewHolder> {
    public Time5Adapter(List<JwxsModel> data) {
        super(R.layout.item_qttime, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JwxsModel item) {
        helper.setImageResource(R.id.iv_tq, item.getIcnum());
        helper.setText(R.id.tv_timeweek, item.getTime());
        // A value of 23 is shown as "23°C".
        helper.setText(R.id.tv_wd, item.getWd() + "°C");
    }
}
