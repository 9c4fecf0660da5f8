package uk.daldetro.android.fasteroute.updater

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.RxWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.JsonParser
import io.reactivex.Single
import uk.daldetro.android.fasteroute.api.ApiResponse
import uk.daldetro.android.fasteroute.api.services.UpdateRestService
import uk.daldetro.android.fasteroute.db.favourites.FavouritesRawWriter
import uk.daldetro.android.fasteroute.db.locations.LocationsRawWriter
import uk.daldetro.kyf.Kyf

/**
 * A Worker encapsulating a data freshness check.
 *
 * This Worker has a set of valid key values for the [version] member.
 * This should not be considered strong typing as it is still technically possible to create invalid
 * objects of this type. But it is stronger than nothing.
 */
class UpdateWorker(context: Context, userParameters: WorkerParameters) : RxWorker (context, userParameters) {

    companion object {
        /** WorkManager objects should be provided their work name from here */
        const val WORK_NAME = "work.name.updater"
        /** Default input argument data should be provided by this key. */
        const val KEY = "key.updater.version"

        /** All currently implemented version numbers. Used to determine what is the 'next' version. Extend me. */
        private val UPDATES = listOf(0, 1, 3, 4, 5, 6, 7, 8, 9, 10)

        /**
         * Schedules the update work for the given version and returns live info about it.
         */
        fun scheduleWork(workManager: WorkManager, version: Int): LiveData<WorkInfo> {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

            val workRequest = OneTimeWorkRequestBuilder<UpdateWorker>()
                .setInputData(workDataOf(KEY to version))
                .setConstraints(constraints)
            .build()

            // With KEEP, a pending or running job under WORK_NAME makes this request be dropped,
            // so the LiveData for its id may never report progress.
            workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, workRequest)
            return workManager.getWorkInfoByIdLiveData(workRequest.id)
        }

        /**
         * An absent value reads as 0, which is also the first entry of UPDATES.
         */
        private fun getCurrentVersion(context: Context) =
            context.getSharedPreferences("uk.daldetro.android.fasteroute.updater", Context.MODE_PRIVATE)
                .getInt("uk.daldetro.android.fasteroute.updater.currentVersion", 0)

        fun setCurrentVersion(context: Context, v: Int) {
            context.getSharedPreferences("uk.daldetro.android.fasteroute.updater", Context.MODE_PRIVATE).edit()
                .putInt("uk.daldetro.android.fasteroute.updater.currentVersion", v).apply()
        }

        /**
         * Whether an update is needed at all or not.
         */
        fun updateNeeded(context: Context): Boolean {
            val currentVersion = getCurrentVersion(context)
            // A stored value below the last that is not in UPDATES still counts as needing an
            // update.
            if (currentVersion == UPDATES.last()) return false
            else if (currentVersion>UPDATES.last()) {
                // We are *AHEAD* of the latest version. This Should Not Happen.
                Kyf.e("We are ahead of the latest version. This Must Not Happen. Latest: ${UPDATES.last()} claimed: $currentVersion")
                // Being ahead is treated as up to date, so no work is scheduled.
                return false
            }
            return true
        }

        /**
         * The version following the current one, or null if there is none.
         */
        fun calculateNextUpdate(context: Context): Int? {
            val currentVersion = getCurrentVersion(context)
            // A stored version missing from UPDATES, e.g. 2, gives -1 and so null, the same as
            // being at the end. Current 1 is index 1, giving 3. Current 10 is index 9, and 10 is
            // not below size 10, giving null.
            val index = UPDATES.indexOf(currentVersion)
            if (index != -1) {
                val nextIndex = index + 1
                if (nextIndex < UPDATES.size) {
                    return UPDATES[nextIndex]
                }
            }
            return null
        }
    }

    private var version=0

    override fun createWork(): Single<Result> {
        // Missing input data falls back to 0.
        version = inputData.getInt(KEY, 0)
        // singleOrError turns an empty or multi-item stream into an error instead of a Result.
        return UpdateRestService.get(version).map{r -> handleResponse(r) }.singleOrError()
    }

    fun handleResponse(response: ApiResponse<String>): Result {
        Kyf.d("Received API Response")
        Kyf.d("Handling API result")
        // Any error flag or a null payload leaves the stored version unchanged, so updateNeeded
        // keeps returning true.
        return if (!response.isDataError && !response.isNetworkError && response.payload != null) {
            // Version 1 is a full load; all others are transactional
            if (version==1)
                // Version 1 only adds rows. Every other version applies each entry's
                // transaction_type.
                doV1Update(response)
            else
                doTypicalUpdate(response)

            // The stored version advances only after the writes return. If one throws, it stays at
            // the old value.
            setCurrentVersion(applicationContext, version)
            Result.success(workDataOf(KEY to version))
        } else {
            Kyf.e("Response had error. Re-running update.")
            Result.failure()
        }
    }



    /**
     * Do update version 1
     */
    private fun doV1Update(response: ApiResponse<String>) {
        // The payload must hold a JSON array. Otherwise asJsonArray throws.
        val json = JsonParser().parse(response.payload)
        val jar = json.asJsonArray
        // Parsing happens first, but this check runs before any transaction opens.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw RuntimeException("On main thread but should not be.")
        }
        val lwriter = LocationsRawWriter(applicationContext)
        lwriter.beginTransaction()
        try {
            for (obj in jar) {
                val jo = obj.asJsonObject
                // Latitude is passed before longitude, plus two search fields that RemoteLocation
                // lacks.
                lwriter.rawAdd(
                    jo["id"].asString,
                    jo["original_id_type"].asString,
                    jo["original_id"].asString,
                    jo["source"].asString,
                    jo["location_type"].asString,
                    jo["name"].asString,
                    jo["user_code"].asString,
                    jo["latitude"].asDouble,
                    jo["longitude"].asDouble,
                    jo["display"].asString,
                    jo["mode"].asString,
                    jo["icon"].asString,
                    jo["search_name"].asString,
                    jo["search_user_code"].asString
                )
            }
        } catch (e: Exception) {
            // A failed entry rolls the whole batch back, and the error fails the work.
            lwriter.abortTransaction()
            throw e
        }
        lwriter.endTransaction()
    }

    /**
     * This is just the usual update that happens otherwise: each entry adds, removes or replaces a location.
     */
    private fun doTypicalUpdate(response: ApiResponse<String>) {
        val json = JsonParser().parse(response.payload)
        val jar = json.asJsonArray
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw RuntimeException("On main thread but should not be.")
        }
        val lWriter = LocationsRawWriter(applicationContext)
        val fWriter = FavouritesRawWriter(applicationContext)
        lWriter.beginTransaction()
        // Both transactions open before the loop and close after it, in the same order.
        fWriter.beginTransaction()
        try {
            for (obj in jar) {
                val jo = obj.asJsonObject
                // Unknown types are logged and skipped, and later entries still apply.
                when (jo["transaction_type"].asString) {
                    "add" -> lWriter.rawAdd(
                        jo["id"].asString,
                        jo["original_id_type"].asString,
                        jo["original_id"].asString,
                        jo["source"].asString,
                        jo["location_type"].asString,
                        jo["name"].asString,
                        jo["user_code"].asString,
                        jo["latitude"].asDouble,
                        jo["longitude"].asDouble,
                        jo["display"].asString,
                        jo["mode"].asString,
                        jo["icon"].asString,
                        jo["search_name"].asString,
                        jo["search_user_code"].asString
                    )
                    "remove" -> {
                        val locationId = jo["id"].asString
                        lWriter.rawRemove(locationId)
                        // The same id is dropped from favourites so no favourite outlives its
                        // location.
                        fWriter.rawRemove(locationId)
                    }
                    "replace" -> lWriter.rawReplace(
                        jo["id"].asString,
                        jo["original_id_type"].asString,
                        jo["original_id"].asString,
                        jo["source"].asString,
                        jo["location_type"].asString,
                        jo["name"].asString,
                        jo["user_code"].asString,
                        jo["latitude"].asDouble,
                        jo["longitude"].asDouble,
                        jo["display"].asString,
                        jo["mode"].asString,
                        jo["icon"].asString,
                        jo["search_name"].asString,
                        jo["search_user_code"].asString
                    )
                    else -> Kyf.w("Unrecognised transaction type %s.", jo["transaction_type"].asString)
                }
            }
        } catch (e: Exception) {
            // A failed entry rolls both batches back, and the error fails the work.
            lWriter.abortTransaction()
            fWriter.abortTransaction()
            throw e
        }
        lWriter.endTransaction()
        fWriter.endTransaction()
    }
}
