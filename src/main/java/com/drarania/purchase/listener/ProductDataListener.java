package com.drarania.purchase.listener;

import com.drarania.purchase.ProductData;
import com.drarania.purchase.PurchaseError;

import java.util.List;

/** The outcome of a product query. */
public interface ProductDataListener {
    void onSuccess(List<ProductData> productDataList);

    void onFail(PurchaseError error);
}
