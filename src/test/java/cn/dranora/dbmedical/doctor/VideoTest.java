/*
 * Drives the cloud TV list and the video page as a patient, checking what they show, what they
 * start and what the server stores. The list test works on the first pager page's grid and search
 * box. The page tests reach a video through watch, which opens it by id via
 * ChangeToUtil.toTVDetail and returns the started screen. Video 4 is a fixture with an .mp4 link
 * and video 5 one without, and that link decides whether the player or the web view shows.
 */
package cn.dranora.dbmedical.doctor;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;

import java.util.List;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.TvDetailActivity;
import cn.dranora.dbmedical.activity.YunTVListActivity;
import cn.dranora.dbmedical.util.ChangeToUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cloud TV: videos by category and the video page (jobs 33–34). */
public class VideoTest extends AppTestBase {

    /** One tab per video category; its grid shows the videos, a search narrows them, a tap opens one. */
    @Test
    public void videosByCategory() {
        loginAsPatient();
        YunTVListActivity a = start(YunTVListActivity.class);
        ViewPager vp = a.findViewById(R.id.viewpager);
        // The fixture has a single video category, so the pager holds one page.
        assertEquals(1, vp.getAdapter().getCount());
        View tab = page(a, R.id.viewpager, 0);
        XRecyclerView rv = tab.findViewById(R.id.recycler_view);
        List<View> rows = rows(rv);
        assertEquals(2, rows.size());
        click(rows.get(1));
        Intent detail = started();
        assertEquals(TvDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second grid cell is video 5. Its id travels as articleId, the same key the news rows
        // use.
        assertEquals("5", detail.getStringExtra("articleId"));
        EditText search = tab.findViewById(R.id.et_search);
        search.setText("心脏");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitHttp();
        // Once the list request returns, the keyword narrows the two videos to one.
        assertEquals(1, rows(rv).size());
    }

    private TvDetailActivity watch(String id) {
        loginAsPatient();
        ChangeToUtil.toTVDetail(app(), id);
        return next();
    }

    /** An .mp4 plays in the player; like and collect toggle; share and comment open their screens. */
    @Test
    public void mp4VideoLikedAndCollected() {
        TvDetailActivity a = watch("4");
        XRecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, a.findViewById(R.id.nice_video_player).getVisibility());
        // The play count is shown after its label text, so the whole string is compared.
        assertEquals("播放次数：512", text(rv, R.id.tv_bofang_num));
        TextView like = rv.findViewById(R.id.tv_zan);
        click(like);
        // Liking raises the count from 20 to 21 and selects the view. A second tap returns it to
        // 20.
        assertEquals("21", like.getText().toString());
        assertTrue(like.isSelected());
        click(like);
        assertEquals("20", like.getText().toString());
        TextView collect = rv.findViewById(R.id.tv_collect);
        click(collect);
        assertEquals("已收藏", collect.getText().toString());
        // Collecting a video writes IsCollection 1 to the same Article table the news tests use.
        assertEquals(1, rowOf("Article", "ArticleID", 4).get("IsCollection"));
        click(rv.findViewById(R.id.tv_share));
        assertEquals(rowOf("Article", "ArticleID", 4).get("H5Url"), started().getStringExtra("url"));
        click(rv.findViewById(R.id.tv_comment));
        // The comment screen is started with the video's id, 4, as articleId.
        assertEquals("4", started().getStringExtra("articleId"));
    }

    /** Video page rule: a link that is not an .mp4 opens as a web page. */
    @Test
    public void pageVideoShownInWebView() {
        TvDetailActivity a = watch("5");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_web).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.nice_video_player).getVisibility());
    }
}
