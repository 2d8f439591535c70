/*
 * Exposes one fee detail of a reprice reply entry, chosen by a fee breakdown index and a sub-type
 * index within that breakdown. The FeeDetails is looked up on the first call that needs it and
 * cached in feeDetails. Amount, currency and status all read the first monetary detail of its fee
 * amounts. A monetary amount equal to the literal EXEMPTED, or no monetary detail at all, gives
 * status EXEMPTED with a null amount; getType reads only the breakdown itself.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationDetailsTypeI63727C;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.FeeInterface;

import java.math.BigDecimal;

public class TicketForBackendRePriceFee implements FeeInterface {

    private int                m_feeIndex;
    private int                m_feeSubTypeIndex;
    private RepricePNRReply.FareList m_ticket;
    /**
     * Cache filled by whichever of getSubType, getSubTypeDescriptor or the monetary accessors runs
     * first; both indexes are fixed at construction, so one lookup serves later calls.
     */
    private RepricePNRReply.FareList.FeeBreakdown.FeeDetails feeDetails = null;

    public TicketForBackendRePriceFee(int feeIndex, int feeSubTypeIndex,
                                       RepricePNRReply.FareList ticket) {
        m_feeIndex = feeIndex;
        m_feeSubTypeIndex = feeSubTypeIndex;
        m_ticket = ticket;
    }

    @Override
    public BigDecimal getAmount() {

        BigDecimal amount = null;
        MonetaryInformationDetailsTypeI63727C feeMonetaryDetails = getFeeMonetaryDetails();
        // EXEMPTED is a text marker rather than a number, so it is excluded before the amount
        // string is parsed as a decimal, e.g. "12.50" gives 12.50.
        if ((feeMonetaryDetails != null) &&
            !feeMonetaryDetails.getAmount().equals("EXEMPTED")) {
            amount = new BigDecimal(feeMonetaryDetails.getAmount());
        }

        return amount;
    }

    @Override
    public String getCurrencyCode() {

        String currencyCode = null;
        MonetaryInformationDetailsTypeI63727C feeMonetaryDetails = getFeeMonetaryDetails();
        if (feeMonetaryDetails != null) {
            currencyCode = feeMonetaryDetails.getCurrency();
        }

        return currencyCode;
    }

    @Override
    public OBFeeStateEnum getStatus() {

        // Status is EXEMPTED when the amount is the EXEMPTED marker or when there is no monetary
        // detail; otherwise it is null.
        OBFeeStateEnum status = null;
        MonetaryInformationDetailsTypeI63727C feeMonetaryDetails = getFeeMonetaryDetails();
        if (feeMonetaryDetails != null) {
            if (feeMonetaryDetails.getAmount().equals("EXEMPTED")) {
                status = OBFeeStateEnum.EXEMPTED;
            }
        }
        else {
            status = OBFeeStateEnum.EXEMPTED;
        }

        return status;
    }

    @Override
    public String getSubType() {

        if (feeDetails == null) {
            feeDetails = this.getFeeDetails(m_feeIndex, m_feeSubTypeIndex);
        }
        // Sub-type is the data type of the cached fee detail's fee info.
        return feeDetails.getFeeInfo().getDataTypeInformation().getType();
    }

    @Override
    public String getSubTypeDescriptor() {

        String subTypeDescriptor = null;
        if (feeDetails == null) {
            feeDetails = this.getFeeDetails(m_feeIndex, m_feeSubTypeIndex);
        }
        // The descriptor is the free text of the fee description, or null when the detail has no
        // description.
        if (feeDetails.getFeeDescription() != null) {
            subTypeDescriptor = feeDetails.getFeeDescription().getFreeText();
        }
        return subTypeDescriptor;
    }

    @Override
    public String getType() {

        String type = null;
        RepricePNRReply.FareList.FeeBreakdown feeBrkDwn = this.getFeeBreakDown(m_feeIndex);
        // Only an OB selection option is reported; any other option, or a missing breakdown,
        // yields null.
        if (feeBrkDwn != null &&
            feeBrkDwn.getFee().getSelectionDetails().getOption().equals("OB")) {
            type = "OB";
        }

        return type;
    }

    private MonetaryInformationDetailsTypeI63727C getFeeMonetaryDetails() {

        MonetaryInformationDetailsTypeI63727C feeMonetaryDetails = null;
        if (feeDetails == null) {
            feeDetails = this.getFeeDetails(m_feeIndex, m_feeSubTypeIndex);
        }

        // Only the first monetary detail is used; absent fee amounts or an absent list give null,
        // which getStatus reports as EXEMPTED.
        if ((feeDetails.getFeeAmounts() != null) &&
            (feeDetails.getFeeAmounts().getMonetaryDetails() != null)) {
            feeMonetaryDetails =
                    feeDetails.getFeeAmounts().getMonetaryDetail(0);
        }

        return feeMonetaryDetails;
    }

    private RepricePNRReply.FareList.FeeBreakdown.FeeDetails getFeeDetails(int feeIndex, int feeSubTypeIndex) {

        RepricePNRReply.FareList.FeeBreakdown.FeeDetails feeDetailsFromIndex = null;

        RepricePNRReply.FareList.FeeBreakdown feeBrkDwn = this.getFeeBreakDown(feeIndex);
        // A null breakdown gives null details.
        if (feeBrkDwn != null) {
            feeDetailsFromIndex = feeBrkDwn.getFeeDetail(feeSubTypeIndex);
        }
        return feeDetailsFromIndex;
    }

    private RepricePNRReply.FareList.FeeBreakdown getFeeBreakDown(int index) {
        return m_ticket.getFeeBreakdown(index);
    }
}
