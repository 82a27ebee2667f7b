/*
 * Gives typed access to the views of the activity_chat_window layout and holds its
 * ChatWindowViewModel. The layout includes two nested bindings, errorLayout and toolbar, and the
 * constructor registers both as contained bindings so they follow this binding's lifecycle owner
 * and rebinds. The static bind and inflate overloads all end in ViewDataBinding calls that pass
 * the layout id, and they return an instance of a concrete subclass. That subclass supplies
 * setViewModel, and getViewModel returns whatever it last stored.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.melbera.R;
import com.melbera.viewmodel.chat.ChatWindowViewModel;

public abstract class ActivityChatWindowBinding
  extends ViewDataBinding
{
  @NonNull
  public final View border;
  @NonNull
  public final RelativeLayout chatcontainer;
  @NonNull
  public final LinearLayout emojiTextLayout;
  @NonNull
  public final TextView emojiView;
  /**
   * A binding object for an included layout, not a View, so it is registered as contained at
   * construction.
   */
  @NonNull
  public final ErrorMessageCommonBinding errorLayout;
  @NonNull
  public final EditText etMsg;
  @NonNull
  public final TextView ibSendMessage;
  @NonNull
  public final TextView lastMsg;
  /**
   * A CircleImageView from the de.hdodenhof library.
   */
  @NonNull
  public final CircleImageView lastMsgImage;
  @NonNull
  public final LinearLayout lastMsgLayout;
  @NonNull
  public final TextView lastMsgtime;
  @NonNull
  public final ProgressBar pbLoader;
  @NonNull
  public final RelativeLayout rlSendView;
  @NonNull
  public final RecyclerView rvMessages;
  /**
   * Only the subclass's setViewModel writes this field, and it is null until then.
   */
  @Bindable
  public ChatWindowViewModel mViewModel;
  @NonNull
  public final TextView takeSeflieNote1;
  @NonNull
  public final TextView takeSeflieNote1Part2;
  @NonNull
  public final TextView takeSeflieNote1Part3;
  @NonNull
  public final TextView takeSeflieNote2;
  @NonNull
  public final TextView takeSeflieTitle;
  @NonNull
  public final TextView takeSelfieButton;
  @NonNull
  public final ImageView takeSelfieCartoon;
  @NonNull
  public final ScrollView takeSelfieLayout;
  /**
   * A second included binding, also registered as contained.
   */
  @NonNull
  public final MyToolbarBinding toolbar;
  
  /**
   * The subclass's super call must pass the views in exactly this order, because several
   * parameters share a type and a swap would not be caught.
   */
  public ActivityChatWindowBinding(Object bindingComponent, View root, int localFieldCount, View border, RelativeLayout chatcontainer, LinearLayout emojiTextLayout, TextView emojiView, ErrorMessageCommonBinding errorLayout, EditText etMsg, TextView ibSendMessage, TextView lastMsg, CircleImageView lastMsgImage, LinearLayout lastMsgLayout, TextView lastMsgtime, ProgressBar pbLoader, RelativeLayout rlSendView, RecyclerView rvMessages, TextView takeSeflieNote1, TextView takeSeflieNote1Part2, TextView takeSeflieNote1Part3, TextView takeSeflieNote2, TextView takeSeflieTitle, TextView takeSelfieButton, ImageView takeSelfieCartoon, ScrollView takeSelfieLayout, MyToolbarBinding toolbar)
  {
    super(bindingComponent, root, localFieldCount);
    this.border = border;
    this.chatcontainer = chatcontainer;
    this.emojiTextLayout = emojiTextLayout;
    this.emojiView = emojiView;
    this.errorLayout = errorLayout;
    // Both nested bindings must be registered for their pending bindings and lifecycle owner to
    // follow this one.
    setContainedBinding(this.errorLayout);
    this.etMsg = etMsg;
    this.ibSendMessage = ibSendMessage;
    this.lastMsg = lastMsg;
    this.lastMsgImage = lastMsgImage;
    this.lastMsgLayout = lastMsgLayout;
    this.lastMsgtime = lastMsgtime;
    this.pbLoader = pbLoader;
    this.rlSendView = rlSendView;
    this.rvMessages = rvMessages;
    this.takeSeflieNote1 = takeSeflieNote1;
    this.takeSeflieNote1Part2 = takeSeflieNote1Part2;
    this.takeSeflieNote1Part3 = takeSeflieNote1Part3;
    this.takeSeflieNote2 = takeSeflieNote2;
    this.takeSeflieTitle = takeSeflieTitle;
    this.takeSelfieButton = takeSelfieButton;
    this.takeSelfieCartoon = takeSelfieCartoon;
    this.takeSelfieLayout = takeSelfieLayout;
    this.toolbar = toolbar;
    setContainedBinding(toolbar);
  }
  
  @NonNull
  public static ActivityChatWindowBinding bind(@NonNull View view)
  {
    // A null component means the default binding component is used.
    return bind(view, null);
  }
  
  @Deprecated
  public static ActivityChatWindowBinding bind(@NonNull View view, @Nullable Object component)
  {
    // Binds a view that is already inflated, using the layout id to choose the concrete binding
    // class.
    return (ActivityChatWindowBinding)bind(component, view, R.layout.activity_chat_window);
  }
  
  @NonNull
  public static ActivityChatWindowBinding inflate(@NonNull LayoutInflater inflater)
  {
    // With one null argument this call resolves to the (LayoutInflater, Object) overload, so it
    // inflates with no parent and does not attach.
    return inflate(inflater, null);
  }
  
  @NonNull
  public static ActivityChatWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    // Passes a null component, so the default binding component is used.
    return inflate(inflater, root, attachToRoot, null);
  }
  
  @NonNull
  @Deprecated
  public static ActivityChatWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
  {
    // inflateInternal inflates the layout into root when attachToRoot is true and returns the
    // binding for the new view tree.
    return (ActivityChatWindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_window, root, attachToRoot, component);
  }
  
  @NonNull
  @Deprecated
  public static ActivityChatWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    return (ActivityChatWindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_window, null, false, component);
  }
  
  @Nullable
  public ChatWindowViewModel getViewModel()
  {
    // Returns the stored model, which can be null before setViewModel runs.
    return mViewModel;
  }
  
  /**
   * Implemented by the subclass, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ChatWindowViewModel viewModel);
}
