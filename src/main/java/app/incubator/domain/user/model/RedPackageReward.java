/*
 * A Serializable red-packet reward with a reason type and a whole-number amount, readable only
 * through getters.
 */
package app.incubator.domain.user.model;

import java.io.Serializable;

/**
 * 红包奖励, reasonType: platinum, diamond or extern
 */
public class RedPackageReward implements Serializable {
    /**
     * Free text; this class does not check it against the listed types.
     */
    private String reasonType;
    private int contributeMoneny;

    public String getReasonType() {
        return reasonType;
    }

    public int getContributeMoneny() {
        return contributeMoneny;
    }
}
