/*
 * Concrete binding for activity_edit_profile: it maps the root, the included toolbar in slot 1 and
 * three views with ids into a five-slot array, then stores them in public final fields. It keeps
 * no dirty flags of its own, so pending work, invalidation, the lifecycle owner and execution all
 * pass straight to the toolbar binding. It accepts no variables and observes nothing.
 */
package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;

/**
 * Binding for activity_edit_profile: edit profile's photo grid, its field list and the progress
 * cover. The layout binds no variables.
 */
public class ActivityEditProfileBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Tag "toolbar" fills slot 1 with a ToolbarBinding inflated from R.layout.toolbar.
    sIncludes.setIncludes(0,
        new String[] {"toolbar"},
        new int[] {1},
        new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvEditPhotos, 2);
    sViewsWithIds.put(R.id.rvEditFields, 3);
    sViewsWithIds.put(R.id.editProfileProgress, 4);
  }

  @NonNull
  public final LinearLayout editProfileProgress;

  @NonNull
  public final RecyclerView rvEditFields;

  @NonNull
  public final RecyclerView rvEditPhotos;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityEditProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityEditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, matching the single included binding.
    super(bindingComponent, root, 1);
    this.editProfileProgress = (LinearLayout) bindings[4];
    this.rvEditFields = (RecyclerView) bindings[3];
    this.rvEditPhotos = (RecyclerView) bindings[2];
    this.toolbar = (ToolbarBinding) bindings[1];
    // The toolbar is registered so it follows this binding's rebinds.
    setContainedBinding(this.toolbar);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // This schedules the first pass, which only executes the toolbar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // With no flags of its own, this binding's pending state is whatever the toolbar reports.
    return toolbar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change dirties this binding.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    executeBindingsOn(toolbar);
  }
}
