/*
 * Subclass of AdRequest.Builder that every provider here uses to build requests.
 */
package app.ads.provider

import com.google.android.gms.ads.AdRequest

class AdRequestBuilder : AdRequest.Builder()
