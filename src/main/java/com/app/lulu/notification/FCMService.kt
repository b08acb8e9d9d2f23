/*
 * Handles incoming push messages: Marketing Cloud pushes go to the SFMCSdk, and every other push
 * becomes a stored inbox record and, unless flagged as background, a system notification. onCreate
 * creates the notification channel and subscribes to a topic before messages arrive.
 * onMessageReceived reads string fields from the data map and builds one
 * NotificationCompat.Builder. It then launches two independent coroutines on externalScope, one to
 * persist the record and one to attach an image and a tap target before posting. The order branch
 * fetches the order through NotificationRepository and packs it into a parcelable argument for the
 * navigation graph. onNewToken forwards refreshed tokens to both the repository and the SDK.
 */
package com.app.lulu.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.NavDeepLinkBuilder
import coil.Coil
import coil.request.ImageRequest
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.orders.details.OrderDeliveryModel
import com.app.lulu.data.models.orders.details.OrderDetailsModel
import com.app.lulu.data.models.orders.products.ProductsModel
import com.app.lulu.data.remote.responses.orders.OrderDetailsResponse
import com.app.lulu.data.repository.NotificationRepository
import com.app.lulu.utils.formatCurrency
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lulu.`in`.R
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import dagger.hilt.android.AndroidEntryPoint
import g4.NotificationPayload
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLog
import r6.ProductDetailsFragmentArgs
import t6.ProductListFragmentArgs
import network.ApiResult
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@AndroidEntryPoint(FirebaseMessagingService::class)
class FCMService : Hilt_FCMService() {

    /**
     * Both per-message coroutines are launched on this injected scope, and the service never
     * cancels them itself.
     */
    @Inject
    lateinit var externalScope: CoroutineScope
    @Inject
    lateinit var preferencesHandler : PreferencesHandler
    /**
     * Supplies the notification DAO, the order-detail call and token submission. Its own
     * preferencesHandler is the one consulted for login checks.
     */
    @Inject
    lateinit var notificationRepository: NotificationRepository

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from API 26. On older versions NotificationCompat
        // ignores the channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same id string is hard-coded in the builder in onMessageReceived. Changing one
            // without the other makes posts target a channel that was never created.
            val channelId = "lulu-notification"
            val channel =
                NotificationChannel(
                    channelId,
                    "STORE",
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                description = "Channel for all notifications"
            }
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // Re-subscribes on every service creation. The empty listener means success or failure is
        // neither checked nor logged.
        FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener { }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Marketing Cloud pushes are handed only to that SDK and never reach the inbox, deep-link
        // or notification code below.
        if (PushMessageManager.isMarketingCloudPush(message)) {
            try {
                // Exceptions raised while requesting the SDK are logged, and the message is then
                // dropped rather than falling back to the local path.
                SFMCSdk.requestSdk { sdk ->
                    sdk.mp { it.pushMessageManager.handleMessage(message) }
                }
            } catch (exception: Exception) {
                AppLog.logMessage("SFMC error:" + exception.stackTraceToString())
            }
        } else {
            // Every field defaults to an empty string, so a missing key never yields null. Keys
            // must match exactly as written, including the mixed case of PDPiD and OrderID.
            val notificationType = message.data.getOrDefault("type","")
            val imageUrl = message.data.getOrDefault("imageUrl","")
            val notificationTitle = message.data.getOrDefault("title","")
            val notificationContent = message.data.getOrDefault("body","")
            val notificationMode = message.data.getOrDefault("push_type","")
            val notificationQuery =  message.data.getOrDefault("PLPQuery","")
            val pdpId =  message.data.getOrDefault("PDPiD","")
            val orderId =  message.data.getOrDefault("OrderID","")

            // This single builder is shared with the second coroutine, which still adds the large
            // icon and content intent. All setters must run before builder.build() in that
            // coroutine.
            val builder =  NotificationCompat
                .Builder(this@FCMService,  "lulu-notification").apply {
                    setContentTitle(notificationTitle)
                    setContentText(notificationContent)
                    setAutoCancel(true)
                    setSmallIcon(R.drawable.ic_lulu_logo_without_text)
                    priority = NotificationCompat.PRIORITY_DEFAULT
                    setGroup("common-group")
                }

            // Picks the one id or query matching the type for the stored record. For example, type
            // Redirect-2-PLP with PLPQuery "shoes" stores "shoes", and an unrecognised type stores
            // "".
            val dataSet = when(notificationType){
                "Redirect-2-PDP" -> pdpId
                "Redirect-2-PLP" -> notificationQuery
                "Redirect-2-ORDER" -> orderId
                else ->  ""
            }

            val redirectUrl = message.data.getOrDefault("redirectURL","")

            // The placeholder image applies only to the stored record. The large-icon code below
            // reads the raw imageUrl and skips loading when it is empty.
            val image = imageUrl.ifEmpty {
                "https://www.store.example/_ui/responsive/theme-alpha/images/missing_product_EN_300x300.jpg"
            }

            // The stored time is the device's local date on arrival, as an abbreviated month and
            // two-digit day, with no year or time of day.
            val dateFormat =  DateTimeFormatter.ofPattern("MMM dd")
            val date = LocalDate.now().format(dateFormat)

            // Built in both modes but saved only for non-background pushes. Every record is
            // constructed with id 0.
            val notificationEntity = NotificationPayload(
                id = 0,
                title = notificationTitle,
                message = notificationContent,
                notificationType = notificationType,
                mIdOrQuery = dataSet,
                redirectUrl = redirectUrl,
                image = image,
                time = date
            )

            // This coroutine and the next are not ordered against each other, so the record may be
            // saved before or after the notification is posted.
            externalScope.launch {
                // Background pushes are neither saved nor shown. Instead, putString with null
                // removes KEY_HOME_CACHE from the preferences, so the next read finds no cached
                // value.
                if (notificationMode != "background") {
                    notificationRepository.notificationDao.addNotification(notificationEntity)
                } else {
                    preferencesHandler.preferences.edit { putString("KEY_HOME_CACHE", null) }
                }
            }

            externalScope.launch {
                // Coil's shared loader fetches the image and suspends this coroutine until it
                // finishes. If the result carries no drawable, null is passed and the notification
                // gets no large icon.
                if (imageUrl.isNotEmpty()){
                    val request = ImageRequest.Builder(this@FCMService)
                        .data(imageUrl)
                        .build()
                    val loader = Coil.imageLoader(this@FCMService)
                    val drawable = loader.execute(request).drawable
                    val bitmap = drawable?.toBitmap()
                    builder.setLargeIcon(bitmap)
                }
                
                 // Each branch yields a PendingIntent opening a destination in home_nav_graph with
                 // typed arguments. Unknown types, logged-out users and failed order lookups give
                 // null, so the notification has no tap action.
                 val pendingIntent = when (notificationType) {
                    "Redirect-2-PDP" -> {
                        // Opens product details for the PDPiD value, with goToCart false.
                        val args = ProductDetailsFragmentArgs(
                            goToCart = false,
                            mId = pdpId).toBundle()

                        NavDeepLinkBuilder(this@FCMService)
                            .setGraph(R.navigation.home_nav_graph)
                            .setDestination(R.id.detailsFragment)
                            .setArguments(args)
                            .createPendingIntent()
                    }
                    "Redirect-2-PLP" -> {
                        // Opens the product list for the PLPQuery value, with an empty from
                        // argument.
                        val args = ProductListFragmentArgs(
                            q = notificationQuery,
                            from = "").toBundle()
                        NavDeepLinkBuilder(this@FCMService)
                            .setGraph(R.navigation.home_nav_graph)
                            .setDestination(R.id.productListFragment)
                            .setArguments(args)
                            .createPendingIntent()
                    }
                    "Redirect-2-ORDER" -> {
                        // Order details are fetched only for a logged-in user. The check uses the
                        // repository's preference handler, not the injected preferencesHandler
                        // field.
                        if (notificationRepository.preferencesHandler.isLoggedIn()){
                            // Turns a response into delivery groups. With consignments, each
                            // becomes one model whose id is its index. Otherwise a single
                            // "Standard Delivery" group with id 1 holds every order entry. Image
                            // paths are appended to the store host, and each getOrNull(int) picks
                            // the first image or tracking entry.
                            fun resolveDeliveryTypeFormat(it : OrderDetailsResponse):List<OrderDeliveryModel>{
                                // int is defaultCount, so every lookup below takes element 0 of
                                // its list.
                                val int = defaultCount
                                val consignments = it.consignments
                                if (consignments.isNullOrEmpty()) {
                                    val consignment = consignments?.getOrNull(int)
                                    return listOf(
                                        OrderDeliveryModel(
                                            id = 1,
                                            deliveryMode = "Standard Delivery",
                                            images = it.entries?.map { consignmentItem ->
                                                consignmentItem?.product?.images?.getOrNull(int)?.url?.let { url ->
                                                    "https://www.store-in.example/$url"
                                                }
                                            },
                                            deliveredTimeStamp = consignment?.statusTracking?.delivered?.entries?.getOrNull(int)?.date,
                                            orderedTimeStamp = consignment?.statusTracking?.ordered?.entries?.getOrNull(int)?.date,
                                            packedTimeStamp = consignment?.statusTracking?.packed?.entries?.getOrNull(int)?.date,
                                            shippedTimeStamp = consignment?.statusTracking?.shipped?.entries?.getOrNull(int)?.date,
                                            expectedDeliveryTimeStamp = consignment?.statusTracking?.expectedDelivery?.entries?.getOrNull(int)?.date,
                                            slot = consignment?.statusTracking?.expectedDelivery?.entries?.getOrNull(int)?.date
                                                ?: "",
                                            productsList = it.entries?.mapIndexed { index, consignmentItem ->
                                                ProductsModel(
                                                    id = index,
                                                    name = consignmentItem?.product?.name,
                                                    image = consignmentItem?.product?.images?.getOrNull(int)?.url?.let { url ->
                                                        "https://www.store-in.example/$url"
                                                    },
                                                    code = consignmentItem?.product?.code,
                                                    description = consignmentItem?.product?.brand,
                                                    finalPrice = "\u20b9 " + consignmentItem?.totalPrice?.value,
                                                    originalPrice = "\u20b9 " + consignmentItem?.basePrice?.value,
                                                    quantity = consignmentItem?.quantity.toString()
                                                )
                                            }
                                        )
                                    )
                                } else {
                                    return consignments.mapIndexed { index, consignment ->
                                        OrderDeliveryModel(
                                            id = index,
                                            deliveryMode = consignment?.deliveryMode?.name,
                                            images = consignment?.entries?.map { product ->
                                                product?.orderEntry?.product?.images?.getOrNull(int)?.url?.let { url ->
                                                    "https://www.store-in.example/$url"
                                                }
                                            },
                                            deliveredTimeStamp = consignment?.statusTracking?.delivered?.entries?.getOrNull(int)?.date,
                                            orderedTimeStamp = consignment?.statusTracking?.ordered?.entries?.getOrNull(int)?.date,
                                            packedTimeStamp = consignment?.statusTracking?.packed?.entries?.getOrNull(int)?.date,
                                            shippedTimeStamp = consignment?.statusTracking?.shipped?.entries?.getOrNull(int)?.date,
                                            expectedDeliveryTimeStamp = consignment?.statusTracking?.expectedDelivery?.entries?.getOrNull(int)?.date,
                                            productsList = consignment?.entries?.mapIndexed { i, product ->
                                                ProductsModel(
                                                    id = i,
                                                    name = product?.orderEntry?.product?.name,
                                                    image = product?.orderEntry?.product?.images?.getOrNull(int)?.url?.let { url ->
                                                        "https://www.store-in.example/$url"
                                                    },
                                                    code = product?.orderEntry?.product?.code,
                                                    description = product?.orderEntry?.product?.brand,
                                                    finalPrice = "\u20b9 " + product?.orderEntry?.totalPrice?.value,
                                                    originalPrice = "\u20b9 " + product?.orderEntry?.basePrice?.value,
                                                    quantity = product?.orderEntry?.quantity.toString()
                                                )
                                            },
                                            slot = consignment?.statusTracking?.expectedDelivery?.entries?.getOrNull(int)?.date ?: ""
                                        )
                                    }
                                }
                            }

                            val deepLinkBuilder = NavDeepLinkBuilder(this@FCMService)
                                .setGraph(R.navigation.home_nav_graph)

                            // A network call inside the coroutine, so posting waits for it to
                            // return. Only ApiResult.Success with code 200 counts; any other
                            // result leaves response null and the notification without a tap
                            // action.
                            val orderDetailsResult = notificationRepository.getOrderDetails(orderId)
                            val response =
                                if (orderDetailsResult is ApiResult.Success && orderDetailsResult.code == 200) {
                                    orderDetailsResult.data
                                } else {
                                    null
                                }
                            if (response != null) {
                                deepLinkBuilder.setDestination(R.id.orderDetailsFragment)

                                // Top-level order entries become ProductsModel items with ids 0,
                                // 1, 2 by position. Prices are the rupee sign plus the raw value's
                                // string form, so a value of 120.0 gives "₹ 120.0", unlike the
                                // formatCurrency totals below.
                                val productsModelList = response.entries?.mapIndexed { index, entry ->
                                    ProductsModel(
                                        id = index,
                                        name = entry?.product?.name,
                                        image = entry?.product?.images?.getOrNull(defaultCount)?.url?.let { url ->
                                            "https://www.store-in.example/$url"
                                        },
                                        code = entry?.product?.code,
                                        description = entry?.product?.brand,
                                        finalPrice = "\u20b9 " + entry?.totalPrice?.value,
                                        originalPrice = "\u20b9 " + entry?.basePrice?.value,
                                        quantity = entry?.quantity.toString()
                                    )
                                }

                                val args = Bundle()
                                // Arguments are positional, so their order must match
                                // OrderDetailsModel's constructor. The created timestamp fills two
                                // slots, and the slot after the final total is null.
                                args.putParcelable("orderDetails", OrderDetailsModel(
                                    response.code,
                                    formatCurrency(response.totalPriceWithTax?.value),
                                    response.created?.let { formatDate(it) },
                                    response.created?.let { formatDate(it) },
                                    "${response.deliveryAddress?.line1} ${response.deliveryAddress?.line2}",
                                    response.deliveryAddress?.phone,
                                    response.paymentInfo?.cardType?.code,
                                    response.paymentInfo?.paymentMode,
                                    formatCurrency(response.subTotal?.value),
                                    response.deliveryCost?.value.let {
                                        // A delivery cost above zero is formatted, so 49.0 becomes
                                        // formatCurrency(49.0), while null or 0.0 shows "Free".
                                        // The fee, points, rupees and savings below use the same
                                        // test but fall back to "".
                                        if (it != null && it > 0.0) "${formatCurrency(it)}" else "Free"
                                    },
                                    response.convenienceFee.let {
                                        if (it != null && it > 0.0) "${formatCurrency(it)}" else ""
                                    },
                                    "-${formatCurrency(response.orderDiscounts?.value)}",
                                    formatCurrency(response.totalPriceWithTax?.value),
                                    null,
                                    productsModelList,
                                    resolveDeliveryTypeFormat(response),
                                    response.happinessPoints.let {
                                        // Points are shown through toString rather than
                                        // formatCurrency, so 25.0 appears as "25.0".
                                        if (it != null && it > 0.0) it.toString() else ""
                                    },
                                    response.happinessRupees.let {
                                        if (it != null && it > 0.0) formatCurrency(it) else ""
                                    },
                                    response.totalSavings.let {
                                        if (it != null && it > 0.0) formatCurrency(it) else ""
                                    }
                                ))

                                deepLinkBuilder
                                    .setArguments(args)
                                    .createPendingIntent()
                            } else {
                                null
                            }
                        }else{
                            null
                        }
                    }
                    else -> null
                }

                // Reached only after any order fetch completes. For non-order types the intent
                // comes from the synchronous branches above.
                builder.setContentIntent(pendingIntent)

                // Uses the same background test as the persistence coroutine, so a push is either
                // posted and saved or neither.
                if (notificationMode != "background"){
                    // The tag is the current millisecond count, so each post has a distinct tag/id
                    // pair and does not replace earlier ones. Two posts in the same millisecond
                    // would share a pair.
                    val newId = System.currentTimeMillis().toString()
                    val notification = builder.build()
                    // On Android 13 and later this is shown only if the POST_NOTIFICATIONS
                    // permission has been granted.
                    NotificationManagerCompat.from(this@FCMService).notify(newId, 101, notification)
                }
            }
        }
    }

    /**
     * A refreshed token goes to the repository only while logged in, but the Marketing Cloud SDK
     * always receives it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (notificationRepository.preferencesHandler.isLoggedIn()){
            notificationRepository.submitFcmId(token)
        }
        SFMCSdk.requestSdk { sdk ->
            sdk.mp { it.pushMessageManager.setPushToken(token) }
        }
    }

    companion object{
        /**
         * Index used for every first-element lookup in the order-detail mapping.
         */
        private const val defaultCount = 0

        /**
         * Converts timestamps in the pattern yyyy-MM-dd'T'HH:mm:ssZ to dd MMM yyyy. Z expects an
         * offset written like +0530, without a colon. Any other shape throws, and the exception is
         * logged and "" returned.
         */
        private fun formatDate(isoDateTime: String): String {
            return try {
                val inputDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                val outputDateFormat = DateTimeFormatter.ofPattern("dd MMM yyyy")

                // Parsing into LocalDateTime drops the offset instead of converting to local time.
                // The month abbreviation follows the device's default locale.
                LocalDateTime.parse(isoDateTime, inputDateFormat).format(outputDateFormat)
            } catch (e: Exception) {
                AppLog.logError(e)
                ""
            }
        }
    }
}
