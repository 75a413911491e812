/*
 * Shows a book list in two lists and a header image, all drawn from SQLdm.queryBookList. Entries 1
 * to 19 fill a horizontal list, entries 20 to 39 a vertical list, and entry 0 opens from the
 * header image, so the list must hold at least 40 books or subList throws
 * IndexOutOfBoundsException. Every book selection stores the book in mItem, sets type to 0 and
 * shows a video ad. The settings button sets type to 1, and fragmentAdClose runs the stored action
 * once the ad closes.
 */
package lesson.help.rfour.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import lesson.help.rfour.R;
import lesson.help.rfour.activty.ArticleDetailActivity;
import lesson.help.rfour.activty.SettingActivity;
import lesson.help.rfour.ad.AdFragment;
import lesson.help.rfour.adapter.HomeAdapter;
import lesson.help.rfour.adapter.Tab4Adapter;
import lesson.help.rfour.entity.DataModel;
import lesson.help.rfour.util.SQLdm;

public class Tab4Fragment extends AdFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.fl)
    FrameLayout fl;
    private  List<DataModel> mDataModels;
    private HomeAdapter mAdapter;
    private Tab4Adapter mAdapter1;
    /**
     * Set before each showVideoAd and read when the ad closes, so it holds the most recent
     * selection.
     */
    private DataModel mItem;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void init() {
        showFeedAd(fl);
        topbar.setTitle("文学巨著");
        topbar.addLeftImageButton(R.mipmap.ic_mine, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                showVideoAd();
            }
        });
        mDataModels=SQLdm.queryBookList();
        // subList's end index is exclusive, so this is the 19 entries at indices 1 through 19.
        mAdapter=new HomeAdapter(mDataModels.subList(1,20));
        list.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL,false));
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            type = 0;
            mItem=mAdapter.getItem(position);
            showVideoAd();
        });
        list1.setLayoutManager(new LinearLayoutManager(mActivity));
        // The 20 entries at indices 20 through 39.
        mAdapter1=new Tab4Adapter(mDataModels.subList(20,40));
        list1.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                type = 0;
                mItem=mAdapter1.getItem(position);
                showVideoAd();
            }
        });
    }
    // Action to run after the video ad closes: 0 opens the book detail, 1 opens settings
    private  int type=-1;
    @Override
    protected void fragmentAdClose() {
        // Posting to the top bar runs the action on the UI thread after the ad's close handling
        // finishes.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                  switch (type){
                      case 0:
                          ArticleDetailActivity.showDetail(getContext(),mItem);
                          break;
                      case 1:
                          startActivity(new Intent(mActivity,SettingActivity.class));
                          break;
                  }
                  // Reset so a later ad close with no pending action does nothing.
                  type=-1;
            }
        });
    }

    /**
     * The header image always opens the first book and throws if the list is empty.
     */
    @OnClick(R.id.img_bg)
    public void onClick() {
        type = 0;
        mItem=mDataModels.get(0);
        showVideoAd();
    }
}
