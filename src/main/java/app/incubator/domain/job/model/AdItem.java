/*
 * Mutable ad record with public, unchecked fields; adType can be compared with the four TYPE_
 * string constants.
 */
package app.incubator.domain.job.model;

public class AdItem {

    public static final String TYPE_H5 = "h5Link";
    public static final String TYPE_JOB = "job";
    public static final String TYPE_MMND = "userrecommnd";
    public static final String TYPE_RANKING = "rankings";

    public AdItem() {
    }

    public AdItem(int id, String adUrl, String adType, int jobId, String h5Link) {
        this.id = id;
        this.adUrl = adUrl;
        this.adType = adType;
        this.jobId = jobId;
        this.h5Link = h5Link;
    }

    /**
     * Leaves id and jobId at 0 and leaves adType and h5Link null.
     */
    public AdItem(String adUrl) {
        this.adUrl = adUrl;
    }

    public int id;
    public String adUrl;
    public String adType;
    public int jobId;
    public String h5Link;
}
