/*
 * Rates a finished prescription order and then reads the rating back. It logs in, opens the done
 * orders, sets four star bars by simulated touches, types two reviews and submits. It then reopens
 * the same order and checks that the view is read-only and keeps every value.
 */
package com.example.administrator.userapp;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.userapp.activity.CommitEvaluateActivity;
import com.example.administrator.userapp.activity.MainActivity;
import com.example.administrator.userapp.widget.StarBar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EvaluateTest extends AppTestBase {

    /**
     * The four rating bars, in the order the test gives them marks of 2, 3, 4 and 5.
     */
    private static final int[] BARS = {R.id.evaluate_seekbar_one, R.id.evaluate_seekbar_two,
            R.id.evaluate_seekbar_three, R.id.evaluate_seekbar_four};

    /** Touches the bar on its n-th star (laid out as five 100 px stars). */
    private static void touch(StarBar bar, int stars) {
        // A fixed 500 by 100 layout places star n's center at x = n * 100 - 50; for three stars,
        // that is x = 250.
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 500, 100);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars * 100 - 50, 50, 0));
    }

    private static CommitEvaluateActivity evaluate(MainActivity main, RecyclerView done, int position) {
        // Taps the row's evaluate button and lets the start finish, so next() returns the rating
        // screen for that row.
        row(done, position).findViewById(R.id.alreadpre_inflate_evaluate).performClick();
        idle();
        return next(main, CommitEvaluateActivity.class);
    }

    @Test
    public void rateDoneOrderThenReadItBack() throws Exception {
        login("13800000000");
        MainActivity main = prescriptionTab();
        click(main, R.id.presciption_already);
        RecyclerView done = (RecyclerView) main.findViewById(R.id.alreadpre_recycleview);
        // There are two done orders: row 0 is already rated, and row 1, RX202500005, is not yet
        // rated.
        waitFor(() -> count(done) == 2);
        assertTrue(texts(row(done, 0)).contains("查看评价"));
        assertTrue(texts(row(done, 1)).contains("RX202500005"));
        assertTrue(texts(row(done, 1)).contains("发表评价"));

        CommitEvaluateActivity rate = evaluate(main, done, 1);
        assertEquals("发表评价", ((TextView) rate.findViewById(R.id.title)).getText().toString());
        for (int i = 0; i < 4; i++) {
            touch((StarBar) rate.findViewById(BARS[i]), i + 2);
        }
        type(rate, R.id.evaluate_doctor_content, "医生很耐心");
        type(rate, R.id.evaluate_site_content, "送药很快");
        click(rate, R.id.commitevaluate_commit);
        waitFor(rate::isFinishing);
        assertEquals("评价成功", toast());
        back(rate, main);
        // Once the rating is saved, the list refreshes and row 1 switches to 查看评价.
        waitFor(() -> texts(row(done, 1)).contains("查看评价"));

        CommitEvaluateActivity view = evaluate(main, done, 1);
        assertEquals("查看评价", ((TextView) view.findViewById(R.id.title)).getText().toString());
        // In view mode the submit area is hidden and the text fields are disabled.
        assertEquals(View.GONE, view.findViewById(R.id.commitevaluate_commit_rela).getVisibility());
        TextView doctor = (TextView) view.findViewById(R.id.evaluate_doctor_content);
        waitFor(() -> "医生很耐心".equals(doctor.getText().toString()));
        assertFalse(doctor.isEnabled());
        assertEquals("送药很快", ((TextView) view.findViewById(R.id.evaluate_site_content)).getText().toString());
        for (int i = 0; i < 4; i++) {
            StarBar bar = (StarBar) view.findViewById(BARS[i]);
            assertEquals(i + 2, bar.getStarMark(), 0);
            touch(bar, 5);
            // Touching five stars on a read-only bar leaves the saved mark unchanged.
            assertEquals(i + 2, bar.getStarMark(), 0);
        }
    }
}
