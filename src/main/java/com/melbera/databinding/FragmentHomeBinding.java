/*
 * Holds direct references to the home screen's views, found by id under the root, with no
 * variables and nothing to rebind. The constructor looks each view up once and tags the root with
 * this binding. The ViewDataBinding overrides then report no variables, no pending work and no
 * observed fields, so the binding machinery never changes these views.
 */
package com.melbera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melbera.R;

/**
 * Binding for fragment_home: the match cards' pager, the toolbar of the included menu_toolbar, the
 * no-matches panel and the free member's timer promo. It binds no variables.
 */
public class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView logoToolbar;

  @NonNull
  public final ViewPager2 matchesViewPager;

  @NonNull
  public final LinearLayout layoutNoMatches;

  @NonNull
  public final TextView noMatchesText;

  @NonNull
  public final Button btnHomeRetry;

  @NonNull
  public final ConstraintLayout layoutFreeMemberPayPromo;

  @NonNull
  public final Button btnFreePromoUpgrade;

  @NonNull
  public final ProgressBar homeProgress;

  public FragmentHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Local field count 0: nothing is observed, which is why onFieldChange below always returns
    // false.
    super(bindingComponent, root, 0);
    // Each lookup searches the whole tree under root, so views inside included layouts are reached
    // too; an id not found leaves its field null.
    this.toolbar = root.findViewById(R.id.toolbar);
    this.toolbarTitle = root.findViewById(R.id.toolbar_title);
    this.logoToolbar = root.findViewById(R.id.logo_toolbar);
    this.matchesViewPager = root.findViewById(R.id.matches_view_pager);
    this.layoutNoMatches = root.findViewById(R.id.layout_no_matches);
    this.noMatchesText = root.findViewById(R.id.no_matches_text);
    this.btnHomeRetry = root.findViewById(R.id.btn_home_retry);
    this.layoutFreeMemberPayPromo = root.findViewById(R.id.layout_free_member_pay_promo);
    this.btnFreePromoUpgrade = root.findViewById(R.id.btn_free_promo_upgrade);
    this.homeProgress = root.findViewById(R.id.home_progress);
    // Stores this binding on the root so DataBindingUtil can find it from the view later.
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id returns false, since this binding has no variables to set.
    return false;
  }

  /**
   * Nothing is bound, so a rebind pass does no work.
   */
  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, so executePendingBindings has nothing to run.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
