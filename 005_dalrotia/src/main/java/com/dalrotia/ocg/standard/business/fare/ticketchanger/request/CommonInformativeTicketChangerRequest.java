/*
 * Holds the ticket-side data that a ticket-changer information request passes to the access layer.
 * initialize must run before the document accessors. It builds the ticket details from the PNR and
 * the traveller list set by subclasses, reads the default adult PTC, copies the selected segment
 * tattoo numbers, and sets the mileage accrual flag when any redemption option carries the accrual
 * code. Discount codes are rebuilt on each call from the pricing command solver's discount fare
 * options and the default adult PTC. The ticket type is always reported as ET.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.request;

import com.dalrotia.ocg.standard.access.interfaces.fare.CommonTicketInfoRequestInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.RTFOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Information request : this needs the information of a ticket to return them to the input dataMap.
 * 
 */
public abstract class CommonInformativeTicketChangerRequest
        extends CommonPricingRequest
        implements CommonTicketInfoRequestInterface {

    /** Document (Ticket) details of the request */
    private TicketInfoDetails m_ticketInfoDetails;

    /** The default ADT ptc to be used when there is no ptcs or there are NPTCs */
    protected String m_defaultAdtPTC;

    /**
     * Returned by getTicketNumber; initialize does not set it.
     */
    private String m_documentNumber;

    /** List of segments tattoo numbers related to the request */
    protected List m_listSegmentTattooNumber;

    /** The WS travellers list to be used */
    protected List<Traveller> m_listTravellers;

    /**
     * Starts false and becomes true only in initialize. Both option loops test it, so scanning
     * stops at the first accrual code found.
     */
    protected boolean m_isMileageAccrual = false;

    /**
     * Fills the document (ticket) and segments details.
     * 
     * @see super#initialize(DataMap, PnrInfo)
     */
    @Override
    public void initialize(DataMap airPricingInputDataMap,
            PnrInfo pnrInfo) {

        // takes the ticket details from the PNR info
        m_ticketInfoDetails = TicketInfoDetails.getTicketInfoDetails(pnrInfo,
                m_listTravellers);

        // Stored without checks and later passed to PTCTools as the default when the discount code
        // list is built.
        m_defaultAdtPTC = airPricingInputDataMap
                .getString("ATC_REQUEST_ADT_PTC");

        // fills the segments tattoo numbers
        DataList listSegmentTattooNumber = airPricingInputDataMap
                .getDataList("LIST_SEGMENT_TATTOO");
        // When the list is absent the field is left untouched; if it is still null,
        // getNumberOfSelectedSegments reports zero.
        if (listSegmentTattooNumber != null) {
            // Entries keep the input order, so position i here matches position i of the request
            // list. For example, entries with SEGMENT_TATTOO 3 and 5 give [3, 5].
            m_listSegmentTattooNumber = new ArrayList<Integer>(listSegmentTattooNumber.size());
            for (int segmentIndex = 0; segmentIndex < listSegmentTattooNumber.size(); segmentIndex++) {
                final DataMap segmentTattoo = listSegmentTattooNumber.getDataMapAt(segmentIndex);
                m_listSegmentTattooNumber.add(segmentTattoo.getInteger("SEGMENT_TATTOO"));
            }

        }
        // Looks in each pricing option's LIST_REDEMPTION_OPTIONS for a CODE equal to the accrual
        // option's name, ignoring case. Null options and missing lists are skipped.
        DataList listPricingOptions = airPricingInputDataMap.getAsDataList("LIST_PRICING_OPTIONS");
        if (listPricingOptions != null) {
            for (int i = 0; i < listPricingOptions.getElementCount()
                    && !isMileageAccrual(); i++) {
                DataMap dmListRedemptionOptions = listPricingOptions.getDataMapAt(i);
                if (dmListRedemptionOptions != null) {
                    DataList dlRedemptionOptions = dmListRedemptionOptions
                            .getAsDataList("LIST_REDEMPTION_OPTIONS");
                    if (dlRedemptionOptions != null) {
                        // The labelled break leaves only this inner loop; the outer loop then
                        // stops through its own flag check.
                        loopListRedemptionOptions: for (int j = 0; j < dlRedemptionOptions.getElementCount()
                                && !isMileageAccrual(); j++) {
                            DataMap dmRedemptionOptions = dlRedemptionOptions.getDataMapAt(j);
                            if (dmRedemptionOptions != null) {
                                String code = dmRedemptionOptions.getString("CODE");
                                if (RedemptionOption.ACCRUAL.getName().equalsIgnoreCase(code)) {
                                    m_isMileageAccrual = true;
                                    break loopListRedemptionOptions;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfDocuments() {
        // initialize must have run first, because m_ticketInfoDetails is set only there.
        return m_ticketInfoDetails.getNumberOfDocuments();
    }

    @Override
    public String getTicketNumberAt(int index) {
        return m_ticketInfoDetails.getTicketNumberAt(index);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.CommonTicketInfoRequestInterface#getTicketTravellerReferenceAt(int)
     */
    @Override
    public String getTicketTravellerReferenceAt(final int index) {
        return m_ticketInfoDetails.getTravellerReferenceAt(index);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.CommonTicketInfoRequestInterface#getPaxIndicatorAt(int)
     */
    @Override
    public String getPaxIndicatorAt(final int index) {
        return m_ticketInfoDetails.getPaxIndicatorAt(index);
    }

    /**
     * @return the document number
     */
    public String getTicketNumber() {
        return m_documentNumber;
    }

    /**
     * @return the ticket type
     */
    public String getTicketType() {
        return "ET";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTicketType(int index) {
        return "ET";
    }

    /**
     * @return the segments tattoo requested list size.
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.CommonTicketInfoRequestInterface#getNumberOfSelectedSegments()
     */
    @Override
    public int getNumberOfSelectedSegments() {
        if (m_listSegmentTattooNumber != null) {
            return m_listSegmentTattooNumber.size();
        } else {
            return 0;
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.CommonTicketInfoRequestInterface#getSelectedSegmentNumberAt(int)
     */
    @Override
    public int getSelectedSegmentNumberAt(final int index) {
        // Returns the tattoo stored at that position by initialize; the index must be less than
        // getNumberOfSelectedSegments.
        return ((Integer) m_listSegmentTattooNumber.get(index)).intValue();
    }

    /**
     * return the RTF option boolean for the passenger given in argument
     * 
     * @param passengerTattoo the passenger tattoo
     * @return boolean
     */

    public Boolean getRTFOptionWithPassengerTattoo(final Integer passengerTattoo) {
        // Returns null when the ticket details are not built yet, when the tattoo is null, or when
        // no RTF option matches it. Otherwise it returns the apply flag of the first option whose
        // traveller tattoo equals the argument.
        if (m_ticketInfoDetails != null) {
            if (passengerTattoo != null) {
                final int numberOfRTF = m_ticketInfoDetails.getNumberOfRTF();
                for (int index = 0; index < numberOfRTF; index++) {
                    final RTFOption rtfOption = m_ticketInfoDetails
                            .getRTFOptionAt(index);
                    if ((rtfOption != null)
                            && (passengerTattoo.equals(rtfOption
                                    .getTravellerTattooID()))) {
                        return m_ticketInfoDetails.getRTFOptionAt(index)
                                .getApplyRTF();
                    }
                }
            }
        }
        return null;
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isMileageAccrual()
	{
		return m_isMileageAccrual;
	}

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.CommonTicketInfoRequestInterface#getDiscountAt(int)
     */
    @Override
    public String getDiscountAt(int index) {
        // The code list is rebuilt from the discount solver's fare options and the default adult
        // PTC on every call. A missing solver, a negative index, or an index at or past the list
        // size gives null. For example, with two codes, index 2 returns null.
        if ((m_pricingCommandSolver != null) && (m_pricingCommandSolver.getDiscountPaxSolver() != null) && (index >= 0)) {
            List<String> ptcsList = PTCTools.buildTicketChangerListPtcDiscountCodes(m_pricingCommandSolver.getDiscountPaxSolver().getFareOptions(), m_defaultAdtPTC);
            if(ptcsList.size() <=index){
                return null;
            }
            return ptcsList.get(index);
        }
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.CommonTicketInfoRequestInterface#getNumberOfDiscounts()
     */
    @Override
    public int getNumberOfDiscounts() {
        if ((m_pricingCommandSolver != null) && (m_pricingCommandSolver.getDiscountPaxSolver() != null)) {
            // Uses the same list build as getDiscountAt, so the count and the indexed lookup agree
            // as long as the fare options do not change between calls.
            List<String> ptcsList = PTCTools.buildTicketChangerListPtcDiscountCodes(m_pricingCommandSolver.getDiscountPaxSolver().getFareOptions(), m_defaultAdtPTC);
            return ptcsList.size();
        }
        return 0;
    }

    /**
     * Returns the adult PTC read from ATC_REQUEST_ADT_PTC by initialize, which the discount
     * methods also pass to PTCTools as the default.
     */
    public String getDefaultAdultPTC() {
        return m_defaultAdtPTC;
    }
}
