package com.renvenix.ma.maapplicationfinalAmul.fragment;

import androidx.fragment.app.Fragment;

import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;

/**
 * A page of the main screen. Act_Main sets itself as the parent before showing the page.
 */
public class BaseFragment extends Fragment {

    private Act_Main parent;

    public void setParent(Act_Main parent) {
        this.parent = parent;
    }

    /**
     * The main screen; after the system restores a page, the activity it is attached to.
     */
    public Act_Main getParent() {
        return parent != null ? parent : (Act_Main) getActivity();
    }

    /**
     * Back on this page: true lets the main screen ask whether to leave the app.
     */
    public boolean onFragmentBack() {
        return true;
    }

    /**
     * The farmer chosen in the header changed.
     */
    public void onFarmerChanged() {
    }
}
