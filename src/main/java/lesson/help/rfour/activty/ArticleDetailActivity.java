/*
 * Shows one article whose HTML arrives inside a DataModel passed through the intent. showDetail
 * packs the model under the key "model". init reads it back, sets the title, starts a background
 * cleanup of the HTML and shows two banner ads. getArticle rewrites the markup on a worker thread,
 * then posts the result to the UI thread, which hides the loading indicator and loads the page
 * into the web view.
 */
package lesson.help.rfour.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;

import lesson.help.rfour.ad.AdActivity;
import lesson.help.rfour.entity.DataModel;
import lesson.help.rfour.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
  @BindView(lesson.help.rfour.R.id.topbar)
  QMUITopBarLayout topBar;
  @BindView(lesson.help.rfour.R.id.webView)
  ProgressWebView webView;
  @BindView(R.id.bannerView)
  ViewGroup bannerView;

  /**
   * init reads the model back with getSerializableExtra under the same "model" key, so the two
   * keys must match.
   */
  public static void showDetail(Context context, DataModel model) {
    Intent intent = new Intent(context, ArticleDetailActivity.class);
    intent.putExtra("model", model);
    context.startActivity(intent);
  }

  @Override
  protected int getContentViewId() {
    return lesson.help.rfour.R.layout.web_ui;
  }

  @Override
  protected void init() {
    topBar.addLeftImageButton(lesson.help.rfour.R.mipmap.back_white_icon, lesson.help.rfour.R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    // Start this screen through showDetail. Without the extra, model is null and the next line
    // throws.
    DataModel model = (DataModel) getIntent().getSerializableExtra("model");
    topBar.setTitle(model.getTitle());
    // getContent is parsed as HTML markup, not fetched as a URL.
    getArticle(model.getContent());
    showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView1));
  }

  private void getArticle(String content){
    showLoading("加载中...");
    new Thread(){
      @Override
      public void run() {
        super.run();
        // Dropping inline styles and forcing width 100% with auto height makes every image fit the
        // screen width while keeping its aspect ratio.
        Document document = Jsoup.parse(content);
        Elements images = document.getElementsByTag("img");
        for (Element image:images){
          image.removeAttr("style");
          image.attr("width", "100%")
                  .attr("height", "auto");
        }
        Elements links=document.getElementsByTag("a");
        for (Element link:links){
          // Links keep their text but lose their target, so tapping one does not navigate away
          // from the article.
          link.removeAttr("href");
        }
        Elements replyReads=document.getElementsByClass("reply-read");
        if(replyReads!=null){
          replyReads.remove();
        }

        final String html = document.html();
        String finalResult=html;
        // replaceAll treats its first argument as a regex. This literal has no special characters,
        // so every occurrence is removed as plain text.
        if (html.contains("展开全部")) {
          finalResult = html.replaceAll("展开全部", "");
        }
        String finalResult1 = finalResult;
        // The views may only be touched on the main thread, so the result is handed back through a
        // post on a view.
        topBar.post(new Runnable() {
          @Override
          public void run() {
            hideLoading();
            webView.loadDataWithBaseURL (null, finalResult1, "text/html", "utf-8",null);
          }
        });
      }
    }.start();
  }

}
