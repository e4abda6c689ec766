/*
 * Fills a row of "more puzzles" recommendations shown with a puzzle game, choosing picture cards
 * or package cards according to where the current puzzle came from. initPaintId stores the puzzle
 * id and starts request, which runs loadRecommendations in the fragment's lifecycle scope.
 * loadRecommendations picks one of three sources: library pictures from the API, collection
 * packages padded with local pictures, or earlier daily pictures found by findLastNDaily. Each
 * chosen item goes through addOnePaint or addCollection, which inflate a card, append it to
 * linearLayout and record its view holder in list. setVisibility later walks list to send
 * analytics events for every card.
 */
package com.minovex.game.mobile.widget

import analytics.EventUtil
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.room.withTransaction
import api.ApiService
import com.minovex.game.mobile.data.entity.DailyEntity
import com.minovex.game.mobile.data.entity.PackageEntity
import com.minovex.game.mobile.data.entity.PictureEntity
import com.minovex.game.mobile.data.entity.library_Key
import com.minovex.game.mobile.extention.AnimEffect
import com.minovex.game.mobile.extention.ViewType
import com.minovex.game.mobile.font.NunitoTextView
import com.oakever.pad.jigsaw.R
import app.exposure.PackageExposureData
import app.jigsaw.game.PuzzleGameFragment
import app.holder.FlagSetter
import app.holder.MoreListClickHandler
import app.holder.MorePuzzlesClickHandler
import app.holder.PackageViewHolder
import app.holder.PaintViewHolder
import app.holder.PriceDisplayUpdater
import app.holder.ShowFlagSetter
import app.iap.IapHelper
import com.drarania.purchase.ProductData
import kotlinx.coroutines.launch
import network.ApiClient
import app.level.repository.JPDatabaseRepository
import app.ui2.setClickEffect as applyClickEffect
import app.ui2.getDimensionPixelSize2 as getDimensionPixelSize
import app.ui2.loadImage
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.math.min

//更多推荐
class RecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    /**
     * Container that every inflated card is appended to; request checks its child count to decide
     * whether the heading text stays visible.
     */
    val linearLayout: LinearLayout
    /**
     * Only the daily-picture branch of loadRecommendations sets this to true; the library and
     * collection branches leave it false even when cards were added.
     */
    var getRecommendSuccess = false
    /**
     * Running 1-based counter of added cards: the first card gets position 1, the second 2, and so
     * on, shared by picture and package cards.
     */
    var currentPosition: Int = 0
    /**
     * Must be set before request runs, since loadRecommendations reads it; calling request
     * directly first throws UninitializedPropertyAccessException.
     */
    lateinit var paintId: String
    /**
     * View holders in the order their cards were added, kept so setVisibility can report analytics
     * for each one.
     */
    var list = arrayListOf<RecyclerView.ViewHolder>()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_recommend, this)
        linearLayout = findViewById(R.id.recommend_root);
    }

    /**
     * Entry point: stores the id, then immediately starts loading recommendations tied to the
     * fragment's lifecycle.
     */
    fun initPaintId(paintId: String, fragment: PuzzleGameFragment) {
        this.paintId = paintId
        request(fragment)
    }

    fun isRecommendReady(): Boolean {
        return getRecommendSuccess
    }

    fun request(fragment: PuzzleGameFragment) {
        fragment.lifecycleScope.launch {
            loadRecommendations(fragment)
            // After loading, a container with at most one child gets its "solve more" text hidden.
            if (linearLayout.childCount <= 1) {
                val solveMoreTv = findViewById<NunitoTextView>(com.minovex.game.mobile.R.id.solve_more_tv)
                solveMoreTv.visibility = View.GONE
            }
        }
    }

    private suspend fun loadRecommendations(fragment: PuzzleGameFragment) {
        // Stops silently when the puzzle is not in the cache, so no cards are added and the ready
        // flag stays false.
        val paintItem = JPDatabaseRepository.getCacheDao().getPaintsItem(paintId) ?: return
        // The || binds looser than &&, so this branch runs when the collection id equals
        // library_Key, or when it is empty and the puzzle has no date. Otherwise a missing date
        // selects the package branch and a present date selects the daily branch.
        if (paintItem.collection_id == library_Key || TextUtils.isEmpty(paintItem.collection_id) && paintItem.date == null) {
            try {
                // Fetched library items that already exist as local stages are dropped, so only
                // pictures not yet stored are recommended.
                val drawPictures =
                    ApiClient.ApiClientHolder.instance.createService(ApiService::class.java).fetchLibraryItems(paintItem.id).data.filterNot {
                        JPDatabaseRepository.getStageDao().getStageById(it.id) != null
                    }
                // Caps the cards at three: with 5 candidates the list is shuffled and 3 random
                // ones are kept; with 2 both are kept in server order and one backup picture fills
                // the gap.
                val limitList =
                    if (drawPictures.size <= 3) drawPictures else drawPictures.toMutableList().also {
                        it.shuffle()
                    }.take(3)
                limitList.forEach { addOnePaint(it.transferToPicEntity()) }
                if (limitList.size < 3) {
                    addBackupPictures(3 - limitList.size)
                }
            } catch (e: Exception) {
                // Any failure in the fetch, lookup or card building falls back to three local
                // library pictures.
                addBackupPictures(3)
            }
        } else {
            if (paintItem.date == null) {
                var packageItems: List<PackageEntity> = arrayListOf()
                //取2个关卡包
                try {
                    // Packages already present in the local package table are filtered out; a
                    // failed request leaves the list empty, so the code continues with pictures
                    // only.
                    packageItems = ApiClient.ApiClientHolder.instance.createService(ApiService::class.java)
                        .fetchCollectionPackages(paintItem.id).data.filterNot {
                            JPDatabaseRepository.getPackageDao().getPackageById(it.id) != null
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Same limit as the library branch but with two: more than two packages are
                // shuffled and two are taken.
                val packageLimitItems =
                    if (packageItems.size <= 2) packageItems else packageItems.toMutableList()
                        .also {
                            it.shuffle()
                        }.take(2)
                // Returns before any card is added when the puzzle has no collection id, even if
                // packages were fetched.
                val collectionId = paintItem.collection_id ?: return
                packageLimitItems.forEach {
                    addCollection(it, fragment)
                }
                //补足3个图
                var missingPieceCount = 3 - packageLimitItems.size
                if (missingPieceCount > 0) {
                    val stageDao = JPDatabaseRepository.getStageDao()
                    val collectionPictures =
                        stageDao.getCollectionPictures(collectionId)
                    // When the collection has no pictures, fallback pictures fill the whole gap
                    // and the method ends here.
                    if (collectionPictures.isEmpty()) {
                        val fallbackPictures =
                            stageDao.getFallbackPictures(collectionId)
                        if (fallbackPictures.isNotEmpty()) {
                            for (i in 0 until missingPieceCount) {
                                if (i < fallbackPictures.size) {
                                    addOnePaint(fallbackPictures[i])
                                }
                            }
                        }
                        return
                    }
                    var addCount = 0
                    for (i in 0 until missingPieceCount) {
                        if (i < collectionPictures.size) {
                            addOnePaint(collectionPictures[i])
                            addCount++
                        }
                    }
                    // Example: 3 missing and the collection holds 1 picture, so addCount is 1 and
                    // up to 2 fallback pictures follow.
                    missingPieceCount -= addCount
                    if (missingPieceCount > 0) {
                        val fallbackPictures =
                            stageDao.getFallbackPictures(collectionId)
                        if (fallbackPictures != null) {
                            for (i in 0 until missingPieceCount) {
                                if (i < fallbackPictures.size) {
                                    addOnePaint(fallbackPictures[i])
                                }
                            }
                        }
                    }
                }
            } else {

                // The date is expected as three dash-separated parts; any other shape returns with
                // no cards and no ready flag.
                val items = paintItem.date!!.split("-")
                if (items.size != 3) {
                    return
                }
                val listPictures = arrayListOf<PictureEntity>()
                try {
                    // Asks for up to three earlier daily pictures; an exception stops the search,
                    // but whatever it collected is still shown.
                    findLastNDaily(
                        items[0].toInt(), items[1].toInt(), items[2].toInt(), 3, listPictures
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                listPictures.forEach {
                    addOnePaint(it)
                }

                getRecommendSuccess = true
            }
        }
    }

    // 从给定日期往前逐日查找每日关卡，结果存入 result
    suspend fun findLastNDaily(
        year: Int, month: Int, day: Int, maxCount: Int, result: ArrayList<PictureEntity>
    ) {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, hence the minus one.
        calendar.set(year, month - 1, day) // 设置初始日期

        var count = 0
        // 最多查找的天数
        var remainingDays = day + 30
        // The date is moved back before the first lookup, so the starting day itself is never
        // recommended.
        while (count < maxCount) {
            // 每次循环减去一天
            calendar.add(Calendar.DAY_OF_MONTH, -1)

            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH) + 1
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

            val dailyCache =
                JPDatabaseRepository.getCacheDao().findDailyPicture(currentYear, currentMonth, currentDay)
            // A cached daily picture is used directly unless it already has a game id.
            if (dailyCache != null) {
                // 已有 gameId 的关卡直接跳过，不计入查找天数
                if (dailyCache.gameId != null) {
                    continue
                }
                count++
                result.add(dailyCache)
            } else {
                // 获取每日图片
                val yearMonth = "$currentYear-$currentMonth"
                // One request covers the whole month, so a single cache miss stores every daily
                // picture of that month and later days of it hit the cache.
                val dailyPics = ApiClient.ApiClientHolder.instance.createService(ApiService::class.java).getDailyList(yearMonth, yearMonth)
                val database = JPDatabaseRepository.database!!
                // The month's rows are written in one transaction so the daily index and the paint
                // rows are stored together.
                database.withTransaction {
                    // 插入到数据库
                    val paints = dailyPics.data!!.paints!!
                    for (index in paints.indices) {
                        // Each paint keeps its position in the server list as its index.
                        paints[index].index = index
                        if (paints[index].date != null) {
                            val dateStr = paints[index].date!!.split("-")
                            if (dateStr.size == 3) {
                                val day = dateStr[2].toInt()
                                if (day == currentDay) {
                                    // count grows for every paint whose day matches the day being
                                    // searched, before the re-read below adds at most one picture.
                                    count++
                                }
                                JPDatabaseRepository.getCacheDao().insertDaily(
                                    DailyEntity(
                                        currentYear,
                                        currentMonth,
                                        day,
                                        paints[index].id
                                    )
                                )
                            }
                        }

                        JPDatabaseRepository.database!!.gameDao().insertPaint(paints[index])
                    }
                }
                // 再次尝试从数据库中获取数据
                JPDatabaseRepository.getCacheDao()
                    .findDailyPicture(currentYear, currentMonth, currentDay)?.let {
                        result.add(it)
                    }
            }
            remainingDays--

            // 检查是否到达了 2023-6-1 这个日期，或是否达到了循环最大次数
            if (currentYear == 2023 && currentMonth == 6 && currentDay == 1 || remainingDays <= 0) {
                break
            }
        }
    }

    /**
     * Adds the first n pictures of the library collection in stored order; min keeps this within
     * range, so an empty library adds nothing.
     */
    suspend fun addBackupPictures(missingPieceCount: Int) {
        val drawPictures =
        JPDatabaseRepository.getStageDao().getCollectionPictures(
            library_Key
        )
        val minLength = min(missingPieceCount, drawPictures.size)
        for (i in 0 until minLength) {
            addOnePaint(drawPictures[i])
        }
    }

    /**
     * Builds one picture card: fixed size_160 width, a PaintViewHolder recorded in list, the next
     * position number, and the thumbnail loaded at size_160 by size_120.
     */
    fun addOnePaint(pictureEntity: PictureEntity) {
        val newView =
            LayoutInflater.from(context).inflate(R.layout.item_paint, null)
        val recommendContentView =
            newView.findViewById<AspectRatioFrameLayout>(R.id.recommend_content_view)
        val rootLayout =
            newView.findViewById<FrameLayout>(R.id.root_layout)
        // The cast assumes the content view sits in a FrameLayout parent in item_paint.
        val lp = recommendContentView.layoutParams as LayoutParams
        lp.width = context.getDimensionPixelSize(R.dimen.size_160)
        lp.setMargins(0, 0, 0, 0)
        recommendContentView.layoutParams = lp
        val paintItemHolder =
            PaintViewHolder(newView, 4)
        list.add(paintItemHolder)
        val newPosition = currentPosition + 1
        currentPosition = newPosition
        (context as AppCompatActivity).lifecycleScope.launch {
            val cacheDao = JPDatabaseRepository.getCacheDao()
            val paintItem = pictureEntity.transferToPaintItem()
            cacheDao.insertPaint(paintItem)
        }

        context.let { ctx ->
            val activity = ctx as AppCompatActivity
            // Shared mutable flag: the image-load callback writes it and the click handler created
            // below reads it.
            val flagSetter = Ref.BooleanRef()
            paintItemHolder.paintImg.loadImage(
                activity,
                pictureEntity.thumbnail,
                ViewType.TYPE_PICTURE,
                width = context.getDimensionPixelSize(R.dimen.size_160),
                height = context.getDimensionPixelSize(R.dimen.size_120),
                loadCallback = FlagSetter(flagSetter) as (Boolean) -> Unit
            )
            paintItemHolder.picture = pictureEntity
            paintItemHolder.position = newPosition
            paintItemHolder.progressPart.visibility = View.GONE
            paintItemHolder.finishIcon.visibility = View.GONE
            // Daily pictures show a badge with the third part of their date; dates without three
            // parts leave the badge hidden.
            if (pictureEntity.date != null) {
                val dateArr = pictureEntity.date!!.split("-")
                if (dateArr.size == 3) {
                    val dailyDay = dateArr[2]
                    paintItemHolder.dailyPart.visibility = View.VISIBLE
                    paintItemHolder.dayText.text = dailyDay
                }

            }
            paintItemHolder.itemRoot.applyClickEffect(
                AnimEffect.EFFECT_SCALE,
                onClick = MoreListClickHandler(pictureEntity, newPosition, flagSetter, activity) as (View) -> Unit
            )
        }

        linearLayout.addView(newView)
        val rootLp = rootLayout.layoutParams as LinearLayout.LayoutParams
        rootLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        rootLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        rootLp.setMargins(context.getDimensionPixelSize(R.dimen.size_16), 0, 0, 0)
        rootLayout.layoutParams = rootLp
    }

    /**
     * Builds one package card with the same size, position numbering and list tracking as
     * addOnePaint, but loads images through the fragment and can show a price.
     */
    fun addCollection(packageEntity: PackageEntity, fragment: PuzzleGameFragment) {
        val newView = LayoutInflater.from(context)
            .inflate(R.layout.item_puzzles_collection, null)
        val recommendContentView = newView.findViewById<AspectRatioFrameLayout>(R.id.recommend_content_view)
        val rootLayout = newView.findViewById<FrameLayout>(R.id.root_layout)
        val lp = recommendContentView.layoutParams as LayoutParams
        lp.width = context.getDimensionPixelSize(R.dimen.size_160)
        lp.height = context.getDimensionPixelSize(R.dimen.size_120)
        lp.setMargins(0, 0, 0, 0)
        recommendContentView.layoutParams = lp
        val packageItemHolder = PackageViewHolder(newView, "FROM_RECOMMEND")
        list.add(packageItemHolder)
        val newPosition = currentPosition + 1
        currentPosition = newPosition
        // Shows the number of pictures the package contains.
        packageItemHolder.packCountText.text = packageEntity.paint_count.toString()
        val flagSetter = Ref.BooleanRef()
        packageItemHolder.thumbnailImage.loadImage(
            fragment,
            packageEntity.thumbnail,
            ViewType.TYPE_PACKAGE,
            width = fragment.requireContext().getDimensionPixelSize(R.dimen.size_160),
            height = fragment.requireContext().getDimensionPixelSize(R.dimen.size_120),
            loadCallback = ShowFlagSetter(flagSetter) as (Boolean) -> Unit
        )
        packageItemHolder.entity = packageEntity
        // Paid packages register a price callback before requesting the price, so the reply can
        // find its holder.
        if (!TextUtils.isEmpty(packageEntity.product_id)) {
            packageItemHolder.productId = packageEntity.product_id!!
            packageItemHolder.fragment = fragment
            // The callback key joins the product id with the fragment's string form, so the same
            // product shown in different fragments gets separate entries.
            IapHelper.pendingCallbacks[packageEntity.product_id!! + fragment] =
                PriceDisplayUpdater(packageItemHolder, fragment) as (Boolean, String, ProductData) -> Unit
            IapHelper.fetchProductPrice(packageEntity.product_id!!, fragment)
        } else {
            // Free packages have no product id and show no price.
            packageItemHolder.priceText.visibility = View.GONE
        }
        packageItemHolder.itemView.applyClickEffect(
            AnimEffect.EFFECT_SCALE,
            onClick = MorePuzzlesClickHandler(
                packageEntity, newPosition, flagSetter, fragment
            )
        )
        // 将新的 view 添加到父容器中
        linearLayout.addView(newView)
        val rootLp = rootLayout.layoutParams as LinearLayout.LayoutParams
        rootLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        rootLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        rootLp.setMargins(context.getDimensionPixelSize(R.dimen.size_16), 0, 0, 0)
        rootLayout.layoutParams = rootLp
    }


    /**
     * Every visibility change, including hiding, reports events for all cards in list, so repeated
     * calls report the same cards again.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        list.forEach { holder ->
            if (holder is PackageViewHolder) {
                // Package cards send both a unique-show and a collection-click event with the same
                // data; entity is set in addCollection, so the !! holds for cards made there.
                EventUtil.sendCollectionUniqueShow(
                    PackageExposureData(
                        holder.entity!!,
                        null,
                        "no",
                        0.0,
                        "",
                        "more_puzzle_list",
                        0
                    )
                )
                EventUtil.reportCollectionClick(
                    PackageExposureData(
                        holder.entity!!,
                        null,
                        "no",
                        0.0,
                        "",
                        "more_puzzle_list",
                        0
                    )
                )
            } else if (holder is PaintViewHolder) {
                // Picture cards report their picture with the 1-based position assigned when the
                // card was added.
                EventUtil.reportPicClick(
                    holder.picture!!,
                    "more_puzzle_list",
                    holder.position
                )
            }
        }

    }
}
