package app.request;

/** The app state's remote-config request marker; the ad init checks that it is there. */
public class RequestConfig {
}
