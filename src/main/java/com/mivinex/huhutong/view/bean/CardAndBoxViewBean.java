/*
 * Pairs one BoxViewBean with one CardViewBean in a single object; unlike BoxViewBean, it does not
 * extend BaseBean.
 */
package com.mivinex.huhutong.view.bean;

public class CardAndBoxViewBean {
    /**
     * Both references are stored as given and stay null until set, so a caller may fill only one
     * side.
     */
    private BoxViewBean boxViewBean;
    private CardViewBean cardViewBean;

    public BoxViewBean getBoxViewBean() {
        return boxViewBean;
    }

    public CardViewBean getCardViewBean() {
        return cardViewBean;
    }

    public void setBoxViewBean(BoxViewBean boxViewBean) {
        this.boxViewBean = boxViewBean;
    }

    public void setCardViewBean(CardViewBean cardViewBean) {
        this.cardViewBean = cardViewBean;
    }
}
