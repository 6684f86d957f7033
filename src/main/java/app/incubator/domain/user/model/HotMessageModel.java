/*
 * One entry in the hot-news list: cover image, id, publish date, title, summary, type and linked
 * job id. The constructor sets every field once and each is read back through its getter, with no
 * setters.
 */
package app.incubator.domain.user.model;

/**
 * 热讯列表项
 */
public class HotMessageModel {
    private String coverImage;
    private int id;
    /**
     * Already formatted as text; it is kept as received and not parsed here.
     */
    private String publishDateStr;
    private String title;
    private String summary;
    /**
     * The value 3 marks an item about a job, in which case jobId names that job.
     */
    private int messageType; //3: 职位
    private int jobId;

    public HotMessageModel(String coverImage, int id, String publishDateStr, String title, String summary,
                           int messageType, int jobId) {
        this.coverImage = coverImage;
        this.id = id;
        this.publishDateStr = publishDateStr;
        this.title = title;
        this.summary = summary;
        this.messageType = messageType;
        this.jobId = jobId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getId() {
        return id;
    }

    public String getPublishDateStr() {
        return publishDateStr;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getJobId() {
        return jobId;
    }
}
