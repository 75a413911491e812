/*
 * Binds DataModel items to item_tab4 rows, loading getImg() through Glide into iv with ic_qs as
 * placeholder and putting getTitle() and getMiaoshu() into tv1 and tv2.
 */
package lesson.help.rfour.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lesson.help.rfour.R;
import lesson.help.rfour.entity.DataModel;

public class Tab4Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public Tab4Adapter(List<DataModel> data) {
        super(R.layout.item_tab4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // The placeholder fills iv until the image loads, including on a recycled row.
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_qs)
                .into((ImageView) helper.findView(R.id.iv));
        helper.setText(R.id.tv1, item.getTitle());
        helper.setText(R.id.tv2, item.getMiaoshu());
    }
}
