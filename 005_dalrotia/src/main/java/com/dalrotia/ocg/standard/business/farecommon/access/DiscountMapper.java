package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.time.DurationUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountAdditionalData;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountCustomerRelatedAdditionalData;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountQualificationAdditionalData;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * The specific mapping done for discount code values as expected from the
 * Access back-end service, to/from what is used in the 'public' Faring
 * and Reservation Module 'Passenger' database.
 */
public class DiscountMapper {

    /** The delimiter to separate different possible formats of a discount. */
    public static final String FORMAT_POSSIBILITY_DELIMITER = "\\|";
    
    /** The delimiter to separate qualifications for a format. */
    public static final String QUALIFICATION_DELIMITER = "\\+";
    
    /** The string that is used to represent a percentage discount. */
    public static final String PERCENTAGE = "PERCENTAGE";
    
    /** The string that is used to represent a status code for a discount. */
    public static final String STATUS_CODE = "STATUS_CODE";
    
    /** The string that is used to represent an age in years for a discount. */
    public static final String YEARS = "YEARS";
    
    /** The string that is used to represent an age in months for a discount. */
    public static final String MONTHS = "MONTHS";
    
    /** The string that is used to represent a country code for a discount. */
    public static final String COUNTRY_CODE = "COUNTRY_CODE";
    
    /** The string to return in the case of not being able to match the discount format. */
    public static final String UNKNOWN = "UNKNOWN";
    
    /** 
     * The suffix that is used in the public(or the default) discount code that is 
     * set in the CustomerDiscount's CustomerDiscountCode field, in the case with 
     * PTC. For access, this suffix should be trimmed.
     */
    public static final String PTC_YEARS_SUFFIX = "NN";
    
    /** The logger. */
    private static final Logger s_logger = LoggerFactory.getLogger(DiscountMapper.class);

    /**
     * Helper class to implement the comparator that orders the possible format
     * by specificity.
     */
    private static final class FormatComparator implements Comparator {
        /**
         * Longer formats sort first and null entries sort last. Collections.sort is stable, so
         * formats of equal length keep the order in which they were stored.
         */
        public int compare(Object first, Object second) {
            if (first == null) {
                return 1;
            }
            
            if (second == null) {
                return -1;
            }
            
            // Sizes are never negative, so this subtraction cannot overflow. For example, [YEARS,
            // COUNTRY_CODE] sorts before [PERCENTAGE].
            return ((List) second).size() - ((List) first).size();
        }
    }
    
    /**
     * An abstraction of the source of discount formats depending
     * upon whether the formats originate as a Map or SiteContext.
     */
    private static abstract class DiscountFormatProvider {
        
        /** The set of discount codes and their formats. */
        Map discountFormats = null;
        
        /**
         * @param src an instance of SiteContext or Map, depending upon whether
         * the abstraction is being used in a Map or SiteContext context.
         */
        DiscountFormatProvider(Object src) {
            // initFormats runs inside the superclass constructor, before any subclass field
            // initializers. An override must therefore not depend on fields the subclass declares
            // itself.
            initFormats(src);
        }
        
        /**
         * An initialization method that can be used to instantiate
         * any extra provider information.
         * 
         * @param src depending upon whether the abstraction is being used in 
         * a Map or SiteContext context.
         */
        abstract void initFormats(Object src);
        
        /**
         * Get the format corresponding to the given discount code (both BE or public formats
         * apply).
         * 
         * @param discountCode the discount to query the format of, with any suffix
         * such as PTC not trimmed.
         * 
         * @return the value of the discount format if the discount is known in the discount
         * context; else null. Each format is separated by the pipe character, and then within
         * each format, each qualification is separated by the plus character.
         */
        public String getDiscountFormat(String discountCode) {
            // The result is null for an unknown code. A provider built with a null map throws
            // NullPointerException here.
            return (String) discountFormats.get(discountCode);
        }
    }
    
    /**
     * Provides discount formats from a SiteContext context.
     */
    private static class SiteContextDiscountFormatProviderAdaptor extends DiscountFormatProvider {
        
        /**
         * A constructor which calls the superclass constructor.
         * 
         * @param siteContext the SiteContext, used as the source of discount formats.
         */
        SiteContextDiscountFormatProviderAdaptor(SiteContext siteContext) {
            super(siteContext);
        }
        
        /**
         * Initializes the set of discount formats using both the discount formats
         * from FareDatabaseHandler.getDiscountFormats in addition to the set from
         * PTC as defined by FareDatabaseHandler.getPTCFormats.
         * 
         * @param src the non-null SiteContext that is used as the source of the
         * discount formats.
         */
        void initFormats(Object src) {
            SiteContext siteContext = (SiteContext) src;
            // The PTC formats are merged into the map returned here, so that map must accept
            // putAll. When a key appears in both, the PTC format wins.
            discountFormats = FareDatabaseHandler.getDiscountFormats(siteContext);
            
            Map ptcFormats = FareDatabaseHandler.getPTCFormats(siteContext);
            if (ptcFormats != null) {
                discountFormats.putAll(ptcFormats);
            }
        }
    }
    
    /**
     * Provides discounts formats from a Map.
     */
    private static class MapDiscountFormatProviderAdaptor extends DiscountFormatProvider {
        
        /**
         * Get the mapping of discounts to their formats from the
         * provided Map.
         * 
         * @param discountFormats the non-null discount formats to
         * lookup discounts up against.
         */
        MapDiscountFormatProviderAdaptor(Map discountFormats) {
            super(discountFormats);
        }
        
        /**
         * @param src assumed to be the Map.
         */
        void initFormats(Object src) {
            // The caller's map is used as given, with no copy taken.
            discountFormats = (Map) src;
        }
    }
    
    /**
     * Returns the discount code in the Access BE format, given the SiteContext 'public' discount
     * representation and a list of discounts that are represented in a map in the BE format.
     * 
     * @param discount the non-null discount code
     * 
     * @param discountFormatProvider the non-null discount formats provider.
     * 
     * @return if the discount format is unknown, then simply returns the same
     * discount code. If the discount is not valid, then returns null. Else
     * the discount code in the BE format is returned. Note that it does not
     * guarantee that a given set of data qualifications will be met by a
     * supplied discount qualification data - such checks are beyond the
     * scope of this utility method.
     */
    private static final String getAccessDiscountCode(CustomerDiscount discount, 
                                                      DiscountFormatProvider 
                                                      discountFormatProvider) {
        // A null discount or a null code object gives null, not an empty string.
        if (discount == null || discount.getCode() == null) {
            return null;
        }
        
        /** 
         * If there is no additional data, then return the discount code as is.
         */
        if (!(discount.getAdditionalData() instanceof DiscountAdditionalData)) {
            // The check also fails when the additional data is null. In that case the code is
            // returned without any format lookup.
            return discount.getCode().getCode();
        }
        
        /** Now, we will construct the BE discount from the provided discount. */
        
        /** Bind the discount additional data to a useful type. */
        DiscountAdditionalData discountAdditionalData = (DiscountAdditionalData) discount.getAdditionalData();
        
        /** Construct a listing of the type of data that is available. */
        Set availableAdditionalData = new HashSet();
        // Age counts only when its unit is YEAR or MONTH; any other unit adds nothing to the
        // available set.
        if (discountAdditionalData.getCustomerRelatedData() != null) {
            
            DiscountCustomerRelatedAdditionalData travellerData = discountAdditionalData.getCustomerRelatedData();
            if (travellerData.getAge() != null) {
                if (DurationUnitEnum.YEAR.equals(travellerData.getAge().getUnit())) {
                    availableAdditionalData.add(YEARS);
                } else if (DurationUnitEnum.MONTH.equals(travellerData.getAge().getUnit())) {
                    availableAdditionalData.add(MONTHS);
                }
            }
        }
        
        // Each qualification field that is not null adds its name, so a format can only require
        // data that is actually present.
        if (discountAdditionalData.getQualificationData() != null) {
            DiscountQualificationAdditionalData qualificationData = discountAdditionalData.getQualificationData();
            if (qualificationData.getPercentage() != null) {
                availableAdditionalData.add(PERCENTAGE);
            }
            
            if (qualificationData.getStatusCode() != null) {
                availableAdditionalData.add(STATUS_CODE);
            }
            
            if (qualificationData.getCountryCode() != null) {
                availableAdditionalData.add(COUNTRY_CODE);
            }
        }
        
        /** Get the discount format. */
        String discountFormat = discountFormatProvider.getDiscountFormat(discount.getCode().getCode());
        // A code with no stored format goes to the back end unchanged.
        if (discountFormat == null) {
            /** If it is not found, then return the code provided linking to the BE. */
            return discount.getCode().getCode();
        }
        
        /** Parse the format as stored in the database. */
        String[] discountFormats = discountFormat.split(FORMAT_POSSIBILITY_DELIMITER);
        
        /** Convert this into a list of lists of Strings. */
        List sortedFormats = new ArrayList(discountFormats.length);
        for (int i = 0; i < discountFormats.length; i++) {
            /** A format could be blank. For instance, the percentage discount has a format of 'PERCENTAGE|'. */
            if (discountFormats[i].length() == 0) {
                // A null entry stands for a format that needs no data. It sorts last and returns
                // the plain code. String.split drops trailing empty strings, so only a leading or
                // inner empty alternative such as "|PERCENTAGE" produces one.
                sortedFormats.add(i, null);
                continue;
            }
            
            /** Split the qualifications needed for this format by plusses. */
            String[] data = discountFormats[i].split(QUALIFICATION_DELIMITER);
            
            /** Convert to a list representation of the format data. */
            List sortedData = new ArrayList(data.length);
            
            /** sortedFormats is an ArrayList, so can index directly on it. */
            sortedFormats.add(i, sortedData);
            
            // A name that is not recognised becomes UNKNOWN. UNKNOWN is never in the available
            // set, so a format containing it can never match.
            for (int j = 0; j < data.length; j++) {
                /** Replace each format type as retrieved from the database, by the BE type used. */
                sortedData.add(j, convertDBFormatDataNameToBEFormatName(data[j], discount.getCode().getCode()));
            }
        }
        
        /** Sort the formats by specificity. */
        Collections.sort(sortedFormats, new FormatComparator());
        
        /** 
         * Look at each format, to see if matches. As the formats are sorted by specificity, 
         * they will be tested against the criteria by which we consider the best match.
         */
        Object formatRaw = null;
        // Formats are tried from most to least specific, and the first one whose requirements are
        // all available wins. For example, with YEARS, COUNTRY_CODE and PERCENTAGE available and
        // formats "PERCENTAGE|YEARS+COUNTRY_CODE", YEARS+COUNTRY_CODE is chosen.
        List format = null;
        
        for (Iterator it = sortedFormats.iterator(); it.hasNext();) {
            formatRaw = it.next();
            
            /** If the format (or discount) is null, then assume it is a simple discount format which
             * does not depend upon the given data.
             */
            if (formatRaw == null) {
                // Because nulls sort last, this point is reached only after every data-dependent
                // format has failed to match.
                return discount.getCode().getCode();
            }
            
            // A format matches when it needs no more names than are available and every name it
            // needs is in the available set.
            format = (List) formatRaw;
            
            /** 
             * Make sure that the format is not bigger than the number of qualifiers (not possible to match). 
             * Now, see if all the available data forwarded in the discount code match.
             */
            if (!(format.size() > availableAdditionalData.size() || !availableAdditionalData.containsAll(format))) {
                
                /** Found a match. Extract the data. */
                return extractFormatedDiscountCode(discount, format);
            }
        }
        
        /** If get to here, then there is some issue. */
        if (s_logger.isErrorEnabled()) {
            // When nothing matches, the mismatch is logged and the plain code is still returned,
            // not null.
            s_logger.error("Cannot match given discount: " + discount.getCode().getCode() + 
                           " data with at least one of the potential required format.");
        }
        
        return discount.getCode().getCode();
    }
    
    /**
     * Returns the discount code in the Access BE format, given the SiteContext 'public' discount
     * representation.
     * 
     * @param discount the non-null discount code
     * 
     * @return if the discount format is unknown, then returns the same discount code.
     * If the discount is not valid, then returns null. Else the discount code in the BE
     * format is returned. Note that it does not guarantee that a given set of data 
     * qualifications will be met by a supplied discount qualification data - such checks
     * are beyond the scope of this utility method.
     * 
     * @param siteContext the application SiteContext.
     */
    public static final String getAccessDiscountCode(CustomerDiscount discount, SiteContext siteContext) {
        // A new provider is built on every call, so the formats are read again each time.
        return getAccessDiscountCode(discount, new SiteContextDiscountFormatProviderAdaptor(siteContext));
    }
    
    /**
     * Returns the discount code in the Access BE format, given the SiteContext 'public' discount
     * representation and a list of discounts that are represented in a map in the BE format.
     * 
     * @param discount the non-null discount code
     * 
     * @return if the discount format is unknown, then returns the same discount code.
     * If the discount is not valid, then returns null. Else the discount code in the BE
     * format is returned. Note that it does not guarantee that a given set of data 
     * qualifications will be met by a supplied discount qualification data - such checks
     * are beyond the scope of this utility method.
     * 
     * @param discountFormats the discount formats 
     */
    public static final String getAccessDiscountCode(CustomerDiscount discount, Map discountFormats) {
        // The caller's map is used directly as the format source.
        return getAccessDiscountCode(discount, new MapDiscountFormatProviderAdaptor(discountFormats));
    }
    
    /**
     * Prepares the appropriate discount code to be supplied to the BE when making
     * an availability request.
     *  
     * @param discount the non-null discount code, which must carry
     * DiscountAdditionalData.
     * 
     * @param format the discount format, which provides the format in which to
     * provide the discount code to the Access BE.
     * 
     * @return the discount code including discount qualification data in the order
     * in which it is specified in the format.
     */
    private static final String extractFormatedDiscountCode(CustomerDiscount discount, List format) {
        /** Trim off the numbers suffix based on the discount (NN). */
        String ptcDiscountOrDiscountCode = discount.getCode().getCode();
        
        /** 
         * A PTC discount is handled as a discount code with a number suffix - e.g. NN
         * to indicate age.
         */
        if (3 == ptcDiscountOrDiscountCode.length()) {
            // Only a three-character code ending in "NN" is cut to its first character, e.g. "CNN"
            // becomes "C". Longer codes keep their suffix.
            if (ptcDiscountOrDiscountCode.endsWith(PTC_YEARS_SUFFIX)) {
                ptcDiscountOrDiscountCode = ptcDiscountOrDiscountCode.substring(0, 1);
            }
        }
        /** In the BE, the format will be of the general form discount + qualification_data_as_for_that_format. */
        StringBuffer formatedDiscount = new StringBuffer(ptcDiscountOrDiscountCode);
        // Values are appended in format order with no separator. For example, code "C" with format
        // [YEARS] and age 5 gives "C05".
        for (Iterator itFormatData = format.iterator(); itFormatData.hasNext(); ) {
            formatedDiscount.append(extractDiscountAdditionalData(discount, (String) itFormatData.next()));
        }
        
        return formatedDiscount.toString();
    }
    
    /**
     * Helper method to extract the additional data that the BE needs in the discount code
     * to make an availability request.
     * 
     * @param discount the non-null discount code from which to extract the 
     * discount data from.
     * 
     * @param formatData one of PERCENTAGE, STATUS_CODE, COUNTRY_CODE, YEARS or MONTHS.
     * 
     * @return the data in the format expected in the BE, or an empty string.
     */
    private static final String extractDiscountAdditionalData(CustomerDiscount discount, final String formatData) {
        // A formatData value outside the five handled names leaves this null, and it then adds an
        // empty string.
        String discountAdditionalData = null;
        
        if (PERCENTAGE.equals(formatData)) {
            /** Convert the integer percentage to a string. */
            discountAdditionalData = Integer.toString(((DiscountAdditionalData) discount.getAdditionalData()).getQualificationData().getPercentage().intValue());
        
            /** If it is < 10, then pad it with a zero. */
            discountAdditionalData = padWithZeros(discountAdditionalData, 2);
        } else if (STATUS_CODE.equals(formatData)) {
            // The status code is appended as stored, with no padding.
            discountAdditionalData = ((DiscountAdditionalData) discount.getAdditionalData()).getQualificationData().getStatusCode();
        } else if (YEARS.equals(formatData)) {
            /** Convert the integer age to a string. */
            discountAdditionalData = Integer.toString(((DiscountAdditionalData) discount.getAdditionalData()).getCustomerRelatedData().getAge().getDuration().intValue());
            
            /** If it is < 10, then pad it with a zero. */
            discountAdditionalData = padWithZeros(discountAdditionalData, 2);
        } else if (MONTHS.equals(formatData)) {
            /** Convert the integer age to a string. */
            discountAdditionalData = Integer.toString(((DiscountAdditionalData) discount.getAdditionalData()).getCustomerRelatedData().getAge().getDuration().intValue());
            
            /** If it is < 10, then pad it with a zero. */
            discountAdditionalData = padWithZeros(discountAdditionalData, 2);
        } else if (COUNTRY_CODE.equals(formatData)) {
            discountAdditionalData = ((DiscountAdditionalData) discount.getAdditionalData()).getQualificationData().getCountryCode();
        }
        
        // A missing status or country code adds nothing, so the code is still built without that
        // value.
        return discountAdditionalData != null ? discountAdditionalData : "";
    }
    
    /**
     * Helper method that ensures that a String number of minimum length
     * is left padded with zeros to the minimum length. For instance, 
     * with minimumFinalLength = 3, "89" is sent to "089".
     * 
     * @param toBePadded the string to be padded.
     * 
     * @param minimumFinalLength the minimum length.
     * 
     * @return the padded string.
     */
    private static String padWithZeros(String toBePadded, int minimumFinalLength) {
        // When the input is null, the result is null, not a string of zeros.
        if (toBePadded == null) {
            return null;
        }
        
        // Longer values are never cut, e.g. a percentage of 100 stays "100".
        if (toBePadded.length() >= minimumFinalLength) {
            return toBePadded;
        }
        
        // With minimumFinalLength 2, "7" becomes "07".
        return StringUtils.leftPad(toBePadded, minimumFinalLength, "0");
    }
    
    /**
     * Returns the 'BE side' format of the given data provided by the
     * SiteContext usage.
     * 
     * @param dbName a non-null value which either represents percentage,
     * status code, age in years, age in months or country code - else,
     * an unknown value will be returned.
     * 
     * @param discountCode the non-null discount code, used for debugging purposes.
     * 
     * @return the data name in the BE format.
     */
    private static final String convertDBFormatDataNameToBEFormatName(final String dbName, final String discountCode) {
        // The comparison is case-sensitive, so for example "years" maps to UNKNOWN.
        if (PERCENTAGE.equals(dbName)) {
            return PERCENTAGE;
        } else if (STATUS_CODE.equals(dbName)) {
            return STATUS_CODE;
        } else if (YEARS.equals(dbName)) {
            return YEARS;
        } else if (MONTHS.equals(dbName)) {
            return MONTHS;
        } else if (COUNTRY_CODE.equals(dbName)) {
            return COUNTRY_CODE;
        }
        
        /** Unrecognized data names are reported and mapped to UNKNOWN. */
        if (s_logger.isErrorEnabled()) {
            s_logger.error("The data type: " + dbName + " potentially required for the discount: " + 
                           discountCode + " is not recognized by the system.");
        }
        
        // UNKNOWN is never among the available data names, so any format containing it can never
        // be chosen.
        return UNKNOWN;
    }
   
    /**
     * Don't allow any instances of the class to be made, since it is a utility class.
     */
    private DiscountMapper() {
    }
}
