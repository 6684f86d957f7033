/*
 * Holds the feedback text that BootApi.saveFeedBack sends as its request body; the text is set at
 * construction and can be changed later.
 */
package app.incubator.domain.boot.model;

public class FeedBackReq {
    public FeedBackReq(String freeContent) {
        this.freeContent = freeContent;
    }

    /**
     * 反馈内容
     */
    private String freeContent;

    public String getFreeContent() {
        return freeContent;
    }

    public void setFreeContent(String freeContent) {
        this.freeContent = freeContent;
    }
}
