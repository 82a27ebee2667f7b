/*
 * Inflates the notification settings layout through data binding and returns its root view to the
 * fragment framework. The binding stays in a field for the fragment's lifetime.
 */
package com.melbera.view.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.melbera.R;
import com.melbera.databinding.FragmentNotificationBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A simple {@link Fragment} subclass.
 */
public final class NotificationFragment extends Fragment {
  private FragmentNotificationBinding notificationBinding;

  @Override
  @Nullable
  public View onCreateView(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself; attaching it here would add it twice.
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
    notificationBinding = (FragmentNotificationBinding) binding;

    return notificationBinding.getRoot();
  }
}
