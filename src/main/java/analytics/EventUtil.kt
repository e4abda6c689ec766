/*
 * Builds analytics events for banner, picture, collection, dialog, screen and switch interactions
 * and passes each one to Analytics.logEvent. Most report methods fill the event's params and log
 * it on the calling thread. The collection and picture methods also send "unique" events that go
 * out at most once per id and kind. For those, an in-memory map first skips ids already marked. A
 * coroutine then takes a shared Mutex, checks the cache DAO for a stored UniqueShowEntity, marks
 * the map and inserts the record, and only then logs. Integer kinds 1 to 4 keep the stored records
 * apart.
 */
package analytics

import app.analytics.Analytics
import app.analytics.event.AnalyticsEvent
import app.analytics.event.BannerClickEvent
import app.analytics.event.BannerShowEvent
import app.analytics.event.BigPicClickEvent
import app.analytics.event.BtnClickEvent
import app.analytics.event.ChipClickEvent
import app.exposure.PackageExposureData
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.data.entity.PictureEntity
import com.minovex.game.mobile.data.entity.UniqueShowEntity
import com.minovex.game.mobile.retrofit.bean.BannerBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Being an object, its maps and lock are process-wide, so every caller shares the same once-per-id
 * bookkeeping.
 */
object EventUtil {

    /**
     * Maps the bean type to banner_type: "COLLECTION", "PAINT" and "DAILY" get their own labels,
     * and any other value falls to "category_banner". For example, type "DAILY" gives
     * "daily_banner", and an unknown "PROMO" gives "category_banner". source_id comes from the
     * bean's target, not the bean itself.
     */
    fun reportBannerClick(bean: BannerBean) {
        val bannerClickEvent = BannerClickEvent(0).also { event ->
            event.params.putString("banner_id", bean.id)
            event.params.putString("source_id", bean.target.id)
            val type = when (bean.type) {
                "COLLECTION" -> "collection_banner"
                "PAINT" -> "editor_banner"
                "DAILY" -> "daily_banner"
                else -> "category_banner"
            }
            event.params.putString("banner_type", type)
        }
        Analytics.logEvent(bannerClickEvent)
    }

    /**
     * Copies the three arguments under fixed keys with no checks, so nullable values are passed
     * into params as given.
     */
    fun reportPicRecommend(picId: String?, scrName: String?, recommendState: String?) {
        val bannerClickEvent = BigPicClickEvent(0).also { event ->
            event.params.putString("pic_id", picId)
            event.params.putString("scr_name", scrName)
            event.params.putString("recommend_state", recommendState)
        }
        Analytics.logEvent(bannerClickEvent)
    }

    /**
     * Same pattern as the other simple reporters: fixed keys, arguments copied unchanged, logged
     * right away.
     */
    fun reportButtonClick(btnName: String, source: String, sourceId: String?) {
        val bannerClickEvent = BtnClickEvent(0).also { event ->
            event.params.putString("source", source)
            event.params.putString("btn_name", btnName)
            event.params.putString("source_id", sourceId)
        }
        Analytics.logEvent(bannerClickEvent)
    }

    /**
     * Logs the show event with the load result and visible scale, then starts the unique-click
     * chain for this collection. A show can therefore produce the first unique events (kind 2 and,
     * through it, kind 1).
     */
    fun reportCollectionShow(
        packageData: PackageExposureData,
        isLoadSuccess: Boolean,
        visibleScale: Double,
    ) {
        val collectionClickEvent = BannerClickEvent(2).also { event ->
            event.params.putString("collection_id", packageData.entity.id)
            event.params.putString("source", packageData.scene)
            event.params.putString("source_id", packageData.label)
            event.params.putString("collection_currency", packageData.source)
            event.params.putDouble("collection_value", packageData.ratio)
            event.params.putInt("collection_num", packageData.position)
            event.params.putString("get_state", packageData.tag)
            event.params.putString("product_id", packageData.entity.product_id)
            event.params.putString("collection_type", packageData.entity.badge)
            event.params.putInt("collection_pic_num", packageData.entity.paint_count)
            // Booleans go out as the strings "yes" and "no" rather than as typed values.
            event.params.putString("is_load_success", if (isLoadSuccess) "yes" else "no")
            event.params.putDouble("visible_scale", visibleScale)
        }
        Analytics.logEvent(collectionClickEvent)
        // Returns at once if the id is already marked. Otherwise the unique work runs in a
        // coroutine, so its event may be logged after this method returns.
        sendCollectionUniqueClick(packageData)
    }

    /**
     * Shares most collection keys with the show event but has no get_state, adds order_id and
     * pic_id, and starts no unique event.
     */
    fun reportCollectionOrder(orderId: String,packageData: PackageExposureData, picId: String?) {
        val collectionClickEvent = BigPicClickEvent(2).also { event ->
            event.params.putString("collection_id", packageData.entity.id)
            event.params.putString("source", packageData.scene)
            event.params.putString("source_id", packageData.label)
            event.params.putString("collection_currency", packageData.source)
            event.params.putDouble("collection_value", packageData.ratio)
            event.params.putInt("collection_num", packageData.position)
            event.params.putString("product_id", packageData.entity.product_id)
            event.params.putString("collection_type", packageData.entity.badge)
            event.params.putInt("collection_pic_num", packageData.entity.paint_count)
            event.params.putString("order_id", orderId)
            event.params.putString("pic_id", picId)
        }
        Analytics.logEvent(collectionClickEvent)
    }

    // Ids already reported once in this session, per kind of unique event
    private val collectionUniqueShown = HashMap<String, Boolean>()
    /**
     * Filled only inside sendCollectionUniqueClick and read by reportCollectionClick for
     * click_state.
     */
    private val collectionUniqueClicked = HashMap<String, Boolean>()
    val collectionCache = HashMap<String, Boolean>()

    // Serialises the unique events' stored-record check, map mark and insert
    private val uniqueLock = Mutex()

    /**
     * The map check outside the lock is only a fast path; the database check inside the lock
     * decides. If two calls for id "A" both pass the map check, the first inserts the kind 2
     * record, and the second finds it and returns. When the record already existed from earlier,
     * the map is never marked, so each later call launches a coroutine and queries again.
     */
    fun sendCollectionUniqueClick(packageData: PackageExposureData) {
        if (collectionUniqueClicked.containsKey(packageData.entity.id)
        ) return
        GlobalScope.launch {
            uniqueLock.withLock {
                // Kind 2 is the stored record for this unique event; a hit means it was already
                // sent, in this session or before.
                if (JPDatabaseRepository.getCacheDao().getUniqueShowEntity(packageData.entity.id, 2) != null) {
                    // return@launch ends the whole coroutine, so neither this event nor the
                    // chained show event is sent.
                    return@launch
                }
                // The map is marked and the record inserted under the same lock, so a concurrent
                // caller waiting on the lock sees the record.
                collectionUniqueClicked[packageData.entity.id] = true
                JPDatabaseRepository.getCacheDao()
                    .insertUniqueShowEntity(UniqueShowEntity(packageData.entity.id, 2))
            }
            // The event is built and logged after the lock is released, so logging never holds up
            // other unique checks.
            val collectionClickEvent = BtnClickEvent(2).also { event ->
                event.params.putString("collection_id", packageData.entity.id)
                event.params.putString("source", packageData.scene)
                event.params.putString("source_id", packageData.label)
                event.params.putString("collection_currency", packageData.source)
                event.params.putDouble("collection_value", packageData.ratio)
                event.params.putInt("collection_num", packageData.position)
                event.params.putString("get_state", packageData.tag)
                event.params.putString("product_id", packageData.entity.product_id)
                event.params.putString("collection_type", packageData.entity.badge)
                event.params.putInt("collection_pic_num", packageData.entity.paint_count)
            }
            // The unique show is started before this event is logged, but it runs in its own
            // coroutine. The order of the two logged events is therefore not fixed.
            sendCollectionUniqueShow(packageData)
            Analytics.logEvent(collectionClickEvent)
        }
    }

    /**
     * Same check, mark and insert sequence as the unique click, using kind 1 and its own map, and
     * it logs a ChipClickEvent.
     */
    fun sendCollectionUniqueShow(packageData: PackageExposureData) {
        if (collectionUniqueShown.containsKey(packageData.entity.id)) return
        GlobalScope.launch {
            uniqueLock.withLock {
                if (JPDatabaseRepository.getCacheDao().getUniqueShowEntity(packageData.entity.id, 1) != null) {
                    return@launch
                }
                collectionUniqueShown[packageData.entity.id] = true
                JPDatabaseRepository.getCacheDao()
                    .insertUniqueShowEntity(UniqueShowEntity(packageData.entity.id, 1))
            }
            val collectionClickEvent = ChipClickEvent(2).also { event ->
                event.params.putString("collection_id", packageData.entity.id)
                event.params.putString("source", packageData.scene)
                event.params.putString("source_id", packageData.label)
                event.params.putString("collection_currency", packageData.source)
                event.params.putDouble("collection_value", packageData.ratio)
                event.params.putInt("collection_num", packageData.position)
                event.params.putString("get_state", packageData.tag)
                event.params.putString("product_id", packageData.entity.product_id)
                event.params.putString("collection_type", packageData.entity.badge)
                event.params.putInt("collection_pic_num", packageData.entity.paint_count)
            }
            Analytics.logEvent(collectionClickEvent)
        }
    }

    /**
     * Logs the click and then starts the unique show, not the unique click.
     */
    fun reportCollectionClick(packageData: PackageExposureData) {
        val collectionClickEvent = BannerClickEvent(3).also { event ->
            event.params.putString("collection_id", packageData.entity.id)
            event.params.putString("source", packageData.scene)
            event.params.putString("source_id", packageData.label)
            event.params.putString("collection_currency", packageData.source)
            event.params.putDouble("collection_value", packageData.ratio)
            event.params.putInt("collection_num", packageData.position)
            event.params.putString("get_state", packageData.tag)
            event.params.putString("product_id", packageData.entity.product_id)
            event.params.putString("collection_type", packageData.entity.badge)
            event.params.putInt("collection_pic_num", packageData.entity.paint_count)
            // Reads "yes" only if this process inserted the kind 2 record, since the map is marked
            // only then. An id recorded in an earlier session, or one whose unique-click coroutine
            // has not yet run, reads "no".
            event.params.putString(
                "click_state",
                if (collectionUniqueClicked.containsKey(packageData.entity.id)) "yes" else "no"
            )
        }
        Analytics.logEvent(collectionClickEvent)
        sendCollectionUniqueShow(packageData)
    }

    /**
     * The scrName argument is stored under "dlg_name", not "scr_name".
     */
    fun reportDialogShow(scrName: String, source: String, timing: String, sourceId: String?) {
        val collectionClickEvent = BannerShowEvent(3).also { event ->
            event.params.putString("dlg_name", scrName)
            event.params.putString("source", source)
            event.params.putString("timing", timing)
            event.params.putString("source_id", sourceId)
        }
        Analytics.logEvent(collectionClickEvent)
    }

    /**
     * Logs the show event immediately. It then sends the once-per-id event of kind 4, which is
     * tracked by picUniqueClicked even though it is triggered by a show.
     */
    fun reportPicShow(
        pictureEntity: PictureEntity,
        source: String,
        picNum: Int,
        isLoadSuccess: Boolean,
        visibleScale: Double
    ) {
        BigPicClickEvent(5).also { event ->
            event.params.putString("source", source)
            event.params.putString("source_id", pictureEntity.packageId)
            event.params.putString("pic_id", pictureEntity.id)
            event.params.putInt("pic_num", picNum)
            event.params.putString("is_load_success", if (isLoadSuccess) "yes" else "no")
            event.params.putDouble("visible_scale", visibleScale)
            // pic_type rules: schedule_type "LEVEL" gives "level" and "OP" gives "op", while any
            // other non-null schedule_type leaves pic_type unset. If schedule_type is null, a
            // non-null date gives "daily", and otherwise the value is "collection".
            if (pictureEntity.schedule_type != null) {
                if (pictureEntity.schedule_type == "LEVEL") {
                    event.params.putString("pic_type", "level")
                } else if (pictureEntity.schedule_type == "OP") {
                    event.params.putString("pic_type", "op")
                }
            } else if (pictureEntity.date != null) {
                event.params.putString("pic_type", "daily")
            } else {
                event.params.putString("pic_type", "collection")
            }
            // Reads the default MMKV store under "inner_" plus the picture id; a missing key
            // counts as false and gives "no".
            if (MMKV.defaultMMKV().decodeBool("inner_${pictureEntity.id}", false)) {
                event.params.putString("is_inner_pic", "yes")
            } else {
                event.params.putString("is_inner_pic", "no")
            }
            Analytics.logEvent(event)
        }
        // The same lock-guarded check, mark and insert as the collection unique events, here keyed
        // by picture id with kind 4.
        if (!picUniqueClicked.containsKey(pictureEntity.id)
        ) {
            GlobalScope.launch {
                uniqueLock.withLock {
                    if (JPDatabaseRepository.getCacheDao().getUniqueShowEntity(pictureEntity.id, 4) != null) {
                        return@launch
                    }
                    picUniqueClicked[pictureEntity.id] = true
                    JPDatabaseRepository.getCacheDao()
                        .insertUniqueShowEntity(UniqueShowEntity(pictureEntity.id, 4))
                }
                // The unique event repeats the pic_type and is_inner_pic rules but has no
                // is_load_success or visible_scale.
                BtnClickEvent(5).also { event ->
                    event.params.putString("source", source)
                    event.params.putString("source_id", pictureEntity.packageId)
                    event.params.putString("pic_id", pictureEntity.id)
                    event.params.putInt("pic_num", picNum)
                    if (pictureEntity.schedule_type != null) {
                        if (pictureEntity.schedule_type == "LEVEL") {
                            event.params.putString("pic_type", "level")
                        } else if (pictureEntity.schedule_type == "OP") {
                            event.params.putString("pic_type", "op")
                        }
                    } else if (pictureEntity.date != null) {
                        event.params.putString("pic_type", "daily")
                    } else {
                        event.params.putString("pic_type", "collection")
                    }
                    if (MMKV.defaultMMKV().decodeBool("inner_${pictureEntity.id}", false)) {
                        event.params.putString("is_inner_pic", "yes")
                    } else {
                        event.params.putString("is_inner_pic", "no")
                    }
                    Analytics.logEvent(event)
                }
            }
        }
    }

    /**
     * Marked only by reportPicClick's kind 3 path.
     */
    private val picUniqueShown = HashMap<String, Boolean>()
    /**
     * Marked only by reportPicShow's kind 4 path.
     */
    private val picUniqueClicked = HashMap<String, Boolean>()

    /**
     * Logs the click right away, then sends the once-per-id event of kind 3, guarded by
     * picUniqueShown.
     */
    fun reportPicClick(pictureEntity: PictureEntity, source: String, picNum: Int) {
        BannerClickEvent(6).also { event ->
            event.params.putString("source", source)
            event.params.putString("source_id", pictureEntity.packageId)
            event.params.putString("pic_id", pictureEntity.id)
            event.params.putInt("pic_num", picNum)
            if (pictureEntity.schedule_type != null) {
                if (pictureEntity.schedule_type == "LEVEL") {
                    event.params.putString("pic_type", "level")
                } else if (pictureEntity.schedule_type == "OP") {
                    event.params.putString("pic_type", "op")
                }
            } else if (pictureEntity.date != null) {
                event.params.putString("pic_type", "daily")
            } else {
                event.params.putString("pic_type", "collection")
            }
            if (MMKV.defaultMMKV().decodeBool("inner_${pictureEntity.id}", false)) {
                event.params.putString("is_inner_pic", "yes")
            } else {
                event.params.putString("is_inner_pic", "no")
            }
            Analytics.logEvent(event)
        }
        // A false map check does not mean the event is sent: the stored kind 3 record, checked
        // under the lock, can still stop it.
        if (!picUniqueShown.containsKey(pictureEntity.id)) {
            GlobalScope.launch {
                uniqueLock.withLock {
                    if (JPDatabaseRepository.getCacheDao().getUniqueShowEntity(pictureEntity.id, 3) != null) {
                        return@launch
                    }
                    picUniqueShown[pictureEntity.id] = true
                    JPDatabaseRepository.getCacheDao()
                        .insertUniqueShowEntity(UniqueShowEntity(pictureEntity.id, 3))
                }
                // Builds the same params as the click event, and logs only after this coroutine
                // has inserted the kind 3 record.
                ChipClickEvent(5).also { event ->
                    event.params.putString("source", source)
                    event.params.putString("source_id", pictureEntity.packageId)
                    event.params.putString("pic_id", pictureEntity.id)
                    event.params.putInt("pic_num", picNum)
                    if (pictureEntity.schedule_type != null) {
                        if (pictureEntity.schedule_type == "LEVEL") {
                            event.params.putString("pic_type", "level")
                        } else if (pictureEntity.schedule_type == "OP") {
                            event.params.putString("pic_type", "op")
                        }
                    } else if (pictureEntity.date != null) {
                        event.params.putString("pic_type", "daily")
                    } else {
                        event.params.putString("pic_type", "collection")
                    }
                    if (MMKV.defaultMMKV().decodeBool("inner_${pictureEntity.id}", false)) {
                        event.params.putString("is_inner_pic", "yes")
                    } else {
                        event.params.putString("is_inner_pic", "no")
                    }
                    Analytics.logEvent(event)
                }
            }
        }
    }

    /**
     * Logged from inside the also block, with the three nullable values copied unchanged.
     */
    fun reportContentClick(scrName: String?, source: String?, contentId: String?) {
        BannerShowEvent(6).also { event ->
            event.params.putString("scr_name", scrName)
            event.params.putString("source", source)
            event.params.putString("content_id", contentId)
            Analytics.logEvent(event)
        }
    }

    /**
     * Uses a plain AnalyticsEvent named "scr_show" instead of one of the typed event classes.
     */
    fun reportScreenShow(scrName: String?, source: String?, sourceId: String?) {
        AnalyticsEvent("scr_show").also { event ->
            event.params.putString("scr_name", scrName)
            event.params.putString("source", source)
            event.params.putString("source_id", sourceId)
            Analytics.logEvent(event)
        }
    }

    /**
     * The switch name, state and source are stored under fixed keys and logged at once.
     */
    fun reportSwitchToggle(swName: String?, state: String?, source: String?) {
        BigPicClickEvent(6).also { event ->
            event.params.putString("source", source)
            event.params.putString("state", state)
            event.params.putString("sw_name", swName)
            Analytics.logEvent(event)
        }
    }
}
