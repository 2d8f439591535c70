/*
 * Presents the miles-and-cash amounts of a reply fare entry by mapping each interface value to a
 * fare data qualifier read through TicketForBackendRePriceHelper. Each accessor returns a new
 * anonymous view that looks values up on every call. PTS gives the points total; RCP, TTC and TRC
 * give the non-converted fare, tax and total; ACC and TTX give the converted total and taxes. The
 * converted fare and converted tax amounts are derived by combining ACC, TTC and TTX rather than
 * read directly.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MilesAndCashInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;

import java.math.BigDecimal;

public class TicketForBackendRePriceMilesAndCashAmounts implements MilesAndCashInterface {

    /**
     * Fare entry that every view reads from at call time.
     */
    private RepricePNRReply.FareList m_ticket;

    public TicketForBackendRePriceMilesAndCashAmounts(RepricePNRReply.FareList ticket) {
        m_ticket = ticket;
    }

    private BigDecimal getFareAmount(String fareQualifier) {
        return TicketForBackendRePriceHelper.getFareAmount(m_ticket, fareQualifier);
    }

    private String getFareCurrency(String fareQualifier) {
        return TicketForBackendRePriceHelper.getFareCurrency(m_ticket, fareQualifier);
    }

    @Override
    public Integer getConvertedTotalAmount() {
        Integer convertedTotalAmount = null;
        BigDecimal pointsAmount = getFareAmount("PTS");
        if (pointsAmount != null) {
            // Points are truncated to an integer, e.g. 99.9 becomes 99.
            convertedTotalAmount = Integer.valueOf(pointsAmount.intValue());
        }

        return convertedTotalAmount;
    }

    @Override
    public MonetaryAmountInterface getNonConvertedAmount() {
        return new MonetaryAmountInterface() {

            @Override
            public String getCurrencyCode() {
                // The RCP, TTC and TRC views report the currency and amount of the entry with the
                // same qualifier.
                return getFareCurrency("RCP");
            }

            @Override
            public BigDecimal getAmount() {
                return getFareAmount("RCP");
            }
        };
    }

    @Override
    public MonetaryAmountInterface getNonConvertedTaxAmount() {
        return new MonetaryAmountInterface() {

            @Override
            public String getCurrencyCode() {
                return getFareCurrency("TTC");
            }

            @Override
            public BigDecimal getAmount() {
                return getFareAmount("TTC");
            }
        };
    }

    @Override
    public MonetaryAmountInterface getNonConvertedTotalAmount() {
        return new MonetaryAmountInterface() {

            @Override
            public String getCurrencyCode() {
                return getFareCurrency("TRC");
            }

            @Override
            public BigDecimal getAmount() {
                return getFareAmount("TRC");
            }
        };
    }

    @Override
    public MonetaryAmountInterface getConvertedAmountInCurrency() {
        return new MonetaryAmountInterface() {

            @Override
            public String getCurrencyCode() {
                return getFareCurrency("ACC");
            }

            @Override
            public BigDecimal getAmount() {
                // The converted fare is ACC + TTC - TTX when all three exist, e.g. 200 + 30 - 50 =
                // 180. Without TTC it is ACC alone, and without TTX it is ACC + TTC.
                BigDecimal amount = null;
                BigDecimal totalTaxes = getFareAmount("TTX");
                BigDecimal taxesNotConverted = getFareAmount("TTC");
                BigDecimal totalConverted = getFareAmount("ACC");
                if (totalConverted != null) {
                    if (taxesNotConverted == null) {
                        amount = totalConverted;
                    } else if (totalTaxes != null) {
                        amount = totalConverted.add(taxesNotConverted).subtract(
                            totalTaxes);
                    } else {
                        amount = totalConverted.add(taxesNotConverted);
                    }
                } else {
                    amount = getFareAmount("ACC");
                }
                return amount;
            }
        };
    }

    @Override
    public MonetaryAmountInterface getConvertedTaxAmountInCurrency() {
        return new MonetaryAmountInterface() {

            @Override
            public String getCurrencyCode() {
                return getFareCurrency("TTX");
            }

            @Override
            public BigDecimal getAmount() {
                // The converted tax is TTX - TTC, e.g. 50 - 30 = 20. With TTX but no TTC it is
                // 0.00, and without TTX it is null.
                BigDecimal amount = null;

                BigDecimal totalTaxes = getFareAmount("TTX");
                BigDecimal taxesNotConverted = getFareAmount("TTC");
                if (totalTaxes != null) {
                    if (taxesNotConverted != null) {
                        amount = totalTaxes.subtract(taxesNotConverted);
                    } else {
                        amount = new BigDecimal("0.00");
                    }
                }
                return amount;
            }
        };
    }

    @Override
    public MonetaryAmountInterface getConvertedTotalAmountInCurrency() {
        return new MonetaryAmountInterface() {

            @Override
            public String getCurrencyCode() {
                // Shares the ACC currency with getConvertedAmountInCurrency, but its amount is ACC
                // unchanged.
                return getFareCurrency("ACC");
            }

            @Override
            public BigDecimal getAmount() {
                return getFareAmount("ACC");
            }
        };
    }
}
