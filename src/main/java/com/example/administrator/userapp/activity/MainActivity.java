/*
 * Runs a screen with four tabs that shows one fragment at a time inside main_content. onCreate
 * wires each tab view to showTab. It also recovers any fragments the FragmentManager kept under
 * the tags "tab0" to "tab3", so after a rotation or restore the array points at those instances
 * and no duplicates are made. showTab builds one transaction: it hides every other existing
 * fragment, adds or shows the chosen one, and commits.
 */
package com.example.administrator.userapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.example.administrator.userapp.R;
import com.example.administrator.userapp.fragment.BuyFragment;
import com.example.administrator.userapp.fragment.HomeFragment;
import com.example.administrator.userapp.fragment.MineFragment;
import com.example.administrator.userapp.fragment.PresciptionFragment;

/**
 * The main screen: four bottom tabs (home, prescriptions, visits, mine). A tab's fragment is made
 * when it is first shown and then only hidden and shown again.
 */
public class MainActivity extends BaseActivity {
    /**
     * The position of each id here fixes its tab index, which showTab's switch maps to a fragment
     * class and which also names the fragment's tag.
     */
    private static final int[] TABS = {R.id.main_home, R.id.main_presciption, R.id.main_buy, R.id.main_mine};
    /**
     * Runs parallel to TABS; a null slot means that tab's fragment has not been added yet.
     */
    private Fragment[] fragments = new Fragment[TABS.length];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            // Null on a fresh start; after a restore, this is the fragment the manager re-created,
            // found by the same tag that showTab uses when adding.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // On a restore the manager has already re-attached the fragments with their hidden state,
        // so tab 0 is shown only on a fresh start.
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // Example: the first click on index 2 adds a new BuyFragment tagged "tab2"; a later click
        // finds it non-null and only shows it again, keeping its views.
        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[index] = new HomeFragment();
                    break;
                case 1:
                    fragments[index] = new PresciptionFragment();
                    break;
                case 2:
                    fragments[index] = new BuyFragment();
                    break;
                // Index 3, or any other index, gets a MineFragment.
                default:
                    fragments[index] = new MineFragment();
                    break;
            }
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
    }
}
