/*
 * Abstract BaseViewModel that serves as the type bound for ScreenHost.
 */
package app.ui.common

import app.ui.base.BaseViewModel

abstract class BaseScreen : BaseViewModel()
