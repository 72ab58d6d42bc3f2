/*
 * Groups a view model class with an optional qualifier, optional Bundle and InstanceParams
 * providers, a ViewModelStore and an optional ViewModelFactoryOwner.
 */
package app.viewmodel

import android.os.Bundle

import androidx.lifecycle.ViewModelStore

import owner.ViewModelFactoryOwner

import params.InstanceParams

import qualifier.Qualifier

import reflect.ViewModelClass

class ViewModelParams<T>(
    val viewModelClass: ViewModelClass<T>,
    val qualifier: Qualifier?,
    val argumentsProvider: (() -> Bundle)?,
    val paramsProvider: (() -> InstanceParams)?,
    val viewModelStore: ViewModelStore,
    val savedStateRegistry: ViewModelFactoryOwner?
)
