/*
 * Extends ValidationContext so that validators run against it see a fixed GMT date service and a
 * distance unit that is never null. The service is created once per context, and every call to
 * getGmtDateService returns that same object, so all the checks of one validation share one mock
 * 'now'. The error list passes straight to the parent, and only the two getters differ from it.
 */
package com.dalrotia.ocg.standard.business.middleware.context;

import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;

/**
 * Test double of ValidationContext whose GMT date service is a MockLocalToGMTDateService, so the
 * date checks of the validators run against the fixed mock 'now' and the fake city offsets.
 */
public class MockValidationContext extends ValidationContext
{
    /** Built with the context: the mock service puts the fake database in place. */
    private LocalToGMTDateService m_gmtDateService = new MockLocalToGMTDateService();

    /** Creates a context with a new error list. */
    public MockValidationContext()
    {
        super();
    }

    /** @param errorList the error list the validators fill */
    public MockValidationContext(ErrorList errorList)
    {
        super(errorList);
    }

    /** @return the distance unit set, kilometers when none was set */
    public DistanceUnitEnum getDistanceUnit()
    {
        // The parent's unit is used whenever one was set. Falling back to kilometers means callers
        // of this context never get null, whatever the test configured.
        DistanceUnitEnum distanceUnit = super.getDistanceUnit();
        return distanceUnit != null ? distanceUnit : DistanceUnitEnum.KILOMETERS;
    }

    /** @return the mock GMT date service */
    public LocalToGMTDateService getGmtDateService()
    {
        return m_gmtDateService;
    }
}
