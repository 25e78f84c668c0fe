/*
 * Gathers unrelated helpers behind one open class: an HTTP GET fetcher, two parsers that check a
 * type URL and a version of zero before building a result through builder objects, and a companion
 * of static utilities. The companion's path helpers work together. collectClusterFlags walks a
 * MediaPath's segments, recursing into brace groups, and fills an IntArray of bit flags that
 * updateMenuVisibility then reads to show or hide FilterMenu items. clusterPath and
 * normalizeClusterPath add or strip a cluster prefix on path strings. The only mutable shared
 * state is the companion's sharedState field, plus the caller-owned BooleanArray that
 * normalizeClusterPath carries through its recursion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.id.photo.effect.filters.tiktok.trending.mapping

import com.google.android.gms.internal.ads.b72
import com.google.android.gms.internal.ads.cd0
import com.google.android.gms.internal.ads.cl
import com.google.android.gms.internal.ads.cp0
import com.google.android.gms.internal.ads.d12
import com.google.android.gms.internal.ads.e72
import com.google.android.gms.internal.ads.f12
import com.google.android.gms.internal.ads.fh2
import com.google.android.gms.internal.ads.fn0
import com.google.android.gms.internal.ads.g12
import com.google.android.gms.internal.ads.hh
import com.google.android.gms.internal.ads.hm0
import com.google.android.gms.internal.ads.hz1
import com.google.android.gms.internal.ads.iv1
import com.google.android.gms.internal.ads.jb0
import com.google.android.gms.internal.ads.k22
import com.google.android.gms.internal.ads.m02
import com.google.android.gms.internal.ads.m62
import com.google.android.gms.internal.ads.n02
import com.google.android.gms.internal.ads.n32
import com.google.android.gms.internal.ads.on0
import com.google.android.gms.internal.ads.ox1
import com.google.android.gms.internal.ads.p7_2
import com.google.android.gms.internal.ads.pm
import com.google.android.gms.internal.ads.r02
import com.google.android.gms.internal.ads.sp1
import com.google.android.gms.internal.ads.vp1
import com.google.android.gms.internal.ads.y02
import com.google.android.gms.internal.ads.zz1
import com.google.android.gms.internal.ads.zzgwy
import fetch.NetworkFetcher
import id.photo.effect.tiktok.R
import menu.FilterMenu
import network.HttpConnectionResult
import text.PathBuilder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.concurrent.Executor
import kotlin.io.path.PathNode

/**
 * Declares no instance fields, so any number of instances behave alike; the companion below
 * creates three separate ones.
 */
open class UtilityHelper : b72, e72, vp1, fh2, hm0, zz1, hz1, NetworkFetcher {

    /**
     * A malformed address fails in the URL constructor, and a URL whose connection is not an
     * HttpURLConnection fails the cast. The connection stays open inside the returned
     * HttpConnectionResult, and this method never disconnects it.
     */
    @Throws(IOException::class)
    fun fetchUrl(file: String): HttpConnectionResult {
        val url = URL(file)
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connect()
        return HttpConnectionResult(conn)
    }

    /**
     * Rejects a wrong type URL with IllegalArgumentException before any parsing. A parse failure
     * or a nonzero version becomes GeneralSecurityException. Only after both checks are the parsed
     * value and the output-prefix value from parameters.b.D() handed to cp0 to build the result.
     */
    @Throws(GeneralSecurityException::class)
    override fun i(serialization: r02): iv1 {
        val parameters = serialization as n02
        if (parameters.b.F() != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesGcmSivProtoSerialization.parseParameters: " + parameters.b.F()
            )
        }
        val format: n32
        try {
            format = n32.D(parameters.b.E(), m62.c)
        } catch (e: zzgwy) {
            throw GeneralSecurityException("Parsing AesGcmSivParameters failed: ", e)
        }
        if (format.A() != 0) {
            throw GeneralSecurityException("Only version 0 parameters are accepted")
        }
        val builder = cp0()
        builder.b(format.z())
        builder.c = ox1.a(parameters.b.D())
        return builder.e()
    }

    /**
     * Follows the same order as i: type URL check, parse of keySerialization.c, version check,
     * then a parameters object built first and fed into the key builder with the key bytes and
     * keySerialization.f. Both parse errors and IllegalArgumentException thrown while building
     * come out as the same GeneralSecurityException, and the cause is dropped.
     */
    @Throws(GeneralSecurityException::class)
    override fun j(serialization: r02, access: okio.AccessToken): hh {
        val keySerialization = serialization as m02
        if (keySerialization.a != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseKey")
        }
        try {
            val key = k22.C(keySerialization.c, m62.c)
            if (key.z() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = d12()
            parametersBuilder.a(key.E().zzd())
            parametersBuilder.b(key.D().z())
            parametersBuilder.c = g12.a(keySerialization.e)
            val keyParameters: f12 = parametersBuilder.c()
            val keyBuilder = y02()
            keyBuilder.a = keyParameters
            keyBuilder.b = com.google.android.gms.internal.ads.h_2.g(key.E().zzA())
            keyBuilder.c = keySerialization.f
            return keyBuilder.a()
        } catch (e: zzgwy) {
            throw GeneralSecurityException("Parsing AesCmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing AesCmacKey failed")
        }
    }

    /**
     * Any argument that is not an fn0, including null, fails the cast instead of being ignored.
     */
    override fun zza(o: Any?) {
        (o as fn0).zzl()
    }

    /**
     * Passes this helper along with both arguments into the sp1 it returns.
     */
    override fun a(p7_: p7_2, sequence: CharSequence): Iterator<*> {
        return sp1(this, p7_, sequence)
    }

    companion object {

        /**
         * Starts as null and can be replaced by any caller, because it is a public var.
         */
        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        val JB0_INSTANCE = jb0(1)

        /**
         * INSTANCE, SHARED and DEFAULT are three distinct objects, so identity comparisons between
         * them are false.
         */
        @JvmField
        val INSTANCE = UtilityHelper()

        @JvmField
        val CL_INSTANCE = cl(2)

        @JvmField
        val CD0_INSTANCE = cd0(6)

        @JvmField
        val SHARED = UtilityHelper()

        @JvmField
        val DEFAULT = UtilityHelper()

        /**
         * Mixes platform attributes from android.R with the app's own R attributes in one fixed
         * order.
         */
        @JvmField
        val RECYCLER_VIEW_ATTRS = intArrayOf(
            android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
            R.attr.stackFromEnd
        )

        // True when an ancestor of the node refers to the same file, by key or by path.
        @JvmStatic
        fun hasCycle(node: PathNode): Boolean {
            var ancestor = node.parent
            while (ancestor !== null) {
                val ancestorKey = ancestor.key
                val nodeKey = node.key
                // Keys are compared only when both sides have one. Otherwise the check falls back
                // to Files.isSameFile, which touches the file system on every ancestor visited.
                if (ancestorKey != null && nodeKey != null) {
                    if (ancestorKey == nodeKey) {
                        return true
                    }
                } else {
                    try {
                        if (Files.isSameFile(ancestor.path, node.path)) {
                            return true
                        }
                    } catch (e: IOException) {
                        // Paths that cannot be compared are not treated as a cycle.
                    } catch (e: SecurityException) {
                        // Paths that cannot be compared are not treated as a cycle.
                    }
                }
                ancestor = ancestor.parent
            }
            return false
        }

        /**
         * Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
         * passing the same throwable twice is silently skipped.
         */
        @JvmStatic
        fun addSuppressedException(t: Throwable, exception: Throwable) {
            if (t !== exception) {
                t.addSuppressed(exception)
            }
        }

        /**
         * Throws when condition is false and returns normally when it is true.
         */
        @JvmStatic
        fun throwMissingArg(condition: Boolean, message: String) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        // Power-of-two table size that keeps the expected size within the load factor.
        @JvmStatic
        fun closedTableSize(expectedSize: Int, loadFactor: Double): Int {
            // Sizes below 2 are raised to 2. For expectedSize 6 and loadFactor 0.75: highestOneBit
            // is 4, the limit is 0.75 × 4 = 3, and 6 exceeds it, so the result is 8.
            val size = Math.max(expectedSize, 2)
            val highestOneBit = Integer.highestOneBit(size)
            val tableSize = highestOneBit.toDouble()
            if (size > (loadFactor * tableSize).toInt()) {
                val doubled = highestOneBit shl 1
                // Doubling 2^30 overflows to a negative Int, so the result is capped at 2^30.
                return if (doubled <= 0) 1073741824 else doubled
            }
            return highestOneBit
        }

        /**
         * flags[0] gathers every cluster kind seen, flags[4] keeps the last kind set, and flags[2]
         * gathers only kinds marked applied. Brace groups are visited first, so an outer cluster
         * segment sets flags[4] last.
         */
        @JvmStatic
        fun collectClusterFlags(path: MediaPath, flags: IntArray, applied: Boolean) {
            var isApplied = applied
            val segments: Array<String> = path.segments()
            for (i in segments.indices) {
                // Each comma item inside the braces is parsed as its own path and handled
                // recursively with the caller's applied value.
                if (segments[i].startsWith("{")) {
                    val items: Array<String> = MediaPath.splitSequence(segments[i])
                    for (item in items) {
                        collectClusterFlags(MediaPath.fromString(item), flags, isApplied)
                    }
                }
            }
            // segments must be non-empty, and a cluster path needs at least three segments, or the
            // index reads fail.
            if (segments[0] == "cluster") {
                // A fourth segment marks the cluster as applied. For the segments cluster, {…},
                // tag, extra: kind 8 goes into flags[0], flags[4] and flags[2].
                if (segments.size == 4) {
                    isApplied = true
                }
                // An unknown kind maps to 0, which leaves flags[0] and flags[2] unchanged but
                // still resets flags[4] to 0.
                val kind = when (segments[2]) {
                    "time" -> 2
                    "location" -> 4
                    "tag" -> 8
                    "size" -> 16
                    "face" -> 32
                    else -> 0
                }
                flags[0] = flags[0] or kind
                flags[4] = kind
                if (isApplied) {
                    flags[2] = kind or flags[2]
                }
            }
        }

        /**
         * Math.getExponent returns 1024 for NaN and infinities, so only those give false. Zero and
         * subnormal values give −1023 and pass.
         */
        @JvmStatic
        fun isFiniteExponent(c: Double): Boolean {
            return Math.getExponent(c) <= 1023
        }

        /**
         * Values one past either Int limit, such as 2147483648, throw a plain RuntimeException
         * that names the value, not an ArithmeticException.
         */
        @JvmStatic
        fun toIntExact(slice: Long): Int {
            if (slice > Int.MAX_VALUE || slice < Int.MIN_VALUE) {
                throw RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group (" + slice + ")")
            }
            return slice.toInt()
        }

        /**
         * Only a single exact flag maps to a kind. Combined bits such as 6, or 0, fall to the else
         * branch and return arg unchanged.
         */
        @JvmStatic
        fun clusterPath(arg: String, clusterFlags: Int): String {
            val kind: String = when (clusterFlags) {
                2 -> "time"
                4 -> "location"
                8 -> "tag"
                16 -> "size"
                32 -> "face"
                else -> return arg
            }
            return PathBuilder.join("/cluster/{", arg, "}/", kind)
        }

        /**
         * normalizeState[0] is shared through every recursive call, so only the first cluster
         * segment met is stripped. After that, every remaining path or item is returned as given.
         */
        @JvmStatic
        fun normalizeClusterPath(path: String, normalizeState: BooleanArray): String {
            if (normalizeState[0]) {
                return path
            }

            val segments: Array<String> = MediaPath.splitPath(path)
            // For the segments cluster, {A,B}, tag the result is just A. Other items and the kind
            // segment are dropped.
            if (segments[0] == "cluster") {
                normalizeState[0] = true
                return MediaPath.splitSequence(segments[1])[0]
            }

            // Non-cluster paths are rebuilt with a leading "/" before each segment, and brace
            // items are rejoined with commas after recursion.
            val sb: StringBuilder = StringBuilder()
            for (i in segments.indices) {
                sb.append("/")
                if (segments[i].startsWith("{")) {
                    sb.append("{")
                    val items: Array<String> = MediaPath.splitSequence(segments[i])
                    for (j in items.indices) {
                        if (j > 0) sb.append(",")
                        sb.append(normalizeClusterPath(items[j], normalizeState))
                    }
                    sb.append("}")
                } else {
                    sb.append(segments[i])
                }
            }
            return sb.toString()
        }

        /**
         * The flags start at zero and collectClusterFlags is called with applied false, so only a
         * four-segment cluster path counts as applied.
         */
        @JvmStatic
        fun updateMenuVisibility(menu: FilterMenu, path: MediaPath, restrictAlbum: Boolean) {
            val flags = IntArray(6)
            collectClusterFlags(path, flags, false)
            val clusterType = flags[0]
            val filterType = flags[1]
            val filterApplied = flags[3]
            val currentCluster = flags[4]
            val currentFilter = flags[5]
            // Each cluster-by option stays visible only while that kind is not already in the
            // path.
            menu.setItemVisible(2, (clusterType and 2) == 0)
            menu.setItemVisible(4, (clusterType and 4) == 0)
            menu.setItemVisible(8, (clusterType and 8) == 0)
            menu.setItemVisible(32, (clusterType and 0x20) == 0)
            // With restrictAlbum false, the entry with id 1 is always shown. With it true, that
            // entry is shown only when no cluster kind is present.
            val albumVisible = !restrictAlbum || clusterType == 0
            // Only the first item with id 1 is updated, because the loop stops there.
            for (item in FilterMenu.items) {
                if (item.id == 1) {
                    item.visible = albumVisible
                    break
                }
            }
            menu.setItemVisible(R.id.action_cluster_album, clusterType != 0)
            menu.setItemVisible(R.string.show_images_only, (filterType and 1) == 0 && filterApplied == 0)
            menu.setItemVisible(R.string.show_videos_only, (filterType and 2) == 0 && filterApplied == 0)
            menu.setItemVisible(R.string.show_all, filterType != 0 && filterApplied == 0)
        }

        // Spreads the bits of a hash code.
        @JvmStatic
        fun smear(hashCode: Int): Int {
            // The Long products are truncated back to Int, which gives the same wrap-around as Int
            // multiplication. smear(0) is 0.
            return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        @JvmStatic
        fun smearedHash(o: Any?): Int {
            // Null and any object whose hashCode is 0 both give 0.
            return smear(o?.hashCode() ?: 0)
        }

        @JvmStatic
        fun rangeUntil(start: Int, end: Int): IntRange {
            // end − 1 would wrap to Int.MAX_VALUE here, so this case returns the empty range
            // instead. rangeUntil(0, 3) gives 0..2, and start ≥ end gives an empty range.
            if (end <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(start, end - 1)
        }

        // Maximum encoded rate for the given encoding.
        @JvmStatic
        fun maxEncodedRate(encoding: Int): Int {
            // Codes 6 and 18 share a value. Any unlisted code, such as 13 or 19, throws
            // IllegalArgumentException with no message.
            return when (encoding) {
                5 -> 80000
                6, 18 -> 768000
                7 -> 192000
                8 -> 2250000
                9 -> 40000
                10 -> 100000
                11 -> 16000
                12 -> 7000
                14 -> 3062500
                15 -> 8000
                16 -> 256000
                17 -> 336000
                20 -> 63750
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * pm.a.g() must return a Boolean, or the cast throws. When it is true, the listener and
         * executor are wrapped in one on0 inside a single-element set.
         */
        @JvmStatic
        fun optionalListeners(listener: Any, executor: Executor): Set<*> {
            if (pm.a.g() as Boolean) {
                return Collections.singleton(on0(listener, executor))
            }
            return Collections.emptySet<Any>()
        }

        /**
         * For example, atLeast(−5, 0) returns 0 and atLeast(7, 0) returns 7. atMost is the mirror
         * image.
         */
        @JvmStatic
        fun atLeast(value: Long, minimum: Long): Long {
            return if (value < minimum) minimum else value
        }

        @JvmStatic
        fun atMost(value: Long, maximum: Long): Long {
            return if (value > maximum) maximum else value
        }

        /**
         * Any other code, including negative ones, maps to 0.
         */
        @JvmStatic
        fun translateCode(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                1000 -> 1001
                else -> 0
            }
        }
    }
}
