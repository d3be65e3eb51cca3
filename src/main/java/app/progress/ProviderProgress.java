/*
 * Holds one provider's progress, parsed by Gson from JSON, with the "cp" key stored as provider
 * and a float percent.
 */
package app.progress;

import com.google.gson.annotations.SerializedName;

public class ProviderProgress {

    @SerializedName("cp")
    public String provider;
    @SerializedName("percent")
    public float percent;
}
