/*
 * Holds a booking step and an ordered list of travel-sector search types, and moves them between
 * memory, Java externalization and XML. The list is created lazily by the add methods, and the
 * accessors treat a null list like an empty one, so callers need no null checks. readExternal and
 * writeExternal share a one-byte null-flag header followed by enum names, so they must change
 * together. For XML, the attribute step sets bookingStep, the content step fills the list through
 * the location adapter, and then bookingStep is placed in the unmarshalling context's user
 * context.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public  class SearchContext extends EntityImpl implements IUnmarshallable,IMarshallable
{
	private BookingStepEnum bookingStep;
	/**
	 * Raw list of TravelSectorEnum values that may hold nulls; it stays null until the first add.
	 * Null and empty are treated alike everywhere except writeExternal, which flags a null list
	 * separately from an empty one.
	 */
	private List searchTypeList;
		
	public BookingStepEnum getBookingStep()
	{
		return bookingStep;
	}
	public void setBookingStep( BookingStepEnum bookingStep)
	{
		this.bookingStep = bookingStep;
	}
    
    

	public  int getSearchTypeListSize()
	{
		if ( searchTypeList == null )
		{
			return 0;
		}
		return searchTypeList.size();
	}
    
	public  boolean isSearchTypeListEmpty()
	{
		if ( searchTypeList == null )
		{
			return true;
		}
		return searchTypeList.isEmpty();
	}
    
	public  void clearSearchTypeList()
	{
		if ( searchTypeList == null )
		{
			return;
		}
		searchTypeList.clear();
	}
    
	public boolean containsSearchType( TravelSectorEnum  searchType )
	{
		if ( searchTypeList == null )
		{
			return false;
		}
		return searchTypeList.contains( searchType );
	}
    
	public  Iterator getSearchTypeListIterator()
	{
		if ( searchTypeList == null )
		{
			return EmptyIterator.getInstance();
		}
		return searchTypeList.iterator();
	}
    
	/**
	 * Creates the list on first use; with the ArrayList created here, add returns true.
	 */
	public  boolean addSearchType( TravelSectorEnum  searchType )
	{
		if ( searchTypeList == null )
		{
			searchTypeList = new ArrayList();
		}
		return searchTypeList.add( searchType );
	}
    
	public  boolean removeSearchType( TravelSectorEnum  searchType )
	{
		if ( searchTypeList == null )
		{
			return false;
		}
		return searchTypeList.remove( searchType );
	}
	/**
	 * A null list throws IndexOutOfBoundsException, just as any index into an empty list would.
	 */
	public  TravelSectorEnum getSearchTypeAt( int index )
	{
		if ( searchTypeList == null )
		{
			throw new IndexOutOfBoundsException();
		}
		return ( TravelSectorEnum )searchTypeList.get( index );
	}
    
	/**
	 * On a null list only index 0 is valid, the same rule as inserting into an empty list; index 1
	 * throws before any list is created.
	 */
	public  void addSearchTypeAt( int index,  TravelSectorEnum  searchType )
	{
		if ( searchTypeList == null )
		{
			if ( index != 0 )
			{
				throw new IndexOutOfBoundsException();
			}
			searchTypeList = new ArrayList();
		}
		searchTypeList.add( index, searchType );
	}
    
	public  TravelSectorEnum  removeSearchTypeAt( int index )
	{
		if ( searchTypeList == null )
		{
			throw new IndexOutOfBoundsException();
		}
		return ( TravelSectorEnum )searchTypeList.remove( index );
	}
    
	/**
	 * Sorts in place; a null comparator means the elements' natural ordering. Does nothing when
	 * the list was never created.
	 */
	public void  sortSearchTypeList( final Comparator comparator )
	{
		if ( searchTypeList == null )
		{
			return;
		}
		Collections.sort(searchTypeList, comparator );
	}

	/**
	 * Visits this entity first and skips the children if the visitor returns false; a null visitor
	 * is ignored.
	 */
	public  void accept(Visitor visitor) {
		if ( visitor == null )
		{
			return;
		}
		if ( !visitor.visit(this) )
		{
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Only the inherited children are visited; neither field is handed to the visitor.
	 */
	public  void visitChildren(Visitor visitor) {
		super.visitChildren( visitor );

	}
	
	/**
	 * {@inheritDoc}
	 */
  public  Object clone()
    throws CloneNotSupportedException
  {
    final SearchContext newValue = (SearchContext)super.clone();
    newValue.bookingStep = bookingStep;
    // The list's public clone method is called by reflection, giving the copy its own list object
    // that still shares the elements, since ArrayList's clone is shallow.
    if ( searchTypeList != null )
    {
      try
      {
      	Method cloneMethod = searchTypeList.getClass().getMethod("clone");
      	newValue.searchTypeList = (List)cloneMethod.invoke(searchTypeList);
  		}
  		catch( Exception e )
  		{
  		  // Any reflection failure, such as a list class with no public clone, becomes
  		  // CloneNotSupportedException carrying only the message.
  		  throw new CloneNotSupportedException(e.getMessage());
  		}
    }
    return newValue;
  }
  /**
   * {@inheritDoc}
   */
  public  boolean equals( final Object object )
  {
    // Inherited EntityImpl state is not compared, only the two fields below.
    if ( object == null || !(object instanceof SearchContext) )
    {
    			return false;
    }
    boolean retValue = true;
    final SearchContext other = (SearchContext)object;
    retValue = retValue && ( bookingStep == null ? other.bookingStep == null :bookingStep.equals(other.bookingStep) );
    // A null list and an empty list count as equal, so null matches an empty list but not a
    // one-element list; otherwise List.equals compares elements in order.
    if ( searchTypeList == null )
    {
      retValue = retValue && (other.searchTypeList == null || other.searchTypeList.isEmpty());
    }
    else if ( other.searchTypeList == null )
    {
      retValue = retValue && (searchTypeList == null || searchTypeList.isEmpty());
    }
    else
    {
      retValue = retValue && searchTypeList.equals(other.searchTypeList);
    }
    return retValue;
  }

  /**
   * {@inheritDoc}
   */
  public  int hashCode()
  {
    // Base 314159 plus the field hashes, wrapping on int overflow; a null or empty list adds 0, so
    // the hash agrees with equals.
    int retValue = 314159;
    retValue += bookingStep == null ? 0 : bookingStep.hashCode();
    retValue += searchTypeList == null || searchTypeList.isEmpty() ? 0 : searchTypeList.hashCode();
    return retValue;
  }

  public  void readExternal(final ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    // Header bit 0x1 set means bookingStep is null, and bit 0x2 means the list is null; the reads
    // below must follow writeExternal's order.
    final byte[] nullOrNotNull = new byte[1];
    in.readFully( nullOrNotNull );
    if ( (nullOrNotNull[0] & (byte)0x1) == 0 )
    {
	    bookingStep = BookingStepEnum.valueOf(in.readUTF() );
    }
    else
    {
    	bookingStep = null;
    }
    if ( ( nullOrNotNull[0] & (byte)0x2 ) == 0 )
    {
      // An existing list is kept, and the elements read are appended to it.
      if ( searchTypeList == null )
      {
      	searchTypeList = new ArrayList();
      }
      final int searchTypeListLength = in.readInt();
      // Each element is a boolean presence flag, followed by the TravelSectorEnum name when true;
      // a false flag restores a null entry.
      for (int i = 0; i < searchTypeListLength; i++)
      {
        final boolean b = in.readBoolean();
        if ( b )
        {

          final TravelSectorEnum searchType = TravelSectorEnum.valueOf(in.readUTF());
          searchTypeList.add(searchType);
        }
        else
        {
          searchTypeList.add( null );
        }
      }
    }
    else
    {
      searchTypeList = null;
    }
  }

  public  void writeExternal(final ObjectOutput out)
    throws IOException
  {
    // Example: bookingStep set and list null gives header 0x02 followed only by the step name;
    // both null gives 0x03 and nothing more.
    final byte[] nullOrNotNull = new byte[1];
    if ( bookingStep == null )
    {
      nullOrNotNull[0] |= (byte)0x1 ;
    }
    if ( searchTypeList == null )
    {
      nullOrNotNull[0] |= (byte)0x2 ;
    }
    out.write( nullOrNotNull );
    if ( bookingStep != null )
    {
    	out.writeUTF( bookingStep.name() );
    }
    if ( searchTypeList != null )
    {
      out.writeInt(searchTypeList.size());
      for (Iterator it = searchTypeList.iterator(); it.hasNext(); )
      {
        final TravelSectorEnum searchType = (TravelSectorEnum)it.next();
        final boolean b = searchType != null;
        out.writeBoolean(b);
        if ( b )
        {

          out.writeUTF(searchType.name());
        }
      }
    }
  }

  /**
   * Pipe-separated names of the binding factory classes this class is bound in.
   */
  public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_RulesRetrieveRequestFactory|com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";

  /**
   * Replaces the context's user context with a new map holding only the BookingStep entry, so any
   * earlier user context is dropped.
   */
  private  void putBookingStepInUserContext(IUnmarshallingContext context)
  {
    Map map = new HashMap();
    map.put("BookingStep", bookingStep);
    context.setUserContext(map);
  }

  public static com.dalrotia.jcp.objectmodel.ruleservice.SearchContext JiBX_RulesRetrieveRequest_newinstance_2_0(com.dalrotia.jcp.objectmodel.ruleservice.SearchContext obj, UnmarshallingContext ctx) throws JiBXException
  { 
  	if( obj == null )
     obj = new com.dalrotia.jcp.objectmodel.ruleservice.SearchContext();
  	
   return obj;
  }
  
  /**
   * A missing BookingStep attribute sets the field to null; otherwise Conversion turns the text
   * into a BookingStepEnum.
   */
  public static com.dalrotia.jcp.objectmodel.ruleservice.SearchContext JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(com.dalrotia.jcp.objectmodel.ruleservice.SearchContext obj, UnmarshallingContext ctx) throws JiBXException
  { 
  	ctx.pushTrackedObject(obj);
  	String s = ctx.attributeText(null, "BookingStep");
  	obj.bookingStep = (s==null)?null:com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.deserializeBookingStepEnum(s);
  	ctx.popObject();
  
   return obj;
  }
  

/**
 * Unmarshal this object assuming that the current element is the same
 * as the current element when this is instantied with this documents' 
 * unmarshaller registered.
 * @param context unmarshalling context
 */
  public  void unmarshal(IUnmarshallingContext context)  throws JiBXException
  {
  	// Delegates to the unmarshaller registered under this class's name, the same string that
  	// JiBX_getName and JiBX_className return.
  	context.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.SearchContext").unmarshal(this,context);
  }
  
  public static com.dalrotia.jcp.objectmodel.ruleservice.SearchContext JiBX_RulesRetrieveRequest_unmarshal_2_0(com.dalrotia.jcp.objectmodel.ruleservice.SearchContext obj, UnmarshallingContext ctx) throws JiBXException
  { 
  	
  	ctx.pushObject(obj);
  	// The current list goes through the adapter's newinstance step and then its content reader,
  	// and the result replaces the field.
  	obj.searchTypeList = com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_RulesRetrieveRequest_unmarshal_1_128(com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(obj.searchTypeList, ctx), ctx);
  	ctx.popObject();
  
  	// Runs after the list is read, placing bookingStep, as set by the attribute step, in the user
  	// context under BookingStep.
  	obj.putBookingStepInUserContext(ctx);
  	
   return obj;
  }
  

  public String JiBX_getName()
  {
  	return "com.dalrotia.jcp.objectmodel.ruleservice.SearchContext";
  }
  public static void JiBX_RulesRetrieveRequest_marshalAttr_2_0(com.dalrotia.jcp.objectmodel.ruleservice.SearchContext obj, MarshallingContext ctx) throws JiBXException
  { 
  	ctx.pushObject(obj);
  	// Writes the BookingStep attribute with namespace index 0, using text from
  	// Conversion.serializeBookingStepEnum.
  	ctx.attribute(0, "BookingStep", com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.serializeBookingStepEnum(obj.bookingStep));
  	ctx.popObject();
  	
  }
  
  
  public static void JiBX_RulesRetrieveRequest_marshal_2_0(com.dalrotia.jcp.objectmodel.ruleservice.SearchContext obj, MarshallingContext ctx) throws JiBXException
  { 
  	
  	ctx.pushObject(obj);
  	com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_RulesRetrieveRequest_marshal_1_128(obj.searchTypeList, ctx);
  	ctx.popObject();
  	
  }
  
  
  /**
   * Marshal this object assuming that the current element is the same
   * as the current element when this is instantied with this documents' 
   * marshaller registered.
   * @param context marshalling context
   */
    public  void marshal(IMarshallingContext context)  throws JiBXException
    {
    	context.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.SearchContext").marshal(this,context);
    }
    
    public static void JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshal_2_0(com.dalrotia.jcp.objectmodel.ruleservice.SearchContext obj, MarshallingContext ctx) throws JiBXException
    { 
    	
    	ctx.pushObject(obj);
    	// Writes the same list through the ProfileRulesRetrieveRQ adapter method; this method
    	// writes no BookingStep attribute.
    	com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshal_1_131(obj.searchTypeList, ctx);
    	ctx.popObject();
    	
    }
    
  public static com.dalrotia.jcp.objectmodel.ruleservice.SearchContext JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(com.dalrotia.jcp.objectmodel.ruleservice.SearchContext obj, UnmarshallingContext ctx) throws JiBXException
  { 
  	
  	ctx.pushObject(obj);
  	// Response-side reader: the list is rebuilt through the adapter, then bookingStep is placed in
  	// the user context just as in the request reader.
  	obj.searchTypeList = com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_190(com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(obj.searchTypeList, ctx), ctx);
  	ctx.popObject();
 	
  	obj.putBookingStepInUserContext(ctx);
  	
   return obj;
  }
  

	public String JiBX_className() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.SearchContext";
	}
}
