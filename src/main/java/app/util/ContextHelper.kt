package app.util

import android.content.Context

/**
 * Smallest form for the app module; the content-data area holds the full helper.
 */
class ContextHelper(val context: Context)
