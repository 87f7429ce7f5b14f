/*
 * Exercises asking doctors against the local server: the question list opened from home, a
 * question's answers, posting a question, and the user's own questions. Tests open the list
 * through openAsk, which waits for its first 11 rows. Some tests set server.reply to rewrite a
 * response, either nulling a field or forcing an error, and reset it to null afterwards.
 * failThenScrollBack drives a refused page and its retry, and register signs up a fresh user with
 * the code read from the server's log.
 */
package com.example.administrator.userapp;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.userapp.activity.AskDetailsActivity;
import com.example.administrator.userapp.activity.AskDorctorActivity;
import com.example.administrator.userapp.activity.DorctorInfoActivity;
import com.example.administrator.userapp.activity.LoginActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.activity.MyAskActivity;
import com.example.administrator.userapp.activity.QuickQuestionActivity;
import com.example.administrator.userapp.bean.UserBean;
import com.example.administrator.userapp.utils.UserManager;
import com.example.administrator.userapp.widget.StarBar;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Questions to doctors: browse, read the answers, ask, and my questions. */
public class QuestionTest extends AppTestBase {

    @Test
    public void browseQuestionsFromHome() throws Exception {
        AskDorctorActivity ask = openAsk();
        RecyclerView list = ask.findViewById(R.id.askdorctor_recycleview);
        // The first row shows the question, the asker and how many doctors answered.
        String first = texts(row(list, 0));
        assertTrue(first, first.contains("经常胃胀") && first.contains("赵敏") && first.contains("3位医生解答"));
        assertEquals(11, list.getAdapter().getItemCount());
        // Bringing row 10 into view asks for the next page, taking the list from 11 to 13 rows.
        row(list, 10);
        waitFor(() -> count(list) == 13);
        assertTrue(texts(row(list, 12)).contains("体检发现尿酸偏高"));

        login("13800000002");
        // A question posted straight to the server shows only after a pull. Scrolling to the top
        // and refreshing puts it first and brings the count back to 11.
        post("opt", "User/Problem", "token", UserManager.getUser().token, "content", "头晕乏力怎么办？");
        row(list, 0);
        ask.onRefresh();
        waitFor(() -> count(list) == 11);
        assertTrue(texts(row(list, 0)).contains("头晕乏力怎么办？"));

        row(list, 1).performClick();
        assertEquals("2", next(ask, AskDetailsActivity.class).getIntent().getStringExtra("problem_id"));
        ((ViewGroup) row(list, 1).findViewById(R.id.askdorctor_inflate_recycleview)).getChildAt(0).performClick();
        assertEquals("7", next(ask, DorctorInfoActivity.class).getIntent().getStringExtra("doctor_id"));
        click(ask, R.id.imageViewRight);
        next(ask, MyAskActivity.class);
    }

    @Test
    public void questionWithPagedAnswers() throws Exception {
        AskDorctorActivity ask = openAsk();
        RecyclerView list = ask.findViewById(R.id.askdorctor_recycleview);
        // Nulls the first answer's icon so the list must cope with a missing avatar; reply is
        // cleared once the 11 rows are in.
        server.reply = (form, out) -> firstRow(out.getAsJsonObject("data").getAsJsonObject("answer_list")).add("icon", JsonNull.INSTANCE);
        row(list, 1).performClick();
        AskDetailsActivity details = next(ask, AskDetailsActivity.class);
        RecyclerView answers = details.findViewById(R.id.askdetails_recycleview);
        waitFor(() -> count(answers) == 11);
        server.reply = null;
        String head = texts(details.getWindow().getDecorView());
        assertTrue(head, head.contains("王阿姨") && head.contains("最近血压总在150/95左右"));
        View answer = row(answers, 0);
        assertTrue(texts(answer).contains("张明") && texts(answer).contains("建议先连续监测一周血压"));
        StarBar star = answer.findViewById(R.id.askdetails_inflate_star);
        // The star bar shows 4.9 and ignores taps: it stays at 4.9 after a down and an up.
        assertEquals(4.9f, star.getStarMark(), 0.01f);
        long t = SystemClock.uptimeMillis();
        star.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(4.9f, star.getStarMark(), 0.01f);

        row(answers, 10);
        waitFor(() -> count(answers) == 12);
        assertTrue(texts(row(answers, 11)).contains("如伴头痛头晕"));
        // The answer's avatar opens its doctor, id 1.
        row(answers, 0).findViewById(R.id.askdetails_inflate_image).performClick();
        assertEquals("1", next(details, DorctorInfoActivity.class).getIntent().getStringExtra("doctor_id"));
    }

    @Test
    public void askFromTheListAfterLoggingIn() throws Exception {
        AskDorctorActivity ask = openAsk();
        click(ask, R.id.askdorctor_quikerask);
        QuickQuestionActivity quick = next(ask, QuickQuestionActivity.class);
        // An empty question is refused with a toast.
        click(quick, R.id.quickquestion_commit);
        assertEquals("请输入问题!", toast());
        idle();

        type(quick, R.id.quickquestion_content, "饭后血糖偏高要紧吗？");
        click(quick, R.id.quickquestion_commit);
        // Logged out, commit starts LoginActivity. After logging in, a second commit posts the
        // question and finishes with RESPONSECODE, and the list reloads with it on top, answered
        // by 0 doctors.
        waitStarted(quick);
        LoginActivity login = next(quick, LoginActivity.class);
        logIn(login);

        click(quick, R.id.quickquestion_commit);
        waitFor(quick::isFinishing);
        assertEquals("提问成功", toast());
        assertEquals(QuickQuestionActivity.RESPONSECODE, shadowOf(quick).getResultCode());
        RecyclerView list = ask.findViewById(R.id.askdorctor_recycleview);
        back(quick, ask);
        waitFor(() -> list.getAdapter() != null && texts(row(list, 0)).contains("饭后血糖偏高要紧吗？"));
        String top = texts(row(list, 0));
        assertTrue(top, top.contains("饭后血糖偏高要紧吗？") && top.contains("小明") && top.contains("0位医生解答"));

        click(ask, R.id.imageViewRight);
        MyAskActivity mine = next(ask, MyAskActivity.class);
        RecyclerView my = mine.findViewById(R.id.myask_recycleview);
        waitFor(() -> count(my) == 3);
        assertTrue(texts(row(my, 0)).contains("饭后血糖偏高要紧吗？"));
    }

    @Test
    public void newUserHasNoQuestionsUntilAsking() throws Exception {
        register("13912345678");
        AskDorctorActivity ask = openAsk();
        click(ask, R.id.imageViewRight);
        final MyAskActivity mine = next(ask, MyAskActivity.class);
        // A newly registered user starts with the no-questions panel.
        waitFor(() -> mine.findViewById(R.id.myask_noask).getVisibility() == View.VISIBLE);
        assertTrue(texts(mine.getWindow().getDecorView()).contains("您还没有提问"));

        click(mine, R.id.myask_ask);
        QuickQuestionActivity quick = next(mine, QuickQuestionActivity.class);
        type(quick, R.id.quickquestion_content, "牙龈出血是什么原因？");
        click(quick, R.id.quickquestion_commit);
        waitFor(quick::isFinishing);
        back(quick, mine);
        RecyclerView my = mine.findViewById(R.id.myask_recycleview);
        // Returning from the ask screen reloads my questions and hides the panel.
        waitFor(() -> count(my) == 1);
        assertEquals(View.GONE, mine.findViewById(R.id.myask_noask).getVisibility());
        assertTrue(texts(row(my, 0)).contains("牙龈出血是什么原因？"));

        row(my, 0).performClick();
        AskDetailsActivity details = next(mine, AskDetailsActivity.class);
        waitText(details.getWindow().getDecorView(), "牙龈出血是什么原因？");
        // A user with no nickname is shown as 用户 plus the last four digits of the phone:
        // 13912345678 gives 用户5678.
        assertTrue(texts(details.getWindow().getDecorView()).contains("用户5678"));
    }

    @Test
    public void myQuestionsRefreshAndLoadMore() throws Exception {
        login("13800000000");
        AskDorctorActivity ask = openAsk();
        click(ask, R.id.imageViewRight);
        MyAskActivity mine = next(ask, MyAskActivity.class);
        RecyclerView my = mine.findViewById(R.id.myask_recycleview);
        waitFor(() -> count(my) == 2);
        String seeded = texts(row(my, 0));
        assertTrue(seeded, seeded.contains("胸口偶尔发闷") && seeded.contains("张明") && seeded.contains("1位医生解答"));
        // Nulls the doctor rows of the first question. The refresh must show 0 answering doctors
        // and drop the doctor's name.
        server.reply = (form, out) -> firstRow(out.getAsJsonObject("data")).getAsJsonObject("doctor_list").add("rows", JsonNull.INSTANCE);
        mine.onRefresh();
        waitFor(() -> texts(row(my, 0)).contains("0位医生解答"));
        assertFalse(texts(row(my, 0)).contains("张明"));
        server.reply = null;

        post("opt", "User/Problem", "token", UserManager.getUser().token, "content", "问题1");
        mine.onRefresh();
        waitFor(() -> count(my) == 3);
        assertTrue(texts(row(my, 0)).contains("问题1"));

        // Twelve questions fill the first page, so the rest must come through the footer at row
        // 10. That page is refused first and then retried.
        for (int i = 2; i <= 10; i++) {
            post("opt", "User/Problem", "token", UserManager.getUser().token, "content", "问题" + i);
        }
        mine.onRefresh();
        waitFor(() -> count(my) == 11);
        failThenScrollBack(my);
        waitFor(() -> count(my) == 12);
        // The 12th row is the oldest seeded question, loaded by the retry.
        assertTrue(texts(row(my, 11)).contains("体检发现尿酸偏高"));
    }

    @Test
    public void questionListAfterAFailedPageAndAQuestionWithNoDoctorRows() throws Exception {
        AskDorctorActivity ask = openAsk();
        RecyclerView list = ask.findViewById(R.id.askdorctor_recycleview);
        // The same null doctor rows are applied here to the public list.
        server.reply = (form, out) -> firstRow(out.getAsJsonObject("data")).getAsJsonObject("doctor_list").add("rows", JsonNull.INSTANCE);
        ask.onRefresh();
        waitFor(() -> texts(row(list, 0)).contains("0位医生解答"));
        assertFalse(texts(row(list, 0)).contains("赵敏"));

        // After a refused page, scrolling back to the footer retries it and brings the list to 13
        // rows.
        failThenScrollBack(list);
        waitFor(() -> count(list) == 13);
        assertTrue(texts(row(list, 12)).contains("体检发现尿酸偏高"));
    }

    private AskDorctorActivity openAsk() throws Exception {
        // Builds MainActivity directly and idles so home can settle. The question list is returned
        // only once it holds 11 rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.home_ask);
        AskDorctorActivity ask = next(main, AskDorctorActivity.class);
        waitFor(() -> count((RecyclerView) ask.findViewById(R.id.askdorctor_recycleview)) == 11);
        return ask;
    }

    /** The page that the footer at row 10 asks for is refused; the user then scrolls up and back down to it. */
    private static void failThenScrollBack(RecyclerView list) throws Exception {
        // Turns the next reply into an error, errcode 1 with a message that the app toasts.
        server.reply = (form, out) -> {
            out.addProperty("errcode", 1);
            out.addProperty("msg", "服务器错误");
        };
        row(list, 10);
        waitToast("服务器错误");
        server.reply = null;
        // Scrolling to the top and back down brings the footer into view again, which is what
        // retries the page.
        row(list, 0);
        row(list, 5);
        row(list, 10);
    }

    private static JsonObject firstRow(JsonObject page) {
        // Returns the first element of the page's rows array as the same object, so a reply can
        // edit it in place.
        return page.getAsJsonArray("rows").get(0).getAsJsonObject();
    }

    /** Registers with the code that the server's log shows, as the user would read it from the SMS. */
    private static void register(String phone) throws Exception {
        // Asks for a captcha, reads the code the server logs, and registers with password 123456.
        // post returns "succeed " followed by the JSON, so that prefix is cut before Gson reads
        // the UserBean, whose data becomes the session user.
        String code = captcha(phone, () -> post("opt", "Auth/Register", "reg_type", "get_captcha", "phone", phone));
        String json = post("opt", "Auth/Register", "phone", phone, "captcha", code, "password", "123456");
        UserManager.setUser(new Gson().fromJson(json.substring("succeed ".length()), UserBean.class).data);
    }
}
