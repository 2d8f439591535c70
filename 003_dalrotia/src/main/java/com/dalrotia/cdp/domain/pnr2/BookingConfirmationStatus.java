/*
 * Holds a dataset with a keyed list of Message structures, each carrying Status and Text strings,
 * and connects it to the Dataset framework's load, diff and clone operations. Loading goes through
 * two levels. First, the outer loadElement returns the Messages list, creating it if needed. Then
 * Message.loadElement stores each string value. writeDiff nests the same way: the outer context
 * element, then the list, then one Message context per item holding its two values.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class BookingConfirmationStatus extends Dataset
{
	// -------------------------------------------
	// Static public properties
	// -------------------------------------------
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.BookingConfirmationStatus";
	public static String DS_VERSION = "6c571cc9ef9fb8a8d77737ad52ac366" ;
	
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.BookingConfirmationStatus\" xmlns=\"http://datasets.example/fwk/Dataset.xsd\" version=\"6c571cc9ef9fb8a8d77737ad52ac366\">\r\n" + 
			"\t<DataStructure>\r\n" + 
			"\t\t<Array keyName=\"key\" name=\"Messages\">\r\n" + 
			"\t\t\t<Structure name=\"Message\">\r\n" + 
			"\t\t\t\t<Element name=\"Status\"/>\r\n" + 
			"\t\t\t\t<Element name=\"Text\"/>\t\t\t\r\n" + 
			"\t\t\t</Structure>\r\n" + 
			"\t\t</Array>\r\n" + 
			"\t</DataStructure>\r\n" + 
			"</DatasetDefinition>";	
	// -------------------------------------------
	// Private properties
	// -------------------------------------------
	private final static String MESSAGES_LIT = "Messages";
	private static final String[] CLASS_MEMBERS =
	{
		MESSAGES_LIT
	};
	/**
	 * This must equal the position of Messages in CLASS_MEMBERS, because isDefined, loadElement
	 * and delete switch on it. As a literal-initialised final int, it is a valid case label.
	 */
	public final int ELT_MESSAGES = 0; // Messages
	private static final int FIRST_STRUCT_IDX = 0; // OFFSET !!!! start from 0

	// -------------------------------------------
	// Members
	// -------------------------------------------
	private Messages _messages;

	// -------------------------------------------
	// Constructors
	// --------------------------------------------
	public BookingConfirmationStatus()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	// -------------------------------------------
	// Public Methods
	// --------------------------------------------
	public Messages getMessages() { return getMessages(true); }
	public Messages getMessages(boolean initIfNull)
	{
		// The new list is stored, so after getMessages() isDefined(ELT_MESSAGES) is true and
		// writeDiff emits the list even when it is empty.
		if (initIfNull && _messages == null) { _messages = new Messages(); }
		return _messages;
	}

	@Override
	public boolean isDefined(int elementId)
	{
		switch (elementId)
		{
			case ELT_MESSAGES:
				return (_messages != null);
		}
		return false;
	}

	@Override
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		BookingConfirmationStatus ref = null;
		// A reference of the wrong type, or any reference while ignore_ref is set, is dropped, so
		// the whole list is written instead of compared.
		if (!ignore_ref && oRef != null && oRef instanceof BookingConfirmationStatus) ref = (BookingConfirmationStatus) oRef;

		writeCtxtElement(dc, ref, "BookingConfirmationStatus");

		if (ref != null)
		{
			dc.writeDiff(MESSAGES_LIT, this._messages, ref._messages);
		}
		else
		{
			// Only when ignore_ref caused the reference to be dropped is the element flagged
			// replace="1", and it is flushed before the list writes its content.
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			if (this._messages != null) this._messages.writeDiff(dc, null);
		}
		dc.closeLastCtxtElement();
	}

	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{		
		try
		{
			switch (ElementIdx)
			{
				case ELT_MESSAGES:
				{
					// Returns the list, creating it if absent, so the caller can load its Message
					// items into it.
					return getMessages();
				}	
				default:
					return null;
			}
		}
		catch (java.lang.NumberFormatException err)
		{
			System.out.println("[BookingConfirmationStatus.loadElement] Invalid number: " + ValueOrDataId);
			return null;
		}
	}

	@Override
	public void delete(int elementId)
	{
		switch (elementId)
		{		
			case ELT_MESSAGES:
				_messages = null;
				break;
		}
	}

	@Override
	public Dataset clone(DsCloneCtxt cc)
	{
		BookingConfirmationStatus c = null;
		if(cc != null)
			c = (BookingConfirmationStatus) cc.getClone(this);
		if (c != null) return c;
		c = new BookingConfirmationStatus();
		if(_messages != null)
			c._messages = _messages.clone(cc);

		if (cc != null)	cc.addClone(this, c);
		return c;
	}

	@Override
	public void addSubDatasets(DsContainer dc)
	{
		if (this._messages != null)
			this._messages.addSubDatasets(dc);
	}

	@Override
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}
	
	public class Messages extends DsList
	{
		// -----------------------------------------
		// Constants
		// -----------------------------------------
		private final static String STRUCT_NAME = "Messages";
		
		private final static String KEY_NAME = "key";
		private final static String ITEM_NAME = "Message";
		private final static String MESSAGE_LIT = "Message";
		// -----------------------------------------
		// Constructors
		// -----------------------------------------

		public Messages()
		{
			// The false flag with no setDsRefType means the items are inline Message structures
			// built by createItem, not dataset references.
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME,false);	
		}
		// -----------------------------------------
		// Properties
		// -----------------------------------------

		@Override
		protected DsArrayElement createItem()
		{
			// Each new item is an inner Message whose enclosing instance is this Messages list.
			return new Messages.Message();
		}

		// -----------------------------------------
		// Public Methods
		// -----------------------------------------

		public Message getItem(int Key)
		{
			// Asks the base list with creation on, so a key with no item comes back as a new
			// Message rather than null.
			return (Message) this.getDsArrayItem(Key, true);

		}

		public Message getItem(int Key, boolean CreateIfUndefined)
		{
			return (Message) this.getDsArrayItem(Key, CreateIfUndefined);
		}

		@Override
		public DsContainer getDsLoadContainer()
		{
			return BookingConfirmationStatus.this.dsLoadContainer;
		}

		public Messages clone(DsCloneCtxt cc)
		{
			// When isDsArray is set and no context is given, cloning yields null.
			if (isDsArray && cc == null) return null;

			Messages c = new Messages();
			int sz = getSize();
			for (int i = 0; i < sz; i++)
			{
				// Reads without creating, skips empty keys, and adds each clone under the same
				// key. For example, items at keys 0 and 2 of a size-3 list are copied to keys 0
				// and 2.
				Message itm = this.getItem(i, false);
				if (itm != null) c.addItem(i, itm.clone(cc));
			}
			return c;
		}
		public class Message extends DsStructure
		{
			// -------------------------------------------
			// Private properties
			// -------------------------------------------
			
			private final static String STATUS_LIT = "Status";
			private final static String TEXT_LIT = "Text";
			
			/**
			 * ELT_STATUS and ELT_TEXT must match the order of the name array passed to the
			 * constructor, Status then Text, since isDefined, loadElement and delete switch on
			 * them.
			 */
			public final int ELT_STATUS = 0; // STATUS
			public final int ELT_TEXT = 1; // TEXT
			/**
			 * Set to -1 because both members are plain strings and none is a nested structure or
			 * list.
			 */
			private static final int FIRST_STRUCT_IDX = -1; // no sub structs
			
			// -------------------------------------------
			// Members
			// -------------------------------------------
			private String _status;
			private String _text;
			// -------------------------------------------
			// Constructors
			// --------------------------------------------
			public Message()
			{
				super(new String[] { STATUS_LIT, TEXT_LIT }, FIRST_STRUCT_IDX);
			}
			
			// -------------------------------------------
			// Public Methods
			// --------------------------------------------
			public String getStatus() { return getStatus(true); }
			public String getStatus(boolean initIfNull)
			{
				// Returns "" without storing it, so _status stays null and isDefined(ELT_STATUS)
				// stays false. getStatus(false) exposes the null.
				if (initIfNull && _status == null) { return ""; }
				return _status;
			}
			public String getText() { return getText(true); }
			public String getText(boolean initIfNull)
			{
				// Same rule as getStatus: "" is returned but never stored, so the field still
				// counts as undefined.
				if (initIfNull && _text == null) { return ""; }
				return _text;
			}
			
			// --Property Setters
			public void setStatus(String newVal) { _status = newVal; }
			public void setText(String newVal) { _text = newVal; }
			
			@Override
			public boolean isDefined(int elementId)
			{
				switch (elementId)
				{
					case ELT_STATUS:
						return (_status != null);
					case ELT_TEXT:
						return (_text != null);
				}
				return false;
			}
			
			@Override
			public void writeDiff(DsDiffCtxt dc, Object oRef)
			{
				Message ref = null;
				// A reference is used only when it is also a Message and ignore_ref is off.
				// Otherwise both values are written without a counterpart.
				if (!ignore_ref && oRef != null && oRef instanceof Message) ref = (Message) oRef;
				
				// Opens the context with the plain item name directly, unlike the outer dataset,
				// which goes through writeCtxtElement.
				dc.addCtxtElement(MESSAGE_LIT);
				
				if (ref != null)
				{
					// Each value is passed together with its reference value so that the diff
					// context can compare the pair.
					dc.addValueElement(STATUS_LIT, this._status, ref._status);
					dc.addValueElement(TEXT_LIT, this._text, ref._text);
				}
				else
				{
					if (ignore_ref)
					{
						dc.addCtxtAttribute("replace", "1");
						dc.flushContext();
					}
					dc.addValueElement(STATUS_LIT, this._status);
					dc.addValueElement(TEXT_LIT, this._text);
				}
				// Closes the Message context opened above. Both branches reach this call, so every
				// open has its close.
				dc.closeLastCtxtElement();
			}
			
			@Override
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
			{		
				try
				{
					switch (ElementIdx)
					{
						case ELT_STATUS:
							// The raw string is stored as given with no parsing. Null is returned
							// because a string member has no child container.
							_status = ValueOrDataId;
							return null;	
						case ELT_TEXT:
							_text = ValueOrDataId;
							return null;	
						default:
							return null;
					}
				}
				catch (java.lang.NumberFormatException err)
				{
					System.out.println("[Message.loadElement] Invalid number: " + ValueOrDataId);
					return null;
				}
			}
			
			@Override
			public void delete(int elementId)
			{
				switch (elementId)
				{
					case ELT_STATUS:
						_status = null;
						break;	
					case ELT_TEXT:
						_text = null;
						break;	
				}
			}
			
			/**
			 * Ignores the clone context and copies both strings by reference, which is enough
			 * because Strings are immutable.
			 */
			public Message clone(DsCloneCtxt cc)
			{
				Message c = new Message();
				c._status = _status;
				c._text = _text;
				return c;
			}
		}
	}
}
