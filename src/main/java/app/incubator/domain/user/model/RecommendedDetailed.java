/*
 * Describes one referred user from the referrer's point of view: money contributed, registration
 * time, mobile, nickname, review status and avatar. The only constructor sets all six fields at
 * once, and setters can change them afterwards. The registration time and the status are kept as
 * raw Strings and are never parsed here.
 */
package app.incubator.domain.user.model;

import java.io.Serializable;

/**
 * 该用户已推荐的人数明细实体
 */
public class RecommendedDetailed implements Serializable {
    /**
     * 贡献给用户的钱
     */
    private int contributeMoneny;
    /**
     * 获取注册时间
     */
    private String createTime;
    /**
     * 注册人的手机号
     */
    private String mobile;
    /**
     * 注册人昵称
     */
    private String name;

    /**
     * 用户审核状态
     */
    private String userStats;

    public String getUserStats() {
        return userStats;
    }

    public void setUserStats(String userStats) {
        this.userStats = userStats;
    }

    /**
     * 头像
     */
    private String headImg;

    /**
     * Arguments run money, createTime, mobile, name, userStats, headImg. Five of them are Strings,
     * so swapping two still compiles but quietly stores values in the wrong fields. There is no
     * no-argument constructor.
     */
    public RecommendedDetailed(int contributeMoneny, String createTime, String mobile, String name, String userStats, String headImg) {
        this.contributeMoneny = contributeMoneny;
        this.createTime = createTime;
        this.mobile = mobile;
        this.name = name;
        this.userStats = userStats;
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getContributeMoneny() {
        return contributeMoneny;
    }

    public void setContributeMoneny(int contributeMoneny) {
        this.contributeMoneny = contributeMoneny;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
