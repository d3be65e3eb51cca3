package candidate;

public class AdCandidate {
}
