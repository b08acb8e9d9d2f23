package com.app.lulu.view.ui.main

import androidx.lifecycle.ViewModel
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.repository.CartRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The ViewModel that MainActivity's screens share (activityViewModels()): the cart actions that
 * many screens offer. Its members come with the screens that call them.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val preferencesHandler: PreferencesHandler
) : ViewModel()
