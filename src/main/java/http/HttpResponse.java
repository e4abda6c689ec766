package http;

/** The answer to an upload, with the commit id it carried. */
public class HttpResponse {
    public long commitId;
    public int statusCode;
    public String body;
}
