/*
 * Declares the binding for one chat list row: name, unread count, time, profile picture, a delete
 * control and two block texts, each exposed as a public final view. No variable or setter is
 * declared, so the binding itself writes nothing into these views. The static factories inflate or
 * bind the chat_fragment_item layout, and the overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.melbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ChatFragmentItemBinding extends ViewDataBinding {
    /**
     * Each reference is fixed at construction from the mapped layout and never reassigned.
     */
    public final TextView blockTxt;
    public final TextView blocktvName;
    public final ImageView delEnable;
    public final CircleImageView ivProfilePic;
    public final androidx.appcompat.widget.AppCompatTextView otherInfoContainer;
    public final RelativeLayout profimgll;
    public final androidx.constraintlayout.widget.ConstraintLayout rlProfileInfo;
    public final TextView timeCont;
    public final TextView tvName;
    public final TextView tvUnreadCount;

    /**
     * The subclass passes each view from its mapped slot, and the parameter order need not match
     * slot order; for example, blockTxt comes from slot 10 and tvName from slot 2.
     */
    public ChatFragmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView blockTxt
        , TextView blocktvName
        , ImageView delEnable
        , CircleImageView ivProfilePic
        , androidx.appcompat.widget.AppCompatTextView otherInfoContainer
        , RelativeLayout profimgll
        , androidx.constraintlayout.widget.ConstraintLayout rlProfileInfo
        , TextView timeCont
        , TextView tvName
        , TextView tvUnreadCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockTxt = blockTxt;
        this.blocktvName = blocktvName;
        this.delEnable = delEnable;
        this.ivProfilePic = ivProfilePic;
        this.otherInfoContainer = otherInfoContainer;
        this.profimgll = profimgll;
        this.rlProfileInfo = rlProfileInfo;
        this.timeCont = timeCont;
        this.tvName = tvName;
        this.tvUnreadCount = tvUnreadCount;
    }

    /**
     * Uses the default component; the result is the same as the four-argument form given that
     * component.
     */
    public static ChatFragmentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, defaultComponent);
    }
    public static ChatFragmentItemBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, defaultComponent);
    }
    @Deprecated
    public static ChatFragmentItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ChatFragmentItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_fragment_item, null, false, bindingComponent);
    }
    @Deprecated
    public static ChatFragmentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ChatFragmentItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_fragment_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds an existing view that was inflated from chat_fragment_item.
     */
    public static ChatFragmentItemBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, defaultComponent);
    }
    @Deprecated
    public static ChatFragmentItemBinding bind(View view, Object bindingComponent) {
        return (ChatFragmentItemBinding)bind(bindingComponent, view, R.layout.chat_fragment_item);
    }
}
