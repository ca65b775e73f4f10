/*
 * Describes one cell station by lac, cid and signal, ordered by lac only.
 */
package com.mivinex.huhutong.view.bean;

/**
 * <p>
 * <code>StationViewBean</code>--基站信息bean
 * </p>
 */
public class StationViewBean extends BaseBean implements Comparable<StationViewBean> {
    private String lac;
    private String cid;
    private int signal;

    public String getLac() {
        return lac;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    /**
     * Parses both lac values as decimal integers and returns their difference, so "3" sorts before
     * "12" (3 - 12 = -9) unlike String order; lac must hold a decimal integer or parsing throws,
     * and equal lac values compare as 0 whatever cid or signal hold.
     */
    @Override
    public int compareTo(StationViewBean another) {
        return Integer.valueOf(this.lac) - Integer.valueOf(another.getLac());
    }

    @Override
    public String toString() {
        return "StationViewBean{" +
                "lac='" + lac + '\'' +
                ", cid='" + cid + '\'' +
                ", signal=" + signal +
                '}';
    }
}
