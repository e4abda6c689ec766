/*
 * Holds an optional AdDescriptorListener for AdDescriptor results; the field may stay null until
 * set.
 */
package listeners;

import androidx.annotation.Nullable;

import bidder.AdDescriptorContainer;

import bidder.AdDescriptor;

public class ResponseListenerHolder implements AdDescriptorContainer<AdDescriptor> {
	@Nullable
	public AdDescriptorContainer.AdDescriptorListener<AdDescriptor> listener;
}
