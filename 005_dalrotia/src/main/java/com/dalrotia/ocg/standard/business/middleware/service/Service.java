package com.dalrotia.ocg.standard.business.middleware.service;

import com.dalrotia.ocg.standard.business.middleware.service.decoding.LocationDecodingService;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredetails.FareDetailsService;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredisplay.FareDisplayService;
import com.dalrotia.ocg.standard.business.middleware.service.fare.farerules.FareRulesService;
import com.dalrotia.ocg.standard.business.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationService;
import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * A Middleware service component.
 * <p>
 * Services in the Middleware implement mechanics that are generic to particular types of Middleware operations, that
 * is those with the same purpose as far as the business logic is concerned.
 * </p>
 * <p>
 * The functionality encompassed can be pretty much anything: a layer on top of the Travel Provider system, caching etc.
 * </p>
 *
 */
public interface Service {

    /**
     * Marker interface used to ensure that Pre-Processors are declared as nested interfaces of their respective
     * Services.
     */
    interface PreProcessor {// Marker interface
    }

    /**
     * Marker interface used to ensure that Post-Processors are declared as nested interfaces of their respective
     * Services.
     */
    interface PostProcessor {// Marker interface
    }

    /**
     * A <code>Descriptor</code> to uniquely identify the type of a Service.
     * <p>
     * It is implemented as an enumerated type that also constrains the classes of the associated Service and Pre/Post
     * Processor classes.
     * </p>
     */
    class Descriptor extends com.dalrotia.ocg.objectmodel.lang.Enum {
        /**
         * Changing this value breaks deserialization of Descriptor instances serialized with the
         * current value.
         */
        private static final long serialVersionUID = 1704049936544121725L;
        /**
         * This static counter hands out ordinals. Constants are created in declaration order
         * during class initialization, so LOCATION_DECODING gets 0, FARE_DISPLAY 1, FARE_RULES 2,
         * ITINERARY_INFORMATIVE_QUOTATION 3 and FARE_DETAILS 4. Inserting or reordering a constant
         * shifts the ordinals of every later one.
         */
        private static int ordinalIndex = 0;

        /**
         * Enumerated value for {@link LocationDecodingService}.
         */
        public static final Descriptor LOCATION_DECODING = new Descriptor("LOCATION_DECODING",
            LocationDecodingService.class, null, null);

        /**
         * Enumerated value for {@link FareDisplayService}.
         */
        public static final Descriptor FARE_DISPLAY = new Descriptor("FARE_DISPLAY", FareDisplayService.class,
            FareDisplayService.PreProcessor.class, FareDisplayService.PostProcessor.class);

        /**
         * Enumerated value for {@link FareRulesService}.
         */
        public static final Descriptor FARE_RULES = new Descriptor("FARE_RULES", FareRulesService.class,
            FareRulesService.PreProcessor.class, FareRulesService.PostProcessor.class);

        /**
         * Enumerated value for {@link ItineraryInformativeQuotationService}.
         */
        public static final Descriptor ITINERARY_INFORMATIVE_QUOTATION = new Descriptor(
            "ITINERARY_INFORMATIVE_QUOTATION", ItineraryInformativeQuotationService.class,
            ItineraryInformativeQuotationService.PreProcessor.class, ItineraryInformativeQuotationService.PostProcessor.class);

        /**
         * Enumerated value for Fare Details Service.
         */
        public static final Descriptor FARE_DETAILS = new Descriptor("FARE_DETAILS", FareDetailsService.class,
            FareDetailsService.PreProcessor.class, FareDetailsService.PostProcessor.class);

        /**
         * The <code>Class</code> of the {@link Service} type represented by this enumerated type.
         */
        private Class serviceClass;

        /**
         * The <code>Class</code> of the {@link PreProcessor} type (if any) for this service.
         */
        private Class preProcessorClass;

        /**
         * The <code>Class</code> of the {@link PostProcessor} type (if any) for this service.
         */
        private Class postProcessorClass;

        /**
         * Enumerated constant constructor.
         * 
         * @param id the ID of the enumerated value
         * @param serviceClass the serviceClass the <code>Class</code> of the {@link Service} type represented by this
         *        enumerated type
         * @param preProcessorClass the <code>Class</code> of the {@link PreProcessor} type (if any) for this service.
         * @param postProcessorClass the <code>Class</code> of the {@link PostProcessor} type (if any) for this service.
         */
        Descriptor(String id, Class serviceClass, Class preProcessorClass, Class postProcessorClass) {
            // With post-increment, this constant takes the current value and the next one gets one
            // more. The constructor is package-private, so a Descriptor created later in this
            // package would take 5, then 6, and so on.
            super(id, ordinalIndex++);

            this.serviceClass = serviceClass;
            // The pre- and post-processor classes may be null, as for LOCATION_DECODING, which
            // declares neither.
            this.preProcessorClass = preProcessorClass;
            this.postProcessorClass = postProcessorClass;
        }

        /**
         * Checks that the specified <code>object</code> is an instance of the {@link Service} class associated with this
         * descriptor.
         * 
         * @param instance instance the object to be checked
         * @exception WrongClassException thrown if the specified object's class is not the one allowed for the instances
         *            of {@link Service} to be associated with this <code>Descriptor</code>
         */
        public void checkServiceInstance(Object instance) throws WrongClassException {
            // isAssignableFrom accepts any subclass or implementation of the declared service
            // class. A null instance throws NullPointerException from getClass() before the check
            // runs.
            if (!serviceClass.isAssignableFrom(instance.getClass())) {
                throw new Service.Descriptor.WrongClassException(this, "service", instance.getClass(), serviceClass);
            }
        }

        /**
         * Checks that the specified <code>object</code> is an instance of the {@link PreProcessor} class associated
         * with this descriptor.
         * 
         * @param instance instance the object to be checked
         * @exception WrongClassException thrown if the specified object's class is not the one allowed for the
         *            {@link PreProcessor} to be associated with this <code>Descriptor</code>
         */
        public void checkPreProcessorInstance(Object instance) throws WrongClassException {
            // Call this only on descriptors that declare a pre-processor class. LOCATION_DECODING
            // holds null here, which makes this line throw NullPointerException instead of
            // WrongClassException.
            if (!preProcessorClass.isAssignableFrom(instance.getClass())) {
                throw new Service.Descriptor.WrongClassException(this, "pre-processor", instance.getClass(),
                    preProcessorClass);
            }
        }

        /**
         * Checks that the specified <code>object</code> is an instance of the {@link PostProcessor} class associated
         * with this descriptor.
         * 
         * @param instance instance the object to be checked
         * @exception WrongClassException thrown if the specified object's class is not the one allowed for the
         *            {@link PostProcessor} to be associated with this <code>Descriptor</code>
         */
        public void checkPostProcessorInstance(Object instance) throws WrongClassException {
            // The same precondition applies to post-processors: with a null postProcessorClass, as
            // for LOCATION_DECODING, this line throws NullPointerException.
            if (!postProcessorClass.isAssignableFrom(instance.getClass())) {
                throw new Service.Descriptor.WrongClassException(this, "post-processor", instance.getClass(),
                    postProcessorClass);
            }
        }

        /**
         * Exception class thrown to signal problems with the use of {@link Service} or its pre- or post-processor
         * classes in a descriptor.
         * 
         */
        public static class WrongClassException extends BaseException {
            /**
             * Required to ensure serialisation over interface.
             */
            private static final long serialVersionUID = -2010272568884038968L;

            /**
             * Instantiates a new <code>WrongClassException</code> for the specified service descriptor. The issue
             * involves the specified class, as well as its allowed class for the specified type of component.
             * 
             * @param descriptor the specified service descriptor
             * @param classType the type of class on which the exception occurs
             * @param instanceClass the corresponding <i>actual</i> class
             * @param expectedClass the class allowed for the specified service descriptor
             */
            public WrongClassException(Descriptor descriptor, String classType, Class instanceClass, Class expectedClass) {
                // This builds a message such as "Wrong pre-processor class for service '<name>':
                // expected class is '<expected>', class found '<actual>'.", using fully qualified
                // class names.
                super("Wrong " + classType + " class for service '" + descriptor.name() + "': expected class is '"
                    + expectedClass.getName() + "', class found '" + instanceClass.getName() + "'.");
            }
        }
        
        /**
         * Parses the specified <code>ID</code> and returns the corresponding
         * <code>Descriptor</code>.
         * 
         * @param id the ID to be parsed
         * @return the parsed <code>ID</code>, as a <code>Descriptor</code>
         */
        public static final Descriptor valueOf(String id) {
            // Because this is a static method of Descriptor, calling it first initializes the
            // class, so all five constants exist before the lookup runs.
            return (Descriptor) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(Descriptor.class, id);
        }
    }
}
