/*
 * Public-field holder for update data: flags for an offered and a forced update, the current
 * version, its description and the package download link.
 */
package app.incubator.domain.job.model;

/**
 * 应用版本信息
 */
public class AppVersionInfo {
    public boolean needUpdate; //是否需要更新
    public boolean needForceUpdate; //是否强制更新
    public String currentVersion;
    public String description;
    public String downLink; //安装包下载地址

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }
}
