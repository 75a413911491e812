/*
 * Robolectric tests of the translate tab, opened as tab 1 through TestSupport.openTab. They cover
 * translating a typed phrase, a limit that refuses the seventh request before it is sent, the
 * empty-input and paste checks, and the rules for choosing and swapping languages. Requests finish
 * off the test thread, so each result is polled with waitUntil on the result view, the latest
 * toast or a dialog found through TestSupport.shownDialog.
 */
package lesson.help.rfour.fragment;

import static lesson.help.rfour.TestSupport.openTab;
import static lesson.help.rfour.TestSupport.shownDialog;
import static lesson.help.rfour.TestSupport.waitUntil;
import static lesson.help.rfour.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import lesson.help.rfour.R;
import lesson.help.rfour.TestSupport;

import okhttp3.OkHttpClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rxhttp.wrapper.param.RxHttp;

/** The translator tab: translating through the API stand-in, the request quota, the language rules. */
@RunWith(RobolectricTestRunner.class)
public class Tab2FramentTest {

    @BeforeClass
    public static void servers() {
        TestSupport.startServers();
    }

    @Test
    public void translatesTypedPhraseAndRefusesTheSeventhRequest() {
        AtomicInteger sent = new AtomicInteger();
        // RxHttp gets a client whose interceptor counts each request that reaches OkHttp, so a
        // refused tap shows up as no change in the count.
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.incrementAndGet();
            return chain.proceed(chain.request());
        }).build());
        View tab = openTab(1).getView();
        TextView result = tab.findViewById(R.id.tv_translate);
        ((EditText) tab.findViewById(R.id.et_translate)).setText("你好世界");
        tab.findViewById(R.id.tv).performClick();
        // This first tap is request 1, which is why the loop below starts at 2.
        waitUntil(() -> "hello world".contentEquals(result.getText()));

        // Six requests per "sp" store; the seventh is refused before anything is sent.
        for (int i = 2; i <= 6; i++) {
            tab.findViewById(R.id.tv).performClick();
            int n = i;
            // Waiting for the count to reach i proves that each tap was sent before the next one;
            // after the loop, six requests have gone out.
            waitUntil(() -> sent.get() == n);
        }
        tab.findViewById(R.id.tv).performClick();
        waitUntil(() -> "网络繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The count is still 6, so the seventh tap was refused without reaching the network.
        assertEquals(6, sent.get());
    }

    @Test
    public void translatesOnlyWhatIsInTheInput() {
        View tab = openTab(1).getView();
        tab.findViewById(R.id.tv).performClick();
        // An empty input is refused with a toast.
        waitUntil(() -> "没有可以翻译的内容~".equals(ShadowToast.getTextOfLatestToast()));

        // Copying the input first must not make it count as empty.
        ((EditText) tab.findViewById(R.id.et_translate)).setText("你好");
        tab.findViewById(R.id.qib1_copy).performClick();
        waitUntil(() -> "复制成功~".equals(ShadowToast.getTextOfLatestToast()));
        tab.findViewById(R.id.tv).performClick();
        // After the copy, the same input still translates, to "hello".
        waitUntil(() -> "hello".contentEquals(((TextView) tab.findViewById(R.id.tv_translate)).getText()));

        // A clipboard holding only a link has no text to paste.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://example.com/a.png")));
        tab.findViewById(R.id.qib1_share).performClick();
        shownDialog("粘贴板没有内容");
        // The refused paste leaves the input unchanged.
        assertEquals("你好", ((EditText) tab.findViewById(R.id.et_translate)).getText().toString());
    }

    @Test
    public void languageRules() {
        // The cast exposes getLanguageFrom and getLanguageTo for the checks at the end.
        Tab2Frament fragment = (Tab2Frament) openTab(1);
        View tab = fragment.getView();

        // No swap while the source is detected automatically.
        tab.findViewById(R.id.change).performClick();
        shownDialog("自动模式下不能进行转换");

        // The source may not equal the target (英语): refused, the list stays open.
        tab.findViewById(R.id.tv_language1).performClick();
        Dialog languages = shownDialog("繁体中文");
        ((View) withText(languages.getWindow().getDecorView(), "英语").getParent()).performClick();
        waitUntil(() -> "请选择不同语言进行翻译！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(languages.isShowing());
        ((View) withText(languages.getWindow().getDecorView(), "中文").getParent()).performClick();
        waitUntil(() -> !languages.isShowing());
        assertEquals("中文", ((TextView) tab.findViewById(R.id.tv_language1)).getText().toString());

        // Now the swap trades labels and codes.
        tab.findViewById(R.id.change).performClick();
        waitUntil(() -> "英语".contentEquals(((TextView) tab.findViewById(R.id.tv_language1)).getText()));
        assertEquals("中文", ((TextView) tab.findViewById(R.id.tv_language2)).getText().toString());
        assertEquals("en", fragment.getLanguageFrom());
        // Codes swap with the labels: the source is now en and the target zh.
        assertEquals("zh", fragment.getLanguageTo());
    }
}
