/*
 * Binds each DataModel to an item_home row in a RecyclerView, loading getImg() into img_bg with
 * Glide and putting getTitle() in the title view.
 */
package lesson.help.rfour.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lesson.help.rfour.R;
import lesson.help.rfour.entity.DataModel;

public class HomeAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public HomeAdapter(List<DataModel> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // ic_qs stays in img_bg until the image from getImg() arrives, which also covers a
        // recycled row while its new image is pending.
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_qs)
                .into((ImageView) helper.findView(R.id.img_bg));
        helper.setText(R.id.title, item.getTitle());
    }
}
