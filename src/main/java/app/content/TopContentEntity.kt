/*
 * Gson wrapper whose "buildings" array becomes a nullable list of content entities.
 */
package app.content

import com.google.gson.annotations.SerializedName

data class TopContentEntity(
    @SerializedName("buildings")
    var buildings: List<ContentEntity>?
)
