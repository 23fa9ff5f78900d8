/*
 * Drives the news screens against the test server as a logged-in user and checks both what the
 * screens show and what the server receives or stores. Each test logs in, starts a screen, acts on
 * its views, then reads the server's last request through server().last or its rows through
 * server().table and rowOf. Article 2 is the shared fixture: most tests open it, and readArticle2
 * reaches its page as a patient through ChangeToUtil.toZiXunDetail, taking the started screen with
 * next(). The paging test copies article 2's row to fill a second page.
 */
package cn.dranora.dbmedical.doctor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.NewsDetailActivity;
import cn.dranora.dbmedical.activity.ShareActivity;
import cn.dranora.dbmedical.activity.ZiXunActivity;
import cn.dranora.dbmedical.activity.ZiXunCommentActivity;
import cn.dranora.dbmedical.activity.ZiXunDetailActivity;
import cn.dranora.dbmedical.util.ChangeToUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Health news: browse, read, collect, comment, publish and manage one's articles (jobs 26–32). */
public class NewsTest extends AppTestBase {

    /** The list of the news tab shown first. */
    private static XRecyclerView firstTab(ZiXunActivity a) {
        // Takes page 0 of the view pager and finds its recycler view, so the list belongs to the
        // first category tab and not to another page.
        return page(a, R.id.viewpager, 0).findViewById(R.id.recycler_view);
    }

    /** One tab per news category; the first shows its articles; a search narrows them; a row opens it. */
    @Test
    public void newsByCategory() {
        loginAsDoctor();
        ZiXunActivity a = start(ZiXunActivity.class);
        // The fixture data yields two category tabs.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
        XRecyclerView rv = firstTab(a);
        List<View> rows = rows(rv);
        assertEquals(1, rows.size());
        click(rows.get(0));
        Intent detail = started();
        assertEquals(ZiXunDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes the article id on as the string extra articleId, so "2" is article 2's id
        // in text form.
        assertEquals("2", detail.getStringExtra("articleId"));
        EditText search = rv.findViewById(R.id.et_search);
        search.setText("没有这篇");
        // The search box sits inside the list, so it is found through rv. IME_ACTION_SEARCH sends
        // a new list request, and waitHttp lets that request finish before the keyword is read
        // back.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitHttp();
        assertEquals("没有这篇", server().last("Article/GetList").get("Keyword"));
        // With no matching title the list drops from one row to none, so the old rows are replaced
        // rather than kept.
        assertEquals(0, rows(rv).size());
    }

    /** Article paging: 20 a page; scrolling to the end appends the next page. */
    @Test
    public void newsPagesAppend() {
        loginAsDoctor();
        for (int i = 0; i < 24; i++) {
            // Each copy of article 2's row gets a fresh id from 100 to 123, so the tab holds 25
            // articles: the original plus 24. The new HashMap is changed, not the map rowOf
            // returned.
            Map<String, Object> r = new HashMap<>(rowOf("Article", "ArticleID", 2));
            r.put("ArticleID", 100 + i);
            server().table("Article").add(r);
        }
        ZiXunActivity a = start(ZiXunActivity.class);
        XRecyclerView rv = firstTab(a);
        // Only 20 of the 25 articles arrive on the first load.
        assertEquals(20, rv.getAdapter().getItemCount() - 3);   // refresh header, search header, footer
        rv.scrollBy(0, 1000000);
        after(2000);
        // Scrolling far past the end asks for more rows. after(2000) gives that request time, and
        // its Page parameter reads 2.
        assertEquals("2", server().last("Article/GetList").get("Page"));
        // Page 2 appends the remaining 5 rows to the 20, giving 25 items besides the three extras.
        assertEquals(25, rv.getAdapter().getItemCount() - 3);
    }

    private ZiXunDetailActivity readArticle2() {
        loginAsPatient();
        // Opens the page for article id "2" the way the app does, then next() returns the screen
        // that call started.
        ChangeToUtil.toZiXunDetail(app(), "2");
        return next();
    }

    /** The article with its author and comments; collect toggles; share and comment open their screens. */
    @Test
    public void articleReadCollectedShared() {
        ZiXunDetailActivity a = readArticle2();
        XRecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals("春季养生五要点", text(rv, R.id.tv_title));
        assertEquals("李明", text(rv, R.id.tv_CreateUserName));
        assertEquals(1, rows(rv).size());
        TextView collect = rv.findViewById(R.id.tv_collect);
        click(collect);
        assertEquals("已收藏", collect.getText().toString());
        // Collecting sets IsCollection to 1 on the stored article row, checked directly in the
        // table.
        assertEquals(1, rowOf("Article", "ArticleID", 2).get("IsCollection"));
        click(collect);
        assertEquals("收藏", collect.getText().toString());
        // Once both taps are done, the stored CollectNumber reads 3 and the button text is back to
        // 收藏.
        assertEquals(3, rowOf("Article", "ArticleID", 2).get("CollectNumber"));
        click(a.findViewById(R.id.right));
        Intent share = started();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The title bar's right button shares the article. The share screen receives the stored
        // row's H5Url as its url extra.
        assertEquals(rowOf("Article", "ArticleID", 2).get("H5Url"), share.getStringExtra("url"));
        click(rv.findViewById(R.id.tv_comment));
        assertEquals(ZiXunCommentActivity.class.getName(), startedName());
    }

    /** The list-view article page (nothing in the app opens it) shows the article and its comments. */
    @Test
    public void newsDetailShown() {
        loginAsPatient();
        // Starts the page with the article id as a string extra, under the same key the list rows
        // pass.
        NewsDetailActivity a = start(intent(NewsDetailActivity.class).putExtra("articleId", "2"));
        ListView lv = a.findViewById(R.id.listview);
        assertEquals("春季养生五要点", text(lv, R.id.tv_title));
        assertEquals("2024年05月05日", text(lv, R.id.tv_time));
        assertEquals(2, lv.getAdapter().getCount());   // header + 1 comment
        click(a.findViewById(R.id.tv_collect));
        // On this page, collecting marks the button selected instead of changing its text.
        assertTrue(a.findViewById(R.id.tv_collect).isSelected());
    }

    /** A comment is posted and shows under the article when the page comes back. */
    @Test
    public void commentPosted() {
        ZiXunDetailActivity d = readArticle2();
        click(((XRecyclerView) d.findViewById(R.id.recycler_view)).findViewById(R.id.tv_comment));
        Activity a = next();
        click(a.findViewById(R.id.btn_confirm));
        // Confirming while the content box is empty only shows a toast asking for a review, and
        // the screen stays open for typing.
        assertEquals("请输入您的评价", toast());
        type(a, R.id.et_content, "写得好");
        click(a.findViewById(R.id.btn_confirm));
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
        // The newest comment is the last row of ArticleComment. Its NickName is the logged-in
        // patient's name, 张三.
        Map<String, Object> c = server().table("ArticleComment").get(server().table("ArticleComment").size() - 1);
        assertEquals("写得好", c.get("CommentContent"));
        assertEquals("张三", c.get("NickName"));
    }

    /** The doctor picks a category, writes, adds a photo and publishes. */
    @Test
    public void articlePublishedWithPhoto() {
        loginAsDoctor();
        Activity a = start(doctorRoute("publish"));
        click(a.findViewById(R.id.btn_confirm));
        // With every field empty, the category check is the one that answers.
        assertEquals("请选择资讯分类", toast());
        click(a.findViewById(R.id.ll_category));
        Activity pick = next();
        List<View> cats = rows((RecyclerView) pick.findViewById(R.id.recycler_view));
        assertEquals(2, cats.size());
        click(cats.get(1));
        // After result(a, pick), the publish screen shows the picked second category's name.
        result(a, pick);
        assertEquals("疾病预防", text(a.getWindow().getDecorView(), R.id.tv_category));
        type(a, R.id.et_title, "冬季防感冒");
        type(a, R.id.et_content, "勤洗手，多通风。");
        RecyclerView photos = a.findViewById(R.id.photo_recycler);
        click(rows(photos).get(0));   // the add cell
        pickPhoto(a);
        // The picked photo adds a second cell beside the add cell.
        assertEquals(2, rows(photos).size());
        click(a.findViewById(R.id.btn_confirm));
        assertEquals("发布成功", toast());
        Map<String, Object> r = server().table("Article").get(server().table("Article").size() - 1);
        assertEquals("冬季防感冒", r.get("Title"));
        // The second category is stored as CategoryID 3, so the id comes from the category data
        // and not from its position in the list.
        assertEquals(3, r.get("CategoryID"));
        // The photo is uploaded before publishing, so ImgUrl points under the server's /upload/
        // path.
        assertTrue(String.valueOf(r.get("ImgUrl")).startsWith(server().url() + "/upload/"));
        // The author stored is the logged-in doctor, 李明.
        assertEquals("李明", r.get("CreateUserName"));
    }

    /** The doctor's own articles, searched, one opened and one deleted. */
    @Test
    public void myArticlesSearchedAndDeleted() {
        loginAsDoctor();
        Activity a = start(doctorRoute("myarticles"));
        XRecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(2, rows(rv).size());
        // The keyword 春季 narrows the doctor's two articles to one, article 2.
        search(a, "春季");
        List<View> rows = rows(rv);
        assertEquals(1, rows.size());
        click(rows.get(0));
        assertEquals("2", started().getStringExtra("articleId"));
        click(rows.get(0).findViewById(R.id.tv_del));
        assertEquals("删除成功", toast());
        // Deleting removes article 2 from the server table, so rowOf returns null, and the list is
        // left empty.
        assertEquals(null, rowOf("Article", "ArticleID", 2));
        assertEquals(0, rows(rv).size());
    }
}
