/*
 * Mutable, Serializable profile of a user, held inside an Account: id, name, avatar address, sex,
 * age, ID card number, signature and the hoped-for job, place and salary. Each field has a plain
 * getter and setter that perform no checks.
 */
package app.incubator.domain.user.model;

import java.io.Serializable;

/**
 * 用户资料
 */
public class UserProfile implements Serializable {
    private int id;
    private String name;
    /**
     * 头像地址
     */
    private String image;
    /**
     * 0 男, 1 女
     */
    private int sex;
    /**
     * No range check; an unset age reads as 0.
     */
    private int age;
    /**
     * Plain text here; IDCardNoCheckUtil.checkIdCardNo can validate an 18-character number before
     * it is stored.
     */
    private String identityCard;
    /**
     * 个性签名
     */
    private String instruction;
    private String expectWork;
    private String expectPlace;
    /**
     * Free text, not a number, so no arithmetic is done on it.
     */
    private String expectSalary;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Since an int defaults to 0, an unset sex reads as the value documented for 男.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getExpectWork() {
        return expectWork;
    }

    public void setExpectWork(String expectWork) {
        this.expectWork = expectWork;
    }

    public String getExpectPlace() {
        return expectPlace;
    }

    public void setExpectPlace(String expectPlace) {
        this.expectPlace = expectPlace;
    }

    public String getExpectSalary() {
        return expectSalary;
    }

    public void setExpectSalary(String expectSalary) {
        this.expectSalary = expectSalary;
    }
}
