/*
 * Models a tree of advertisement data and connects it to a generic dataset framework for loading,
 * diffing, cloning and container registration. Advertisements is the root and owns an ErrorList
 * held as a separate dataset and an array of advertisements. Each advertisement nests arrays of
 * information levels with texts, flights with booking classes, and key-value criteria with detail
 * pairs. Every level repeats the same pattern: lazy getters, a loadElement that stores a value or
 * returns the child member, writeDiff, delete, clone and addSubDatasets, each recursing down the
 * tree. Element ids are positions in each class's member-name array, and every list reaches the
 * root's load container.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;

/**
 * Root dataset with two members: an ErrorList kept as its own dataset and an AdvertisementList
 * array. Every nested type below is a non-static inner class, so each nested object belongs to one
 * Advertisements instance and shares its dsLoadContainer.
 */
public class Advertisements extends Dataset
{
    // Type of dataset
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.Advertisements";

    // Dataset version
    public static String DS_VERSION = "84868221df7b4e9756873b6a7f0ca3e";

    // Dataset definition - it should not be manually modified!
    private static final String DS_DEFINITION =      
        "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" " +
        "type=\"com.dalrotia.cdp.domain.airfare.Advertisements\" " +
        "version=\"84868221df7b4e9756873b6a7f0ca3e\">\r\n" + 
        "	<DataStructure>\r\n" + 
        "		<Array keyName=\"idx\" name=\"AdvertisementList\">\r\n" + 
        "			<Structure name=\"Advertisement\">\r\n" + 
        "				<Element name=\"AdvertisementId\"/>\r\n" + 
        "				<Array keyName=\"idx\" name=\"AdvertisementInformationLevel\">\r\n" + 
        "					<Structure name=\"InformationLevel\">\r\n" + 
        "						<Element name=\"Level\"/>\r\n" + 
        "						<Element name=\"MediaURL\"/>\r\n" + 
        "						<Array keyName=\"textIdx\" name=\"TextArray\">\r\n" + 
        "							<Structure name=\"TextItem\">\r\n" + 
        "								<Element name=\"Text\"/>\r\n" + 
        "							</Structure>\r\n" + 
        "						</Array>\r\n" + 
        "					</Structure>\r\n" + 
        "				</Array>\r\n" + 
        "				<Array keyName=\"idx\" name=\"FlightReferences\">\r\n" + 
        "					<Structure name=\"Flight\">\r\n" + 
        "						<Element name=\"FlightReference\"/>\r\n" + 
        "						<Array keyName=\"idx\" name=\"BookingClassReferences\">\r\n" + 
        "							<Structure name=\"BookingClass\">\r\n" + 
        "								<Element name=\"BookingClassReference\"/>\r\n" + 
        "							</Structure>\r\n" + 
        "						</Array>\r\n" + 
        "					</Structure>\r\n" + 
        "				</Array>\r\n" + 
        "				<Array keyName=\"idx\" name=\"AdvertisingKeyValueReferences\">\r\n" + 
        "					<Structure name=\"AdvertisingKeyValue\">\r\n" + 
        "						<Element name=\"CriteriaSetType\"/>\r\n" + 
        "						<Array keyName=\"idx\" name=\"CriteriaDetailsReferences\">\r\n" + 
        "							<Structure name=\"CriteriaDetails\">\r\n" + 
        "								<Element name=\"AttributeType\"/>\r\n" + 
        "								<Element name=\"AttributeDescription\"/>\r\n" + 
        "							</Structure>\r\n" + 
        "						</Array>\r\n" + 
        "					</Structure>\r\n" + 
        "				</Array>\r\n" + 
        "			</Structure>\r\n" + 
        "		</Array>\r\n" + 
        "		<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n" + 
        "	</DataStructure>\r\n" + 
        "</DatasetDefinition>";

    // Constants that define the members of this class
    private static final String ERRORLIST_LIT = "ErrorList";
    /**
     * These literals are the member names passed to the base constructor through CLASS_MEMBERS and
     * the names used in writeDiff. They spell the same names as the Array and DatasetRef entries
     * of DS_DEFINITION.
     */
    private static final String ADVERTISEMENTLIST_LIT = "AdvertisementList";
    /**
     * An element's id is its position in this array: ErrorList is 0 and AdvertisementList is 1, as
     * the ELT_ fields state. DS_DEFINITION lists the DatasetRef after the array, so ids follow
     * this array and not the XML order.
     */
    private static final String[] CLASS_MEMBERS = {
        ERRORLIST_LIT,
        ADVERTISEMENTLIST_LIT
    };
    /**
     * The ELT_ fields are instance fields, but because they are final with constant initializers
     * Java treats them as constant expressions. That is what lets them serve as case labels in
     * isDefined, loadElement and delete. If a value changes without a matching change to
     * CLASS_MEMBERS, those switches address the wrong member.
     */
    public final int ELT_ERRORLIST = 0;  // ErrorList
    /**
     * Id 1 selects the advertisement array in isDefined, loadElement and delete; ids other than 0
     * and 1 reach the default branches.
     */
    public final int ELT_ADVERTISEMENTLIST = 1;  // AdvertisementList

    // Constant that define the (0-based) index of the first element of the complex structure
    private static final int FIRST_STRUCT_IDX = 0;  // ErrorList
    
    // Class members
    private ErrorList _errorList;
    /**
     * Both members start null. The getters (with initIfNull true), loadElement, setErrorList and
     * clone fill them, and delete sets them back to null. isDefined checks only whether the field
     * is null.
     */
    private AdvertisementList _advertisementList;
    
    public Advertisements()
    {
        // FIRST_STRUCT_IDX 0 tells the base class that every member from index 0 on is complex,
        // which here covers both members; the root holds no plain string values of its own.
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }
    
    public ErrorList getErrorList()
    {
        // Always asks for creation, so a caller that only tests presence creates an empty
        // ErrorList as a side effect. Use isDefined or getErrorList(false) to test without
        // creating.
        return getErrorList(true);
    }
    public ErrorList getErrorList(boolean initIfNull)
    {
        // With initIfNull false the field is returned as it is, null included. With true and no
        // list yet, a new empty ErrorList is built and stored, so a later isDefined(ELT_ERRORLIST)
        // returns true and every later call returns that same object.
        if ( initIfNull && _errorList == null )
        {
            _errorList = new ErrorList();
        }
        return _errorList;
    }
    
    public AdvertisementList getAdvertisementList()
    {
        // Creation is always requested here, so the result is never null.
        return getAdvertisementList(true);
    }
    public AdvertisementList getAdvertisementList(boolean initIfNull)
    {
        // The array is created and stored on first demand. loadElement relies on this, so repeated
        // AdvertisementList entries in the input all go to one list object. No setter exists for
        // this member; it changes only through this getter, loadElement, clone or delete.
        if ( initIfNull && _advertisementList == null )
        {
            _advertisementList = new AdvertisementList();
        }
        return _advertisementList;
    }
    
    // Simple setter methods
    public void setErrorList(ErrorList newVal)
    {
        // Stores the reference without copying. Null is accepted and has the same effect as
        // delete(ELT_ERRORLIST).
        _errorList = newVal;
    }
    
   /**
    * Checks if an element is defined
    * @param elementId The identifier of the element
    * @return 'true' if the element is defined, 'false' if the element is not defined or 'elementId' is invalid
    */
   public boolean isDefined(int elementId)
   {
       // A member counts as present when its field is non-null, so a member created empty by a
       // getter is defined. For example, isDefined(1) reports on the advertisement array.
       switch ( elementId )
       {
       	case ELT_ERRORLIST:
            return (_errorList != null);
       	case ELT_ADVERTISEMENTLIST:
            return (_advertisementList != null);
       }
       // Any id outside the two cases, such as 2 or -1, falls through and yields false.
       return false;
   }
   
   /*
     * Writes the difference between this data and the reference data
     * @param dc DsDiffCtxt context used to store the dds.diff document
     * @param oRef Dataset reference
     */
   public void writeDiff(DsDiffCtxt dc, Object oRef)
   {
       // The reference is used only when ignore_ref, a flag from the base class, is off and oRef
       // is an Advertisements. Any other object, null included, is treated as no reference, and
       // the call becomes a full write of this data.
       Advertisements ref = null;
       if (!ignore_ref && oRef != null && oRef instanceof Advertisements) ref = (Advertisements)oRef;
       // Opens the Advertisements context element through the inherited writeCtxtElement, which
       // receives the possibly null reference. The closeLastCtxtElement call after both branches
       // closes it.
       writeCtxtElement(dc, ref, "Advertisements");
       // With a reference, each member goes to dc.writeDiff with the reference's counterpart under
       // its member name. The list comes first and the error list second, which fixes their order
       // in the output.
       if (ref != null)
       {
   		   // Process complex structures
           dc.writeDiff(ADVERTISEMENTLIST_LIT, _advertisementList, ref._advertisementList);
           dc.writeDiff(ERRORLIST_LIT, _errorList, ref._errorList);
   		   }
       else
       {
           // Reached when there is no usable reference. If the reference was ignored on purpose,
           // the element gets replace=1 and the context is flushed before any child is written;
           // otherwise no attribute is added. The advertisement array, if present, is then written
           // with a null reference so each item is written in full.
           if (ignore_ref)
           {
               dc.addCtxtAttribute("replace", "1");
               dc.flushContext();
           }
   		   // Process complex structures
           if (_advertisementList != null)
               _advertisementList.writeDiff(dc, null);
           // The ErrorList is not written inline here. addSubDatasetRef records it under its
           // member name as a separate dataset, which matches addSubDatasets registering it in the
           // container on its own.
           dc.addSubDatasetRef(ERRORLIST_LIT, _errorList);
         }
       // Runs on both branches and closes the element opened by writeCtxtElement.
       dc.closeLastCtxtElement();
       }
   
   protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
   {
      try
      {
         // The caller passes a member index and the text for it. A complex index returns that
         // member's object and any other index returns null.
         switch ( ElementIdx )
         {
         	// Load complex elements
         	case ELT_ERRORLIST:
         	{
            	// Here ValueOrDataId holds a dataset id, not a value: "7" is parsed to 7, and the
            	// container is asked for the ErrorList dataset with id 7. The lookup runs only
            	// when no ErrorList is set yet and a load container exists. An id that arrives
            	// while one is already present is ignored.
            	if ( _errorList == null && dsLoadContainer != null )
            	{
                	// Obtain reference to ErrorList dataset from dataset container
                	_errorList = (ErrorList) dsLoadContainer.getDataset(
                		"com.dalrotia.cdp.domain.errors.ErrorList",
                		Integer.parseInt(ValueOrDataId),
                		true);
            		}
         		// Returns the list obtained from the container. If none was obtained, the getter
         		// creates a new empty ErrorList, so this path does not return null.
         		return getErrorList();
         		}
         	case ELT_ADVERTISEMENTLIST:
         		// The text passed for the array is not used. The same lazily created list comes
         		// back on every call, so items loaded through separate calls collect in one array.
         		return getAdvertisementList();
         	default:
         	  // Unknown indexes return null and leave the dataset unchanged.
         	  return null;
            }
         }
      catch (NumberFormatException ex)
      {
         // Integer.parseInt in the ErrorList case throws this for input such as "abc". The raw
         // text is printed to standard output, _errorList keeps its previous value, and the method
         // returns null.
         System.out.println("[Advertisements.loadElement] Invalid number: " + ValueOrDataId);
         }
      return null;
      }

   public void delete(int elementId)
   {
       // Deleting only clears the field. A later getter call with creation on builds a fresh empty
       // member, and until then isDefined reports false.
       switch( elementId )
       {
       		// Delete complex elements
			case ELT_ERRORLIST:
				_errorList = null;
				return;
       		case ELT_ADVERTISEMENTLIST:
				_advertisementList = null;
				return;
            default:
                // Unknown ids are ignored without any effect.
                return;
            }
        }
        
    /**
     * Creates a deep copy of this dataset
     * @return A Dataset which is the deep copy of this dataset
     */
    public Dataset clone(DsCloneCtxt cc)
    {
        // The clone context maps originals to their copies. If this dataset was already cloned in
        // the same pass, that copy is returned, so a dataset reached twice through different paths
        // is copied only once.
        Advertisements c = null;
        if (cc != null)
            c = (Advertisements) cc.getClone(this);
        if (c != null)
            return c;
        // A fresh Advertisements starts with both members null. The array is copied through
        // AdvertisementList.clone, which returns null when isDsArray is set and cc is null; in
        // that case the copy has no array.
        c = new Advertisements();
        if (_advertisementList != null)
			c._advertisementList = _advertisementList.clone(cc);
        if (cc != null)
        {
            // The copy is registered only after the array has been cloned. The ErrorList is copied
            // only inside this branch, so with a null context the result has no ErrorList even if
            // the source has one. The cast throws ClassCastException if ErrorList.clone returns
            // another Dataset type.
            cc.addClone(this, c);
            if (_errorList != null)
            	c._errorList = (ErrorList)_errorList.clone(cc);
        }
        return c;
    }

   @Override
   public void addSubDatasets(DsContainer dc)
   {
      // The ErrorList is added to the container before its own sub-datasets, so a parent enters
      // the container ahead of the datasets it references.
      if (_errorList != null)
      {
      	dc.addDataset(_errorList);
      	_errorList.addSubDatasets(dc);
      }
      // The array is never passed to addDataset; it only forwards the call into its items, which
      // forward into their own arrays.
      if (_advertisementList != null)
         _advertisementList.addSubDatasets(dc);
   }

	/**
	 * Obtain the dataset definition
	 * @return ds.definition content
	 */
	public String getDsDefinition()
	{
		// The definition describes the same tree as the nested classes: advertisements with an id,
		// information levels holding a level, a media URL and texts, flights with booking classes,
		// and key-value criteria with attribute type and description pairs, plus the ErrorList
		// reference. Its version attribute equals DS_VERSION. Each keyName matches the KEY_NAME of
		// its list class: textIdx for TextArray and idx everywhere else.
		return DS_DEFINITION;
	} 
 
    /**
     * Keyed array of Advertisement items. Because it is a non-static inner class, each list
     * belongs to one Advertisements, which is how getDsLoadContainer reaches the root's container.
     */
    public class AdvertisementList extends DsList
    {
        // Constants that define the structure
        private static final String STRUCT_NAME = "AdvertisementList";
        /**
         * KEY_NAME and ITEM_NAME repeat the keyName and Structure name this array has in
         * DS_DEFINITION.
         */
        private static final String KEY_NAME = "idx";
        private static final String ITEM_NAME = "Advertisement";
        private static final String ADVERTISEMENT_LIT = "Advertisement";
        
        public AdvertisementList()
        {
            // ITEM_NAME equals ADVERTISEMENT_LIT, the element name that each item's writeDiff
            // opens.
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
		}
        
        protected DsArrayElement createItem()
        {
            // Factory for new items of this array. getItem casts each item to Advertisement, so
            // returning any other DsArrayElement here would make those casts throw
            // ClassCastException.
            return new Advertisement();
        }
        
        public Advertisement getItem(int Key)
        {
            // Passes true as the create flag of getDsArrayItem, the flag that the two-argument
            // overload calls CreateIfUndefined. Callers that must not add an item should pass
            // false.
            return (Advertisement)getDsArrayItem(Key, true);
            }
        public Advertisement getItem(int Key, boolean CreateIfUndefined)
        {
            // With the flag false the result can be null; clone checks for that and skips such
            // keys.
            return (Advertisement)getDsArrayItem(Key, CreateIfUndefined);
            }
        
        public DsContainer getDsLoadContainer()
        {
           // Every list class in this tree returns this same root field, so all levels of one
           // Advertisements share a single load container.
           return Advertisements.this.dsLoadContainer;
           }

       	public AdvertisementList clone(DsCloneCtxt cc)
       	{
       		// When the base class marks this list as a dataset array and no clone context is
       		// given, no copy is made and the method returns null. Advertisements.clone then leaves
       		// its member null.
       		if (isDsArray && cc == null)
       			return null;
			AdvertisementList c = new AdvertisementList();
       		// Copies keep their keys. Each index below getSize() is read with creation off, null
       		// results are skipped, and the rest are cloned and added at the same index. For
       		// example, if getSize() is 3 and getItem(1, false) returns null, the copy holds clones
       		// at 0 and 2 only.
       		int sz = getSize();
       		for (int i = 0; i < sz; i++)
       		{
       			Advertisement itm = getItem(i, false);
       			if (itm != null)
       				c.addItem(i, itm.clone(cc));
      			}
       		return c;
      		}
        
        /**
         * One advertisement: an id string and three child arrays. As an inner class of
         * AdvertisementList it uses that list's private ADVERTISEMENT_LIT as its element name in
         * writeDiff.
         */
        public class Advertisement extends DsStructure
        {
            // Constants that define the members of this class
            private static final String ADVERTISEMENTID_LIT = "AdvertisementId";
            private static final String ADVERTISEMENTINFORMATIONLEVEL_LIT = "AdvertisementInformationLevel";
            private static final String FLIGHTREFERENCES_LIT = "FlightReferences";
            private static final String ADVERTISINGKEYVALUEREFERENCES_LIT = "AdvertisingKeyValueReferences";
            /**
             * Ids 0 to 3 follow the order of the name array in the constructor. The same numbers
             * are used by every other structure here, so an id only has meaning together with the
             * class it came from.
             */
            public final int ELT_ADVERTISEMENTID = 0;  // AdvertisementId
            public final int ELT_ADVERTISEMENTINFORMATIONLEVEL = 1;  // AdvertisementInformationLevel
            public final int ELT_FLIGHTREFERENCES = 2;  // FlightReferences
            public final int ELT_ADVERTISINGKEYVALUEREFERENCES = 3;  // AdvertisingKeyValueReferences
        
            // Constants that define the (0-based) index of the first element of the complex structure
            private static final int FIRST_STRUCT_IDX = 1;  // AdvertisementInformationLevel
            
            // Class members
            private String _advertisementId;
            /**
             * The id is stored as given. The three arrays are created on demand, like the root's
             * members.
             */
            private AdvertisementInformationLevel _advertisementInformationLevel;
            private FlightReferences _flightReferences;
            private AdvertisingKeyValueReferences _advertisingKeyValueReferences;
            
            public Advertisement()
            {
				// FIRST_STRUCT_IDX 1 divides the members: index 0, the id, is a simple value, and
				// indexes 1 to 3 are the complex arrays.
				super(new String[] { 
					ADVERTISEMENTID_LIT,
					ADVERTISEMENTINFORMATIONLEVEL_LIT,
					FLIGHTREFERENCES_LIT,
					ADVERTISINGKEYVALUEREFERENCES_LIT
					}, FIRST_STRUCT_IDX);
            }
            
            public String getAdvertisementId()
            {
                return getAdvertisementId(true);
    			}
            public String getAdvertisementId(boolean initIfNull)
            {
                // For a simple string, initIfNull only changes the return value. A missing id
                // reads as "" but the field stays null, so isDefined(ELT_ADVERTISEMENTID) stays
                // false and writeDiff still receives null. The complex getters below, in contrast,
                // store the object they create.
                if ( initIfNull && _advertisementId == null )
                {
                    return "";
    				}
                return _advertisementId;
                } 
            
            public AdvertisementInformationLevel getAdvertisementInformationLevel()
            {
                return getAdvertisementInformationLevel(true);
    			}
            public AdvertisementInformationLevel getAdvertisementInformationLevel(boolean initIfNull)
            {
                if ( initIfNull && _advertisementInformationLevel == null )
                {
                    // The new array is stored, so asking for it also makes it defined and includes
                    // it in later writeDiff, clone and addSubDatasets calls.
                    _advertisementInformationLevel = new AdvertisementInformationLevel();
    				}
                return _advertisementInformationLevel;
                } 
            
            public FlightReferences getFlightReferences()
            {
                return getFlightReferences(true);
    			}
            public FlightReferences getFlightReferences(boolean initIfNull)
            {
                if ( initIfNull && _flightReferences == null )
                {
                    // Created and stored the same way; getFlightReferences() therefore never
                    // returns null.
                    _flightReferences = new FlightReferences();
    				}
                return _flightReferences;
                } 
            
            public AdvertisingKeyValueReferences getAdvertisingKeyValueReferences()
            {
                return getAdvertisingKeyValueReferences(true);
    			}
            public AdvertisingKeyValueReferences getAdvertisingKeyValueReferences(boolean initIfNull)
            {
                if ( initIfNull && _advertisingKeyValueReferences == null )
                {
                    // Stored on creation like the other arrays, so the next call returns the same
                    // object.
                    _advertisingKeyValueReferences = new AdvertisingKeyValueReferences();
    				}
                return _advertisingKeyValueReferences;
                } 
            
            // Simple setter methods
            public void setAdvertisementId(String newVal)
            {
                // Null is accepted and makes the id undefined again, the same as
                // delete(ELT_ADVERTISEMENTID).
                _advertisementId = newVal;
            }
            
           /**
            * Checks if an element is defined
            * @param elementId The identifier of the element
            * @return 'true' if the element is defined, 'false' if the element is not defined or 'elementId' is invalid
            */
           public boolean isDefined(int elementId)
           {
               // Each case tests its field for null. An empty string set through the setter counts
               // as defined.
               switch ( elementId )
               {
               	case ELT_ADVERTISEMENTID:
                    return (_advertisementId != null);
               	case ELT_ADVERTISEMENTINFORMATIONLEVEL:
                    return (_advertisementInformationLevel != null);
               	case ELT_FLIGHTREFERENCES:
                    return (_flightReferences != null);
               	case ELT_ADVERTISINGKEYVALUEREFERENCES:
                    return (_advertisingKeyValueReferences != null);
               }
               // Ids outside 0 to 3 give false.
               return false;
           }
           
           /*
             * Writes the difference between this data and the reference data
             * @param dc DsDiffCtxt context used to store the dds.diff document
             * @param oRef Dataset reference
             */
           public void writeDiff(DsDiffCtxt dc, Object oRef)
           {
               Advertisement ref = null;
               // Follows the root's reference rule: only a non-ignored Advertisement is compared,
               // and anything else leads to a full write.
               if (!ignore_ref && oRef != null && oRef instanceof Advertisement) ref = (Advertisement)oRef;
               // Opens an element named Advertisement with addCtxtElement, whereas the root uses
               // writeCtxtElement with its reference. The element is closed after both branches.
               dc.addCtxtElement(ADVERTISEMENT_LIT);
               // With a reference, the id is written as a pair of current and reference values.
               // Each array is then diffed against the reference's array in member order:
               // information levels, flights, key-value criteria.
               if (ref != null)
               {
           		   // Process simple elements
                   dc.addValueElement(ADVERTISEMENTID_LIT, _advertisementId, ref._advertisementId);
           		   // Process complex structures
                   dc.writeDiff(ADVERTISEMENTINFORMATIONLEVEL_LIT, _advertisementInformationLevel, ref._advertisementInformationLevel);
                   dc.writeDiff(FLIGHTREFERENCES_LIT, _flightReferences, ref._flightReferences);
                   dc.writeDiff(ADVERTISINGKEYVALUEREFERENCES_LIT, _advertisingKeyValueReferences, ref._advertisingKeyValueReferences);
           		   }
               else
               {
                   // Without a reference, the id is written as a single value. The replace
                   // attribute and the flush happen only when the reference was ignored on
                   // purpose.
                   if (ignore_ref)
                   {
                       dc.addCtxtAttribute("replace", "1");
                       dc.flushContext();
                   }
           		   // Process simple elements
                   dc.addValueElement(ADVERTISEMENTID_LIT, _advertisementId);
           		   // Process complex structures
                   if (_advertisementInformationLevel != null)
                       _advertisementInformationLevel.writeDiff(dc, null);
                   // Each array is written with a null reference so its items come out whole. Null
                   // arrays produce no output.
                   if (_flightReferences != null)
                       _flightReferences.writeDiff(dc, null);
                   if (_advertisingKeyValueReferences != null)
                       _advertisingKeyValueReferences.writeDiff(dc, null);
                 }
               // Closes the Advertisement element on both paths.
               dc.closeLastCtxtElement();
               }
           
           protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
           {
              try
              {
                 // Simple ids store ValueOrDataId as the value and return null. Complex ids return
                 // the lazily created array, so repeated loads share it.
                 switch ( ElementIdx )
                 {
                 	// Load simple elements  
                 	case ELT_ADVERTISEMENTID:
						// The text is stored unchanged, empty string included. A second load of
						// the same index overwrites the first.
						_advertisementId = ValueOrDataId;
                 		return null;
                 	// Load complex elements
                 	case ELT_ADVERTISEMENTINFORMATIONLEVEL:
                 		// Returns the existing array, or a new one stored in the field.
                 		return getAdvertisementInformationLevel();
                 	case ELT_FLIGHTREFERENCES:
                 		return getFlightReferences();
                 	case ELT_ADVERTISINGKEYVALUEREFERENCES:
                 		return getAdvertisingKeyValueReferences();
                 	default:
                 	  // Unknown indexes return null and change nothing.
                 	  return null;
                    }
                 }
              catch (NumberFormatException ex)
              {
                 // If a NumberFormatException reaches this point, the raw text is printed and the
                 // method returns null.
                 System.out.println("[Advertisement.loadElement] Invalid number: " + ValueOrDataId);
                 }
              return null;
              }

           public void delete(int elementId)
           {
               // Clears the chosen member. A cleared array is rebuilt empty by the next getter
               // call with creation on.
               switch( elementId )
               {
               		// Delete simple elements
					case ELT_ADVERTISEMENTID:
						_advertisementId = null;
						return;
               		// Delete complex elements
					case ELT_ADVERTISEMENTINFORMATIONLEVEL:
						_advertisementInformationLevel = null;
						return;
					case ELT_FLIGHTREFERENCES:
						_flightReferences = null;
						return;
					case ELT_ADVERTISINGKEYVALUEREFERENCES:
						_advertisingKeyValueReferences = null;
						return;
                    default:
                        return;
                    }
                }
                
            
                public Advertisement clone(DsCloneCtxt cc)
                {
					// The clone starts empty. The id string is shared with the source, which is
					// harmless because Java strings are immutable.
					Advertisement c = new Advertisement();
						c._advertisementId = _advertisementId;
					// Each array is copied through its own clone, which returns null for a dataset
					// array when cc is null, so the copy can lack arrays the source had.
					if (_advertisementInformationLevel != null)
						c._advertisementInformationLevel = _advertisementInformationLevel.clone(cc);
					if (_flightReferences != null)
						c._flightReferences = _flightReferences.clone(cc);
					if (_advertisingKeyValueReferences != null)
						c._advertisingKeyValueReferences = _advertisingKeyValueReferences.clone(cc);
                    return c;
                    }

               /**
                * Holds no dataset itself. It forwards into each array that exists, and those
                * forward into their items.
                */
               @Override
               public void addSubDatasets(DsContainer dc)
               {
				   // Add sub-datasets from complex elements
					if (_advertisementInformationLevel != null)
                 	_advertisementInformationLevel.addSubDatasets(dc);
					if (_flightReferences != null)
                 	_flightReferences.addSubDatasets(dc);
					if (_advertisingKeyValueReferences != null)
                 	_advertisingKeyValueReferences.addSubDatasets(dc);
                 }

    
            
                /**
                 * Keyed array of InformationLevel entries that belongs to one Advertisement.
                 */
                public class AdvertisementInformationLevel extends DsList
                {
                    // Constants that define the structure
                    private static final String STRUCT_NAME = "AdvertisementInformationLevel";
                    /**
                     * Key and item names match the AdvertisementInformationLevel entry of
                     * DS_DEFINITION.
                     */
                    private static final String KEY_NAME = "idx";
                    private static final String ITEM_NAME = "InformationLevel";
                    private static final String INFORMATIONLEVEL_LIT = "InformationLevel";
                    
                    public AdvertisementInformationLevel()
                    {
                        super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
            		}
                    
                    protected DsArrayElement createItem()
                    {
                        // Items must be InformationLevel objects, because getItem casts to that
                        // type.
                        return new InformationLevel();
                    }
                    
                    public InformationLevel getItem(int Key)
                    {
                        // Requests creation through the true flag; getItem(Key, false) reads
                        // without it.
                        return (InformationLevel)getDsArrayItem(Key, true);
                        }
                    public InformationLevel getItem(int Key, boolean CreateIfUndefined)
                    {
                        return (InformationLevel)getDsArrayItem(Key, CreateIfUndefined);
                        }
                    
                    public DsContainer getDsLoadContainer()
                    {
                       // Returns the root's container, the same one every other list here returns.
                       return Advertisements.this.dsLoadContainer;
                       }

                   	public AdvertisementInformationLevel clone(DsCloneCtxt cc)
                   	{
                   		// A dataset array with no clone context yields null instead of a copy.
                   		if (isDsArray && cc == null)
                   			return null;
            			AdvertisementInformationLevel c = new AdvertisementInformationLevel();
                   		// Keys are kept: if getSize() is 2 and only index 1 holds an item, the
                   		// copy has a single clone at key 1.
                   		int sz = getSize();
                   		for (int i = 0; i < sz; i++)
                   		{
                   			InformationLevel itm = getItem(i, false);
                   			if (itm != null)
                   				c.addItem(i, itm.clone(cc));
                  			}
                   		return c;
                  		}
                    
                    /**
                     * One presentation level: two strings, Level and MediaURL, stored as text
                     * without parsing, plus a TextArray.
                     */
                    public class InformationLevel extends DsStructure
                    {
                        // Constants that define the members of this class
                        private static final String LEVEL_LIT = "Level";
                        private static final String MEDIAURL_LIT = "MediaURL";
                        private static final String TEXTARRAY_LIT = "TextArray";
                        /**
                         * Ids 0 and 1 are the simple strings and 2 is the TextArray, following the
                         * constructor's name array.
                         */
                        public final int ELT_LEVEL = 0;  // Level
                        public final int ELT_MEDIAURL = 1;  // MediaURL
                        public final int ELT_TEXTARRAY = 2;  // TextArray
                    
                        // Constants that define the (0-based) index of the first element of the complex structure
                        private static final int FIRST_STRUCT_IDX = 2;  // TextArray
                        
                        // Class members
                        private String _level;
                        private String _mediaURL;
                        /**
                         * Both strings stay null until loaded or set. The TextArray is created on
                         * demand.
                         */
                        private TextArray _textArray;
                        
                        public InformationLevel()
                        {
							// FIRST_STRUCT_IDX 2 marks indexes 0 and 1 as simple and index 2, the
							// TextArray, as complex.
							super(new String[] { 
								LEVEL_LIT,
								MEDIAURL_LIT,
								TEXTARRAY_LIT
								}, FIRST_STRUCT_IDX);
                        }
                        
                        public String getLevel()
                        {
                            return getLevel(true);
                			}
                        public String getLevel(boolean initIfNull)
                        {
                            // A missing level reads as "" and nothing is stored, so
                            // isDefined(ELT_LEVEL) stays false.
                            if ( initIfNull && _level == null )
                            {
                                return "";
                			}
                            return _level;
                            } 
                        
                        public String getMediaURL()
                        {
                            return getMediaURL(true);
                			}
                        public String getMediaURL(boolean initIfNull)
                        {
                            // This overload cannot tell an unset URL from an empty one;
                            // getMediaURL(false) returns null when unset.
                            if ( initIfNull && _mediaURL == null )
                            {
                                return "";
                			}
                            return _mediaURL;
                            } 
                        
                        public TextArray getTextArray()
                        {
                            return getTextArray(true);
                			}
                        public TextArray getTextArray(boolean initIfNull)
                        {
                            if ( initIfNull && _textArray == null )
                            {
                                // Stored on creation, so the array becomes defined as soon as it
                                // is requested.
                                _textArray = new TextArray();
                			}
                            return _textArray;
                            } 
                        
                        // Simple setter methods
                        public void setLevel(String newVal)
                        {
                            // Stores the value as given. Null makes the level undefined again.
                            _level = newVal;
                        }
                        
                        public void setMediaURL(String newVal)
                        {
                            // Same for the URL: null here is equivalent to delete(ELT_MEDIAURL).
                            _mediaURL = newVal;
                        }
                        
                       /**
                        * Checks if an element is defined
                        * @param elementId The identifier of the element
                        * @return 'true' if the element is defined, 'false' if the element is not defined or 'elementId' is invalid
                        */
                       public boolean isDefined(int elementId)
                       {
                           // Presence means a non-null field; an empty TextArray created by
                           // getTextArray() counts as defined.
                           switch ( elementId )
                           {
                           	case ELT_LEVEL:
                                return (_level != null);
                           	case ELT_MEDIAURL:
                                return (_mediaURL != null);
                           	case ELT_TEXTARRAY:
                                return (_textArray != null);
                           }
                           // Ids other than 0, 1 and 2 give false.
                           return false;
                       }
                       
                       /*
                         * Writes the difference between this data and the reference data
                         * @param dc DsDiffCtxt context used to store the dds.diff document
                         * @param oRef Dataset reference
                         */
                       public void writeDiff(DsDiffCtxt dc, Object oRef)
                       {
                           // A reference is used only if it is a non-ignored InformationLevel;
                           // otherwise the level is written in full.
                           InformationLevel ref = null;
                           if (!ignore_ref && oRef != null && oRef instanceof InformationLevel) ref = (InformationLevel)oRef;
                           // INFORMATIONLEVEL_LIT comes from the enclosing list and names the
                           // element opened here.
                           dc.addCtxtElement(INFORMATIONLEVEL_LIT);
                           // With a reference, Level and MediaURL are written as value pairs in
                           // that order, then the TextArray is diffed against the reference's
                           // array.
                           if (ref != null)
                           {
                       		   // Process simple elements
                               dc.addValueElement(LEVEL_LIT, _level, ref._level);
                               dc.addValueElement(MEDIAURL_LIT, _mediaURL, ref._mediaURL);
                       		   // Process complex structures
                               dc.writeDiff(TEXTARRAY_LIT, _textArray, ref._textArray);
                       		   }
                           else
                           {
                               // The full-write path marks replace=1 only when the reference was
                               // ignored on purpose. The two strings follow, and the TextArray is
                               // written only if it exists.
                               if (ignore_ref)
                               {
                                   dc.addCtxtAttribute("replace", "1");
                                   dc.flushContext();
                               }
                       		   // Process simple elements
                               dc.addValueElement(LEVEL_LIT, _level);
                               dc.addValueElement(MEDIAURL_LIT, _mediaURL);
                       		   // Process complex structures
                               if (_textArray != null)
                                   _textArray.writeDiff(dc, null);
                             }
                           // Closes the InformationLevel element on both branches.
                           dc.closeLastCtxtElement();
                           }
                       
                       protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
                       {
                          try
                          {
                             // Indexes 0 and 1 store the text as the value and return null; index
                             // 2 returns the TextArray.
                             switch ( ElementIdx )
                             {
                             	// Load simple elements  
                             	case ELT_LEVEL:
        							// Text such as "2" is kept as the string "2" and is not
        							// converted to a number.
        							_level = ValueOrDataId;
                             		return null;
                             	case ELT_MEDIAURL:
        							// The URL text is stored as given, with no format check.
        							_mediaURL = ValueOrDataId;
                             		return null;
                             	// Load complex elements
                             	case ELT_TEXTARRAY:
                             		// Returns the existing TextArray, or a new one stored in the
                             		// field.
                             		return getTextArray();
                             	default:
                             	  return null;
                                }
                             }
                          catch (NumberFormatException ex)
                          {
                             // Prints the raw text if a NumberFormatException is caught, then
                             // returns null.
                             System.out.println("[InformationLevel.loadElement] Invalid number: " + ValueOrDataId);
                             }
                          return null;
                          }

                       public void delete(int elementId)
                       {
                           // Each case clears one field; an unknown id does nothing.
                           switch( elementId )
                           {
                           		// Delete simple elements
        						case ELT_LEVEL:
        							_level = null;
        							return;
        						case ELT_MEDIAURL:
        							_mediaURL = null;
        							return;
                           		// Delete complex elements
        						case ELT_TEXTARRAY:
        							_textArray = null;
        							return;
                                default:
                                    return;
                                }
                            }
                            
                        
                            public InformationLevel clone(DsCloneCtxt cc)
                            {
    							// Strings are shared with the source; only the TextArray is copied
    							// as a new object.
    							InformationLevel c = new InformationLevel();
			    					c._level = _level;
			    					c._mediaURL = _mediaURL;
			    				// With a dataset array and a null context, the TextArray clone is
			    				// null and the copy has no texts.
			    				if (_textArray != null)
			    					c._textArray = _textArray.clone(cc);
                                return c;
                                }

                           /**
                            * Forwards only into the TextArray, because the two strings hold no
                            * datasets.
                            */
                           @Override
                           public void addSubDatasets(DsContainer dc)
                           {
							   // Add sub-datasets from complex elements
								if (_textArray != null)
                             	_textArray.addSubDatasets(dc);
                             }

                
                        
                            /**
                             * Keyed array of TextItem entries. Its key is named textIdx, the only
                             * key here other than idx, matching the TextArray entry of
                             * DS_DEFINITION.
                             */
                            public class TextArray extends DsList
                            {
                                // Constants that define the structure
                                private static final String STRUCT_NAME = "TextArray";
                                /**
                                 * Changing this key name alone would make it differ from the
                                 * keyName textIdx in DS_DEFINITION.
                                 */
                                private static final String KEY_NAME = "textIdx";
                                private static final String ITEM_NAME = "TextItem";
                                private static final String TEXTITEM_LIT = "TextItem";
                                
                                public TextArray()
                                {
                                    // The structure name, key name and item name passed here are
                                    // the three constants above.
                                    super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
                        		}
                                
                                protected DsArrayElement createItem()
                                {
                                    // Must return TextItem, since getItem casts each item to that
                                    // type.
                                    return new TextItem();
                                }
                                
                                public TextItem getItem(int Key)
                                {
                                    // Passes true as the create flag to getDsArrayItem.
                                    return (TextItem)getDsArrayItem(Key, true);
                                    }
                                public TextItem getItem(int Key, boolean CreateIfUndefined)
                                {
                                    return (TextItem)getDsArrayItem(Key, CreateIfUndefined);
                                    }
                                
                                public DsContainer getDsLoadContainer()
                                {
                                   // Reaches the root through the chain of enclosing instances.
                                   return Advertisements.this.dsLoadContainer;
                                   }
            
                               	public TextArray clone(DsCloneCtxt cc)
                               	{
                               		// No copy for a dataset array without a clone context.
                               		if (isDsArray && cc == null)
                               			return null;
                        			TextArray c = new TextArray();
                               		// Each index below getSize() is read without creation, and
                               		// empty keys stay empty in the copy.
                               		int sz = getSize();
                               		for (int i = 0; i < sz; i++)
                               		{
                               			TextItem itm = getItem(i, false);
                               			if (itm != null)
                               				c.addItem(i, itm.clone(cc));
                              			}
                               		return c;
                              		}
                                
                                /**
                                 * One text entry with a single Text string. It has no complex
                                 * members and does not override addSubDatasets, so the inherited
                                 * behavior applies.
                                 */
                                public class TextItem extends DsStructure
                                {
                                    // Constants that define the members of this class
                                    private static final String TEXT_LIT = "Text";
                                    /**
                                     * Id 0 is the only valid id; any other value reaches the
                                     * default branches.
                                     */
                                    public final int ELT_TEXT = 0;  // Text
                                
                                    // Constants that define the (0-based) index of the first element of the complex structure
                                    private static final int FIRST_STRUCT_IDX = -1;
                                    
                                    // Class members
                                    private String _text;
                                    
                                    public TextItem()
                                    {
            							// FIRST_STRUCT_IDX is -1 because no member is complex; the
            							// single name gives Text id 0.
            							super(new String[] { 
            								TEXT_LIT
            								}, FIRST_STRUCT_IDX);
                                    }
                                    
                                    public String getText()
                                    {
                                        return getText(true);
                            			}
                                    public String getText(boolean initIfNull)
                                    {
                                        // An unset text reads as "" while the field stays null.
                                        if ( initIfNull && _text == null )
                                        {
                                            return "";
                            			}
                                        return _text;
                                        } 
                                    
                                    // Simple setter methods
                                    public void setText(String newVal)
                                    {
                                        // Null is accepted and undefines the text.
                                        _text = newVal;
                                    }
                                    
                                   /**
                                    * Checks if an element is defined
                                    * @param elementId The identifier of the element
                                    * @return 'true' if the element is defined, 'false' if the element is not defined or 'elementId' is invalid
                                    */
                                   public boolean isDefined(int elementId)
                                   {
                                       // Only id 0 can return true.
                                       switch ( elementId )
                                       {
                                       	case ELT_TEXT:
                                            return (_text != null);
                                       }
                                       return false;
                                   }
                                   
                                   /*
                                     * Writes the difference between this data and the reference data
                                     * @param dc DsDiffCtxt context used to store the dds.diff document
                                     * @param oRef Dataset reference
                                     */
                                   public void writeDiff(DsDiffCtxt dc, Object oRef)
                                   {
                                       TextItem ref = null;
                                       // Only a non-ignored TextItem serves as the reference.
                                       if (!ignore_ref && oRef != null && oRef instanceof TextItem) ref = (TextItem)oRef;
                                       // TEXTITEM_LIT comes from the enclosing TextArray and
                                       // matches its ITEM_NAME.
                                       dc.addCtxtElement(TEXTITEM_LIT);
                                       // With a reference, the text is written as a current and
                                       // reference pair; without one, it is written alone.
                                       if (ref != null)
                                       {
                                   		   // Process simple elements
                                           dc.addValueElement(TEXT_LIT, _text, ref._text);
                                   		   }
                                       else
                                       {
                                           // The replace attribute and the flush happen only when
                                           // the reference was ignored on purpose.
                                           if (ignore_ref)
                                           {
                                               dc.addCtxtAttribute("replace", "1");
                                               dc.flushContext();
                                           }
                                   		   // Process simple elements
                                           dc.addValueElement(TEXT_LIT, _text);
                                         }
                                       // Closes the TextItem element on both paths.
                                       dc.closeLastCtxtElement();
                                       }
                                   
                                   protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
                                   {
                                      try
                                      {
                                         // Index 0 stores the text as it is; every index returns
                                         // null, because a leaf has nothing to return.
                                         switch ( ElementIdx )
                                         {
                                         	// Load simple elements  
                                         	case ELT_TEXT:
                    							// A later load of the same index replaces the stored
                    							// text.
                    							_text = ValueOrDataId;
                                         		return null;
                                         	default:
                                         	  return null;
                                            }
                                         }
                                      catch (NumberFormatException ex)
                                      {
                                         // Prints the raw text if a NumberFormatException is
                                         // caught, then falls through to return null.
                                         System.out.println("[TextItem.loadElement] Invalid number: " + ValueOrDataId);
                                         }
                                      return null;
                                      }

                                   public void delete(int elementId)
                                   {
                                       // Id 0 clears the text; other ids do nothing.
                                       switch( elementId )
                                       {
                                       		// Delete simple elements
                    						case ELT_TEXT:
                    							_text = null;
                    							return;
                                            default:
                                                return;
                                            }
                                        }
                                        
                                    
                                        public TextItem clone(DsCloneCtxt cc)
                                        {
                							// The copy shares the immutable text string and does
                							// not use the clone context.
                							TextItem c = new TextItem();
                			    					c._text = _text;
                                            return c;
                                            }

                                   
                                }
        
                            }
    
                    }

                }
            
                /**
                 * Keyed array of Flight entries that belongs to one Advertisement.
                 */
                public class FlightReferences extends DsList
                {
                    // Constants that define the structure
                    private static final String STRUCT_NAME = "FlightReferences";
                    /**
                     * Key and item names repeat the FlightReferences entry of DS_DEFINITION.
                     */
                    private static final String KEY_NAME = "idx";
                    private static final String ITEM_NAME = "Flight";
                    private static final String FLIGHT_LIT = "Flight";
                    
                    public FlightReferences()
                    {
                        super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
            		}
                    
                    protected DsArrayElement createItem()
                    {
                        // Items must be Flight objects, because getItem casts to that type.
                        return new Flight();
                    }
                    
                    public Flight getItem(int Key)
                    {
                        // Passes true as the create flag; use getItem(Key, false) to read without
                        // it.
                        return (Flight)getDsArrayItem(Key, true);
                        }
                    public Flight getItem(int Key, boolean CreateIfUndefined)
                    {
                        return (Flight)getDsArrayItem(Key, CreateIfUndefined);
                        }
                    
                    public DsContainer getDsLoadContainer()
                    {
                       // Returns the shared root container.
                       return Advertisements.this.dsLoadContainer;
                       }

                   	public FlightReferences clone(DsCloneCtxt cc)
                   	{
                   		// A dataset array with no clone context gives null, and the copied
                   		// Advertisement then has no flights.
                   		if (isDsArray && cc == null)
                   			return null;
            			FlightReferences c = new FlightReferences();
                   		// Same-key copy: if getSize() is 4 and items exist at 0 and 3, the copy
                   		// holds clones at keys 0 and 3 only.
                   		int sz = getSize();
                   		for (int i = 0; i < sz; i++)
                   		{
                   			Flight itm = getItem(i, false);
                   			if (itm != null)
                   				c.addItem(i, itm.clone(cc));
                  			}
                   		return c;
                  		}
                    
                    /**
                     * One flight: a FlightReference string and a BookingClassReferences array.
                     */
                    public class Flight extends DsStructure
                    {
                        // Constants that define the members of this class
                        private static final String FLIGHTREFERENCE_LIT = "FlightReference";
                        private static final String BOOKINGCLASSREFERENCES_LIT = "BookingClassReferences";
                        /**
                         * Id 0 is the string and id 1 the booking class array, as in the
                         * constructor's name array.
                         */
                        public final int ELT_FLIGHTREFERENCE = 0;  // FlightReference
                        public final int ELT_BOOKINGCLASSREFERENCES = 1;  // BookingClassReferences
                    
                        // Constants that define the (0-based) index of the first element of the complex structure
                        private static final int FIRST_STRUCT_IDX = 1;  // BookingClassReferences
                        
                        // Class members
                        private String _flightReference;
                        /**
                         * The array is created on demand; the reference string stays null until it
                         * is loaded or set.
                         */
                        private BookingClassReferences _bookingClassReferences;
                        
                        public Flight()
                        {
							// FIRST_STRUCT_IDX 1 makes index 0 simple and index 1 complex.
							super(new String[] { 
								FLIGHTREFERENCE_LIT,
								BOOKINGCLASSREFERENCES_LIT
								}, FIRST_STRUCT_IDX);
                        }
                        
                        public String getFlightReference()
                        {
                            return getFlightReference(true);
                			}
                        public String getFlightReference(boolean initIfNull)
                        {
                            // An unset reference reads as "" without being stored, so
                            // isDefined(ELT_FLIGHTREFERENCE) stays false.
                            if ( initIfNull && _flightReference == null )
                            {
                                return "";
                			}
                            return _flightReference;
                            } 
                        
                        public BookingClassReferences getBookingClassReferences()
                        {
                            return getBookingClassReferences(true);
                			}
                        public BookingClassReferences getBookingClassReferences(boolean initIfNull)
                        {
                            // Stored on creation, so requesting the array makes it defined.
                            if ( initIfNull && _bookingClassReferences == null )
                            {
                                _bookingClassReferences = new BookingClassReferences();
                			}
                            return _bookingClassReferences;
                            } 
                        
                        // Simple setter methods
                        public void setFlightReference(String newVal)
                        {
                            // Stores the value as given; null undefines it.
                            _flightReference = newVal;
                        }
                        
                       /**
                        * Checks if an element is defined
                        * @param elementId The identifier of the element
                        * @return 'true' if the element is defined, 'false' if the element is not defined or 'elementId' is invalid
                        */
                       public boolean isDefined(int elementId)
                       {
                           // Presence is a null test on each field.
                           switch ( elementId )
                           {
                           	case ELT_FLIGHTREFERENCE:
                                return (_flightReference != null);
                           	case ELT_BOOKINGCLASSREFERENCES:
                                return (_bookingClassReferences != null);
                           }
                           // Any id other than 0 or 1 gives false.
                           return false;
                       }
                       
                       /*
                         * Writes the difference between this data and the reference data
                         * @param dc DsDiffCtxt context used to store the dds.diff document
                         * @param oRef Dataset reference
                         */
                       public void writeDiff(DsDiffCtxt dc, Object oRef)
                       {
                           Flight ref = null;
                           // Only a non-ignored Flight is compared; otherwise the flight is
                           // written in full.
                           if (!ignore_ref && oRef != null && oRef instanceof Flight) ref = (Flight)oRef;
                           // FLIGHT_LIT comes from FlightReferences and names the element opened
                           // here.
                           dc.addCtxtElement(FLIGHT_LIT);
                           // With a reference, the flight reference is written as a value pair,
                           // then the booking classes are diffed against the reference's array.
                           if (ref != null)
                           {
                       		   // Process simple elements
                               dc.addValueElement(FLIGHTREFERENCE_LIT, _flightReference, ref._flightReference);
                       		   // Process complex structures
                               dc.writeDiff(BOOKINGCLASSREFERENCES_LIT, _bookingClassReferences, ref._bookingClassReferences);
                       		   }
                           else
                           {
                               // In the full-write path, replace=1 is set only when the reference
                               // was ignored, and the booking classes are written only if present.
                               if (ignore_ref)
                               {
                                   dc.addCtxtAttribute("replace", "1");
                                   dc.flushContext();
                               }
                       		   // Process simple elements
                               dc.addValueElement(FLIGHTREFERENCE_LIT, _flightReference);
                       		   // Process complex structures
                               if (_bookingClassReferences != null)
                                   _bookingClassReferences.writeDiff(dc, null);
                             }
                           // Closes the Flight element on both branches.
                           dc.closeLastCtxtElement();
                           }
                       
                       protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
                       {
                          try
                          {
                             // Index 0 stores the text; index 1 returns the booking class array;
                             // any other index returns null.
                             switch ( ElementIdx )
                             {
                             	// Load simple elements  
                             	case ELT_FLIGHTREFERENCE:
        							// The reference text is stored as given, without lookup or
        							// validation.
        							_flightReference = ValueOrDataId;
                             		return null;
                             	// Load complex elements
                             	case ELT_BOOKINGCLASSREFERENCES:
                             		// Returns the existing array, or a new one stored in the
                             		// field.
                             		return getBookingClassReferences();
                             	default:
                             	  return null;
                                }
                             }
                          catch (NumberFormatException ex)
                          {
                             // Prints the raw text if a NumberFormatException is caught, then
                             // returns null.
                             System.out.println("[Flight.loadElement] Invalid number: " + ValueOrDataId);
                             }
                          return null;
                          }

                       public void delete(int elementId)
                       {
                           // Clears the chosen field; a cleared array is rebuilt empty on the next
                           // getter call with creation on.
                           switch( elementId )
                           {
                           		// Delete simple elements
        						case ELT_FLIGHTREFERENCE:
        							_flightReference = null;
        							return;
                           		// Delete complex elements
        						case ELT_BOOKINGCLASSREFERENCES:
        							_bookingClassReferences = null;
        							return;
                                default:
                                    return;
                                }
                            }
                            
                        
                            public Flight clone(DsCloneCtxt cc)
                            {
    							// The copy shares the immutable reference string.
    							Flight c = new Flight();
			    					c._flightReference = _flightReference;
			    				// The booking class array is copied only when present, and its
			    				// clone can be null for a dataset array without a context.
			    				if (_bookingClassReferences != null)
			    					c._bookingClassReferences = _bookingClassReferences.clone(cc);
                                return c;
                                }

                           /**
                            * Forwards only into the booking class array.
                            */
                           @Override
                           public void addSubDatasets(DsContainer dc)
                           {
							   // Add sub-datasets from complex elements
								if (_bookingClassReferences != null)
                             	_bookingClassReferences.addSubDatasets(dc);
                             }

                
                        
                            /**
                             * Keyed array of BookingClass entries that belongs to one Flight.
                             */
                            public class BookingClassReferences extends DsList
                            {
                                // Constants that define the structure
                                private static final String STRUCT_NAME = "BookingClassReferences";
                                /**
                                 * Key and item names match the BookingClassReferences entry of
                                 * DS_DEFINITION.
                                 */
                                private static final String KEY_NAME = "idx";
                                private static final String ITEM_NAME = "BookingClass";
                                private static final String BOOKINGCLASS_LIT = "BookingClass";
                                
                                public BookingClassReferences()
                                {
                                    super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
                        		}
                                
                                protected DsArrayElement createItem()
                                {
                                    // Must return BookingClass, because getItem casts to that
                                    // type.
                                    return new BookingClass();
                                }
                                
                                public BookingClass getItem(int Key)
                                {
                                    // Passes true as the create flag to getDsArrayItem.
                                    return (BookingClass)getDsArrayItem(Key, true);
                                    }
                                public BookingClass getItem(int Key, boolean CreateIfUndefined)
                                {
                                    return (BookingClass)getDsArrayItem(Key, CreateIfUndefined);
                                    }
                                
                                public DsContainer getDsLoadContainer()
                                {
                                   // Same root container as every other list in this tree.
                                   return Advertisements.this.dsLoadContainer;
                                   }
            
                               	public BookingClassReferences clone(DsCloneCtxt cc)
                               	{
                               		// Gives null for a dataset array when no clone context is
                               		// passed.
                               		if (isDsArray && cc == null)
                               			return null;
                        			BookingClassReferences c = new BookingClassReferences();
                               		// Empty keys are skipped and the others are cloned at the same
                               		// key.
                               		int sz = getSize();
                               		for (int i = 0; i < sz; i++)
                               		{
                               			BookingClass itm = getItem(i, false);
                               			if (itm != null)
                               				c.addItem(i, itm.clone(cc));
                              			}
                               		return c;
                              		}
                                
                                /**
                                 * One booking class with a single reference string. No complex
                                 * members and no addSubDatasets override.
                                 */
                                public class BookingClass extends DsStructure
                                {
                                    // Constants that define the members of this class
                                    private static final String BOOKINGCLASSREFERENCE_LIT = "BookingClassReference";
                                    /**
                                     * Id 0 is the only id this structure handles.
                                     */
                                    public final int ELT_BOOKINGCLASSREFERENCE = 0;  // BookingClassReference
                                
                                    // Constants that define the (0-based) index of the first element of the complex structure
                                    private static final int FIRST_STRUCT_IDX = -1;
                                    
                                    // Class members
                                    private String _bookingClassReference;
                                    
                                    public BookingClass()
                                    {
            							// FIRST_STRUCT_IDX -1: the structure has no complex
            							// member.
            							super(new String[] { 
            								BOOKINGCLASSREFERENCE_LIT
            								}, FIRST_STRUCT_IDX);
                                    }
                                    
                                    public String getBookingClassReference()
                                    {
                                        return getBookingClassReference(true);
                            			}
                                    public String getBookingClassReference(boolean initIfNull)
                                    {
                                        // An unset reference reads as "" without changing the
                                        // field.
                                        if ( initIfNull && _bookingClassReference == null )
                                        {
                                            return "";
                            			}
                                        return _bookingClassReference;
                                        } 
                                    
                                    // Simple setter methods
                                    public void setBookingClassReference(String newVal)
                                    {
                                        // Null is accepted and undefines the reference.
                                        _bookingClassReference = newVal;
                                    }
                                    
                                   /**
                                    * Checks if an element is defined
                                    * @param elementId The identifier of the element
                                    * @return 'true' if the element is defined, 'false' if the element is not defined or 'elementId' is invalid
                                    */
                                   public boolean isDefined(int elementId)
                                   {
                                       switch ( elementId )
                                       {
                                       	// Only id 0 can report true.
                                       	case ELT_BOOKINGCLASSREFERENCE:
                                            return (_bookingClassReference != null);
                                       }
                                       return false;
                                   }
                                   
                                   /*
                                     * Writes the difference between this data and the reference data
                                     * @param dc DsDiffCtxt context used to store the dds.diff document
                                     * @param oRef Dataset reference
                                     */
                                   public void writeDiff(DsDiffCtxt dc, Object oRef)
                                   {
                                       BookingClass ref = null;
                                       // Only a non-ignored BookingClass is used as the reference.
                                       if (!ignore_ref && oRef != null && oRef instanceof BookingClass) ref = (BookingClass)oRef;
                                       // BOOKINGCLASS_LIT comes from the enclosing list and
                                       // matches its ITEM_NAME.
                                       dc.addCtxtElement(BOOKINGCLASS_LIT);
                                       if (ref != null)
                                       {
                                   		   // Process simple elements
                                           dc.addValueElement(BOOKINGCLASSREFERENCE_LIT, _bookingClassReference, ref._bookingClassReference);
                                   		   }
                                       else
                                       {
                                           // The full-write path marks replace=1 only for an
                                           // ignored reference, then writes the single value.
                                           if (ignore_ref)
                                           {
                                               dc.addCtxtAttribute("replace", "1");
                                               dc.flushContext();
                                           }
                                   		   // Process simple elements
                                           dc.addValueElement(BOOKINGCLASSREFERENCE_LIT, _bookingClassReference);
                                         }
                                       // Closes the BookingClass element on both paths.
                                       dc.closeLastCtxtElement();
                                       }
                                   
                                   protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
                                   {
                                      try
                                      {
                                         // Index 0 stores the text; every index returns null.
                                         switch ( ElementIdx )
                                         {
                                         	// Load simple elements  
                                         	case ELT_BOOKINGCLASSREFERENCE:
                    							_bookingClassReference = ValueOrDataId;
                                         		return null;
                                         	default:
                                         	  return null;
                                            }
                                         }
                                      catch (NumberFormatException ex)
                                      {
                                         // Prints the raw text if a NumberFormatException is
                                         // caught, then returns null.
                                         System.out.println("[BookingClass.loadElement] Invalid number: " + ValueOrDataId);
                                         }
                                      return null;
                                      }

                                   public void delete(int elementId)
                                   {
                                       // Id 0 clears the reference; other ids are ignored.
                                       switch( elementId )
                                       {
                                       		// Delete simple elements
                    						case ELT_BOOKINGCLASSREFERENCE:
                    							_bookingClassReference = null;
                    							return;
                                            default:
                                                return;
                                            }
                                        }
                                        
                                    
                                        public BookingClass clone(DsCloneCtxt cc)
                                        {
                							// The copy shares the immutable string and ignores the
                							// clone context.
                							BookingClass c = new BookingClass();
                			    					c._bookingClassReference = _bookingClassReference;
                                            return c;
                                            }

                                   
                                }
        
                            }
    
                    }

                }
            
                /**
                 * Keyed array of AdvertisingKeyValue entries that belongs to one Advertisement.
                 */
                public class AdvertisingKeyValueReferences extends DsList
                {
                    // Constants that define the structure
                    private static final String STRUCT_NAME = "AdvertisingKeyValueReferences";
                    /**
                     * Key and item names repeat the AdvertisingKeyValueReferences entry of
                     * DS_DEFINITION.
                     */
                    private static final String KEY_NAME = "idx";
                    private static final String ITEM_NAME = "AdvertisingKeyValue";
                    private static final String ADVERTISINGKEYVALUE_LIT = "AdvertisingKeyValue";
                    
                    public AdvertisingKeyValueReferences()
                    {
                        super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
            		}
                    
                    protected DsArrayElement createItem()
                    {
                        // Must return AdvertisingKeyValue, since getItem casts to that type.
                        return new AdvertisingKeyValue();
                    }
                    
                    public AdvertisingKeyValue getItem(int Key)
                    {
                        // Passes true as the create flag; getItem(Key, false) reads without it.
                        return (AdvertisingKeyValue)getDsArrayItem(Key, true);
                        }
                    public AdvertisingKeyValue getItem(int Key, boolean CreateIfUndefined)
                    {
                        return (AdvertisingKeyValue)getDsArrayItem(Key, CreateIfUndefined);
                        }
                    
                    public DsContainer getDsLoadContainer()
                    {
                       // Returns the root's shared container.
                       return Advertisements.this.dsLoadContainer;
                       }

                   	public AdvertisingKeyValueReferences clone(DsCloneCtxt cc)
                   	{
                   		// No copy for a dataset array without a clone context.
                   		if (isDsArray && cc == null)
                   			return null;
            			AdvertisingKeyValueReferences c = new AdvertisingKeyValueReferences();
                   		// Keys are kept: an item at key 5 is cloned to key 5, and null entries are
                   		// skipped.
                   		int sz = getSize();
                   		for (int i = 0; i < sz; i++)
                   		{
                   			AdvertisingKeyValue itm = getItem(i, false);
                   			if (itm != null)
                   				c.addItem(i, itm.clone(cc));
                  			}
                   		return c;
                  		}
                    
                    /**
                     * One criteria set: a CriteriaSetType string and an array of criteria details.
                     */
                    public class AdvertisingKeyValue extends DsStructure
                    {
                        // Constants that define the members of this class
                        private static final String CRITERIASETTYPE_LIT = "CriteriaSetType";
                        private static final String CRITERIADETAILSREFERENCES_LIT = "CriteriaDetailsReferences";
                        /**
                         * Id 0 is the set type and id 1 the detail array, in constructor order.
                         */
                        public final int ELT_CRITERIASETTYPE = 0;  // CriteriaSetType
                        public final int ELT_CRITERIADETAILSREFERENCES = 1;  // CriteriaDetailsReferences
                    
                        // Constants that define the (0-based) index of the first element of the complex structure
                        private static final int FIRST_STRUCT_IDX = 1;  // CriteriaDetailsReferences
                        
                        // Class members
                        private String _criteriaSetType;
                        /**
                         * The detail array is created on demand; the set type stays null until it
                         * is loaded or set.
                         */
                        private CriteriaDetailsReferences _criteriaDetailsReferences;
                        
                        public AdvertisingKeyValue()
                        {
							// FIRST_STRUCT_IDX 1 makes index 0 simple and index 1 complex.
							super(new String[] { 
								CRITERIASETTYPE_LIT,
								CRITERIADETAILSREFERENCES_LIT
								}, FIRST_STRUCT_IDX);
                        }
                        
                        public String getCriteriaSetType()
                        {
                            return getCriteriaSetType(true);
                			}
                        public String getCriteriaSetType(boolean initIfNull)
                        {
                            // An unset set type reads as "" while isDefined(ELT_CRITERIASETTYPE)
                            // stays false.
                            if ( initIfNull && _criteriaSetType == null )
                            {
                                return "";
                			}
                            return _criteriaSetType;
                            } 
                        
                        public CriteriaDetailsReferences getCriteriaDetailsReferences()
                        {
                            return getCriteriaDetailsReferences(true);
                			}
                        public CriteriaDetailsReferences getCriteriaDetailsReferences(boolean initIfNull)
                        {
                            if ( initIfNull && _criteriaDetailsReferences == null )
                            {
                                // Stored on creation, so the array becomes defined as soon as it
                                // is requested.
                                _criteriaDetailsReferences = new CriteriaDetailsReferences();
                			}
                            return _criteriaDetailsReferences;
                            } 
                        
                        // Simple setter methods
                        public void setCriteriaSetType(String newVal)
                        {
                            // Stores the value as given; null undefines it.
                            _criteriaSetType = newVal;
                        }
                        
                       /**
                        * Checks if an element is defined
                        * @param elementId The identifier of the element
                        * @return 'true' if the element is defined, 'false' if the element is not defined or 'elementId' is invalid
                        */
                       public boolean isDefined(int elementId)
                       {
                           // Presence is a null test on each field.
                           switch ( elementId )
                           {
                           	case ELT_CRITERIASETTYPE:
                                return (_criteriaSetType != null);
                           	case ELT_CRITERIADETAILSREFERENCES:
                                return (_criteriaDetailsReferences != null);
                           }
                           // Ids other than 0 and 1 give false.
                           return false;
                       }
                       
                       /*
                         * Writes the difference between this data and the reference data
                         * @param dc DsDiffCtxt context used to store the dds.diff document
                         * @param oRef Dataset reference
                         */
                       public void writeDiff(DsDiffCtxt dc, Object oRef)
                       {
                           AdvertisingKeyValue ref = null;
                           // Only a non-ignored AdvertisingKeyValue is compared; anything else
                           // gives a full write.
                           if (!ignore_ref && oRef != null && oRef instanceof AdvertisingKeyValue) ref = (AdvertisingKeyValue)oRef;
                           // ADVERTISINGKEYVALUE_LIT comes from the enclosing list and names the
                           // element.
                           dc.addCtxtElement(ADVERTISINGKEYVALUE_LIT);
                           // With a reference, the set type is written as a value pair, then the
                           // detail array is diffed against the reference's array.
                           if (ref != null)
                           {
                       		   // Process simple elements
                               dc.addValueElement(CRITERIASETTYPE_LIT, _criteriaSetType, ref._criteriaSetType);
                       		   // Process complex structures
                               dc.writeDiff(CRITERIADETAILSREFERENCES_LIT, _criteriaDetailsReferences, ref._criteriaDetailsReferences);
                       		   }
                           else
                           {
                               // Full write: replace=1 only for an ignored reference, then the set
                               // type, then the details if present.
                               if (ignore_ref)
                               {
                                   dc.addCtxtAttribute("replace", "1");
                                   dc.flushContext();
                               }
                       		   // Process simple elements
                               dc.addValueElement(CRITERIASETTYPE_LIT, _criteriaSetType);
                       		   // Process complex structures
                               if (_criteriaDetailsReferences != null)
                                   _criteriaDetailsReferences.writeDiff(dc, null);
                             }
                           // Closes the AdvertisingKeyValue element on both branches.
                           dc.closeLastCtxtElement();
                           }
                       
                       protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
                       {
                          try
                          {
                             // Index 0 stores the text; index 1 returns the detail array; other
                             // indexes return null.
                             switch ( ElementIdx )
                             {
                             	// Load simple elements  
                             	case ELT_CRITERIASETTYPE:
        							// The set type text is stored unchanged; a repeated load
        							// overwrites it.
        							_criteriaSetType = ValueOrDataId;
                             		return null;
                             	// Load complex elements
                             	case ELT_CRITERIADETAILSREFERENCES:
                             		// Returns the existing detail array, or a new one stored in
                             		// the field.
                             		return getCriteriaDetailsReferences();
                             	default:
                             	  return null;
                                }
                             }
                          catch (NumberFormatException ex)
                          {
                             // Prints the raw text if a NumberFormatException is caught, then
                             // returns null.
                             System.out.println("[AdvertisingKeyValue.loadElement] Invalid number: " + ValueOrDataId);
                             }
                          return null;
                          }

                       public void delete(int elementId)
                       {
                           // Clears the chosen field; unknown ids do nothing.
                           switch( elementId )
                           {
                           		// Delete simple elements
        						case ELT_CRITERIASETTYPE:
        							_criteriaSetType = null;
        							return;
                           		// Delete complex elements
        						case ELT_CRITERIADETAILSREFERENCES:
        							_criteriaDetailsReferences = null;
        							return;
                                default:
                                    return;
                                }
                            }
                            
                        
                            public AdvertisingKeyValue clone(DsCloneCtxt cc)
                            {
    							// The copy shares the immutable set type string.
    							AdvertisingKeyValue c = new AdvertisingKeyValue();
			    					c._criteriaSetType = _criteriaSetType;
			    				// The detail array is copied only when present; its clone is null
			    				// for a dataset array when cc is null.
			    				if (_criteriaDetailsReferences != null)
			    					c._criteriaDetailsReferences = _criteriaDetailsReferences.clone(cc);
                                return c;
                                }

                           /**
                            * Forwards only into the detail array.
                            */
                           @Override
                           public void addSubDatasets(DsContainer dc)
                           {
							   // Add sub-datasets from complex elements
								if (_criteriaDetailsReferences != null)
                             	_criteriaDetailsReferences.addSubDatasets(dc);
                             }

                
                        
                            /**
                             * Keyed array of CriteriaDetails entries that belongs to one
                             * AdvertisingKeyValue.
                             */
                            public class CriteriaDetailsReferences extends DsList
                            {
                                // Constants that define the structure
                                private static final String STRUCT_NAME = "CriteriaDetailsReferences";
                                /**
                                 * Key and item names match the CriteriaDetailsReferences entry of
                                 * DS_DEFINITION.
                                 */
                                private static final String KEY_NAME = "idx";
                                private static final String ITEM_NAME = "CriteriaDetails";
                                private static final String CRITERIADETAILS_LIT = "CriteriaDetails";
                                
                                public CriteriaDetailsReferences()
                                {
                                    super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
                        		}
                                
                                protected DsArrayElement createItem()
                                {
                                    // Must return CriteriaDetails, because getItem casts to that
                                    // type.
                                    return new CriteriaDetails();
                                }
                                
                                public CriteriaDetails getItem(int Key)
                                {
                                    // Passes true as the create flag to getDsArrayItem.
                                    return (CriteriaDetails)getDsArrayItem(Key, true);
                                    }
                                public CriteriaDetails getItem(int Key, boolean CreateIfUndefined)
                                {
                                    return (CriteriaDetails)getDsArrayItem(Key, CreateIfUndefined);
                                    }
                                
                                public DsContainer getDsLoadContainer()
                                {
                                   // Returns the root's container through the enclosing instance
                                   // chain.
                                   return Advertisements.this.dsLoadContainer;
                                   }
            
                               	public CriteriaDetailsReferences clone(DsCloneCtxt cc)
                               	{
                               		// Gives null for a dataset array without a clone context.
                               		if (isDsArray && cc == null)
                               			return null;
                        			CriteriaDetailsReferences c = new CriteriaDetailsReferences();
                               		// Each index below getSize() is read without creation; empty
                               		// keys stay empty in the copy.
                               		int sz = getSize();
                               		for (int i = 0; i < sz; i++)
                               		{
                               			CriteriaDetails itm = getItem(i, false);
                               			if (itm != null)
                               				c.addItem(i, itm.clone(cc));
                              			}
                               		return c;
                              		}
                                
                                /**
                                 * A pair of strings, AttributeType and AttributeDescription, with
                                 * no complex members and no addSubDatasets override.
                                 */
                                public class CriteriaDetails extends DsStructure
                                {
                                    // Constants that define the members of this class
                                    private static final String ATTRIBUTETYPE_LIT = "AttributeType";
                                    private static final String ATTRIBUTEDESCRIPTION_LIT = "AttributeDescription";
                                    /**
                                     * Id 0 is the type and id 1 the description, in constructor
                                     * order.
                                     */
                                    public final int ELT_ATTRIBUTETYPE = 0;  // AttributeType
                                    public final int ELT_ATTRIBUTEDESCRIPTION = 1;  // AttributeDescription
                                
                                    // Constants that define the (0-based) index of the first element of the complex structure
                                    private static final int FIRST_STRUCT_IDX = -1;
                                    
                                    // Class members
                                    private String _attributeType;
                                    private String _attributeDescription;
                                    
                                    public CriteriaDetails()
                                    {
            							// FIRST_STRUCT_IDX -1: both members are simple values.
            							super(new String[] { 
            								ATTRIBUTETYPE_LIT,
            								ATTRIBUTEDESCRIPTION_LIT
            								}, FIRST_STRUCT_IDX);
                                    }
                                    
                                    public String getAttributeType()
                                    {
                                        return getAttributeType(true);
                            			}
                                    public String getAttributeType(boolean initIfNull)
                                    {
                                        // An unset type reads as "" and the field stays null.
                                        if ( initIfNull && _attributeType == null )
                                        {
                                            return "";
                            			}
                                        return _attributeType;
                                        } 
                                    
                                    public String getAttributeDescription()
                                    {
                                        return getAttributeDescription(true);
                            			}
                                    public String getAttributeDescription(boolean initIfNull)
                                    {
                                        // An unset description reads as "";
                                        // getAttributeDescription(false) returns null instead.
                                        if ( initIfNull && _attributeDescription == null )
                                        {
                                            return "";
                            			}
                                        return _attributeDescription;
                                        } 
                                    
                                    // Simple setter methods
                                    public void setAttributeType(String newVal)
                                    {
                                        // Null is accepted and undefines the type.
                                        _attributeType = newVal;
                                    }
                                    
                                    public void setAttributeDescription(String newVal)
                                    {
                                        // Null is accepted and undefines the description.
                                        _attributeDescription = newVal;
                                    }
                                    
                                   /**
                                    * Checks if an element is defined
                                    * @param elementId The identifier of the element
                                    * @return 'true' if the element is defined, 'false' if the element is not defined or 'elementId' is invalid
                                    */
                                   public boolean isDefined(int elementId)
                                   {
                                       // Each case tests its own field for null.
                                       switch ( elementId )
                                       {
                                       	case ELT_ATTRIBUTETYPE:
                                            return (_attributeType != null);
                                       	case ELT_ATTRIBUTEDESCRIPTION:
                                            return (_attributeDescription != null);
                                       }
                                       // Any id other than 0 or 1 gives false.
                                       return false;
                                   }
                                   
                                   /*
                                     * Writes the difference between this data and the reference data
                                     * @param dc DsDiffCtxt context used to store the dds.diff document
                                     * @param oRef Dataset reference
                                     */
                                   public void writeDiff(DsDiffCtxt dc, Object oRef)
                                   {
                                       CriteriaDetails ref = null;
                                       // Only a non-ignored CriteriaDetails is used as the
                                       // reference.
                                       if (!ignore_ref && oRef != null && oRef instanceof CriteriaDetails) ref = (CriteriaDetails)oRef;
                                       // CRITERIADETAILS_LIT comes from the enclosing list and
                                       // matches its ITEM_NAME.
                                       dc.addCtxtElement(CRITERIADETAILS_LIT);
                                       // With a reference, both strings are written as value
                                       // pairs, type first and description second.
                                       if (ref != null)
                                       {
                                   		   // Process simple elements
                                           dc.addValueElement(ATTRIBUTETYPE_LIT, _attributeType, ref._attributeType);
                                           dc.addValueElement(ATTRIBUTEDESCRIPTION_LIT, _attributeDescription, ref._attributeDescription);
                                   		   }
                                       else
                                       {
                                           // Full write: replace=1 only for an ignored reference,
                                           // then both strings in the same order.
                                           if (ignore_ref)
                                           {
                                               dc.addCtxtAttribute("replace", "1");
                                               dc.flushContext();
                                           }
                                   		   // Process simple elements
                                           dc.addValueElement(ATTRIBUTETYPE_LIT, _attributeType);
                                           dc.addValueElement(ATTRIBUTEDESCRIPTION_LIT, _attributeDescription);
                                         }
                                       // Closes the CriteriaDetails element on both paths.
                                       dc.closeLastCtxtElement();
                                       }
                                   
                                   protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
                                   {
                                      try
                                      {
                                         // Indexes 0 and 1 store the text; every index returns
                                         // null.
                                         switch ( ElementIdx )
                                         {
                                         	// Load simple elements  
                                         	case ELT_ATTRIBUTETYPE:
                    							// Both values are stored as given, with no check of
                    							// their content.
                    							_attributeType = ValueOrDataId;
                                         		return null;
                                         	case ELT_ATTRIBUTEDESCRIPTION:
                    							_attributeDescription = ValueOrDataId;
                                         		return null;
                                         	default:
                                         	  return null;
                                            }
                                         }
                                      catch (NumberFormatException ex)
                                      {
                                         // Prints the raw text if a NumberFormatException is
                                         // caught, then returns null.
                                         System.out.println("[CriteriaDetails.loadElement] Invalid number: " + ValueOrDataId);
                                         }
                                      return null;
                                      }

                                   public void delete(int elementId)
                                   {
                                       // Each case clears one string; unknown ids are ignored.
                                       switch( elementId )
                                       {
                                       		// Delete simple elements
                    						case ELT_ATTRIBUTETYPE:
                    							_attributeType = null;
                    							return;
                    						case ELT_ATTRIBUTEDESCRIPTION:
                    							_attributeDescription = null;
                    							return;
                                            default:
                                                return;
                                            }
                                        }
                                        
                                    
                                        public CriteriaDetails clone(DsCloneCtxt cc)
                                        {
                							// The copy shares both immutable strings and does not
                							// use the clone context.
                							CriteriaDetails c = new CriteriaDetails();
                			    					c._attributeType = _attributeType;
                			    					c._attributeDescription = _attributeDescription;
                                            return c;
                                            }

                                   
                                }
        
                            }
    
                    }

                }
            
            }
    
        }

}
