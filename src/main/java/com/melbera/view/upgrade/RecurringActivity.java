/*
 * Shows a screen for turning off membership auto-renewal. It lists membership benefits, asks the
 * user to confirm in a popup, collects a reason from three radio buttons and submits it through
 * CancelMembershipViewmodel. onCreate builds the binding, toolbar and view model, registers the
 * activity as the view model's java.util.Observer, adds the view model to the activity lifecycle
 * and wires the click and check listeners. The view model reports back through update, either with
 * a clicked View, whose id picks navigation or the popup, or with a CommonResult, whose request
 * type picks which panel to show. The screen moves between mainView, noRecords, rlAutoSubmit and
 * rlAutorenewal by toggling visibility, while feedbackValue, expDate and viewMatches carry state
 * between the listeners, update and the back handlers.
 */
package com.melbera.view.upgrade;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.databinding.ActivityRecurringBinding;
import com.melbera.model.api.CommonResult;
import com.melbera.model.api.ConstantsNew;
import com.melbera.model.api.RetroConnectNew;
import com.melbera.model.api.entity.CancelMembershipParser;
import com.melbera.model.api.entity.MEMDETAILS;
import com.melbera.util.BaseActivity;
import com.melbera.util.ExceptionTrack;
import com.melbera.util.RequestTypeNew;
import com.melbera.view.home.HomeScreenNew;
import com.melbera.viewmodel.upgrade.CancelMembershipViewmodel;

import java.util.Observable;
import java.util.Observer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * Acts as a java.util.Observer of its own view model, so each notification the view model sends
 * lands in update; each view lookup after setup goes through binding or the popup dialog.
 */
public final class RecurringActivity extends BaseActivity implements LifecycleOwner, Observer {
    /**
     * Created in onCreate and bound into the layout; reading it through getViewmodel before
     * onCreate raises UninitializedPropertyAccessException.
     */
    @NotNull
    public CancelMembershipViewmodel viewmodel;
    /**
     * Layout manager for membershipBenefitRecycler, assigned in onCreate before the recycler is
     * configured.
     */
    @NotNull
    public LinearLayoutManager layoutManager;
    /**
     * Data binding for activity_recurring; it must be set by onCreate before any listener,
     * radioButtonValidation or update touches a screen view.
     */
    @NotNull
    public ActivityRecurringBinding binding;
    /**
     * Confirmation popup, created fresh on each showPopup call and null until the first call,
     * which is why the back handlers touch it only when ishowing is true.
     */
    private Dialog dialog;
    /**
     * Read and written only through getFrom and setFrom in this class; nothing here branches on
     * it.
     */
    @Nullable
    private String from;
    /**
     * Becomes true once a cancel-request or auto-renewal result has been shown; from then on back
     * and up also open HomeScreenNew after the default back handling.
     */
    private boolean viewMatches;
    /**
     * Set when the popup is shown and not cleared in this class, so back and up dismiss dialog
     * whenever a popup has been shown at least once.
     */
    private boolean ishowing;
    /**
     * Toolbar from the included toolbar layout; set in onCreate and installed as the support
     * action bar.
     */
    private Toolbar toolbar;
    /**
     * Shared error tracker; update hands any exception raised while handling a notification to it
     * instead of letting it escape.
     */
    private final ExceptionTrack exceptionTrack = ExceptionTrack.getInstance();
    /**
     * Reason code chosen with the radio buttons: empty until the user taps one, then "1", "2" or
     * "3"; the submit listener refuses to call the API while it is empty.
     */
    private String feedbackValue = "";
    /**
     * Copy of the RENEWAL_VALUE extra, taken once in onCreate.
     */
    private String renewalValue = "";
    /**
     * EXPIRY_DATE extra, formatted into the discontinuation notice and the renewal-off message; a
     * missing extra is stored as the text "null", because String.valueOf turns a null reference
     * into that word.
     */
    private String expDate = "";

    /**
     * Returns the binding or throws UninitializedPropertyAccessException if onCreate has not set
     * it yet; the listeners go through this getter, so a call before setup fails with that
     * exception rather than a NullPointerException.
     */
    @NotNull
    public final ActivityRecurringBinding getBinding() {
        ActivityRecurringBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Nullable
    public final String getFrom() {
        return this.from;
    }

    /**
     * Same guard as getBinding: throws UninitializedPropertyAccessException while layoutManager is
     * still null.
     */
    @NotNull
    public final LinearLayoutManager getLayoutManager() {
        LinearLayoutManager currentLayoutManager = this.layoutManager;
        if (currentLayoutManager != null) {
            return currentLayoutManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
    }

    public final boolean getViewMatches() {
        return this.viewMatches;
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreate has created the view model; the
     * submit listener reaches the view model through this getter.
     */
    @NotNull
    public final CancelMembershipViewmodel getViewmodel() {
        CancelMembershipViewmodel currentViewmodel = this.viewmodel;
        if (currentViewmodel != null) {
            return currentViewmodel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
            throw null;
        }
    }

    /**
     * Runs the default back handling first, then plays the left-right transition, closes the popup
     * if one was shown and, once viewMatches is true, opens HomeScreenNew.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_right, R.anim.right_left);
        // dialog is non-null whenever ishowing is true, because showPopup assigns it before
        // setting the flag; the null branch throws UninitializedPropertyAccessException naming
        // dialog.
        if (this.ishowing) {
            Dialog popup = this.dialog;
            if (popup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }

            popup.dismiss();
        }

        // After a successful cancel or auto-renewal result, the user is sent to the home screen
        // instead of only leaving this one.
        if (this.viewMatches) {
            this.startActivity(new Intent(this, HomeScreenNew.class));
        }

    }

    /**
     * Treats any menu item, including the home-as-up arrow enabled in onCreate, as a back action
     * and returns true to mark it handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // A null item throws through Kotlin's parameter check and never reaches the back logic.
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        } else {
            // Calls super.onBackPressed directly, so this class's onBackPressed is bypassed; its
            // steps are repeated below, with the slide-in and slide-out animations in place of the
            // left-right ones.
            super.onBackPressed();
            this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            if (this.ishowing) {
                Dialog popup = this.dialog;
                if (popup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }

                popup.dismiss();
            }

            if (this.viewMatches) {
                this.startActivity(new Intent(this, HomeScreenNew.class));
            }

            return true;
        }
    }

    /**
     * Builds the screen in a fixed order: binding, toolbar, intent extras, action bar, view model
     * and its observers, recycler setup, then listeners. Each later step reads binding, so
     * setContentView has to come first.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates activity_recurring, sets it as the content view and returns its
        // binding, which is cast to the generated binding type.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_recurring);
        binding = (ActivityRecurringBinding) contentBinding;

        // The toolbar sits in an included layout reached as binding.toolbar.toolbar; the not-null
        // check throws if it is absent.
        Toolbar bindingToolbar = this.binding.toolbar.toolbar;
        Intrinsics.checkNotNullExpressionValue(bindingToolbar, "binding.toolbar.toolbar");
        this.toolbar = bindingToolbar;
        Toolbar titleToolbar = this.toolbar;
        if (titleToolbar != null) {
            // Clears the toolbar's own title because the visible title is drawn by toolbarTitle
            // further down.
            titleToolbar.setTitle("");
            this.renewalValue = String.valueOf(this.getIntent().getStringExtra("RENEWAL_VALUE"));
            this.expDate = String.valueOf(this.getIntent().getStringExtra("EXPIRY_DATE"));
            // Applies the entry transition right after the content is set.
            this.overridePendingTransition(R.anim.left_right, R.anim.right_left);
            Toolbar actionToolbar = this.toolbar;
            if (actionToolbar != null) {
                // Makes the toolbar the action bar so the home-as-up arrow it shows is delivered
                // to onOptionsItemSelected.
                this.setSupportActionBar(actionToolbar);
                ActionBar actionBar = this.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }

                // getSupportActionBar is read again, and each result is null-checked on its own.
                actionBar = this.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
                }

                // The view model is given this activity. It is then bound into the layout,
                // registered for Observer callbacks into update and added to the activity
                // lifecycle, in that order, before any listener that could trigger a request
                // exists.
                CancelMembershipViewmodel newViewmodel = new CancelMembershipViewmodel(this);
                this.viewmodel = newViewmodel;
                ActivityRecurringBinding currentBinding = this.binding;
                if (currentBinding != null) {
                    CancelMembershipViewmodel boundViewmodel = this.viewmodel;
                    if (boundViewmodel != null) {
                        currentBinding.setViewModel(boundViewmodel);
                        CancelMembershipViewmodel observedViewmodel = this.viewmodel;
                        if (observedViewmodel != null) {
                            observedViewmodel.addObserver(this);
                            // Lifecycle.addObserver takes a LifecycleObserver, so the view model
                            // receives this activity's lifecycle events from here on.
                            this.getLifecycle().addObserver(this.viewmodel);
                            TextView toolbarTitle = this.binding.toolbar.toolbarTitle;
                            Intrinsics.checkNotNullExpressionValue(toolbarTitle, "binding.toolbar.toolbarTitle");
                            Resources resources = this.getResources();
                            toolbarTitle.setText(resources.getString(R.string.turn_off_auto_renewal));
                            this.layoutManager = new LinearLayoutManager(this, 1, false);
                            RecyclerView membershipBenefitRecycler = this.binding.membershipBenefitRecycler;
                            Intrinsics.checkNotNullExpressionValue(membershipBenefitRecycler, "binding.membershipBenefitRecycler");
                            LinearLayoutManager recyclerLayoutManager = this.layoutManager;
                            if (recyclerLayoutManager != null) {
                                // setHasFixedSize(true) tells RecyclerView that adapter changes do
                                // not alter the recycler's own size; the adapter itself is
                                // attached later, in update.
                                membershipBenefitRecycler.setLayoutManager(recyclerLayoutManager);
                                this.binding.membershipBenefitRecycler.setHasFixedSize(true);
                                // Radio listeners are set now so they are in place before
                                // rlAutoSubmit is revealed by the popup's confirm text.
                                this.radioButtonValidation();
                                // Submit in the reason panel: with no reason chosen it shows the
                                // report_error toast; otherwise it asks the view model to run
                                // autoRenewalApi with the fixed first argument "0" and the chosen
                                // code.
                                View autoSubmitView = this.binding.rlAutoSubmit;
                                Intrinsics.checkNotNullExpressionValue(autoSubmitView, "binding.rlAutoSubmit");
                                ((AppCompatButton) autoSubmitView.findViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View it) {
                                        // Example: before any radio tap, feedbackValue is "" with
                                        // length 0, so nothing is sent; after a tap on the second
                                        // option it is "2" and the request goes out.
                                        if (RecurringActivity.this.feedbackValue.length() == 0) {
                                            ConstantsNew.Companion constants = ConstantsNew.Companion;
                                            constants.showToastMessage(RecurringActivity.this.getString(R.string.report_error), RecurringActivity.this);
                                        } else {
                                            RecurringActivity.this.getViewmodel().autoRenewalApi("0", RecurringActivity.this.feedbackValue);
                                        }

                                    }
                                });
                                // The back arrow inside the reason panel returns to the main view
                                // by swapping visibilities; feedbackValue and the radio states are
                                // left as they are, so reopening the panel keeps the earlier
                                // choice.
                                autoSubmitView = this.binding.rlAutoSubmit;
                                Intrinsics.checkNotNullExpressionValue(autoSubmitView, "binding.rlAutoSubmit");
                                ((ImageView) autoSubmitView.findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View it) {
                                        View autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                                        Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                                        autoSubmit.setVisibility(View.GONE);
                                        ViewGroup mainView = RecurringActivity.this.getBinding().mainView;
                                        Intrinsics.checkNotNullExpressionValue(mainView, "binding.mainView");
                                        mainView.setVisibility(View.VISIBLE);
                                    }
                                });
                                // The view-matches button in the renewal-off panel opens
                                // HomeScreenNew without finishing this activity.
                                View autoRenewalView = this.binding.rlAutorenewal;
                                Intrinsics.checkNotNullExpressionValue(autoRenewalView, "binding.rlAutorenewal");
                                ((AppCompatButton) autoRenewalView.findViewById(R.id.btnview_matches)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View it) {
                                        RecurringActivity.this.startActivity(new Intent(RecurringActivity.this, HomeScreenNew.class));
                                    }
                                });
                                autoSubmitView = this.binding.rlAutoSubmit;
                                Intrinsics.checkNotNullExpressionValue(autoSubmitView, "binding.rlAutoSubmit");
                                TextView discontinuationText = (TextView) autoSubmitView.findViewById(R.id.tv_discontinuation);
                                Intrinsics.checkNotNullExpressionValue(discontinuationText, "binding.rlAutoSubmit.tv_discontinuation");
                                Resources textResources = this.getResources();
                                // Fills auto_renewal_discontinuation with expDate as its format
                                // argument; with a missing extra the notice shows "null".
                                discontinuationText.setText(textResources.getString(R.string.auto_renewal_discontinuation, this.expDate));
                                return;
                            } else {
                                // Each else branch here throws
                                // UninitializedPropertyAccessException naming the field found
                                // null; on this path binding, toolbar, view model and layout
                                // manager have just been assigned.
                                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
    }

    /**
     * Makes three separate RadioButtons act as one choice. Each listener unchecks the other two,
     * stores its own code in feedbackValue, colours its own label int_sec and the other two
     * sub_text_color, and restyles submit as a green button with white text. It reads binding, so
     * it is called from onCreate only after the binding is set.
     */
    public final void radioButtonValidation() {
        View autoSubmitView = this.binding.rlAutoSubmit;
        Intrinsics.checkNotNullExpressionValue(autoSubmitView, "binding.rlAutoSubmit");
        ((RadioButton) autoSubmitView.findViewById(R.id.rb_found)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user touch. The setChecked(false) calls below fire
                // the sibling listeners with isPressed false, so those return without work and
                // cannot overwrite feedbackValue or set off a chain of callbacks.
                if (buttonView != null && buttonView.isPressed()) {
                    View autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    RadioButton radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_taking);
                    Intrinsics.checkNotNullExpressionValue(radioButton, "binding.rlAutoSubmit.rb_taking");
                    // Unchecking the other two here is what keeps a single reason checked; without
                    // it, earlier choices would stay checked next to the new one.
                    radioButton.setChecked(false);
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_pay_need);
                    Intrinsics.checkNotNullExpressionValue(radioButton, "binding.rlAutoSubmit.rb_pay_need");
                    radioButton.setChecked(false);
                    // Code "1" belongs to this button, and submit sends it as the reason.
                    RecurringActivity.this.feedbackValue = "1";
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_found);
                    // Colours are set after the value so the three labels and the submit button
                    // reflect the current choice; the same styling repeats in each listener, with
                    // only the highlighted button changed.
                    radioButton.setTextColor(ContextCompat.getColor(RecurringActivity.this, R.color.int_sec));
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_taking);
                    radioButton.setTextColor(ContextCompat.getColor(RecurringActivity.this, R.color.sub_text_color));
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_pay_need);
                    radioButton.setTextColor(ContextCompat.getColor(RecurringActivity.this, R.color.sub_text_color));
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    AppCompatButton submitButton = (AppCompatButton) autoSubmit.findViewById(R.id.btnSubmit);
                    submitButton.setBackgroundResource(R.drawable.curved_rectangle_green_btn);
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    AppCompatButton submitText = (AppCompatButton) autoSubmit.findViewById(R.id.btnSubmit);
                    submitText.setTextColor(ContextCompat.getColor(RecurringActivity.this, R.color.white));
                }

            }
        });
        autoSubmitView = this.binding.rlAutoSubmit;
        Intrinsics.checkNotNullExpressionValue(autoSubmitView, "binding.rlAutoSubmit");
        ((RadioButton) autoSubmitView.findViewById(R.id.rb_taking)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern for the second option, which records "2".
                if (buttonView != null && buttonView.isPressed()) {
                    View autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    RadioButton radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_found);
                    Intrinsics.checkNotNullExpressionValue(radioButton, "binding.rlAutoSubmit.rb_found");
                    radioButton.setChecked(false);
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_pay_need);
                    Intrinsics.checkNotNullExpressionValue(radioButton, "binding.rlAutoSubmit.rb_pay_need");
                    radioButton.setChecked(false);
                    RecurringActivity.this.feedbackValue = "2";
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_found);
                    radioButton.setTextColor(ContextCompat.getColor(RecurringActivity.this, R.color.sub_text_color));
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_taking);
                    radioButton.setTextColor(ContextCompat.getColor(RecurringActivity.this, R.color.int_sec));
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_pay_need);
                    radioButton.setTextColor(ContextCompat.getColor(RecurringActivity.this, R.color.sub_text_color));
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    AppCompatButton submitButton = (AppCompatButton) autoSubmit.findViewById(R.id.btnSubmit);
                    submitButton.setBackgroundResource(R.drawable.curved_rectangle_green_btn);
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    AppCompatButton submitText = (AppCompatButton) autoSubmit.findViewById(R.id.btnSubmit);
                    submitText.setTextColor(ContextCompat.getColor(RecurringActivity.this, R.color.white));
                }

            }
        });
        autoSubmitView = this.binding.rlAutoSubmit;
        Intrinsics.checkNotNullExpressionValue(autoSubmitView, "binding.rlAutoSubmit");
        ((RadioButton) autoSubmitView.findViewById(R.id.rb_pay_need)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The third option records "3"; the last option tapped decides the code submit
                // sends, so tapping the first and then the third leaves feedbackValue at "3".
                if (buttonView != null && buttonView.isPressed()) {
                    View autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    RadioButton radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_taking);
                    Intrinsics.checkNotNullExpressionValue(radioButton, "binding.rlAutoSubmit.rb_taking");
                    radioButton.setChecked(false);
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_found);
                    Intrinsics.checkNotNullExpressionValue(radioButton, "binding.rlAutoSubmit.rb_found");
                    radioButton.setChecked(false);
                    RecurringActivity.this.feedbackValue = "3";
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_found);
                    radioButton.setTextColor(ContextCompat.getColor(RecurringActivity.this, R.color.sub_text_color));
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_taking);
                    radioButton.setTextColor(ContextCompat.getColor(RecurringActivity.this, R.color.sub_text_color));
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    radioButton = (RadioButton) autoSubmit.findViewById(R.id.rb_pay_need);
                    radioButton.setTextColor(ContextCompat.getColor(RecurringActivity.this, R.color.int_sec));
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    AppCompatButton submitButton = (AppCompatButton) autoSubmit.findViewById(R.id.btnSubmit);
                    submitButton.setBackgroundResource(R.drawable.curved_rectangle_green_btn);
                    autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                    Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                    AppCompatButton submitText = (AppCompatButton) autoSubmit.findViewById(R.id.btnSubmit);
                    submitText.setTextColor(ContextCompat.getColor(RecurringActivity.this, R.color.white));
                }

            }
        });
    }

    /**
     * A null argument throws through checkNotNullParameter, so binding can be replaced but never
     * cleared this way.
     */
    public final void setBinding(@NotNull ActivityRecurringBinding binding) {
        if (binding != null) {
            this.binding = binding;
        } else {
            Intrinsics.checkNotNullParameter(binding, "<set-?>");
            throw null;
        }
    }

    public final void setFrom(@Nullable String from) {
        this.from = from;
    }

    /**
     * Rejects null like setBinding; assigning the field does not attach the new instance to the
     * recycler, which keeps the one set in onCreate.
     */
    public final void setLayoutManager(@NotNull LinearLayoutManager layoutManager) {
        if (layoutManager != null) {
            this.layoutManager = layoutManager;
        } else {
            Intrinsics.checkNotNullParameter(layoutManager, "<set-?>");
            throw null;
        }
    }

    /**
     * Lets outside code arm or disarm the home-screen jump in the back handlers.
     */
    public final void setViewMatches(boolean viewMatches) {
        this.viewMatches = viewMatches;
    }

    /**
     * Rejects null; a replacement is not rebound to the layout or registered as an observer, since
     * only onCreate does that.
     */
    public final void setViewmodel(@NotNull CancelMembershipViewmodel viewmodel) {
        if (viewmodel != null) {
            this.viewmodel = viewmodel;
        } else {
            Intrinsics.checkNotNullParameter(viewmodel, "<set-?>");
            throw null;
        }
    }

    /**
     * Builds a new confirmation Dialog from autorenew_popup_layout on each call, sizes its
     * dialog_layout to 90% of the screen width, shows it and sets ishowing. Its no button goes
     * home, and its confirm text hides mainView, dismisses the dialog and reveals the reason
     * panel. update calls it when txt_cancelmembership is the clicked view.
     */
    private final void showPopup() {
        this.dialog = new Dialog(this);
        Dialog popup = this.dialog;
        if (popup != null) {
            // Android requires requestWindowFeature before setContentView, which is why this call
            // comes ahead of the layout call below.
            popup.requestWindowFeature(1);
            popup = this.dialog;
            if (popup != null) {
                Window window = popup.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(17170445);
                }

                popup = this.dialog;
                if (popup != null) {
                    popup.setContentView(R.layout.autorenew_popup_layout);
                    popup = this.dialog;
                    if (popup != null) {
                        // The views are looked up after setContentView, since the dialog has no
                        // content to search before that.
                        Button noButton = (Button) popup.findViewById(R.id.btn_no);
                        popup = this.dialog;
                        if (popup != null) {
                            TextView confirmText = (TextView) popup.findViewById(R.id.txt_renewal_membership_confirm);
                            popup = this.dialog;
                            if (popup != null) {
                                // The width is written into the existing layout params before
                                // show, so the first layout pass already uses it.
                                View dialogLayout = popup.findViewById(R.id.dialog_layout);
                                Intrinsics.checkNotNullExpressionValue(dialogLayout, "mainll");
                                ViewGroup.LayoutParams layoutParams = dialogLayout.getLayoutParams();
                                Resources resources = this.getResources();
                                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                                // Example: a 1080-pixel-wide display gives 1080 × 0.9 = 972
                                // pixels, and a 1081-pixel one gives 972.9, which the int cast
                                // truncates to 972.
                                layoutParams.width = (int) ((double) displayMetrics.widthPixels * 0.9D);
                                // The flag is set before show so that back and up will dismiss
                                // this popup.
                                this.ishowing = true;
                                popup = this.dialog;
                                if (popup != null) {
                                    popup.show();
                                    // Listeners are attached after show; the no button opens
                                    // HomeScreenNew.
                                    noButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View it) {
                                            RecurringActivity.this.startActivity(new Intent(RecurringActivity.this, HomeScreenNew.class));
                                        }
                                    });
                                    // The confirm text hides mainView before dismissing, so the
                                    // main content is already gone when the dialog closes; it then
                                    // shows rlAutoSubmit for the reason choice.
                                    confirmText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View it) {
                                            ViewGroup mainView = RecurringActivity.this.getBinding().mainView;
                                            Intrinsics.checkNotNullExpressionValue(mainView, "binding.mainView");
                                            mainView.setVisibility(View.GONE);
                                            Dialog shownPopup = RecurringActivity.this.dialog;
                                            if (shownPopup != null) {
                                                shownPopup.dismiss();
                                                View autoSubmit = RecurringActivity.this.getBinding().rlAutoSubmit;
                                                Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                                                autoSubmit.setVisibility(View.VISIBLE);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                                                throw null;
                                            }
                                        }
                                    });
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dialog");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }

    /**
     * Receives each notification from the view model. A View argument is treated as a click and
     * dispatched by id, a CommonResult with response type 1 is dispatched by request type, and
     * anything else is ignored. Any exception inside goes to exceptionTrack, leaving the screen in
     * whatever state it had reached.
     */
    @Override
    public void update(@Nullable Observable o, @Nullable Object arg) {
        try {
            if (arg instanceof View) {
                int viewId = ((View) arg).getId();
                Intent intent;
                // The continue and view-matches buttons both lead to HomeScreenNew, the cancel
                // text opens the confirmation popup, and other ids fall through to the return.
                if (viewId == R.id.btn_continue_membsership) {
                    intent = new Intent(this, HomeScreenNew.class);
                    this.startActivity(intent);
                } else if (viewId == R.id.btn_view_matches) {
                    intent = new Intent(this, HomeScreenNew.class);
                    this.startActivity(intent);
                } else if (viewId == R.id.txt_cancelmembership) {
                    this.showPopup();
                }

                // A View argument never reaches the result handling below, even when its id
                // matched nothing.
                return;
            }

            // Results whose response type is not 1 fall past every branch and change nothing.
            if (arg instanceof CommonResult && ((CommonResult) arg).getResponseType() == 1) {
                CommonResult result = (CommonResult) arg;
                int reqType = result.getReqType();
                RequestTypeNew.Companion requestTypes = RequestTypeNew.Companion;
                // Membership-details request: a parsed response with RESPONSECODE 1 and ERRCODE 0
                // fills the benefits list and reveals the continue and cancel controls; any other
                // outcome, including a null response, hides mainView and shows noRecords.
                if (reqType == requestTypes.getCANCEL_MEMBERSHIP_DET()) {
                    Response response = result.getResponse();
                    CancelMembershipParser parser;
                    if (response != null) {
                        // dataConvertor turns the Retrofit response into a CancelMembershipParser;
                        // a missing response leaves parser null and goes to the noRecords branch.
                        parser = RetroConnectNew.Companion.getInstance().dataConvertor(response, CancelMembershipParser.class);
                    } else {
                        parser = null;
                    }

                    // Example: RESPONSECODE 1 with ERRCODE 0 takes this branch, while RESPONSECODE
                    // 1 with ERRCODE 2, or RESPONSECODE 0, goes to noRecords below.
                    if (parser != null && parser.getRESPONSECODE() == 1 && parser.getERRCODE() == 0) {
                        ActivityRecurringBinding currentBinding = this.binding;
                        if (currentBinding != null) {
                            ProgressBar progress = currentBinding.cancelRequestProgress;
                            Intrinsics.checkNotNullExpressionValue(progress, "binding.cancelRequestProgress");
                            progress.setVisibility(View.GONE);
                            MEMDETAILS memdetails = parser.getMEMDETAILS();
                            // The adapter is attached only when MEMDETAILS is present; without it
                            // the list stays empty, but the controls below still appear.
                            if (memdetails != null) {
                                currentBinding = this.binding;
                                if (currentBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                RecyclerView membershipBenefitRecycler = currentBinding.membershipBenefitRecycler;
                                Intrinsics.checkNotNullExpressionValue(membershipBenefitRecycler, "binding.membershipBenefitRecycler");
                                // A new MembershipBenefitAdapter is built from the parsed details
                                // and replaces any earlier adapter on a repeated result.
                                membershipBenefitRecycler.setAdapter(new MembershipBenefitAdapter(memdetails));
                            }

                            currentBinding = this.binding;
                            if (currentBinding != null) {
                                Button continueButton = currentBinding.btnContinueMembsership;
                                Intrinsics.checkNotNullExpressionValue(continueButton, "binding.btnContinueMembsership");
                                // The continue button, the cancel text and cancelMembershipCont
                                // are shown together once the list has been handled.
                                continueButton.setVisibility(View.VISIBLE);
                                currentBinding = this.binding;
                                if (currentBinding != null) {
                                    TextView cancelText = currentBinding.txtCancelmembership;
                                    Intrinsics.checkNotNullExpressionValue(cancelText, "binding.txtCancelmembership");
                                    cancelText.setVisibility(View.VISIBLE);
                                    currentBinding = this.binding;
                                    if (currentBinding != null) {
                                        TextView cancelContent = currentBinding.cancelMembershipCont;
                                        Intrinsics.checkNotNullExpressionValue(cancelContent, "binding.cancelMembershipCont");
                                        cancelContent.setVisibility(View.VISIBLE);
                                        return;
                                    }

                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // Reached for a null response, a null parse result or a non-success code.
                    ActivityRecurringBinding currentBinding = this.binding;
                    if (currentBinding != null) {
                        ViewGroup mainView = currentBinding.mainView;
                        Intrinsics.checkNotNullExpressionValue(mainView, "binding.mainView");
                        mainView.setVisibility(View.GONE);
                        currentBinding = this.binding;
                        if (currentBinding != null) {
                            View noRecords = currentBinding.noRecords;
                            Intrinsics.checkNotNullExpressionValue(noRecords, "binding.noRecords");
                            noRecords.setVisibility(View.VISIBLE);
                            return;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Cancel request: on success it hides the progress bar and reason panel, shows
                // rlAutorenewal and arms viewMatches; on failure it returns with the screen
                // unchanged.
                if (reqType == requestTypes.getCANCEL_MEMBERSHIP_REQ()) {
                    Response response = result.getResponse();
                    CancelMembershipParser parser;
                    if (response != null) {
                        parser = RetroConnectNew.Companion.getInstance().dataConvertor(response, CancelMembershipParser.class);
                    } else {
                        parser = null;
                    }

                    if (parser != null && parser.getRESPONSECODE() == 1 && parser.getERRCODE() == 0) {
                        ActivityRecurringBinding currentBinding = this.binding;
                        if (currentBinding != null) {
                            ProgressBar progress = currentBinding.cancelRequestProgress;
                            Intrinsics.checkNotNullExpressionValue(progress, "binding.cancelRequestProgress");
                            progress.setVisibility(View.GONE);
                            currentBinding = this.binding;
                            if (currentBinding != null) {
                                View autoSubmit = currentBinding.rlAutoSubmit;
                                Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                                autoSubmit.setVisibility(View.GONE);
                                currentBinding = this.binding;
                                if (currentBinding != null) {
                                    RelativeLayout autoRenewal = currentBinding.rlAutorenewal;
                                    Intrinsics.checkNotNullExpressionValue(autoRenewal, "binding.rlAutorenewal");
                                    autoRenewal.setVisibility(View.VISIBLE);
                                    // From now on, back and up also open the home screen.
                                    this.viewMatches = true;
                                    return;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    return;
                }

                // Any request type other than the three handled here is ignored.
                if (reqType != requestTypes.getAUTO_RENEWAL()) {
                    return;
                }

                // AUTO_RENEWAL results are not parsed. Any result of this kind with response type
                // 1 swaps the reason panel for rlAutorenewal, arms viewMatches and writes the
                // renewal-off message.
                ActivityRecurringBinding currentBinding = this.binding;
                if (currentBinding != null) {
                    ProgressBar progress = currentBinding.cancelRequestProgress;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.cancelRequestProgress");
                    progress.setVisibility(View.GONE);
                    currentBinding = this.binding;
                    if (currentBinding != null) {
                        View autoSubmit = currentBinding.rlAutoSubmit;
                        Intrinsics.checkNotNullExpressionValue(autoSubmit, "binding.rlAutoSubmit");
                        autoSubmit.setVisibility(View.GONE);
                        currentBinding = this.binding;
                        if (currentBinding != null) {
                            RelativeLayout autoRenewal = currentBinding.rlAutorenewal;
                            Intrinsics.checkNotNullExpressionValue(autoRenewal, "binding.rlAutorenewal");
                            autoRenewal.setVisibility(View.VISIBLE);
                            this.viewMatches = true;
                            currentBinding = this.binding;
                            if (currentBinding != null) {
                                TextView renewalOffText = currentBinding.membershipRenewalOff;
                                Intrinsics.checkNotNullExpressionValue(renewalOffText, "binding.membershipRenewalOff");
                                Resources resources = this.getResources();
                                // you_have_turned_off is formatted with expDate, the same value
                                // shown earlier in the discontinuation notice.
                                renewalOffText.setText(resources.getString(R.string.you_have_turned_off, this.expDate));
                                return;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Exception e) {
            // Exceptions from parsing, view casts or navigation are logged through ExceptionTrack
            // instead of escaping the activity; UI changes made before the exception stay in
            // place.
            this.exceptionTrack.TrackLog(e);
        }
    }
}
