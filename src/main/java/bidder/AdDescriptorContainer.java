/*
 * Marker interfaces with no methods, typing an ad-descriptor container and its listener.
 */
package bidder;

public interface AdDescriptorContainer<T extends AdDescriptor> {

    public interface AdDescriptorListener<T extends AdDescriptor> {
    }
}
