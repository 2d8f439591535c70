/*
 * Holds a dataset made of one keyed list of payment options, each with a code and a name, and
 * moves it through the dataset framework's load, diff and clone steps. The list is created lazily
 * and is dropped by delete, so isDefined reports whether it exists right now. Loading works by
 * element index: loadElement hands back the list, the list supplies PaymentOption items, and each
 * item's loadElement stores raw text. writeDiff and clone walk the same three levels in the same
 * order: outer dataset, then list, then item.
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

public class PaymentOptions
extends Dataset
{

	public static final String  DS_TYPE        = "com.dalrotia.cdp.domain.airfare.PaymentOptions";
	/**
	 * Passed to the superclass constructor together with DS_TYPE, and it is the same string as the
	 * version attribute in DS_DEFINITION.
	 */
	public static       String  DS_VERSION     = "f202187ac921a701cf66f28c43fd1";

	private static final String DS_DEFINITION  = 
			"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.PaymentOptions\"" +
			" xmlns=\"http://dataset.example/fwk/Dataset.xsd\"" +
			" version=\"f202187ac921a701cf66f28c43fd1\">" +
			"\r\n\t<DataStructure>" +
			"\r\n\t\t<Array keyName=\"idx\" name=\"PaymentOptionsList\">" +
			"\r\n\t\t\t<Structure name=\"PaymentOption\">" +
			"\r\n\t\t\t\t<Element name=\"Code\"/>" +
			"<!-- CC for credit card, CAC for check, EXT for hold-->" +
			"\r\n\t\t\t\t<Element name=\"Name\"/>" +
			"\r\n\t\t\t</Structure>" +
			"\r\n\t\t</Array>" +
			"\r\n\t</DataStructure>" +
			"\r\n</DatasetDefinition>" +
			"";


	private static final String PAYMENTOPTIONSLIST_LIT   = "PaymentOptionsList";

	/**
	 * Element names in index order. Position 0 is the index that ELT_PAYMENTOPTIONSLIST names, and
	 * isDefined, loadElement and delete all switch on that index.
	 */
	private static final String[] CLASS_MEMBERS = { PAYMENTOPTIONSLIST_LIT
	};
	public final int ELT_PAYMENTOPTIONSLIST = 0;

	private static final int FIRST_STRUCT_IDX = 0;

	/**
	 * Null until a getter with initIfNull true or loadElement creates it, and null again after
	 * delete. isDefined and every null check below read this field.
	 */
	private PaymentOptionsList  _paymentOptionsList;

	// Constructor
	public PaymentOptions()
	{
		super( CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE );
	}

	public PaymentOptionsList getPaymentOptionsList()
	// creates the element if not yet defined
	{
		return getPaymentOptionsList( true );
	}
	/**
	 * With initIfNull true a missing list is created and stored, so later calls and isDefined see
	 * it. With false a missing list comes back as null and nothing is created.
	 */
	public PaymentOptionsList getPaymentOptionsList( boolean initIfNull )
	{
		if ( initIfNull && _paymentOptionsList == null )
			_paymentOptionsList = new PaymentOptionsList(); 

		return _paymentOptionsList;
	}
	// Return TRUE if this element of this dataset is already initialized, FALSE otherwise.
	public  boolean isDefined( int el )
	{
		switch ( el )
		{
		case ELT_PAYMENTOPTIONSLIST:
			return _paymentOptionsList != null;
		// Any index other than 0 counts as undefined instead of raising an error.
		default:
			return false;
		}
	}
	/**
	 * The reference is used only when ignore_ref is false and oRef is a PaymentOptions. Otherwise
	 * the list is written on its own, with no reference.
	 */
	public void writeDiff( DsDiffCtxt dc, Object oRef )
	{
		PaymentOptions ref = null;
		if ( ! this.ignore_ref && oRef != null && oRef instanceof PaymentOptions )
			ref = (PaymentOptions)oRef;
		writeCtxtElement( dc, ref, "PaymentOptions" );
		if ( ref != null )
		{
			// Both lists are handed to the context, and either of them may be null.
			dc.writeDiff( PAYMENTOPTIONSLIST_LIT, _paymentOptionsList, ref._paymentOptionsList   );
		}
		else
		{
			// With ignore_ref set, the element is marked replace="1" and the pending context is
			// flushed before any list content is written.
			if ( this.ignore_ref )
			{
				dc.addCtxtAttribute( "replace", "1" );
				dc.flushContext();
			}
			if ( _paymentOptionsList != null )
				_paymentOptionsList.writeDiff( dc, null );
		}
		// Closes the element opened by writeCtxtElement, on both branches.
		dc.closeLastCtxtElement();
	}
	/**
	 * Returns the list itself, created if absent, so the loader can fill it with items. Any other
	 * index returns null.
	 */
	protected XmlElement loadElement( int ElementIdx, String ValueOrDataId )
	{
		try {
			switch ( ElementIdx )
			{
			case ELT_PAYMENTOPTIONSLIST:
				return getPaymentOptionsList();
			}
		}
		catch( NumberFormatException ex )
		{
			System.out.println( "[PaymentOptions.loadElement] Invalid number: " + ValueOrDataId );
		}

		return null;
	}
	/**
	 * Dropping the list makes isDefined false, and the next getPaymentOptionsList() starts an
	 * empty list.
	 */
	public void delete( int el )
	{
		switch ( el )
		{
		case ELT_PAYMENTOPTIONSLIST:
			_paymentOptionsList = null; break;
		}
	}
	/**
	 * If cc already holds a clone of this object, that clone is returned, so one source maps to
	 * one copy. Otherwise a new copy is built, its list is cloned through the same cc, and the
	 * pair is registered. A null cc means no lookup and no registration.
	 */
	public Dataset clone( DsCloneCtxt cc )
	{
		PaymentOptions c = null;
		if ( cc != null )
			c = (PaymentOptions)cc.getClone( this );

		if ( c != null )
			return c;

		c = new PaymentOptions();
		if ( _paymentOptionsList != null )
			c._paymentOptionsList   = _paymentOptionsList.clone( cc );
		if ( cc != null )
			cc.addClone( this, c );

		return c;
	}
	@Override
	public void addSubDatasets( DsContainer dc )
	{
		// A missing list adds nothing to the container.
		if ( _paymentOptionsList != null )
			_paymentOptionsList.addSubDatasets( dc );
	}
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}
	//
	// Array definition
	//
	public class PaymentOptionsList
	extends DsList
	{
		// Array and Structure names
		private static final String STRUCT_NAME = "PaymentOptionsList";
		/**
		 * Handed to DsList with STRUCT_NAME and ITEM_NAME, and it matches the keyName given to the
		 * array in DS_DEFINITION.
		 */
		private static final String KEY_NAME    = "idx";
		private static final String ITEM_NAME   = "PaymentOption";
		private static final String PAYMENTOPTION_LIT = "PaymentOption";

		// Constructor
		public PaymentOptionsList()
		{
			super( STRUCT_NAME, KEY_NAME, ITEM_NAME, false );
		}

		protected DsArrayElement createItem()
		{
			// Each new item is an inner instance bound to this list.
			return new PaymentOption();
		}
		public PaymentOption getItem( int Key )
		{
			// Passes true as the CreateIfUndefined flag that the two-argument form exposes.
			return (PaymentOption)getDsArrayItem( Key, true );
		}
		public PaymentOption getItem( int Key, boolean CreateIfUndefined )
		{
			return (PaymentOption)getDsArrayItem( Key, CreateIfUndefined );
		}
		public DsContainer getDsLoadContainer()
		{
			// Reads the container from the enclosing PaymentOptions, so the list uses its owner's
			// load container and keeps none of its own.
			return PaymentOptions.this.dsLoadContainer;
		}
		public PaymentOptionsList clone( DsCloneCtxt cc )
		{
			// Returns null when isDsArray is set and there is no clone context. Otherwise indexes
			// 0 to getSize()-1 are read without creating items, so gaps stay gaps: with items at 0
			// and 2 only, the copy gets clones at 0 and 2. The copy is created inside this
			// instance, so it is bound to the same enclosing PaymentOptions as this list.
			if ( isDsArray && cc == null )
				return null;
			PaymentOptionsList c = new PaymentOptionsList();
			int sz = getSize();
			for ( int i = 0; i < sz; i++ )
			{
				PaymentOption itm = getItem( i, false );
				if ( itm != null )
					c.addItem( i, itm.clone( cc ) );
			}
			return c;
		}

		//
		// Members of PaymentOption structure
		//
		public class PaymentOption
		extends DsStructure
		{
			private static final String CODE_LIT = "Code";
			private static final String NAME_LIT = "Name";

			public final int ELT_CODE = 0;
			public final int ELT_NAME = 1;
			private static final int FIRST_STRUCT_IDX = -1;

			/**
			 * Null means undefined. Getters with initIfNull true return "" for it without storing
			 * anything, so isDefined still reports false afterwards.
			 */
			private String  _code;
			private String  _name;

			// Constructor
			public PaymentOption()
			{
				super( new String[] { CODE_LIT, NAME_LIT }, FIRST_STRUCT_IDX );
			}

			public String getCode()
			{
				return getCode( true );
			}
			public String getCode( boolean initIfNull )
			{
				if ( initIfNull && _code == null )
					return "";
				return _code;
			}
			public String getName()
			{
				return getName( true );
			}
			public String getName( boolean initIfNull )
			{
				if ( initIfNull && _name == null )
					return "";
				return _name;
			}
			public void setCode( String newVal )
			{
				_code = newVal;
			}
			public void setName( String newVal )
			{
				_name = newVal;
			}
			// Return TRUE if this element of this array is already initialized, FALSE otherwise.
			public  boolean isDefined( int el )
			{
				switch ( el )
				{
				case ELT_CODE:
					return _code != null;
				case ELT_NAME:
					return _name != null;
				default:
					return false;
				}
			}
			/**
			 * Always opens an element named by ITEM_NAME. With a PaymentOption reference, both
			 * values are written paired with the reference's values. Otherwise they are written
			 * alone, after a replace="1" mark when ignore_ref is set.
			 */
			public void writeDiff( DsDiffCtxt dc, Object oRef )
			{
				PaymentOption ref = null;
				if ( ! ignore_ref && oRef != null && oRef instanceof PaymentOption )
					ref = (PaymentOption)oRef;
				dc.addCtxtElement( ITEM_NAME );
				if ( ref != null )
				{
					dc.addValueElement( CODE_LIT , _code  , ref._code );
					dc.addValueElement( NAME_LIT , _name  , ref._name );
				}
				else
				{
					if ( ignore_ref )
					{
						dc.addCtxtAttribute( "replace", "1" );
						dc.flushContext();
					}
					dc.addValueElement( CODE_LIT , _code );
					dc.addValueElement( NAME_LIT , _name );
				}
				dc.closeLastCtxtElement();
			}
			/**
			 * Stores the raw text for Code or Name. The item has no nested elements, so null is
			 * always returned.
			 */
			protected XmlElement loadElement( int ElementIdx, String ValueOrDataId )
			{
				try {
					switch ( ElementIdx )
					{
					case ELT_CODE:
						_code = ValueOrDataId; break;
					case ELT_NAME:
						_name = ValueOrDataId; break;
					}
				}
				catch( NumberFormatException ex )
				{
					System.out.println( "[PaymentOption.loadElement] Invalid number: " + ValueOrDataId );
				}

				return null;
			}
			public void delete( int el )
			{
				switch ( el )
				{
				case ELT_CODE:
					_code = null; break;
				case ELT_NAME:
					_name = null; break;
				}
			}
			/**
			 * Copies both string references and does not consult cc, so cloning one item twice
			 * gives two separate copies.
			 */
			public PaymentOption clone( DsCloneCtxt cc )
			{
				PaymentOption c = new PaymentOption();

				c._code = _code;
				c._name = _name;

				return c;
			}

		} // End of PaymentOption nested class

	} // End of PaymentOptionsList array class

} // End of PaymentOptions class
