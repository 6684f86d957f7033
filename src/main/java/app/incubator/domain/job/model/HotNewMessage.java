/*
 * Pairs a HotMessageDetail with a flag for whether the message has been read. There is no no-arg
 * constructor, so both values must be supplied.
 */
package app.incubator.domain.job.model;

public class HotNewMessage {
    public HotMessageDetail detail;
    //消息是否已被阅读
    public boolean hasRead = false;

    /**
     * The hasRead argument replaces the field's default of false.
     */
    public HotNewMessage(HotMessageDetail detail, boolean hasRead) {
        this.detail = detail;
        this.hasRead = hasRead;
    }

    public HotMessageDetail getDetail() {
        return detail;
    }

    public void setDetail(HotMessageDetail detail) {
        this.detail = detail;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
