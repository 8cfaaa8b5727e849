@file:JvmName("AppCheck")

package app.config2

import fr.torrolix.catp.ScoopApplication

/**
 * True when this build is the given city's app (its package name ends with the city name).
 */
fun isCituraApp(city: String): Boolean = ScoopApplication.appContext.packageName.endsWith(".$city")
