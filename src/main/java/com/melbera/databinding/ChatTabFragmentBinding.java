/*
 * Declares the chat tab binding: a RelativeLayout container, a RecyclerView list, an empty-state
 * block with text and a button, a progress bar and the included error message binding, plus the
 * tab's view model. The static factories inflate or bind chat_tab_fragment. Subclasses supply
 * setViewModel and wire the empty-state button.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.viewmodel.chat.ChatTabViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ChatTabFragmentBinding extends ViewDataBinding {
    public final RelativeLayout chatCont;
    public final androidx.appcompat.widget.AppCompatButton chatEmptyBtn;
    public final TextView chatEmptyText;
    /**
     * The included error layout; it is registered as contained in the constructor so its changes
     * reach the parent.
     */
    public final ErrorMessageCommonBinding errorLayout;
    public final LinearLayout llEmptyChat;
    public final ProgressBar pbLoader;
    public final RecyclerView rvChatList;
    /**
     * The view model for this tab; it stays null until setViewModel runs.
     */
    public ChatTabViewModel mViewModel;

    public ChatTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout chatCont
        , androidx.appcompat.widget.AppCompatButton chatEmptyBtn
        , TextView chatEmptyText
        , ErrorMessageCommonBinding errorLayout
        , LinearLayout llEmptyChat
        , ProgressBar pbLoader
        , RecyclerView rvChatList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatCont = chatCont;
        this.chatEmptyBtn = chatEmptyBtn;
        this.chatEmptyText = chatEmptyText;
        this.errorLayout = errorLayout;
        // Makes the error binding a child of this one, so invalidation and the lifecycle owner can
        // be passed down to it.
        setContainedBinding(this.errorLayout);
        this.llEmptyChat = llEmptyChat;
        this.pbLoader = pbLoader;
        this.rvChatList = rvChatList;
    }


    /**
     * Implementations store the model, and getViewModel then returns that stored reference.
     */
    public abstract void setViewModel(ChatTabViewModel viewModel);

    public ChatTabViewModel getViewModel() {
        return mViewModel;
    }

    public static ChatTabFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ChatTabFragmentBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static ChatTabFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates detached with no parent, so the caller must add the returned root view itself.
        return (ChatTabFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_tab_fragment, null, false, bindingComponent);
    }
    @Deprecated
    public static ChatTabFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true the view is added to root; either way the binding is returned.
        return (ChatTabFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_tab_fragment, root, attachToRoot, bindingComponent);
    }
    public static ChatTabFragmentBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ChatTabFragmentBinding bind(View view, Object bindingComponent) {
        // Binds a view already inflated from chat_tab_fragment.
        return (ChatTabFragmentBinding)bind(bindingComponent, view, R.layout.chat_tab_fragment);
    }
}
