/*
 * Sends an e-mail built from the input data map and selects the success or failure template by the
 * send result. It follows the same flow as MailAction, but it does not chain to other actions, it
 * passes on an optional MAIL_SEND_PARTIAL flag, and it supports a PDF format. In PDF format the
 * body is rendered into a PDF attachment named after the subject, and only the comment remains in
 * the message text. Missing templates, a missing body or a PDF failure abort with ActionException.
 * SMTP failures route to the failure template instead.
 */
package com.dalrotia.ocg.standard.action.mail;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.action.ActionException;
import com.dalrotia.ocg.framework.action.ActionImpl;
import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.framework.mail.MailLogger;
import com.dalrotia.ocg.framework.statistics.FormatInput;
import com.dalrotia.ocg.framework.statistics.InputLogger;
import com.dalrotia.ocg.framework.statistics.TxStats;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.mail.Mail;
import com.dalrotia.ocg.util.mail.MailException;
import com.dalrotia.ocg.util.pdfdoc.BadFilenameException;
import com.dalrotia.ocg.util.pdfdoc.PDFDoc;
import com.dalrotia.ocg.util.pdfdoc.PDFDocFactory;

import java.util.Arrays;

public class MailActionForPltgNext extends ActionImpl {

	/**
	 * SMTP Server connection details. Name of SiteParameter to abstract
	 */
	private static final String SITE_SMTP_SERVER = "SITE_MAIL_SERVER";

	/**
	 * Name of SiteParameter containing the template charset to submit to SMTP
	 */
	private static final String TEMPLATE_CHARSET = "LANG_TEMPLATE_CHARSET";

	/**
	 * Default Charset for mail template
	 **/
	private static final String DEFAULT_ENCODING = "ISO-8859-1";

	/**
	 * Default mail server
	 */
	private static final String DEFAULT_MAIL_SERVER = "203.0.113.10";

	/**
	 * Default file name for PDF generation
	 */

	private static final String DEFAULT_PDF_FILENAME = "Your_Travel_Information";

	/**
	 * Parameter that contains the FROM address value
	 */
	private static final String MAIL_FROM = "FROM";

	/**
	 * Parameter that contains the TO address value
	 */
	private static final String MAIL_TO = "TO";

	/**
	 * Parameter that contains the CC address value
	 */
	private static final String MAIL_CC = "CC";

	/**
	 * Parameter that contains the partial send indicator
	 */
	private static final String MAIL_SEND_PARTIAL = "MAIL_SEND_PARTIAL";

	/**
	 * Parameter that contains the subject value
	 */
	private static final String MAIL_SUBJECT = "SUBJECT";

	/**
	 * Parameter that contains the body value
	 */
	private static final String MAIL_BODY = "BODY";

	/**
	 * Parameter that contains the format value
	 */
	private static final String MAIL_FORMAT = "FORMAT";

	/**
	 * Parameter that contains the comment value
	 */
	private static final String MAIL_COMMENT = "COMMENT";

	/**
	 * Parameter contains the template to be routed for success
	 */
	private static final String MAIL_SUCCESS_TEMPLATE = "MAIL_SUCCESS_TEMPLATE";

	/**
	 * Parameter contains the template ot be routed for failure
	 */
	private static final String MAIL_FAILED_TEMPLATE = "MAIL_FAIL_TEMPLATE";

	/**
	 * Default mail format TEXT
	 */
	public static final String FORMAT_TEXT = "TEXT";

	/**
	 * Default mail format HTML
	 */
	public static final String FORMAT_HTML = "HTML";

	/**
	 * Parameter that contains the PDF value
	 */
	public static final String FORMAT_PDF = "PDF";
	/**
	 * content-type
	 */
	public static final String MULTIPART = "multipart/alternative";

	/** success Template Name */
	String success = "success";
	/** failure Template Name */
	String failure = "failure";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(MailActionForPltgNext.class);

	/**
	 * This method performs the MailAction.Sends mail
	 * 
	 */
	protected void performProcessing(Context context) throws ActionException {

		// the current invocation data map
		DataMap dmIn = context.getInDataMap();
		// the email to be sent
		final Mail mail = new Mail();

		// the parameters passed for sending the e-mail: TEXT and HTML
		final DataMap mailParam = new DataMap();
		// Default value for encoding
		String encoding = DEFAULT_ENCODING;
		// Default value for mail server
		String mailServer = DEFAULT_MAIL_SERVER;
		// we extract the mail success template from the datamap
		final String mailSuccessTemplate = dmIn
				.getString(MAIL_SUCCESS_TEMPLATE);
		// if mail success Template Name not found in mailInput
		if (mailSuccessTemplate == null) {

			LOGGER.error("The email doesn't contain the mail success template!");
			// A missing template throws, so the caller never reaches either template through this
			// action.
			throw new ActionException(
					"The email doesn't contain mail success template!");
		}
		// we extract the mail failed template from the datamap
		final String mailFailedTemplate = dmIn
				.getString(MAIL_FAILED_TEMPLATE);
		// if mail failure Template Name not found in mailInput
		if (mailFailedTemplate == null) {
			LOGGER.error("The email doesn't contain the mail failed template!");
			throw new ActionException(
					"The email doesn't contain mail failed template!");
		}
		// we extract the mail body
		final String body = dmIn.getString(MAIL_BODY);
		// if mail body is null
		if (body == null) {

			LOGGER.error("The email can't be sent because it has an empty body!");
			throw new ActionException(
					"The email can't be sent because it has an empty body!");
		}
		// Read the template charset
		try {
			// A missing charset or server parameter is logged at warn level here, and the
			// hard-coded default is kept.
			encoding = context.getSiteContext().getStringParameter(
					TEMPLATE_CHARSET);
		} catch (Exception re) {

			LOGGER.warn("Default encoding not found in the SiteContext! Default set to "
					+ encoding);
		}
		// Get the mail server
		try {
			mailServer = context.getSiteContext().getStringParameter(
					SITE_SMTP_SERVER);
		} catch (Exception e) {
			LOGGER.warn("Default mail server not found in the SiteContext! Default set to "
					+ mailServer);
		}
		/******** DATA MAP PART STARTS ********************/
		mailParam.add("MAIL_SERVER", mailServer);
		mailParam.add("MAIL_FROM", dmIn.getString(MAIL_FROM));
		// TO is required. A null value makes replace throw. Semicolons become commas, as in "a;b"
		// to "a,b".
		mailParam.add("MAIL_TO", dmIn.getString(MAIL_TO).replace(
				';', ','));
		if (dmIn.getString(MAIL_CC) != null)
			mailParam.add("MAIL_CC", dmIn.getString(MAIL_CC).replace(
					';', ','));
		// Copied unchanged, and only when present.
		if (dmIn.getString(MAIL_SEND_PARTIAL) != null)
			mailParam.put(MAIL_SEND_PARTIAL, dmIn.getString(MAIL_SEND_PARTIAL));

		mailParam.add("MAIL_ENCODING", "8bits");
		mailParam.add("MAIL_CHARSET", encoding);

		String format = dmIn.getString(MAIL_FORMAT);
		// set the type of the mail in the datamap. The format can be either
		// TEXT, HTML or PDF. If no type is set, the TEXT type is considered default
		if (format == null
				|| format.compareToIgnoreCase(MailActionForPltgNext.FORMAT_TEXT) == 0) {
			mailParam.add("MAIL_CONTENT_TYPE", FORMAT_TEXT);
		} else if (format != null
				&& format.compareToIgnoreCase(MailActionForPltgNext.FORMAT_HTML) == 0) {
			mailParam.add("MAIL_CONTENT_TYPE", FORMAT_HTML);
		} else if (format != null
				&& format.compareToIgnoreCase(MailActionForPltgNext.FORMAT_PDF) == 0) {
			// PDF mail is declared multipart/alternative. A format not matched by any branch adds
			// no MAIL_CONTENT_TYPE.
			mailParam.add("MAIL_CONTENT_TYPE", MULTIPART);
		}

		/******** MAIL PART STARTS ********************/

		// set mail subject
		mail.setSubject(dmIn.getString(MAIL_SUBJECT));
		// set the mail body or generate PDF and set it as attachment as per
		// format
		String comment = dmIn.getString(MAIL_COMMENT);
		if (format != null
				&& format.compareToIgnoreCase(MailActionForPltgNext.FORMAT_PDF) == 0) {
			try {
				// The file name comes from the subject: punctuation is removed, then whitespace
				// runs become underscores. "Trip: Paris  (May)" becomes "Trip_Paris_May". A null
				// subject throws here and reaches the general catch below.
				String fileName = mail.getSubject().replaceAll("[^\\w\\s]", "")
						.replaceAll("\\s+", "_");
				// A subject made only of punctuation, such as "!!!", leaves an empty name, which
				// gets the default name.
				if (fileName.length() == 0) {
					// if file name is empty
					fileName = DEFAULT_PDF_FILENAME;
				}
				fileName = fileName + ".pdf";
				LOGGER.warn("fileName=" + fileName);
				// The whole body becomes the PDF content and is rendered with the same charset
				// that is sent to the mail server.
				final PDFDoc pdfToAttach = PDFDocFactory.getPDFDoc(fileName,
						body);
				pdfToAttach.setEncoding(encoding);
				// In PDF mode the message text holds only the comment, and is empty without one.
				// The body is delivered only inside the attachment.
				if (comment != null && comment.length() > 0)
					mail.setMessage("\n" + comment + "\n");
				else
					mail.setMessage("");
				mail.setPDFAttachment(pdfToAttach);
			} catch (BadFilenameException bfne) {
				// Any PDF failure aborts the action with an ActionException carrying the cause's
				// message, rather than routing to the failure template.
				throw new ActionException(bfne.getMessage());
			}catch(Exception excep){
				throw new ActionException(excep.getMessage());
			}
		} else {
			// set the mail body for the mail
			if (comment != null && comment.length() > 0)
				mail.setMessage("\n" + comment + "\n" + body);
			else
				mail.setMessage("\n" + body);
		}
		try {
			// As in MailAction, a MailException is logged and routes to the failure template
			// instead of propagating.
			mail.SendMessageEx(mailParam);// sending the mail
			context.setTemplateParameter(mailSuccessTemplate);
		} catch (MailException me) {

			LOGGER.error("An error occured while trying to send the email:"
					+ me.getMessage(), me.getInitialException());
			context.setTemplateParameter(mailFailedTemplate);
		}
	}

	protected void logInput(TxStats txStats, Context context) {
		// BODY and COMMENT are passed as a list for the input log, while the mail log formats the
		// whole context.
		InputLogger.log(FormatInput.format(txStats, context, Arrays.asList(
				MAIL_BODY, MAIL_COMMENT)));
		MailLogger.log(FormatInput.format(txStats, context));
	}

}
