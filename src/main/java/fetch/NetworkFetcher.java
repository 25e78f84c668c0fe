package fetch;

/**
 * Something that fetches data over the network.
 */
public interface NetworkFetcher {
}
