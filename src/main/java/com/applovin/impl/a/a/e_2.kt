package com.applovin.impl.a.a

/**
 * Run once when a remote config fetch has finished, failed or timed out.
 */
fun interface e_2 : Runnable
