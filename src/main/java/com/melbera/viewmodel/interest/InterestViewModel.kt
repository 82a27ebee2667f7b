package com.melbera.viewmodel.interest

import androidx.lifecycle.LifecycleObserver
import com.melbera.view.interest.InterestFragment
import java.util.Observable

/**
 * View model of the interests page (the fragment_interest binding's viewModel); the tabs load their
 * own lists through ProfileListViewModel.
 */
class InterestViewModel(val interestFragment: InterestFragment) : Observable(), LifecycleObserver
