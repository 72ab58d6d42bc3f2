package com.google.gson.internal

import android.content.Context

/**
 * The installed game (com.mojang.minecraftpe): [versionNumber] gives its version as
 * major*1000+minor (0 when it is not installed or its version cannot be read); [lastVersionName]
 * gives the version name that [versionNumber] read last ("" before).
 */
object MinecraftVersion {
    private var versionName = ""

    @JvmStatic
    fun versionNumber(context: Context): Int = try {
        versionName = context.packageManager.getPackageInfo("com.mojang.minecraftpe", 0).versionName ?: ""
        val parts = versionName.split(".")
        parts[0].toInt() * 1000 + parts[1].toInt()
    } catch (_: Exception) {
        0
    }

    @JvmStatic
    fun lastVersionName(): String = versionName
}
