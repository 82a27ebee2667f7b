/*
 * Declares the typed handle for the match card layout, exposing each view with an id as a final
 * public field so that other code can fill and wire the card by hand. The fields are set once in
 * the constructor. The generated subclass calls that constructor with views cast from its mapped
 * slots, in exactly the parameter order declared here. No variables exist, so there are no getters
 * or setters. The static factories only inflate or bind item_card, the short ones with
 * DataBindingUtil's default component.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melbera.R;

/**
 * Binding for item_card, one match card: the photo pager with its dots, verified mark, slide arrows,
 * skip, chat and interest actions, chat-with button, like/skip overlay and swipe hint, and the bottom
 * sheet with the profile details.
 */
public abstract class ItemCardBinding extends ViewDataBinding {
  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView chatCount;

  @NonNull
  public final LinearLayout chatCountLayout;

  @NonNull
  public final Button chather;

  @NonNull
  public final ImageView dailyActionChat;

  @NonNull
  public final RelativeLayout dailyActionChatLay;

  @NonNull
  public final ImageView dailyActionInterest;

  @NonNull
  public final ImageView dailyActionSkip;

  @NonNull
  public final LinearLayout demoSwipe;

  @NonNull
  public final ImageView imageViewOnlineStatus;

  @NonNull
  public final ImageView imageviewLikeSkip;

  @NonNull
  public final ConstraintLayout layoutIntestedClick;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final ScrollView matchesScrollBar;

  @NonNull
  public final ImageView profileVerified;

  @NonNull
  public final TextView profileVerifiedTxt;

  @NonNull
  public final ImageView slideLeft;

  @NonNull
  public final View slideOffsetBar;

  @NonNull
  public final ImageView slideRight;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textViewAboutMeDesc;

  @NonNull
  public final TextView textViewDrinkingHabits;

  @NonNull
  public final TextView textViewMarriageDetails;

  @NonNull
  public final TextView textViewMarriageInfo;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPremiumIcon;

  @NonNull
  public final TextView textViewProfileDetails;

  @NonNull
  public final TextView textViewQualification;

  @NonNull
  public final TextView textViewRelocate;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameter order is the contract with ItemCardBindingImpl, which passes slot values by
   * position. Renaming or adding a view means changing this list, the assignments below and the
   * subclass call together; otherwise views land in the wrong fields or a cast fails. The root
   * CoordinatorLayout is not a parameter, because the subclass keeps it privately.
   */
  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View bg
      , ConstraintLayout bottomSheet
      , TextView chatCount
      , LinearLayout chatCountLayout
      , Button chather
      , ImageView dailyActionChat
      , RelativeLayout dailyActionChatLay
      , ImageView dailyActionInterest
      , ImageView dailyActionSkip
      , LinearLayout demoSwipe
      , ImageView imageViewOnlineStatus
      , ImageView imageviewLikeSkip
      , ConstraintLayout layoutIntestedClick
      , LinearLayout llDots
      , ScrollView matchesScrollBar
      , ImageView profileVerified
      , TextView profileVerifiedTxt
      , ImageView slideLeft
      , View slideOffsetBar
      , ImageView slideRight
      , Space space
      , TextView textViewAboutMeDesc
      , TextView textViewDrinkingHabits
      , TextView textViewMarriageDetails
      , TextView textViewMarriageInfo
      , TextView textViewName
      , TextView textViewPremiumIcon
      , TextView textViewProfileDetails
      , TextView textViewQualification
      , TextView textViewRelocate
      , ViewPager viewPager
  ) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.bottomSheet = bottomSheet;
    this.chatCount = chatCount;
    this.chatCountLayout = chatCountLayout;
    this.chather = chather;
    this.dailyActionChat = dailyActionChat;
    this.dailyActionChatLay = dailyActionChatLay;
    this.dailyActionInterest = dailyActionInterest;
    this.dailyActionSkip = dailyActionSkip;
    this.demoSwipe = demoSwipe;
    this.imageViewOnlineStatus = imageViewOnlineStatus;
    this.imageviewLikeSkip = imageviewLikeSkip;
    this.layoutIntestedClick = layoutIntestedClick;
    this.llDots = llDots;
    this.matchesScrollBar = matchesScrollBar;
    this.profileVerified = profileVerified;
    this.profileVerifiedTxt = profileVerifiedTxt;
    this.slideLeft = slideLeft;
    this.slideOffsetBar = slideOffsetBar;
    this.slideRight = slideRight;
    this.space = space;
    this.textViewAboutMeDesc = textViewAboutMeDesc;
    this.textViewDrinkingHabits = textViewDrinkingHabits;
    this.textViewMarriageDetails = textViewMarriageDetails;
    this.textViewMarriageInfo = textViewMarriageInfo;
    this.textViewName = textViewName;
    this.textViewPremiumIcon = textViewPremiumIcon;
    this.textViewProfileDetails = textViewProfileDetails;
    this.textViewQualification = textViewQualification;
    this.textViewRelocate = textViewRelocate;
    this.viewPager = viewPager;
  }

  /**
   * root supplies layout params for the card's root view, and the card is added to root only when
   * attachToRoot is true; with false, adding it is left to the caller.
   */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the card's root are not applied to it.
   */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an item_card view that already exists instead of inflating a new one.
   */
  @NonNull
  public static ItemCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to inflateInternal unchanged. Null is allowed, and the subclass
   * receives it as its binding component.
   */
  @NonNull
  @Deprecated
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the no-parent variant below, with the layout id fixed to
    // item_card.
    return ViewDataBinding.<ItemCardBinding>inflateInternal(inflater, R.layout.item_card, root, attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach.
    return ViewDataBinding.<ItemCardBinding>inflateInternal(inflater, R.layout.item_card, null, false,
        component);
  }

  public static ItemCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCardBinding)bind(component, view, R.layout.item_card);
  }
}
