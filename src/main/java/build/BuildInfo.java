package build;

import java.util.ResourceBundle;

/**
 * Build information, read from the JaCoCo resource bundle.
 */
public final class BuildInfo {

    /**
     * JaCoCo version.
     */
    public static final String version;

    /**
     * Commit id.
     */
    public static final String commitId;

    /**
     * Abbreviated commit id, the first 7 characters.
     */
    public static final String shortCommitId;

    /**
     * JaCoCo homepage URL.
     */
    public static final String homeUrl;

    /**
     * Package prefix for the JaCoCo runtime components.
     */
    public static final String runtimePackage;

    static {
        // If the bundle or any key is missing, getString throws MissingResourceException and class
        // initialization fails.
        final ResourceBundle bundle = ResourceBundle
                .getBundle("org.jacoco.core.jacoco");
        version = bundle.getString("VERSION");
        commitId = bundle.getString("COMMITID");
        // COMMITID must have at least seven characters, or substring throws during class
        // initialization.
        shortCommitId = commitId.substring(0, 7);

        homeUrl = bundle.getString("HOMEURL");
        runtimePackage = bundle.getString("RUNTIMEPACKAGE");
    }

    private BuildInfo() {
    }

}
