/*
 * Builds a non-modal dialog for composing an email with To, CC and BCC fields, a subject, a
 * spell-checked body and an optional attachment, then validates and sends it. The constructor puts
 * recipients and the attachment row into controls made by createContentPanel. createContentPanel
 * also takes a spell-checker session, which dispose hands back on every exit path. The mode field
 * steers both applyTemplate (user or server template) and sendEmail (which send call is made).
 * onSave checks the address fields in order, sends on an EmailSendThread or inline depending on
 * sendAsync, and then closes the dialog either way.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;
import com.wintertree.ssce.PropSpellingSession;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog to compose and send an email.
 * 
 */
public class EmailDialog extends ButtonDialog {
	static Logger log = LoggerFactory.getLogger(EmailDialog.class);
	private static final String TO_LABEL = "To";
	private static final String CC_LABEL = "CC";
	private static final String BCC_LABEL = "BCC";
	private static final ImageIcon PDF_ICON = IconLoader.loadIcon("icons/pdfIconSmall.gif");
	private static final ImageIcon DOCX_ICON = IconLoader.loadIcon("icons/docx-16.png");
	private PopupTextField toField;
	private PopupTextField ccField;
	private PopupTextField bccField;
	private PopupTextField subjectField;
	private JLabel attachmentLabel;
	private TextAreaPanel bodyEditor;
	private JLabel attachmentRowLabel;

	private JButton toButton;
	private JButton ccButton;
	private JButton bccButton;

	private URL attachmentUrl;
	/**
	 * When true, onSave sends on a separate thread, and sendEmail skips the success message.
	 */
	private boolean sendAsync = true;

	private PropSpellingSession spellChecker;

	/**
	 * 1 selects the user template and sendByType; any other value selects the server template and
	 * sendEmailWithAttachment.
	 */
	private int mode = 1;

	/**
	 * Creates a new instance of EmailDialog
	 */
	public EmailDialog(String[] to, UiContext ui) {
		// Opens at the main frame's location with no attachment.
		this(UiUtil.getMainFrame().getLocation(), to, null, ui);
	}
	
	public EmailDialog(String sendTo, URL attachment, UiContext ui) {
		this(UiUtil.getMainFrame().getLocation(), new String[] {sendTo}, attachment, ui);
	}

	/**
	 * Creates a new instance of EmailDialog
	 */
	public EmailDialog(Point location, UiContext ui) {
		this(location, null, null, ui);
	}

	/**
	 * Creates a new instance of EmailDialog
	 */
	public EmailDialog(Point location, String[] to, URL attachment, UiContext ui) {
		super(null, ui);
		setSize(800, 600);
		setLocation(location);
		setModal(false);
		// The fields used below are created in createContentPanel, so they must exist once super
		// returns. Recipients are joined into one string for the To field; a null or empty array
		// leaves that field blank.
		if(to != null && to.length > 0) {
			toField.setText(EmailSender.joinAddresses(to));
		}
		this.attachmentUrl = attachment;
		if (attachment != null) {
			String filename = AppPaths.getFileName(attachment);
			// Only a case-insensitive "pdf" extension gets the PDF icon; any other extension, such
			// as "notes.txt", shows the DOCX icon.
			ImageIcon icon = AppPaths.getExtension(filename).equalsIgnoreCase("pdf") ? PDF_ICON : DOCX_ICON;
			attachmentLabel.setText(filename);
			attachmentLabel.setIcon(icon);
			// Clicks are wired up only when there is a file to open; the listener calls
			// openAttachment on a double click.
			attachmentLabel.addMouseListener(new AttachmentClickListener(this));
		} else {
			// With no attachment, both the label and its row caption are hidden.
			attachmentLabel.setVisible(false);
			attachmentRowLabel.setVisible(false);
		}
	}

	public void setSendAsync(boolean send) {
		sendAsync = send;
	}

	final void openAttachment() {

		try {
			// A DocumentException gets an error dialog; any other failure is only logged and
			// passed to ErrorReporter, with no dialog.
			AppPaths.openFile(attachmentUrl);
		} catch (DocumentException e) {
			MessageDialogs.showError(
				"Could not open email attachment with default application",

				"Error opening email file attachment");
				log.error(e.getMessage(), e);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			ErrorReporter.reportMessage("1304091121pm", e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JDialog#dispose()
	 */
	@Override
	public void dispose() {
		// Hands back the session taken in createContentPanel before the window itself is released.
		SpellCheckerSessions.releaseSession(spellChecker);
		super.dispose();
	}

	/**
	 * Gets the title of this dialog.
	 * 
	 * @return The dialogTitle value
	 */
	@Override
	public String getDialogTitle() {
		return "Send Email";
	}

	/**
	 * Fill the content panel.
	 */
	@Override
	public JPanel createContentPanel(UiContext ui) {
		
		// Acquired here and released in dispose; the same session drives the body editor and the
		// spell-check helper attached below.
		spellChecker = SpellCheckerSessions.acquireSession();
		
		toField = new PopupTextField();
		ccField = new PopupTextField();
		bccField = new PopupTextField();
		subjectField = new PopupTextField();
		attachmentLabel = new JLabel();

		bodyEditor = new TextAreaPanel(20, spellChecker);
		// Bold body font
		Font font = bodyEditor.getTextComponent().getFont();
		// The body text is shown in bold; the derived font replaces the editor's own.
		font = FontUtils.deriveStyle(font, Font.BOLD);
		bodyEditor.getTextComponent().setFont(font);

		toButton = new JButton("Get");
		ccButton = new JButton("Get");
		bccButton = new JButton("Get");
		
		SpellCheckHelper.attach(bodyEditor.getTextComponent(), spellChecker);

		ButtonIcons.styleButton( toButton,  "dialogs/get");
		ButtonIcons.styleButton( ccButton,  "dialogs/get");
		ButtonIcons.styleButton( bccButton,  "dialogs/get");

		sizeButtons();

		// Five columns: label, gap, a growing field of at least 500px, gap, and a 67px column that
		// holds the 65px-wide Get buttons.
		FormLayout layout = new FormLayout("right:max(50dlu;p), 4dlu, fill:500px:grow, 4dlu, 67px", "");
		
		
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.border(Borders.DIALOG);
		
		// Only these roles get the Get buttons; other users see each address field spanning the
		// field, gap and button columns instead.
		if(UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo()) {
			builder.append(TO_LABEL, toField);
			builder.append(toButton);
			builder.append("Cc", ccField);
			builder.append(ccButton);
			builder.append("Bcc", bccField);
			builder.append(bccButton);
			builder.append("Subject", subjectField,3);
			// append returns the caption label, which is kept so the constructor can hide the
			// whole row when there is no attachment.
			attachmentRowLabel = builder.append("Attachments", attachmentLabel,3);
		} else {
			builder.append(TO_LABEL, toField,3);
			builder.append("Cc", ccField,3);
			builder.append("Bcc", bccField,3);
			builder.append("Subject", subjectField,3);
			attachmentRowLabel = builder.append("Attachments", attachmentLabel,3);
		}
		
		JPanel formPanel = builder.getPanel();

		JPanel contentPanel = new JPanel(new BorderLayout(5,5));
		contentPanel.add(formPanel, BorderLayout.NORTH);
		contentPanel.add(bodyEditor);
			
		// Each Get button gets its own listener, bound to the field it fills.
		toButton.addActionListener(new SelectAndAppendListener(this, contentPanel, toField, ui));
		ccButton.addActionListener(new SelectAndAppendListener(this, contentPanel, ccField, ui));
		bccButton.addActionListener(new SelectAndAppendListener(this, contentPanel, bccField, ui));

		
		return contentPanel;
	}
	
	public void applyTemplate() {
		if( mode == 1) {
			loadUserTemplate();
		} else {
			loadServerTemplate();
		}
	}

	private void loadServerTemplate() {
		String template = getServerTemplate();
		bodyEditor.setText(template);
	}
	
	/**
	 * Reloads user email template and the default bcc address.
	 */
	private void loadUserTemplate() {
		// The body is replaced only when a saved template exists; otherwise it is left as it is.
		if(UserSession.getUserPreference("Email.template") != null) {
			String template = UserSession.getUserPreference("Email.template").getValue();
			bodyEditor.setText(template);
		}
		// When the default BCC is enabled, the Email.bcc value overwrites whatever the BCC field
		// held.
		if(UserSession.getUserBoolean("Email.bcc.enable", false)) {
			String bcc = UserSession.getUserPreference("Email.bcc").getValue();
			bccField.setText(bcc);
		}
	}
	
	private String getServerTemplate() {
		PreferenceService pService = ServiceLocator.getInjector().getInstance(PreferenceService.class);
		return pService.getPreference("Server.email.template");
	}


	/**
	 * Gives the three "Get" buttons a fixed size.
	 */
	private void sizeButtons() {
		toButton.setSize(65, 23);
		ccButton.setSize(65, 23);
		bccButton.setSize(65, 23);

		toButton.setMaximumSize(new Dimension(65, 23));
		ccButton.setMaximumSize(new Dimension(65, 23));
		bccButton.setMaximumSize(new Dimension(65, 23));

		toButton.setPreferredSize(new Dimension(65, 23));
		ccButton.setPreferredSize(new Dimension(65, 23));
		bccButton.setPreferredSize(new Dimension(65, 23));
	}

	@Override
	public String getSaveIconKey() {
		return "dialogs/send";
	}

	/**
	 * Returns true for a blank list, so CC and BCC may be left empty; whether To is empty is
	 * checked in onSave. Otherwise the trimmed list is validated, and on failure one error dialog
	 * names the invalid addresses.
	 */
	private boolean isValidAddressList(String addressList, String fieldName) {
		String trimmedList = addressList.trim();
		if (TextUtils.isNullOrBlank(trimmedList)) {
			return true;
		}
		
		if (!EmailSender.isValidAddressList(trimmedList)) {
			String errorMessage = "The " + fieldName + " email address(es) : " + EmailSender.joinAddresses(EmailSender.findInvalidAddresses(trimmedList)) + " are invalid.";
			
				MessageDialogs.showError(errorMessage, "Invalid Emails");
				
			return false;
		}
		return true;
	}


	@Override
	public void onSave(ActionEvent e) {
		// Check for valid email address
		if (TextUtils.isNullOrBlank(toField.getText().trim())) {
			MessageDialogs.showError("The \"to\" email field cannot be empty", "Invalid Email");
			return;
		} else if (! isValidAddressList(toField.getText(), TO_LABEL)) {
			return;
		} else if (! isValidAddressList(ccField.getText(), CC_LABEL)) {
			return;
		} else if (! isValidAddressList(bccField.getText(), BCC_LABEL)) {
			return;
		} else {
			if(sendAsync){
				EmailSendThread thread = new EmailSendThread(this);
				thread.start();
			}else{
				// The inline send clears the busy state before sending and restores the cursor
				// afterwards.
				UiUtil.clearBusy();
				sendEmail();
				UiUtil.restoreCursorIfIdle();
			}
			// Reached only after validation passes; the dialog closes whether the send was started
			// on a thread or finished inline, including after a configuration error dialog.
			super.onSave(e);
			dispose();
		}
	}

	final void sendEmail() {
		try {
			if(mode == 1) {
				EmailSender.sendByType(toField.getText(), ccField.getText(), bccField.getText(), subjectField.getText(), bodyEditor.getText(), attachmentUrl);
			} else {
				EmailSender.sendEmailWithAttachment(toField.getText(), ccField.getText(), bccField.getText(), subjectField.getText(),
						bodyEditor.getText(), attachmentUrl);
			}
			// In async mode no success message is shown here.
			if(!sendAsync){
				MessageDialogs.showCheckmark("Email successfully sent.", "Success");
			}
		} catch (EmailConfigException e1) {
			// Only EmailConfigException is caught; its message is logged and also appended to the
			// error dialog text.
			log.error(e1.getMessage(), e1);
			MessageDialogs.showError(
				"Email server is not fully configured, please check your email configuration.\n\n" + e1.getMessage(),

				"Invalid Email Configuration");
		}
	}

	@Override
	public void onCancel(ActionEvent e) {
		super.onCancel(e);
		// Cancelling, like closing the window below, goes through dispose, so the spell-checker
		// session is released there too.
		dispose();
	}

	@Override
	public void onWindowClosing(WindowEvent e) {
		super.onWindowClosing(e);
		dispose();
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	public void setAttachmentUrl(URL url) {
		attachmentUrl = url;
	}
}
