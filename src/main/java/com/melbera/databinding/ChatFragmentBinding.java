/*
 * Declares the chat screen binding: a TabLayout, a ViewPager and the nested toolbar binding, plus
 * a slot for the chat view model. Each static inflate and bind method ends in inflateInternal or
 * bind against the chat_fragment layout, and the overloads without a component fetch
 * DataBindingUtil's default component and pass it on. Subclasses supply setViewModel.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melbera.R;
import com.melbera.viewmodel.chat.ChatViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ChatFragmentBinding extends ViewDataBinding {
    /**
     * Holds the model written by setViewModel; getViewModel returns it, and it is null until set.
     */
    public ChatViewModel mViewModel;
    public final TabLayout tabs;
    public final ToolbarBinding toolbar;
    public final ViewPager viewpager;

    public ChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabs
        , ToolbarBinding toolbar
        , ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.toolbar = toolbar;
        // Registers the toolbar's binding as a contained child, so the parent can track it and its
        // changes reach the parent's onFieldChange.
        setContainedBinding(this.toolbar);
        this.viewpager = viewpager;
    }


    public abstract void setViewModel(ChatViewModel viewModel);

    public ChatViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated view is added to root; the return value is always the
     * binding, not the view.
     */
    public static ChatFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, defaultComponent);
    }
    public static ChatFragmentBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, defaultComponent);
    }
    @Deprecated
    public static ChatFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passing null as the parent means no container layout params are applied to the inflated
        // root.
        return (ChatFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_fragment, null, false, bindingComponent);
    }
    @Deprecated
    public static ChatFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ChatFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds a view already inflated from chat_fragment, using the default component.
     */
    public static ChatFragmentBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, defaultComponent);
    }
    @Deprecated
    public static ChatFragmentBinding bind(View view, Object bindingComponent) {
        return (ChatFragmentBinding)bind(bindingComponent, view, R.layout.chat_fragment);
    }
}
