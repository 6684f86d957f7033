/*
 * Serializable bean holding one flag for whether a new reward exists; the flag is false until
 * setHasNewReward is called.
 */
package app.incubator.domain.user.model;

import java.io.Serializable;

public class NewRewardStatus implements Serializable{

    private boolean hasNewReward;

    public boolean isHasNewReward() {
        return hasNewReward;
    }

    public void setHasNewReward(boolean hasNewReward) {
        this.hasNewReward = hasNewReward;
    }
}
