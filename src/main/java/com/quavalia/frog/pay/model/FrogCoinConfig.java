/*
 * Plain holder for one top-up option: an id, the amount paid, the bonus amount and a note.
 * FrogCoinPayService.getFrogCoinList fills the id and the two amounts from server list entries.
 */
package com.quavalia.frog.pay.model;

/**
 * 
 * Class name: FrogCoinConfig ClassPath: com.quavalia.frog.pay.model.FrogCoinConfig
 * Class description : 青蛙币配置
 */
public final class FrogCoinConfig {

    private String configId; // n_frog_config_id
    /**
     * Both amounts are floats parsed from server text, so decimal values carry float rounding. The
     * service stores 0 when it rejects the text.
     */
    private float topUpMoney; // c_top_up_money 充值金额
    private float givingMoney; // c_top_up_giving 赠送金额
    private String note; // 备注

    public final String getConfigId() {
        return configId;
    }

    public final void setTopUpMoney(float f) {
        topUpMoney = f;
    }

    public final void setConfigId(String str) {
        configId = str;
    }

    public final float getTopUpMoney() {
        return topUpMoney;
    }

    public final void setGivingMoney(float f) {
        givingMoney = f;
    }

    public final void setNote(String str) {
        note = str;
    }

    public final float getGivingMoney() {
        return givingMoney;
    }

    public final String getNote() {
        return note;
    }

}
