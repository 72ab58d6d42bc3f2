package app.subscription

/** The bound of the more screen's type parameter: the screens' shared view model. */
typealias ClickAction = app.ui.common.BaseScreen
