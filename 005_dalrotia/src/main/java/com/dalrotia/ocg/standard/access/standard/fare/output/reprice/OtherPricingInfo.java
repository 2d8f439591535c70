/*
 * Collects, from the other-pricing-info entries of a reprice reply, the raw fare calculation line
 * with the special charges parsed from it, the endorsement message and any waiver endorsement
 * line. The constructor does all the work in one pass over each entry's attributeDetails list, and
 * the getters only read the fields it filled. A null input list leaves every field null, so
 * getNumberOfSpecialCharges returns 0 and the string getters return null.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculationSpecialCharge;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class OtherPricingInfo
	implements Serializable
{

	private static Logger s_logger = LoggerFactory.getLogger(RepriceItineraryResponseImpl.class);
    
	
    /**
     * Holds the first FCA description seen; once it is non-null, the special charge list has also
     * been built and any later FCA entry is ignored.
     */
    private String m_rawFareCalculationLine;
    private List m_specialChargeList;
    private String endorseMesasge;

	public OtherPricingInfo(DataList otherPricingInfoDL)
    {
        if(otherPricingInfoDL != null)
        {
            for(int infoIndex = 0; infoIndex < otherPricingInfoDL.size(); infoIndex++)
            {
                DataMap otherPricingInfoDM = otherPricingInfoDL.getDataMapAt(infoIndex);
                DataList listAttributeDetails = otherPricingInfoDM.getAsDataList("attributeDetails");
                for(Iterator iListAttributeDetails = listAttributeDetails.iterator(); iListAttributeDetails.hasNext();)
                 {
                 DataMap attributeDetailsDM = (DataMap)iListAttributeDetails.next();
                   // attributeType is compared case-insensitively here, so both "fca" and "FCA"
                   // select the fare calculation branch.
                   if(attributeDetailsDM.getString("attributeType").equalsIgnoreCase("FCA"))
                   {
                       String fareCalcLine = attributeDetailsDM.getString("attributeDescription");
                       
                       if(s_logger.isInfoEnabled())
                           s_logger.info("Cryptic fare calculation line parsed: '" + fareCalcLine + "'");
                       // The first FCA line wins: with two FCA entries, the first line and its
                       // parsed charges are kept, and the second is only logged as a warning.
                       if(m_rawFareCalculationLine != null)
                       {
                           s_logger.warn("Cryptic fare calculation line already parsed!! Subsequent fare calc discarded.");
                       } else
                       {
                           m_specialChargeList = FareCalculationSpecialCharge.parseListSpecialChargesFromRawTicketData(fareCalcLine);
                           m_rawFareCalculationLine = fareCalcLine;
                       }
                   } else if ("END".equals(attributeDetailsDM.getString("attributeType"))) {
                       
                       // Unlike FCA, each exact-case END entry overwrites the endorsement message,
                       // so the last one seen is kept.
                       setEndorseMesasge(attributeDetailsDM.getString("attributeDescription"));
                       
                       if (s_logger.isInfoEnabled()) {
                           s_logger.info("Endorsement message parsed: '" + getEndorseMesasge() + "'");
                       }
                       
                       String rawEndorsementLine = attributeDetailsDM.getString("attributeDescription");
                       // Only descriptions beginning with "WAIVE" are stored as the waiver line,
                       // and a later match replaces an earlier one.
                       if (null != rawEndorsementLine && rawEndorsementLine.startsWith("WAIVE")) {
                           m_waiverRawEndorsementLine = rawEndorsementLine;
                       }
                   } else if (attributeDetailsDM.getString("attributeType").equalsIgnoreCase("END")) {
                       //an END type in other case only records the waiver line, not the endorsement message
                       String rawEndorsementLine = attributeDetailsDM.getString("attributeDescription");
                       if (null != rawEndorsementLine && rawEndorsementLine.startsWith("WAIVE")) {
                           m_waiverRawEndorsementLine = rawEndorsementLine;
                       }
                   }
                 }

            }

        }
    } 
    public String getFareRawCalculation()
    {
        return m_rawFareCalculationLine;
    }

    public int getNumberOfSpecialCharges()
    {
        // Returns 0 instead of reading the list, because the list stays null when no FCA line was
        // found.
        return m_specialChargeList != null ? m_specialChargeList.size() : 0;
    }

    public FareCalculationSpecialCharge getSpecialChargeAt(int index)
    {
        // The index must be below getNumberOfSpecialCharges(); each element is cast to the type
        // the fare calculation parser returned.
        return (FareCalculationSpecialCharge)m_specialChargeList.get(index);
    }

	public String getEndorseMesasge() {
		return endorseMesasge;
	}

	public void setEndorseMesasge(String endorseMesasge) {
		this.endorseMesasge = endorseMesasge;
	}

	/**
	 * Set only by the constructor from a WAIVE-prefixed END description, and null when none was
	 * seen.
	 */
	private String m_waiverRawEndorsementLine;
	
	public String getWaiverRawEndorsementLine() {
		return m_waiverRawEndorsementLine;
	}
	
}
