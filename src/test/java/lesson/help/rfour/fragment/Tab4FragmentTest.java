/*
 * A Robolectric test of the books tab in MainActivity. Tapping the second row of list1 opens
 * ArticleDetailActivity, whose WebView receives the book's page rewritten: link hrefs stripped,
 * reply-read markup and the 展开全部 text removed, and the cover image given full width and auto
 * height. The header image and the first item of the horizontal list each open their own book,
 * read from the DataModel extra of the intent they start.
 */
package lesson.help.rfour.fragment;

import static lesson.help.rfour.TestSupport.nextStarted;
import static lesson.help.rfour.TestSupport.texts;
import static lesson.help.rfour.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lesson.help.rfour.MainActivity;
import lesson.help.rfour.R;
import lesson.help.rfour.TestSupport;
import lesson.help.rfour.activty.ArticleDetailActivity;
import lesson.help.rfour.entity.DataModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The books tab: a tapped book opens as a cleaned article page.
 */
@RunWith(RobolectricTestRunner.class)
public class Tab4FragmentTest {

    @BeforeClass
    public static void servers() {
        TestSupport.startServers();
    }

    @Test
    public void secondBookOfTheListOpensItsCleanedArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list1 = main.findViewById(R.id.list1);
        // The list fills asynchronously, so the test waits until position 1 has a bound view
        // holder.
        waitUntil(() -> list1.findViewHolderForAdapterPosition(1) != null);
        View item = list1.findViewHolderForAdapterPosition(1).itemView;
        // Book 21 (books 20..39 fill this list).
        assertTrue(texts(item).startsWith("彷徨 | 鲁迅著"));
        item.performClick();

        // No ad to show, so the book opens at once.
        Intent next = nextStarted(main);
        // Built from the started intent, because Robolectric does not launch it.
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
        QMUITopBarLayout topBar = article.findViewById(R.id.topbar);
        assertEquals("彷徨", topBar.getTitleView().getText().toString());
        WebView web = article.findViewById(R.id.webView);
        // The page is fetched and loaded asynchronously, so the test polls for
        // loadDataWithBaseURL.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("《彷徨》，鲁迅著"));
        assertTrue(html.contains("<a>更多</a>"));
        assertTrue(html.contains("<img src=\"https://example.com/cover/22.jpg\" width=\"100%\" height=\"auto\">"));
        // No href attribute is left anywhere in the page, so links cannot be followed.
        assertFalse(html.contains("href"));
        assertFalse(html.contains("reply-read"));
        assertFalse(html.contains("展开全部"));

        // The header opens book 0, the horizontal list starts at book 1.
        main.findViewById(R.id.img_bg).performClick();
        assertEquals("红楼梦", opened(main));
        RecyclerView list = main.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("西游记", opened(main));
    }

    private static String opened(MainActivity main) {
        // Reads the DataModel passed under the "model" extra of the intent main started and
        // returns its title.
        return ((DataModel) nextStarted(main).getSerializableExtra("model")).getTitle();
    }
}
