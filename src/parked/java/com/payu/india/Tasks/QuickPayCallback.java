/*
 * Serves two unrelated callback interfaces from one object that holds four untyped values. Each
 * callback casts those values to the types it needs, so the arguments must match whichever
 * callback will fire.
 */
package com.payu.india.Tasks;

import com.google.android.gms.measurement.internal.H1;
import com.payu.checkoutpro.models.CheckoutProModel;
import com.payu.india.Interfaces.MapCallback;
import com.payu.india.Model.PayuRequest;
import com.payu.india.Model.QuickPay.QuickPayData;
import com.salesforce.marketingcloud.sfmcsdk.modules.Config;
import com.salesforce.marketingcloud.sfmcsdk.modules.Module$initModule$1;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener;

import java.util.HashMap;

import retrofit2.K;

public final class QuickPayCallback implements MapCallback, ModuleReadyListener {
    /**
     * Cast to H1 in onResponse and to Module$initModule$1 in ready.
     */
    public final Object task;
    public final Object quickPay;
    public final Object checkoutModel;
    /**
     * In onResponse this map becomes the ResendOtpTask params, and its uuid entry becomes the
     * resend request's uuid header.
     */
    public final Object headerMap;

    public QuickPayCallback(Object obj, Object obj2, Object obj3, Object obj4) {
        this.task = obj;
        this.quickPay = obj2;
        this.checkoutModel = obj3;
        this.headerMap = obj4;
    }

    @Override
    public void onResponse(HashMap hashMap) {
        K.w().J((String) ((H1) this.task).e_3, hashMap);
        String requestBody = ((QuickPayData) this.quickPay).getRequestBody();
        H1 holder = ((H1)this.task);
        PayuRequest request = (PayuRequest) holder.g_2;
        // The request is changed in place, so the started task posts this body as its data.
        request.setData(requestBody);
        new ResendOtpTask((CheckoutProModel) this.checkoutModel, (HashMap) this.headerMap).execute(new PayuRequest[]{request});
    }

    @Override
    public void ready(ModuleInterface moduleInterface) {
        Module$initModule$1.a((Module$initModule$1) this.task, (com.salesforce.marketingcloud.sfmcsdk.modules.Module) this.quickPay, (Config) this.checkoutModel, (ModuleReadyListener) this.headerMap, moduleInterface);
    }
}
