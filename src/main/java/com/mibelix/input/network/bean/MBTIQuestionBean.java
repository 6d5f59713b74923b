/*
 * Holds one question with two answer texts, two type strings and an isSelected string, each read
 * and written through a plain getter and setter with no checks.
 */
package com.mibelix.input.network.bean;

public class MBTIQuestionBean {

    /**
     * id : 1
     * question : 周末你希望
     * answer1 : A.宅在家里，安静处就是我的精神充电加油站
     * answer2 : B.跟好友出去玩，因为和三五好友在一起肯定会非常愉快
     * type1 : I
     * type2 : E
     */

    private int id;
    private String question;
    private String answer1;
    private String answer2;
    private String type1;
    private String type2;
    /**
     * A String rather than a boolean, so it can hold null, empty or any text; callers decide what
     * counts as selected.
     */
    private String isSelected;

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    /**
     * id is an int, so an unset question reports 0.
     */
    public int getId() {
        return id;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public String getQuestion() {
        return question;
    }

    public String getType1() {
        return type1;
    }

    public String getType2() {
        return type2;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }
}
