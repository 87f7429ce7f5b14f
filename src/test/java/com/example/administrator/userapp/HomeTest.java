/*
 * Checks the home tab and the screens it leads to. The home tab shows three lists: doctors, most
 * booked first; three topics; and paged articles. Tapping a topic swaps in that topic's articles,
 * and tapping a doctor, the search box or the ask button opens the matching screen. An article
 * opens in a WebView at a server page, which the test fetches to check its content. The visit-code
 * screen sends a logged-out user to login, then steps through the day's visits, or shows an empty
 * view when there are none.
 */
package com.example.administrator.userapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import com.example.administrator.userapp.activity.AskDorctorActivity;
import com.example.administrator.userapp.activity.DorctorCodeActivity;
import com.example.administrator.userapp.activity.DorctorInfoActivity;
import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.SearchsActivity;
import com.example.administrator.userapp.activity.SlacialActivity;
import com.example.administrator.userapp.internet.OkHttps;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    @Test
    public void homeTabListsDoctorsTopicsArticlesAndOpensThem() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView doctors = (RecyclerView) main.findViewById(R.id.home_dorctor_recycleview);
        final RecyclerView topics = (RecyclerView) main.findViewById(R.id.home_health_recycleview);
        final RecyclerView articles = (RecyclerView) main.findViewById(R.id.home_verticle_recycleview);
        // 11 article items means ten articles plus a footer, and this is the last list to fill.
        waitFor(() -> doctors.getAdapter() != null && topics.getAdapter() != null && articles.getAdapter().getItemCount() == 11);
        // most booked first; the article rows show their descriptions, ten a page and a footer
        assertTrue(texts(row(doctors, 0)).contains("马红"));
        assertEquals(3, topics.getAdapter().getItemCount());
        assertTrue(texts(row(articles, 0)).contains("少盐、控油"));
        // the footer, drawn at the bottom, loads the last three
        row(articles, 10);
        // The second page brings the last three articles: 10 + 3 = 13 rows, with no footer left.
        waitFor(() -> articles.getAdapter().getItemCount() == 13);
        // a topic shows its own articles
        row(topics, 2).performClick();
        // Topic 2 has three articles of its own, which replace the home list.
        waitFor(() -> articles.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(articles, 0)).contains("补充叶酸"));

        row(doctors, 0).performClick();
        DorctorInfoActivity info = next(main, DorctorInfoActivity.class);
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("马红"));

        click(main, R.id.home_search);
        next(main, SearchsActivity.class);
        click(main, R.id.home_ask);
        next(main, AskDorctorActivity.class);
    }

    @Test
    public void topicsAndArticlesWithoutAnIconStillShow() throws Exception {
        // With icons left out of the replies, topics and articles must still bind.
        server.drop("icon");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView topics = (RecyclerView) main.findViewById(R.id.home_health_recycleview);
        RecyclerView articles = (RecyclerView) main.findViewById(R.id.home_verticle_recycleview);
        waitFor(() -> topics.getAdapter() != null && articles.getAdapter().getItemCount() == 11);
        // Binds the first topic row even though it has no icon.
        row(topics, 0);
        assertTrue(texts(row(articles, 0)).contains("少盐、控油"));
    }

    @Test
    public void anArticleOpensFromTheServer() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView articles = (RecyclerView) main.findViewById(R.id.home_verticle_recycleview);
        waitFor(() -> articles.getAdapter().getItemCount() > 0);
        row(articles, 0).performClick();
        SlacialActivity article = next(main, SlacialActivity.class);
        String url = shadowOf((WebView) article.findViewById(R.id.slacial_webview)).getLastLoadedUrl();
        // The article page is built from OkHttps.HOST with content_id 1, the id of the first
        // article.
        assertEquals(OkHttps.HOST + "/h5/newsDetail.html?content_id=1", url);
        try (InputStream in = new URL(url).openStream()) {
            // The "\A" delimiter makes the Scanner read the whole response as a single token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("高血压患者的饮食原则"));
        }
    }

    @Test
    public void visitCodeAsksForLoginThenStepsThroughTodaysVisits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_mine);
        idle();
        click(main, R.id.mine_code);
        DorctorCodeActivity code = next(main, DorctorCodeActivity.class);
        // Opening the screen while logged out starts the login asynchronously, so the test waits
        // for the start.
        waitStarted(code);
        LoginActivity login = next(code, LoginActivity.class);
        logIn(login);
        back(login, code);
        TextView doctor = (TextView) code.findViewById(R.id.dorctorcode_dorctorname);
        // After login the screen loads today's visits and shows the first doctor.
        waitFor(() -> doctor.getText().toString().equals("诊治医生  张明"));
        click(code, R.id.dorctorcode_changecode);
        assertEquals("诊治医生  王建国", doctor.getText().toString());
        click(code, R.id.dorctorcode_changecode);
        // With two visits, the change button steps to 王建国 and then wraps back to 张明.
        assertEquals("诊治医生  张明", doctor.getText().toString());
        assertEquals(View.VISIBLE, code.findViewById(R.id.drug_nocode_linear).getVisibility());
    }

    @Test
    public void visitCodeWithoutAVisitTodayShowsTheEmptyView() throws Exception {
        // This phone number's user has no visit today.
        login("13800000001");
        DorctorCodeActivity code = Robolectric.buildActivity(DorctorCodeActivity.class).setup().get();
        waitFor(() -> code.findViewById(R.id.drug_nocode_rela).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, code.findViewById(R.id.drug_nocode_linear).getVisibility());
    }
}
