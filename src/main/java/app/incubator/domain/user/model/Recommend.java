/*
 * A person the user referred, with name, mobile and the money that person brought the user;
 * Serializable, with a getter and setter for each field.
 */
package app.incubator.domain.user.model;

import java.io.Serializable;

/**
 * 推荐的人
 */
public class Recommend implements Serializable {
    private String name;
    private String mobile;
    /**
     * 贡献给用户的钱
     */
    private double contributeMoney;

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

    /**
     * Kept as a double, so fractional amounts survive but are subject to binary rounding.
     */
    public double getContributeMoney() {
        return contributeMoney;
    }

    public void setContributeMoney(double contributeMoney) {
        this.contributeMoney = contributeMoney;
    }
}
