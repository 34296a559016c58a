package unnamed;

/**
 * Whatever issued a request; RequestParams carries it as its source.
 */
public interface RequestSource {
}
