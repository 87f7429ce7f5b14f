/*
 * Holds two child fragments in one container and toggles between them with two radio buttons. The
 * to-pay/to-collect list shows first, and the done list starts hidden. Children are hidden and
 * shown rather than replaced, so both stay alive and keep their state. Each child hands itself to
 * setUpdate, and its update() is called whenever its button is tapped.
 */
package com.example.administrator.userapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.example.administrator.userapp.R;

/**
 * The prescriptions tab: two buttons switch between CanPrescriFragment (to pay or to collect) and
 * AlreadPrescriFragment (done), both child fragments. Each child registers through setUpdate and is
 * told to reload when its button shows it again.
 */
public class PresciptionFragment extends BaseFragment {

    /**
     * Implemented by the child fragments so the parent can tell them to reload.
     */
    public interface OnUpdateChildListener {
        void update();
    }

    /**
     * Stay null until a child calls setUpdate; the click handlers skip a null listener.
     */
    private OnUpdateChildListener canUpdate;
    private OnUpdateChildListener alreadUpdate;
    private Fragment canPrescriFragment;
    private Fragment alreadPrescriFragment;

    /**
     * Sorts by type: a CanPrescriFragment fills canUpdate, and any other listener fills
     * alreadUpdate. A second call of the same kind replaces the first.
     */
    public void setUpdate(OnUpdateChildListener onUpdateChildListener) {
        if (onUpdateChildListener instanceof CanPrescriFragment) {
            canUpdate = onUpdateChildListener;
        } else {
            alreadUpdate = onUpdateChildListener;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_presciption, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager manager = getChildFragmentManager();
        // After the fragment is recreated, the child manager restores its children under these
        // tags. Looking them up first keeps them from being added twice on top of each other.
        canPrescriFragment = manager.findFragmentByTag("can");
        alreadPrescriFragment = manager.findFragmentByTag("already");
        // Only "can" is checked, because both children are always added in the same transaction.
        if (canPrescriFragment == null) {
            canPrescriFragment = new CanPrescriFragment();
            alreadPrescriFragment = new AlreadPrescriFragment();
            // Both go into the same container, with the done list hidden, so the first tab shows
            // at the start.
            manager.beginTransaction()
                    .add(R.id.presciption_content, canPrescriFragment, "can")
                    .add(R.id.presciption_content, alreadPrescriFragment, "already")
                    .hide(alreadPrescriFragment)
                    .commit();
        }
        final RadioButton canButton = (RadioButton) view.findViewById(R.id.presciption_can);
        final RadioButton alreadButton = (RadioButton) view.findViewById(R.id.presciption_already);
        canButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit is applied asynchronously, so update() runs before the show takes effect.
                getChildFragmentManager().beginTransaction().hide(alreadPrescriFragment).show(canPrescriFragment).commit();
                if (canUpdate != null) {
                    canUpdate.update();
                }
            }
        });
        alreadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChildFragmentManager().beginTransaction().hide(canPrescriFragment).show(alreadPrescriFragment).commit();
                if (alreadUpdate != null) {
                    alreadUpdate.update();
                }
            }
        });
    }
}
