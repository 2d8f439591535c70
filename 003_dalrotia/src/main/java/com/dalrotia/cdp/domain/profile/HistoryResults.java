package com.dalrotia.cdp.domain.profile;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * This module declares class HistoryResults
 *
 *
 */

public class HistoryResults extends Dataset
{
   /**
    * This must equal the type attribute of DS_DEFINITION.
    */
   public final static String DS_TYPE = "com.dalrotia.cdp.domain.profile.HistoryResults";
   /**
    * This hash must equal the version attribute inside DS_DEFINITION, and both go to the base
    * class with DS_TYPE, so a change to the definition means changing the two together.
    */
   public static String DS_VERSION = "946d596a2d80af8aa2de8be28719bf8";
   private static final String DS_DEFINITION = 
      "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.HistoryResults\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"946d596a2d80af8aa2de8be28719bf8\">\r\n"
    + "\t<DataStructure>\r\n"
    + "\r\n"
    + "\t\t<Array keyName=\"idx\" name=\"HistoryItems\" type=\"list\">\r\n"
    + "\t\t\t<Structure name=\"HistoryItem\">\r\n"
    + "\t\t\t\t\t\t\t\r\n"
    + "\t\t\t\t<Structure name=\"HistoryData\">\r\n"
    + "\t\t\t\t\t<Element name=\"ActionCode\" type=\"string\"/>\r\n"
    + "\t\t\t\t\t<Element name=\"OfficeId\" type=\"string\"/>\r\n"
    + "\t\t\t\t\t<Element name=\"ActionDate\" type=\"date\"/>\r\n"
    + "\t\t\t\t\t<Element name=\"ActionTime\" type=\"time\"/>\r\n"
    + "\t\t\t\t\t<Element name=\"Sign\" type=\"string\"/>\r\n"
    + "\t\t\t\t</Structure>\r\n"
    + "\t\t\t\t\r\n"
    + "\t\t\t\t<Structure name=\"HistoryProfile\">\r\n"
    + "\t\t\t\t\t<Element name=\"ProfileItemCode\" type=\"string\"/>\t\t\t\r\n"
    + "\t\t\t\t</Structure>\r\n"
    + "\r\n"
    + "\t\t\t\t<Array keyName=\"idx\" name=\"HistoryDetails\">\r\n"
    + "\t\t\t\t\t<Structure name=\"HistoryDetail\">\r\n"
    + "\t\t\t\t\t\t<Element name=\"OldValue\" type=\"string\"/>\r\n"
    + "\t\t\t\t\t\t<Element name=\"NewValue\" type=\"string\"/>\r\n"
    + "\t\t\t\t\t</Structure>\r\n"
    + "\t\t\t\t</Array>\t\r\n"
    + "\t\t\t\t\r\n"
    + "\t\t\t</Structure>\r\n"
    + "\t\t</Array>\r\n"
    + "\t\t\r\n"
    + "\t</DataStructure>\r\n"
    + "\r\n"
    + "</DatasetDefinition>";

   // DataStructure Literals
   private static final String HISTORYITEMS_LIT = "HistoryItems";

   /**
    * Position in this array fixes the element ID: index 0 is HistoryItems, which is why
    * ELT_HISTORYITEMS is 0. A new member goes at the end with the next ID, or every ELT constant
    * and switch below shifts.
    */
   private static final String [] CLASS_MEMBERS = new String [] { 
	   HISTORYITEMS_LIT,
   };
   
   /**
    * This is final with a constant initializer, so it can serve as a case label. It must keep the
    * value 0 to match CLASS_MEMBERS.
    */
   public final int ELT_HISTORYITEMS = 0; //1 array

   // allow for potential root elements added in future
   private static final int FIRST_STRUCT_IDX = 0;

   private HistoryItems _historyItems;

   /**
    * This constructor is used to create and initialize
    * the members of class HistoryResults.
    */

   public HistoryResults ()
   {
      super (CLASS_MEMBERS,FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
   }

   /**
    * This method retrieves the HistoryItems array, initializing it
    * if it does not already exist.
    * If the user needs to distinguish whether the array is
    * defined or not, the 'isDefined' function should be used.
    * @return The corresponding Dataset field.
    * @see Dataset#isDefined
    */

   public HistoryItems getHistoryItems ()
   {
      return getHistoryItems (true);
   }

   /**
    * This method retrieves the HistoryItems array,
    * initializing it if it does not already exist and if the
    * 'init' parameter is set to true.
    * If the user needs to distinguish whether the array is
    * defined or not, the 'isDefined' function should be used.
    * @see Dataset#isDefined
    * @param init   Allows the immediate initialization of the field
    * in case it does not yet exist.
    *
    * @return The corresponding Dataset field, or null if it is undefined
    * and 'init' is set to false.
    */

   public HistoryItems getHistoryItems (boolean init)
   {
      // The list is created only when init is true. After that, isDefined(ELT_HISTORYITEMS) is
      // true even if nothing is ever added, so read with init false to avoid creating an empty
      // list.
      if (init && _historyItems == null)
         _historyItems = new HistoryItems ();

      return _historyItems;
   }



   /**
    * @see DsObject#isDefined
    */

   public boolean isDefined (int elementID)
   {
      switch (elementID)
      {
         // Defined means the field is non-null, not that the list holds items.
         case ELT_HISTORYITEMS	: return _historyItems != null;

         default:
            return false;
      }
   }



   /**
    * @see DsObject#writeDiff
    */

   public void writeDiff (DsDiffCtxt diffCtxt, Object refDataset)
   {
      HistoryResults _refDataset = null;

      // The reference is used only when ignore_ref is off and the reference is a HistoryResults.
      // Anything else falls back to writing the full content as if there were no reference.
      if (!ignore_ref && refDataset != null && refDataset instanceof HistoryResults)
         _refDataset = (HistoryResults)refDataset;

      // The root opens its element through writeCtxtElement, which also receives the reference.
      // Nested structures open theirs with addCtxtElement and their literal.
      writeCtxtElement (diffCtxt,_refDataset,"HistoryResults");

      if (_refDataset != null)
         diffCtxt.writeDiff (HISTORYITEMS_LIT,_historyItems,_refDataset._historyItems);
      else
      {
         // With ignore_ref set, the element is marked replace="1" and flushed before its content
         // is written in full.
         if (ignore_ref)
         {
            diffCtxt.addCtxtAttribute ("replace","1");
            diffCtxt.flushContext();
         }

         if (_historyItems != null)
            _historyItems.writeDiff (diffCtxt,null);
      }

      // Every path above opens exactly one context element, so this close keeps the diff context
      // balanced for the caller.
      diffCtxt.closeLastCtxtElement();
   }


  /**
    * @see DsObject#loadElement
    */

   protected XmlElement loadElement (int elementID, String sdata)
   {
      try
      {
         switch (elementID)
         {
            // Returns the list, created on demand, as the element that takes the nested
            // HistoryItems content. Unknown IDs return null.
            case ELT_HISTORYITEMS	: return getHistoryItems();

            default:
               return null;
         }
      }

      catch (NumberFormatException e)
      {
         System.out.println ("[HistoryResults.loadElement] Invalid number: " + sdata);
         return null;
      }
   }



   /**
    * @see DsObject#delete
    */

   public void delete (int elementID)
   {
      switch (elementID)
      {
         // Clearing the field makes isDefined false. The next getHistoryItems() builds a new,
         // empty list.
         case ELT_HISTORYITEMS	: _historyItems = null; break;

      }
   }



   /**
    * @see DsObject#clone
    */

   public Dataset clone (DsCloneCtxt cloneCtxt)
   {
      HistoryResults newDataset = null;

      // Within one clone context, a dataset reached more than once gives back the copy already
      // made rather than a second one.
      if (cloneCtxt != null)
         newDataset = (HistoryResults)cloneCtxt.getClone (this);

      if (newDataset != null)
         return newDataset;

      newDataset = new HistoryResults ();

      if (_historyItems != null)
         newDataset._historyItems = _historyItems.clone (cloneCtxt);

      // The copy is registered only after its children are cloned. A null context skips both the
      // lookup and the registration, so each such call builds a fresh copy.
      if (cloneCtxt != null)
         cloneCtxt.addClone (this,newDataset);

      return newDataset;
   }



   /**
    * @see Dataset#addSubDatasets
    */

   @Override
   public void addSubDatasets (DsContainer _ds_createSubObjCtxt)
   {

      // Only an existing list is asked to register its sub-datasets. An undefined list adds
      // nothing.
      if (_historyItems != null)
         _historyItems.addSubDatasets (_ds_createSubObjCtxt);
   }

   public String getDsDefinition ()
   {
      // This is the XML definition the nested classes mirror. Element names, nesting and value
      // types here must match the literals and field types above.
      return DS_DEFINITION;
   }


   /**
    * An ordered list of HistoryItem keyed by "idx". As an inner class, each instance is tied to
    * the HistoryResults that created it, and getDsLoadContainer reads from that instance.
    */
   public class HistoryItems extends DsList
   {
      // Constant fields.
      private static final String STRUCT_NAME = HISTORYITEMS_LIT;
      private static final String KEY_NAME = "idx";
      private static final String ITEM_NAME = "HistoryItem";
      
      private static final String HISTORYITEM_LIT = "HistoryItem";


      /**
       * Creates the element type this list holds. It must return HistoryItem, because getItem
       * casts to it.
       */
      protected DsArrayElement createItem ()
      {
    	  return new HistoryItem ();
      }



      public HistoryItems ()
      {
         super (STRUCT_NAME,KEY_NAME,ITEM_NAME, false);
      }



      /**
       * This method retrieves the item corresponding to the 'key',
       * initializing it if it does not already exist.
       * If the user needs to distinguish whether the sub-structure is
       * defined or not, the 'isDefined' function should be used.
       * @see DsList#isDefined
       * @param key   The number of the desired HistoryItem instance.
       * @return The corresponding item.
       */

      public HistoryItem getItem (int key)
      {
         return (HistoryItem)getDsArrayItem (key, true);
      }



      /**
       * This method retrieves the item corresponding to the 'key',
       * initializing it if it does not already exist and if the
       * 'init' parameter is set to true.
       * If the user needs to distinguish whether the sub-structure is
       * defined or not, the 'isDefined' function should be used.
       * @see DsList#isDefined
       * @param key   The number of the desired HistoryItem instance.
       * @param init   Allows the immediate initialization of the structure
       * in case it does not yet exist.
       *
       * @return The corresponding item, or null if it is undefined and
       * 'init' is set to false.
       */

      public HistoryItem getItem (int key,boolean init)
      {
         return (HistoryItem)getDsArrayItem (key,init);
      }



      /**
       * @see DsArray#getDsLoadContainer
       */

      public DsContainer getDsLoadContainer ()
      {
         // Nested lists report the load container of the enclosing HistoryResults, so every level
         // of the tree uses the root's container.
         return HistoryResults.this.dsLoadContainer;
      }



      /**
       * @see DsObject#clone
       */

      public HistoryItems clone (DsCloneCtxt cloneCtxt)
      {
         // A list flagged isDsArray is only copied inside a clone context. With a null context
         // this returns null, and HistoryResults.clone then stores that null in the copy.
         if (isDsArray && cloneCtxt == null)
            return null;

         HistoryItems newDataset = new HistoryItems ();
         int size = getSize();

         // Slots are read with init false, so cloning neither creates nor fills empty slots. Each
         // item keeps its index: an item at 3 stays at 3 in the copy even when 0 to 2 are missing.
         for (int i = 0; i < size; i++)
         {
            HistoryItem currItem = getItem (i,false);

            if (currItem != null)
               newDataset.addItem (i,currItem.clone (cloneCtxt));
         }

         return newDataset;
      }


  
      /**
       * One history entry, made of HistoryData, HistoryProfile and HistoryDetails. This matches
       * the HistoryItem structure in DS_DEFINITION.
       */
      public class HistoryItem extends DsStructure
      {
         // DataStructure Literals
    		private static final String HISTORYDATA_LIT 		= "HistoryData";
    		private static final String HISTORYPROFILE_LIT 	= "HistoryProfile";
        private static final String HISTORYDETAILS_LIT 	= "HistoryDetails";

         public final int ELT_HISTORYDATA 	= 0;//structure
         public final int ELT_HISTORYPROFILE 	= 1; //structure
         public final int ELT_HISTORYDETAILS 	= 2; //1 array
         
         // allow for potential root elements added in future
         private static final int FIRST_STRUCT_IDX = 0;
         private HistoryData _historyData;
         private HistoryProfile _historyProfile;
         private HistoryDetails _historyDetails;

         public HistoryItem ()
         {
            // Names are listed in the same order as ELT_HISTORYDATA, ELT_HISTORYPROFILE and
            // ELT_HISTORYDETAILS (0, 1, 2). loadElement, isDefined and delete rely on that index
            // match.
            super (new String [] { 
    			  HISTORYDATA_LIT,
    			  HISTORYPROFILE_LIT,
    			  HISTORYDETAILS_LIT
    	  }, FIRST_STRUCT_IDX);
         }

         /**
          * This method retrieves the <code>HistoryData</code> sub-structure, initializing
          * it if it does not already exist.
          * If the user needs to distinguish whether the sub-structure is
          * defined or not, the 'isDefined' function should be used.
          * @see DsStructure#isDefined
          * @return The corresponding <code>HistoryData</code> sub-structure.
          */

         public HistoryData getHistoryData ()
         {
            return getHistoryData (true);
         }



         /**
          * This method retrieves the <code>HistoryData</code> sub-structure, initializing
          * it if it does not already exist and if the 'init' parameter is set
          * to true.
          * If the user needs to distinguish whether the sub-structure is
          * defined or not, the 'isDefined' function should be used.
          * @see DsStructure#isDefined
          * @param init   Allows the immediate initialization of the structure
          * in case it does not yet exist.
          *
          * @return The corresponding <code>HistoryData</code> sub-structure,
          * or null if it is undefined and 'init' is set to false.
          */

         public HistoryData getHistoryData (boolean init)
         {
            if (init && _historyData == null)
               _historyData = new HistoryData ();

            return _historyData;
         }
         
         /**
          * This method retrieves the <code>HistoryProfile</code> sub-structure, initializing
          * it if it does not already exist.
          * If the user needs to distinguish whether the sub-structure is
          * defined or not, the 'isDefined' function should be used.
          * @see DsStructure#isDefined
          * @return The corresponding <code>HistoryProfile</code> sub-structure.
          */

         public HistoryProfile getHistoryProfile ()
         {
            return getHistoryProfile (true);
         }



         /**
          * This method retrieves the <code>HistoryProfile</code> sub-structure, initializing
          * it if it does not already exist and if the 'init' parameter is set
          * to true.
          * If the user needs to distinguish whether the sub-structure is
          * defined or not, the 'isDefined' function should be used.
          * @see DsStructure#isDefined
          * @param init   Allows the immediate initialization of the structure
          * in case it does not yet exist.
          *
          * @return The corresponding <code>HistoryProfile</code> sub-structure,
          * or null if it is undefined and 'init' is set to false.
          */

         public HistoryProfile getHistoryProfile (boolean init)
         {
            if (init && _historyProfile == null)
               _historyProfile = new HistoryProfile ();

            return _historyProfile;
         }
         
         /**
          * This method retrieves the <code>HistoryDetails</code> array, initializing
          * it if it does not already exist.
          * If the user needs to distinguish whether the array is
          * defined or not, the 'isDefined' function should be used.
          * @see DsStructure#isDefined
          * @return The corresponding <code>HistoryDetails</code> array.
          */

         public HistoryDetails getHistoryDetails ()
         {
            return getHistoryDetails (true);
         }



         /**
          * This method retrieves the <code>HistoryDetails</code> array, initializing
          * it if it does not already exist and if the 'init' parameter is set
          * to true.
          * If the user needs to distinguish whether the array is
          * defined or not, the 'isDefined' function should be used.
          * @see DsStructure#isDefined
          * @param init   Allows the immediate initialization of the array
          * in case it does not yet exist.
          *
          * @return The corresponding <code>HistoryDetails</code> array,
          * or null if it is undefined and 'init' is set to false.
          */

         public HistoryDetails getHistoryDetails (boolean init)
         {
            if (init && _historyDetails == null)
               _historyDetails = new HistoryDetails ();

            return _historyDetails;
         }


         /**
          * @see DsObject#isDefined
          */

         public boolean isDefined (int elementID)
         {
            switch (elementID)
            {
               case ELT_HISTORYDATA	: return _historyData		!= null;
               case ELT_HISTORYPROFILE: return _historyProfile	!= null;
               case ELT_HISTORYDETAILS : return _historyDetails != null;
                  
               default:
                  return false;
            }
         }



         /**
          * @see DsObject#writeDiff
          */

         public void writeDiff (DsDiffCtxt diffCtxt, Object refDataset)
         {
        	 HistoryItem _refDataset = null;

            // Same rule as the root: a reference of another type, or ignore_ref set, is treated as
            // no reference, and the item is written in full.
            if (!ignore_ref && refDataset != null && refDataset instanceof HistoryItem)
               _refDataset = (HistoryItem)refDataset;
            diffCtxt.addCtxtElement (HISTORYITEM_LIT);

            if (_refDataset != null)
            {
               // Children are compared in the fixed order data, profile, details, the same order
               // as the member array.
               diffCtxt.writeDiff (HISTORYDATA_LIT,_historyData,_refDataset._historyData);
               diffCtxt.writeDiff (HISTORYPROFILE_LIT,_historyProfile,_refDataset._historyProfile);
               diffCtxt.writeDiff (HISTORYDETAILS_LIT,_historyDetails,_refDataset._historyDetails);

            }
            else
            {
               if (ignore_ref)
               {
                  diffCtxt.addCtxtAttribute ("replace","1");
                  diffCtxt.flushContext();
               }

               // Without a reference, only present children are written. A missing child produces
               // no element.
               if (_historyData != null)
					   _historyData.writeDiff (diffCtxt,null);
					
               if (_historyProfile != null)
					   _historyProfile.writeDiff (diffCtxt,null);
					
               if (_historyDetails != null)
					  _historyDetails.writeDiff (diffCtxt,null);
            }
            
            diffCtxt.closeLastCtxtElement();
         }
   
         
         /**
          * @see DsObject#loadElement
          */

         protected XmlElement loadElement (int elementID, String sdata)
         {
            try
            {
               switch (elementID)
               {
                  // Each child is created on demand and returned, so its own content loads into
                  // it. Loading a child therefore also makes it defined.
                  case ELT_HISTORYDATA 	: return getHistoryData();
                  case ELT_HISTORYPROFILE : return getHistoryProfile();
                  case ELT_HISTORYDETAILS : return getHistoryDetails();
  

                  default:
                     return null;
               }
            }

            catch (NumberFormatException e)
            {
               System.out.println ("[HistoryItem.loadElement] Invalid number: " + sdata);
               return null;
            }
         }



         /**
          * @see DsObject#delete
          */

         public void delete (int elementID)
         {
            switch (elementID)
            {
               // After a delete, the matching getter with init true creates a new, empty child.
               case ELT_HISTORYDATA	 	: _historyData = null; break;
               case ELT_HISTORYPROFILE 	:  _historyProfile = null ; break;
               case ELT_HISTORYDETAILS 	:  _historyDetails = null ; break;
       
               default:
                  break;
            }
         }



         /**
          * @see DsObject#clone
          */

         public HistoryItem clone (DsCloneCtxt cloneCtxt)
         {
            // Unlike the root, this does not consult the clone context, so an item reached twice
            // is copied twice. The context is still passed down to HistoryDetails, where a null
            // one matters.
            HistoryItem newDataset = new HistoryItem ();
            if (_historyData != null)
               newDataset._historyData = _historyData.clone (cloneCtxt);
            if (_historyProfile != null)
            	newDataset._historyProfile = _historyProfile.clone (cloneCtxt);
            if (_historyDetails != null)
            	newDataset._historyDetails = _historyDetails.clone (cloneCtxt);

            
            return newDataset;
         }


         /**
          * @see Dataset#addSubDatasets
          */

         @Override
         public void addSubDatasets (DsContainer _ds_createSubObjCtxt)
         {
            // Only children that exist are visited, in the same order as the member array.
            if (_historyData != null){
               _historyData.addSubDatasets (_ds_createSubObjCtxt);
            }
    			 if (_historyProfile != null){
                _historyProfile.addSubDatasets (_ds_createSubObjCtxt);
             }	
			 if (_historyDetails != null){
	            	 _historyDetails.addSubDatasets (_ds_createSubObjCtxt);
    			 }  
          }
         
         
         

         /**
          * This class manages the data of a history action.
          */

         public class HistoryData extends DsStructure
         {
            // DataStructure Literals
            private static final String ACTIONCODE_LIT = "ActionCode";
            private static final String OFFICEID_LIT = "OfficeId";
            private static final String ACTIONDATE_LIT = "ActionDate";
            private static final String ACTIONTIME_LIT = "ActionTime";
            private static final String SIGN_LIT = "Sign";

            
            public final int ELT_ACTIONCODE = 0;
            public final int ELT_OFFICEID = 1;
            public final int ELT_ACTIONDATE = 2;
            public final int ELT_ACTIONTIME = 3;
            public final int ELT_SIGN = 4;
            

            private String _actionCode;
            private String _officeId;
            private DsDate _actionDate;
            private DsTime _actionTime;
            private String _sign;

            public HistoryData ()
            {
               // Positions 0 to 4 must stay aligned with ELT_ACTIONCODE to ELT_SIGN. The container
               // structures pass FIRST_STRUCT_IDX (0) here; this one passes -1, and all its
               // members are plain values.
               super (new String [] { 
            	ACTIONCODE_LIT,OFFICEID_LIT,ACTIONDATE_LIT,ACTIONTIME_LIT,SIGN_LIT
            }, -1);
            }

            /**
             * This method retrieves the <code>ActionCode</code> value,
             * returning an empty string if it is not defined.
             * If the user needs to distinguish whether the value is
             * defined or not, the 'isDefined' function should be used.
             * @see DsStructure#isDefined
             * @return The corresponding <code>ActionCode</code> value.
             */

            public String getActionCode ()
            {
               return getActionCode (true);
            }



            /**
             * This method retrieves the <code>ActionCode</code> value,
             * returning an empty string if it is not defined and if the
             * 'init' parameter is set to true.
             * If the user needs to distinguish whether the value is
             * defined or not, the 'isDefined' function should be used.
             * @see DsStructure#isDefined
             * @param init   Allows returning a default value
             * in case it does not yet exist.
             *
             * @return The corresponding <code>ActionCode</code> value, or null
             * if it is undefined and 'init' is set to false.
             */

             public String getActionCode (boolean init)
            {
               // The empty default is returned without being stored, so isDefined(ELT_ACTIONCODE)
               // stays false after this call. Pass false to tell a missing value from an empty
               // one.
               if (init && _actionCode == null)
                  return "";

               return _actionCode;
            }
             
            public String getOfficeId ()
            {
               return getOfficeId (true);
            }
            
            public String getOfficeId (boolean init)
            {
               if (init && _officeId == null)
                  return "";

               return _officeId;
            }
            
            public DsDate getActionDate ()
            {
               return getActionDate (true);
            }
            
            public DsDate getActionDate (boolean init)
            {
               // Same rule for date and time: Dataset.DEFAULT_DATE and DEFAULT_TIME are returned
               // but never stored in the field.
               if (init && _actionDate == null)
                  return Dataset.DEFAULT_DATE;

               return _actionDate;
            }
            
            public DsTime getActionTime ()
            {
               return getActionTime (true);
            }
            
            public DsTime getActionTime (boolean init)
            {
               if (init && _actionTime == null)
                  return Dataset.DEFAULT_TIME;

               return _actionTime;
            }
            
            public String getSign ()
            {
               return getSign (true);
            }
            
            public String getSign (boolean init)
            {
               if (init && _sign == null)
                  return "";

               return _sign;
            }

            public void setActionCode (String actionCode)
            {
               _actionCode = actionCode;
            }
            public void setOfficeId (String officeId)
            {
               _officeId = officeId;
            }
            public void setActionDate (DsDate actionDate)
            {
               _actionDate = actionDate;
            }
            public void setActionTime (DsTime actionTime)
            {
               _actionTime = actionTime;
            }
            public void setSign (String sign)
            {
               _sign = sign;
            }

               

            /**
             * @see DsObject#isDefined
             */

            public boolean isDefined (int elementID)
            {
               switch (elementID)
               {
                  case ELT_ACTIONCODE	: return _actionCode != null;
                  case ELT_OFFICEID	: return _officeId != null;
                  case ELT_ACTIONDATE	: return _actionDate != null;
                  case ELT_ACTIONTIME	: return _actionTime != null;
                  case ELT_SIGN	: return _sign != null;
                  default:
                     return false;
               }
            }



            /**
             * @see DsObject#writeDiff
             */

            public void writeDiff (DsDiffCtxt diffCtxt, Object refDataset)
            {
               HistoryData _refDataset = null;

               if (!ignore_ref && refDataset != null && refDataset instanceof HistoryData)
                  _refDataset = (HistoryData)refDataset;

               diffCtxt.addCtxtElement (HISTORYDATA_LIT);

               if (_refDataset != null)
               {
                  diffCtxt.addValueElement (ACTIONCODE_LIT,_actionCode,_refDataset._actionCode);
                  diffCtxt.addValueElement (OFFICEID_LIT,_officeId,_refDataset._officeId);
                  // Date and time go through Dataset.convert on both the current and the reference
                  // side before reaching the diff context. The string fields are passed as they
                  // are.
                  diffCtxt.addValueElement (ACTIONDATE_LIT,Dataset.convert (_actionDate),Dataset.convert (_refDataset._actionDate));
                  diffCtxt.addValueElement (ACTIONTIME_LIT,Dataset.convert (_actionTime),Dataset.convert (_refDataset._actionTime));
                  diffCtxt.addValueElement (SIGN_LIT,_sign,_refDataset._sign);
               }
               else
               {
                  if (ignore_ref)
                  {
                     diffCtxt.addCtxtAttribute ("replace","1");
                     diffCtxt.flushContext();
                  }
									
                  diffCtxt.addValueElement (ACTIONCODE_LIT,_actionCode);
                  diffCtxt.addValueElement (OFFICEID_LIT,_officeId);
                  diffCtxt.addValueElement (ACTIONDATE_LIT,Dataset.convert (_actionDate));
                  diffCtxt.addValueElement (ACTIONTIME_LIT,Dataset.convert (_actionTime));
                  diffCtxt.addValueElement (SIGN_LIT,_sign);
               }

               // Closes the HistoryData element opened above, on both branches.
               diffCtxt.closeLastCtxtElement();
            }
         


            /**
             * @see DsObject#loadElement
             */

            protected XmlElement loadElement (int elementID, String sdata)
            {
               try
               {
                  switch (elementID)
                  {
                     // Text is stored unchanged. An empty string is non-null and so counts as
                     // defined, unlike a value that was never loaded.
                     case ELT_ACTIONCODE	: _actionCode = sdata; break;
                     case ELT_OFFICEID	: _officeId = sdata; break;
                     // If building the DsDate or DsTime throws NumberFormatException, the
                     // assignment never happens and the field keeps its previous value.
                     case ELT_ACTIONDATE	: _actionDate = new DsDate (sdata);break;
                     case ELT_ACTIONTIME	: _actionTime = new DsTime (sdata);break;
                     case ELT_SIGN	: _sign = sdata; break;
                  }
               }

               catch (NumberFormatException e)
               {
                  // The bad text is only printed. Loading carries on and the element stays as it
                  // was.
                  System.out.println ("[HistoryData.loadElement] Invalid number: " + sdata);
               }

               // Value fields have no children to descend into, so null is returned for every ID.
               return null;
            }



            /**
             * @see DsObject#delete
             */

            public void delete (int elementID)
            {
               switch (elementID)
               {
                  case ELT_ACTIONCODE	: _actionCode = null; break;
                  case ELT_OFFICEID	: _officeId = null; break;
                  case ELT_ACTIONDATE	: _actionDate = null; break;
                  case ELT_ACTIONTIME	: _actionTime = null; break;
                  case ELT_SIGN	: _sign = null; break;
                  default:
                     break;
               }
            }



            /**
             * @see DsObject#clone
             */

            public HistoryData clone (DsCloneCtxt cloneCtxt)
            {
               HistoryData newDataset = new HistoryData ();
               newDataset._actionCode = _actionCode;
               newDataset._officeId = _officeId;
               // The copy shares these DsDate and DsTime objects with the original rather than
               // getting new ones. A change made through one is seen by the other if the objects
               // are mutable.
               newDataset._actionDate = _actionDate;
               newDataset._actionTime = _actionTime;
               newDataset._sign = _sign;
               return newDataset;
            }
         }
         
         public class HistoryProfile extends DsStructure
         {
            // DataStructure Literals
            private static final String PROFILEITEMCODE_LIT = "ProfileItemCode";

            
            public final int ELT_PROFILEITEMCODE = 0;
            

            private String _profileItemCode;

            public HistoryProfile ()
            {
               super (new String [] { 
            	PROFILEITEMCODE_LIT
            }, -1);
            }

             public String getProfileItemCode ()
            {
               return getProfileItemCode (true);
            }

             public String getProfileItemCode (boolean init)
            {
               // The empty default is not stored, so the code stays undefined.
               if (init && _profileItemCode == null)
                  return "";

               return _profileItemCode;
            }
             
            public void setProfileItemCode (String actionCode)
            {
               _profileItemCode = actionCode;
            }
           
            /**
             * @see DsObject#isDefined
             */

            public boolean isDefined (int elementID)
            {
               switch (elementID)
               {
                  case ELT_PROFILEITEMCODE	: return _profileItemCode != null;
                  default:
                     return false;
               }
            }



            /**
             * @see DsObject#writeDiff
             */

            public void writeDiff (DsDiffCtxt diffCtxt, Object refDataset)
            {
            	HistoryProfile _refDataset = null;

               if (!ignore_ref && refDataset != null && refDataset instanceof HistoryProfile)
                  _refDataset = (HistoryProfile)refDataset;

               diffCtxt.addCtxtElement (HISTORYPROFILE_LIT);

               if (_refDataset != null)
               {
                  diffCtxt.addValueElement (PROFILEITEMCODE_LIT,_profileItemCode,_refDataset._profileItemCode);
               }
               else
               {
                  if (ignore_ref)
                  {
                     diffCtxt.addCtxtAttribute ("replace","1");
                     diffCtxt.flushContext();
                  }
									
                  diffCtxt.addValueElement (PROFILEITEMCODE_LIT,_profileItemCode);
               }

               diffCtxt.closeLastCtxtElement();
            }
         


            /**
             * @see DsObject#loadElement
             */

            protected XmlElement loadElement (int elementID, String sdata)
            {
               try
               {
                  switch (elementID)
                  {
                     // Stored as given, and an empty string counts as defined.
                     case ELT_PROFILEITEMCODE	: _profileItemCode = sdata; break;
                  }
               }

               catch (NumberFormatException e)
               {
                  System.out.println ("[HistoryProfile.loadElement] Invalid number: " + sdata);
               }

               return null;
            }



            /**
             * @see DsObject#delete
             */

            public void delete (int elementID)
            {
               switch (elementID)
               {
                  case ELT_PROFILEITEMCODE	: _profileItemCode = null; break;
                  default:
                     break;
               }
            }



            /**
             * @see DsObject#clone
             */

            public HistoryProfile clone (DsCloneCtxt cloneCtxt)
            {
            	HistoryProfile newDataset = new HistoryProfile ();
               newDataset._profileItemCode = _profileItemCode;
               return newDataset;
            }
         }

         /**
          * Same layout as HistoryItems, keyed by "idx", but holding HistoryDetail entries.
          */
         public class HistoryDetails extends DsList
         {
        	  // Constant fields.
		      private static final String STRUCT_NAME = HISTORYDETAILS_LIT;
		      private static final String KEY_NAME = "idx";
		      private static final String ITEM_NAME = "HistoryDetail";
		      
		      private static final String HISTORYDETAIL_LIT = "HistoryDetail";

		      /**
		       * getItem casts to HistoryDetail, so this must keep creating that type.
		       */
		      protected DsArrayElement createItem ()
		      {
		    	  return new HistoryDetail ();
		      }

		      public HistoryDetails ()
		      {
		         super (STRUCT_NAME,KEY_NAME,ITEM_NAME, false);
		      }

		      /**
		       * This method retrieves the item corresponding to the 'key',
		       * initializing it if it does not already exist.
		       * If the user needs to distinguish whether the sub-structure is
		       * defined or not, the 'isDefined' function should be used.
		       * @see DsList#isDefined
		       * @param key   The number of the desired HistoryDetail instance.
		       * @return The corresponding item.
		       */

		      public HistoryDetail getItem (int key)
		      {
		         return (HistoryDetail)getDsArrayItem (key, true);
		      }



		      /**
		       * This method retrieves the item corresponding to the 'key',
		       * initializing it if it does not already exist and if the
		       * 'init' parameter is set to true.
		       * If the user needs to distinguish whether the sub-structure is
		       * defined or not, the 'isDefined' function should be used.
		       * @see DsList#isDefined
		       * @param key   The number of the desired HistoryDetail instance.
		       * @param init   Allows the immediate initialization of the structure
		       * in case it does not yet exist.
		       *
		       * @return The corresponding item, or null if it is undefined and
		       * 'init' is set to false.
		       */

		      public HistoryDetail getItem (int key,boolean init)
		      {
		         return (HistoryDetail)getDsArrayItem (key,init);
		      }



              /**
               * @see DsArray#getDsLoadContainer
               */

              public DsContainer getDsLoadContainer ()
              {
                 // This also resolves to the HistoryResults two levels up, not to the enclosing
                 // HistoryItem.
                 return HistoryResults.this.dsLoadContainer;
              }



              /**
               * @see DsObject#clone
               */

              public HistoryDetails clone (DsCloneCtxt cloneCtxt)
              {
                 // Same rule as HistoryItems.clone: a list flagged isDsArray returns null when no
                 // context is given.
                 if (isDsArray && cloneCtxt == null)
                    return null;

                 HistoryDetails newDataset = new HistoryDetails ();
                 int size = getSize();

                 // Indices are kept and absent slots skipped, as in HistoryItems.
                 for (int i = 0; i < size; i++)
                 {
                    HistoryDetail currItem = getItem (i,false);

                    if (currItem != null)
                       newDataset.addItem (i,currItem.clone (cloneCtxt));
                 }

                 return newDataset;
              }
              
          
              
	         

		         /**
		          * This class manages the old and new values of a history detail.
		          */

		         public class HistoryDetail extends DsStructure
		         {
		            // DataStructure Literals
		            private static final String OLDVALUE_LIT = "OldValue";
		            private static final String NEWVALUE_LIT = "NewValue";

		            
		            public final int ELT_OLDVALUE = 0;
		            public final int ELT_NEWVALUE = 1;
		            

		            private String _oldValue;
		            private String _newValue;

		            public HistoryDetail ()
		            {
		               super (new String [] { 
		            	OLDVALUE_LIT,NEWVALUE_LIT
		            }, -1);
		            }

		             public String getOldValue ()
		            {
		               return getOldValue (true);
		            }

		             public String getOldValue (boolean init)
		            {
		               // The empty default is not stored. isDefined(ELT_OLDVALUE) is the only way
		               // to tell "never set" from an empty string.
		               if (init && _oldValue == null)
		                  return "";

		               return _oldValue;
		            }
		             
		            public String getNewValue ()
		            {
		               return getNewValue (true);
		            }
		            
		            public String getNewValue (boolean init)
		            {
		               if (init && _newValue == null)
		                  return "";

		               return _newValue;
		            }

		            public void setOldValue (String oldValue)
		            {
		               _oldValue = oldValue;
		            }
		            public void setNewValue (String newValue)
		            {
		               _newValue = newValue;
		            }

		               

		            /**
		             * @see DsObject#isDefined
		             */

		            public boolean isDefined (int elementID)
		            {
		               switch (elementID)
		               {
		                  case ELT_OLDVALUE	: return _oldValue != null;
		                  case ELT_NEWVALUE	: return _newValue != null;
		                  default:
		                     return false;
		               }
		            }



		            /**
		             * @see DsObject#writeDiff
		             */

		            public void writeDiff (DsDiffCtxt diffCtxt, Object refDataset)
		            {
		            	HistoryDetail _refDataset = null;

		               if (!ignore_ref && refDataset != null && refDataset instanceof HistoryDetail)
		                  _refDataset = (HistoryDetail)refDataset;

		               diffCtxt.addCtxtElement (HISTORYDETAIL_LIT);

		               if (_refDataset != null)
		               {
		                  // Old and new values are compared separately, each against the same
		                  // field of the reference detail.
		                  diffCtxt.addValueElement (OLDVALUE_LIT,_oldValue,_refDataset._oldValue);
		                  diffCtxt.addValueElement (NEWVALUE_LIT,_newValue,_refDataset._newValue);
		               }
		               else
		               {
		                  if (ignore_ref)
		                  {
		                     diffCtxt.addCtxtAttribute ("replace","1");
		                     diffCtxt.flushContext();
		                  }
											
		                  diffCtxt.addValueElement (OLDVALUE_LIT,_oldValue);
		                  diffCtxt.addValueElement (NEWVALUE_LIT,_newValue);
		               }

		               diffCtxt.closeLastCtxtElement();
		            }
		         


		            /**
		             * @see DsObject#loadElement
		             */

		            protected XmlElement loadElement (int elementID, String sdata)
		            {
		               try
		               {
		                  switch (elementID)
		                  {
		                     case ELT_OLDVALUE	: _oldValue = sdata; break;
		                     case ELT_NEWVALUE	: _newValue = sdata; break;
		                  }
		               }

		               catch (NumberFormatException e)
		               {
		                  System.out.println ("[HistoryDetail.loadElement] Invalid number: " + sdata);
		               }

		               // Both members are plain strings, so no child element is ever returned.
		               return null;
		            }



		            /**
		             * @see DsObject#delete
		             */

		            public void delete (int elementID)
		            {
		               switch (elementID)
		               {
		                  case ELT_OLDVALUE	: _oldValue = null; break;
		                  case ELT_NEWVALUE	: _newValue = null; break;
		                  default:
		                     break;
		               }
		            }



		            /**
		             * @see DsObject#clone
		             */

		            public HistoryDetail clone (DsCloneCtxt cloneCtxt)
		            {
		            	HistoryDetail newDataset = new HistoryDetail ();
		               newDataset._oldValue = _oldValue;
		               newDataset._newValue = _newValue;
		               return newDataset;
		            }
		         }

      
         }
      }
   }

}
