/*
 * Builds the accounting entries print report from a template file and a table model, then lays it
 * out so column widths split the page width in proportion to the given factors, and can show it in
 * a preview window. buildReport loads the template and computes the width of one factor unit. It
 * then restyles named elements in four places: the column-title band of the report header, the
 * item band, the page header and the report footer. Each pass walks the header list left to right
 * with a running x offset. The header list and the factor list are read by the same index, so they
 * must match in length and order, and each column name needs its matching template elements.
 */
package com.selnovik;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.swing.table.TableModel;

import org.jfree.report.Band;
import org.jfree.report.Element;
import org.jfree.report.JFreeReport;
import org.jfree.report.TextElement;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.style.ElementStyleKeys;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountingEntriesReport {

	private static Logger log = LoggerFactory.getLogger(AccountingEntriesReport.class);
	
	private final static int UNIT = 1;
	
	/**
	 * Text elements start CELL_INSET right of the column edge and are CELL_GAP narrower than the
	 * column, so the text stays 2 units clear of each side of a border that spans the full column
	 * width.
	 */
	private final static float CELL_INSET = 2f;
	private final static float CELL_GAP = 4f;
	
	/**
	 * Any failure while building or showing the preview is logged with its cause and rethrown as a
	 * DataException with a fixed code, so callers see one exception type.
	 */
	public static void showReport(TableModel model, List<Integer> widthFactors, List<String> header){		
		try{
			JFreeReport report = buildReport(model, widthFactors, header);
			
			PreviewFrame gui = new PreviewFrame(report);
			
			gui.setIconImage(ImageResources.getImage2("icons/selnoVik16x16icon.jpg"));
			
			gui.pack();
			
			gui.setVisible(true);	
			
			
		} catch(Exception e) {
			log.error(e.getMessage(), e);
			throw new DataException("0706141110pm", "Error loading and printing the Accounting Entries.");
		}	
	}
	
	public static JFreeReport buildReport(TableModel model, List<Integer> widthFactors, List<String> header){
		File reportUrl = ReportHelper.findReportFile("AccountingEntriesPrint.xml");
		JFreeReport report = ReportHelper.buildReport(reportUrl, model, null, true, false, null);
		
		// Example: a page width of 500 with factors [1, 2, 2] gives a sum of 5 and a unit width of
		// 100, so the columns are 100, 200 and 200 wide.
		float width = report.getPageDefinition().getWidth();
		
		float unitWidth = computeUnitWidth(widthFactors, width);

		layoutReportHeader(report, widthFactors, header, unitWidth);
		layoutItemBand(report, widthFactors, header, unitWidth);
		layoutPageHeader(report, widthFactors, header, unitWidth);
		layoutFooter(report, widthFactors, header, unitWidth);
		return report;	
	}
	
	private static void layoutFooter(JFreeReport report, List<Integer> widthFactors, List<String> header, float unitWidth){
		
		// Every footer element is indexed by name, but only those whose names begin with no column
		// name are removed; the rest stay in the band and are only restyled below.
		Element[] elements = report.getReportFooter().getElementArray();
		
		HashMap<String, Element> nameToEntry = new HashMap<String, Element>();
		
		for(int i = 0; i < elements.length; i++){
			Element element = elements[i];
			
			nameToEntry.put(element.getName(), element);
			
			boolean startsWithColumn = startsWithAny(element.getName(), header);
			if(!startsWithColumn){
				report.getReportFooter().removeElement(element);
			}
		}
		
		float posX = 0;
		for(int i = 0; i < header.size(); i ++){
			String columnName = header.get(i);
			
			float columnWidth = widthFactors.get(i) * unitWidth;
			
			// Only total columns get their "<column> Summation" label and "<column> Rectangle"
			// border positioned, so the template must define both for each such column.
			if(isTotalColumn(columnName)){
				Element summationLabelElement = nameToEntry.get(columnName + " Summation");
				
				summationLabelElement.getStyle().setStyleProperty(ElementStyleKeys.POS_X, posX + CELL_INSET);
				summationLabelElement.getStyle().setStyleProperty(ElementStyleKeys.MIN_WIDTH, columnWidth-(CELL_GAP));
				
				Element borderElement = nameToEntry.get(columnName + " Rectangle");
				borderElement.getStyle().setStyleProperty(ElementStyleKeys.POS_X, posX);
				borderElement.getStyle().setStyleProperty(ElementStyleKeys.MIN_WIDTH, columnWidth);
			}
			
			// The offset advances for every column, total or not, so the footer totals line up
			// under the item band columns.
			posX += columnWidth;
		}
	}
	
	/**
	 * Prefix matching keeps elements such as "<column> Summation". Returns at the first match, and
	 * returns false for an empty list.
	 */
	private static boolean startsWithAny(String name, List<String> prefixes){
		for(String s : prefixes){
			if(name.startsWith(s)){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * True only for names equal to entries 5, 6 or 7 of AccountEntryTable.COLUMN_HEADERS.
	 */
	private static boolean isTotalColumn(String columnName){
		if(AccountEntryTable.COLUMN_HEADERS[5].equals(columnName)){
			return true;
		}
		
		if(AccountEntryTable.COLUMN_HEADERS[6].equals(columnName)){
			return true;
		}
		
		if(AccountEntryTable.COLUMN_HEADERS[7].equals(columnName)){
			return true;
		}
		return false;
	}
	
	/**
	 * Pulls every text element except reportTitle out of the column-title band, keyed by name.
	 * placeElements re-adds only the ones named in header, so titles of columns not listed are
	 * dropped.
	 */
	private static void layoutReportHeader(JFreeReport report, List<Integer> widthFactors, List<String> header, float unitWidth){
		
		Element[] elements = getHeaderBand(report).getElementArray();
		
		HashMap<String, Element> nameToEntry = new HashMap<String, Element>();
		
		for(int i = 0; i < elements.length; i++){
			Element element = elements[i];
			
			if(element instanceof TextElement && !"reportTitle".equals(element.getName())){
				getHeaderBand(report).removeElement(element);
				
				nameToEntry.put(element.getName(), element);
			}
		}
		
		placeElements(report, getHeaderBand(report), widthFactors, header, unitWidth, nameToEntry);
	}
	
	/**
	 * Same as the report header pass, but the pageNumber element stays in place untouched.
	 */
	private static void layoutPageHeader(JFreeReport report, List<Integer> widthFactors, List<String> header, float unitWidth){
		
		Element[] elements = report.getPageHeader().getElementArray();
		
		HashMap<String, Element> nameToEntry = new HashMap<String, Element>();
		
		for(int i = 0; i < elements.length; i++){
			Element element = elements[i];
			
			if(element instanceof TextElement && !"pageNumber".equals(element.getName())){
				report.getPageHeader().removeElement(element);
				
				nameToEntry.put(element.getName(), element);
			}
		}
		
		placeElements(report, report.getPageHeader(), widthFactors, header, unitWidth, nameToEntry);
	}
	
	/**
	 * Example with unit width 100 and factors [1, 2]: the first element goes at x 2 with min width
	 * 96, and the second at x 102 with min width 196.
	 */
	private static void placeElements(JFreeReport report, Band band, List<Integer> widthFactors, List<String> header, float unitWidth, HashMap<String, Element> nameToEntry){
		
		float posX = 0;
		for(int i = 0; i < header.size(); i++){
			String columnName = header.get(i);
			float columnWidth = widthFactors.get(i) * unitWidth;
			
			Element columnElement = nameToEntry.get(columnName);
			
			columnElement.getStyle().setStyleProperty(ElementStyleKeys.POS_X, posX + CELL_INSET);
			columnElement.getStyle().setStyleProperty(ElementStyleKeys.MIN_WIDTH, columnWidth - (CELL_GAP));
			
			band.addElement(columnElement);
			
			posX += columnWidth;			
		}
	}
	
	/**
	 * Empties the item band, then re-adds for each listed column its data element and its
	 * "<column> Border" rectangle. Other elements are left out.
	 */
	private static void layoutItemBand(JFreeReport report, List<Integer> widthFactors, List<String> header, float unitWidth){
		Element[] elements = report.getItemBand().getElementArray();
		
		HashMap<String, Element> nameToEntry = new HashMap<String, Element>();
		
		for(int i = 0; i < elements.length; i++){
			Element element = elements[i];
			
			report.getItemBand().removeElement(element);
			
			nameToEntry.put(element.getName(), element);
		}
		
		float posX = 0;
		for(int i = 0; i < header.size(); i++){
			String columnName = header.get(i);
			float columnWidth = widthFactors.get(i) * unitWidth;
			
			Element columnElement = nameToEntry.get(columnName);
			columnElement.getStyle().setStyleProperty(ElementStyleKeys.POS_X, posX + CELL_INSET);
			columnElement.getStyle().setStyleProperty(ElementStyleKeys.MIN_WIDTH, columnWidth - (CELL_GAP));
			
			report.getItemBand().addElement(columnElement);
						
			// The border sits at the column edge with the full column width, while the text above
			// is inset inside it.
			Element borderRectangle = nameToEntry.get(columnName + " Border");
			borderRectangle.getStyle().setStyleProperty(ElementStyleKeys.POS_X, posX);
			borderRectangle.getStyle().setStyleProperty(ElementStyleKeys.MIN_WIDTH, columnWidth);
			report.getItemBand().addElement(borderRectangle);
			
			posX += columnWidth;			
		}
	}
	
	/**
	 * An empty list or factors summing to zero make the float division yield infinity or NaN
	 * rather than throw.
	 */
	private static float computeUnitWidth(List<Integer> widthFactors, float width){
		int factorSum = 0;
		
		for(Integer i : widthFactors){
			factorSum += i;
		}
		
		return width/factorSum;
	}
	
	// the report header's second element is the band holding the column titles
	private static Band getHeaderBand(JFreeReport report){
		return (Band) report.getReportHeader().getElementArray()[1];
	}
}
