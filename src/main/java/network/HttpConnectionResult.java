package network;

import java.net.HttpURLConnection;

/**
 * An opened HTTP connection, whose response the caller reads.
 */
public class HttpConnectionResult {
    public final HttpURLConnection connection;

    public HttpConnectionResult(HttpURLConnection connection) {
        this.connection = connection;
    }
}
