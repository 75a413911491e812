/*
 * Main screen that pairs a bottom tab segment with a pager of four fragments and shows ads at
 * start. init plays a fade transition, builds the four tabs, creates the matching pages and links
 * them to the tabs, then runs the ad logic. Tabs and pages are matched by position, so tab i shows
 * page i, and the two lists must be kept in the same order. Swiping is turned off, so the visible
 * page changes only through the tabs.
 */
package lesson.help.rfour;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lesson.help.rfour.ad.AdActivity;
import lesson.help.rfour.ad.AdConfig;
import lesson.help.rfour.ad.AdManager;
import lesson.help.rfour.base.BaseFragment;
import lesson.help.rfour.fragment.HomeFrament;
import lesson.help.rfour.fragment.Tab2Frament;
import lesson.help.rfour.fragment.Tab3Frament;
import lesson.help.rfour.fragment.Tab4Fragment;

public class MainActivity extends AdActivity {
    private Map<String, Boolean> dialogMap = new HashMap<>();
    /**
     * The id comes from the media library's R class, and MainActivity_ViewBinding fills this
     * field.
     */
    @BindView(com.quexin.pickmedialib.R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Fragments in tab order; PageAdapter serves this same list.
     */
    private ArrayList<BaseFragment> mPages;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPages();
        showDialogAd();
    }

    /**
     * Does nothing when ads are disabled. Otherwise the full video ad loads only when vacation is
     * 2, and the banner is shown in every case that is not disabled.
     */
    private void showDialogAd() {
        if (AdConfig.adDisable) {
            return;
        }
        if (AdConfig.vacation == 2) {
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        showSecondPage_OneBanner(this.bannerView);
    }

    private void initTabs() {
        // Typeface, text size and icon settings are set once here and reused by all four build
        // calls below; only the drawables and text are changed for each tab.
        QMUITabBuilder builder = this.tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f).setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13)).setDynamicChangeIconColor(false);
        QMUITab booksTab = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor)).setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel)).setText("首页").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(this);
        QMUITab translateTab = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor)).setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel)).setText("翻译").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(this);
        QMUITab scheduleTab = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor)).setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel)).setText("课程表").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(this);
        QMUITab weatherTab = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor)).setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel)).setText("天气").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(this);
        // Add order sets tab positions 0 to 3, which must match the page order in initPages.
        this.tabSegment.addTab(booksTab);
        this.tabSegment.addTab(translateTab);
        this.tabSegment.addTab(scheduleTab);
        this.tabSegment.addTab(weatherTab);
        // Makes the segment show the tabs that were just added.
        this.tabSegment.notifyDataChanged();
    }

    private void initPages() {
        this.mPages = new ArrayList<>();
        // Positions pair up, giving Tab4Fragment under 首页, Tab2Frament under 翻译, HomeFrament under
        // 课程表 and Tab3Frament under 天气.
        this.mPages.add(new Tab4Fragment());
        this.mPages.add(new Tab2Frament());
        this.mPages.add(new HomeFrament());
        this.mPages.add(new Tab3Frament());
        this.viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), this.mPages));
        // With swiping off, page changes come only from tab selection.
        this.viewPager.setSwipeable(false);
        // Links tab selection to pager position after the adapter is set.
        this.tabSegment.setupWithViewPager(this.viewPager, false);
    }

    /**
     * Reads the list it is given: getItem returns the stored fragment at a position from 0 to size
     * minus 1, and getCount is the list size.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> l) {
            super(fm);
            this.list = l;
        }

        @Override
        public Fragment getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public int getCount() {
            return this.list.size();
        }
    }
}
