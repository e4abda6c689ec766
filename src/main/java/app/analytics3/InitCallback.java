package app.analytics3;

import app.consent.AdapterError;

/** Result of an ad SDK or adapter initialization. */
public interface InitCallback {
    void onSuccess();

    void onFailure(AdapterError error);
}
