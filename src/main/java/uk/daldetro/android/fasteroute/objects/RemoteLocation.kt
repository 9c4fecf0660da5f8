/*
 * Holds one location record as immutable values: identifiers, source, type, name, user code,
 * coordinates, display text, mode and icon.
 */
package uk.daldetro.android.fasteroute.objects

/**
 * Longitude comes before latitude here, so positional construction must pass them in that order.
 */
data class RemoteLocation(
    val id: String,
    val originalIdType: String,
    val originalId: String,
    val source: String,
    val locationType: String,
    val name: String,
    val userCode: String,
    val longitude: Double,
    val latitude: Double,
    val display: String,
    val mode: String,
    val icon: String
)
