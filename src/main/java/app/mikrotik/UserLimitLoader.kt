/*
 * Builds a map from user name to UserLimit by running two command batches over the given client on
 * the IO dispatcher. The first batch fills profileToUsers through ProfileLimitationCollector. The
 * second runs only if that map has entries, and fills limitationLookup through LimitCollector.
 * Each user's profiles are then looked up in limitationLookup and merged into one UserLimit.
 */
package app.mikrotik

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import notification.NotificationBuilder

class UserLimitLoader(private val client: NotificationBuilder) {

    suspend fun load(): Map<String, UserLimit> {
        val profileToUsers = mutableMapOf<String, Set<String>>()
        withContext(Dispatchers.IO) {
            // The eight entries combine slash- and space-separated spellings of the
            // profile-limitation and limitation print paths, each once with a proplist and once
            // with detail. All of them feed the same collector and map.
            CommandBatch(listOf(
                listOf("/tool/user-manager/profile/profile-limitation/print", "=.proplist=profile,limitation"),
                listOf("/tool/user-manager/profile/profile-limitation/print", "detail"),
                listOf("/tool/user-manager/profile profile-limitation print", "=.proplist=profile,limitation"),
                listOf("/tool/user-manager/profile profile-limitation print", "detail"),
                listOf("/tool/user-manager/profile/limitation/print", "=.proplist=profile,limitation"),
                listOf("/tool/user-manager/profile/limitation/print", "detail"),
                listOf("/tool/user-manager/profile limitation print", "=.proplist=profile,limitation"),
                listOf("/tool/user-manager/profile limitation print", "detail")
            ), client, ProfileLimitationCollector(profileToUsers, 3), null).k(Unit)
        }
        // If the first batch collected nothing, the second batch is skipped and callers get an
        // empty map rather than users with zero limits.
        if (profileToUsers.isEmpty()) return emptyMap()

        val limitationLookup = mutableMapOf<String, UserLimit>()
        withContext(Dispatchers.IO) {
            // The merge below reads limitationLookup with the profile strings from the first map
            // as keys, so only exact key matches contribute a limit.
            CommandBatch(listOf(
                listOf("/tool/user-manager/profile/limitation/print", "detail"),
                listOf("/tool/user-manager/profile limitation print", "detail"),
                listOf("/tool/user-manager/profile/limitation/print", "=.proplist=name,uptime-limit,transfer-limit,download-limit,upload-limit,total-limit"),
                listOf("/tool/user-manager/profile limitation print", "=.proplist=name,uptime-limit,transfer-limit,download-limit,upload-limit,total-limit"),
                listOf("/tool/user-manager/limitation/print", "detail"),
                listOf("/tool/user-manager/limitation/print", "=.proplist=name,uptime-limit,transfer-limit,download-limit,upload-limit,total-limit")
            ), client, LimitCollector(client, 0, limitationLookup), null).k(Unit)
        }

        val result = mutableMapOf<String, UserLimit>()
        // All profiles of one user are folded into a single limit: the smallest positive uptime and
        // transfer limit among them (minPositiveLong, minPositiveDouble).
        for ((userName, profiles) in profileToUsers) {
            // Both values start at zero, so a user whose profiles all miss limitationLookup ends
            // up with UserLimit(0.0, 0).
            var merged = 0L
            var mergedTransfer = 0.0
            for (profile in profiles) {
                val limit = limitationLookup[profile] ?: continue
                merged = NotificationBuilder.minPositiveLong(client, merged, limit.uptimeLimitSec)
                mergedTransfer = NotificationBuilder.minPositiveDouble(client, mergedTransfer, limit.transferLimitBytes)
            }
            // The arguments go transfer first, then uptime.
            result[userName] = UserLimit(mergedTransfer, merged)
        }
        return result
    }

    companion object {
        /**
         * Trims the string and lowercases it with the device's default locale, so results can
         * differ under locales with special casing rules, such as Turkish dotted I.
         */
        @JvmStatic
        fun normalize(s: String): String = s.trim().lowercase(Locale.getDefault())
    }
}
