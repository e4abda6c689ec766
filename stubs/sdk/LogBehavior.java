package sdk;

/** Stand-in for the Facebook SDK's LoggingBehavior (shrunk name): the behaviours the app names. */
public enum LogBehavior {
    APP_EVENTS,
    GRAPH_API_DEBUG_INFO,
    GRAPH_API_DEBUG_WARNING
}
