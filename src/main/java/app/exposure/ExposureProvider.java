package app.exposure;

/** A list item view that carries the data its exposure reports. */
public interface ExposureProvider {
    Object getExposureData();
}
