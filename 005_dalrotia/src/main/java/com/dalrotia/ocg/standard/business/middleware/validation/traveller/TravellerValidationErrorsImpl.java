/*
 * Supplies the fixed numeric error ids that the traveller validators report, one getter per kind
 * of traveller fault, through a single instance built when the class loads and handed out by
 * getDefaultInstance. The constructor is protected, so a subclass can override any single getter
 * to report a different id and inherit the rest unchanged; such a subclass is a separate object
 * and never replaces the shared one.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.traveller;

/**
 * The error ids of the middleware traveller validation.
 */
public class TravellerValidationErrorsImpl implements TravellerValidationErrors
{
    private static final TravellerValidationErrorsImpl s_instance = new TravellerValidationErrorsImpl();

    /** Instances are the default one and the flows' subclasses. */
    protected TravellerValidationErrorsImpl()
    {
    }

    /** @return the shared instance */
    public static TravellerValidationErrorsImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public int getTooManyTravellers()
    {
        return 5117;
    }

    /** {@inheritDoc} */
    public int getTooManyTravellerTypes()
    {
        return 5125;
    }

    /** {@inheritDoc} */
    public int getInvalidTravellerType()
    {
        return 10050;
    }

    /** {@inheritDoc} */
    public int getInfantAlone()
    {
        return 10051;
    }

    /** {@inheritDoc} */
    public int getInfantAccompaniedByNotAllowedType()
    {
        return 10052;
    }

    /** {@inheritDoc} */
    public int getInvalidAccompanyingLink()
    {
        return 5127;
    }

    /** {@inheritDoc} */
    public int getTooManyLinks()
    {
        return 5121;
    }
}
