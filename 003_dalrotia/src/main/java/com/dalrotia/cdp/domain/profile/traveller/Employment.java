/*
 * Holds two text values, a job description and an employer description, as a Dataset whose members
 * are addressed by element codes 0 and 1 in CLASS_MEMBERS order. Values are set directly or
 * through loadElement while reading. writeDiff reports them as change entries against a reference
 * Employment, and clone copies them, registering the copy in a DsCloneCtxt when one is given. With
 * no nested datasets, it passes -1 as the first structured index, and loadElement never returns an
 * element to load into.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Class Employment.
 */
public class Employment extends Dataset
{
   /* Constants */
   public static final String DS_TYPE    = "com.dalrotia.cdp.domain.profile.traveller.Employment";
   /* Structure */
   public static String DS_VERSION = "f6e15836ebca694ca57f239efe6777";
   /* Structure */
   private static final String DS_DEFINITION = 
      "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Employment\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"f6e15836ebca694ca57f239efe6777\">\r\n"+
	    "\t<DataStructure>\r\n"+
		"\t\r\n"+
		"\t\t<Element name=\"JobDescription\" type=\"string\"/>\r\n"+
		"\t\t<Element name=\"EmployerDescription\" type=\"string\"/>\r\n"+
		"\t\t\r\n"+
		"\t</DataStructure>\r\n"+
		"</DatasetDefinition>";
   /* Literals */ 
   private static final String JOBDESCRIPTION_LIT = "JobDescription";
   private static final String EMPLOYERDESCRIPTION_LIT = "EmployerDescription";

   /**
    * The array index is the element code used by isDefined, loadElement and delete: 0 for
    * JobDescription, 1 for EmployerDescription.
    */
   private static final String[] CLASS_MEMBERS = new String[]
   {
     JOBDESCRIPTION_LIT	,
	 EMPLOYERDESCRIPTION_LIT		  
   };

   /* Element codes */
   public final int ELT_JOBDESCRIPTION = 0;
   public final int ELT_EMPLOYERDESCRIPTION = 1;


   /**
    * -1 because neither member is a dataset reference or array.
    */
   private static final int FIRST_STRUCT_IDX = -1;


   /* Data members */
   private String _jobDescription;
   private String _employerDescription;



   /* Constructors */
   public Employment()
   {
     super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
   }

   /* Getters */
   public String getJobDescription()
   {
     return getJobDescription(true);
   }

   public String getJobDescription(boolean initIfNull)
   {
     // A missing value is reported as "" but not stored, so isDefined(0) stays false.
     if(initIfNull && _jobDescription==null){ return ""; }

     return _jobDescription;
   }

   public String getEmployerDescription()
   {
     return getEmployerDescription(true);
   }

   public String getEmployerDescription(boolean initIfNull)
   {
     if(initIfNull && _employerDescription==null){ return ""; }

     return _employerDescription;
   }



   /* Setters */
   public void setJobDescription(String newVal)
   {
     _jobDescription = newVal;
   }

   public void setEmployerDescription(String newVal)
   {
     _employerDescription = newVal;
   }

   /* Property access */
   public boolean isDefined(int elementId)
   {
     // Any code other than 0 or 1 yields false.
     switch(elementId)
	 {
	   case 0: return _jobDescription!=null;
		   case 1: return _employerDescription!=null;
	 } 

	 return false;
   }



   public void writeDiff(DsDiffCtxt dc, Object oRef)
   {
     Employment ref = null;
     // Comparison happens only when ignore_ref is off and oRef is an Employment; otherwise both
     // values are written without a reference.
     if (! ignore_ref && oRef != null && oRef instanceof Employment )
     {
       ref = (Employment )oRef;
     }
     writeCtxtElement(dc, ref, "Employment");
     if( ref != null )
     {
       dc.addValueElement("JobDescription", _jobDescription, ref._jobDescription);
	 dc.addValueElement("EmployerDescription", _employerDescription, ref._employerDescription);
	 
     }
     else
     {
       if( ignore_ref ) // Force DsDiff to interpret as create
	   {
         // The replace attribute is set and flushed before the values are written.
         dc.addCtxtAttribute("replace", "1");
	     dc.flushContext();
	   }
       dc.addValueElement("JobDescription", _jobDescription);
	 dc.addValueElement("EmployerDescription", _employerDescription);
	 
     }
     // This closes the element opened by writeCtxtElement in both branches.
     dc.closeLastCtxtElement();
   }


   protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
   {
     try
	 {
	   // Both values are stored as given, and every path returns null, since neither element has
	   // nested content.
	   switch(ElementIdx)
	   {
	         case 0: // JobDescription
           _jobDescription = ValueOrDataId;
	     break;
         case 1: // EmployerDescription
           _employerDescription = ValueOrDataId;
	     break;
         }

     }
     catch(NumberFormatException ex)
	 {
       System.out.println("[Employment.loadElement] Invalid number: "+ValueOrDataId);
     }
	 return null;
   }

   /* delete an element by its code */
   public void delete(int elementId)
   {
     // Unknown codes are ignored.
     switch(elementId)
	 {
	   case 0: _jobDescription = null; break;
	   case 1: _employerDescription = null; break;
	 }
   }


   public Dataset clone(DsCloneCtxt cc)
   {
     Employment c = null;
     // Reusing an existing copy keeps one clone per original within a context.
     if(cc !=null) c = (Employment)cc.getClone(this);

     if(c != null) return c; // Clone already exists

     c = new Employment();
     // Strings are immutable, so copying the references is enough.
     c._jobDescription = _jobDescription;
     c._employerDescription = _employerDescription;
     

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
