/*
 * Builds the EndTransaction element of a PNRCreateRQ. Until redisplay is called it carries no
 * TransactionType; redisplay sets that attribute of the root node to RD.
 */
package com.dalrotia.jcp.standard.access.mgds.pnr.create;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * The EndTransaction element of a PNRCreateRQ: how the transaction on the PNR ends.
 */
public class EndTransaction extends RequestDataMap
{
    private static final String END_TRANSACTION = "EndTransaction";
    private static final String TRANSACTION_TYPE = "TransactionType";
    private static final String REDISPLAY = "RD";

    /**
     * An end of transaction of no type yet.
     */
    public EndTransaction()
    {
        super(END_TRANSACTION);
    }

    /**
     * Ends the transaction with a redisplay of the PNR (type RD).
     */
    public void redisplay()
    {
        putAttribute(END_TRANSACTION, TRANSACTION_TYPE, REDISPLAY);
    }
}
