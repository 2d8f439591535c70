/*
 * Holds an optional begin and end DsDate as a Dataset with two elements, named in CLASS_MEMBERS
 * and addressed by the ELT_ indices 0 and 1. The framework fills the fields through loadElement by
 * index and uses the same index for isDefined and delete. writeDiff emits both values, either
 * against a reference ValidityDate or in full. The getters without an argument hide an unset date
 * behind Dataset.DEFAULT_DATE without storing it, so isDefined keeps reporting false until a
 * setter or a load runs.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Structure for a validity date
 */
public class ValidityDate extends Dataset
{
//////////////////////////////////////////////////////////////////////////////
// CONSTANTS
//////////////////////////////////////////////////////////////////////////////
	
		public static final String DS_TYPE ="com.dalrotia.cdp.domain.profile.traveller.ValidityDate";
		/**
		 * Repeats the version attribute written into DS_DEFINITION and is passed, with DS_TYPE, to
		 * the superclass in the constructor.
		 */
		public static String DS_VERSION = "bf3f798c724437ce6b1160f45f647dd7";
		private static final String DS_DEFINITION ="<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.ValidityDate\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"bf3f798c724437ce6b1160f45f647dd7\">"+"\r\n"+
		                                           "\t<DataStructure>"+"\r\n"+
		                                           "\t"+"\r\n"+
		                                           "   \t\t<Element name=\"Begin\" type=\"date\"/>"+"\r\n"+
		                                           "   \t\t<Element name=\"End\" type=\"date\"/>"+"\r\n"+
		                                           "\t\t\t\t\t"+"\r\n"+
		                                           "\t</DataStructure>"+"\r\n"+
		                                           "</DatasetDefinition>";		
		
		// Element name
		private static final String BEGIN_LIT = "Begin";
		private static final String END_LIT = "End";
		
		/**
		 * Position in this array is the element index, so BEGIN_LIT sits at ELT_BEGIN (0) and
		 * END_LIT at ELT_END (1); reordering it shifts every switch below.
		 */
		private static final String[] CLASS_MEMBERS = { BEGIN_LIT ,
                                                       END_LIT };	
		
		// Element index
		public final int ELT_BEGIN = 0;
		public final int ELT_END = 1;
		
		// First Index of the structure
		private static final int FIRST_STRUCT_IDX = -1;
		
		
//////////////////////////////////////////////////////////////////////////////
// MEMBER VARIABLES
//////////////////////////////////////////////////////////////////////////////

		// Element member variables
		private DsDate _begin;
		private DsDate _end;
		
//////////////////////////////////////////////////////////////////////////////
// CONSTRUCTORS and METHODS
//////////////////////////////////////////////////////////////////////////////

		/**
		 * ValidityDate - ValidityDate constructor that calls superclass.
		 */
		public ValidityDate()
		{
			// FIRST_STRUCT_IDX is -1 here because both elements are plain dates; AddressResults
			// passes 1, the index of its list element.
			super(CLASS_MEMBERS, FIRST_STRUCT_IDX , DS_VERSION , DS_TYPE);
		}
		
	
		public DsDate getBegin()	{
			return getBegin(true);
		}


		/**
		 * With initIfNull true, an unset begin yields Dataset.DEFAULT_DATE but the field stays
		 * null; pass false to tell an unset date from a stored one.
		 */
		public DsDate getBegin(boolean initIfNull)	{
			if(initIfNull && _begin == null){
				return Dataset.DEFAULT_DATE;
			}
			return _begin;
		}
	
		public DsDate getEnd()	{
			return getEnd(true);
		}


		/**
		 * Same rule as getBegin(boolean): only a false flag can return null.
		 */
		public DsDate getEnd(boolean initIfNull)	{
			if(initIfNull && _end == null){
				return Dataset.DEFAULT_DATE;
			}
			return _end;
		}
	
	
		public void setBegin(DsDate newVal)	{
			_begin = newVal;
		}
	
		public void setEnd(DsDate newVal)	{
			_end = newVal;
		}
	
		
		/* (non-Javadoc)
		 * @see Dataset#isDefined(int)
		 */
		public boolean isDefined(int elementId)
		{
			// Any index other than 0 or 1 falls through to false.
			switch(elementId)
			{
			
				case ELT_BEGIN:
					return(_begin != null);
				case ELT_END:
					return(_end != null);
				
			}
			
			return(false);
		}
		
		/* (non-Javadoc)
		 * @see Dataset#writeDiff(DsDiffCtxt, Object)
		 */
		 public void writeDiff(DsDiffCtxt dc, Object oRef)
		{
		
			ValidityDate ref = null;
			// A reference is used only when ignore_ref is off and oRef really is a ValidityDate;
			// null or any other object leads to the full write below.
			if (ignore_ref==false && oRef != null && oRef instanceof ValidityDate) ref = (ValidityDate)oRef; 
		
			{
				writeCtxtElement(dc, ref, "ValidityDate");
			
				// With a reference, each value is handed over next to the reference's value so the
				// context can compare the two; both dates go through convert first.
				if (ref != null) {
								
					// write all element differences
					dc.addValueElement(BEGIN_LIT, convert(_begin), convert(ref._begin));
					dc.addValueElement(END_LIT, convert(_end), convert(ref._end));
								
				} else {
					// no reference, write all elements (replace=1 when the reference is ignored)
					if (ignore_ref) {
						// When the reference is ignored on purpose, the context element is marked
						// replace=1 and flushed before any value is added, so the attribute comes
						// ahead of the values.
						dc.addCtxtAttribute ("replace", "1");
						dc.flushContext();
					}
								
					dc.addValueElement(BEGIN_LIT, convert(_begin));
					dc.addValueElement(END_LIT, convert(_end));
								
				}
			
				// Closes the context element opened by writeCtxtElement; both branches reach this
				// line, so every open is paired with a close.
				dc.closeLastCtxtElement();
			}	
		}
		
		/* (non-Javadoc)
		 * @see Dataset#load(int, String)
		 */
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) 
		{
		
			try
			{
			
				switch(ElementIdx) 
				{
				
					case ELT_BEGIN:
						// If the DsDate constructor throws NumberFormatException, _begin is not
						// assigned and keeps its earlier value; the catch only prints the rejected
						// text.
						_begin = new DsDate (ValueOrDataId);
						break;
					case ELT_END:
						_end =  new DsDate (ValueOrDataId);
						break;
					
				}
			
			}
			catch (NumberFormatException ex)
			{
				System.out.println("[ValidityDate.loadElement] Invalid number: "+ValueOrDataId);
			}
		
			// Always null, because neither date has child content; AddressResults returns its list
			// here for the list element.
			return null;
		}
		
		/* (non-Javadoc)
		 * @see Dataset#delete(int)
		 */
		public void delete(int elementId) 
		{
			switch(elementId)
			{
			
				case ELT_BEGIN:
				
					_begin = null;
					break;
				case ELT_END:
				
					_end = null;
					break;
				
			}
		}
		
		/* (non-Javadoc)
		 * @see Dataset#clone(DsCloneCtxt)
		 */
		public Dataset clone(DsCloneCtxt cc) { 
		  ValidityDate c = null;
		  if (cc != null) {
			  // Reuses a copy already made in this context, so an object reached twice is copied
			  // only once.
			  c = ((ValidityDate)cc.getClone(this)); 
		  }
		  if (c != null) { return c; }
		
		  c = new ValidityDate();
		
		  
		  // The DsDate objects themselves are shared with the copy, not duplicated.
		  c._begin = _begin ;
		  
		  c._end = _end ;
		
		  // Registering the copy lets later lookups in the same context find it instead of making
		  // another.
		  if (cc!=null) { cc.addClone (this, c); }
		  return c;
		}
		
		/**
		 * Generic method to return a reference to the dsDefinition object in xml format
		 * @return  The dataset definition in XML format
		 */
		public String getDsDefinition() {
			return DS_DEFINITION;
		}
}
