/*
 * One Serializable row of the referral ranking: the position, how many people this mobile number
 * has referred, and the number itself.
 */
package app.incubator.domain.user.model;

import java.io.Serializable;

/**
 * 推荐排行
 */
public class RankingDetailed implements Serializable {
    private int sortNum;
    private int recommendCount;
    private String mobile;

    public int getSortNum() {
        return sortNum;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public String getMobile() {
        return mobile;
    }
}
