/*
 * Holds a ticket type code fixed at construction, together with an express-fee amount and currency
 * and a list that grows through addMod.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.List;

public class TicketType extends Entity {

    /**
     * Stays -1 until setExpressFeeAmount is called.
     */
    private float expressFeeAmount = -1;
    private String expressFeeCurrency = null;
    /**
     * Both flags are private and nothing in this class assigns them, so they stay false.
     */
    private boolean hasExpressMOD = false;
    private boolean isETicket = false;
    private List listMod = new ArrayList();
    private String ticketTypeCode = null;

    public TicketType(String ticketTypeCode) {

        this.ticketTypeCode = ticketTypeCode;
    }

    /**
     * Appends every element of the given list in order; a null list throws NullPointerException.
     */
    public void addMod(List l) {

        listMod.addAll(l);
    }

    public float getExpressFeeAmount() {
        return expressFeeAmount;
    }

    public String getExpressFeeCurrency() {
        return expressFeeCurrency;
    }

    public List getListMod() {
        return listMod;
    }

    public String getTicketTypeCode() {
        return ticketTypeCode;
    }

    public boolean hasExpressMOD() {
        return hasExpressMOD;
    }

    public boolean isETicket() {
        return isETicket;
    }

    public void setExpressFeeAmount(float expressFeeAmount) {
        this.expressFeeAmount = expressFeeAmount;
    }

    public void setExpressFeeCurrency(String expressFeeCurrency) {
        this.expressFeeCurrency = expressFeeCurrency;
    }
}
