package adconfig;

import java.util.List;

/**
 * Keyword filter for the ads of some networks (read by Gson): an ad of a listed network whose
 * title, description or app name contains one of {@link #descList} is filtered.
 */
public class CpConfig {
    /** Networks (cp names) the filter applies to. */
    public List<String> cpList;
    /** Keywords to look for. */
    public List<String> descList;

    /** True when the filter applies to the network {@code cpName}. */
    public boolean isCpMatched(String cpName) {
        return cpName != null && cpList != null && cpList.contains(cpName);
    }

    @Override
    public String toString() {
        return "CpConfig{cpList=" + cpList + ", descList=" + descList + "}";
    }
}
