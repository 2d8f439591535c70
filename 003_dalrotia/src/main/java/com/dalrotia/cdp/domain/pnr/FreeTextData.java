package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Flat dataset of four string elements with no sub-datasets. It needs no addSubDatasets override,
 * and loadElement always returns null.
 */
public class FreeTextData extends Dataset
    {
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.FreeTextData";
    public static String DS_VERSION = "5e4adbe2b55743965d0e522ee68763";
    /**
     * The version attribute repeats DS_VERSION, and the element order matches CLASS_MEMBERS and
     * the ELT_ indices. A change to one needs the others.
     */
    private static final String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.FreeTextData\" version=\"5e4adbe2b55743965d0e522ee68763\">\r\n\t<DataStructure>\r\n\t\t<Element name=\"Qualifier\"/>\r\n\t\t<Element name=\"Type\"/>\r\n\t\t<Element name=\"Status\"/>\r\n\t\t<Element name=\"FreeText\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";
    private static final String QUALIFIER_LIT = "Qualifier";
    private static final String TYPE_LIT = "Type";
    private static final String STATUS_LIT = "Status";
    private static final String FREETEXT_LIT = "FreeText";
    /**
     * The order fixes the indices: Qualifier 0, Type 1, Status 2, FreeText 3.
     */
    private static final String[] CLASS_MEMBERS =
        {
        QUALIFIER_LIT, TYPE_LIT, STATUS_LIT, FREETEXT_LIT
        };
    public final int ELT_QUALIFIER = 0;
    public final int ELT_TYPE = 1;
    public final int ELT_STATUS = 2;
    public final int ELT_FREETEXT = 3;
    /**
     * A value of -1 marks that no structured member exists. Every index in CLASS_MEMBERS is a
     * plain string value.
     */
    private static final int FIRST_STRUCT_IDX = -1;
    private String _qualifier;
    private String _type;
    private String _status;
    private String _freeText;
    /**
     * Dataset (FreeTextData) constructor
     */

    public FreeTextData()
        {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
        }
/**
 * Returns data value of element Qualifier
 * (auto-initialized if not already instantiated and initIfNull is 'true')
 *
 * @param initIfNull boolean
 * @return String data value
 */

    public String getQualifier() { return getQualifier(true); }

    /**
     * With initIfNull, an absent value comes back as "" but is not stored, so isDefined stays
     * false. Type, Status and FreeText behave the same way.
     */
    public String getQualifier(boolean initIfNull)
        {
        if (initIfNull && _qualifier==null)
            return "";
        return _qualifier;
        }
/**
 * Returns data value of element Type
 * (auto-initialized if not already instantiated and initIfNull is 'true')
 *
 * @param initIfNull boolean
 * @return String data value
 */

    public String getType() { return getType(true); }

    public String getType(boolean initIfNull)
        {
        if (initIfNull && _type==null)
            return "";
        return _type;
        }
/**
 * Returns data value of element Status
 * (auto-initialized if not already instantiated and initIfNull is 'true')
 *
 * @param initIfNull boolean
 * @return String data value
 */

    public String getStatus() { return getStatus(true); }

    public String getStatus(boolean initIfNull)
        {
        if (initIfNull && _status==null)
            return "";
        return _status;
        }
/**
 * Returns data value of element FreeText
 * (auto-initialized if not already instantiated and initIfNull is 'true')
 *
 * @param initIfNull boolean
 * @return String data value
 */

    public String getFreeText() { return getFreeText(true); }

    public String getFreeText(boolean initIfNull)
        {
        if (initIfNull && _freeText==null)
            return "";
        return _freeText;
        }
/**
 * Sets the data value of Qualifier element
 *
 * @param newVal String
 */

    public void setQualifier(String newVal)
        {
        _qualifier = newVal;
        }
/**
 * Sets the data value of Type element
 *
 * @param newVal String
 */

    public void setType(String newVal)
        {
        _type = newVal;
        }
/**
 * Sets the data value of Status element
 *
 * @param newVal String
 */

    public void setStatus(String newVal)
        {
        _status = newVal;
        }
/**
 * Sets the data value of FreeText element
 *
 * @param newVal String
 */

    public void setFreeText(String newVal)
        {
        _freeText = newVal;
        }
/**
 * Check presence of the element index
 *
 * @param elementId int
 * @return boolean false if the index is unknown (getElementIdx)
 */

    public boolean isDefined(int elementId)
        {
        // Reports whether the field is non-null, so an empty string counts as defined. Unknown
        // indices give false.
        switch (elementId)
            {
            case ELT_QUALIFIER:
                return (_qualifier!=null);
            case ELT_TYPE:
                return (_type!=null);
            case ELT_STATUS:
                return (_status!=null);
            case ELT_FREETEXT:
                return (_freeText!=null);
            } // switch
        return false;
        }
/**
 * Write differences between two FreeTextData datasets
 *
 * @param dc  DiffContext for generation
 * @param oRef FreeTextData reference to compare
 */

    public void writeDiff(DsDiffCtxt dc, Object oRef)
        {
        FreeTextData ref = null;
        // A reference of another type, or ignore_ref being set, counts as no reference, and all
        // four values are then written out.
        if (!ignore_ref && oRef!=null && (oRef instanceof FreeTextData))
            ref = (FreeTextData)oRef;
        writeCtxtElement(dc, ref, "FreeTextData");
        if (ref!=null)
            {
            dc.addValueElement(QUALIFIER_LIT, _qualifier, ref._qualifier);
            dc.addValueElement(TYPE_LIT, _type, ref._type);
            dc.addValueElement(STATUS_LIT, _status, ref._status);
            dc.addValueElement(FREETEXT_LIT, _freeText, ref._freeText);
            }
        else
            {
            if (ignore_ref)
                {
                // mark the context as a full replacement
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
                }
            dc.addValueElement(QUALIFIER_LIT, _qualifier);
            dc.addValueElement(TYPE_LIT, _type);
            dc.addValueElement(STATUS_LIT, _status);
            dc.addValueElement(FREETEXT_LIT, _freeText);
            }
        dc.closeLastCtxtElement();
        }
/**
 * Loads the current element with the specified value or dataId.
 * If a sub-dataset Id need to be set, the returned XML element is
 * updated with the sub-dataset object to defer the loading.
 *
 * @param ElementIdx int
 * @param ValueOrDataId String
 * @return XmlElement to be updated with the sub-dataset object
 */

    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
      {
      try
        {
        // Each value is stored as given, including an empty string. No parsing takes place, and an
        // unknown index changes nothing.
        switch (ElementIdx)
          {
          case ELT_QUALIFIER:
               _qualifier = ValueOrDataId;
               break;
          case ELT_TYPE:
               _type = ValueOrDataId;
               break;
          case ELT_STATUS:
               _status = ValueOrDataId;
               break;
          case ELT_FREETEXT:
               _freeText = ValueOrDataId;
               break;
          } // switch
        }
      catch (NumberFormatException ex)
        {
        System.out.println("[FreeTextData.loadElement] Invalid number: "+ValueOrDataId);
        }
      return null;
      }
/**
 * Delete an element (initialize to null pointer).
 *
 * @param elementId int
 */

    public void delete(int elementId)
        {
        // Unknown indices leave the dataset unchanged.
        switch (elementId)
            {
            case ELT_QUALIFIER:
                _qualifier = null;
                break;
            case ELT_TYPE:
                _type = null;
                break;
            case ELT_STATUS:
                _status = null;
                break;
            case ELT_FREETEXT:
                _freeText = null;
                break;
            } // switch
        }
/**
 * Returns a clone of the current FreeTextData instance.
 * If a clone context is provided, first check for the object
 * not already cloned (using this instance as a key). The clone context is
 * then updated with the clone instance for this original dataset.
 *
 * @param cc clone context (null for no control)
 *
 * @return cloned object
 */

    public Dataset clone(DsCloneCtxt cc)
        {
        // A clone context returns an existing copy for this instance. String is immutable, so
        // sharing the values keeps the copy independent.
        FreeTextData c = null;
        if (cc!=null)
            c = (FreeTextData)cc.getClone(this);
        if (c!=null)
            return c;
        c = new FreeTextData();
        c._qualifier = _qualifier;
        c._type = _type;
        c._status = _status;
        c._freeText = _freeText;
        if (cc!=null) cc.addClone(this, c);
        return c;
        }
/**
 * Returns the FreeTextData definition
 *
 * @return String dataset definition
 */

    public String getDsDefinition() { return DS_DEFINITION; }

    } // FreeTextData
