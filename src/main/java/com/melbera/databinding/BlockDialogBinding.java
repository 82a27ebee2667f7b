/*
 * Gives code typed access to the views of the block_dialog layout and to a bindable
 * ReportBlockViewmodel, and offers static factories that inflate that layout or bind an existing
 * view. The factories without a component argument supply DataBindingUtil's default component and
 * delegate to deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or bind
 * with R.layout.block_dialog. The model is changed through the abstract setViewmodel that
 * BlockDialogBindingImpl implements.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.melbera.viewmodel.feedback.ReportBlockViewmodel;

/**
 * The fields come in parallel sets such as btnBlockSubmit and chatbtnBlockSubmit.
 * BlockDialogBindingImpl attaches click listeners only to btnBlockSubmit, blockCancel, tvBlockcon
 * and btnBlockClose, so the chat variants get no handlers from this binding.
 */
public abstract class BlockDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView blockCancel;

  @NonNull
  public final Button btnBlockClose;

  @NonNull
  public final Button btnBlockSubmit;

  @NonNull
  public final Button chatBtnBlockClose;

  @NonNull
  public final TextView chatblockCancel;

  @NonNull
  public final Button chatbtnBlockSubmit;

  @NonNull
  public final ImageView crownEnable;

  @NonNull
  public final ConstraintLayout llBlock;

  @NonNull
  public final ConstraintLayout llBlockMaincontent;

  @NonNull
  public final ConstraintLayout llBlockedContent;

  /**
   * Typed as the de.hdodenhof CircleImageView, so the slot the subclass passes here must hold that
   * view type or its cast fails.
   */
  @NonNull
  public final CircleImageView oppsmemImg;

  @NonNull
  public final RelativeLayout rlBlockImg;

  @NonNull
  public final ProgressBar showProgress;

  @NonNull
  public final TextView tvBlockExit;

  @NonNull
  public final TextView tvBlockcon;

  @NonNull
  public final TextView tvCon;

  @NonNull
  public final TextView tvMemname;

  /**
   * Change it through setViewmodel so the dirty bit and rebind request happen; a direct assignment
   * bypasses them.
   */
  @Bindable
  public ReportBlockViewmodel mViewmodel;

  /**
   * Parameters are matched by position to the casts in BlockDialogBindingImpl; reordering two
   * views of the same type would silently swap which view each field holds.
   */
  public BlockDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blockCancel, Button btnBlockClose, Button btnBlockSubmit, Button chatBtnBlockClose,
      TextView chatblockCancel, Button chatbtnBlockSubmit, ImageView crownEnable,
      ConstraintLayout llBlock, ConstraintLayout llBlockMaincontent,
      ConstraintLayout llBlockedContent, CircleImageView oppsmemImg, RelativeLayout rlBlockImg,
      ProgressBar showProgress, TextView tvBlockExit, TextView tvBlockcon, TextView tvCon,
      TextView tvMemname) {
    // _localFieldCount is the number of observable fields ViewDataBinding tracks;
    // BlockDialogBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.blockCancel = blockCancel;
    this.btnBlockClose = btnBlockClose;
    this.btnBlockSubmit = btnBlockSubmit;
    this.chatBtnBlockClose = chatBtnBlockClose;
    this.chatblockCancel = chatblockCancel;
    this.chatbtnBlockSubmit = chatbtnBlockSubmit;
    this.crownEnable = crownEnable;
    this.llBlock = llBlock;
    this.llBlockMaincontent = llBlockMaincontent;
    this.llBlockedContent = llBlockedContent;
    this.oppsmemImg = oppsmemImg;
    this.rlBlockImg = rlBlockImg;
    this.showProgress = showProgress;
    this.tvBlockExit = tvBlockExit;
    this.tvBlockcon = tvBlockcon;
    this.tvCon = tvCon;
    this.tvMemname = tvMemname;
  }

  /**
   * Implemented by BlockDialogBindingImpl, which stores the model, sets bit 0x1, notifies id 13
   * and requests a rebind.
   */
  public abstract void setViewmodel(@Nullable ReportBlockViewmodel viewmodel);

  @Nullable
  public ReportBlockViewmodel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static BlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BlockDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates block_dialog, attaches it to root only if attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<BlockDialogBinding>inflateInternal(inflater, R.layout.block_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attachment, the caller has to add getRoot() to a parent.
    return ViewDataBinding.<BlockDialogBinding>inflateInternal(inflater, R.layout.block_dialog, null, false, component);
  }

  @Nullable
  @Deprecated
  public static BlockDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Annotated @Nullable, so the returned binding should be checked before use.
    return (BlockDialogBinding)bind(component, view, R.layout.block_dialog);
  }
}
