/*
 * Holds a fixed dashboard text in LiveData, set once in the constructor and exposed read-only
 * through getText.
 */
package com.melbera.view.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class DashboardViewModel extends ViewModel {

    private final MutableLiveData<String> _text = new MutableLiveData<>();

    @NotNull
    private final LiveData<String> text;

    @NotNull
    public final LiveData<String> getText() {
        return this.text;
    }

    public DashboardViewModel() {
        this._text.setValue("This is dashboard Fragment");
        // Same object as _text, typed as LiveData so callers cannot change it.
        this.text = this._text;
    }
}
