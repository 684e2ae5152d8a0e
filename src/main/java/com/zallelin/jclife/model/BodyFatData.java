/*
 * Carries one body-composition reading as sixteen strings: an address, a date and fourteen
 * measured values. Getters and setters store and return each value exactly as given, with no
 * parsing, unit handling or replacement of null. Values can be filled either by the long
 * constructor in one step or field by field after the empty constructor.
 */
package com.zallelin.jclife.model;

public class BodyFatData {
    String address;
    String date;
    String bfp;//体脂率
    String slm;//骨骼含量
    String bwp;//人体水份
    String sbw;//标准体重
    String bmc;//蛋白质含量
    String pp;//肌肉百分比
    String vfr;//内脏脂肪
    String bmr;//基础代谢率
    String mc;//肌肉控制
    String fc;//脂肪控制
    String wc;//减肥控制
    String bmi;
    String body_age;//身体年龄
    String sbc;//皮下脂肪

    /**
     * Argument order differs from field order: after bwp come bmc, pp and vfr, then sbw, bmi, mc,
     * fc, wc, bmr. The sixth argument goes to bmc even though the sixth field is sbw. Every
     * argument is a String, so swapping two of them still compiles and silently stores values in
     * the wrong fields. Match this order exactly.
     */
    public BodyFatData(String address, String date,String bfp, String slm, String bwp, String bmc, String pp, String vfr, String sbw, String bmi, String mc, String fc, String wc, String bmr, String body_age, String sbc) {
        this.address=address;
        this.date=date;
        this.bfp = bfp;
        this.slm = slm;
        this.bwp = bwp;
        this.bmc = bmc;
        this.pp = pp;
        this.vfr = vfr;
        this.sbw = sbw;
        this.bmi=bmi;
        this.mc = mc;
        this.fc = fc;
        this.wc = wc;
        this.bmr = bmr;
        this.body_age = body_age;
        this.sbc = sbc;
    }
    /**
     * Leaves all sixteen fields null, for filling through setters.
     */
    public BodyFatData(){}

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBfp() {
        return bfp;
    }

    public void setBfp(String bfp) {
        this.bfp = bfp;
    }

    public String getSlm() {
        return slm;
    }

    public void setSlm(String slm) {
        this.slm = slm;
    }

    public String getBwp() {
        return bwp;
    }

    public void setBwp(String bwp) {
        this.bwp = bwp;
    }

    public String getBmc() {
        return bmc;
    }

    public void setBmc(String bmc) {
        this.bmc = bmc;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getVfr() {
        return vfr;
    }

    public void setVfr(String vfr) {
        this.vfr = vfr;
    }

    public String getSbw() {
        return sbw;
    }

    public void setSbw(String sbw) {
        this.sbw = sbw;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getFc() {
        return fc;
    }

    public void setFc(String fc) {
        this.fc = fc;
    }

    public String getWc() {
        return wc;
    }

    public void setWc(String wc) {
        this.wc = wc;
    }

    public String getBmr() {
        return bmr;
    }

    public void setBmr(String bmr) {
        this.bmr = bmr;
    }

    public String getBody_age() {
        return body_age;
    }

    public void setBody_age(String body_age) {
        this.body_age = body_age;
    }

    public String getSbc() {
        return sbc;
    }

    public void setSbc(String sbc) {
        this.sbc = sbc;
    }
}
