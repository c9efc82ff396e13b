/*
 * Wraps a COM-based Outlook connector to read profile names, import the default Contacts folder as
 * ContactData, and send mail with attachments. getContacts and sendMail each open their own
 * Outlook instance and dispose it in finally, so no connection is held between calls.
 * configureLibraryPath points the connector at its native library, picking the 64-bit file when
 * AppSettings.is64Bit() holds and the alternate home directory when one is in use. Failures are
 * logged and rethrown as OutlookException, and in getContacts and sendMail a
 * ComponentObjectModelException becomes OutlookNotInstalledException.
 */
package com.selnovik;

import com.moyosoft.connector.com.ComponentObjectModelException;
import com.moyosoft.connector.ms.outlook.Outlook;
import com.moyosoft.connector.ms.outlook.contact.OutlookContact;
import com.moyosoft.connector.ms.outlook.folder.FolderType;
import com.moyosoft.connector.ms.outlook.item.ItemsIterator;
import com.moyosoft.connector.ms.outlook.item.OutlookItem;
import com.moyosoft.connector.ms.outlook.mail.OutlookMail;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OutlookBridge {
    private static Logger log = LoggerFactory.getLogger(OutlookBridge.class);
    /**
     * Chosen once, when the class loads, from the process bitness.
     */
    private static String libraryFileName = AppSettings.is64Bit() ? "moyocore_x64.dll" : "moyocore.dll";

    public static void configureLibraryPath() {
        // The library path is always home directory + separator + "lib" + separator + file name,
        // with only the home directory varying.
        if (AppSettings.useAlternateHome())
            Outlook.setLibraryPath(AppSettings.getAlternateHome() + File.separator + "lib" + File.separator + libraryFileName);
        else
            Outlook.setLibraryPath(AppPaths.installDir + File.separator + "lib" + File.separator + libraryFileName);
    }

    public static void initialize() {
    }

    public static String[] getProfileNames() {
        try {
            return Outlook.getProfileNames();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // Every failure, whatever its type, is rethrown wrapped with the original as cause, so
            // callers only need to catch OutlookException.
            throw new OutlookException(
                "2205090940pm - Error getting profiles from Outlook",
                e
            );
        }
    }

    public static String getDefaultProfileName() {
        try {
            return Outlook.getDefaultProfileName();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new OutlookException(
                "2205090940pm - Error getting profiles from Outlook",
                e
            );
        }
    }

    /**
     * Walks the default Contacts folder; null items are skipped and items whose type is not a
     * contact are ignored, so the result may be empty but is never null.
     */
    public static Vector<ContactData> getContacts(boolean promptProfile) {
        final Vector<ContactData> contacts = new Vector<ContactData>();
        Outlook ol = null;
        try {
            ol = new Outlook(null, null, true, false);

            ItemsIterator cont = ol.getDefaultFolder(FolderType.CONTACTS).getItems().iterator();
            while (cont.hasNext()) {

                OutlookItem item = cont.nextItem();
                if (item == null)
                    continue;

                if (item.getType().isContact()) {
                    OutlookContact con = (OutlookContact) item;
                    contacts.add(toContact(con));
                }
            }
        } catch (ComponentObjectModelException e) {
            log.error(e.getMessage(), e);
            throw new OutlookNotInstalledException(
                "0405090450pm - Outlook is not installed on this system.",
                e
            );
        } catch (Exception e) {
            // Logged here with the full stack trace because the exception thrown next carries only
            // a message.
            log.error(e.getMessage(), e);
            throw new OutlookException("Could not correctly communicate with Outlook");
        } finally {
            // ol is null when the constructor itself failed, so dispose is called only on an
            // instance that was actually created.
            if (ol != null) {
                ol.dispose();
            }
        }

        return contacts;
    }

    public static void sendMail(
        String t,
        String cc,
        String bcc,
        String subject,
        String message,
        List<URL> urls
    ) {
        Outlook ol = null;
        try {
            ol = new Outlook(null, null, true, false);

            OutlookMail mail = new OutlookMail(ol);
            //outlook uses semi-colon's as a delimiter. We use commas.
            String to = StringUtils.replace(t, ",", ";");
            String errorsTo = StringUtils.replace(cc, ",", ";");
            String bccStr = StringUtils.replace(bcc, ",", ";");
            mail.setTo(to);
            mail.setCC(errorsTo);
            mail.setBCC(bccStr);
            mail.setSubject(subject);
            mail.setBody(message);
            // A null list means no attachments; each URL is converted to a local file path before
            // it is attached.
            if (urls != null) {
                for (URL url : urls) {
                    mail.getAttachments().add(AppPaths.toLocalPath(url));
                }
            }
            mail.send();
        } catch (ComponentObjectModelException e) {
            log.error(e.getMessage(), e);
            throw new OutlookNotInstalledException(
                "0405090451pm - Outlook is not installed on this system.",
                e
            );
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new OutlookException("Could not correctly communicate with Outlook");
        } finally {
            if (ol != null) {
                ol.dispose();
            }
        }
    }

    /**
     * Copies contact fields one to one; only Outlook's first email address and the first category
     * are kept.
     */
    private static ContactData toContact(OutlookContact con) {

        ContactData cont = new ContactData();
        cont.setFirstName(con.getFirstName());
        cont.setLastName(con.getLastName());
        cont.setCompanyName(con.getCompanyName());
        cont.setMobilePhone(con.getMobileTelephoneNumber());
        cont.setOtherPhone(con.getOtherTelephoneNumber());
        cont.setEmail(con.getEmail1Address());
        cont.setWebPage(con.getWebPage());
        cont.setBusinessPhone(con.getBusinessTelephoneNumber());
        cont.setBusinessStreet(con.getBusinessAddressStreet());
        cont.setBusinessCity(con.getBusinessAddressCity());
        cont.setBusinessState(con.getBusinessAddressState());
        cont.setBusinessPostalCode(con.getBusinessAddressPostalCode());
        cont.setBusinessCountry(con.getBusinessAddressCountry());
        cont.setHomePhone(con.getHomeTelephoneNumber());
        cont.setHomeStreet(con.getHomeAddressStreet());
        cont.setHomeCity(con.getHomeAddressCity());
        cont.setHomeState(con.getHomeAddressState());
        cont.setHomePostalCode(con.getHomeAddressPostalCode());
        cont.setHomeCountry(con.getHomeAddressCountry());
        cont.setCategory(firstCategory(con.getCategories()));

        return cont;
    }

    /**
     * Blank input gives ""; otherwise the first comma-separated token is returned untrimmed, e.g.
     * "Tenants,Vendors" gives "Tenants", and ",Vendors" gives "Vendors" because StringTokenizer
     * skips leading delimiters.
     */
    private static String firstCategory(String outlookCategories) {
        if (TextUtils.isBlank(outlookCategories, true)) {
            return "";
        }
        StringTokenizer st = new StringTokenizer(outlookCategories, ",");
        return st.nextToken();
    }

}
