/*
 * Details of one hot-news item whose body is either rich text in content or a URL in extraLink, as
 * messageType decides. The constructor sets all six fields; only content, extraLink and
 * messageType can be read back.
 */
package app.incubator.domain.user.model;

/**
 * 热讯详情
 */
public class HotMessageDetailsModel {
    private String content; //富文本, base64
    private String extraLink; //外部链接
    private String title;
    private int id;
    private int jobId;
    /**
     * A reader must check this first: with 1 only content is meaningful, with 2 only extraLink is.
     */
    private int messageType; //1: 富文本, 2: 外部链接

    public HotMessageDetailsModel(String content, String extraLink, String title, int id, int jobId,
                                  int messageType) {
        this.content = content;
        this.extraLink = extraLink;
        this.title = title;
        this.id = id;
        this.jobId = jobId;
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public String getExtraLink() {
        return extraLink;
    }

    public int getMessageType() {
        return messageType;
    }
}
