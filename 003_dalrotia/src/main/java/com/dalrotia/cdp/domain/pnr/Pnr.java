/*
 * Holds one Pnr record as a Dataset: two scalar values, an ErrorList sub-dataset and nine keyed
 * lists of item datasets, all declared in the XML text that getDsDefinition returns. The ELT_
 * indices follow the order of CLASS_MEMBERS given to the base constructor, and isDefined,
 * loadElement and delete each dispatch on those indices with a switch. When loading, loadElement
 * is called once per element: it stores scalars and returns the ErrorList or a list so the data
 * can be read into it. When saving, writeDiff emits either a delta against a reference Pnr or the
 * full content, and addSubDatasets registers the ErrorList in a container, matching writeDiff
 * writing it by reference and loadElement resolving it by id. Each list is an inner class, so its
 * items resolve references through the owning Pnr's load container.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;

/**
 * Each element lives in its own field, and null means undefined. The no-argument getters hide null
 * for the two scalars by returning defaults without storing them. For ErrorList and the lists they
 * create and store a new object, so just reading one makes it defined, and it is then cloned,
 * diffed and written.
 */
public class Pnr extends Dataset 
{
   /*======================= class attributes ==========================*/
   
   public static final String DS_TYPE        = "com.dalrotia.cdp.domain.pnr.Pnr";
   /**
    * Passed to the base constructor together with DS_TYPE; it must stay equal to the version
    * attribute inside DS_DEFINITION, which repeats the same text.
    */
   public static       String DS_VERSION      = "1a6edf20ae469a0e39e746e1975e3d";
    
   /**
    * Declares the same twelve elements as CLASS_MEMBERS, but in a different order (ErrorList
    * first), so the ELT_ indices follow CLASS_MEMBERS, not this text. Each Array is keyed by "key"
    * and holds one DatasetRef type, the same type each inner list passes to setDsRefType.
    */
   private static final String DS_DEFINITION =
   "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.Pnr\" version=\"1a6edf20ae469a0e39e746e1975e3d\">"+
       "\r\n"+
       "\t<DataStructure>"+
           "\r\n"+
           "\t\t<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>"+
           "\r\n"+
           "\t\t<Element name=\"PnrRecloc\"/>"+
           "\r\n"+
           "\t\t<Element name=\"NotEmpty\" type=\"boolean\"/>"+
           "\r\n"+
           "\t\t<Array keyName=\"key\" name=\"Passengers\">"+
               "\r\n"+
               "\t\t\t<DatasetRef name=\"Passenger\" type=\"com.dalrotia.cdp.domain.pnr.Passenger\"/>"+
               "\r\n"+
               "\t\t</Array>"+
               "\r\n"+
               "\t\t<Array keyName=\"key\" name=\"Segments\">"+
                   "\r\n"+
                   "\t\t\t<DatasetRef name=\"Segment\" type=\"com.dalrotia.cdp.domain.pnr.Segment\"/>"+
                   "\r\n"+
                   "\t\t</Array>"+
                   "\r\n"+
                   "\t\t<Array keyName=\"key\" name=\"Fops\">"+
                       "\r\n"+
                       "\t\t\t<DatasetRef name=\"Fop\" type=\"com.dalrotia.cdp.domain.pnr.Fop\"/>"+
                       "\r\n"+
                       "\t\t</Array>\t"+
                       "\r\n"+
                       "\t\t<Array keyName=\"key\" name=\"FDs\">"+
                           "\r\n"+
                           "\t\t\t<DatasetRef name=\"FD\" type=\"com.dalrotia.cdp.domain.pnr.FD\"/>"+
                           "\r\n"+
                           "\t\t</Array>\t"+
                           "\r\n"+
                           "\t\t<Array keyName=\"key\" name=\"Addresses\">"+
                               "\r\n"+
                               "\t\t\t<DatasetRef name=\"Address\" type=\"com.dalrotia.cdp.domain.pnr.Address\"/>"+
                               "\r\n"+
                               "\t\t</Array>"+
                               "\r\n"+
                               "\t\t<Array keyName=\"key\" name=\"Contacts\">"+
                                   "\r\n"+
                                   "\t\t\t<DatasetRef name=\"Contact\" type=\"com.dalrotia.cdp.domain.pnr.Contact\"/>"+
                                   "\r\n"+
                                   "\t\t</Array>"+
                                   "\r\n"+
                                   "\t\t<Array keyName=\"key\" name=\"MCOs\">"+
                                       "\r\n"+
                                       "\t\t\t<DatasetRef name=\"MCO\" type=\"com.dalrotia.cdp.domain.pnr.MCO\"/>"+
                                       "\r\n"+
                                       "\t\t</Array>"+
                                       "\r\n"+
                                       "\t\t<Array keyName=\"key\" name=\"DataElements\">"+
                                           "\r\n"+
                                           "\t\t\t<DatasetRef name=\"DataElement\" type=\"com.dalrotia.cdp.domain.pnr.DataElement\"/>"+
                                           "\r\n"+
                                           "\t\t</Array>"+
                                           "\r\n"+
                                           "\t\t<Array keyName=\"key\" name=\"FreeTextMessages\">"+
                                               "\r\n"+
                                               "\t\t\t<DatasetRef name=\"FreeTextData\" type=\"com.dalrotia.cdp.domain.pnr.FreeTextData\"/>"+
                                               "\r\n"+
                                               "\t\t</Array>"+
                                               "\r\n"+
                                               "\t</DataStructure>"+
                                               "\r\n"+
                                               "</DatasetDefinition>";
       
   /*=================== CLASS MEMBER DECLARATION =======================*/
    
   private static final String PNRRECLOC_LIT                         = "PnrRecloc";
   private static final String NOTEMPTY_LIT                          = "NotEmpty";
   private static final String ERRORLIST_LIT                         = "ErrorList";
   private static final String PASSENGERS_LIT                        = "Passengers";
   private static final String SEGMENTS_LIT                          = "Segments";
   private static final String FOPS_LIT                              = "Fops";
   private static final String FDS_LIT                               = "FDs";
   private static final String ADDRESSES_LIT                         = "Addresses";
   private static final String CONTACTS_LIT                          = "Contacts";
   private static final String MCOS_LIT                              = "MCOs";
   private static final String DATAELEMENTS_LIT                      = "DataElements";
   private static final String FREETEXTMESSAGES_LIT                  = "FreeTextMessages";
    
   /**
    * Position in this array is the element index, so entry i must match the ELT_ constant with
    * value i; for example PASSENGERS_LIT sits at 3, which is ELT_PASSENGERS. Reordering or
    * inserting here requires renumbering every ELT_ constant and with it every switch below.
    */
   private static final String[] CLASS_MEMBERS = { 
         
         PNRRECLOC_LIT,
         NOTEMPTY_LIT,
         ERRORLIST_LIT,
         PASSENGERS_LIT,
         SEGMENTS_LIT,
         FOPS_LIT,
         FDS_LIT,
         ADDRESSES_LIT,
         CONTACTS_LIT,
         MCOS_LIT,
         DATAELEMENTS_LIT,
         FREETEXTMESSAGES_LIT
   };
   
   /**
    * These are instance finals initialised with constants, so they are constant variables and can
    * serve as case labels; they run 0 to 11 with no gaps, one per CLASS_MEMBERS entry.
    */
   public final int ELT_PNRRECLOC                         = 0;
   public final int ELT_NOTEMPTY                          = 1;
   /**
    * The first structured element; FIRST_STRUCT_IDX has the same value.
    */
   public final int ELT_ERRORLIST                         = 2;
   public final int ELT_PASSENGERS                        = 3;
   public final int ELT_SEGMENTS                          = 4;
   public final int ELT_FOPS                              = 5;
   public final int ELT_FDS                               = 6;
   public final int ELT_ADDRESSES                         = 7;
   public final int ELT_CONTACTS                          = 8;
   public final int ELT_MCOS                              = 9;
   public final int ELT_DATAELEMENTS                      = 10;
   public final int ELT_FREETEXTMESSAGES                  = 11;
      
   
   /**
    * Splits CLASS_MEMBERS: entries 0 and 1 (PnrRecloc, NotEmpty) are scalars, and entries from 2
    * on (ErrorList and the nine lists) are a sub-dataset or lists.
    */
   private static final int FIRST_STRUCT_IDX = 2;
    
   /*=================== CLASS VALUE DECLARATION ======================*/
    
   
   private String 
   _pnrRecloc;

   /**
    * Boxed so that null can mean undefined, separately from FALSE.
    */
   private Boolean 
   _notEmpty;

   /**
    * Written by reference in writeDiff, resolved by id in loadElement and added to the container
    * in addSubDatasets, unlike the lists, whose content is written directly.
    */
   private ErrorList
   _errorList;

   /**
    * This and the list fields below stay null until a getter with initIfNull true creates them,
    * which loadElement also does through the no-argument getters.
    */
   private Passengers 
   _passengers;

   private Segments 
   _segments;

   private Fops 
   _fops;

   private FDs 
   _fDs;

   private Addresses 
   _addresses;

   private Contacts 
   _contacts;

   private MCOs 
   _mCOs;

   private DataElements 
   _dataElements;

   private FreeTextMessages 
   _freeTextMessages;


   /*=================== CONSTRUCTORS ===================================*/
   
   /**
    * Creates a new Dataset. A Dataset is initially empty.
    */
   public Pnr() {
      // Every field starts null, so a new Pnr has no element defined.
      super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
   }
    
   
   /**** IMPLEMENTATION OF GETTERS / SETTERS FOR ELEMENT PNRRECLOC ****/
   
   /**
    * @return the _pnrRecloc
    */
   public String getPnrRecloc() { return getPnrRecloc(true); }

   /**
    * @param initIfNull return a default value if undefined
    * @return the _pnrRecloc
    */
   public String getPnrRecloc(boolean initIfNull) { 
     // The empty string is returned but not stored, so isDefined(ELT_PNRRECLOC) is still false
     // after this call.
     if (initIfNull && (this._pnrRecloc == null)) {
       return "";
     }
     return _pnrRecloc;
  }


   
   /**** IMPLEMENTATION OF GETTERS / SETTERS FOR ELEMENT NOTEMPTY ****/

   
   /**
    * @return the _notEmpty
    */
   public Boolean getNotEmpty() { return getNotEmpty(true); }

   /**
    * @param initIfNull return a default value if undefined
    * @return the _notEmpty
    */
   public Boolean getNotEmpty(boolean initIfNull) { 
     // DEFAULT_BOOL comes from the base and is not stored, so the element stays undefined.
     if (initIfNull && (this._notEmpty == null)) {
       return DEFAULT_BOOL;
     }
     return _notEmpty;
  }


   
   /**** IMPLEMENTATION OF GETTERS / SETTERS FOR ELEMENT ERRORLIST ****/

   
   /**
    * @return the _errorList
    */
   public ErrorList getErrorList() { return getErrorList(true); }

   /**
    * @param initIfNull initialize value if undefined
    * @return the _errorList
    */
   public ErrorList getErrorList(boolean initIfNull) { 
     if (initIfNull && (this._errorList == null)) {

        // Unlike the scalar getters, this stores the new object: after getErrorList() the element
        // counts as defined and takes part in clone and writeDiff.
        return _errorList = new ErrorList();
     }
     return _errorList;
  }


   
   /**** IMPLEMENTATION OF GETTERS / SETTERS FOR ELEMENT PASSENGERS ****/

   
   /**
    * @return the _passengers
    */
   public Passengers getPassengers() { return getPassengers(true); }

   /**
    * @param initIfNull initialize value if undefined
    * @return the _passengers
    */
   public Passengers getPassengers(boolean initIfNull) { 
     // The same pattern holds for every list getter: a missing list is created and kept, so the
     // no-argument form never returns null, while getPassengers(false) can.
     if (initIfNull && (this._passengers == null)) {

        return _passengers = new Passengers();
     }
     return _passengers;
  }


   
   /**** IMPLEMENTATION OF GETTERS / SETTERS FOR ELEMENT SEGMENTS ****/

   
   /**
    * @return the _segments
    */
   public Segments getSegments() { return getSegments(true); }

   /**
    * @param initIfNull initialize value if undefined
    * @return the _segments
    */
   public Segments getSegments(boolean initIfNull) { 
     if (initIfNull && (this._segments == null)) {

        return _segments = new Segments();
     }
     return _segments;
  }


   
   /**** IMPLEMENTATION OF GETTERS / SETTERS FOR ELEMENT FOPS ****/

   
   /**
    * @return the _fops
    */
   public Fops getFops() { return getFops(true); }

   /**
    * @param initIfNull initialize value if undefined
    * @return the _fops
    */
   public Fops getFops(boolean initIfNull) { 
     if (initIfNull && (this._fops == null)) {

        return _fops = new Fops();
     }
     return _fops;
  }


   
   /**** IMPLEMENTATION OF GETTERS / SETTERS FOR ELEMENT FDS ****/

   
   /**
    * @return the _fDs
    */
   public FDs getFDs() { return getFDs(true); }

   /**
    * @param initIfNull initialize value if undefined
    * @return the _fDs
    */
   public FDs getFDs(boolean initIfNull) { 
     if (initIfNull && (this._fDs == null)) {

        return _fDs = new FDs();
     }
     return _fDs;
  }


   
   /**** IMPLEMENTATION OF GETTERS / SETTERS FOR ELEMENT ADDRESSES ****/

   
   /**
    * @return the _addresses
    */
   public Addresses getAddresses() { return getAddresses(true); }

   /**
    * @param initIfNull initialize value if undefined
    * @return the _addresses
    */
   public Addresses getAddresses(boolean initIfNull) { 
     if (initIfNull && (this._addresses == null)) {

        return _addresses = new Addresses();
     }
     return _addresses;
  }


   
   /**** IMPLEMENTATION OF GETTERS / SETTERS FOR ELEMENT CONTACTS ****/

   
   /**
    * @return the _contacts
    */
   public Contacts getContacts() { return getContacts(true); }

   /**
    * @param initIfNull initialize value if undefined
    * @return the _contacts
    */
   public Contacts getContacts(boolean initIfNull) { 
     if (initIfNull && (this._contacts == null)) {

        return _contacts = new Contacts();
     }
     return _contacts;
  }


   
   /**** IMPLEMENTATION OF GETTERS / SETTERS FOR ELEMENT MCOS ****/

   
   /**
    * @return the _mCOs
    */
   public MCOs getMCOs() { return getMCOs(true); }

   /**
    * @param initIfNull initialize value if undefined
    * @return the _mCOs
    */
   public MCOs getMCOs(boolean initIfNull) { 
     if (initIfNull && (this._mCOs == null)) {

        return _mCOs = new MCOs();
     }
     return _mCOs;
  }


   
   /**** IMPLEMENTATION OF GETTERS / SETTERS FOR ELEMENT DATAELEMENTS ****/

   
   /**
    * @return the _dataElements
    */
   public DataElements getDataElements() { return getDataElements(true); }

   /**
    * @param initIfNull initialize value if undefined
    * @return the _dataElements
    */
   public DataElements getDataElements(boolean initIfNull) { 
     if (initIfNull && (this._dataElements == null)) {

        return _dataElements = new DataElements();
     }
     return _dataElements;
  }


   
   /**** IMPLEMENTATION OF GETTERS / SETTERS FOR ELEMENT FREETEXTMESSAGES ****/

   
   /**
    * @return the _freeTextMessages
    */
   public FreeTextMessages getFreeTextMessages() { return getFreeTextMessages(true); }

   /**
    * @param initIfNull initialize value if undefined
    * @return the _freeTextMessages
    */
   public FreeTextMessages getFreeTextMessages(boolean initIfNull) { 
     if (initIfNull && (this._freeTextMessages == null)) {

        return _freeTextMessages = new FreeTextMessages();
     }
     return _freeTextMessages;
  }



   /**** IMPLEMENT  SETTERS FOR SCALAR ELEMENTS ****/

   /**
    * @param newVal the _pnrRecloc to set
    */
   public void setPnrRecloc(String newVal) { _pnrRecloc = newVal; }


   /**
    * @param newVal the _notEmpty to set
    */
   public void setNotEmpty(Boolean newVal) { _notEmpty = newVal; }


   /**
    * @param newVal the _errorList to set
    */
   public void setErrorList(ErrorList newVal) {
      // Stores the given reference as is; the same ErrorList may then also be reachable from
      // elsewhere, and clone copies it through the clone context.
      this._errorList = newVal;    
   }




   /**** ISDEFINED() *********/   
      
   /**
    * Checks if an element is defined. The isDefined() method allows to check if an element
    * has a value. 
    * A scalar is considerd "defined" if its internal value is not <i>null</i> (absence 
    * of value) 
    * 
    * 
    * @param   elementId  Index of the element in the Dataset's elements array
    * <br>     Example: ELT_ELEMENT3
    * <br>     
    * 
    * @return true if the element has been initialized, false otherwise.
    * 
    */
  
   public boolean isDefined(int elementId)
   {
   // Checks only whether the field is null, so a list that exists but has no items counts as
   // defined.
   switch (elementId) {
      case ELT_PNRRECLOC :
      {
         return _pnrRecloc != null;
      }
      case ELT_NOTEMPTY :
      {
         return _notEmpty != null;
      }
      case ELT_ERRORLIST :
      {
         return _errorList != null;
      }
      case ELT_PASSENGERS :
      {
         return _passengers != null;
      }
      case ELT_SEGMENTS :
      {
         return _segments != null;
      }
      case ELT_FOPS :
      {
         return _fops != null;
      }
      case ELT_FDS :
      {
         return _fDs != null;
      }
      case ELT_ADDRESSES :
      {
         return _addresses != null;
      }
      case ELT_CONTACTS :
      {
         return _contacts != null;
      }
      case ELT_MCOS :
      {
         return _mCOs != null;
      }
      case ELT_DATAELEMENTS :
      {
         return _dataElements != null;
      }
      case ELT_FREETEXTMESSAGES :
      {
         return _freeTextMessages != null;
      }
      }
      // Indices outside 0 to 11 are reported as undefined rather than rejected.
      return false;
   }
   
   
   
   
   /**** WRITEDIFF() ****/
         
   /**
    * Compares this Dataset with a reference Dataset 
    * and writes the differences (delta) as XML context elements.
    * When there is no usable reference, the whole content is written.
    * 
    * @param dc    context receiving the delta
    * @param oRef  reference Dataset to compare with (may be null)
    * 
    */
  
   public void writeDiff(DsDiffCtxt dc, Object oRef)
   {
      Pnr ref = null;
      // A reference is used only when ignore_ref is off and oRef is a Pnr; a null or any other
      // object leads to the full-content path.
      if (!ignore_ref && oRef != null && oRef instanceof Pnr)
      {
         ref = (Pnr)oRef;
      }
      // Opens the element that closeLastCtxtElement closes at the end, so both branches must reach
      // that final call.
      writeCtxtElement(dc, ref, "Pnr");
      if (ref != null)
      {
         // Delta path: each element is handed to the context together with its counterpart in ref,
         // and NotEmpty goes through Dataset.convert on both sides, as in the full path.
         dc.addValueElement("PnrRecloc", _pnrRecloc, ref._pnrRecloc);
         dc.addValueElement("NotEmpty", Dataset.convert(_notEmpty), Dataset.convert(ref._notEmpty));
         dc.writeDiff("Passengers", _passengers, ref._passengers);
         dc.writeDiff("Segments", _segments, ref._segments);
         dc.writeDiff("Fops", _fops, ref._fops);
         dc.writeDiff("FDs", _fDs, ref._fDs);
         dc.writeDiff("Addresses", _addresses, ref._addresses);
         dc.writeDiff("Contacts", _contacts, ref._contacts);
         dc.writeDiff("MCOs", _mCOs, ref._mCOs);
         dc.writeDiff("DataElements", _dataElements, ref._dataElements);
         dc.writeDiff("FreeTextMessages", _freeTextMessages, ref._freeTextMessages);
         // ErrorList comes after all the lists here and in the full path, although it is index 2
         // in CLASS_MEMBERS.
         dc.writeDiff("ErrorList", _errorList, ref._errorList);
      }
      else
      {
        // Only when ignore_ref caused the missing reference does the open element get replace="1",
        // and the context is flushed before any value is added. A reference that was merely null
        // or not a Pnr writes no such attribute.
        if (ignore_ref)
        {
          dc.addCtxtAttribute("replace", "1");
          dc.flushContext();
        }

         // Full path: both scalars are written whether null or not, while each list is written
         // only if it exists, through its own writeDiff with a null reference.
         dc.addValueElement("PnrRecloc", _pnrRecloc);
         dc.addValueElement("NotEmpty", Dataset.convert(_notEmpty));
         if (_passengers != null)
         {
            _passengers.writeDiff(dc, null);
         }
         if (_segments != null)
         {
            _segments.writeDiff(dc, null);
         }
         if (_fops != null)
         {
            _fops.writeDiff(dc, null);
         }
         if (_fDs != null)
         {
            _fDs.writeDiff(dc, null);
         }
         if (_addresses != null)
         {
            _addresses.writeDiff(dc, null);
         }
         if (_contacts != null)
         {
            _contacts.writeDiff(dc, null);
         }
         if (_mCOs != null)
         {
            _mCOs.writeDiff(dc, null);
         }
         if (_dataElements != null)
         {
            _dataElements.writeDiff(dc, null);
         }
         if (_freeTextMessages != null)
         {
            _freeTextMessages.writeDiff(dc, null);
         }
         // The ErrorList is written as a sub-dataset reference rather than element by element, and
         // without a null check. addSubDatasets places the same object in the container.
         dc.addSubDatasetRef("ErrorList", _errorList);
      }
      dc.closeLastCtxtElement();
   }
      
   
   
   
   
   /**
    * Callback method invoked during deserialization for each data element found.
    * Scalar elements are stored directly; for list and subdataset elements the
    * corresponding object is returned so that parsing can continue into it.
    * 
    * @param ElementIdx   Identifier of the element in the Dataset's element array.
    * <br>
    * @param ValueOrDataId  Actual value (string) of the loaded element or Dataset Id pointer
    * if the element is in fact a subdataset reference 
    * (leading to a call to DsContainer.getDataset(ValueOrDataId)) 
    * 
    * 
    */

   protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
   {
      // Only Integer.parseInt in the ErrorList case throws NumberFormatException here. It is
      // caught, reported on standard output, and the method goes on to return null.
      try
      {
      switch (ElementIdx)
      {
         case ELT_PNRRECLOC:
         {
            // Scalar cases store the text and break, so they return null: there is nothing further
            // to read into.
            _pnrRecloc = ValueOrDataId;
            break;
         }
         case ELT_NOTEMPTY:
         {
            // Only the exact text "1" gives TRUE; "0", "true" or an empty string all give FALSE.
            _notEmpty = (ValueOrDataId.equals("1"))?Boolean.TRUE:Boolean.FALSE;
            break;
         }
         case ELT_ERRORLIST:
         {
            // The id is resolved only when no ErrorList is set yet and a load container exists.
            // For example, "7" asks the container for ErrorList dataset 7, with the last argument
            // true. An ErrorList already present is kept and the id ignored; without a container,
            // getErrorList() below creates an empty one.
            if (_errorList == null && dsLoadContainer != null)
            {
               _errorList = (ErrorList)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt(ValueOrDataId), true);
            }
            return getErrorList();
         }
         case ELT_PASSENGERS:
         {
            // List cases ignore ValueOrDataId and return the list, created if absent, so the
            // reading goes on into it; its items resolve their own ids through getDsLoadContainer.
            return getPassengers();
         }
         case ELT_SEGMENTS:
         {
            return getSegments();
         }
         case ELT_FOPS:
         {
            return getFops();
         }
         case ELT_FDS:
         {
            return getFDs();
         }
         case ELT_ADDRESSES:
         {
            return getAddresses();
         }
         case ELT_CONTACTS:
         {
            return getContacts();
         }
         case ELT_MCOS:
         {
            return getMCOs();
         }
         case ELT_DATAELEMENTS:
         {
            return getDataElements();
         }
         case ELT_FREETEXTMESSAGES:
         {
            return getFreeTextMessages();
         }
      }
      }
      catch (NumberFormatException ex)
      {
         System.out.println("[Pnr.loadElement] Invalid number: " + ValueOrDataId);
      }
      // Reached for the scalar cases, for an unknown index and after an unparsable id.
      return null; 
   }
   
   
   
   
   
   /**** DELETE() ****/
            
   /**
    * Delete a value from the Dataset.
    * 
    * @param elementId     Identifier of the element in the Dataset's elements array
    *  <br>                Example: <code>ELT_ELEMENT1</code>
    * <br>     
    * 
    */
   public void delete(int elementId){
   
   // Setting a list to null drops all its items at once, and a later getter with initIfNull true
   // creates a new empty list. Unknown ids change nothing.
   switch (elementId) {
      case ELT_PNRRECLOC :
      {
         _pnrRecloc = null;
         break;
      }
      case ELT_NOTEMPTY :
      {
         _notEmpty = null;
         break;
      }
      case ELT_ERRORLIST :
      {
         _errorList = null;
         break;
      }
      case ELT_PASSENGERS :
      {
         _passengers = null;
         break;
      }
      case ELT_SEGMENTS :
      {
         _segments = null;
         break;
      }
      case ELT_FOPS :
      {
         _fops = null;
         break;
      }
      case ELT_FDS :
      {
         _fDs = null;
         break;
      }
      case ELT_ADDRESSES :
      {
         _addresses = null;
         break;
      }
      case ELT_CONTACTS :
      {
         _contacts = null;
         break;
      }
      case ELT_MCOS :
      {
         _mCOs = null;
         break;
      }
      case ELT_DATAELEMENTS :
      {
         _dataElements = null;
         break;
      }
      case ELT_FREETEXTMESSAGES :
      {
         _freeTextMessages = null;
         break;
      }
      }
         
   }
   
   
   
   
   /***** CLONE() ****/
     
   /**
    * Returns a deep copy (clone) of the Dataset. 
    * 
    * @param cc  clone context that keeps track of already cloned objects (possible with mutiple references to a Dataset object)
    * <br>     
    * @return Clone of type Dataset
    * 
    */
  
   public Dataset clone(DsCloneCtxt cc) 
   {
      Pnr c = null;
      // As the parameter comment says, cc keeps clones already made. A clone already recorded
      // there for this object is returned, so a Pnr reached along several paths is copied only
      // once.
      if (cc != null) { c = (Pnr)cc.getClone(this); }
      if (c!=null) {return c;}
      c = new Pnr();
      // String and Boolean values cannot change, so copying the references is enough.
      c._pnrRecloc = _pnrRecloc;
      c._notEmpty = _notEmpty;
      if (_passengers != null)
      {
         // Each list clones its items with the same cc. With cc null, a list's clone returns null
         // when its isDsArray flag is set, and that null is what the copy then holds.
         c._passengers = _passengers.clone(cc);
      }
      if (_segments != null)
      {
         c._segments = _segments.clone(cc);
      }
      if (_fops != null)
      {
         c._fops = _fops.clone(cc);
      }
      if (_fDs != null)
      {
         c._fDs = _fDs.clone(cc);
      }
      if (_addresses != null)
      {
         c._addresses = _addresses.clone(cc);
      }
      if (_contacts != null)
      {
         c._contacts = _contacts.clone(cc);
      }
      if (_mCOs != null)
      {
         c._mCOs = _mCOs.clone(cc);
      }
      if (_dataElements != null)
      {
         c._dataElements = _dataElements.clone(cc);
      }
      if (_freeTextMessages != null)
      {
         c._freeTextMessages = _freeTextMessages.clone(cc);
      }
      // The ErrorList is copied only when a context is given, so with cc null the clone has no
      // ErrorList. addClone runs before that copy, so during it cc.getClone(this) already yields
      // c.
      if (cc != null)
      {
         cc.addClone(this, c);
         if (_errorList != null)
         {
            c._errorList = (ErrorList)_errorList.clone(cc);
         }
      }
      return c;
   }
     
     
   /**** ADDSUBDATASETS() ****/
      
   /**
    * Adds Dataset elements to a DsContainer.
    * 
    * @param       dc   container receiving the sub-datasets 
    * <br>
    * 
    */
   
   @Override
   public void addSubDatasets(DsContainer dc)
   {
      // Only the ErrorList itself is added to dc, then its own sub-datasets. The lists are never
      // added themselves, only asked to add theirs, which matches writeDiff writing ErrorList by
      // reference and the lists directly.
      if (_errorList != null)
      {
         dc.addDataset(_errorList);
         _errorList.addSubDatasets(dc);
      }
      // A list that is still null is skipped, so nothing is added for it.
      if (_passengers != null)
      {
         _passengers.addSubDatasets(dc); 
      }
      if (_segments != null)
      {
         _segments.addSubDatasets(dc); 
      }
      if (_fops != null)
      {
         _fops.addSubDatasets(dc); 
      }
      if (_fDs != null)
      {
         _fDs.addSubDatasets(dc); 
      }
      if (_addresses != null)
      {
         _addresses.addSubDatasets(dc); 
      }
      if (_contacts != null)
      {
         _contacts.addSubDatasets(dc); 
      }
      if (_mCOs != null)
      {
         _mCOs.addSubDatasets(dc); 
      }
      if (_dataElements != null)
      {
         _dataElements.addSubDatasets(dc); 
      }
      if (_freeTextMessages != null)
      {
         _freeTextMessages.addSubDatasets(dc); 
      }
   }
      
      
   /**** GETDSDEFINITION() ****/            
   
   /**
    * Returns the XML definition of a Dataset. 
    * 
    * 
    * @return String (XML)
    * 
    */
  
   public String getDsDefinition()
   {
      // Returns the same constant for every instance.
      return DS_DEFINITION;
   }
   

   
/**
 * Keyed list of Passenger items. It is an inner class, so each instance belongs to a Pnr and
 * reaches that Pnr's load container through Pnr.this. All nine list classes here have this same
 * shape and differ only in their names and item type.
 */
public class Passengers extends DsList
   {
      /**
       * These repeat the Array entry in DS_DEFINITION: name Passengers, keyName key, DatasetRef
       * name Passenger.
       */
      private static final String STRUCT_NAME = "Passengers";
      private static final String  KEY_NAME    = "key";
      private static final String  ITEM_NAME   = "Passenger";


      public Passengers()
      {
         // Every list passes true as the fourth argument. The item type set next must equal the
         // DatasetRef type in DS_DEFINITION.
         super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
         setDsRefType("com.dalrotia.cdp.domain.pnr.Passenger");
      }



      /**
       * Overrides the base factory so that items the base creates are Passenger objects, which the
       * casts in getItem rely on.
       */
      @Override
      protected DsArrayElement createItem()
      {
         return new Passenger();
      }


      public void setItem(int key, Passenger ds) {
        // Stores ds under key through addItem; ds is not copied.
        addItem(key, ds);
      }
      
      public Passenger getItem(int Key)
      {
         // Passes true, so a missing key gets a new item; the two-argument form with false looks
         // up a key without creating anything.
         return (Passenger)getDsArrayItem(Key, true);
      }

      public Passenger getItem(int Key, boolean CreateIfUndefined)
      {
        return (Passenger)getDsArrayItem(Key, CreateIfUndefined);
      }
      
      public DsContainer getDsLoadContainer() {
        // Uses the enclosing Pnr's container, so items in this list resolve ids in the same
        // container that Pnr.loadElement uses.
        return Pnr.this.dsLoadContainer;
      }

      public Passengers clone(DsCloneCtxt cc) 
      {
         // With isDsArray set and no clone context, nothing is copied and null is returned, which
         // Pnr.clone then stores in the copy.
         if (isDsArray && cc == null) { return null; }
         Passengers c = new Passengers();
         int sz = getSize();
         // Keys 0 to getSize()-1 are looked up with creation off. Empty keys are skipped and each
         // copy keeps its key, so with size 3 and items at keys 0 and 2 the copy has items at 0
         // and 2 and key 1 stays empty.
         for (int i = 0; i < sz; i++)
         {
            Passenger itm = getItem(i, false);
            if (itm != null)
            {
               c.addItem(i, itm.clone(cc));
           }
         }
         return c;
      } 
   }

   
/**
 * Same shape as Passengers, holding Segment items under the Array name Segments.
 */
public class Segments extends DsList
   {
      private static final String STRUCT_NAME = "Segments";
      private static final String  KEY_NAME    = "key";
      private static final String  ITEM_NAME   = "Segment";


      public Segments()
      {
         super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
         // Must match the Segment DatasetRef type in DS_DEFINITION, or items would not line up
         // with the declared structure.
         setDsRefType("com.dalrotia.cdp.domain.pnr.Segment");
      }



      @Override
      protected DsArrayElement createItem()
      {
         return new Segment();
      }


      public void setItem(int key, Segment ds) {
        addItem(key, ds);
      }
      
      public Segment getItem(int Key)
      {
         return (Segment)getDsArrayItem(Key, true);
      }

      public Segment getItem(int Key, boolean CreateIfUndefined)
      {
        return (Segment)getDsArrayItem(Key, CreateIfUndefined);
      }
      
      public DsContainer getDsLoadContainer() {
        return Pnr.this.dsLoadContainer;
      }

      public Segments clone(DsCloneCtxt cc) 
      {
         // Returns null, not an empty list, when isDsArray is set and cc is null.
         if (isDsArray && cc == null) { return null; }
         Segments c = new Segments();
         int sz = getSize();
         for (int i = 0; i < sz; i++)
         {
            Segment itm = getItem(i, false);
            if (itm != null)
            {
               c.addItem(i, itm.clone(cc));
           }
         }
         return c;
      } 
   }

   
/**
 * Same shape as Passengers, holding Fop items under the Array name Fops.
 */
public class Fops extends DsList
   {
      private static final String STRUCT_NAME = "Fops";
      private static final String  KEY_NAME    = "key";
      private static final String  ITEM_NAME   = "Fop";


      public Fops()
      {
         super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
         setDsRefType("com.dalrotia.cdp.domain.pnr.Fop");
      }



      @Override
      protected DsArrayElement createItem()
      {
         return new Fop();
      }


      public void setItem(int key, Fop ds) {
        addItem(key, ds);
      }
      
      public Fop getItem(int Key)
      {
         // Creates a Fop under Key if none exists yet, so reading an unused key adds an item.
         return (Fop)getDsArrayItem(Key, true);
      }

      public Fop getItem(int Key, boolean CreateIfUndefined)
      {
        return (Fop)getDsArrayItem(Key, CreateIfUndefined);
      }
      
      public DsContainer getDsLoadContainer() {
        return Pnr.this.dsLoadContainer;
      }

      public Fops clone(DsCloneCtxt cc) 
      {
         if (isDsArray && cc == null) { return null; }
         Fops c = new Fops();
         int sz = getSize();
         for (int i = 0; i < sz; i++)
         {
            Fop itm = getItem(i, false);
            if (itm != null)
            {
               // Each item is cloned with the shared cc, so an item reached along several paths is
               // cloned once.
               c.addItem(i, itm.clone(cc));
           }
         }
         return c;
      } 
   }

   
/**
 * Same shape as Passengers, holding FD items under the Array name FDs.
 */
public class FDs extends DsList
   {
      private static final String STRUCT_NAME = "FDs";
      private static final String  KEY_NAME    = "key";
      private static final String  ITEM_NAME   = "FD";


      public FDs()
      {
         super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
         setDsRefType("com.dalrotia.cdp.domain.pnr.FD");
      }



      @Override
      protected DsArrayElement createItem()
      {
         return new FD();
      }


      public void setItem(int key, FD ds) {
        addItem(key, ds);
      }
      
      public FD getItem(int Key)
      {
         return (FD)getDsArrayItem(Key, true);
      }

      public FD getItem(int Key, boolean CreateIfUndefined)
      {
        return (FD)getDsArrayItem(Key, CreateIfUndefined);
      }
      
      public DsContainer getDsLoadContainer() {
        // Returns Pnr.this.dsLoadContainer, which can be null when no container was set for
        // loading.
        return Pnr.this.dsLoadContainer;
      }

      public FDs clone(DsCloneCtxt cc) 
      {
         if (isDsArray && cc == null) { return null; }
         FDs c = new FDs();
         int sz = getSize();
         for (int i = 0; i < sz; i++)
         {
            FD itm = getItem(i, false);
            // Keys without an item are skipped, so the copy has the same gaps as this list.
            if (itm != null)
            {
               c.addItem(i, itm.clone(cc));
           }
         }
         return c;
      } 
   }

   
/**
 * Same shape as Passengers, holding Address items under the Array name Addresses.
 */
public class Addresses extends DsList
   {
      private static final String STRUCT_NAME = "Addresses";
      private static final String  KEY_NAME    = "key";
      private static final String  ITEM_NAME   = "Address";


      public Addresses()
      {
         super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
         setDsRefType("com.dalrotia.cdp.domain.pnr.Address");
      }



      @Override
      protected DsArrayElement createItem()
      {
         return new Address();
      }


      public void setItem(int key, Address ds) {
        // Replaces whatever the base keeps under key, as addItem decides.
        addItem(key, ds);
      }
      
      public Address getItem(int Key)
      {
         return (Address)getDsArrayItem(Key, true);
      }

      public Address getItem(int Key, boolean CreateIfUndefined)
      {
        return (Address)getDsArrayItem(Key, CreateIfUndefined);
      }
      
      public DsContainer getDsLoadContainer() {
        return Pnr.this.dsLoadContainer;
      }

      public Addresses clone(DsCloneCtxt cc) 
      {
         if (isDsArray && cc == null) { return null; }
         Addresses c = new Addresses();
         int sz = getSize();
         for (int i = 0; i < sz; i++)
         {
            Address itm = getItem(i, false);
            if (itm != null)
            {
               c.addItem(i, itm.clone(cc));
           }
         }
         return c;
      } 
   }

   
/**
 * Same shape as Passengers, holding Contact items under the Array name Contacts.
 */
public class Contacts extends DsList
   {
      private static final String STRUCT_NAME = "Contacts";
      private static final String  KEY_NAME    = "key";
      private static final String  ITEM_NAME   = "Contact";


      public Contacts()
      {
         super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
         setDsRefType("com.dalrotia.cdp.domain.pnr.Contact");
      }



      @Override
      protected DsArrayElement createItem()
      {
         // Returns a new, empty Contact each time; the base list decides when to call it.
         return new Contact();
      }


      public void setItem(int key, Contact ds) {
        addItem(key, ds);
      }
      
      public Contact getItem(int Key)
      {
         return (Contact)getDsArrayItem(Key, true);
      }

      public Contact getItem(int Key, boolean CreateIfUndefined)
      {
        return (Contact)getDsArrayItem(Key, CreateIfUndefined);
      }
      
      public DsContainer getDsLoadContainer() {
        return Pnr.this.dsLoadContainer;
      }

      public Contacts clone(DsCloneCtxt cc) 
      {
         if (isDsArray && cc == null) { return null; }
         Contacts c = new Contacts();
         int sz = getSize();
         for (int i = 0; i < sz; i++)
         {
            Contact itm = getItem(i, false);
            if (itm != null)
            {
               c.addItem(i, itm.clone(cc));
           }
         }
         return c;
      } 
   }

   
/**
 * Same shape as Passengers, holding MCO items under the Array name MCOs.
 */
public class MCOs extends DsList
   {
      private static final String STRUCT_NAME = "MCOs";
      private static final String  KEY_NAME    = "key";
      private static final String  ITEM_NAME   = "MCO";


      public MCOs()
      {
         super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
         setDsRefType("com.dalrotia.cdp.domain.pnr.MCO");
      }



      @Override
      protected DsArrayElement createItem()
      {
         return new MCO();
      }


      public void setItem(int key, MCO ds) {
        addItem(key, ds);
      }
      
      public MCO getItem(int Key)
      {
         return (MCO)getDsArrayItem(Key, true);
      }

      public MCO getItem(int Key, boolean CreateIfUndefined)
      {
        // With CreateIfUndefined false, a missing key gives null instead of a new item.
        return (MCO)getDsArrayItem(Key, CreateIfUndefined);
      }
      
      public DsContainer getDsLoadContainer() {
        return Pnr.this.dsLoadContainer;
      }

      public MCOs clone(DsCloneCtxt cc) 
      {
         if (isDsArray && cc == null) { return null; }
         MCOs c = new MCOs();
         int sz = getSize();
         for (int i = 0; i < sz; i++)
         {
            MCO itm = getItem(i, false);
            if (itm != null)
            {
               c.addItem(i, itm.clone(cc));
           }
         }
         return c;
      } 
   }

   
/**
 * Same shape as Passengers, holding DataElement items under the Array name DataElements.
 */
public class DataElements extends DsList
   {
      private static final String STRUCT_NAME = "DataElements";
      private static final String  KEY_NAME    = "key";
      private static final String  ITEM_NAME   = "DataElement";


      public DataElements()
      {
         super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
         setDsRefType("com.dalrotia.cdp.domain.pnr.DataElement");
      }



      @Override
      protected DsArrayElement createItem()
      {
         return new DataElement();
      }


      public void setItem(int key, DataElement ds) {
        addItem(key, ds);
      }
      
      public DataElement getItem(int Key)
      {
         return (DataElement)getDsArrayItem(Key, true);
      }

      public DataElement getItem(int Key, boolean CreateIfUndefined)
      {
        return (DataElement)getDsArrayItem(Key, CreateIfUndefined);
      }
      
      public DsContainer getDsLoadContainer() {
        return Pnr.this.dsLoadContainer;
      }

      public DataElements clone(DsCloneCtxt cc) 
      {
         if (isDsArray && cc == null) { return null; }
         DataElements c = new DataElements();
         int sz = getSize();
         for (int i = 0; i < sz; i++)
         {
            DataElement itm = getItem(i, false);
            if (itm != null)
            {
               // The copy keeps key i, so lookups by key give the same item in the clone as in the
               // original.
               c.addItem(i, itm.clone(cc));
           }
         }
         return c;
      } 
   }

   
/**
 * Same shape as Passengers, holding FreeTextData items under the Array name FreeTextMessages; here
 * the item name differs from the list name's stem.
 */
public class FreeTextMessages extends DsList
   {
      private static final String STRUCT_NAME = "FreeTextMessages";
      private static final String  KEY_NAME    = "key";
      /**
       * Must equal the DatasetRef name FreeTextData in DS_DEFINITION, not FreeTextMessage.
       */
      private static final String  ITEM_NAME   = "FreeTextData";


      public FreeTextMessages()
      {
         super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
         setDsRefType("com.dalrotia.cdp.domain.pnr.FreeTextData");
      }



      @Override
      protected DsArrayElement createItem()
      {
         return new FreeTextData();
      }


      public void setItem(int key, FreeTextData ds) {
        addItem(key, ds);
      }
      
      public FreeTextData getItem(int Key)
      {
         return (FreeTextData)getDsArrayItem(Key, true);
      }

      public FreeTextData getItem(int Key, boolean CreateIfUndefined)
      {
        return (FreeTextData)getDsArrayItem(Key, CreateIfUndefined);
      }
      
      public DsContainer getDsLoadContainer() {
        return Pnr.this.dsLoadContainer;
      }

      public FreeTextMessages clone(DsCloneCtxt cc) 
      {
         // As in every list, this returns null when isDsArray is set and no clone context is
         // given.
         if (isDsArray && cc == null) { return null; }
         FreeTextMessages c = new FreeTextMessages();
         int sz = getSize();
         for (int i = 0; i < sz; i++)
         {
            FreeTextData itm = getItem(i, false);
            if (itm != null)
            {
               c.addItem(i, itm.clone(cc));
           }
         }
         return c;
      } 
   }

   


}
