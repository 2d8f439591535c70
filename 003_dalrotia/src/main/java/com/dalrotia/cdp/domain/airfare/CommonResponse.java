/*
 * Gathers a response into three members: a keyed list of Recommendation datasets, an ErrorList
 * sub-dataset, and a list of per-provider Session structures. During loading, the ErrorList is
 * resolved by a numeric id through dsLoadContainer, and each list is created on demand and handed
 * back so the loader can fill it. writeDiff, clone and addSubDatasets each walk the three members,
 * and each recurses into them in its own way. The inner list classes reach the outer response's
 * dsLoadContainer through getDsLoadContainer.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCData;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;

/**
 * DS CommonResponse
 */
public class CommonResponse extends Dataset
{
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.CommonResponse";
	public static String DS_VERSION = "bc5bac4162b0d83de91d20b91309c";

	/**
	 * Element indexes come from CLASS_MEMBERS below, not from the order in this text: ErrorList is
	 * index 0 there although it is listed second here.
	 */
	private static final String DS_DEFINITION =
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.CommonResponse\" xmlns=\"http://datasets.example/fwk/Dataset.xsd\" version=\"bc5bac4162b0d83de91d20b91309c\">\r\n" + 
		"\r\n" + 
		"\t<DataStructure>\r\n" + 
		"\t\t<Array keyName=\"fareRefFlightsIdx\" name=\"Recommendations\">\r\n" + 
		"\t\t\t<DatasetRef name=\"Recommendation\" type=\"com.dalrotia.cdp.domain.airfare.Recommendation\"/>\r\n" + 
		"\t\t</Array>\r\n" + 
		"\t\t<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n" + 
		"\t\t<Array keyName=\"idx\" name=\"XternalProvidersData\">\r\n" + 
		"\t\t\t<Structure name=\"Session\">\r\n" + 
		"\t\t\t\t<Element name=\"ProviderCode\"/>\r\n" + 
		"\t\t\t\t<Element name=\"isPollingNeeded\" type=\"boolean\"/>\r\n" + 
		"\t\t\t\t<Element name=\"SessionId\"/>\r\n" + 
		"\t\t\t\t<Element name=\"PageTicket\"/>\r\n" + 
		"\t\t\t\t<Element name=\"TSEjbHandle\" type=\"cdata\"/>\r\n" + 
		"\t\t\t</Structure>\r\n" + 
		"\t\t</Array>\r\n" + 
		"\t</DataStructure>\r\n" + 
		"</DatasetDefinition>";

	private static final String ERRORLIST_LIT = "ErrorList";
	private static final String RECOMMENDATIONS_LIT = "Recommendations";
	private static final String XTERNALPROVIDERSDATA_LIT = "XternalProvidersData";

	/**
	 * Positions give ELT_ERRORLIST 0, ELT_RECOMMENDATIONS 1 and ELT_XTERNALPROVIDERSDATA 2. The
	 * switches rely on these positions.
	 */
	private static final String[] CLASS_MEMBERS = {
		ERRORLIST_LIT,
		RECOMMENDATIONS_LIT,
		XTERNALPROVIDERSDATA_LIT
	};

	public final int ELT_ERRORLIST = 0;
	public final int ELT_RECOMMENDATIONS = 1;
	public final int ELT_XTERNALPROVIDERSDATA = 2;

	private static final int FIRST_STRUCT_IDX = 0;

	private ErrorList _errorList;
	private Recommendations _recommendations;
	private XternalProvidersData _xternalProvidersData;


	public CommonResponse()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	public ErrorList getErrorList() { return getErrorList(true); }

	/**
	 * Unlike the plain getters in Check, this stores the new object. After one default call,
	 * isDefined(ELT_ERRORLIST) turns true, and writeDiff, clone and addSubDatasets include the
	 * empty list. Use getErrorList(false) to probe without creating it. The two list getters
	 * behave the same way.
	 */
	public ErrorList getErrorList(boolean initIfNull)
	{
		if(initIfNull && (_errorList == null)) {
			_errorList = new ErrorList();
		}
		return _errorList;
	}

	public Recommendations getRecommendations() { return getRecommendations(true); }

	public Recommendations getRecommendations(boolean initIfNull)
	{
		if(initIfNull && (_recommendations == null)) {
			_recommendations = new Recommendations();
		}
		return _recommendations;
	}

	public XternalProvidersData getXternalProvidersData() { return getXternalProvidersData(true); }

	public XternalProvidersData getXternalProvidersData(boolean initIfNull)
	{
		if(initIfNull && (_xternalProvidersData == null)) {
			_xternalProvidersData = new XternalProvidersData();
		}
		return _xternalProvidersData;
	}

	/**
	 * Only ErrorList can be replaced; the two lists are reached and filled through their getters.
	 */
	public void setErrorList(ErrorList newVal) {
		_errorList = newVal;
	}


	public boolean isDefined(int elementId)
	{
		switch(elementId)
		{
			case	ELT_ERRORLIST:
				return (_errorList != null);
			case	ELT_RECOMMENDATIONS:
				return (_recommendations != null);
			case	ELT_XTERNALPROVIDERSDATA:
				return (_xternalProvidersData != null);
		}
		return false;
	}

	/**
	 * Members are written in the order Recommendations, XternalProvidersData, ErrorList. With a
	 * matching reference, each pair goes through dc.writeDiff. Without one, each list writes
	 * itself against null, and the ErrorList is added as a sub-dataset reference rather than
	 * written inline.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		CommonResponse ref = null;
		if(!ignore_ref && (oRef != null) && (oRef instanceof CommonResponse)) {
			ref = (CommonResponse) oRef;
		}

		writeCtxtElement(dc, ref, "CommonResponse");

		if(ref != null)
		{
			dc.writeDiff(RECOMMENDATIONS_LIT, _recommendations, ref._recommendations);
			dc.writeDiff(XTERNALPROVIDERSDATA_LIT, _xternalProvidersData, ref._xternalProvidersData);
			dc.writeDiff(ERRORLIST_LIT, _errorList, ref._errorList);
		}
		else
		{
			if(ignore_ref) { dc.addCtxtAttribute("replace", "1"); dc.flushContext(); }
			if(_recommendations != null) {
				_recommendations.writeDiff(dc, null);
			}

			if(_xternalProvidersData != null) {
				_xternalProvidersData.writeDiff(dc, null);
			}

			dc.addSubDatasetRef(ERRORLIST_LIT, _errorList);
		}

		dc.closeLastCtxtElement();
	}

	/**
	 * For ErrorList, ValueOrDataId is a dataset id. For example, "7" leads to getDataset(ErrorList
	 * type, 7, true) on the load container. An ErrorList already present is kept. With no
	 * container, getErrorList creates an empty one. A non-numeric id is caught, printed and
	 * returns null. For the lists, the value is ignored, and the created-on-demand list is
	 * returned for the loader to fill.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		try
		{
			switch(ElementIdx)
			{
				case	ELT_ERRORLIST:
					if((_errorList == null) && (dsLoadContainer != null))
					{
						_errorList = (ErrorList) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt(ValueOrDataId), true);
					}
					return getErrorList();
				case	ELT_RECOMMENDATIONS:
					return getRecommendations();
				case	ELT_XTERNALPROVIDERSDATA:
					return getXternalProvidersData();
			}
		}
		catch(NumberFormatException ex)
		{
			System.out.println("[CommonResponse.loadElement] Invalid number: " + ValueOrDataId);
		}

		return null;
	}

	public void delete(int elementId)
	{
		switch(elementId)
		{
			case	ELT_ERRORLIST:
				_errorList = null;
				break;
			case	ELT_RECOMMENDATIONS:
				_recommendations = null;
				break;
			case	ELT_XTERNALPROVIDERSDATA:
				_xternalProvidersData = null;
				break;
		}
	}

	/**
	 * Lists are copied first. The ErrorList is cloned only with a context, and only after this
	 * response is registered, so a path leading back here yields c instead of recursing. Cloning
	 * with a null cc gives a copy with no ErrorList.
	 */
	public Dataset clone(DsCloneCtxt cc)
	{
		CommonResponse c = null;

		if(cc != null) {
			c = (CommonResponse) cc.getClone(this);
		}
		if(c != null) {
			return c;
		}

		c = new CommonResponse();


		if(_recommendations != null) {
			c._recommendations = _recommendations.clone(cc);
		}

		if(_xternalProvidersData != null) {
			c._xternalProvidersData = _xternalProvidersData.clone(cc);
		}


		if(cc != null) {
			cc.addClone(this, c);

			if(_errorList != null) {
				c._errorList = (ErrorList) _errorList.clone(cc);
			}
		}

		return c;
	}

	/**
	 * The ErrorList itself is added to the container before its own sub-datasets. The lists are
	 * not added, only their contents.
	 */
	@Override
	public void addSubDatasets(DsContainer dc)
	{
		if(_errorList != null) {
			dc.addDataset(_errorList); _errorList.addSubDatasets(dc);
		}
		if(_recommendations != null) {
			_recommendations.addSubDatasets(dc);
		}
		if(_xternalProvidersData != null) {
			_xternalProvidersData.addSubDatasets(dc);
		}
	}

	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}


	/**
	 * List of Recommendation datasets keyed by fareRefFlightsIdx; missing entries are built by
	 * createItem.
	 */
	public class Recommendations extends DsList
	{
		private static final String STRUCT_NAME = "Recommendations";
		private static final String KEY_NAME = "fareRefFlightsIdx";
		private static final String ITEM_NAME = "Recommendation";

		public Recommendations()
		{
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.airfare.Recommendation");
		}

		protected DsArrayElement createItem() { return new Recommendation(); }

		public void setItem(int key, Recommendation ds) { addItem(key, ds); }

		/**
		 * The one-argument form creates a missing item; pass false to get null instead.
		 */
		public Recommendation getItem(int Key) { return (Recommendation) getDsArrayItem(Key, true); }
		public Recommendation getItem(int Key, boolean CreateIfUndefined) { return (Recommendation) getDsArrayItem(Key, CreateIfUndefined); }

		public DsContainer getDsLoadContainer() { return CommonResponse.this.dsLoadContainer; }

		/**
		 * Returns null when isDsArray is set and no context is given. Otherwise indexes below
		 * getSize() are walked without creating items, so gaps stay gaps. For example, items only
		 * at 0 and 2 give a clone with items only at 0 and 2, each cloned with the same context.
		 */
		public Recommendations clone(DsCloneCtxt cc)
		{
			if(isDsArray && (cc == null)) { return null; }
			Recommendations c = new Recommendations();
			int sz = getSize();
			for(int i=0; i < sz; i++)
			{
				Recommendation itm = getItem(i, false);
				if(itm != null) {
					c.addItem(i, itm.clone(cc));
				}
			}
			return c;
		}
	}

	/**
	 * List of Session structures keyed by idx, built the same way as Recommendations but with the
	 * constructor flag false.
	 */
	public class XternalProvidersData extends DsList
	{
		private static final String STRUCT_NAME = "XternalProvidersData";
		private static final String KEY_NAME = "idx";
		private static final String ITEM_NAME = "Session";
		private static final String SESSION_LIT = "Session";

		public XternalProvidersData()
		{
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
		}

		protected DsArrayElement createItem() { return new Session(); }

		public Session getItem(int Key) { return (Session) getDsArrayItem(Key, true); }
		public Session getItem(int Key, boolean CreateIfUndefined) { return (Session) getDsArrayItem(Key, CreateIfUndefined); }

		public DsContainer getDsLoadContainer() { return CommonResponse.this.dsLoadContainer; }

		/**
		 * Same walk as Recommendations.clone: gaps are skipped and indexes are kept.
		 */
		public XternalProvidersData clone(DsCloneCtxt cc)
		{
			if(isDsArray && (cc == null)) { return null; }
			XternalProvidersData c = new XternalProvidersData();
			int sz = getSize();
			for(int i=0; i < sz; i++)
			{
				Session itm = getItem(i, false);
				if(itm != null) {
					c.addItem(i, itm.clone(cc));
				}
			}
			return c;
		}

		/**
		 * One provider's session state. Each of its five values is null until set or loaded, and
		 * the ELT_* indexes follow the name array passed to the constructor.
		 */
		public class Session extends DsStructure
		{
			private static final String PROVIDERCODE_LIT = "ProviderCode";
			private static final String ISPOLLINGNEEDED_LIT = "isPollingNeeded";
			private static final String SESSIONID_LIT = "SessionId";
			private static final String PAGETICKET_LIT = "PageTicket";
			private static final String TSEJBHANDLE_LIT = "TSEjbHandle";

			public final int ELT_PROVIDERCODE = 0;
			public final int ELT_ISPOLLINGNEEDED = 1;
			public final int ELT_SESSIONID = 2;
			public final int ELT_PAGETICKET = 3;
			public final int ELT_TSEJBHANDLE = 4;

			private static final int FIRST_STRUCT_IDX = -1;

			private String _providerCode;
			private Boolean _isPollingNeeded;
			private String _sessionId;
			private String _pageTicket;
			private DsCData _tSEjbHandle;


			public Session()
			{
				super(new String[]{PROVIDERCODE_LIT, ISPOLLINGNEEDED_LIT, SESSIONID_LIT, PAGETICKET_LIT, TSEJBHANDLE_LIT}, FIRST_STRUCT_IDX);
			}
			public String getProviderCode() { return getProviderCode(true); }

			public String getProviderCode(boolean initIfNull)
			{
				if(initIfNull && (_providerCode == null)) {
					return "";
				}
				return _providerCode;
			}

			public Boolean getIsPollingNeeded() { return getIsPollingNeeded(true); }

			/**
			 * When unset, returns Dataset.DEFAULT_BOOL without storing it, so isDefined stays
			 * false.
			 */
			public Boolean getIsPollingNeeded(boolean initIfNull)
			{
				if(initIfNull && (_isPollingNeeded == null)) {
					return Dataset.DEFAULT_BOOL;
				}
				return _isPollingNeeded;
			}

			public String getSessionId() { return getSessionId(true); }

			public String getSessionId(boolean initIfNull)
			{
				if(initIfNull && (_sessionId == null)) {
					return "";
				}
				return _sessionId;
			}

			public String getPageTicket() { return getPageTicket(true); }

			public String getPageTicket(boolean initIfNull)
			{
				if(initIfNull && (_pageTicket == null)) {
					return "";
				}
				return _pageTicket;
			}

			public DsCData getTSEjbHandle() { return getTSEjbHandle(true); }

			/**
			 * When unset, returns the shared Dataset.DEFAULT_CDATA instead of a new object;
			 * nothing is stored.
			 */
			public DsCData getTSEjbHandle(boolean initIfNull)
			{
				if(initIfNull && (_tSEjbHandle == null)) {
					return Dataset.DEFAULT_CDATA;
				}
				return _tSEjbHandle;
			}

			public void setProviderCode(String newVal) {
				_providerCode = newVal;
			}

			public void setIsPollingNeeded(Boolean newVal) {
				_isPollingNeeded = newVal;
			}

			public void setSessionId(String newVal) {
				_sessionId = newVal;
			}

			public void setPageTicket(String newVal) {
				_pageTicket = newVal;
			}

			public void setTSEjbHandle(DsCData newVal) {
				_tSEjbHandle = newVal;
			}

			public boolean isDefined(int elementId)
			{
				switch(elementId)
				{
					case	ELT_PROVIDERCODE:
						return (_providerCode != null);
					case	ELT_ISPOLLINGNEEDED:
						return (_isPollingNeeded != null);
					case	ELT_SESSIONID:
						return (_sessionId != null);
					case	ELT_PAGETICKET:
						return (_pageTicket != null);
					case	ELT_TSEJBHANDLE:
						return (_tSEjbHandle != null);
				}
				return false;
			}

			/**
			 * Opens its context with addCtxtElement, not writeCtxtElement. The Boolean and CDATA
			 * values pass through Dataset.convert before being written, both with and without a
			 * reference.
			 */
			public void writeDiff(DsDiffCtxt dc, Object oRef)
			{
				Session ref = null;
				if(!ignore_ref && (oRef != null) && (oRef instanceof Session)) {
					ref = (Session) oRef;
				}

				dc.addCtxtElement("Session");
				if(ref != null)
				{
					dc.addValueElement(PROVIDERCODE_LIT, _providerCode, ref._providerCode);
					dc.addValueElement(ISPOLLINGNEEDED_LIT, Dataset.convert(_isPollingNeeded), Dataset.convert(ref._isPollingNeeded));
					dc.addValueElement(SESSIONID_LIT, _sessionId, ref._sessionId);
					dc.addValueElement(PAGETICKET_LIT, _pageTicket, ref._pageTicket);
					dc.addValueElement(TSEJBHANDLE_LIT, Dataset.convert(_tSEjbHandle), Dataset.convert(ref._tSEjbHandle));
				}
				else
				{
					if(ignore_ref) { dc.addCtxtAttribute("replace", "1"); dc.flushContext(); }
					dc.addValueElement(PROVIDERCODE_LIT, _providerCode);
					dc.addValueElement(ISPOLLINGNEEDED_LIT, Dataset.convert(_isPollingNeeded));
					dc.addValueElement(SESSIONID_LIT, _sessionId);
					dc.addValueElement(PAGETICKET_LIT, _pageTicket);
					dc.addValueElement(TSEJBHANDLE_LIT, Dataset.convert(_tSEjbHandle));
				}
				dc.closeLastCtxtElement();
			}

			/**
			 * isPollingNeeded is TRUE only for the exact text "1"; any other text, "true"
			 * included, gives FALSE. The handle text is wrapped in a new DsCData. The method
			 * returns null because no element has children.
			 */
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
			{
				try
				{
					switch(ElementIdx)
					{
						case	ELT_PROVIDERCODE:
							_providerCode = ValueOrDataId;
							break;
						case	ELT_ISPOLLINGNEEDED:
							_isPollingNeeded = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
							break;
						case	ELT_SESSIONID:
							_sessionId = ValueOrDataId;
							break;
						case	ELT_PAGETICKET:
							_pageTicket = ValueOrDataId;
							break;
						case	ELT_TSEJBHANDLE:
							_tSEjbHandle = new DsCData(ValueOrDataId);
							break;
					}
				}
				catch(NumberFormatException ex)
				{
					System.out.println("[Session.loadElement] Invalid number: " + ValueOrDataId);
				}

				return null;
			}

			public void delete(int elementId)
			{
				switch(elementId)
				{
					case	ELT_PROVIDERCODE:
						_providerCode = null;
						break;
					case	ELT_ISPOLLINGNEEDED:
						_isPollingNeeded = null;
						break;
					case	ELT_SESSIONID:
						_sessionId = null;
						break;
					case	ELT_PAGETICKET:
						_pageTicket = null;
						break;
					case	ELT_TSEJBHANDLE:
						_tSEjbHandle = null;
						break;
				}
			}

			/**
			 * The clone context is not used. The references are copied as they are, so the
			 * original and the clone share the same DsCData handle object.
			 */
			public Session clone(DsCloneCtxt cc)
			{
				Session c = new Session();

				c._providerCode = _providerCode;
				c._isPollingNeeded = _isPollingNeeded;
				c._sessionId = _sessionId;
				c._pageTicket = _pageTicket;
				c._tSEjbHandle = _tSEjbHandle;


				return c;
			}
		}
	}
}
