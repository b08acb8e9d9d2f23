/*
 * Turns a payment code or an image url into an ImageDetails holding a bitmap and hands it to a
 * BitmapCallback. The payment-code path is a lookup: a large when expression maps each code to a
 * bundled drawable id, falls back to the caller's resource, and fires the callback on the calling
 * thread. The url path uses two shared stores. The CompletionManager.callbacks map groups
 * concurrent callers per url so that only the first one loads, and ImageCache.cache keeps earlier
 * results keyed by url. The first caller reuses a cached entry, runs an ImageLoadTask or falls
 * back to a default drawable, then drains and notifies every callback queued for that url.
 */
package com.payu.assetprovider

import android.content.Context
import androidx.annotation.Keep
import com.google.android.gms.internal.measurement.X1
import com.payu.assetprovider.completionmanager.CompletionManager
import com.payu.assetprovider.enums.DrawableType
import com.payu.assetprovider.imagecache.ImageCache
import com.payu.assetprovider.model.ImageDetails
import com.payu.assetprovider.task.ImageLoadTask
import com.payu.socketverification.socketclient.client.m
import org.chromium.support_lib_boundary.util.a

/**
 * Gets bitmaps for payment codes and image urls.
 */
class AssetManager private constructor(var _context: Context) {

    /**
     * Passes payu_placeholder as the fallback resource, so a paymentCode that matches no branch in
     * the three-argument get still yields the placeholder's bitmap.
     */
    fun get(paymentCode: String, bitmapCallback: BitmapCallback) {
        get(paymentCode, R.drawable.payu_placeholder, bitmapCallback)
    }

    /**
     * To get bitmap from URL
     */
    fun getBitmapFromURL(url: String?, intervalInMin: Long, defaultResId: Int,bitmapCallback: BitmapCallback) {
        // A null or empty url skips the queue, the cache and the load. The callback runs at once
        // on the calling thread with an empty url string and a default-constructed ImageDetails.
        if ( url.isNullOrEmpty() )
            bitmapCallback.onBitmapReceived( "", ImageDetails())
        else{
            // intervalInMin and defaultResId go into ImageDetails. Its updatedOn is compared with
            // the cached entry below, and its defaultDrawableId picks the fallback when the load
            // yields no image.
            val imageDetails = ImageDetails(url, defaultResId, intervalInMin)
            // Callbacks for the same url are queued; only the first request loads the image
            var isFirstRequest = false
            // The lock covers only reading and updating the shared callbacks map, not the cache
            // check or the load, so requests for other urls are not held up while this url loads.
            // Example: callers A then B ask for the same url. A finds no list and becomes first. B
            // finds A's list, appends its callback and returns with no result, then receives the
            // result later from A's thread.
            synchronized(CompletionManager.callbacks) {
            var callbacks = CompletionManager.callbacks[imageDetails.imageUrl]
            if (callbacks == null) {
                callbacks = ArrayList()
                // Only the caller that creates the list does the cache check and load below. Later
                // callers for the same url only add their callback.
                isFirstRequest = true
            }
            callbacks.add(bitmapCallback)
            // Putting the list back is what registers a newly created list. For an existing list
            // it stores the same list again.
            CompletionManager.callbacks[imageDetails.imageUrl] = callbacks
            }
            if (isFirstRequest) {
                val imageUrl = imageDetails.imageUrl
                // The cache is keyed by imageUrl, the same key as the callbacks map, so one url
                // shares both its queue and its cached result.
                val cachedDetails = ImageCache.cache.get(imageUrl)
                // The cached result is reused only when this request's updatedOn is not later than
                // the cached entry's. Both values must be non-null here because of the !!
                // operators. Example: cached updatedOn 100 with requested 90 reuses the cache,
                // while requested 120 forces a new load.
                if (cachedDetails != null && imageDetails.updatedOn!! <= cachedDetails.updatedOn!!) {
                    imageDetails.drawableType = cachedDetails.drawableType
                    imageDetails.image = cachedDetails.image
                } else {
                    val imageLoadTask = ImageLoadTask()
                    imageLoadTask.execute(imageUrl)
                    // The loaded details may be null or may hold a null image. Both cases go to
                    // the default-drawable check that follows.
                    val loadedDetails = imageLoadTask.result.get()
                    val image = loadedDetails?.image
                    val defaultDrawableId = imageDetails.defaultDrawableId
                    // When the load gives no image and a default id exists, the image becomes the
                    // drawable X1.j returns for that id, passed through m.x. This fallback is not
                    // put into ImageCache, so the next request for the url tries the load again.
                    // If defaultDrawableId is null, the else branch runs and caches the loaded
                    // details as they are.
                    if (image == null && defaultDrawableId != null) {
                        val drawable = X1.j(_context, defaultDrawableId)
                        // If X1.j returns no drawable for the id, image stays null but
                        // drawableType is still set to Bitmap.
                        imageDetails.image = if (drawable != null) m.x(drawable) else null
                        imageDetails.drawableType = DrawableType.Bitmap
                    } else {
                        imageDetails.image = image
                        imageDetails.drawableType = loadedDetails?.drawableType
                        // The cached value is this same imageDetails object, carrying this
                        // request's updatedOn, which later requests compare against in the check
                        // above.
                        ImageCache.cache.put(imageUrl, imageDetails)
                    }
                }
                // Every queued callback gets the same url and a new ImageDetails holding only
                // drawableType and image. Other fields such as defaultDrawableId and updatedOn are
                // not passed on.
                // Removing the entry before notifying means the next request for this url starts a
                // fresh cache check or load instead of waiting on a list that is never drained.
                val queued = synchronized(CompletionManager.callbacks) {
                    CompletionManager.callbacks.remove(imageDetails.imageUrl)
                }
                // Every callback queued for the url, this caller's own included, runs in list
                // order on this caller's thread. Callers that were queued behind the first one get
                // their result here, not in their own call.
                queued?.forEach {
                    it.onBitmapReceived(
                        imageDetails.imageUrl,
                        ImageDetails(drawableType = imageDetails.drawableType, image = imageDetails.image)
                    )
                }
            }
        }
    }

    /**
     * To get bitmap from paymentcode
     */
    operator fun get(paymentCode: String, resId: Int, bitmapCallback: BitmapCallback) {
        var fileName = resId
        // The when takes the first branch whose value equals paymentCode, comparing it with the
        // value a.c gives for each PaymentTypes constant. With no match, fileName stays at resId.
        // Several codes can share one drawable: BMNN, PAYZ and ZIPCASH all give payu_payzapp.
        fileName = when (paymentCode) {
            a.c(PaymentTypes.ALLB) -> {
                R.drawable.payu_allahabadbank
            }
            a.c(PaymentTypes.ADBB), a.c(PaymentTypes.ANDBENCC), a.c(PaymentTypes.ABNBTPV) -> {
                R.drawable.payu_andhrabank
            }
            a.c(PaymentTypes.ABIRLA) -> {
                R.drawable.payu_aditya_birla_payments
            }
            a.c(PaymentTypes.AXISCNB), a.c(PaymentTypes.AXIS), a.c(PaymentTypes.AXIB), a.c(PaymentTypes.UTIBENCC), a.c(PaymentTypes.AXNBTPV), a.c(PaymentTypes.AXISD) -> {
                R.drawable.payu_axisbank
            }
            a.c(PaymentTypes.AIRNB), a.c(PaymentTypes.AMON) -> {
                R.drawable.payu_airtel
            }
            a.c(PaymentTypes.BBRB), a.c(PaymentTypes.BOB), a.c(PaymentTypes.BBCB), a.c(PaymentTypes.BARBENCC), a.c(PaymentTypes.BOBD) -> {
                R.drawable.payu_bank_of_baroda
            }
            a.c(PaymentTypes.BBKB) -> {
                R.drawable.payu_bankofbahrainkuwait
            }
            a.c(PaymentTypes.BHNB) -> {
                R.drawable.payu_the_bharat_co_op_bank_ltd
            }
            a.c(PaymentTypes.BMNN) -> {
                R.drawable.payu_payzapp
            }
            a.c(PaymentTypes.BOIB), a.c(PaymentTypes.BKIDENCC) -> {
                R.drawable.payu_bank_of_india
            }
            a.c(PaymentTypes.BOMB), a.c(PaymentTypes.MAHBENCC) -> {
                R.drawable.payu_bank_of_maharastra
            }
            a.c(PaymentTypes.CABB), a.c(PaymentTypes.CNRBENCC), a.c(PaymentTypes.CBNBTPV) -> {
                R.drawable.payu_canara_bank
            }
            a.c(PaymentTypes.CBIB), a.c(PaymentTypes.CBINENCC) -> {
                R.drawable.payu_central_bank_of_india
            }
            // CITNB, CITIRDR and CITI give payu_citi here. CPMC and CITIENCC reach the same
            // drawable through a separate branch further down.
            a.c(PaymentTypes.CITNB), a.c(PaymentTypes.CITIRDR), a.c(PaymentTypes.CITI) -> {
                R.drawable.payu_citi
            }
            a.c(PaymentTypes.CORP), a.c(PaymentTypes.CRPB), a.c(PaymentTypes.CRBP) -> {
                R.drawable.payu_corporation_bank
            }
            a.c(PaymentTypes.CSBN), a.c(PaymentTypes.CSBNBTPV) -> {
                R.drawable.payu_catholic_syrianbank
            }
            a.c(PaymentTypes.CSMSNB), a.c(PaymentTypes.COSBENCC) -> {
                R.drawable.payu_cosmos_bank
            }
            a.c(PaymentTypes.CUBB), a.c(PaymentTypes.CIUBENCC) -> {
                R.drawable.payu_city_union_bank
            }
            a.c(PaymentTypes.DBSB), a.c(PaymentTypes.DBSSENCC) -> {
                R.drawable.payu_dbs_bank
            }
            a.c(PaymentTypes.DCBB), a.c(PaymentTypes.DCBLENCC), a.c(PaymentTypes.DCBCORP) -> {
                R.drawable.payu_dcb
            }
            a.c(PaymentTypes.DENN) -> {
                R.drawable.payu_dena_bank
            }
            a.c(PaymentTypes.DLSB), a.c(PaymentTypes.DLXBENCC), a.c(PaymentTypes.DLSBCORP), a.c(PaymentTypes.DLSNBTPV) -> {
                R.drawable.payu_dhanlaxmi_bank
            }
            a.c(PaymentTypes.DSHB), a.c(PaymentTypes.DEUTENCC) -> {
                R.drawable.payu_deutsche_bank
            }
            a.c(PaymentTypes.FEDB), a.c(PaymentTypes.FDRLENCC), a.c(PaymentTypes.FEDERAL), a.c(PaymentTypes.FEDED) -> {
                R.drawable.payu_federal_bank
            }
            a.c(PaymentTypes.HDFB), a.c(PaymentTypes.HDFCENCC), a.c(PaymentTypes.HDFCCONB), a.c(PaymentTypes.HDFC), a.c(PaymentTypes.HDFCD), a.c(PaymentTypes.HDFNBTPV) -> {
                R.drawable.payu_hdfc_bank
            }
            a.c(PaymentTypes.ICIB), a.c(PaymentTypes.ICICB), a.c(PaymentTypes.ICICENCC), a.c(PaymentTypes.ICICICNB), a.c(PaymentTypes.ICICI), a.c(PaymentTypes.ICICID), a.c(PaymentTypes.ICINBTPV) -> {
                R.drawable.payu_icici_bank
            }
            a.c(PaymentTypes.IDBB), a.c(PaymentTypes.IBKLENCC), a.c(PaymentTypes.IDBC) -> {
                R.drawable.payu_idbi
            }
            a.c(PaymentTypes.IDFCNB), a.c(PaymentTypes.IDFBENCC), a.c(PaymentTypes.IDFNBTPV) -> {
                R.drawable.payu_idfc_bank
            }
            a.c(PaymentTypes.INDB) -> {
                R.drawable.payu_indian_bank
            }
            a.c(PaymentTypes.INGB) -> {
                R.drawable.payu_ing_vysya_bank
            }
            a.c(PaymentTypes.INIB), a.c(PaymentTypes.INDUS), a.c(PaymentTypes.INDBENCC) -> {
                R.drawable.payu_indus_ind_bank
            }
            a.c(PaymentTypes.INOB), a.c(PaymentTypes.IOBAENCC), a.c(PaymentTypes.IOB), a.c(PaymentTypes.IOBNBTPV) -> {
                R.drawable.payu_indian_overseas_bank
            }
            a.c(PaymentTypes.JAKB) -> {
                R.drawable.payu_j_k_bank
            }
            a.c(PaymentTypes.JSBNB) -> {
                R.drawable.payu_janata_sahakari_bank_pune
            }
            a.c(PaymentTypes.KRKB), a.c(PaymentTypes.KARBENCC) -> {
                R.drawable.payu_karnataka_bank
            }
            a.c(PaymentTypes.KRVB), a.c(PaymentTypes.KVBLENCC), a.c(PaymentTypes.KRVBC), a.c(PaymentTypes.KVBNBTPV) -> {
                R.drawable.payu_karur_vysya_bank
            }
            a.c(PaymentTypes.LAZYPAY) -> {
                R.drawable.payu_emi_lazy_pay
            }
            a.c(PaymentTypes.LVBD), a.c(PaymentTypes.LVRB), a.c(PaymentTypes.LVBNBTPV), a.c(PaymentTypes.LVCB) -> {
                R.drawable.payu_laxmi_vilas_bank
            }
            a.c(PaymentTypes.OBCB), a.c(PaymentTypes.ORBCENCC), a.c(PaymentTypes.OBCNBTPV) -> {
                R.drawable.payu_oriental_bank_of_commerce
            }
            a.c(PaymentTypes.PMNB) -> {
                R.drawable.payu_punjab_maharashtra_co_operative_bank_limited
            }
            a.c(PaymentTypes.PNBB), a.c(PaymentTypes.PUNBENCC), a.c(PaymentTypes.PNBNBTPV), a.c(PaymentTypes.CPNB) -> {
                R.drawable.payu_punjab_national_bank
            }
            a.c(PaymentTypes.PSBNB), a.c(PaymentTypes.PSIBENCC) -> {
                R.drawable.payu_punjab_sind_bank
            }
            a.c(PaymentTypes.RBL), a.c(PaymentTypes.RATNENCC), a.c(PaymentTypes.RTN) -> {
                R.drawable.payu_rbl
            }
            a.c(PaymentTypes.RYBS) -> {
                R.drawable.payu_royal_bank_of_scotland
            }
            // All ten codes in this branch give the same drawable,
            // payu_state_bank_of_india_corporate.
            a.c(PaymentTypes.SBBJB), a.c(PaymentTypes.SBNCORP), a.c(PaymentTypes.SBTB), a.c(PaymentTypes.SBI), a.c(PaymentTypes.SBPB), a.c(PaymentTypes.SBINBTPV), a.c(PaymentTypes.SBMB), a.c(PaymentTypes.SBIB), a.c(PaymentTypes.SBINENCC), a.c(PaymentTypes.SBHB) -> {
                R.drawable.payu_state_bank_of_india_corporate
            }
            a.c(PaymentTypes.SCBNB), a.c(PaymentTypes.SDCB), a.c(PaymentTypes.SCB), a.c(PaymentTypes.SCBLENCC), a.c(PaymentTypes.SCBNBTPV) -> {
                R.drawable.payu_standard_chartered_bank
            }
            a.c(PaymentTypes.SOIB), a.c(PaymentTypes.SIBLENCC) -> {
                R.drawable.payu_south_india_bank
            }
            a.c(PaymentTypes.SRSWT) -> {
                R.drawable.payu_saraswat_bank
            }
            a.c(PaymentTypes.SVCB), a.c(PaymentTypes.SVCNB) -> {
                R.drawable.payu_shamrao_vithal
            }
            a.c(PaymentTypes.SYDB), a.c(PaymentTypes.SYNBENCC), a.c(PaymentTypes.SYNDB) -> {
                R.drawable.payu_syndicate_bank
            }
            a.c(PaymentTypes.TBON) -> {
                R.drawable.payu_the_nainital_bank
            }
            a.c(PaymentTypes.TMBB), a.c(PaymentTypes.TMBLENCC) -> {
                R.drawable.payu_tamilnad_mercantile_bank
            }
            a.c(PaymentTypes.UBIB), a.c(PaymentTypes.UBINENCC),a.c(PaymentTypes.UBIBC) -> {
                R.drawable.payu_union_bankof_india
            }
            a.c(PaymentTypes.UCOB), a.c(PaymentTypes.UCBAENCC) -> {
                R.drawable.payu_uco_bank
            }
            a.c(PaymentTypes.UNIB), a.c(PaymentTypes.UTBIENCC) -> {
                R.drawable.payu_united_bank_of_india
            }
            a.c(PaymentTypes.VJYB) -> {
                R.drawable.payu_vijaya_bank
            }
            a.c(PaymentTypes.YESB), a.c(PaymentTypes.YES), a.c(PaymentTypes.YESBENCC), a.c(PaymentTypes.YESNBTPV) -> {
                R.drawable.payu_yes_bank
            }
            a.c(PaymentTypes.HSBC) -> {
                R.drawable.payu_hsbc
            }
            a.c(PaymentTypes.ONEC) -> {
                R.drawable.payu_one_card
            }
            // AUSF and, further down, AUBLENCC both give payu_au_bank from separate branches.
            a.c(PaymentTypes.AUSF) -> {
                R.drawable.payu_au_bank
            }
            a.c(PaymentTypes.AMZPAY) -> {
                R.drawable.payu_amazon
            }
            a.c(PaymentTypes.BKASH) -> {
                R.drawable.payu_bkash
            }
            a.c(PaymentTypes.CPMC), a.c(PaymentTypes.CITIENCC) -> {
                R.drawable.payu_citi
            }
            a.c(PaymentTypes.DONE) -> {
                R.drawable.payu_done_card
            }
            a.c(PaymentTypes.FREC) -> {
                R.drawable.payu_freecharge
            }
            a.c(PaymentTypes.ICASH),a.c(PaymentTypes.IDM) -> {
                R.drawable.payu_icash
            }
            a.c(PaymentTypes.ITZC) -> {
                R.drawable.payu_itzcash
            }
            a.c(PaymentTypes.JIOM) -> {
                R.drawable.payu_jio_money
            }
            a.c(PaymentTypes.OLAM) -> {
                R.drawable.payu_ola_money
            }
            a.c(PaymentTypes.OXICASH) -> {
                R.drawable.payu_oxigen
            }
            a.c(PaymentTypes.PAYCASH) -> {
                R.drawable.payu_paycash
            }
            a.c(PaymentTypes.PAYTM), a.c(PaymentTypes.PYTMENCC) -> {
                R.drawable.payu_paytm
            }
            a.c(PaymentTypes.PAYZ), a.c(PaymentTypes.ZIPCASH) -> {
                R.drawable.payu_payzapp
            }
            a.c(PaymentTypes.PHONEPE), a.c(PaymentTypes.PPINAPP),a.c(PaymentTypes.PPINTENT),a.c(PaymentTypes.PPSDKLES) -> {
                R.drawable.payu_phonepe
            }
            // The literal "google_pay" matches next to the TEZ code, so either value selects
            // payu_google_pay.
            a.c(PaymentTypes.TEZ), "google_pay" -> {
                R.drawable.payu_google_pay
            }
            a.c(PaymentTypes.YESW) -> {
                R.drawable.payu_yespay
            }
            "162b", a.c(PaymentTypes.KOTAK), a.c(PaymentTypes.KKBKENCC), a.c(PaymentTypes.KOTAKD) -> {
                R.drawable.payu_kotak
            }
            a.c(PaymentTypes.VISA) -> {
                R.drawable.payu_visa
            }
            a.c(PaymentTypes.DISCOVER) -> {
                R.drawable.payu_discover
            }
            a.c(PaymentTypes.MAST) -> {
                R.drawable.payu_master_card
            }
            a.c(PaymentTypes.MAES), a.c(PaymentTypes.SMAE) -> {
                R.drawable.payu_maestro
            }
            a.c(PaymentTypes.JCB) -> {
                R.drawable.payu_jcb
            }
            a.c(PaymentTypes.RUPAY), a.c(PaymentTypes.RUPAYCC) -> {
                R.drawable.payu_rupay
            }
            a.c(PaymentTypes.AMEX) -> {
                R.drawable.payu_amex
            }
            a.c(PaymentTypes.DINR)-> {
                R.drawable.payu_dinersclub
            }
            a.c(PaymentTypes.USFBENCC) -> {
                R.drawable.payu_ujjivan_bank
            }
            a.c(PaymentTypes.AUBLENCC) -> {
                R.drawable.payu_au_bank
            }
            a.c(PaymentTypes.ESFBENCC) -> {
                R.drawable.payu_equitas_bank
            }
            a.c(PaymentTypes.JANANB), a.c(PaymentTypes.JSFBENCC) -> {
                R.drawable.payu_jana_bank
            }
            // From here, each currency code has its own branch and its own drawable.
            a.c(PaymentTypes.USD) -> {
                R.drawable.payu_usd
            }
            a.c(PaymentTypes.EUR) -> {
                R.drawable.payu_eur
            }
            a.c(PaymentTypes.JPY) -> {
                R.drawable.payu_jpy
            }
            a.c(PaymentTypes.GBP) -> {
                R.drawable.payu_gbp
            }
            a.c(PaymentTypes.CHF) -> {
                R.drawable.payu_chf
            }
            a.c(PaymentTypes.SEK) -> {
                R.drawable.payu_sek
            }
            a.c(PaymentTypes.DKK) -> {
                R.drawable.payu_dkk
            }
            a.c(PaymentTypes.NOK) -> {
                R.drawable.payu_nok
            }
            a.c(PaymentTypes.SGD) -> {
                R.drawable.payu_sgd
            }
            a.c(PaymentTypes.AUD) -> {
                R.drawable.payu_aud
            }
            a.c(PaymentTypes.CAD) -> {
                R.drawable.payu_cad
            }
            a.c(PaymentTypes.AED) -> {
                R.drawable.payu_aed
            }
            a.c(PaymentTypes.HKD) -> {
                R.drawable.payu_hkd
            }
            a.c(PaymentTypes.QAR) -> {
                R.drawable.payu_qar
            }
            a.c(PaymentTypes.SAR) -> {
                R.drawable.payu_sar
            }
            a.c(PaymentTypes.OMR) -> {
                R.drawable.payu_omr
            }
            a.c(PaymentTypes.ZAR) -> {
                R.drawable.payu_zar
            }
            a.c(PaymentTypes.MYR) -> {
                R.drawable.payu_myr
            }
            a.c(PaymentTypes.KWD) -> {
                R.drawable.payu_kwd
            }
            a.c(PaymentTypes.MUR) -> {
                R.drawable.payu_mur
            }
            a.c(PaymentTypes.LKR) -> {
                R.drawable.payu_lkr
            }
            a.c(PaymentTypes.KES) -> {
                R.drawable.payu_kes
            }
            a.c(PaymentTypes.NZD) -> {
                R.drawable.payu_nzd
            }
            a.c(PaymentTypes.THB) -> {
                R.drawable.payu_thb
            }
            a.c(PaymentTypes.BDT) -> {
                R.drawable.payu_bdt
            }
            a.c(PaymentTypes.CNY) -> {
                R.drawable.payu_cny
            }
            a.c(PaymentTypes.NPR) -> {
                R.drawable.payu_npr
            }
            a.c(PaymentTypes.BHD) -> {
                R.drawable.payu_bhd
            }
            a.c(PaymentTypes.INR) -> {
                R.drawable.payu_inr
            }
            a.c(PaymentTypes.BAJFIN) -> {
                R.drawable.payu_emi_bajaj_finserv
            }
            a.c(PaymentTypes.TWID) -> {
                R.drawable.payu_rewards_twid
            }
            a.c(PaymentTypes.BDBLENCC) -> {
                R.drawable.payu_bandhan_bank
            }
            a.c(PaymentTypes.SODEXO) ->{
                R.drawable.payu_sodexo
            }
            a.c(PaymentTypes.ZESTMONEY) -> {
                R.drawable.payu_emi_zest_money
            }
            a.c(PaymentTypes.SIMPL) -> {
                R.drawable.payu_simpl
            }
            else -> fileName
        }
        // The drawable comes from X1.j for the chosen id and goes through m.x only when it is
        // non-null, so bitmap is null when no drawable is returned.
        val drawable = X1.j(_context, fileName)
        val bitmap = drawable?.let { m.x(it) }

        // Unlike the url path, this one reads no cache and queues nothing. drawableType is always
        // Bitmap, and the callback fires once, on the calling thread, with the original
        // paymentCode, even when image is null.
        val imageDetails = ImageDetails(drawableType = DrawableType.Bitmap, image = bitmap)
        bitmapCallback.onBitmapReceived(paymentCode, imageDetails)
    }

    /**
     * To get bitmap from URL
     */
    fun getBitmapFromURL(s: String, imageLoadCallback: BitmapCallback) {
        // This overload bypasses both the callbacks map and ImageCache. Each call runs its own
        // ImageLoadTask and passes the load's result, which may be null, straight to the callback
        // under the same url string.
        val imageLoadTask = ImageLoadTask()
        imageLoadTask.execute(s)
        imageLoadCallback.onBitmapReceived(s,imageLoadTask.result.get())

    }

    @Keep
    companion object {
        private val INSTANCE: AssetManager? = null

        @Synchronized
        fun getInstance(context: Context): AssetManager {
            // Returns INSTANCE when it is non-null, otherwise an AssetManager built on the given
            // context. Its _context resolves every drawable that both the payment-code lookup and
            // the url fallback use.
            return INSTANCE ?: AssetManager(context)
        }
    }
}
