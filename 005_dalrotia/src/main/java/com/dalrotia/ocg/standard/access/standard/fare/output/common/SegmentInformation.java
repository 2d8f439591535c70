package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.standard.util.fare.MonthConverter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * This class stores the segment reply message structure
 */
public class SegmentInformation implements Serializable {
    /**
     * Holds the segment reply elements
     */
    protected DataMap m_segmentInformation;

    /**
     * Creates a {@link SegmentInformation} object from the specified
     * {@link DataMap}
     *
     * @param segment
     * @return The generated {@link SegmentInformation} object
     */
    public static SegmentInformation newSegmentInformation(Object segment) {
        // A null reply element yields no object rather than an empty one.
        if (segment == null) return null;

        SegmentInformation newSegmentInformation = new SegmentInformation();
        // Only the first entry of a repeated segment element is used; any other input must be a
        // DataMap.
        if (segment instanceof DataList)
            newSegmentInformation.init(((DataList) segment).getDataMapAt(0));
        else
            newSegmentInformation.init((DataMap) segment);
        return newSegmentInformation;
    }

    /**
     * Initialize the object
     *
     * @param segment DataMap containing segment data
     */
    protected void init(DataMap segment) {
        // The map is held by reference, not copied.
        m_segmentInformation = segment;
    }

    /**
     * Returns the segment tattoo of the actual air segment
     *
     * @return segment tattoo
     */
    public int getSegmentReferenceTattoo() {
        // Expects segmentReference and its refDetails to be present.
        DataMap segmentReference = m_segmentInformation.getDataMap(Tags.SEGMENT_REFERENCE);
        DataList refDetails = segmentReference.getAsDataList(Tags.REF_DETAILS);

        for (int refDetailsIndex = 0; refDetailsIndex < refDetails.size(); refDetailsIndex++) {
            DataMap refDetailItem = refDetails.getDataMapAt(refDetailsIndex);
            // The first reference qualified "S", in any case, wins and later ones are ignored.
            if (refDetailItem.getString(Tags.REF_QUALIFIER).equalsIgnoreCase("S"))
                return refDetailItem.getInteger(Tags.REF_NUMBER).intValue();
        }

        // -1 means that no "S" reference was found.
        return -1;
    }

    /**
     * @param validityDateCode business semantic code qualifier, using it get the required date
     * @return date in IATA format
     */
    private String getValidityDate(String validityDateCode) {
        DataList validityInformation = m_segmentInformation.getAsDataList(Tags.VALIDITY_INFORMATION);

        // No validityInformation means no date.
        if (validityInformation == null) return null;

        for (int i = 0; i < validityInformation.getElementCount(); i++) {
            DataMap element = validityInformation.getDataMapAt(i);
            String businessSemantic = element.getString(Tags.BUSINESS_SEMANTIC);

            // An entry without businessSemantic ends the search with null, even if a later entry
            // would match.
            if (businessSemantic == null) return null;

            // Only the first entry whose qualifier matches, ignoring case, is used.
            if (businessSemantic.equalsIgnoreCase(validityDateCode)) {
                DataMap dateTime = element.getDataMap(Tags.DATE_TIME);
                if (dateTime == null) return null;

                String date = "";

                Integer day = dateTime.getInteger(Tags.DAY);
                Integer monthInt = dateTime.getInteger(Tags.MONTH);
                // The day is not zero-padded, so day 5 gives "5".
                if (day != null) date += day.toString();

                if (monthInt != null) {
                    // The reply month is lowered by one before conversion, so month 3 is passed as
                    // 2, and the converted text follows the day.
                    String month = MonthConverter.convert(monthInt.intValue() - 1);
                    date += month;
                }

                // With neither day nor month present the result is null rather than an empty
                // string.
                if (date.equalsIgnoreCase("")) return null;

                return date;
            }
        }
        return null;
    }

    /** Returns the passenger baggage allowance for the specific segment
     * @return Baggage allowance
     */
    public String getBaggageAllowance() {
        DataMap baggageAllowance = m_segmentInformation.getDataMap(Tags.BAG_ALLOWANCE_INFORMATON);
        if (baggageAllowance == null) return null;

        DataMap baggageAllowanceDetails = baggageAllowance.getDataMap(Tags.BAG_ALLOWANCE_DETAILS);
        // Once bagAllowanceInformation is present, its details and baggageType are expected as
        // well.
        String baggageType = baggageAllowanceDetails.getString(Tags.BAGGAGE_TYPE);
        String result = "";

        // Type N gives a piece count, so quantity 2 becomes "2PC", or just "PC" when no quantity
        // is sent.
        if (baggageType.equalsIgnoreCase("N")) {
            Integer quantity = baggageAllowanceDetails.getInteger(Tags.BAGGAGE_QUANTITY);
            if (quantity != null) result = quantity.toString() + "PC";
            else result += "PC";
        } else if (baggageType.equalsIgnoreCase("W")) {
            // Type W gives the weight followed by the unit, so 20 and "KG" become "20KG"; either
            // part may be missing.
            Integer weigth = baggageAllowanceDetails.getInteger(Tags.BAGGAGE_WEIGHT);
            String unit = baggageAllowanceDetails.getString(Tags.MEASURE_UNIT);

            if (weigth != null) result += weigth.toString();
            if (unit != null) result += unit;
        }

        // Any other baggage type, or a W entry with neither part, returns null.
        if (result.equalsIgnoreCase("")) return null;

        return result;
    }

    /**
     * Returns nva taged date in IATA format
     *
     * @return date in IATA format
     */
    public String getNvaDate() {
        return getValidityDate("A");
    }

    /**
     * Returns nvb taged date in IATA format
     *
     * @return date in IATA format
     */
    public String getNvbDate() {
        return getValidityDate("B");
    }

    /**
     * Returns the passenger class Of service
     *
     * @return ClassOfService
     */
    public String getPassengerClassOfService() {
        DataMap segDetails = m_segmentInformation.getDataMap(Tags.SEG_DETAILS);
        if (segDetails == null) return null;

        DataMap segmentDetail = segDetails.getDataMap(Tags.SEGMENT_DETAIL);
        if (segmentDetail == null) return null;

        return segmentDetail.getString(Tags.CLASS_OF_SERVICE);
    }

    /** Returns the passenger fare basis for the specific  segment
     * @return String containing the information
     */
    public String getPassengerFareBasis() {
        DataMap fareQualifier = m_segmentInformation.getDataMap(Tags.FARE_QUALIFIER);
        if (fareQualifier == null) return null;

        DataMap fareBasisDetails = fareQualifier.getDataMap(Tags.FARE_BASIS_DETAILS);

        if (fareBasisDetails == null) return null;

        String fareBasis = "";

        String primaryCode = fareBasisDetails.getString(Tags.PRIMARY_CODE);
        String details = fareBasisDetails.getString(Tags.FARE_BASIS_CODE);
        // The designator is looked up again through the same fareQualifier path.
        String ticketDesignator = getPassengerTicketDesignator();

        // Parts are joined in this order, so primary "Y", code "OW" and designator "CH" give
        // "YOW/CH".
        if (primaryCode != null) fareBasis += primaryCode;
        if (details != null) fareBasis += details;
        // A designator on its own still yields "/CH" rather than null.
        if (ticketDesignator != null) fareBasis += "/" + ticketDesignator;

        // With none of the three parts present the result is null rather than an empty string.
        if (fareBasis.equalsIgnoreCase("")) return null;

        return fareBasis;
    }

    /** @return Passenger air fare ticket designator
     */
    public String getPassengerTicketDesignator() {
        DataMap fareQualifier = m_segmentInformation.getDataMap(Tags.FARE_QUALIFIER);
        if (fareQualifier == null) return null;

        DataMap fareBasisDetails = fareQualifier.getDataMap(Tags.FARE_BASIS_DETAILS);

        if (fareBasisDetails == null) return null;

        return fareBasisDetails.getString(Tags.TICKET_DESIGNATOR);
    }

    /** Returns the Passenger connex type
     * @return connex type
     */
    public String getPassengerConnexionType() {
        DataMap connexInformation = m_segmentInformation.getDataMap(Tags.CONNEX_INFORMATION);
        if (connexInformation == null) return null;

        DataMap connecDetails = connexInformation.getDataMap(Tags.CONNEC_DETAILS);
        if (connecDetails == null) return null;

        return connecDetails.getString(Tags.CONNEX_TYPE);
    }
}
