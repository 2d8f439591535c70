// Stand-in for the generated client port PNRValidationServiceSOAP11BindingStub of the TPC system's PNR validation web service: it answers in-process from the accounts and fares of TravelPassAccounts.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.axis.client.Stub;

/**
 * SOAP 1.1 port of the PNR validation service (travel pass check of eligibility). It answers
 * in-process: each pass service request of the PNR (one per traveller and segment, its text the
 * account number and the product) is checked against the accounts and fares of
 * {@link TravelPassAccounts}. When every one is eligible the reply has validation status 1 and, per
 * traveller and segment, the pass fare text (OTHS) with its traveller and segment, plus one airline
 * fee text when the products charge one: the fee of a traveller, each segment's once (the product is
 * the segment's); otherwise validation status 2 and the service's error text for each one refused.
 */
public class PNRValidationServiceSOAP11BindingStub extends Stub {

    /**
     * The address is only quoted in the exception text below; no SOAP request is sent, unlike an
     * Axis-generated stub, which posts the request to its endpoint.
     */
    private final String m_endpointAddress;

    /** @param endpointAddress the endpoint address of the port */
    public PNRValidationServiceSOAP11BindingStub(String endpointAddress) {
        m_endpointAddress = endpointAddress;
    }

    /**
     * Checks a PNR for travel pass eligibility.
     *
     * @param request the PNR to check
     * @return the result of the check
     * @throws RemoteException if the request holds no PNR
     */
    public _Std1ATravelPassOnlineCheckOfEligibilityResponse validatePNR(_Std1ATravelPassOnlineCheckOfEligibility request)
            throws RemoteException {
        if (request == null || request.getDataTransferInfo() == null
                || request.getDataTransferInfo().getActiveSbrInfo() == null) {
            throw new RemoteException("No PNR in the request to " + m_endpointAddress);
        }
        SbrInformationType pnr = request.getDataTransferInfo().getActiveSbrInfo();
        List<DataElementType> fares = new ArrayList<DataElementType>();
        List<DataElementType> errors = new ArrayList<DataElementType>();
        BigDecimal fee = BigDecimal.ZERO;
        String feeCurrency = null;
        Set<BigInteger> charged = new HashSet<BigInteger>();
        for (DataElementType element : pnr.getListOfDataElements().getDataElementItem()) {
            TyBasicSsrInformationForDataElem ssr = element.getIndivElem().getServiceRequest();
            if (!"SKTP".equals(ssr.getType())) {
                continue;
            }
            BigInteger segmentRef = element.getReferencePointers().getRefPtr()[0].getNo();
            BigInteger travellerRef = element.getReferencePointers().getRefPtr()[1].getNo();
            TyTravelProductInformation segment = segment(pnr, segmentRef);
            String[] accountAndProduct = ssr.getFreeText(0).split(" ");
            Object fare = TravelPassAccounts.fare(accountAndProduct[0], surname(pnr, travellerRef),
                    accountAndProduct.length > 1 ? accountAndProduct[1] : null,
                    segment.getCompanyDetails().getIdentification(), segment.getBoardPointDetails().getCityCode(),
                    segment.getOffPointDetails().getCityCode(), segment.getProductDetails().getClassOfService());
            if (fare instanceof String) {
                errors.add(element((String) fare, segmentRef, travellerRef));
            } else {
                String[] row = (String[]) fare;
                fares.add(element(TravelPassAccounts.fareText(row) + "/P" + travellerRef + "/S" + segmentRef,
                        segmentRef, travellerRef));
                if (charged.add(segmentRef)) {
                    fee = fee.add(new BigDecimal(row[8]));
                    feeCurrency = row[5];
                }
            }
        }
        if (errors.isEmpty() && fee.signum() > 0) {
            String amount = feeCurrency + fee.setScale(2);
            fares.add(element("AIRLINEFEE SF" + amount + "/T" + amount, null, null));
        }
        _Std1ATravelPassOnlineCheckOfEligibilityResponse response = new _Std1ATravelPassOnlineCheckOfEligibilityResponse();
        __Std1ATravelPassOnlineCheckOfEligibilityResponse_ValidationStatus status = new __Std1ATravelPassOnlineCheckOfEligibilityResponse_ValidationStatus();
        status.setStatus(BigInteger.valueOf(errors.isEmpty() ? 1 : 2));
        response.setValidationStatus(status);
        __Std1ATravelPassOnlineCheckOfEligibilityResponse_ListOfDataElements list = new __Std1ATravelPassOnlineCheckOfEligibilityResponse_ListOfDataElements();
        list.setDataElementItem((errors.isEmpty() ? fares : errors).toArray(new DataElementType[0]));
        response.setListOfDataElements(list);
        if (!errors.isEmpty()) {
            response.setErrorText(errors.get(0).getIndivElem().getServiceRequest().getFreeText(0));
        }
        return response;
    }

    /** @return the travel product of the segment with the reference given */
    private static TyTravelProductInformation segment(SbrInformationType pnr, BigInteger ref) throws RemoteException {
        for (TyItineraryItem item : pnr.getListOfItineraries().getItineraryItem()) {
            if (item.getReferencePositionDefinition().getRefNo().toBigInteger().equals(ref)) {
                return item.getTravelProduct();
            }
        }
        throw new RemoteException("SEGMENT NOT FOUND " + ref);
    }

    /** @return the surname of the traveller with the reference given, null if there is none */
    private static String surname(SbrInformationType pnr, BigInteger ref) {
        for (TyTravellerItem item : pnr.getListOfTravellers().getTravellerItem()) {
            if (item.getReferencePositionDefinition().getRefNo().toBigInteger().equals(ref)) {
                return item.getTravellerInfo()[0].getTraveller().getSurname();
            }
        }
        return null;
    }

    /** @return an OTHS service request of the reply with the text given, for a segment and traveller if any */
    private static DataElementType element(String text, BigInteger segmentRef, BigInteger travellerRef) {
        TyBasicSsrInformationForDataElem ssr = new TyBasicSsrInformationForDataElem();
        ssr.setType("OTHS");
        ssr.setFreeText(new String[] { text });
        TyIndividualDataElem individual = new TyIndividualDataElem();
        individual.setServiceRequest(ssr);
        DataElementType element = new DataElementType();
        element.setIndivElem(individual);
        if (segmentRef != null) {
            _tyListOfReferencePointers_RefPtr segment = new _tyListOfReferencePointers_RefPtr();
            segment.setQlf("ST");
            segment.setNo(segmentRef);
            _tyListOfReferencePointers_RefPtr traveller = new _tyListOfReferencePointers_RefPtr();
            traveller.setQlf("PT");
            traveller.setNo(travellerRef);
            TyListOfReferencePointers pointers = new TyListOfReferencePointers();
            pointers.setRefPtr(new _tyListOfReferencePointers_RefPtr[] { segment, traveller });
            element.setReferencePointers(pointers);
        }
        return element;
    }
}
