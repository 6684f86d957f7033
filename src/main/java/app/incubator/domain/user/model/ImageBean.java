/*
 * Serializable bean that holds one head image URL path string; the path stays null until
 * setHeadUrlPath is called.
 */
package app.incubator.domain.user.model;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private String headUrlPath;

    public String getHeadUrlPath() {
        return headUrlPath;
    }

    public void setHeadUrlPath(String headUrlPath) {
        this.headUrlPath = headUrlPath;
    }
}
