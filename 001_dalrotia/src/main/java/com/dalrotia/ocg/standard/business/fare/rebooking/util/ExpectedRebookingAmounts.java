package com.dalrotia.ocg.standard.business.fare.rebooking.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Test helper that reads the expected AbstractBalance amounts at trip, PNR ticket, ticket and
 * traveller info level from a DataMap.
 */
public class ExpectedRebookingAmounts {

    /** Node name of the trip amount. */
    private static final String TRIP_AMOUNT             = "TRIP_AMOUNT";

    /** Node name of the list of PNR ticket amounts. */
    private static final String LIST_PNR_TICKET_AMOUNT = "LIST_PNR_TICKET_AMOUNT";

    /** Node name of the list of ticket amounts. */
    private static final String LIST_TICKET_AMOUNT = "LIST_TICKET_AMOUNT";

    /** Node name of the list of traveller info amounts. */
    private static final String LIST_TRAVELLER_INFO_AMOUNT = "LIST_TRAVELLER_INFO_AMOUNT";

    /** Node name of an AbstractBalance. */
    private static final String ABSTRACT_BALANCE        = "ABSTRACT_BALANCE";

    /** The m_trip amount. */
    private AbstractBalance    m_tripAmount             = null;

    /** The m_pnr ticket amounts. */
    private AbstractBalance[]  m_pnrTicketAmounts       = null;

    /** The m_ticket amounts. */
    private AbstractBalance[][] m_ticketAmounts          = null;

    /** The m_traveller info balances. */
    private AbstractBalance[][][] m_travellerInfoAmounts = null;

    /**
     * Instantiates the expected amounts from a DataMap.
     *
     * @param dmAbstractBalanceServiceAmount the DataMap containing the expected amounts
     */
    public ExpectedRebookingAmounts(DataMap dmAbstractBalanceServiceAmount) {
        initAmounts(dmAbstractBalanceServiceAmount);
    }

    
    /**
     * Gets the trip amount.
     *
     * @return the trip amount
     */
    public AbstractBalance getTripAmount() {
        return m_tripAmount;
    }

    
    /**
     * Gets the pnr ticket amounts.
     *
     * @return the pnr ticket amounts
     */
    public AbstractBalance[] getPnrTicketAmounts() {
        return m_pnrTicketAmounts;
    }

 
    /**
     * Gets the ticket amounts.
     *
     * @return the ticket amounts
     */
    public AbstractBalance[][] getTicketAmounts() {
        return m_ticketAmounts;
    }

  
    /**
     * Gets the traveller info amounts.
     *
     * @return the traveller info amounts
     */
    public AbstractBalance[][][] getTravellerInfoAmounts() {
        return m_travellerInfoAmounts;
    }

    
    /**
     * Inits the amounts.
     *
     * @param dmIn The DataMap that contains the list of expected AbstractBalances at each level.
     */
    private void initAmounts(DataMap dmIn) {
        // A null DataMap leaves every level null.
        if (dmIn != null) {
            // Any missing node leaves its field null, not an empty array.
            if (dmIn.isThere(TRIP_AMOUNT)) {
                DataMap dmTripAmount = dmIn.getDataMap(TRIP_AMOUNT);
                m_tripAmount = getAbstractBalance(dmTripAmount);
            }
            if (dmIn.isThere(LIST_PNR_TICKET_AMOUNT)) {
                DataList dlPnrTicketsAmounts = dmIn.getAsDataList(LIST_PNR_TICKET_AMOUNT);
                int numberOfPnrTicketsAmounts = dlPnrTicketsAmounts.getElementCount();
                m_pnrTicketAmounts = new AbstractBalance[numberOfPnrTicketsAmounts];
                for (int i = 0; i < numberOfPnrTicketsAmounts; i++) {
                    DataMap dmPnrTicketAmount = dlPnrTicketsAmounts.getDataMapAt(i);
                    m_pnrTicketAmounts[i] = getAbstractBalance(dmPnrTicketAmount);
                    if (dmPnrTicketAmount.isThere(LIST_TICKET_AMOUNT)) {
                        DataList dlTicketsAmounts = dmPnrTicketAmount.getAsDataList(LIST_TICKET_AMOUNT);
                        int numberOfTicketNumber = dlTicketsAmounts.getElementCount();
                        
                        if (m_ticketAmounts == null) {
                            // The outer ticket and traveller arrays are sized by the PNR ticket
                            // count. They are created only when the first PNR ticket that has a
                            // ticket list is met. PNR tickets without LIST_TICKET_AMOUNT keep a
                            // null row.
                            m_ticketAmounts = new AbstractBalance[numberOfPnrTicketsAmounts][];
                        }

                        if (m_travellerInfoAmounts == null) {
                            m_travellerInfoAmounts = new AbstractBalance[numberOfPnrTicketsAmounts][][];
                        }

                        // Rows are created inside the loop, so an empty ticket list leaves row i
                        // null rather than zero-length. For example, with 2 PNR tickets where the
                        // first has 3 tickets and the second has none, m_ticketAmounts has length
                        // 2, row 0 has length 3 and row 1 is null.
                        for (int j = 0; j < numberOfTicketNumber; j++) {
                            if (m_ticketAmounts[i] == null) {
                                m_ticketAmounts[i] = new AbstractBalance[numberOfTicketNumber];
                            }
                            if (m_travellerInfoAmounts[i] == null) {
                                m_travellerInfoAmounts[i] = new AbstractBalance[numberOfTicketNumber][];
                            }
                            DataMap dmTicketAmount = dlTicketsAmounts.getDataMapAt(j);
                            // A ticket without a traveller list keeps m_travellerInfoAmounts[i][j]
                            // null. An empty traveller list does the same.
                            if (dmTicketAmount.isThere(LIST_TRAVELLER_INFO_AMOUNT)) {
                                DataList dlTravellerInfoAmount = dmTicketAmount.getAsDataList(LIST_TRAVELLER_INFO_AMOUNT);
                                int numberOfTravellerInfoAmount = dlTravellerInfoAmount.getElementCount();
                                for (int k = 0; k < numberOfTravellerInfoAmount; k++) {
                                    if (m_travellerInfoAmounts[i][j] == null) {
                                        m_travellerInfoAmounts[i][j] = new AbstractBalance[numberOfTravellerInfoAmount];
                                    }
                                    DataMap dmTravellerInfoAmount = dlTravellerInfoAmount.getDataMapAt(k);
                                    m_travellerInfoAmounts[i][j][k] = getAbstractBalance(dmTravellerInfoAmount);
                                }
                            }
                            // The ticket balance is stored whether or not traveller amounts exist.
                            // It may be null when the ticket has no ABSTRACT_BALANCE node.
                            m_ticketAmounts[i][j] = getAbstractBalance(dmTicketAmount);
                        }
                    }
                }
            }
        }
    }


    /**
     * Gets the abstract balance.
     *
     * @param dmContainingAbstractBalance the dm containing abstract balance
     * @return the abstract balance
     */
    private AbstractBalance getAbstractBalance(DataMap dmContainingAbstractBalance) {
        AbstractBalance result = null;
        // Returns null when the node has no ABSTRACT_BALANCE child, so callers can hold null
        // entries at any level.
        if (dmContainingAbstractBalance.isThere(ABSTRACT_BALANCE)) {
            AbstractBalanceHelper abstractBalanceHelper = new AbstractBalanceHelper(dmContainingAbstractBalance.getDataMap(ABSTRACT_BALANCE));
            result = abstractBalanceHelper.getAbstractBalance();
        }
        return result;
    }

    
    /**
     * The Class AbstractBalanceHelper.
     */
    static class AbstractBalanceHelper {

        /** The Constant ACTION. */
        private static final String ACTION = "ACTION";

        /** The Constant AMOUNT. */
        private static final String AMOUNT = "AMOUNT";

        /** The Constant BALANCE_STATUS. */
        private static final String BALANCE_STATUS = "BALANCE_STATUS";

        /** The Constant RETAINED_AMOUNT. */
        private static final String RETAINED_AMOUNT = "RETAINED_AMOUNT";

        /** The Constant TAX. */
        private static final String TAX = "TAX";

        /** The m_dm abstract balance. */
        private DataMap m_dmAbstractBalance;

        /**
         * Instantiates a new abstract balance helper.
         *
         * @param dmAbstractBalance the dm abstract balance
         */
        AbstractBalanceHelper (DataMap dmAbstractBalance) {
            m_dmAbstractBalance = dmAbstractBalance;
        }

       
        /**
         * Gets the abstract balance.
         *
         * @return the abstract balance
         */
        AbstractBalance getAbstractBalance() {
            // A null DataMap yields null. Otherwise a GlobalBalance is always returned, even when
            // no known key is present.
            GlobalBalance abstractBalance = null;
            if (m_dmAbstractBalance != null) {
                abstractBalance = new GlobalBalance();

                // A key that is absent, or present with a null value, leaves the GlobalBalance
                // default for that field untouched.
                if (m_dmAbstractBalance.isThere(RETAINED_AMOUNT)) {
                    if (m_dmAbstractBalance.getFloat(RETAINED_AMOUNT) != null) {
                        abstractBalance.setRetainedAmount(m_dmAbstractBalance.getFloat(RETAINED_AMOUNT));
                    }
                }

                if (m_dmAbstractBalance.isThere(ACTION)) {
                    if (m_dmAbstractBalance.getInteger(ACTION) != null) {
                        abstractBalance.setAction(m_dmAbstractBalance.getInteger(ACTION));
                    }
                }

                if (m_dmAbstractBalance.isThere(AMOUNT)) {
                    if (m_dmAbstractBalance.getFloat(AMOUNT) != null) {
                        abstractBalance.setAmount(m_dmAbstractBalance.getFloat(AMOUNT));
                    }
                }

                // Unlike the numeric fields, the status is set whenever the key exists, so an
                // empty or null value is copied as is.
                if (m_dmAbstractBalance.isThere(BALANCE_STATUS)) {
                    abstractBalance.setBalanceStatus(m_dmAbstractBalance.getString(BALANCE_STATUS));
                }
                
                if (m_dmAbstractBalance.isThere(TAX)) {
                    if (m_dmAbstractBalance.getFloat(TAX) != null) {
                        abstractBalance.setTax(m_dmAbstractBalance.getFloat(TAX));
                    }
                }

            }
            return abstractBalance;
        }
    }

}
