/*
 * Builds and sends an e-mail from the invocation's input data map, then chooses the success or
 * failure template by the send result. performProcessing first checks the mandatory template and
 * body entries. It then reads the charset and SMTP server from site parameters, falling back to
 * hard-coded values, and chains to the "GetTripPlan" action. Next it fills a DataMap with
 * transport settings and builds a Mail with a subject, a message and an optional attachment.
 * forwardToAction runs another action on a fresh ContextForChaining kept in m_chainContext;
 * performProcessing reads that field after the calendar action to get the attachment content.
 * AttachmentDataSource wraps a byte array as a read-only javax.activation DataSource.
 */
package com.dalrotia.ocg.standard.action.mail;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.action.Action;
import com.dalrotia.ocg.framework.action.ActionException;
import com.dalrotia.ocg.framework.action.ActionFactory;
import com.dalrotia.ocg.framework.action.ActionImpl;
import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.framework.context.ContextForChaining;
import com.dalrotia.ocg.framework.mail.MailLogger;
import com.dalrotia.ocg.framework.statistics.FormatInput;
import com.dalrotia.ocg.framework.statistics.InputLogger;
import com.dalrotia.ocg.framework.statistics.TxStats;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.mail.Mail;
import com.dalrotia.ocg.util.mail.MailException;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.util.Arrays;

import javax.activation.DataSource;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public class MailAction extends ActionImpl {
	/**
	 * Logger
	 */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(MailAction.class);

	/**
	 * SMTP Server connection details. Name of SiteParameter to abstract
	 */
	public static final String SITE_SMTP_SERVER = "SITE_MAIL_SERVER";

	/**
	 * Name of SiteParameter containing the template charset to submit to SMTP
	 */
	private static final String TEMPLATE_CHARSET = "LANG_TEMPLATE_CHARSET";

	/**
	 * Default Charset for mail template
	 **/
	public static final String DEFAULT_ENCODING = "ISO-8859-1";

	/**
	 * Default mail server
	 */
	private static final String DEFAULT_MAIL_SERVER = "203.0.113.10";

	/**
	 * Default mail encoding
	 */
	public static final String DEFAULT_MAIL_ENCODING = "8bits";

	/**
	 * Default mail format HTML
	 */
	public static final String DEFAULT_FORMAT_HTML = "HTML";

	/**
	 * Default mail format TEXT
	 */
	public static final String DEFAULT_FORMAT_TEXT = "TEXT";

	/**
	 * Parameter that contains the FROM address value
	 */
	public static final String MAIL_FROM = "FROM";

	/**
	 * Parameter that contains the TO address value
	 */
	public static final String MAIL_TO = "TO";

	/**
	 * Parameter that contains the CC address value
	 */
	public static final String MAIL_CC = "CC";

	/**
	 * Parameter that contains the subject value
	 */
	public static final String MAIL_SUBJECT = "SUBJECT";

	/**
	 * Parameter that contains the charset value
	 */
	public static final String MAIL_CHARSET = "CHARSET";

	/**
	 * Parameter that contains the body value
	 */
	private static final String MAIL_BODY = "BODY";

	/**
	 * Parameter that contains the format value
	 */
	public static final String MAIL_FORMAT = "FORMAT";

	/**
	 * Parameter that contains the message value
	 */
	public static final String MAIL_COMMENT = "COMMENT";

	/**
	 * Parameter contains the template to be routed for success
	 */
	private static final String MAIL_SUCCESS_TEMPLATE = "MAIL_SUCCESS_TEMPLATE";

	/**
	 * Parameter contains the template ot be routed for failure
	 */
	private static final String MAIL_FAILED_TEMPLATE = "MAIL_FAIL_TEMPLATE";

	/**
	 * FILE_NAME is read from the invocation's input map. FILE_CONTENT is read from the calendar
	 * action's chained context.
	 */
	private static final String MAIL_FILE_NAME = "FILE_NAME";
	private static final String MAIL_FILE_CONTENT = "FILE_CONTENT";

	/**
	 * The flag is read by isAttachmentRequired. ATTACHMENT_TYPE is compared case-insensitively
	 * with "calendar".
	 */
	public static final String IS_ATTACHMENT_REQUIRED = "IS_ATTACHMENT_REQUIRED";
	public static final String ATTACHMENT_TYPE = "ATTACHMENT_TYPE";
	public static final String ATTACHMENT_TYPE_CALENDAR = "calendar";
	/**
	 * Used only for calendar attachments. Every other attachment type keeps text/html.
	 */
	public static final String MIME_TYPE_CALENDAR = "text/calendar; charset=UTF-8";
	public static final String MIME_TYPE_DEFAULT = "text/html";
	private static final String ATTACH_CALENDAR_TO_MAIL_ACTION = "AttachCalendarToMail";

	/**
	 * Holds the context of the most recent forwardToAction call and is replaced on every forward.
	 * After GetTripPlan and then AttachCalendarToMail, it refers to the calendar action's context.
	 */
	protected ContextForChaining m_chainContext = null;

	/**
	 * This method performs the action through contextinvocation.
	 * 
	 * @see com.dalrotia.ocg.framework.action.ActionImpl#performProcessing(com.dalrotia.ocg.framework.context.Context)
	 * @param context
	 *            , the current runtime context.
	 * @throws ActionException
	 */
	protected void performProcessing(Context context) throws ActionException {
		// the current invocation data map
		DataMap dmIn = context.getInDataMap();

		// the email to be sent
		final Mail mail = new Mail();

		// the parameters passed for sending the e-mail: TEXT and HTML
		final DataMap mailParam = new DataMap();

		// These defaults survive only when the site-parameter lookup below throws. Any value the
		// lookup returns, null included, replaces them.
		String encoding = DEFAULT_ENCODING;
		String mailServer = DEFAULT_MAIL_SERVER;

		// we extract the mail success template from the datamap
		final String mailSuccessTemplate = dmIn
				.getString(MAIL_SUCCESS_TEMPLATE);
		// A missing template or body aborts with an ActionException before any mail is built,
		// instead of routing to the failure template.
		if (mailSuccessTemplate == null) {
			// mail template not found in mailInput
			LOGGER.error("The email doesn't contain the mail success template!");
			throw new ActionException(
					"The email doesn't contain mail success template!");
		}

		// we extract the mail failed template from the datamap
		final String mailFailedTemplate = dmIn
				.getString(MAIL_FAILED_TEMPLATE);
		if (mailFailedTemplate == null) {
			// mail template not found in mailInput
			LOGGER.error("The email doesn't contain the mail failed template!");
			throw new ActionException(
					"The email doesn't contain mail failed template!");
		}

		final String body = dmIn.getString(MAIL_BODY);
		// Only a null body is rejected. An empty string passes and is sent.
		if (body == null) {
			// Trying to send an empty mail body
			LOGGER.error("The email can't be sent because it has an empty body!");
			throw new ActionException(
					"The email can't be sent because it has an empty body!");
		}

		// Read the template charset
		try {
			// The catch takes any Exception, runtime ones included, so a bad charset setting never
			// stops the mail.
			encoding = context.getSiteContext().getStringParameter(
					TEMPLATE_CHARSET);
		} catch (Exception re) {
			LOGGER.error("Default encoding not found in the SiteContext! Default set to "
					+ encoding);
		}
		// Get the mail server
		try {
			mailServer = context.getSiteContext().getStringParameter(
					SITE_SMTP_SERVER);
		} catch (Exception e) {
			LOGGER.error("Default mail server not found in the SiteContext! Default set to "
					+ mailServer);
		}

		// get trip plan
		forwardToAction(context, "GetTripPlan");

		/******** DATA MAP PART STARTS ********************/

		mailParam.add("MAIL_SERVER", mailServer);
		mailParam.add("MAIL_FROM", dmIn.getString(MAIL_FROM));
		// TO must be present, because a null value here ends in a NullPointerException rather than
		// an ActionException. Semicolon separators become commas, so "a;b" is passed as "a,b".
		mailParam.add("MAIL_TO", dmIn.getString(MAIL_TO).replace(
				';', ','));

		// CC is optional. When present it gets the same semicolon-to-comma conversion.
		if (dmIn.getString(MAIL_CC) != null)
			mailParam.add("MAIL_CC", dmIn.getString(MAIL_CC).replace(
					';', ','));
		mailParam.add("MAIL_ENCODING", DEFAULT_MAIL_ENCODING);
		mailParam.add("MAIL_CHARSET", encoding);

		// Matching ignores case. A format other than TEXT or HTML, such as "PDF", adds no
		// MAIL_CONTENT_TYPE entry at all.
		String format = dmIn.getString(MAIL_FORMAT);
		// set the type of the mail in the datamap. The format can be either
		// TEXT or HTML. If no type is set, the TEXT type is considered default
		if ((format == null) || (format.compareToIgnoreCase(DEFAULT_FORMAT_TEXT) == 0)) {
			mailParam.add("MAIL_CONTENT_TYPE", DEFAULT_FORMAT_TEXT);
		} else if (format.compareToIgnoreCase(DEFAULT_FORMAT_HTML) == 0) {
			mailParam.add("MAIL_CONTENT_TYPE", DEFAULT_FORMAT_HTML);
		}

		/******** MAIL PART STARTS ********************/

		// set mail subject
		mail.setSubject(dmIn.getString(MAIL_SUBJECT));

		// the optional comment is placed before the body
		String comment = dmIn.getString(MAIL_COMMENT);
		// The message always starts with a newline. Comment "Hi" with body "B" gives "\nHi\nB",
		// and an empty comment is treated as absent, giving "\nB".
		if (comment != null && comment.length() > 0)
			mail.setMessage("\n" + comment + "\n" + body);
		else
			mail.setMessage("\n" + body);

		// An attachment is added only when IS_ATTACHMENT_REQUIRED is present and true.
		if (isAttachmentRequired(dmIn)) {
			String attachmentType = dmIn.getString(ATTACHMENT_TYPE);
			String filename = dmIn.getString(MAIL_FILE_NAME);
			// For any type other than calendar, the content stays empty and the MIME type stays
			// text/html, so the attached file has zero bytes.
			String fileContent = "";
			String mimeType = MIME_TYPE_DEFAULT;

			// Mail with attachment
			if (ATTACHMENT_TYPE_CALENDAR.equalsIgnoreCase(attachmentType)) {
				// This forward replaces m_chainContext. The calendar action's in data map then
				// supplies FILE_CONTENT on the next line.
				forwardToAction(context, ATTACH_CALENDAR_TO_MAIL_ACTION);
				
				fileContent = m_chainContext.getInDataMap().getString(
						MAIL_FILE_CONTENT);
				mimeType = MIME_TYPE_CALENDAR;
			}

			try {
				// Content is encoded as UTF-8 whatever the template charset is, which matches the
				// charset=UTF-8 in the calendar MIME type. A null filename makes getName return
				// "notification.html".
				AttachmentDataSource attch = new AttachmentDataSource(
						fileContent.getBytes("UTF-8"), mimeType, filename);
				mail.addAttachment(attch);
			} catch (UnsupportedEncodingException e) {

			}
		}

		try {
			// Send failures do not propagate. A MailException is logged and routes to the failure
			// template; a successful send routes to the success template.
			mail.SendMessageEx(mailParam);
			context.setTemplateParameter(mailSuccessTemplate);
		} catch (MailException me) {
			LOGGER.error("An error occured while trying to send the email:"
					+ me.getMessage(), me.getInitialException());
			context.setTemplateParameter(mailFailedTemplate);
		}
	}

	/**
	 * @param dmIn
	 * @return
	 */
	private boolean isAttachmentRequired(DataMap dmIn) {
		// An absent key means false. A present key is unboxed from getBoolean.
		boolean isAttachmentRequired = false;
		if (dmIn.containsKey(IS_ATTACHMENT_REQUIRED)) {
			isAttachmentRequired = dmIn.getBoolean(IS_ATTACHMENT_REQUIRED)
					.booleanValue();
		}
		return isAttachmentRequired;
	}

	/**
	 * Use this method to forward the context to another action.
	 * 
	 * 
	 * @param targetAction
	 *            : a String containing the name of the target action.
	 * @param context
	 *            :the current runtime context.
	 * @throws ActionException
	 *             , a runtime exception that can be thrown if the target action
	 *             cannot be instantiated.
	 */
	protected void forwardToAction(final Context context,
			final String targetAction) throws ActionException {
		final String exMsg = "Problem instantiating action ";

		try {
			// A new chaining context wraps the caller's context on every call, so each forwarded
			// action starts from the current context rather than from an earlier chain.
			m_chainContext = new ContextForChaining(context);

			final Action action = ActionFactory.getAction(targetAction);
			// An unknown action name is reported as an ActionException rather than a
			// NullPointerException.
			if (action == null) {
				throw new ActionException(exMsg + targetAction);
			}
			// Checked lookup exceptions below are rethrown as ActionException. The target name and
			// the exception's text are appended to the message.
			action.processInChain(m_chainContext);
		} catch (RemoteException rmEx) {
			throw new ActionException(exMsg + targetAction + rmEx);
		} catch (FinderException fEx) {
			throw new ActionException(exMsg + targetAction + fEx);
		} catch (NamingException nEx) {
			throw new ActionException(exMsg + targetAction + nEx);
		}
	}

	protected void logInput(TxStats txStats, Context context) {
		// The input log is formatted with BODY and COMMENT passed as a list. The mail log formats
		// the whole context without that list.
		InputLogger.log(FormatInput.format(txStats, context, Arrays.asList(
				MAIL_BODY, MAIL_COMMENT)));
		MailLogger.log(FormatInput.format(txStats, context));
	}

	/**
	 * In-memory data source used as a mail attachment.
	 * 
	 * 
	 */
	public static class AttachmentDataSource implements DataSource,
			Serializable {
		/**
		 *
		 */
		private static final long serialVersionUID = -8169482986414894841L;

		/**
		 * the data to be sent by email these are extracted from the byte array.
		 */
		private final byte data[];

		/**
		 * the content type of the attachment.
		 */
		private final String contentType;

		/**
		 * May be null, in which case getName substitutes a default.
		 */
		private final String name;

		/**
		 * Constructor causes the initialization of the byte[] array, its
		 * type and its name.
		 * 
		 * @param data
		 *            , the byte array that contains the data.
		 * @param type
		 *            , the type.
		 * @param name
		 *            , the attachment name.
		 */
		public AttachmentDataSource(final byte data[], final String type,
				final String name) {
			// The caller's array is stored by reference, not copied. Later changes to it show up
			// in every stream returned afterwards.
			this.data = data;
			this.contentType = type;
			this.name = name;
		}

		/**
		 * Constructor calls its "sibling" constructor with same initialisation
		 * values and null name.
		 * 
		 * @param data
		 *            , the byte array that contains the data.
		 * @param type
		 *            , the type.
		 */
		public AttachmentDataSource(final byte data[], final String type) {
			// Produces a source whose getName returns "notification.html".
			this(data, type, null);
		}

		/**
		 * Implements the DataSource interface method getContentType.
		 * 
		 * @return the content type.
		 */
		public String getContentType() {
			return contentType;
		}

		/**
		 * Implements the DataSource interface method getInputStream.
		 * 
		 * @return a input stream containing the data.
		 * @throws java.io.IOException
		 *             , if data is empty (null).
		 */
		public java.io.InputStream getInputStream() throws java.io.IOException {
			// Each call returns a new stream positioned at the start, so the data can be read more
			// than once.
			if (data == null)
				throw new java.io.IOException("no data");
			return new ByteArrayInputStream(data);
		}

		/**
		 * Implements the DataSource interface method getName.
		 * 
		 * @return the attachment name, or "notification.html" if none is set.
		 */
		public String getName() {
			if (name == null) {
				return "notification.html";
			}
			return name;
		}

		/**
		 * Implements the DataSource interface method getOutputStream. Writing
		 * is not supported.
		 * 
		 * @return will not return a value.
		 * @throws java.io.IOException
		 *             , always.
		 */
		public java.io.OutputStream getOutputStream() throws java.io.IOException {
			// The source is read-only; every write attempt fails.
			throw new java.io.IOException("cannot do this");
		}
	}
}
