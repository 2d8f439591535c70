/*
 * Builds a fare-rules provider request from a DisplayFareRules request, with one rules entry per
 * fare listed under LIST_FARE_INFO, and wraps the provider's answer in
 * DisplayFareRuleResponseImpl. Both execute overloads delegate to PassCommand.execute and cast its
 * result; buildRequest and buildResponse are the hooks this class supplies. All four fields are
 * reset at the start of every buildRequest call. The returned map is one of these fields, so it is
 * reused by the next call on the same instance.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.fare.input.FareRulesRQ;
import com.dalrotia.ocg.standard.access.mgds.fare.output.DisplayFareRuleResponseImpl;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.FNotesTool;
import com.dalrotia.ocg.util.api.PassVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Object which will build requests of CommandTypeProducts FareDisplayFareRules
 */
public class DisplayFareRuleCommandImpl extends PassCommand implements
		DisplayFareRulesCommand {

	/**
	 * Fare type code identifying a public fare request.
	 */
	public static final String FARE_TYPE_CODE_PUBLIC = "RP";

        /**
         * Wrapper named FareRulesMRQ, used whenever the number of built fare entries is not
         * exactly one.
         */
        FareRulesRQ frMRQ = new FareRulesRQ("FareRulesMRQ");

        FareRulesRQ frRQ = new FareRulesRQ();

        /**
         * Collects each fare entry's map under the FareRulesRQ key; it is returned as is when
         * exactly one entry was built.
         */
        DataMap reqMDM = new DataMap();

        DataMap requestDM = new DataMap();

        @Override
        protected DataMap buildRequest(Request r, VerbHandler vh) throws FunctionalException {
                DisplayFareRulesRequestInterface req = (DisplayFareRulesRequestInterface) r;
                this.frMRQ.clear();
                this.frRQ.clear();
                this.reqMDM.clear();
                this.requestDM.clear();
                String sCat = null;
                // The rule category is the two characters after the first '*' in the line number,
                // upper-cased and mapped through FNotesTool.getXX1Code; e.g. "2*pe" gives "PE"
                // before mapping. This runs before the try block, so a '*' with fewer than two
                // characters after it throws StringIndexOutOfBoundsException rather than
                // FunctionalException.
                int iCat = req.getLineNumber().indexOf("*");
                if (iCat != -1) {
                        sCat = req.getLineNumber().substring(iCat + 1, iCat + 3);
                        sCat = FNotesTool.getXX1Code(sCat.toUpperCase());
                }
                try {
                        String corporateCode = null;
                        DataList reqCorporateCode = req.getListCorporateCode();
                        // Only the first corporate entry's CORPORATE_NUMBER is used; the code
                        // stays null when the list is null or empty.
                        if (null != reqCorporateCode && reqCorporateCode.size() > 0) {
                                DataMap corporateInfo = reqCorporateCode.getDataMapAt(0);
                                corporateCode = corporateInfo.getString("CORPORATE_NUMBER");
                        }

                        String office = null;
                        String rulePCCoffice = req.getRulePCC();
                        // The request's rule PCC takes precedence; otherwise the handler's PCC is
                        // used, which requires the handler to be a PassVerbHandler (a
                        // ClassCastException is caught below).
                        if (rulePCCoffice != null) {
                                office = rulePCCoffice;
                        } else {
                                office = ((PassVerbHandler) vh).getPCC();
                        }

                        String fareType = null;
                        fareType = req.getFareType();

                        DataMap reqFareInfo = req.getFareNotesInfo();
                        // Without LIST_FARE_INFO no entry is built, and the just-cleared, empty
                        // requestDM is returned.
                        if (reqFareInfo.isThere("LIST_FARE_INFO")) {
                                DataList listFareInfo = reqFareInfo.getDataList("LIST_FARE_INFO");
                                int reqCounter = 0;
                                for (int fareInfoIndex = 0; fareInfoIndex < listFareInfo.getElementCount(); fareInfoIndex++) {
                                        // This local shadows the field frRQ, so every fare entry
                                        // starts from a new request object.
                                        FareRulesRQ frRQ = new FareRulesRQ();
                                        DataMap fareInfo = listFareInfo.getDataMapAt(fareInfoIndex);
                                        String departureDate = fareInfo.getString("DEPARTURE_DATE");
                                        String departureCity = fareInfo.getString("DEPARTURE_CODE");
                                        String arrivalCity = fareInfo.getString("ARRIVAL_CODE");
                                        String fareBasis = fareInfo.getString("FARE_BASIS");
                                        String airlineCode = fareInfo.getString("AIRLINE");

                                        // Booking classes are collected from each related
                                        // segment's CLASS_OF_SERVICE, in list order; a missing
                                        // list leaves an empty DataList.
                                        DataList listRelatedSegment = fareInfo.getAsDataList("LIST_RELATED_SEGMENT");
                                        DataList rbd = new DataList();
                                        if (listRelatedSegment != null) {
                                                for (int indexList = 0; indexList < listRelatedSegment.getElementCount(); indexList++) {
                                                        rbd.add(listRelatedSegment.getDataMapAt(indexList).getString("CLASS_OF_SERVICE"));
                                                }
                                        }
                                        frRQ.setDepartureCityCode(departureCity);
                                        frRQ.setArrivalCityCode(arrivalCity);
                                        frRQ.setAirlineCode(airlineCode);
                                        frRQ.setFareBasisCode(fareBasis);
                                        frRQ.setClassOfService(rbd);

                                        if (null != departureDate) {
                                                frRQ.setDepartureDate(FDateTool.date(departureDate, "yyyy-MM-dd", "yyyy-MM-dd"));
                                        }
                                        // No fare type gives BOTH, and RP in any letter case gives
                                        // PUBL. Any other code gives NEGO, and NEGO is the only
                                        // case that attaches the corporate code and office.
                                        if (null != fareType) {
                                                if (fareType.equalsIgnoreCase(FARE_TYPE_CODE_PUBLIC)) {
                                                        frRQ.setFareType("PUBL");
                                                } else {
                                                        frRQ.setFareType("NEGO");
                                                        frRQ.setCorporateCode(corporateCode, office);
                                                }
                                        } else {
                                                frRQ.setFareType("BOTH");
                                        }
                                        if (null != sCat) {
                                                frRQ.setCategory(sCat);
                                        }

                                        // The same purchase-conditions date, formatted as
                                        // yyyy-MM-dd, is stamped on every entry.
                                        Date purchaseConditionsDate = req.getPurchaseConditionsDate();
                                        if (purchaseConditionsDate!=null) {
                                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                                String ticketedDateTime = sdf.format(purchaseConditionsDate);
                                                frRQ.setTicketedDateTime(ticketedDateTime);
                                        }
                                        
                                        this.reqMDM.add("FareRulesRQ", frRQ.getDataMap());
                                        reqCounter++;
                                }
                                // A single fare is sent as the bare map. Zero or several fares go
                                // through the FareRulesMRQ wrapper, whose content is copied from
                                // reqMDM; e.g. three fares produce one wrapped request.
                                if (reqCounter == 1) {
                                        this.requestDM = this.reqMDM;
                                } else {
                                        this.frMRQ.putAll(reqMDM);
                                        this.requestDM = this.frMRQ.getRQDataMap();
                                }
                        }
                        return requestDM;
                } catch (Exception ex) {
                        Log.error(this, ex.getMessage(), ex);
                        throw new FunctionalException(new Message(2, 0, "Fare rules request failed"));
                }

        }

	protected Response buildResponse(DataMap dmOut, VerbHandler vh) throws FunctionalException {
		return new DisplayFareRuleResponseImpl(dmOut);
	}

	public DisplayFareRulesResponse execute(DisplayFareRulesRequest request, VerbHandler verbHandler) throws CommandException {
		return (DisplayFareRulesResponse) super.execute( request, verbHandler);
	}

	@Override
	public DisplayFareRulesResponse execute(DisplayFareRulesRequestInterface request, VerbHandler verbHandler) throws CommandException {
		return (DisplayFareRulesResponse) super.execute( request, verbHandler);
	}
}
