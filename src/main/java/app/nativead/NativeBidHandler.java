/*
 * Abstract base type for native bid handlers, adding no members to SdkComponentBase.
 */
package app.nativead;

import bidding.SdkComponentBase;

public abstract class NativeBidHandler extends SdkComponentBase {
}
