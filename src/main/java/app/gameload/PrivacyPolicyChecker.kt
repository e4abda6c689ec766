package app.gameload

import android.content.Context
import app.consent.EeaCountries
import app.geography.GeoLookupState
import app.util.DeviceInfo
import java.util.Locale

/**
 * Whether the user is in an area whose law asks for the privacy agreement: the geography server's
 * answer once it has one (GeoLookupState 2 yes, 3 no), else the SIM's or the locale's country.
 */
object PrivacyPolicyChecker {
    fun isPrivacyPolicyArea(context: Context): Boolean = when (GeoLookupState.DEFAULT.status) {
        2 -> true
        3 -> false
        else -> EeaCountries.euCountries.contains(DeviceInfo.getSimCountryCode(context).uppercase(Locale.ROOT))
    }
}
