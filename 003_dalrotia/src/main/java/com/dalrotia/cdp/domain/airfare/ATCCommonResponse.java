/*
 * Groups four optional sub-datasets, of types ATCFareList, ATCError, ErrorList and
 * ATCRebookRequest, into one Dataset with no plain values. Each child is kept as a separate
 * dataset rather than inline. loadElement resolves ids through dsLoadContainer, writeDiff emits
 * references when there is no comparison base, and addSubDatasets registers every present child
 * with a container. The one-argument getters create an empty child on demand, so presence checks
 * should use isDefined or pass initIfNull false. CLASS_MEMBERS, the ELT_ indexes and every switch
 * share one member order.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ATCCommonResponse extends Dataset
{

	/**
	 * Class or Dataset identifier
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.ATCCommonResponse";

	/**
	 * Version of Dataset Definition file
	 */
	public static String DS_VERSION = "e0b1169f4ec690db85491a2bca547b73";

	/**
	 * Each DatasetRef names a member and its dataset type; the type strings match those given to
	 * dsLoadContainer.getDataset in loadElement.
	 */
	private static final String DS_DEFINITION =
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.ATCCommonResponse\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"e0b1169f4ec690db85491a2bca547b73\">" + "\r\n" +
		"\t<DataStructure>" + "\r\n" +
		"\t\t<DatasetRef name=\"ATCFareList\" type=\"com.dalrotia.cdp.domain.airfare.ATCFareList\"/>" + "\r\n" +
		"\t\t<DatasetRef name=\"ATCError\" type=\"com.dalrotia.cdp.domain.airfare.ATCError\"/>" + "\r\n" +
		"\t\t<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>" + "\r\n" +
		"\t\t<DatasetRef name=\"ATCRebookRequest\" type=\"com.dalrotia.cdp.domain.airfare.ATCRebookRequest\"/>" + "\r\n" +
		"\t</DataStructure>" + "\r\n" +
		"</DatasetDefinition>";
						  	

	private static final String ATCFARELIST_LIT = "ATCFareList";

	private static final String ATCERROR_LIT = "ATCError";

	private static final String ERRORLIST_LIT = "ErrorList";

	private static final String ATCREBOOKREQUEST_LIT = "ATCRebookRequest";

	/**
	 * Position in this array is the element index: ATCFareList 0, ATCError 1, ErrorList 2,
	 * ATCRebookRequest 3, as in the ELT_ constants.
	 */
	private static final String[] CLASS_MEMBERS =  {
		ATCFARELIST_LIT,
		ATCERROR_LIT,
		ERRORLIST_LIT,
		ATCREBOOKREQUEST_LIT
	};
					  
	public final int ELT_ATCFARELIST = 0;
	public final int ELT_ATCERROR = 1;
	public final int ELT_ERRORLIST = 2;
	public final int ELT_ATCREBOOKREQUEST = 3;

	/**
	 * Zero because the very first member is already a sub-dataset reference.
	 */
	private static final int FIRST_STRUCT_IDX = 0;

	private ATCFareList _aTCFareList;
	private ATCError _aTCError;
	private com.dalrotia.cdp.domain.errors.ErrorList _errorList;
	private ATCRebookRequest _aTCRebookRequest;

	/**
	* Constructor.
	* Initialize the Dataset members
	*/
	public ATCCommonResponse()
	{
		super( CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE );
	}

	public ATCFareList getATCFareList()
	{
		return getATCFareList( true );
	}

	/**
	 * Creates a bare ATCFareList when unset, so after a plain getATCFareList() call
	 * isDefined(ELT_ATCFARELIST) returns true. The other three getters behave the same way.
	 */
	public ATCFareList getATCFareList( boolean initIfNull )
	{
		// inits the sub-dataset if this one doesn't exist yet
		if( initIfNull && (_aTCFareList == null) ) {
			_aTCFareList = new ATCFareList();
		}
		return _aTCFareList;
	}

	public ATCError getATCError()
	{
		return getATCError( true );
	}

	public ATCError getATCError( boolean initIfNull )
	{
		// inits the sub-dataset if this one doesn't exist yet
		if( initIfNull && (_aTCError == null) ) {
			_aTCError = new ATCError();
		}
		return _aTCError;
	}

	public com.dalrotia.cdp.domain.errors.ErrorList getErrorList()
	{
		return getErrorList( true );
	}

	public com.dalrotia.cdp.domain.errors.ErrorList getErrorList( boolean initIfNull )
	{
		// inits the sub-dataset if this one doesn't exist yet
		if( initIfNull && (_errorList == null) ) {
			_errorList = new com.dalrotia.cdp.domain.errors.ErrorList();
		}
		return _errorList;
	}

	public ATCRebookRequest getATCRebookRequest()
	{
		return getATCRebookRequest( true );
	}

	public ATCRebookRequest getATCRebookRequest( boolean initIfNull )
	{
		// inits the sub-dataset if this one doesn't exist yet
		if( initIfNull && (_aTCRebookRequest == null) ) {
			_aTCRebookRequest = new ATCRebookRequest();
		}
		return _aTCRebookRequest;
	}

	public void setATCFareList(ATCFareList newVal)
	{
		_aTCFareList = newVal;
	}

	public void setATCError(ATCError newVal)
	{
		_aTCError = newVal;
	}

	public void setErrorList(com.dalrotia.cdp.domain.errors.ErrorList newVal)
	{
		_errorList = newVal;
	}

	public void setATCRebookRequest(ATCRebookRequest newVal)
	{
		_aTCRebookRequest = newVal;
	}

	public boolean isDefined( int elementId )
	{
		switch( elementId ) {
			case ELT_ATCFARELIST: return _aTCFareList != null; 
			case ELT_ATCERROR: return _aTCError != null; 
			case ELT_ERRORLIST: return _errorList != null; 
			case ELT_ATCREBOOKREQUEST: return _aTCRebookRequest != null; 
			default: return false;
		}
	}

	public void writeDiff( DsDiffCtxt dc, Object oRef )
	{
		ATCCommonResponse ref = null;
		// A reference is used only when ignore_ref is off and oRef is another ATCCommonResponse.
		if ( !ignore_ref && (oRef != null) && (oRef instanceof ATCCommonResponse) )
			ref = (ATCCommonResponse) oRef;
		this.writeCtxtElement( dc, ref, "ATCCommonResponse" );
		if ( ref != null ) {
			// Each member is passed to the context together with the reference's member, whether
			// either is null or not.
			dc.writeDiff( ATCFARELIST_LIT, _aTCFareList, ref._aTCFareList );
			dc.writeDiff( ATCERROR_LIT, _aTCError, ref._aTCError );
			dc.writeDiff( ERRORLIST_LIT, _errorList, ref._errorList );
			dc.writeDiff( ATCREBOOKREQUEST_LIT, _aTCRebookRequest, ref._aTCRebookRequest );
		}
		else {
			// The replace mark is added and flushed before any member is written.
			if ( ignore_ref ) {
				dc.addCtxtAttribute( "replace", "1" );
				dc.flushContext();
			}
			// Children are written through addSubDatasetRef as references rather than expanded
			// here; null members are passed along as they are.
			dc.addSubDatasetRef( ATCFARELIST_LIT, _aTCFareList );
			dc.addSubDatasetRef( ATCERROR_LIT, _aTCError );
			dc.addSubDatasetRef( ERRORLIST_LIT, _errorList );
			dc.addSubDatasetRef( ATCREBOOKREQUEST_LIT, _aTCRebookRequest );
		}
		dc.closeLastCtxtElement();
	}

	/**
	 * ValueOrDataId carries a dataset id here. For ATCError, "12" makes the container look up an
	 * ATCError with id 12. A value such as "x" throws in parseInt, is logged, and null is returned
	 * with the member left unset.
	 */
	protected XmlElement loadElement( int ElementIdx, String ValueOrDataId )
	{	
		try {
			switch( ElementIdx ) {
				case ELT_ATCFARELIST :
					// A member already set, or a missing container, skips the lookup; the getter
					// then returns the existing child or, if still unset, a new empty one.
					if ( (_aTCFareList == null) && (dsLoadContainer != null) )
						_aTCFareList = (ATCFareList)dsLoadContainer.getDataset( 
							"com.dalrotia.cdp.domain.airfare.ATCFareList", Integer.parseInt( ValueOrDataId ), true );
					return getATCFareList();
				case ELT_ATCERROR :
					if ( (_aTCError == null) && (dsLoadContainer != null) )
						_aTCError = (ATCError)dsLoadContainer.getDataset( 
							"com.dalrotia.cdp.domain.airfare.ATCError", Integer.parseInt( ValueOrDataId ), true );
					return getATCError();
				case ELT_ERRORLIST :
					if ( (_errorList == null) && (dsLoadContainer != null) )
						_errorList = (com.dalrotia.cdp.domain.errors.ErrorList)dsLoadContainer.getDataset( 
							"com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt( ValueOrDataId ), true );
					return getErrorList();
				case ELT_ATCREBOOKREQUEST :
					if ( (_aTCRebookRequest == null) && (dsLoadContainer != null) )
						_aTCRebookRequest = (ATCRebookRequest)dsLoadContainer.getDataset( 
							"com.dalrotia.cdp.domain.airfare.ATCRebookRequest", Integer.parseInt( ValueOrDataId ), true );
					return getATCRebookRequest();
			}
		}
		catch( NumberFormatException ex ) {
			System.out.println( "[ATCCommonResponse.loadElement] Invalid number: " + 
								ValueOrDataId );
		}
		return null;
	}

	public void delete( int elementId )
	{
		switch( elementId ) {
			case ELT_ATCFARELIST: 
				_aTCFareList = null;
				break;
			case ELT_ATCERROR: 
				_aTCError = null;
				break;
			case ELT_ERRORLIST: 
				_errorList = null;
				break;
			case ELT_ATCREBOOKREQUEST: 
				_aTCRebookRequest = null;
				break;
		}
	}

	public Dataset clone( DsCloneCtxt cc )
	{
		ATCCommonResponse c = null;
		if ( cc != null )
			c = (ATCCommonResponse)cc.getClone( this );
		if ( c != null )
			return c;
		c = new ATCCommonResponse();
		// The copy is registered before the children are cloned, so any nested clone call that
		// meets this dataset again gets c. With a null context, only the new empty instance is
		// returned, with no children copied.
		if ( cc != null ) {
			cc.addClone( this, c );
			if ( _aTCFareList != null )
				c._aTCFareList = (ATCFareList)_aTCFareList.clone( cc );
			if ( _aTCError != null )
				c._aTCError = (ATCError)_aTCError.clone( cc );
			if ( _errorList != null )
				c._errorList = (com.dalrotia.cdp.domain.errors.ErrorList)_errorList.clone( cc );
			if ( _aTCRebookRequest != null )
				c._aTCRebookRequest = (ATCRebookRequest)_aTCRebookRequest.clone( cc );
		}
		return c;
	}

	public void addSubDatasets( DsContainer dc )
	{
		// Each present child is added before its own sub-datasets, so the container receives the
		// tree parent first; absent children are skipped.
		if ( _aTCFareList != null ) {
			dc.addDataset( _aTCFareList );
			_aTCFareList.addSubDatasets( dc );
		}
		if ( _aTCError != null ) {
			dc.addDataset( _aTCError );
			_aTCError.addSubDatasets( dc );
		}
		if ( _errorList != null ) {
			dc.addDataset( _errorList );
			_errorList.addSubDatasets( dc );
		}
		if ( _aTCRebookRequest != null ) {
			dc.addDataset( _aTCRebookRequest );
			_aTCRebookRequest.addSubDatasets( dc );
		}
	}

	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}

}
