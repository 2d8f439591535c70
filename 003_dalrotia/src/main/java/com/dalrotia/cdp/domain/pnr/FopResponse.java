package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;

public class FopResponse extends Dataset
    {
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.FopResponse";
    public static String DS_VERSION = "7a673c70f0c936dcf7ec77c2d4ea923";
    private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr.FopResponse\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"7a673c70f0c936dcf7ec77c2d4ea923\">\r\n\t<DataStructure>\r\n\t\t<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n\t\t<DatasetRef name=\"Fop\" type=\"com.dalrotia.cdp.domain.pnr.Fop\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";
    private static final String ERRORLIST_LIT = "ErrorList";
    private static final String FOP_LIT = "Fop";
    private static final String[] CLASS_MEMBERS =
        {
        ERRORLIST_LIT, FOP_LIT
        };
    public final int ELT_ERRORLIST = 0;
    public final int ELT_FOP = 1;
    /**
     * Both members are sub-datasets, so structured members start at index 0.
     */
    private static final int FIRST_STRUCT_IDX = 0;
    private ErrorList _errorList;
    private Fop _fop;
    /**
     * Dataset (FopResponse) constructor
     */

    public FopResponse()
        {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
        }
/**
 * Returns sub-dataset ErrorList (auto-initialized if null and initIfNull is TRUE)
 *
 * @param initIfNull boolean
 * @return ErrorList
 */

    public ErrorList getErrorList() { return getErrorList(true); }

    /**
     * Stores the new ErrorList, so isDefined(ELT_ERRORLIST) is true after the call. getFop behaves
     * the same way.
     */
    public ErrorList getErrorList(boolean initIfNull)
        {
        if (initIfNull && _errorList==null) _errorList = new ErrorList();
        return _errorList;
        }
/**
 * Returns sub-dataset Fop (auto-initialized if null and initIfNull is TRUE)
 *
 * @param initIfNull boolean
 * @return Fop
 */

    public Fop getFop() { return getFop(true); }

    public Fop getFop(boolean initIfNull)
        {
        if (initIfNull && _fop==null) _fop = new Fop();
        return _fop;
        }
/**
 * Set the data reference for ErrorList
 *
 * @param newVal ErrorList
 */

    public void setErrorList(ErrorList newVal)
        {
        _errorList = newVal;
        }
/**
 * Set the data reference for Fop
 *
 * @param newVal Fop
 */

    public void setFop(Fop newVal)
        {
        _fop = newVal;
        }
/**
 * Check presence of the element index
 *
 * @param elementId int
 * @return boolean false if the index is unknown (getElementIdx)
 */

    public boolean isDefined(int elementId)
        {
        switch (elementId)
            {
            case ELT_ERRORLIST:
                return (_errorList!=null);
            case ELT_FOP:
                return (_fop!=null);
            } // switch
        return false;
        }
/**
 * Write differences between two FopResponse datasets
 *
 * @param dc  DiffContext for generation
 * @param oRef FopResponse reference to compare
 */

    public void writeDiff(DsDiffCtxt dc, Object oRef)
        {
        FopResponse ref = null;
        // A reference of another type, or ignore_ref being set, counts as no reference. Both
        // sub-datasets are then written through addSubDatasetRef.
        if (!ignore_ref && oRef!=null && (oRef instanceof FopResponse))
            ref = (FopResponse)oRef;
        writeCtxtElement(dc, ref, "FopResponse");
        if (ref!=null)
            {
            dc.writeDiff(ERRORLIST_LIT, _errorList, ref._errorList);
            dc.writeDiff(FOP_LIT, _fop, ref._fop);
            }
        else
            {
            if (ignore_ref)
                {
                // mark the context as a full replacement
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
                }
            dc.addSubDatasetRef(ERRORLIST_LIT, _errorList);
            dc.addSubDatasetRef(FOP_LIT, _fop);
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
        // For both members the value is a dataset id, not data. It is parsed as an int and
        // resolved through dsLoadContainer. A non-numeric id is logged, and null is returned with
        // the field unchanged.
        switch (ElementIdx)
          {
          case ELT_ERRORLIST:
               // If the field is already set or there is no load container, the lookup is skipped.
               // The getter then returns the current value or a new empty ErrorList.
               if (_errorList==null && dsLoadContainer!=null)
                   _errorList = (ErrorList)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt(ValueOrDataId), true);
               return getErrorList();
          case ELT_FOP:
               if (_fop==null && dsLoadContainer!=null)
                   _fop = (Fop)dsLoadContainer.getDataset(com.dalrotia.cdp.domain.pnr.Fop.DS_TYPE, Integer.parseInt(ValueOrDataId), true);
               return getFop();
          } // switch
        }
      catch (NumberFormatException ex)
        {
        System.out.println("[FopResponse.loadElement] Invalid number: "+ValueOrDataId);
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
        switch (elementId)
            {
            case ELT_ERRORLIST:
                _errorList = null;
                break;
            case ELT_FOP:
                _fop = null;
                break;
            } // switch
        }
/**
 * Returns a clone of the current FopResponse instance.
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
        FopResponse c = null;
        if (cc!=null) c = (FopResponse)cc.getClone(this);
        if (c!=null) return c;
        c = new FopResponse();
        // Registering the copy before its children are cloned lets a child that reaches this
        // response again get the same copy. Without a clone context, the copy holds neither
        // ErrorList nor Fop.
        if (cc!=null)
           {
           cc.addClone(this, c);
           // Clone ErrorList Dataset
           if (_errorList!=null)
              c._errorList = (ErrorList)_errorList.clone(cc);
           // Clone Fop Dataset
           if (_fop!=null)
              c._fop = (Fop)_fop.clone(cc);
           }
        return c;
        }
/**
 * Add all sub-datasets (Dataset fields) to the dataset container
 *
 * @param dc DsContainer (dataset tree)
 */

    @Override
    public void addSubDatasets(DsContainer dc)
        {
        // Each sub-dataset is added to the container and then walked, so the tree holds the
        // ErrorList, the Fop and their own sub-datasets.
        if (_errorList!=null)
           { dc.addDataset(_errorList); _errorList.addSubDatasets(dc); }
        if (_fop!=null)
           { dc.addDataset(_fop); _fop.addSubDatasets(dc); }
        }
/**
 * Returns the FopResponse definition
 *
 * @return String dataset definition
 */

    public String getDsDefinition() { return DS_DEFINITION; }

    } // FopResponse
