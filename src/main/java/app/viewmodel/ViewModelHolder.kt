/*
 * Pairs a ViewModelStore with an optional ViewModelFactoryOwner.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStore

import owner.ViewModelFactoryOwner

class ViewModelHolder(
    val viewModelStore: ViewModelStore,
    val savedStateRegistry: ViewModelFactoryOwner?
)
