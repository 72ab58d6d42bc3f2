package com.google.gson.internal

import android.content.Context

/**
 * The installed game (com.mojang.minecraftpe): [c] gives its version as major*1000+minor (0 when
 * it is not installed or its version cannot be read); [e] gives the version name that [c] read
 * last ("" before).
 */
object b_2 {
    private var versionName = ""

    @JvmStatic
    fun c(context: Context): Int = try {
        versionName = context.packageManager.getPackageInfo("com.mojang.minecraftpe", 0).versionName ?: ""
        val p = versionName.split(".")
        p[0].toInt() * 1000 + p[1].toInt()
    } catch (_: Exception) {
        0
    }

    @JvmStatic
    fun e(): String = versionName
}
