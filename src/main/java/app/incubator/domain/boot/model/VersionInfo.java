/*
 * Holds the server's answer about app updates: whether an update is offered, whether it is forced,
 * the current version, its notes and a download link. It has no setters or constructor, so its
 * fields are filled from outside the class.
 */
package app.incubator.domain.boot.model;

/**
 * Reply of BootApi.getVersionInfo.
 */
public class VersionInfo {
    private boolean needUpdate;
    private boolean needForceUpdate;
    private String currentVersion;
    private String description;
    private String downLink;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getDescription() {
        return description;
    }

    public String getDownLink() {
        return downLink;
    }
}
