package app.config;

import java.util.List;

/** User-value step config: the cps it covers and how many layers to take above and below. */
public class CpStepConfig {
    public List<String> cpList;
    public int upStep;
    public int downStep;
}
