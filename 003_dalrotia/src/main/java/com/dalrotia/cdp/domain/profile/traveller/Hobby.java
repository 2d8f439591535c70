/*
 * Holds two text values, an ID and a Code, as a Dataset whose members are addressed by element
 * codes 0 and 1 in CLASS_MEMBERS order. Values are set directly or through loadElement while
 * reading. writeDiff reports them against a reference Hobby, and clone copies them, registering
 * the copy in a DsCloneCtxt when one is given. With no nested datasets, it passes -1 as the first
 * structured index.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Class Hobby.
 */
public class Hobby extends Dataset
{
   /* Constants */
   public static final String DS_TYPE    = "com.dalrotia.cdp.domain.profile.traveller.Hobby";
   /* Structure */
   public static String DS_VERSION = "e1264259bee4c358227ac27fb9d9e8e1";
   /* Structure */
   private static final String DS_DEFINITION = 
      "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Hobby\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"e1264259bee4c358227ac27fb9d9e8e1\">\r\n"+
	    "\t<DataStructure>\t\r\n"+
		"\t\t<Element name=\"ID\"/>\t\t\t\t\t\r\n"+
		"\t\t<Element name=\"Code\"/>\r\n"+
		"\t</DataStructure>\r\n"+
		"</DatasetDefinition>";
   /* Literals */ 
   private static final String ID_LIT = "ID";
   private static final String CODE_LIT = "Code";

   /**
    * The array index is the element code: 0 for ID, 1 for Code, as used by every switch below.
    */
   private static final String[] CLASS_MEMBERS = new String[]
   {
     ID_LIT	,
	 CODE_LIT		  
   };

   /* Element codes */
   public final int ELT_ID = 0;
   public final int ELT_CODE = 1;


   /**
    * -1 because neither member is a dataset reference or array.
    */
   private static final int FIRST_STRUCT_IDX = -1;


   /* Data members */
   private String _iD;
   private String _code;



   /* Constructors */
   public Hobby()
   {
     super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
   }

   /* Getters */
   public String getID()
   {
     return getID(true);
   }

   public String getID(boolean initIfNull)
   {
     // A missing value is reported as "" but not stored, so isDefined(0) stays false.
     if(initIfNull && _iD==null){ return ""; }

     return _iD;
   }

   public String getCode()
   {
     return getCode(true);
   }

   public String getCode(boolean initIfNull)
   {
     if(initIfNull && _code==null){ return ""; }

     return _code;
   }



   /* Setters */
   public void setID(String newVal)
   {
     _iD = newVal;
   }

   public void setCode(String newVal)
   {
     _code = newVal;
   }

   /* Property access */
   public boolean isDefined(int elementId)
   {
     // Any other code yields false.
     switch(elementId)
	 {
	   case 0: return _iD!=null;
		   case 1: return _code!=null;
	 } 

	 return false;
   }



   public void writeDiff(DsDiffCtxt dc, Object oRef)
   {
     Hobby ref = null;
     // Comparison happens only when ignore_ref is off and oRef is a Hobby; otherwise values are
     // written without a reference.
     if (! ignore_ref && oRef != null && oRef instanceof Hobby )
     {
       ref = (Hobby )oRef;
     }
     writeCtxtElement(dc, ref, "Hobby");
     if( ref != null )
     {
       dc.addValueElement("ID", _iD, ref._iD);
	 dc.addValueElement("Code", _code, ref._code);
	 
     }
     else
     {
       if( ignore_ref ) // Force DsDiff to interpret as create
	   {
         // The replace attribute is set and flushed before the values are written.
         dc.addCtxtAttribute("replace", "1");
	     dc.flushContext();
	   }
       dc.addValueElement("ID", _iD);
	 dc.addValueElement("Code", _code);
	 
     }
     // This closes the element opened by writeCtxtElement in both branches.
     dc.closeLastCtxtElement();
   }


   protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
   {
     try
	 {
	   // Both values are stored as given, and every path returns null.
	   switch(ElementIdx)
	   {
	         case 0: // ID
           _iD = ValueOrDataId;
	     break;
         case 1: // Code
           _code = ValueOrDataId;
	     break;
         }

     }
     catch(NumberFormatException ex)
	 {
       System.out.println("[Hobby.loadElement] Invalid number: "+ValueOrDataId);
     }
	 return null;
   }

   /* delete an element by its code */
   public void delete(int elementId)
   {
     switch(elementId)
	 {
	   case 0: _iD = null; break;
	   case 1: _code = null; break;
	 }
   }


   public Dataset clone(DsCloneCtxt cc)
   {
     Hobby c = null;
     // An existing copy in the context is returned instead of making a second one.
     if(cc !=null) c = (Hobby)cc.getClone(this);

     if(c != null) return c; // Clone already exists

     c = new Hobby();
     c._iD = _iD;
     c._code = _code;
     

     // add the cloned object to cloneContext to make sure the same data structures are cloned only once
     if(cc != null)
     {
       // Once registered, later requests for this original in the same context return c.
       cc.addClone(this, c);

     }
     return c;
   }


   @Override
   public String getDsDefinition()
   {
     return DS_DEFINITION;
   }

 }

// -------------------------------------------------------------------
// EOF
