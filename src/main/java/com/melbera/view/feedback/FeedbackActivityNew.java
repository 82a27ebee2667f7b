/*
 * Shows a feedback screen with two options, App Review and Language, and opens each one as a
 * FeedbackFragment in a container that covers the main feedback layout. onCreate binds the layout
 * to FeedbackViewModelNew and registers the activity as its observer. When the view model notifies
 * with a View as the argument, update chooses the fragment argument from that view's id. The
 * screen switches between two visibility states: container visible with feedback layout gone, or
 * container invisible with feedback layout visible. The back key, the toolbar and onBackPressed
 * each return to the second state.
 */
package com.melbera.view.feedback;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melbera.R;
import com.melbera.databinding.ActivityFeedbackNewBinding;
import com.melbera.model.api.ConstantsNew;
import com.melbera.util.AnalyticsManager;
import com.melbera.util.BaseActivity;
import com.melbera.util.ExceptionTrack;
import com.melbera.viewmodel.feedback.FeedbackViewModelNew;

import java.util.Observable;
import java.util.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Name of this Activity is Feedback
 * That Has option to send feedback
 * This class has detail implementation of feedback views and related fragments
 */

public final class FeedbackActivityNew extends BaseActivity implements Observer {

    /**
     * Created along with the activity; onCreate binds it to the layout and subscribes this
     * activity to it.
     */
    private FeedbackViewModelNew feedbackViewModelNew = new FeedbackViewModelNew();
    private final ExceptionTrack exceptiontrack = ExceptionTrack.getInstance();
    /**
     * Assigned in onCreate, and every other method reads it, so they depend on onCreate having run
     * first.
     */
    private ActivityFeedbackNewBinding mBinding;

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        // Only the back key changes the layout here; every key, the back key included, still goes
        // on to the default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConstantsNew.Companion.hideSoftKeyboard(this);
            // INVISIBLE keeps the container's space in the layout, whereas opening a fragment sets
            // the feedback layout to GONE.
            mBinding.fragmentContainer.setVisibility(View.INVISIBLE);
            mBinding.layoutFeedBack.setVisibility(View.VISIBLE);
            overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        ConstantsNew.Companion.hideSoftKeyboard(this);
        // Calls the superclass directly, so this class's own onBackPressed does not run; that is
        // why the visibility restore is repeated below.
        super.onBackPressed();
        mBinding.fragmentContainer.setVisibility(View.INVISIBLE);
        mBinding.layoutFeedBack.setVisibility(View.VISIBLE);
        // Sets the slide animation for the fragment pop or the activity finish that was just
        // triggered.
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
        // Every selected item, the home arrow included, is treated as a back press and reported as
        // handled.
        return true;
    }

    // Implement observer pattern on this method
    // this class has detail implementation of feedback views and related fragments
    @Override
    public void update(@Nullable Observable observable, @Nullable Object arg) {
        try {
            // Any other argument, null included, is ignored.
            if ((arg instanceof View)) {
                View v = (View) arg;
                FragmentTransaction ft = null;
                Bundle bdl = null;
                Fragment fragment = null;
                // Ids other than the two below fall through without any change.
                switch (v.getId()) {
                    // App Review passes "1" under "from_flag" and Language passes "2"; the two
                    // cases differ in nothing else.
                    case R.id.tv_App_Review:
                        mBinding.fragmentContainer.setVisibility(View.VISIBLE);
                        mBinding.layoutFeedBack.setVisibility(View.GONE);
                        bdl = new Bundle();
                        bdl.putString("from_flag", "1");
                        fragment = new FeedbackFragment();
                        fragment.setArguments(bdl);
                        ft = getSupportFragmentManager().beginTransaction();
                        // replace removes any fragment already in the container before adding the
                        // new one.
                        ft.replace(R.id.fragment_container, fragment, null);
                        // The back stack entry lets super.onBackPressed pop the fragment and stay
                        // on this screen rather than finish the activity.
                        ft.addToBackStack("feedBack");
                        ft.commit();
                        break;
                    case R.id.tv_Language:
                        mBinding.fragmentContainer.setVisibility(View.VISIBLE);
                        mBinding.layoutFeedBack.setVisibility(View.GONE);
                        bdl = new Bundle();
                        bdl.putString("from_flag", "2");
                        fragment = new FeedbackFragment();
                        fragment.setArguments(bdl);
                        ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.fragment_container, fragment, null);
                        ft.addToBackStack("feedBack");
                        ft.commit();
                        break;
                }

            }


        } catch (Exception e) {
            // Any exception from the steps above is passed to the tracker and not rethrown, so
            // views hidden before the failure stay hidden.
            exceptiontrack.TrackLog(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Pops the fragment back stack if it has an entry and otherwise finishes; the layout
        // restore runs either way.
        super.onBackPressed();
        mBinding.fragmentContainer.setVisibility(View.INVISIBLE);
        mBinding.layoutFeedBack.setVisibility(View.VISIBLE);
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback_new);
        mBinding.setViewModel(feedbackViewModelNew);
        // Registering after setViewModel means the view model can already notify this activity
        // once the bound views are clicked.
        feedbackViewModelNew.addObserver(this);
        // Applies the entering slide for the transition that opened this activity.
        overridePendingTransition(R.anim.left_right, R.anim.right_left);

        Toolbar toolbar = mBinding.toolbar.toolbar;
        // Blank so that only the custom toolbarTitle text is shown.
        toolbar.setTitle("");
        mBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.feedback));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // The up arrow's clicks reach onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen view on every resume, including the return from the background.
        AnalyticsManager.sendScreenView(this, "feedback");

    }
}
