/*
 * Serializable holder for share data: an image given as a resource id, a path or bytes, plus a
 * link, title and summary.
 */
package app.incubator.ext.share.custom;

import java.io.Serializable;

public class ShareContent implements Serializable {
    public Integer imgResource;
    public String imgPath;
    public byte[] bitmap;
    public String targetUrl;
    public String title;
    public String summary;
}
