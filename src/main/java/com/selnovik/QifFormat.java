/*
 * Reads and writes transactions in QIF text. importQif drops header lines, splits the text into
 * records that end in a line holding only ^, and turns each record's prefixed lines into an
 * AccountEntry2. It then saves the whole list in one repository call, so a bad record stops the
 * import before any transaction is saved, though categories already created for earlier lines
 * remain. exportQif walks the transactions in a date range and writes D, T, P and L lines for each
 * one under a cash header. The sign on amounts links the two: export writes "-" for categories of
 * type 0, and import removes the sign from the amount but uses it to choose the type of any
 * category it creates.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.data.accountdata.Payee;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QifFormat {
    private static Logger log = LoggerFactory.getLogger(QifFormat.class);

    public static final String DATE_PREFIX = "D";
    public static final String AMOUNT_PREFIX = "T";
    public static final String PAYEE_PREFIX = "P";
    public static final String CATEGORY_PREFIX = "L";
    public static final String MEMO_PREFIX = "M";
    public static final String HEADER_PREFIX = "!";

    public static void importQif(File qifFile) {
        // Chosen from the first non-blank date and reused for every later date in the file, so a
        // file must use a single date format throughout.
        DateTimeFormatter formatter = null;
        try {
        	String fileContent = stripHeaderLines(AppPaths.readFileContents(qifFile));
            // Records are separated by a line holding only ^; for example,
            // "D01/02/03\nT5\n^\nD01/03/03\nT6\n" gives two records.
            String[] entries = fileContent.split("\n\\^\n"); //split on carat
            Vector entryList = new Vector();
            for (int i = 0; i < entries.length; i++) {
                StringTokenizer tokenizer = new StringTokenizer(entries[i], "\n");
                AccountEntry2 transaction = new AccountEntry2();
                // The T line's amount as written, sign included: a new category's type follows it.
                String signedAmount = "";
                while (tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();
                    if(token.length() < 1){
                    	throw new QifFormatException("0410120602pm", "Qif file is invalid - file contains an empty line");
                    }
                    // The first character is the field code and the rest is its value; lines with
                    // any other code are skipped.
                    String prefix = token.substring(0, 1);
                    String value = token.substring(1);
                    if(DATE_PREFIX.equals(prefix)) {
                        if (TextUtils.isBlank(value)) {
                            // A blank date sets the unset date and leaves the entered date
                            // untouched.
                            transaction.setDate(DateUtils.getUnsetDate());
                            continue;
                        }
                        if (formatter == null) {
                            String pattern = detectDateFormat(value);
                            formatter = DateTimeFormat.forPattern(pattern);
                        }
                        LocalDate tmpDate = parseImportDate(value, formatter);
                        transaction.setDate(tmpDate);
                        transaction.setEnteredDate(tmpDate);
                        continue;
                    }
                    if(AMOUNT_PREFIX.equals(prefix)) {
                    	// The raw text, sign included, is kept for the category lookup before
                    	// cleanAmount removes the sign.
                    	signedAmount = value;
                    	value = cleanAmount(value);
                    	if (TextUtils.isBlank(value)) {
    						// A blank amount becomes "0.00" before it is validated.
    						value = "0.00";
    					}
    					if (!MoneyUtils.isValidAmount(value)) {
    						throw new QifFormatException("0410120605pm", "Qif file has an invalid amount - Amount : " + value);
    					}
                        transaction.setAmount(value);
                        continue;
                    }
                    if(PAYEE_PREFIX.equals(prefix)) {
                        transaction.setPayee(new Payee(value));
                        continue;
                    }
                    if(MEMO_PREFIX.equals(prefix)) {
                        transaction.setComment(value);
                        continue;
                    }
                    if(CATEGORY_PREFIX.equals(prefix)) {
                    	// Uses the amount seen so far in this record, so the sign only counts when
                    	// the T line comes before the L line.
                    	int categoryId = getCategoryId(value, signedAmount);
                        transaction.setCategoryId(categoryId);
                    }
                }
                entryList.add(transaction);
            }
            AccountRepository repo = ServiceLocator.getInjector().getInstance(AccountRepository.class);
            repo.saveAccounts(entryList);
        }
        catch(QifFormatException qe) {
            // These four exception types are logged and rethrown unchanged; anything else is
            // wrapped in a DocumentException below.
            log.error(qe.getMessage(), qe);
            throw qe;
        }
        catch (DataException de) {
			log.error(de.getMessage(), de);
			throw de;
		}
		catch (WarningException we) {
			log.error(we.getMessage(), we);
			throw we;
		}
		catch (ConfigurationException ce) {
			log.error(ce.getMessage(), ce);
			throw ce;
		}
        catch(Exception e) {
            log.error(e.getMessage(), e);
            throw new DocumentException("0713041053pm", e);
        }
    }

    private static String stripHeaderLines(String data) {
		StringTokenizer tokenizer = new StringTokenizer(data, "\n");
		StringBuffer buf = new StringBuffer();
		while(tokenizer.hasMoreTokens()) {
			String line = tokenizer.nextToken();
			// Lines that start with !, such as !Type:Cash, are dropped, and StringTokenizer also
			// skips empty lines. Every kept line gets its "\n" back, so the last record also ends
			// with a newline.
			if(line.startsWith(HEADER_PREFIX)) continue;
			buf.append(line + "\n");
		}
		return buf.toString();
	}

    private static String stripSplitSuffix(String value) {
        // Because the test is > 0, a name that begins with " + " is kept whole; "Rent + Fees"
        // becomes "Rent".
        boolean hasSplitSuffix = value.indexOf(" + ") > 0;
        if(!hasSplitSuffix) return value;
        return value.substring(0, value.indexOf(" + "));
    }

	/**
	 * Returns the ID of the category with this name, creating one when getCategoryIdByName gives -1. A
	 * new category gets type 1 when the amount parses as zero or more.
	 */
	private static int getCategoryId(String name, String amount) {
        String catName = stripSplitSuffix(name);
        CategoryService service = ServiceLocator.getInjector().getInstance(CategoryService.class);
        int id = service.getCategoryIdByName(catName);
        // -1 means no match; the stripped name becomes both the name and the display name of the
        // new category.
        if(id != -1) return id;
        Category category = new Category(catName);
        category.setDisplayName(catName);
        if(MoneyUtils.parseAmount(amount) >= 0.0) {
            category.setType(1);
        }
        category = service.saveCategory(category);
        return category.getID();
    }

    private static String cleanAmount(String amount) {
        amount = MoneyUtils.formatAmount(amount);
        // Removes only the first "-" in the formatted text.
        amount = amount.replaceFirst("-",""); //only want positive amounts
        return amount;
    }

    private static String detectDateFormat(String tmpDate) throws QifFormatException {
        // Patterns are tried in this order and the first one that parses wins; '' is a literal
        // apostrophe, which matches dates such as 01/15'24.
        if(canParseDate(tmpDate, "MM/dd''yy")) {
            return "MM/dd''yy";
        }
        if(canParseDate(tmpDate, "MM/dd/yy")) {
            return "MM/dd/yy";
        }
        if(canParseDate(tmpDate, "MM/dd/yyyy")) {
            return "MM/dd/yyyy";
        }
        throw new QifFormatException("0910110350pm", "Dates format is not one of the three acceptable formats");
    }

    private static boolean canParseDate(String tmpDate, String pattern) {
        try {
            DateTimeFormat.forPattern(pattern).parseLocalDate(tmpDate);
            return true;
        }
        catch(Exception e) {
            return false;
        }
    }

    private static LocalDate parseImportDate(String dateToParse, DateTimeFormatter formatter) {
        LocalDate parsedDate = null;
        try {
            parsedDate = formatter.parseLocalDate(dateToParse);
        }
        catch(Exception e) {
            // Once the format is fixed, any parse failure becomes a QifFormatException.
            throw new QifFormatException("1707031240am", "Dates imported is incorrectly formatted");
        }
        return parsedDate;
    }

    public static String exportQif(LocalDate startDate, LocalDate endDate) {
		DateTimeFormatter formatter = DateTimeFormat.forPattern("MM/dd/yyyy");
        TransactionRepository service = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        Vector transactions = service.getTransactionsBetween(startDate, endDate);
        StringBuffer buffer = new StringBuffer();
        buffer.append("!Type:Cash\n");
        for(int i=0; i < transactions.size(); i++) {
            AccountEntry entry = (AccountEntry)transactions.elementAt(i);
            // A transaction with an unset date gets no D line at all.
            if (!DateUtils.isUnset(entry.getDate())) {
                buffer.append(DATE_PREFIX + formatter.print(entry.getDate()) + "\n");
            }
            buffer.append(AMOUNT_PREFIX + formatAmount(entry) + "\n");
            buffer.append(PAYEE_PREFIX + entry.getPayee() + "\n");
            buffer.append(CATEGORY_PREFIX + entry.getCategory().getName() + "\n");
            // ^ closes each record, matching the separator that importQif splits on.
            buffer.append("^\n");
        }
        return buffer.toString();
	}

    private static String formatAmount(AccountEntry entry) {
		// Categories of type 0 are exported as negative amounts; every other type is written with
		// no sign added.
		String prefix = (entry.getCategory().getType() == 0) ? "-" : "";
		return prefix + MoneyUtils.formatAmount(entry.getAmount());
	}
}
