/*
 * Turns the rows of a site's service fee global list into ServiceFee objects for one input.
 * computeServiceFees picks the site context, reads the list, sorts the rows into fare-family fees
 * and common fees, and wraps the chosen group in a ServiceFeeOutput. toServiceFee parses one row,
 * and column normalizes each cell first.
 */
package com.dalrotia.ocg.standard.business.common.servicefee.service;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFee;
import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFeeException;
import com.dalrotia.ocg.standard.business.common.servicefee.service.in.ServiceFeeInput;
import com.dalrotia.ocg.standard.business.common.servicefee.service.out.ServiceFeeOutput;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the service fees of a site from its service fee global list, whose name is the site
 * parameter SITE_SERVICE_FEE. Each row of the list is: fee type (0 per passenger, 1 per PNR,
 * 2 per passenger segment, 3 per passenger with infant), occurrence, calculation, command,
 * amount, currency (empty for the booking currency), fare family (empty for all).
 * The fees of the input's fare family are returned when the list has some; otherwise the fees
 * defined for all fare families.
 */
public class SiteServiceFeeService implements ServiceFeeService
{
    /** Site parameter giving the name of the service fee global list. */
    public static final String SITE_SERVICE_FEE_GL = "SITE_SERVICE_FEE";

    private final SiteContext m_siteContext;

    private final Integer m_scale;

    /**
     * @param siteContext the site context used when the input has none, or null
     * @param scale the number of decimals the amounts are rounded to, or null
     */
    public SiteServiceFeeService(SiteContext siteContext, Integer scale)
    {
        m_siteContext = siteContext;
        m_scale = scale;
    }

    @Override
    public ServiceFeeOutput computeServiceFees(ServiceFeeInput input) throws ServiceFeeException
    {
        // The input's site context wins; the one given to the constructor is only a fallback.
        SiteContext siteContext = input.getSiteContext() != null ? input.getSiteContext() : m_siteContext;
        DataList rows;
        try
        {
            // A null context, or a failing parameter or list lookup, surfaces as a
            // ServiceFeeException because the catch takes any Exception.
            rows = siteContext.getList(siteContext.getStringParameter(SITE_SERVICE_FEE_GL));
        }
        catch (Exception e)
        {
            throw new ServiceFeeException("Unable to read the service fees of the site", e);
        }
        List<ServiceFee> familyFees = new ArrayList<ServiceFee>();
        List<ServiceFee> commonFees = new ArrayList<ServiceFee>();
        // A null list leaves both groups empty, so the output is empty and not matched.
        for (Iterator it = rows == null ? null : rows.iterator(); it != null && it.hasNext();)
        {
            DataList row = (DataList) it.next();
            String fareFamily = column(row, 6);
            // A blank family column means all families; rows of other families are skipped.
            if (fareFamily == null)
            {
                commonFees.add(toServiceFee(row));
            }
            else if (fareFamily.equals(input.getFareFamily()))
            {
                familyFees.add(toServiceFee(row));
            }
        }
        // One matching row is enough to drop all common fees. For example, with rows for FLEX and
        // for all families, an input of FLEX gets only the FLEX fees.
        return familyFees.isEmpty() ? new ServiceFeeOutput(commonFees, false) : new ServiceFeeOutput(familyFees, true);
    }

    private ServiceFee toServiceFee(DataList row)
    {
        // A blank or non-numeric amount throws here, and nothing in this class catches it; the
        // integer columns behave the same way.
        BigDecimal amount = new BigDecimal(column(row, 4));
        if (m_scale != null)
        {
            // The amount is rounded half up before it becomes a float, so 12.345 with a scale of 2
            // becomes 12.35.
            amount = amount.setScale(m_scale.intValue(), RoundingMode.HALF_UP);
        }
        return new ServiceFee(Integer.parseInt(column(row, 0)), Integer.parseInt(column(row, 1)),
                Integer.parseInt(column(row, 2)), Integer.parseInt(column(row, 3)), amount.floatValue(), column(row, 5));
    }

    /** @return the trimmed text of the column, null when missing or empty */
    private static String column(DataList row, int index)
    {
        // Cells beyond the row's size count as blank, so a short row reads as having missing
        // columns.
        Object value = index < row.size() ? row.get(index) : null;
        String text = value == null ? "" : value.toString().trim();
        return text.length() == 0 ? null : text;
    }
}
