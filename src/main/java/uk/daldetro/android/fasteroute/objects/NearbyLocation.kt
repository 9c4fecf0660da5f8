/*
 * Pairs one RemoteLocation with a distance, forming a single entry of the nearby list.
 */
package uk.daldetro.android.fasteroute.objects

data class NearbyLocation (
    val location:RemoteLocation,
    val distance:Double
)
