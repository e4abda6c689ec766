package app.analytics;

/** Options of the analytics SDK's upload executor; the shared executor is built with none. */
public class AnalyzeOptions {
}
