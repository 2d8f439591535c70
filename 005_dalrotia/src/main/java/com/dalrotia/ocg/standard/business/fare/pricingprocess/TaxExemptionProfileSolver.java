package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;

/**
 * Tax Exemption Profile deals with the query made in the table listed hereafter to generate the tax codes that will
 * appear in the cryptic command and in the exemption tax screen of the itinerary pricing request.
 * <UL>
 * <LI>SITE_TAX_EXEMPTION (these tax codes are sent automatically, no operator interaction is needed)</LI>
 * </UL>
 * <BR>
 * Tax Exemption Profile use of the tax exemption profile id, which is taken from parameter table SITE_TAX_EXEM_PROFILE
 * or receipt from PNR Exemption Tax Profile.
 * 
 */
public class TaxExemptionProfileSolver implements Serializable
{

    /** Separator placed before the tax exemption indicator. */
    private static final String TOKEN_COMMA_SEPARATOR = ",";

    /**
     * Joins the indicator and each tax code inside the cryptic command component.
     */
    private static final String TOKEN_HYPHEN_SEPARATOR = "-";

    /** tax exemption indicator. */
    private static final String CRYPTIC_TAX_EXEMPTION_INDICATOR = "ET";

    /** Means with held tax. */
    private static final String WITHOLD_TAX_INDICATOR = "WT";

    /** The core var. Could be an array of string. */
    protected List m_list;
    /** It's not necessary, but it's better than giving all the SiteContext to get some sites parameters. */
    protected SiteContext m_siteContext;
    /** This will give list of objects which can impact taxable code. */
    protected DataList m_dataList;
    /** Cryptic Command data which can be another feature. */
    private String m_crypticCommandData;

    /**
     * Construct a TaxExemptionProfileSolver.
     * 
     * @param siteContext
     * @param dataList
     */
    public TaxExemptionProfileSolver(SiteContext siteContext, final DataList dataList)
    {
        m_siteContext = siteContext;
        m_dataList = dataList;
    }

    /**
     * Returns of course a list.
     * 
     * @return list of string.
     */
    public List getTaxCodeList()
    {
        return m_list;
    }

    /**
     * Read from the database the required tax codes.
     */
    private List loadProfileTaxCodeList()
    {

        // Every row with a non-negative TAX_EXEMPTION_PROFILE_ID adds its codes to one shared
        // list; rows with a null or negative id are skipped.
        final Enumeration e = m_dataList.elements();
        List result = new ArrayList();

        while (e.hasMoreElements())
        {
            final DataMap dt = (DataMap) e.nextElement();

            final Integer profile = dt.getInteger("TAX_EXEMPTION_PROFILE_ID");
            if (profile != null && profile.intValue() >= 0)
            {
                // Size before the lookup, so the limit below counts only the codes added for this
                // profile.
                final int sizeBefore = result.size();
                // Read the tax codes from the data base
                FareDatabaseHandler.getTaxExemptionCodes(profile.toString(), m_siteContext, result);

                final int newSize = result.size();
                // This checks the whole accumulated list, so it only fails while no earlier
                // profile has added a code.
                if (newSize == 0)
                {
                    throw new MissingResourceException("Exemption list is empty. Please check that profile id number "
                            + profile + " is present in the database", SiteContext.class.getName(), "SITE_TAX_EXEMPTION");
                }

                // At most 4 codes per profile. For example, 3 codes from one profile and 2 from
                // the next both pass, giving 5 in total.
                if (newSize - sizeBefore > 4)
                { // check number of tax code limit to 4
                    throw new MissingResourceException("Too many tax codes", SiteContext.class.getName(),
                            "SITE_TAX_EXEMPTION");
                }

            }
        }

        Iterator it = result.iterator();
        /* Lets check the format of each tax data */
        while (it.hasNext())
        {
            String taxCode = (String) it.next();
            // Each code must be 2 or 4 characters long; any other length fails the whole load.
            if ((taxCode.length() != 2) && (taxCode.length() != 4))
            {
                throw new MissingResourceException("Error definition of tax code", SiteContext.class.getName(),
                        "SITE_TAX_EXEMPTION");
            }
        }
        return result;
    }

    /**
     * Generate the tax exemption component of the cryptic command.
     */
    public void solve()
    {

        if (!allowSpecificTaxExemption())
        {
            m_crypticCommandData = "";
            return;
        }
        // The list is loaded once and reused on later calls; the database is only read while it is
        // null.
        if (m_list == null)
        {
            m_list = loadProfileTaxCodeList();
        }
        // With an empty list the component is not rebuilt here.
        if (m_list.size() != 0)
        {
            // For example, indicator ET with codes AB and CDEF gives ",ET-AB-CDEF" once the
            // trailing hyphen is cut.
            m_crypticCommandData = TOKEN_COMMA_SEPARATOR + getTaxExemptionIndicator() + TOKEN_HYPHEN_SEPARATOR;
            final Iterator iter = m_list.iterator();
            while (iter.hasNext())
            {
                m_crypticCommandData += (String) iter.next() + TOKEN_HYPHEN_SEPARATOR;
            }
            // Truncate last "-"
            m_crypticCommandData = m_crypticCommandData.substring(0,
                    m_crypticCommandData.lastIndexOf(TOKEN_HYPHEN_SEPARATOR));
        }
    }

    /**
     * Returns true if tax indicator is needed.
     * 
     * @return true if tax indicator is needed.
     */
    public boolean needsTaxExemption()
    {
        // The data is null until solve sets it, so this stays false until a non-empty component
        // has been built.
        if (m_crypticCommandData != null && m_crypticCommandData.length() > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Return Cryptic Command data.
     * 
     * @return m_CrypticCommandData
     */
    public String getCrypticCommandTaxExemptionData()
    {
        return m_crypticCommandData;
    }

    /**
     * Query the database to determine if we must use the facility or not.
     * 
     * @return true if we use taxexemption status.
     */
    private boolean allowSpecificTaxExemption()
    {
        return FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_FAR_ALLOW_SPECIF_TE");
    }

    /**
     * Return the site tax exemption indicator from the database.
     * 
     * @return tax exemption indicator.
     */
    private String getTaxExemptionIndicator()
    {
        return FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_FAR_TAX_EXEMPT_OPT");
    }

    /**
     * Check Withhold Tax.
     * 
     * @return true if Withhold Tax is enabled.
     */
    public boolean isWitholdTax()
    {
        return getTaxExemptionIndicator().equals(WITHOLD_TAX_INDICATOR);
    }
}
