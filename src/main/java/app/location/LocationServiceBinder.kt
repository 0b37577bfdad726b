package app.location

import android.os.Binder
import com.cybedex.driver2.service.ForegroundLocationService

/**
 * Class used for the client Binder.
 */
class LocationServiceBinder(@JvmField var service: ForegroundLocationService?) : Binder()
