/*
 * Models a booking confirmation status as a keyed list of messages, each a plain Status/Text pair,
 * within the Dataset framework. The owner creates the Messages list on the first getMessages call,
 * and loadElement returns that list for the loader to fill; each Message takes its two strings
 * through its own loadElement. writeDiff nests: the owner opens its context element and hands the
 * list to the diff context, and each Message, when diffed, writes its own element with one value
 * per field, compared against a reference when one applies. Cloning copies the list entry by
 * entry, and each Message copies its two string references.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class BookingConfirmationStatus extends Dataset {

    // **** DS_TYPE section ****
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.BookingConfirmationStatus";

    // **** DS_VERSION section ****
    public static final String DS_VERSION = "8b335f5b061889e52b11ae637489e66";

    // **** DS_DEFINITION section ****
    private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr.BookingConfirmationStatus\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"8b335f5b061889e52b11ae637489e66\">\r\n" +
    "\t<DataStructure>\r\n" +
    "\t\t<Array keyName=\"key\" name=\"Messages\">\r\n" +
    "\t\t\t<Structure name=\"Message\">\r\n" +
    "\t\t\t\t<Element name=\"Status\"/>\r\n" +
    "\t\t\t\t<Element name=\"Text\"/>\t\t\t\r\n" +
    "\t\t\t</Structure>\r\n" +
    "\t\t</Array>\r\n" +
    "\t</DataStructure>\r\n" +
    "</DatasetDefinition>";

    private static final String MESSAGES_LIT = "Messages";

    private static final String[] CLASS_MEMBERS = {MESSAGES_LIT};
 	/**
 	 * Must equal the index of MESSAGES_LIT in CLASS_MEMBERS, because isDefined, loadElement and
 	 * delete switch on it.
 	 */
 	public final int ELT_MESSAGES = 0;	
    private static final int FIRST_STRUCT_IDX = 0;


    private Messages _messages;

    public BookingConfirmationStatus() {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    /**
     * There is no probe overload, unlike AirSegment; any call creates the list, so isDefined
     * reports true afterwards even if the list stays empty.
     */
    public Messages getMessages() {
        if (_messages == null) {
            _messages = new Messages();
        }
        return _messages;
    }

    // Dataset Methods Section

    @Override
    public boolean isDefined(int elementId) {
        switch (elementId) {
            case ELT_MESSAGES:
                return _messages != null;
            default:
                return false;
        }
    }

    @Override
    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        BookingConfirmationStatus ref = null;
        
        // A reference applies only with ignore_ref off and oRef of this type; otherwise the list
        // is written in full.
        if (!ignore_ref && oRef != null && oRef instanceof BookingConfirmationStatus) {
            ref = (BookingConfirmationStatus) oRef;
        }
        
        writeCtxtElement(dc, ref, "BookingConfirmationStatus");
        if (ref != null) {
            // Both lists, either of which may be null, go to the diff context for comparison under
            // the Messages name.
            dc.writeDiff(MESSAGES_LIT, _messages, ref._messages);
        } else {
        	// With ignore_ref set, the element is marked replace="1" and flushed before the
        	// messages are written.
        	if (ignore_ref) {
        		dc.addCtxtAttribute("replace", "1");
        		dc.flushContext();
        	}
            if (_messages != null) {
                _messages.writeDiff(dc, null);
            }
        }        
        dc.closeLastCtxtElement();
    }


    @Override
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
        try {
            switch (ElementIdx) {
                case ELT_MESSAGES:
                    return getMessages();
            }
        } catch (java.lang.NumberFormatException ex) {
            System.out.println("[BookingConfirmationStatus.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
    }

    @Override
    public void delete(int elementId) {
        switch (elementId) {
            case ELT_MESSAGES:
                _messages = null;
                break;
        }
    }

    @Override
    public Dataset clone(DsCloneCtxt cc) {
        // Checks the clone context first so a shared instance yields one copy, and registers the
        // new copy only when cc is present.
        BookingConfirmationStatus c = null;
        if (cc != null) {
            c = (BookingConfirmationStatus) cc.getClone(this);
        }
        if (c != null) {
            return c;
        }  // cloned already
        c = new BookingConfirmationStatus();
        if (_messages != null) {
            c._messages = _messages.clone(cc);
        }
        if (cc != null) {
            cc.addClone(this, c);
        }
        return c;
    }

    @Override
    public void addSubDatasets(DsContainer dc) {
        // Adds nothing when the list was never created.
        if (_messages != null) {
            _messages.addSubDatasets(dc);
        }
    }

    @Override
    public String getDsDefinition() {
        return DS_DEFINITION;
    }

    /**
     * Passes false as the last super argument and sets no reference type, in contrast to
     * AirSegmentLegs; it is an inner class so it can reach the owner's dsLoadContainer.
     */
    public class Messages extends DsList {
		private static final String STRUCT_NAME = "Messages";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Message";
		/**
		 * The element name each Message opens in writeDiff; it is the same text as ITEM_NAME.
		 */
		private static final String MESSAGE_LIT = "Message";
		
		public Messages() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
		}
		
	    /**
	     * Supplies new Message entries to the DsList base class.
	     */
	    protected DsArrayElement createItem() {
	        return new Message();
	    }

	    public Message getItem(int Key) {
	        // Passing true creates the message when the key is undefined.
	        return (Message) getDsArrayItem(Key, true);
	    }

	    public Message getItem(int Key, boolean CreateIfUndefined) {
	        return (Message) getDsArrayItem(Key, CreateIfUndefined);
	    }	

	    public DsContainer getDsLoadContainer() {
	        return BookingConfirmationStatus.this.dsLoadContainer;
	    }

	    public Messages clone(DsCloneCtxt cc) {
	        // With isDsArray set and no clone context, the owner's copy ends up with a null list.
	        if (isDsArray && cc == null) {
	            return null; // Stop cloning of the whole array -> return null
	        }
	        Messages c = new Messages();
	        int sz = getSize();
	        // Copies each occupied index from 0 to getSize()-1 under the same key; for example,
	        // with messages at 0 and 2 and size 3, the copy holds keys 0 and 2.
	        for (int i = 0; i < sz; i++) {
	            Message itm = getItem(i, false);
	            if (itm != null) {
	                c.addItem(i, itm.clone(cc));
	            }
	        }
	        return c;
	    }
	    
		/**
		 * Passes -1 as the first-structure index because both members are plain strings; the
		 * member order Status, Text fixes ELT_STATUS at 0 and ELT_TEXT at 1.
		 */
		public class Message extends DsStructure {
			private static final String STATUS_LIT = "Status";
			private static final String TEXT_LIT = "Text";
			public final int ELT_STATUS = 0;
			public final int ELT_TEXT = 1;
			private static final int FIRST_STRUCT_IDX = -1;
			
			private String _status;
			private String _text;
			
			public Message() {
				super(new String[] { STATUS_LIT, TEXT_LIT }, FIRST_STRUCT_IDX);
			}
			
			/**
			 * An unset status reads as an empty string, while isDefined still tells unset apart
			 * from a status set to "".
			 */
			public String getStatus() {
				if (_status == null) {
					return "";
				}
				return _status;
			}

			public String getText() {
				if (_text == null) {
					return "";
				}
				return _text;
			}

			/**
			 * Setting null makes the field undefined again, the same as delete(ELT_STATUS).
			 */
			public void setStatus(String newVal) {
				_status = newVal;
			}

			public void setText(String newVal) {
				_text = newVal;
			}

			 @Override
			 public boolean isDefined(int elementId) {
		        switch (elementId) {
		            case ELT_STATUS:
		                return _status != null;
		            case ELT_TEXT:
		                return _text != null;
		            default: 
		            	return false;
		        }
			 }
			
			 @Override
			 public void writeDiff(DsDiffCtxt dc, Object oRef) {
			        Message ref = null;
			        if (!ignore_ref && oRef != null && oRef instanceof Message) {
			            ref = (Message) oRef;
			        }
			        // Opens a plain Message element through addCtxtElement instead of
			        // writeCtxtElement. With a reference, each field is written beside its old
			        // value; otherwise only the current values are written.
			        dc.addCtxtElement(MESSAGE_LIT);
			        if (ref != null) {
			            dc.addValueElement(STATUS_LIT, _status, ref._status);
			            dc.addValueElement(TEXT_LIT, _text, ref._text);
			        } else {
			        	if (ignore_ref) {
			        		dc.addCtxtAttribute("replace", "1");
			        		dc.flushContext();
			        	}
			            dc.addValueElement(STATUS_LIT, _status);
			            dc.addValueElement(TEXT_LIT, _text);
			        }
			        dc.closeLastCtxtElement();
			    }
			
			@Override
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
				try {
					switch (ElementIdx) {
					case ELT_STATUS:
						// Stores the raw text as the field value; null is returned because neither
						// field has children to load into, and other indexes change nothing.
						_status = ValueOrDataId;
						break;
					case ELT_TEXT:
						_text = ValueOrDataId;
						break;					
					}
				} catch (java.lang.NumberFormatException ex) {
					System.out.println("[Message.loadElement] Invalid number: "
							+ ValueOrDataId);
				}
				return null;
			}
			
			@Override
			public void delete(int elementId) {
				// Unknown ids are ignored.
				switch (elementId) {
				case ELT_STATUS:
					_status = null;
					break;
				case ELT_TEXT:
					_text = null;
					break;
				default:
				}
			}
			
			@Override
			public Message clone(DsCloneCtxt cc) {
				// Unlike the outer classes, this never consults or registers in cc, so every call
				// makes a new Message; the two Strings are shared, which is safe because Strings
				// are immutable.
				Message c = new Message();
				c._status = _status;
				c._text = _text;
				return c;
			}
		}
	}
}
