/*
 * Wraps one UserFormPanel and drives it. The panel holds the User being edited and pushes it into
 * the form through setUser. On save it copies the form back into that user, stores it through the
 * repository, reloads the form with the returned copy and updates the session and connection
 * state. refreshUser rereads the user from the repository, or starts a blank user when its ID is
 * -1, and reports data failures in dialogs instead of throwing.
 */
package com.selnovik;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.User;
import com.drarara.ui.WorkArea;

/**
 * Container for the UserFormPanel that handles saving, creating, refreshing and e-mailing the user
 */
public class UserDetailPanel extends JPanel
{
  private static Logger log = LoggerFactory.getLogger(UserDetailPanel.class);

  private User currentUser = new User();

  private UserFormPanel form;

  public UserDetailPanel(UsersWorkArea parent)
  {
    setLayout(new BorderLayout(0, 0));

    // Build and add the form
    add(createForm(parent));
    // setContext must come after createForm, because createForm is what assigns the form field it
    // uses.
    form.setContext(parent);
  }

  public JPanel createForm(WorkArea context)
  {
    form = new UserFormPanel(context);
    return form;
  }

  public void emailUser(WorkArea context)
  {
    if (TextUtils.isNullOrBlank(form.getEmail()))
    {
      DialogUtils.showWarning("The user has no email address.", "No Email");
      return;
    }

    EmailSender.openEmailWindow(form.getEmail(), context);
  }

  public void saveUser()
  {
    // The flag is computed inside saveFormToUser before any form value is copied, so it compares
    // the previously stored user against the widgets.
    boolean remoteDetailsChanged = form.saveFormToUser();

    currentUser = ServiceLocator.getInjector().getInstance(WorkorderRepository.class).save(currentUser);
    // The repository's returned user replaces the edited one, and setUser repopulates every form
    // field from it.
    setUser(currentUser);

    // When the saved user is the logged-in one, the session entry is replaced so it holds the
    // freshly saved copy.
    if (((User) SessionStore.getInstance().get("User")).getID() == currentUser.getID())
    {
      // We also need to update the session user
      SessionStore.getInstance().put("User", currentUser);
    }

    // Only disconnect the user if there was a change in the remote information
    if (remoteDetailsChanged)
    {
      // Only type, status or linked-record changes set the flag, so edits to name, e-mail, phone
      // or password keep the client connected.
      ClientConnectionHandler.disconnectUser(currentUser.getID());
    }
  }

  public void newUser()
  {
    currentUser = new User();
    setUser(currentUser);
  }

  public boolean isFormValid()
  {
    if (!form.validateInput())
    {
      return false;
    }

    return true;
  }

  public void refreshUser()
  {
    // A hidden panel skips the reload entirely.
    if (this.isVisible())
    {
      // An ID of -1 is never looked up in the repository; a fresh User replaces it instead.
      if (getUser().getID() == -1)
      {
        newUser();
      }
      else
      {
        try
        {
          setUser(ServiceLocator.getInjector().getInstance(WorkorderRepository.class).getById(getUser().getID()));
        }
        catch (DataAccessException ex)
        {
          log.error(ex.getMessage(), ex);
          ErrorDialog.show("Error connecting to database to update the user information", ex, false);
        }
        catch (MaintenanceException mix)
        {
          // Display message
          DialogUtils.showError("The database is currently unavailable for maintenance reasons.\n\nPlease try again in a few moments.",
              "Database Maintenance");
        }
        catch (DataException dex)
        {
          log.error(dex.getMessage(), dex);
          DialogUtils.showUnexpectedError();
        }
      }
    }
  }

  public User getUser()
  {
    return currentUser;
  }

  public void setUser(User user)
  {
    this.currentUser = user;
    form.setUser(user);
  }
}
