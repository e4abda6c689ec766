/*
 * Abstract type in the app package that adds nothing to SdkComponentBase.
 */
package app.sdk;

import bidding.SdkComponentBase;

public abstract class AbstractSdkComponent extends SdkComponentBase {
}
