/*
 * Maps a version-check JSON payload onto public fields whose Gson keys match their field names.
 */
package app.incubator.domain.user.model;

import com.google.gson.annotations.SerializedName;

public class VersionMessage {

    /**
     * Boxed types let Gson leave a field null when its key is missing, so callers must check for
     * null before unboxing.
     */
    @SerializedName("hasForced")
    public Boolean hasForced;
    @SerializedName("versionNum")
    public Integer versionNum;
    @SerializedName("hasNewVersion")
    public Boolean hasNewVersion;
    @SerializedName("patchUrl")
    public String patchUrl;
    @SerializedName("updateUrl")
    public String updateUrl;
    @SerializedName("apkVersionNum")
    public String apkVersionNum;
}
