package com.drarania.purchase.listener;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;

import java.util.List;

/** The outcome of a purchase query. */
public interface PurchaseDataListener {
    void onSuccess(List<PurchaseData> purchaseDataList);

    void onFail(PurchaseError error);
}
