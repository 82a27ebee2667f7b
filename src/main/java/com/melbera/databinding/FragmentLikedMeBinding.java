/*
 * Holds typed references to the views of the fragment_liked_me layout and to the
 * ProfileListViewModel bound to it, plus static factories that either inflate that layout or wrap
 * a view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which create the concrete subclass for the layout and return it cast to
 * this type. The constructor only stores the views it is handed. setViewModel is abstract so the
 * subclass can mark itself dirty and schedule a rebind.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melbera.R;
import com.melbera.viewmodel.profilelist.ProfileListViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentLikedMeBinding extends ViewDataBinding {
  public final Button btnPremiumAccount;

  public final ImageView likedPPicon;

  public final TextView likedPPnote;

  public final RecyclerView likedmeList;

  public final SwipeRefreshLayout likedmeSwipeContainer;

  /**
   * Typed as plain View, so anything beyond generic View operations such as visibility needs a
   * cast.
   */
  public final View noRecords;

  public final ProgressBar showProgress;

  public final LinearLayout superchatPPlay;

  /**
   * FragmentLikedMeBindingImpl.setViewModel writes this field and also sets a dirty flag. That
   * subclass's click handler reads the field at tap time, so a direct assignment still changes
   * where taps go but requests no rebind.
   */
  public ProfileListViewModel mViewModel;

  public FragmentLikedMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPremiumAccount, ImageView likedPPicon, TextView likedPPnote,
      RecyclerView likedmeList, SwipeRefreshLayout likedmeSwipeContainer, View noRecords,
      ProgressBar showProgress, LinearLayout superchatPPlay) {
    // The base class sizes its tracking of observed fields from _localFieldCount;
    // FragmentLikedMeBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPremiumAccount = btnPremiumAccount;
    this.likedPPicon = likedPPicon;
    this.likedPPnote = likedPPnote;
    this.likedmeList = likedmeList;
    this.likedmeSwipeContainer = likedmeSwipeContainer;
    this.noRecords = noRecords;
    this.showProgress = showProgress;
    this.superchatPPlay = superchatPPlay;
  }

  public abstract void setViewModel(ProfileListViewModel viewModel);

  public ProfileListViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentLikedMeBinding inflate(LayoutInflater inflater) {
    // touch the binding defaults; the component itself is passed as null
    DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated inflate(inflater, component) with a null component, so the layout
    // is inflated with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  public static FragmentLikedMeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentLikedMeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<FragmentLikedMeBinding>inflateInternal(inflater, R.layout.fragment_liked_me, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentLikedMeBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentLikedMeBinding>inflateInternal(inflater, R.layout.fragment_liked_me, null, false, component);
  }

  public static FragmentLikedMeBinding bind(View view) {
    DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component; view is expected to be the root of an inflated
    // fragment_liked_me layout.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentLikedMeBinding bind(View view,
      Object component) {
    return (FragmentLikedMeBinding)bind(component, view, R.layout.fragment_liked_me);
  }
}
