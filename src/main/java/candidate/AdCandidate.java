package candidate;

/**
 * What an ad manager is asked about when deciding whether an ad may take a place on the page
 * (for example the chapter's ad settings).
 */
public interface AdCandidate {
}
