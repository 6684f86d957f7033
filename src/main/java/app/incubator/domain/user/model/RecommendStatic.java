/*
 * Serializable holder for two integer statistics, earnings and referral count, each with a plain
 * getter and setter and each 0 until set.
 */
package app.incubator.domain.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommendStatic implements Serializable {
    /**
     * 收益
     */
    @SerializedName("gainsMoneny")
    private int gainsMoney;
    /**
     * 推荐人数
     */
    private int recommendCount;

    public int getGainsMoney() {
        return gainsMoney;
    }

    public void setGainsMoney(int gainsMoney) {
        this.gainsMoney = gainsMoney;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }
}
