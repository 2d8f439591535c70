package com.dalrotia.cdp.adapters.profile;

import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ErrorGroup;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrievePredefinedListResponse2_customGUI;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ElementManagementSegment;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Hobby;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StatusDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravelChoiceRule;

import com.dalrotia.cdp.adapters.profile.validation.ProfileMandatoryValidator;
import com.dalrotia.cdp.domain.profile.CSXError;
import com.dalrotia.cdp.domain.profile.FieldPropertiesRecord;
import com.dalrotia.cdp.domain.profile.lists.CategoryList;
import com.dalrotia.cdp.domain.profile.lists.FieldProperties;
import com.dalrotia.cdp.domain.profile.lists.HobbyList;
import com.dalrotia.cdp.domain.profile.lists.TripTypeList;
import com.dalrotia.cdp.domain.profile.traveller.Category;
import com.dalrotia.cdp.domain.profile.traveller.CustomizableCategory;
import com.dalrotia.cdp.domain.profile.traveller.TripType;
import com.dalrotia.cdp.services.ejb.profile.ProfileCSXException;
import com.dalrotia.cdp.services.ejb.profile.ProfileMandatoryMissingException;
import com.dalrotia.cdp.services.ejb.profile.logging.ErrorLogLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class contains methods specific to Retrieve Predefined List CDP functionality.
 * 
 */
public class ProfileRetrievePredefinedListAdapter {

    //Constructor (private)
    private ProfileRetrievePredefinedListAdapter() {
    }

    /**
     * Adapts PL_ProfileRetrievePredefinedListQuery
     * from ProfileRetrievePredefinedListQuery
     * 
     * @param listType  Type of the predefined list to retrieve
     * @return RetrievePredefinedListQuery
     * @throws ProfileMandatoryMissingException thrown if list type is missing
     */
    public static RetrievePredefinedListQuery adaptProfileRetrievePredefinedListQuery(
    		String listType)
    	throws ProfileMandatoryMissingException {
    	
        // Validation comes first, so a missing list type throws before any query is built.
        ProfileMandatoryValidator.validateForRetrievePredefinedList(listType);
    	
    	//Create the Query
        RetrievePredefinedListQuery result;

        // Create and populate the result.
        result = new RetrievePredefinedListQuery();

        //Msg Encoding
        result.setMsgEncoding(
        		AdapterRequestUtility.getMsgEncoding());

        // The requested list type travels as the segment name of the output qualifier.
        ElementManagementSegment ems = new ElementManagementSegment();
        ems.setSegmentName(listType);
        result.setOutputQualifier(ems);
        
        //  Return the result.
        return result;
    }
    
    /**
     * Adapts a hobby list from PL_ProfileRetrievePredefinedListResponse,
     * storing the result in a HobbyList object.
     *     
     * @param retrievePredefinedHobbyListResponse  response to adapt
     * @return HobbyList  result of adaptation
     * @throws ProfileCSXException thrown if CSX error is found in the response.  
     */
    public static HobbyList adaptProfileRetrievePredefinedHobbyListResponse(
    		RetrievePredefinedListResponse retrievePredefinedHobbyListResponse) 
    	throws ProfileCSXException {

    	//Check for CSX error
        ErrorGroup errorGroup = 
        	retrievePredefinedHobbyListResponse.getErrorInReponse();
        // An error group that adapts to a null CSX error does not stop processing, and the
        // response is read as a normal list.
        if (errorGroup != null) {
            CSXError csxError =
               AdapterResponseUtility.adaptError(errorGroup);
            if (csxError != null) {                
                  throw new ProfileCSXException(csxError,
                          new ErrorLogLevel(
                        		  ProfileRetrieveAdapter.class,
                        		  "Unable to adapt Profile Retrieve Predefined Hobby List Response."
                        		  + "  CSX error:" + csxError.getCode(),
                                  0,
                                  4));                	                        	                  
            }
        }

        //Create the result
        HobbyList result = new HobbyList();       
        
        //Get the hobbies
        HobbyList.Hobbies dsHobbies = result.getHobbies();     
        // Hobbies are read in response order, and each one is placed at the same index in the
        // result.
        Hobby[] initHobbies = retrievePredefinedHobbyListResponse.getInitHobbies();
        
        //process each hobby
    	for (int i = 0;
    	     i < initHobbies.length;
            i++){
	   	     com.dalrotia.cdp.domain.profile.traveller.Hobby newDSHobby = dsHobbies.getItem(i, true);
	   	     // Only the init code is copied; the hobby ID is left unset.
	   	     newDSHobby.setCode(initHobbies[i].getInitHobby().getInitCode());
    	} 
        
        return result;
    }


    /**
     * Adapts a trip type list from PL_ProfileRetrievePredefinedListResponse,
     * storing the result in a TripTypeList object.
     *     
     * @param retrievePredefinedTripTypeListResponse  response to adapt
     * @return TripTypeList  result of adaptation
     * @throws ProfileCSXException thrown if CSX error is found in the response. 
     * 
     */
    public static TripTypeList adaptProfileRetrievePredefinedTripTypeListResponse(
    		RetrievePredefinedListResponse retrievePredefinedTripTypeListResponse) 
    	throws ProfileCSXException {

    	//Check for CSX error
        ErrorGroup errorGroup = 
        	retrievePredefinedTripTypeListResponse.getErrorInReponse();
        // As for hobbies, an error group that adapts to no CSX error lets the trip type list be
        // built.
        if (errorGroup != null) {
            CSXError csxError =
               AdapterResponseUtility.adaptError(errorGroup);
            if (csxError != null) {                
                  throw new ProfileCSXException(csxError,
                          new ErrorLogLevel(
                        		  ProfileRetrieveAdapter.class,
                        		  "Unable to adapt Profile Predefined TripType List Response."
                        		  + "  CSX error:" + csxError.getCode(),
                                  0,
                                  5));                	                        	                  
            }
        }

        //Create the result
        TripTypeList result = new TripTypeList();       
        
        //Get the trip types
        TripTypeList.TripTypes dsTripTypes = result.getTripTypes();     
        // Each travel choice rule becomes one trip type, at the same index as in the response.
        TravelChoiceRule[] initTripPreferences = retrievePredefinedTripTypeListResponse.getInitTripPreference();
        
        //process each trip type
    	for (int i = 0;
    	     i < initTripPreferences.length;
            i++){
	   	     TripType newDSTripType = dsTripTypes.getItem(i, true);
	   	     // Only the trip category is copied into the code; the trip type ID is left unset.
	   	     newDSTripType.setCode(initTripPreferences[i].getInitTripCategory());
    	} 
        
        return result;
    }


    /**
     * Adapts PL_ProfileRetrievePredefinedListQuery2
     * from ProfileRetrievePredefinedListQuery
     * 
     * @param listType  Type of the predefined list to retrieve
     * @return RetrievePredefinedListQuery2
     */
    public static RetrievePredefinedListQuery2 adaptProfileRetrievePredefinedListQuery2(
    		String listType)
    	throws ProfileMandatoryMissingException {
    	
    	//Create the Query
        RetrievePredefinedListQuery2 result;

        // Create and populate the result.
        result = new RetrievePredefinedListQuery2();

        //Msg Encoding
        result.setMsgEncoding(
        		AdapterRequestUtility.getMsgEncoding());

        // No validation is done here, unlike the first query builder. listType is copied as given,
        // null included.
        ElementManagementSegment ems = new ElementManagementSegment();
        ems.setSegmentName(listType);
        result.setOutputQualifier(ems);
        
        //  Return the result.
        return result;
    }

    /**
     * Adapts the Category List from the unified 
     * PL_ProfileRetrievePredefinedListResponse2,
     * storing the category list information in a CategoryList object
     *     
     * @param retrievePredefinedCategoryListResponse  response to adapt
     * @return CategoryList result of adaptation 
     * @throws ProfileCSXException  thrown if CSX error is found in the response.
     */
    public static CategoryList adaptProfileRetrieveCategoryListResponse(
    		RetrievePredefinedListResponse2 retrievePredefinedCategoryListResponse) 
    	throws ProfileCSXException {

    	int i;

        ErrorGroup errorGroup = 
        	retrievePredefinedCategoryListResponse.getErrorInReponse();
        // Checked before reading the list, so a CSX error never yields a partial category list.
        if (errorGroup != null) {
            CSXError csxError =
               AdapterResponseUtility.adaptError(errorGroup);
            if (csxError != null) {                
                  throw new ProfileCSXException(csxError,
                          new ErrorLogLevel(
                        		  ProfileRetrieveAdapter.class,
                        		  "Unable to adapt Profile Retrieve Predefined List 2 (Version 06.01.01A) Response."
                        		  + "  CSX error:" + csxError.getCode(),
                                  0,
                                  4));                	                        	                  
            }
        }
        
        //Create the result
        CategoryList result = new CategoryList();       

       //create array list for the categories
       ArrayList arrList = new ArrayList();
       
       // These defaults survive only when the response has no "zzz", "#zz" or "$zz" entry. When
       // one of those entries is present, its description replaces the matching default.
       result.setHighestCategoryID("000");
       result.setHighestHobbyID("00");
       result.setHighestCharacteristicID("00");        
        
        StatusDetails[] customizableList = 
        	retrievePredefinedCategoryListResponse.getCustomizableList();

        String id;
        String name;
        String parentName;

    	int length;
    	// A missing customizable list is treated as empty. The result then has no categories and
    	// keeps the default highest IDs.
    	if (customizableList == null) length = 0;
    	else length = customizableList.length;
    	for (i = 0; i < length; i++) {
    		// A null action throws NullPointerException on the comparisons below. Sentinel entries
    		// never reach the category list.
    		id					= customizableList[i].getStatusDetails().getAction();
    		name 				= customizableList[i].getStatusDetails().getDescription();
			parentName			= customizableList[i].getStatusDetails().getType();	
			
			// "zzz", "#zz" and "$zz" entries carry the highest IDs in use
			if (id.equals("zzz"))
				result.setHighestCategoryID(name);
			else if (id.equals("#zz"))
				result.setHighestHobbyID(name);
			else if (id.equals("$zz"))
				result.setHighestCharacteristicID(name);
			else {
				// The action becomes the item ID, the description becomes the name, and the type
				// becomes the parent ID. Categories keep the order they have in the response.
				Category newDSCategory = new Category();
				newDSCategory.setItemName(name);
				newDSCategory.setItemID(id);
				newDSCategory.setParentID(parentName);

				arrList.add(newDSCategory);
			}
  		}
    	//bulk add the categories
    	result.getCategories().setList(arrList);	
        
        return result;
    }


    /**
     * Adapts field properties from PL_ProfileRetrievePredefinedListResponse2,
     * storing the result in a FieldProperties object.
     *     
     * @param retrievePredefinedCategoryFieldsResponse  response to adapt
     * @return FieldProperties  result of adaptation
     * @throws ProfileCSXException  thrown if CSX error is found in the response.
     */
    public static FieldProperties adaptProfileRetrieveFieldPropertiesResponse(
    		RetrievePredefinedListResponse2 retrievePredefinedCategoryFieldsResponse) 
    	throws ProfileCSXException {

    	int i;

        ErrorGroup errorGroup = 
        	retrievePredefinedCategoryFieldsResponse.getErrorInReponse();
        // Checked before any field records are built, so a CSX error never yields partial field
        // properties.
        if (errorGroup != null) {
            CSXError csxError =
               AdapterResponseUtility.adaptError(errorGroup);
            if (csxError != null) {                
                  throw new ProfileCSXException(csxError,
                          new ErrorLogLevel(
                        		  ProfileRetrieveAdapter.class,
                        		  "Unable to adapt Profile Retrieve Predefined List 2 (Version 06.01.01A) Response."
                        		  + "  CSX error:" + csxError.getCode(),
                                  0,
                                  4));                	                        	                  
            }
        }
        
        //Create the result
        FieldProperties result = new FieldProperties();
        
        //Get the field properties array
        FieldProperties.FieldPropertiesArray dsFieldPropertiesArray 
        						  = result.getFieldPropertiesArray();            
        
        RetrievePredefinedListResponse2_customGUI[] customGUI = 
        	retrievePredefinedCategoryFieldsResponse.getCustomGUI();

    	int length;
    	// A missing custom GUI array yields an empty field properties result, which is still
    	// passed through the filter and the sort.
    	if (customGUI == null) length = 0;
    	else
    		length = customGUI.length;
    	// Maps each attribute type to the loop index where it first appeared, so every entry for
    	// the same attribute updates one shared record. For example, entries [A/H, A/M, B/H] put A
    	// at index 0 and B at index 2, and index 1 is never requested by this loop.
    	HashMap aiMap = new HashMap(length/2);
		
		int fieldIndex;
		String attrType;
		Integer aiObj;
		char attrFunction;

    	for (i = 0;
             i < length;
                 i++){
    		
    		attrType = customGUI[i].getFunctionAndArea().getAttributeDetails().getAttributeType();	
    		
    		//check for field index from hashmap
    		aiObj = (Integer)aiMap.get(attrType);
    		// The first occurrence fixes the record index; later entries for the same attribute
    		// reuse it.
    		if (aiObj == null) {
    			// This is simply i, the position of the first entry carrying this attribute type.
    			fieldIndex = new Integer(i).intValue();
    			aiMap.put(attrType, new Integer(i));
    		}
    		else
    			fieldIndex = aiObj.intValue();

    		String strOption = null;    		
    		Boolean boolOption = null; 
    		FieldPropertiesRecord newRecord = 
    				dsFieldPropertiesArray.getItem(fieldIndex, true);
    			// The ID is set again on every entry for an attribute; it is the same value each
    			// time.
    			newRecord.setID(attrType);

            // Only the first character of the attribute function is used, and an empty function
            // string throws StringIndexOutOfBoundsException. Codes other than 'H' and 'M' still
            // create the record with its ID set but leave both flags untouched.
            attrFunction = customGUI[i].getFunctionAndArea().getAttributeFunction().charAt(0);
			switch(attrFunction) {
    			// The flag is inverted here: "Y" means hidden, so the record is marked as not
    			// printed, and any other option value marks it printed.
    			case 'H': // Hidden
    				strOption = customGUI[i].getFlag().getSelectionDetails().getOption();
    				// The comparison is exact and case-sensitive, so "y" or "N" both count as not
    				// hidden. A null option throws NullPointerException.
    				if (strOption.equals("Y"))
    					boolOption = Boolean.FALSE;
    				else
    					boolOption = Boolean.TRUE;
    				newRecord.setIsPrinted(boolOption);
    				break;
    			case 'M': // Mandatory
    				strOption = customGUI[i].getFlag().getSelectionDetails().getOption();
    				// Only an exact "Y" makes the field mandatory; every other value sets it to
    				// FALSE rather than leaving it unset.
    				if (strOption.equals("Y"))
    					boolOption = Boolean.TRUE;
    				else
    					boolOption = Boolean.FALSE;
    				newRecord.setIsMandatory(boolOption);
    				break;
    			default:
    				break;
    		}
    	}     	
    	
        //sort the result
        FieldPropertiesRecordIDComparator comparator = 
            new FieldPropertiesRecordIDComparator();
        
        //filter the records
        comparator.filter(dsFieldPropertiesArray);

        //sort
        dsFieldPropertiesArray.quickSort(comparator);
    	
        return result;
    }


    /**
     * Iterates through the Category List to filter out the items which are hobbies.
     * These are placed in the Hobby List.
     * 
     * @param hobbyList        Hobby List to be populated with Hobby items
     * @param catList          Category List to be filtered to retrieve Hobby items.  
     * @param isRemoveFromCatList   Indicates whether "#" items should be removed 
     *                              from the category list
     * @param highestID             Highest category ID used  
     * @return String  Highest Category ID used.
     */
    public static String populateHobbyList(
        ArrayList hobbyList, ArrayList catList,
        boolean isRemoveFromCatList, String highestID) {

        com.dalrotia.cdp.domain.profile.traveller.Hobby hobby  = null;
        String fullItemID = null;
        String strippedItemID = null;
        Iterator iter = null;

        //iterate through the category list to filter out the hobbies
        if (catList != null)
            iter = catList.iterator();	

        Category cat;
        if (iter != null) {
            //put hobby id's into hobby list
            while ((iter != null) && (iter.hasNext())) {

            	// catList must hold only Category objects; any other element type throws
            	// ClassCastException.
            	cat = (Category)iter.next();

                // Items with a null ID are skipped and always stay in the category list.
                if (cat.getItemID() != null) {            	    
                    fullItemID = cat.getItemID();
                    //check for hobbies: begins with #
                    if ((fullItemID.length() > 1)
                        && (fullItemID.substring(0, 1).equals("#"))) {    
                            
                        hobby  = new com.dalrotia.cdp.domain.profile.traveller.Hobby();
                        strippedItemID = fullItemID.substring(1, fullItemID.length());	
                        if (AdapterUtility.isAlphaNumeric(strippedItemID)) {
                            //add item with stripped ID
                            hobby.setID(strippedItemID);
                            hobby.setCode(cat.getItemName());                                
                            // Adding at size() appends, so hobbies keep their order from the
                            // category list after any entries hobbyList already held.
                            hobbyList.add(hobbyList.size(), hobby);

                            //remove the item from the list of categories
                            if (isRemoveFromCatList)
                                iter.remove();

    	                    //determine if the current ID is the highest in the list
    	                    if ((strippedItemID != null) &&
    	                        (strippedItemID.length() > 0))
    	                        if (strippedItemID.compareTo(highestID) > 0)
    	                            highestID = strippedItemID;
                        }
                    }
                }
    	    }
    	}
        
        // Returns the highest ID passed in when no valid hobby is found, or when catList is null.
        return highestID;
    }

    /**
     * Iterates through the Category List to filter out the items which are trip types.
     * These are placed in the Trip Type  List.
     * 
     * @param tripTypeList     Trip Type List to be populated with Trip Type items
     * @param catList          Category List to be filtered to retrieve Trip Type items.  
     * @param isRemoveFromCatList   Indicates whether "$" items should be removed 
     *                              from the category list
     * @param highestID             Highest category ID used
     * @return String  Highest Category ID used.
     */
    public static String populateTripTypeList(
        ArrayList tripTypeList, ArrayList catList, boolean isRemoveFromCatList, 
        String highestID) {

        TripType tripType  = null;
        String fullItemID = null;
        String strippedItemID = null;
        Iterator iter = null;

        //iterate through the category list to filter out the trip types
        if (catList != null)
            iter = catList.iterator();	

        Category cat;
        if (iter != null) {
            //put trip type id's into trip type list
            while ((iter != null) && (iter.hasNext())) {

            	cat = (Category)iter.next();

                if (cat.getItemID() != null) {            	    
                    fullItemID = cat.getItemID();
                    //check for trip types: begins with $
                    if ((fullItemID.length() > 1)
                        && (fullItemID.substring(0, 1).equals("$"))) {    

                        tripType = new TripType();
                        strippedItemID = fullItemID.substring(1, fullItemID.length());	
                        if (AdapterUtility.isAlphaNumeric(strippedItemID)) {
                            //add item with stripped ID
                            tripType.setID(strippedItemID);
                            tripType.setCode(cat.getItemName());
                            tripTypeList.add(tripTypeList.size(), tripType);

                            //remove the item from the list of categories
                            if (isRemoveFromCatList)
                                iter.remove();
                            
    	                    //determine if the current ID is the highest in the list
    	                    if ((strippedItemID != null) &&
    	                        (strippedItemID.length() > 0))
    	                        if (strippedItemID.compareTo(highestID) > 0)
    	                            highestID = strippedItemID;                            
                        }                        
                    }
                }
    	    }            
    	}
        
        // Returns the highest ID passed in when no valid trip type is found, or when catList is
        // null.
        return highestID;    
    }


    /**
     * Removes categories whose ID's begin with # (Hobby) or $  (Travel Type)
     * @param catList  Category list to be modified.
     */
    public static void removeNonCustomizableCategories(
    		CategoryList catList) {

    	Category cat = null;
    	String itemID = null;
    	String firstPos;    	

        Iterator iter = catList.getCategories().getItems();
    	if (iter != null)
    		//remove hobby and trip type items from the category list
    		while (iter.hasNext()) {
    			cat = (Category)iter.next();
    			itemID = cat.getItemID();
    			if ((itemID != null) &&
                    (itemID.length() > 0)) {
                    // Any ID starting with '#' or '$' is removed, even a bare "#" or one with a
                    // non-alphanumeric remainder. The populate methods, by contrast, need more
                    // than one character and an alphanumeric remainder.
                    firstPos = itemID.substring(0, 1);
                    if (firstPos.equals("#") || 
                    		firstPos.equals("$"))
                    	iter.remove();
    			}
    		}
    }

    /**
     * Iterates through the Category List to filter out the items which are hobbies.
     * These are placed in the Hobby List.
     * 
     * @param hobbyList            Hobby List to be populated with Hobby items
     * @param catList              Category List to be filtered to retrieve Hobby items.  
     * @param isRemoveFromCatList  Indicates whether "#" items should be removed 
     *                             from the category list
     */
    public static void populateProfileHobbyList(
        ArrayList hobbyList, ArrayList catList, boolean isRemoveFromCatList) {

        com.dalrotia.cdp.domain.profile.traveller.Hobby hobby  = null;
        String fullItemID = null;
        String strippedItemID = null;
        Iterator iter = null;

        //iterate through the category list to filter out the hobbies
        if (catList != null)
            iter = catList.iterator();	

        CustomizableCategory cat;
        if (iter != null) {
            //put hobby id's into hobby list
            while ((iter != null) && (iter.hasNext())) {

            	// This variant works on CustomizableCategory items and reads getID and getCode.
            	// Any other element type throws ClassCastException. Unlike populateHobbyList, it
            	// does not track a highest ID.
            	cat = (CustomizableCategory)iter.next();

                if (cat.getID()!= null) {            	    
                    fullItemID = cat.getID();
                    //check for hobbies: begins with #
                    
                    if ((fullItemID.length() > 1)
                        && (fullItemID.substring(0, 1).equals("#"))) { 
                            
                        hobby  = new com.dalrotia.cdp.domain.profile.traveller.Hobby();
                        strippedItemID = fullItemID.substring(1, fullItemID.length());	
                        if (AdapterUtility.isAlphaNumeric(strippedItemID)) {
                            //add item with stripped ID
                            hobby.setID(strippedItemID);
                            hobby.setCode(cat.getCode());                               
                            hobbyList.add(hobbyList.size(), hobby);

                            //remove the item from the list of categories
                            if (isRemoveFromCatList)
                                iter.remove();
                        }
                    }
                }
    	    }
    	}
    }
    
    /**
     * Iterates through the Category List to filter out the items which are trip types.
     * These are placed in the Trip Type  List.
     * 
     * @param tripTypeList     Trip Type List to be populated with Trip Type items
     * @param catList          Category List to be filtered to retrieve Trip Type items.  
     * @param isRemoveFromCatList   Indicates whether "$" items should be removed 
     *                              from the category list
     */
    public static void populateProfileTripTypeList(
        ArrayList tripTypeList, ArrayList catList, boolean isRemoveFromCatList) {

        TripType tripType  = null;
        String fullItemID = null;
        String strippedItemID = null;
        Iterator iter = null;

        //iterate through the category list to filter out the trip types
        if (catList != null)
            iter = catList.iterator();	

        CustomizableCategory cat;
        if (iter != null) {
            //put trip type id's into trip type list
            while ((iter != null) && (iter.hasNext())) {

            	// Same rules as populateTripTypeList: a '$' prefix, more than one character and an
            	// alphanumeric remainder. No highest ID is tracked.
            	cat = (CustomizableCategory)iter.next();

                if (cat.getID()!= null) {            	    
                    fullItemID = cat.getID();
                    //check for trip types: begins with $
                    if ((fullItemID.length() > 1)
                        && (fullItemID.substring(0, 1).equals("$"))) {
                        
                        tripType = new TripType();
                        strippedItemID = fullItemID.substring(1, fullItemID.length());	
                        if (AdapterUtility.isAlphaNumeric(strippedItemID)) {
                            //add item with stripped ID
                            tripType.setID(strippedItemID);
                            tripType.setCode(cat.getCode());
                            tripTypeList.add(tripTypeList.size(), tripType);

                            //remove the item from the list of categories
                            if (isRemoveFromCatList)
                                iter.remove();
                        }                        
                    }
                }
    	    }            
    	}
    }
}
