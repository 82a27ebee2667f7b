/*
 * Bundles the device ID and name, the Android version, installed app names and a replaceable
 * location into one record.
 */
package co.quarofen.livenesscheck.metadata.model

data class MetaData(var location: Location, val deviceId: String, val deviceName: String,
                    val androidVersion: String, val installedApps: ArrayList<String>) {
    data class Location(val lat: Double = 0.0, val lng: Double = 0.0)
}
