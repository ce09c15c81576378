/*
 * Builds one page of usage rows from a router API connection. It sends a user-manager print
 * command, a hotspot print command or both, and reads reply sentences until "!done". Each "!re"
 * reply becomes a map with source, username, profile, usedMB, formatted uptime, disabled and a
 * numeric status. The rows are then filtered by query and StatusFilter, sorted by source and then
 * username, and sliced by offset and pageSize. Because of this, every call rereads the full user
 * lists.
 */
package app.mikrotik

import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationBuilder

class UsageCollector(
    private val source: String,
    private val api: NotificationBuilder,
    private val query: String?,
    private val offset: Int,
    private val pageSize: Int,
    private val maxCount: Int
) {
    suspend fun collect(): List<Map<String, Any>> {
        // "all" turns on both lists; otherwise this is a substring test, so a source such as
        // "um,hs" also turns on both.
        val wantUM = source == "all" || source.contains("um")
        val wantHS = source == "all" || source.contains("hs")
        val out = mutableListOf<Map<String, Any>>()

        // Limits are loaded only when user-manager rows are wanted, and are looked up below by
        // trimmed, lowercased profile name.
        val limits: Map<String, UserLimit> = if (wantUM) withContext(Dispatchers.IO) { UserLimitLoader(api).load() } else emptyMap()

        if (wantUM) {
            api.writeStrings(listOf("/tool/user-manager/user/print", "=.proplist=username,actual-profile,disabled,download-used,upload-used,uptime-used"))
            while (true) {
                val sentences = NotificationBuilder.readStrings(api)
                // Empty sentences are skipped and sentences with other tags are ignored, so only
                // "!done" ends the loop.
                if (sentences.isEmpty()) continue
                if (sentences[0] == "!done") break
                if (sentences[0].startsWith("!re")) {
                    val attrs = parseAttrs(sentences)
                    // A reply without a username is dropped; continue here goes on to read the
                    // next sentence.
                    val name = attrs["username"] ?: continue
                    val profile = attrs["actual-profile"] ?: ""
                    val disabled = (attrs["disabled"] ?: "no").contains("yes")
                    val usedBytes = NotificationBuilder.parseSize(api, attrs["download-used"] ?: "") +
                        NotificationBuilder.parseSize(api, attrs["upload-used"] ?: "")
                    // Bytes become mebibytes; for example, 3,145,728 bytes of download plus
                    // 2,097,152 of upload gives 5.0.
                    val used = usedBytes / (1024.0 * 1024.0)
                    val uptimeSec = NotificationBuilder.parseDuration(api, attrs["uptime-used"] ?: "00:00:00")
                    val profiles = profile.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                    var totalUptimeLimit = 0L
                    var totalTransferLimit = 0.0
                    for (p in profiles) {
                        // A profile missing from limits counts as zero limits. The totals start at
                        // zero and are folded over every listed profile with minPositiveLong and
                        // minPositiveDouble.
                        val lim = limits[p.trim().lowercase(Locale.getDefault())] ?: UserLimit(0.0, 0L)
                        totalUptimeLimit = NotificationBuilder.minPositiveLong(api, totalUptimeLimit, lim.uptimeLimitSec)
                        totalTransferLimit = NotificationBuilder.minPositiveDouble(api, totalTransferLimit, lim.transferLimitBytes)
                    }
                    // Only the first listed profile is shown; for example, "basic, extra" shows
                    // "basic".
                    val profileToShow = profiles.firstOrNull().orEmpty()
                    // 2 disabled or no profile, 4 uptime limit reached, 3 transfer limit reached, 0 unused, 1 used
                    val status = when {
                        profileToShow.isBlank() || disabled -> 2
                        totalUptimeLimit > 0 && uptimeSec >= totalUptimeLimit -> 4
                        // The checks run in order, so a disabled user gets 2 even past its limits.
                        // The transfer check allows 512 bytes of slack: with a limit of 1,048,576
                        // and 1,048,100 bytes used, the status is 3.
                        totalTransferLimit > 0 && usedBytes >= (totalTransferLimit - 512) -> 3
                        // Status 0 needs at most 1024 bytes used and no uptime.
                        !(usedBytes > 1024) && uptimeSec <= 0L -> 0
                        else -> 1
                    }
                    out.add(
                        mapOf(
                            "source" to "um",
                            "username" to name,
                            "profile" to profileToShow,
                            "usedMB" to used,
                            "uptime" to NotificationBuilder.formatDuration(api, uptimeSec),
                            "disabled" to disabled,
                            "status" to status
                        )
                    )
                }
            }
        }

        if (wantHS) {
            api.writeStrings(listOf("/ip/hotspot/user/print", "=.proplist=name,profile,bytes-out,bytes-in,limit-bytes-total,uptime,limit-uptime,disabled"))
            while (true) {
                val sentences = NotificationBuilder.readStrings(api)
                if (sentences.isEmpty()) continue
                if (sentences[0] == "!done") break
                if (sentences[0].startsWith("!re")) {
                    val attrs = parseAttrs(sentences)
                    val name = attrs["name"] ?: continue
                    val profile = attrs["profile"] ?: ""
                    val disabled = (attrs["disabled"] ?: "no").contains("yes")
                    // Byte counters that are missing or not numeric count as zero.
                    val inBytes = attrs["bytes-in"]?.toDoubleOrNull() ?: 0.0
                    val outBytes = attrs["bytes-out"]?.toDoubleOrNull() ?: 0.0
                    val totalBytes = inBytes + outBytes
                    val usedMB = totalBytes / (1024.0 * 1024.0)
                    val limitBytes = attrs["limit-bytes-total"]?.toDoubleOrNull() ?: 0.0
                    val uptime = attrs["uptime"] ?: "00:00:00"
                    val limitUptime = attrs["limit-uptime"] ?: ""
                    // The uptime is read with parseClockDuration but the limit with parseDuration,
                    // and an absent limit passes an empty string.
                    val uptimeSec = NotificationBuilder.parseClockDuration(uptime)
                    val uptimeLimitSec = NotificationBuilder.parseDuration(api, limitUptime)
                    val status = when {
                        disabled -> 2
                        // Unlike user-manager rows, hotspot rows test the byte limit before the
                        // uptime limit and allow only 1 byte of slack.
                        limitBytes > 0 && totalBytes >= (limitBytes - 1) -> 3
                        uptimeLimitSec > 0 && uptimeSec >= uptimeLimitSec -> 4
                        !(totalBytes > 1024) && uptimeSec <= 0L -> 0
                        else -> 1
                    }
                    out.add(
                        mapOf(
                            "source" to "hs",
                            "username" to name,
                            "profile" to profile,
                            "usedMB" to usedMB,
                            "uptime" to NotificationBuilder.formatDuration(api, uptimeSec),
                            "disabled" to disabled,
                            "status" to status
                        )
                    )
                }
            }
        }

        // A null or blank query matches every row; otherwise it must appear in the lowercased
        // username or profile.
        val q = query?.trim()?.lowercase(Locale.getDefault())
        val includeStatus = StatusFilter(maxCount)
        val filtered = out
            .asSequence()
            .filter { item ->
                q.isNullOrEmpty() ||
                    (item["username"] as String).lowercase().contains(q) ||
                    (item["profile"] as String).lowercase().contains(q)
            }
            .filter { includeStatus(it) as Boolean }
            .sortedWith(compareBy({ KeyExtractor.sourceExtractor(it) as String }, { KeyExtractor.usernameExtractor(it) as String }))
            .toList()

        val start = if (offset < 0) 0 else offset
        // With 25 filtered rows, offset 20 and pageSize 10, rows 20 to 24 are returned, and offset
        // 30 gives an empty list. A negative offset starts at 0 but still lowers end.
        val end = (offset + pageSize).coerceAtMost(filtered.size)
        if (start >= end) return emptyList()
        // subList returns a view backed by filtered, not a copy.
        return filtered.subList(start, end)
    }

    // Turns the "=key=value" words after the reply tag into a map.
    private fun parseAttrs(sentences: List<String>): Map<String, String> =
        sentences.drop(1)
            .map { it.substring(1) }
            .mapNotNull { word ->
                val parts = word.split("=", limit = 2)
                // Splitting on the first "=" only keeps any "=" inside values, so "=comment=a=b"
                // becomes comment to "a=b". Words without "=" are dropped, and a repeated key
                // keeps its last value.
                if (parts.size == 2) parts[0] to parts[1] else null
            }
            .toMap()
}
