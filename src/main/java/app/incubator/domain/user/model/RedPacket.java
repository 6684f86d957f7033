/*
 * A Serializable red packet with its reason text and a whole-number amount; lacking setters and a
 * constructor, its fields are filled from outside the class.
 */
package app.incubator.domain.user.model;

import java.io.Serializable;

/**
 * 红包
 */
public class RedPacket implements Serializable {
    private String reason;
    private int contributeMoney;

    public String getReason() {
        return reason;
    }

    public int getContributeMoney() {
        return contributeMoney;
    }
}
