/*
 * Holds one wallet movement: the balance before and after, the amount moved, a time value, an int
 * flag, an int type and a type description. No relation among the amounts is computed or checked
 * here.
 */
package com.ji.sell.model.user;

public class Wallet {
    /**
     * amount : 0.38,
     * createTime : 1511137106000
     * oldAmount : 2.36
     * operateAmount : 0.75
     * operateFlag : 1
     * operateType : 1
     * operateTypeDes : 佣金收入
     */
    private String amount;
    /**
     * A raw long; nothing here converts it.
     */
    private long createTime;
    private String oldAmount;
    private String operateAmount;
    /**
     * operateFlag and operateType are ints whose codes are not interpreted here; operateTypeDes
     * carries the text.
     */
    private int operateFlag;
    private int operateType;
    private String operateTypeDes;

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOldAmount() {
        return oldAmount;
    }

    public String getOperateAmount() {
        return operateAmount;
    }

    public int getOperateFlag() {
        return operateFlag;
    }

    public int getOperateType() {
        return operateType;
    }

    public String getOperateTypeDes() {
        return operateTypeDes;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setOldAmount(String oldAmount) {
        this.oldAmount = oldAmount;
    }

    public void setOperateAmount(String operateAmount) {
        this.operateAmount = operateAmount;
    }

    public void setOperateFlag(int operateFlag) {
        this.operateFlag = operateFlag;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setOperateTypeDes(String operateTypeDes) {
        this.operateTypeDes = operateTypeDes;
    }
}
