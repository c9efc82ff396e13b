/*
 * Builds a login form (optional server address, username, password and login button) and checks
 * credentials through LedgerStore. The button, and Enter in any field, both call login. Login
 * looks up the user, asks the subclass's authenticate, stores the user in SessionStore and tells
 * the UiOwner. When AppSettings2.showServerStatus is set, the panel also shows a status icon and
 * the local IP address, which IpAddressFetcher fetches in the background.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.User;
import com.drarara.ui.UiContext;
import com.drarara.ui.UiOwner;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoginPanel extends JPanel {

	private static Logger logger = LoggerFactory.getLogger(LoginPanel.class);

	/**
	 * Loaded once and shared by all panels; subclasses pass them to setServerStatusIcon.
	 */
	protected static final ImageIcon serverRunningIcon = IconLoader
			.loadIcon("icons/serverRunning.png");
	protected static final ImageIcon serverNotRunningIcon = IconLoader
			.loadIcon("icons/serverNotRunning.png");

	private JButton loginButton = new JButton("Login");
	private PopupTextField serverAddressField = new PopupTextField();
	private PopupTextField usernameField = new PopupTextField();
	private JPasswordField passwordField = new JPasswordField();
	/**
	 * Package-private so IpAddressFetcher can set its text.
	 */
	JLabel ipLabel = new JLabel();
	/**
	 * Replaced during construction when showServerStatus is on; otherwise this label is never
	 * added, so icon changes don't show.
	 */
	private JLabel serverStatusLabel = new JLabel();
	private UiOwner owner;

	protected abstract boolean authenticate(User user);

	public LoginPanel(UiOwner owner, UiContext ownerContext) {

		super();
		this.owner = owner;

		// Columns are right-aligned labels at least 50dlu wide, then two 65px field columns,
		// separated by 4px gaps.
		FormLayout layout = new FormLayout(
				"right:max(50dlu;p), 4px, 65px, 4px, 65px, 4px", "");

		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.border(Borders.DIALOG);

		ButtonIcons.styleButton(loginButton,
				"dialogs/login");

		if (AppSettings2.showServerAddress) {
			// A span of 3 covers both 65px columns and the gap between them.
			builder.append("Server Address", serverAddressField, 3);
			builder.nextLine();
		}

		
		builder.append("Username", usernameField, 3);
		builder.nextLine();
		builder.append("Password", passwordField, 3);
		// The empty label fills the label column, so the button sits in the first 65px column.
		builder.append(new JLabel(), loginButton);

		JPanel outerContainer = new JPanel();

		outerContainer.setLayout(new GridBagLayout());

		JPanel contentContainer = builder.getPanel();
		contentContainer.setBackground(UiColors.BACKGROUND);
		
		JPanel panelContainer= new JPanel();
		panelContainer.setSize(600, 300);
		contentContainer.setMaximumSize(new Dimension(600,300));
		panelContainer.setBackground(UiColors.ACCENT);
		
		panelContainer.add(contentContainer);
		setLayout(new BorderLayout());

		outerContainer.add(panelContainer);
		
		outerContainer.setBackground(UiColors.BACKGROUND);

		if (AppSettings2.showServerStatus) {
			GridBagConstraints constraints = new GridBagConstraints();
			// Row 1 places the status icon below the form panel, with a 10px gap above it.
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.insets = new Insets(10, 0, 0, 0);
			constraints.anchor = GridBagConstraints.PAGE_START;
			serverStatusLabel = new JLabel(serverRunningIcon);

			outerContainer.add(serverStatusLabel, constraints);
		}

		add(outerContainer);

		if (AppSettings2.showServerStatus) {
			JPanel ipPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			ipPanel.add(ipLabel);
			ipPanel.setBackground(UiColors.BACKGROUND);
			add(ipPanel, BorderLayout.SOUTH);
		}

		setBackground(UiColors.BACKGROUND);

		loginButton.addActionListener(new LoginButtonListener(this, ownerContext,
				true));

		LoginKeyListener keyListener = new LoginKeyListener(this, ownerContext);
		usernameField.addKeyListener(keyListener);
		passwordField.addKeyListener(keyListener);
		serverAddressField.addKeyListener(keyListener);

		if (AppSettings2.showServerStatus) {
			determineIpAddress();
		}

		setFocusable(true);
		usernameField.setFocusable(true);
		// Focus goes to the username field; reset requests it again each time the panel is
		// cleared.
		usernameField.requestFocusInWindow();
	}

	private void determineIpAddress() {
		ipLabel.setText("Determining IP Address...");
		new IpAddressFetcher(this).execute();
	}

	protected void onShown() {
	}

	protected UiOwner getOwner() {
		return owner;
	}

	protected void loadServerAddress() {
	}

	protected PopupTextField getServerAddressField() {
		return serverAddressField;
	}

	/**
	 * loadServerAddress and onShown are empty hooks here; subclasses may override them to run on every
	 * reset.
	 */
	public void reset() {
		loadServerAddress();
		usernameField.setText("");
		passwordField.setText("");

		// onShown runs only when showServerStatus is on, unlike loadServerAddress.
		if (AppSettings2.showServerStatus) {
			onShown();
			determineIpAddress();
		}

		usernameField.requestFocus();
	}

	protected String getUsername() {
		return usernameField.getText().trim();
	}

	protected String getPassword() {
		// The password is trimmed, so leading and trailing spaces are never sent.
		return String.valueOf(passwordField.getPassword()).trim();
	}

	protected String getServerAddress() {
		return serverAddressField.getText().trim();
	}

	protected boolean login() {

		UiUtil.clearBusy();
		User user = null;

		try {
			LedgerStore store = ServiceLocator.injector().getInstance(LedgerStore.class);
			// A null result means no matching user and is handled after the try block.
			user = store.getEntryByKey(getUsername(), getPassword());
		} catch (DataException exc) {
			UiUtil.restoreCursorIfIdle();
			// Error code 2 is reported as a duplicate login; every other code gets the generic
			// message and is logged.
			if (exc.getErrorCode() == 2) {
				MessageDialogs
						.showError(
								"User is already logged in and cannot log in a second time.",
								"User already logged in");
			} else {
				MessageDialogs
						.showError(
								"There was an error communicating with the backend system.",
								"Error validating login");
				logger.error(exc.getMessage(), exc);
			}

			onLoginFailed();
			return false;
		} catch (WarningException warningEx) {
			UiUtil.restoreCursorIfIdle();
			MessageDialogs.showMaintenanceNotice();
			onLoginFailed();
			return false;
		} catch (Exception exc) {
			UiUtil.restoreCursorIfIdle();
			MessageDialogs
					.showError(
							"There was an error communicating with the backend system.",
							"Error validating login");
			logger.error(exc.getMessage(), exc);
			onLoginFailed();
			return false;
		} finally {
			UiUtil.restoreCursorIfIdle();
		}

		if (user == null) {
			MessageDialogs.showError(
					"User is invalid or not authorized.\nPlease try again",
					"Error validating login");
			onLoginFailed();
			return false;
		} else {
			// A user found by the store can still be refused by the subclass, which shows the same
			// message as for an unknown user.
			if (!authenticate(user)) {
				MessageDialogs.showError(
						"User is invalid or not authorized.\nPlease try again",
						"Error validating login");
				onLoginFailed();
				return false;
			}

			// The user is stored before onLoginSuccess is called, so the owner can read it from
			// the session.
			SessionStore.getInstance().setAttribute("User", user);

			UserSession.applyTooltipPreference();

			getOwner().onLoginSuccess();
			UiUtil.restoreCursorIfIdle();
			return true;
		}
	}

	/**
	 * A subclass that overrides this failure hook keeps the cursor restore only by calling super.
	 */
	protected void onLoginFailed() {
		UiUtil.restoreCursorIfIdle();
	}

	protected void setServerStatusIcon(ImageIcon icon) {
		serverStatusLabel.setIcon(icon);
	}
}
