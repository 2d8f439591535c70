package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.pricing;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.SegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.SegmentPricingInfoInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This class is used to build and fill {@link AirFareSegmentPricingInfo} objects.
 * 
 */
public class AirFareSegmentPricingInfoFiller {

    private static Logger s_logger = LoggerFactory.getLogger(AirFareSegmentPricingInfoFiller.class);
    
    /**
     * Build a {@link AirFareSegmentPricingInfo} instance and fill it.
     * 
     * @param target the object to fill (or <code>null</code> to create a new instance).
     * @param source the source objects.
     * @param ctx the context in which the filler is to be executed.
     * 
     * @return the built object
     */
    public static AirFareSegmentPricingInfo fill(AirFareSegmentPricingInfo target, SegmentPricingInfoInterface source, FillContext ctx) {
        
        // The target is created lazily. If the source has no class of service, fare basis,
        // designator, discount, dates or fare family, the method returns null when no target was
        // given.
        if (source.getClassOfService() != null) {
            if( target==null ) {
                target = new AirFareSegmentPricingInfo();
            }
            target.setRbdCode(source.getClassOfService());
        }
        
        if (source.getFareBasis() != null) {
            if( target==null ) {
                target = new AirFareSegmentPricingInfo();
            }
            target.setFareBasis(source.getFareBasis());
        }

        if (source.getTicketDesignator() != null) {
            if( target==null ) {
                target = new AirFareSegmentPricingInfo();
            }
            target.setTicketDesignator(source.getTicketDesignator());
        }

        if (source.getNumberOfDiscounts() > 0) {
            if( target==null ) {
                target = new AirFareSegmentPricingInfo();
            }
            // Each discount code becomes its own descriptor, appended in source order.
            for (int i = 0; i < source.getNumberOfDiscounts(); i++) {
                target.addDiscount(CodeDescriptorFactory.getCodeDescriptor(source.getDiscountCode(i)));
            }
        }

        Calendar date = source.getNonValidAfterDate();
        if (date != null) {
            if( target==null ) {
                target = new AirFareSegmentPricingInfo();
            }
            target.setNotValidAfter(date.getTime());
        }

        date = source.getNonValidBeforeDate();
        if (date != null) {
            if( target==null ) {
                target = new AirFareSegmentPricingInfo();
            }
            target.setNotValidBefore(date.getTime());
        }
        
        // The fare family becomes the identifier code of a new FareDivision, which replaces any
        // division already on the target.
        if(source.getFareFamily() != null) {
            if( target==null ) {
                target = new AirFareSegmentPricingInfo();
            }
            FareDivision fareDivision = new FareDivision();
            CodeDescriptor codeDesc = new CodeDescriptor();
            codeDesc.setCode(source.getFareFamily());
            fareDivision.setIdentifier(codeDesc);
            target.setFareDivision(fareDivision);
        }
        
        return target;
    }
    
    
    /**
     * Build a {@link AirFareSegmentPricingInfo} instance and fill it.
     * 
     * @param target the object to fill (or <code>null</code> to create a new instance).
     * @param source the source objects.
     * @param ctx the context in which the filler is to be executed.
     * 
     * @return the built object
     */
    public static SegmentPricingInfo fill(AirFareSegmentPricingInfo target, TicketSegmentData source, FillContext ctx) {
    
        // This overload always creates a target, so it never returns null.
        if (target == null) {
            target = new AirFareSegmentPricingInfo();
        }

        if (source.getRbd() != null) {
            target.setRbdCode(source.getRbd());
        }

        if (source.getFareBasis() != null) {
            target.setFareBasis(source.getFareBasis());
        }

        if (source.getTicketDesignator() != null) {
            target.setTicketDesignator(source.getTicketDesignator());
        }

        // A typed Calendar date is used first. The free-text date is parsed only when the Calendar
        // is absent.
        Calendar date = source.getNVA();
        String freeTextDateFormat = "ddMMM";
        if (date != null) {
            target.setNotValidAfter(date.getTime());
        } else if( source.getNvaDate()!=null ) {
            try {
                // A new SimpleDateFormat is made each time because instances are not thread-safe.
                // The "ddMMM" pattern has no year, so the next occurrence of that day from today is
                // used, with the month name read in English.
                target.setNotValidAfter(parseFreeTextNva(source.getNvaDate(), freeTextDateFormat));
            } catch (ParseException ex) {
                if(s_logger.isWarnEnabled()) {
                    s_logger.warn("Couldnt parse "+source.getNvaDate()+" into a date.", ex);
                }
            }
        }  

        date = source.getNVB();
        if (date != null) {
            target.setNotValidBefore(date.getTime());
        } else if( source.getNvbDate()!=null ) {
            try {
                target.setNotValidBefore(new SimpleDateFormat(freeTextDateFormat).parse(source.getNvbDate()));
            } catch (ParseException ex) {
                if(s_logger.isWarnEnabled()) {
                    s_logger.warn("Couldnt parse "+source.getNvbDate()+" into a date.", ex);
                }
            }
        }

        return target;
    }

    private static Date parseFreeTextNva(String text, String format) throws ParseException {
        SimpleDateFormat parser = new SimpleDateFormat(format + "yyyy", Locale.ENGLISH);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        Date parsed = parser.parse(text + year);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (parsed.before(today.getTime())) {
            parsed = parser.parse(text + (year + 1));
        }
        return parsed;
    }
}
