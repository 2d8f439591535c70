/*
 * Holds a record with three text values, an issuing Country, a ValidityDate and an indexed list of
 * Country entries, as a Dataset whose members are addressed both by field and by element codes 0
 * to 5. The order of CLASS_MEMBERS fixes those codes, and isDefined, loadElement and delete switch
 * on the same numbers. During reading, loadElement fills fields and resolves nested datasets by
 * numeric id through the inherited dsLoadContainer. writeDiff reports changes against a reference
 * Document, clone copies through a DsCloneCtxt, and addSubDatasets registers nested datasets in a
 * container.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Class Document.
 */
public class Document extends Dataset
{
   /* Constants */
   public static final String DS_TYPE    = "com.dalrotia.cdp.domain.profile.traveller.Document";
   /* Structure */
   public static String DS_VERSION = "cf579ff1267a0368e3bacd9d4c34a47";
   /* Structure */
   private static final String DS_DEFINITION = 
      "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Document\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"cf579ff1267a0368e3bacd9d4c34a47\">\r\n"+
	    "\t<DataStructure>\r\n"+
	    "\t    <Element name=\"TypeCode\" type=\"string\"/>\r\n"+
	    "\t    <Element name=\"Number\" type=\"string\"/>\r\n"+
	    "\t    <Element name=\"IssuePlace\" type=\"string\"/>\r\n"+
	    "\t    <DatasetRef name=\"IssueCountry\" type=\"com.dalrotia.cdp.domain.profile.traveller.Country\"/>\r\n"+
	    "\t    <DatasetRef name=\"Validity\" type=\"com.dalrotia.cdp.domain.profile.traveller.ValidityDate\"/>\r\n"+
	    "\t    <Array keyName=\"idx\" name=\"NeededForCountry\" type=\"list\">\r\n"+
	    "\t    \t<DatasetRef name=\"Country\" type=\"com.dalrotia.cdp.domain.profile.traveller.Country\"/>\r\n"+
		"\t\t</Array>\r\n"+
		"\t</DataStructure>\r\n"+
		"</DatasetDefinition>";
   /* Literals */ 
   private static final String TYPECODE_LIT = "TypeCode";
   private static final String NUMBER_LIT = "Number";
   private static final String ISSUEPLACE_LIT = "IssuePlace";
   private static final String ISSUECOUNTRY_LIT = "IssueCountry";
   private static final String VALIDITY_LIT = "Validity";
   private static final String NEEDEDFORCOUNTRY_LIT = "NeededForCountry";

   /**
    * The index in this array is the element code, from 0 for TypeCode to 5 for NeededForCountry,
    * matching the ELT_ values and every switch below; reordering it would change which field each
    * code reads, loads or deletes.
    */
   private static final String[] CLASS_MEMBERS = new String[]
   {
     TYPECODE_LIT	,
	 NUMBER_LIT	,
	 ISSUEPLACE_LIT	,
	 ISSUECOUNTRY_LIT	,
	 VALIDITY_LIT	,
	 NEEDEDFORCOUNTRY_LIT		  
   };

   /* Element codes */
   public final int ELT_TYPECODE = 0;
   public final int ELT_NUMBER = 1;
   public final int ELT_ISSUEPLACE = 2;
   public final int ELT_ISSUECOUNTRY = 3;
   public final int ELT_VALIDITY = 4;
   public final int ELT_NEEDEDFORCOUNTRY = 5;


   /**
    * This is the index of IssueCountry, the first member declared as a DatasetRef or Array rather
    * than a string; Employment and Hobby, which hold only strings, pass -1 here.
    */
   private static final int FIRST_STRUCT_IDX = 3;


   /* Data members */
   private String _typeCode;
   private String _number;
   private String _issuePlace;
   private Country _issueCountry;
   private ValidityDate _validity;
   private NeededForCountry _neededForCountry;



   /* Constructors */
   public Document()
   {
     super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
   }

   /* Getters */
   public String getTypeCode()
   {
     return getTypeCode(true);
   }

   public String getTypeCode(boolean initIfNull)
   {
     // A missing string is reported as "" but not stored, so isDefined(0) stays false after this
     // call.
     if(initIfNull && _typeCode==null){ return ""; }

     return _typeCode;
   }

   public String getNumber()
   {
     return getNumber(true);
   }

   public String getNumber(boolean initIfNull)
   {
     if(initIfNull && _number==null){ return ""; }

     return _number;
   }

   public String getIssuePlace()
   {
     return getIssuePlace(true);
   }

   public String getIssuePlace(boolean initIfNull)
   {
     if(initIfNull && _issuePlace==null){ return ""; }

     return _issuePlace;
   }

   public Country getIssueCountry()
   {
     return getIssueCountry(true);
   }

   public Country getIssueCountry(boolean initIfNull)
   {
     // Unlike the string getters, this stores the new empty Country. After getIssueCountry() on a
     // fresh Document, isDefined(3) is true, and writeDiff and addSubDatasets will see the
     // Country.
     if(initIfNull && _issueCountry==null)
     {
       _issueCountry = new Country();
     }
     
     return _issueCountry;
   }

   public ValidityDate getValidity()
   {
     return getValidity(true);
   }

   public ValidityDate getValidity(boolean initIfNull)
   {
     if(initIfNull && _validity==null)
     {
       _validity = new ValidityDate();
     }
     
     return _validity;
   }

   public NeededForCountry getNeededForCountry()
   {
     return getNeededForCountry(true);
   }

   public NeededForCountry getNeededForCountry(boolean initIfNull)
   {
     // The list is created lazily and kept, as for IssueCountry; loadElement obtains it this way
     // for code 5.
     if(initIfNull && _neededForCountry==null)
     {
       _neededForCountry = new NeededForCountry();
     }
     
     return _neededForCountry;
   }



   /* Setters */
   public void setTypeCode(String newVal)
   {
     _typeCode = newVal;
   }

   public void setNumber(String newVal)
   {
     _number = newVal;
   }

   public void setIssuePlace(String newVal)
   {
     _issuePlace = newVal;
   }

   public void setIssueCountry(Country newVal)
   {
     _issueCountry = newVal;
   }

   public void setValidity(ValidityDate newVal)
   {
     _validity = newVal;
   }

   /* Property access */
   public boolean isDefined(int elementId)
   {
     // Codes outside 0 to 5 fall through to false.
     switch(elementId)
	 {
	   case 0: return _typeCode!=null;
		   case 1: return _number!=null;
		   case 2: return _issuePlace!=null;
		   case 3: return _issueCountry!=null;
		   case 4: return _validity!=null;
		   case 5: return _neededForCountry!=null;
	 } 

	 return false;
   }



   public void writeDiff(DsDiffCtxt dc, Object oRef)
   {
     Document ref = null;
     // A reference is used only when ignore_ref is off and oRef is a Document. A null, another
     // type or ignore_ref all take the else branch, which writes every value without comparison.
     if (! ignore_ref && oRef != null && oRef instanceof Document )
     {
       ref = (Document )oRef;
     }
     writeCtxtElement(dc, ref, "Document");
     if( ref != null )
     {
       // Each value is passed with its reference counterpart so the context can compare them; the
       // three nested members are then diffed by name against the reference's members.
       dc.addValueElement("TypeCode", _typeCode, ref._typeCode);
	 dc.addValueElement("Number", _number, ref._number);
	 dc.addValueElement("IssuePlace", _issuePlace, ref._issuePlace);
	 
       dc.writeDiff("NeededForCountry", _neededForCountry, ref._neededForCountry);
	 
       dc.writeDiff("IssueCountry", _issueCountry, ref._issueCountry);
       dc.writeDiff("Validity", _validity, ref._validity);
     }
     else
     {
       if( ignore_ref ) // Force DsDiff to interpret as create
	   {
         // The replace attribute is added and the context flushed before any value is written.
         dc.addCtxtAttribute("replace", "1");
	     dc.flushContext();
	   }
       dc.addValueElement("TypeCode", _typeCode);
	 dc.addValueElement("Number", _number);
	 dc.addValueElement("IssuePlace", _issuePlace);
	 
       
       // The list writes itself with a null reference, while the two single datasets are written
       // as named references rather than inline.
       if(  _neededForCountry != null ) _neededForCountry.writeDiff(dc,null);
	 
       dc.addSubDatasetRef("IssueCountry", _issueCountry);
       dc.addSubDatasetRef("Validity", _validity);
     }
     // This closes the context element opened by writeCtxtElement, whichever branch ran.
     dc.closeLastCtxtElement();
   }


   protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
   {
     try
	 {
	   XmlElement e = null;
	   switch(ElementIdx)
	   {
	         case 0: // TypeCode
           _typeCode = ValueOrDataId;
	     break;
         case 1: // Number
           _number = ValueOrDataId;
	     break;
         case 2: // IssuePlace
           _issuePlace = ValueOrDataId;
	     break;
         case 3: // IssueCountry
           // For codes 3 and 4 the text is a numeric dataset id; "12" looks up the Country with id
           // 12 in dsLoadContainer. An already set field or a null container skips the lookup, and
           // getIssueCountry then supplies an empty Country if still needed.
           if(_issueCountry == null && dsLoadContainer!=null) _issueCountry = (Country)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.Country", Integer.parseInt(ValueOrDataId), true);
           e = getIssueCountry();
	     break;
         case 4: // Validity
           if(_validity == null && dsLoadContainer!=null) _validity = (ValidityDate)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.ValidityDate", Integer.parseInt(ValueOrDataId), true);
           e = getValidity();
	     break;
         case 5: // NeededForCountry
           // The value is ignored here; the list, created on demand, is returned so its items can
           // be loaded into it.
           e = getNeededForCountry();
	     break;
         }

	   // String elements leave e null, while codes 3 to 5 return the dataset that receives the
	   // nested content.
	   return e;
     }
     catch(NumberFormatException ex)
	 {
       // A non-numeric id such as "abc" fails in parseInt before any assignment, so the field
       // keeps its previous value and null is returned.
       System.out.println("[Document.loadElement] Invalid number: "+ValueOrDataId);
     }
	 return null;
   }

   /* delete an element by its code */
   public void delete(int elementId)
   {
     // Unknown codes are ignored.
     switch(elementId)
	 {
	   case 0: _typeCode = null; break;
	   case 1: _number = null; break;
	   case 2: _issuePlace = null; break;
	   case 3: _issueCountry = null; break;
	   case 4: _validity = null; break;
	   case 5: _neededForCountry = null; break;
	 }
   }


   public Dataset clone(DsCloneCtxt cc)
   {
     Document c = null;
     // The context maps originals to their copies; a hit means this Document was already copied
     // elsewhere in the same graph, and that same copy is returned.
     if(cc !=null) c = (Document)cc.getClone(this);

     if(c != null) return c; // Clone already exists

     c = new Document();
     // Strings are immutable, so sharing them between original and copy is enough.
     c._typeCode = _typeCode;
     c._number = _number;
     c._issuePlace = _issuePlace;
     
     // With a null cc and isDsArray set, the list's clone returns null, and the copy then has no
     // list.
     if(_neededForCountry != null) c._neededForCountry = _neededForCountry.clone(cc);
     
     // add the cloned object to cloneContext to make sure the same data structures are cloned only once
     if(cc != null)
     {
       // Registering c before cloning IssueCountry and Validity lets any path back to this
       // Document resolve to c through getClone. Without a context these two fields stay null in
       // the copy.
       cc.addClone(this, c);

       if(_issueCountry != null) c._issueCountry = (Country)_issueCountry.clone(cc);
       if(_validity != null) c._validity = (ValidityDate)_validity.clone(cc);
     }
     return c;
   }

   /**
	* Add subdatasets to the DsContainer
	*/
   @Override
   public void addSubDatasets(DsContainer dc)
   {
     // IssueCountry and Validity are added themselves and then asked for their own nested
     // datasets; the list itself is not added, only asked to add its sub-datasets.
     if(_issueCountry!=null)
	 {
       dc.addDataset(_issueCountry);
       _issueCountry.addSubDatasets(dc);
     }
     if(_validity!=null)
	 {
       dc.addDataset(_validity);
       _validity.addSubDatasets(dc);
     }
     if(_neededForCountry!=null)
	 {
       _neededForCountry.addSubDatasets(dc);
	 }
   }

   @Override
   public String getDsDefinition()
   {
     return DS_DEFINITION;
   }

     // Array/collection implementation
   public class NeededForCountry extends DsList
   {
      /**
       * These names mirror the Array in the definition: name NeededForCountry, keyName idx, item
       * Country.
       */
      private static final String STRUCT_NAME = "NeededForCountry";
      private static final String KEY_NAME = "idx";
      private static final String ITEM_NAME = "Country";
      
      public NeededForCountry()
      {
        super(STRUCT_NAME, KEY_NAME,ITEM_NAME, true);
        setDsRefType("com.dalrotia.cdp.domain.profile.traveller.Country");
      }
      protected DsArrayElement createItem()
      {
        // This supplies an empty Country whenever the list needs a new entry.
        return new Country();
      }

      /**
       * Add an element to this container (at the specified key)
	   */
      public void setItem(int key, Country ds)
      {
        addItem(key, ds);
      }

      /**
       * Get an element from this container (from its key)
	   */
      public Country getItem(int Key)
	  {
        // With CreateIfUndefined true, a key with no entry gets a new empty Country.
        return (Country)getDsArrayItem(Key, true);
	  }
      public Country getItem(int Key, boolean CreateIfUndefined)
	  {
        return (Country)getDsArrayItem(Key, CreateIfUndefined);
	  }

      public DsContainer getDsLoadContainer()
	  {
        // As an inner class, the list reads the enclosing Document's loader container, so it can
        // only be created from a Document instance.
        return Document.this.dsLoadContainer;
	  }

      public NeededForCountry clone(DsCloneCtxt cc)
      {
        // Without a clone context an array list is not copied, and the caller receives null.
        if(isDsArray && cc == null){ return null; }
        NeededForCountry c = new NeededForCountry();

	    int sz = getSize();
	    // The loop walks indexes 0 to size minus one, and getItem(i, false) skips empty slots
	    // instead of filling them. An empty index 1 stays empty at index 1 in the copy.
	    for(int i=0; i<sz; i++)
	    {
          Country itm = getItem(i, false);
          if(itm!=null){ c.addItem(i, itm.clone(cc)); }
	    }

        return c;
      }
   }
 }

// -------------------------------------------------------------------
// EOF
