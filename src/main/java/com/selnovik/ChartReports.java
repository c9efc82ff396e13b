/*
 * Turns a vector of account entries into chart images drawn with JFreeChart: monthly bar and line
 * charts, and pie charts of revenue and expense. Each public render method groups the entries by
 * month or by category, building, tenant, account, vendor or unit. It then fills a dataset from
 * the sums, builds and styles a chart, and draws it into a BufferedImage. Two flags run through
 * most paths: epay picks the e-pay month and amount over the entry's own, and initialDate picks
 * the initial amount over the current one; selectEntryText and GroupTotals make that choice.
 * Amount text is parsed with MoneyUtils.parseAmount while summing, and revenues are added to a
 * dataset before expenses, so SERIES_FIRST receives the revenue color.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.Account;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Vector;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.ClusteredXYBarRenderer;
import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.Range;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimePeriodAnchor;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.joda.time.LocalDate;

public class ChartReports extends ReportHelper {
	static {
		// Runs once when the class loads and changes JVM-wide defaults, so every XY bar renderer
		// built afterwards, including the ones made below, draws flat bars with no shadow.
		ClusteredXYBarRenderer.setDefaultShadowsVisible(false);
		ClusteredXYBarRenderer.setDefaultBarPainter(new StandardXYBarPainter());
	}

	// index 0 holds the expense totals, index 1 the income totals
	private static HashMap<Month, MoneyAmount>[] splitMonthlyTotals(Vector<AccountEntry> entries, boolean epay, boolean initialDate) {
		// Entries are split by isIncome and summed unsigned, since negative is passed as false: a
		// 100 income and a 30 expense in one month give 100 in the income map and 30 in the
		// expense map.
		HashMap<Month, MoneyAmount> map = new HashMap<Month, MoneyAmount>();
		HashMap<Month, MoneyAmount> otherMap = new HashMap<Month, MoneyAmount>();
		for (AccountEntry entry : entries) {
			// The entry-date month is replaced when epay is set, so the e-pay date alone decides
			// which month an entry lands in.
			Month mon = new Month(entry.getDate().getMonthOfYear(), entry.getDate().getYear());
			if (epay) {
				mon = new Month(entry.getEpayDate().getMonthOfYear(), entry.getEpayDate().getYear());
			}
			if (entry.getCategory().isIncome()) {
				addToMonth(otherMap, mon, entry, false, epay, initialDate);
			} else {
				addToMonth(map, mon, entry, false, epay, initialDate);
			}
		}
		// buildSeriesCollection reads expenses from index 0 and revenues from index 1, so this
		// order must stay.
		return new HashMap[] { map, otherMap };
	}

	/**
	 * When purchases is true, expense entries are subtracted from their month, as in the cashflow
	 * table. For example, a 100 income and a 30 expense in the same month give 70.
	 */
	private static HashMap<Month, MoneyAmount> groupByMonth(Vector<AccountEntry> entries, boolean purchases, boolean epay, boolean initialDate) {
		HashMap<Month, MoneyAmount> map = new HashMap<Month, MoneyAmount>();
		for (AccountEntry entry : entries) {
			LocalDate d = epay ? entry.getEpayDate() : entry.getDate();
			Month mon = new Month(d.getMonthOfYear(), d.getYear());
			// purchases becomes addToMonth's negative flag; when it is false every entry adds, so
			// a 100 income and a 30 expense in one month give 130.
			addToMonth(map, mon, entry, purchases, epay, initialDate);
		}
		return map;
	}

	/**
	 * Each month's total starts at zero the first time that month is seen. Only expense entries are
	 * subtracted, and only when negative is set.
	 */
	private static void addToMonth(HashMap<Month, MoneyAmount> map, Month mon, AccountEntry entry, boolean negative, boolean epay, boolean initialDate) {
		// A new Month object is made per entry, yet entries of the same month and year find the
		// same total because JFreeChart's Month equality compares month and year.
		MoneyAmount total = map.get(mon);
		if (total == null) {
			total = new MoneyAmount();
			map.put(mon, total);
		}
		if (negative && !entry.getCategory().isIncome()) {
			// The amount text is parsed per entry; selectEntryText decides which of the four
			// amount fields is read.
			total.subtractDollars(MoneyUtils.parseAmount(selectEntryText(entry, epay, initialDate)));
		} else {
			total.addDollars(MoneyUtils.parseAmount(selectEntryText(entry, epay, initialDate)));
		}
	}

	private static String selectEntryText(AccountEntry entry, boolean epay, boolean initialDate) {
		// epay chooses the e-pay pair of fields and initialDate the initial one within that pair:
		// epay true with initialDate false reads getEpayAmount, both false read getAmount.
		// GroupTotals.entryAmount makes the same four-way choice.
		if (epay) {
			return initialDate ? entry.getInitialEpayAmount() : entry.getEpayAmount();
		}
		return initialDate ? entry.getInitialAmount() : entry.getAmount();
	}

	private static TimeSeriesCollection buildSeriesCollection(Vector<AccountEntry> entries, int anchor, boolean epay, boolean initialDate) {
		HashMap<org.jfree.data.time.Month, MoneyAmount>[] sep = splitMonthlyTotals(entries, epay, initialDate);
		// Revenues go in first so they become series 0 (SERIES_FIRST), which the renderers paint
		// with REVENUE_COLOR; swapping these two adds swaps the colors.
		final TimeSeries series1 = toMonthlySeries("Revenues", sep[1]);
		final TimeSeries series2 = toMonthlySeries("Expenses", sep[0]);
		final TimeSeriesCollection dataset = new TimeSeriesCollection();
		dataset.addSeries(series1);
		dataset.addSeries(series2);
		// Any anchor value other than the two constants leaves the collection's default x
		// position.
		if (anchor == ANCHOR_MIDDLE) {
			dataset.setXPosition(TimePeriodAnchor.MIDDLE);
		} else if (anchor == ANCHOR_START) {
			dataset.setXPosition(TimePeriodAnchor.START);
		}
		return dataset;
	}

	/**
	 * Series indexes in a TimeSeriesCollection; the renderers here paint index 0 with
	 * REVENUE_COLOR and index 1 with EXPENSE_COLOR.
	 */
	public static final int SERIES_FIRST = 0;
	public static final int SERIES_SECOND = 1;
	/**
	 * Read only by buildSeriesCollection: MIDDLE puts a month's x value at its midpoint, START at
	 * its first instant.
	 */
	public static final int ANCHOR_MIDDLE = 0;
	public static final int ANCHOR_START = 1;

	public static BufferedImage renderChartWithColorIndex(Vector<AccountEntry> entries, int seriesIndex, boolean epay, boolean initialDate) {
		// Resolves the index to a color and delegates, so both entry points draw the same chart.
		return renderEntriesChart(entries, pickSeriesColor(seriesIndex), epay, initialDate);
	}

	public static BufferedImage renderEntriesChart(Vector<AccountEntry> entries, Color color, boolean epay, boolean initialDate) {
		// Unsigned monthly sum of every entry, income and expense alike, in one series drawn in
		// the given color.
		HashMap<Month, MoneyAmount> map = groupByMonth(entries, false, epay, initialDate);
		TimeSeriesCollection collection = createMonthlyCollection(map, "Entries");
		JFreeChart chart = createMonthlyBarChart(collection, "Date", "Amount");
		XYPlot plot = styleXYPlot(chart);
		styleBarRenderer(plot, color);
		configureMonthAxis(plot, collection, 1);
		// Drawn at 900 by 300 pixels, the width combinePieCharts fills with two 450-pixel pies.
		return chart.createBufferedImage(900, 300);
	}

	/**
	 * Expense entries are subtracted here (purchases=true). The entry date and current amounts are
	 * always used, whatever flags other charts take.
	 */
	public static BufferedImage renderCrosshairChart(Vector<AccountEntry> entries) {
		HashMap<Month, MoneyAmount> map = groupByMonth(entries, true, false, false);
		TimeSeriesCollection collection = createMonthlyCollection(map, "Entries");
		JFreeChart chart = createMonthlyBarChart(collection, "Date", "Amount");
		XYPlot plot = styleXYPlot(chart);
		enableRangeCrosshair(plot);
		applyBarRenderer(plot);
		configureMonthAxis(plot, collection, 1);
		return chart.createBufferedImage(900, 300);
	}

	private static void enableRangeCrosshair(XYPlot plot) {
		// Shows a black horizontal line of stroke width 1 across the plot at the range crosshair
		// value.
		plot.setRangeCrosshairVisible(true);
		plot.setRangeCrosshairPaint(Color.BLACK);
		plot.setRangeCrosshairStroke(new BasicStroke(1));
	}

	public static BufferedImage renderBarChart(Vector<AccountEntry> entries, boolean epay, boolean initialDate) {
		// ANCHOR_MIDDLE puts each month's x value at mid-month; the collection holds a revenue
		// series and an expense series.
		TimeSeriesCollection collection = buildSeriesCollection(entries, ANCHOR_MIDDLE, epay, initialDate);
		JFreeChart chart = createMonthlyBarChart(collection, "Date", "Amount");
		XYPlot plot = styleXYPlot(chart);
		setClusteredBarRenderer(plot);
		// The 2 passed here matches the two series in the collection, as 1 does for the
		// single-series charts.
		configureMonthAxis(plot, collection, 2);
		return chart.createBufferedImage(900, 300);
	}

	protected static void setClusteredBarRenderer(XYPlot plot) {
		// A margin of 0.25 trims a quarter off each bar's width, and false keeps bars from being
		// centered on the start of the period.
		ClusteredXYBarRenderer renderer = new ClusteredXYBarRenderer(0.25, false);
		plot.setRenderer(renderer);
		renderer.setDrawBarOutline(false);
		// Indexes follow buildSeriesCollection's order, revenues first.
		renderer.setSeriesPaint(SERIES_FIRST, UiColors.REVENUE_COLOR);
		renderer.setSeriesPaint(SERIES_SECOND, UiColors.EXPENSE_COLOR);
	}

	public static BufferedImage renderTimeSeriesChart(Vector<AccountEntry> entries, boolean epay, boolean initialDate) {
		TimeSeriesCollection collection = buildSeriesCollection(entries, ANCHOR_START, epay, initialDate);
		// Runs on the finished collection, before the chart is built from it.
		fillMissingMonths(collection);
		// The three false arguments turn off the legend, tooltips and URLs.
		final JFreeChart chart = ChartFactory.createTimeSeriesChart(null, "Date", "Amount", collection, false, false, false);
		chart.setBackgroundPaint(Color.white);
		XYPlot plot = styleXYPlot(chart);
		// SHAPES_AND_LINES draws a marker at each month's point and joins the points with lines.
		XYItemRenderer renderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES, new StandardXYToolTipGenerator());
		renderer.setBaseStroke(new BasicStroke(3.0f));
		renderer.setSeriesPaint(SERIES_FIRST, UiColors.REVENUE_COLOR);
		renderer.setSeriesPaint(SERIES_SECOND, UiColors.EXPENSE_COLOR);
		plot.setRenderer(renderer);
		DateAxis axis = (DateAxis) plot.getDomainAxis();
		// Fixed one-month ticks labelled with the short month name, a hyphen and the four-digit
		// year, as MMM-yyyy formats.
		axis.setTickUnit(new DateTickUnit(DateTickUnitType.MONTH, 1, new SimpleDateFormat("MMM-yyyy")));
		// Must follow setTickUnit, which switches automatic tick selection off; when hasManyTicks
		// returns true, JFreeChart picks a coarser unit instead of one tick per month.
		axis.setAutoTickUnitSelection(hasManyTicks(collection, 2, axis.getMinimumDate(), axis.getMaximumDate()));
		NumberAxis yaxis = (NumberAxis) plot.getRangeAxis();
		// The value axis fits the data without being forced to include zero, unlike the two charts
		// below.
		yaxis.setAutoRangeIncludesZero(false);
		return chart.createBufferedImage(900, 300);
	}

	public static BufferedImage renderRecentTimeSeries(Vector<AccountEntry> entries, boolean epay, boolean initialDate) {
		TimeSeriesCollection collection = buildSeriesCollection(entries, ANCHOR_START, epay, initialDate);
		fillMissingMonths(collection);
		final JFreeChart chart = ChartFactory.createTimeSeriesChart(null, "Date", "Amount", collection, false, false, false);
		chart.setBackgroundPaint(Color.white);
		XYPlot plot = styleXYPlot(chart);
		XYItemRenderer renderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES, new StandardXYToolTipGenerator());
		renderer.setBaseStroke(new BasicStroke(3.0f));
		renderer.setSeriesPaint(SERIES_FIRST, UiColors.REVENUE_COLOR);
		renderer.setSeriesPaint(SERIES_SECOND, UiColors.EXPENSE_COLOR);
		plot.setRenderer(renderer);
		DateAxis axis = (DateAxis) plot.getDomainAxis();
		// The window is today plus or minus 15 days, so only months whose first day falls inside
		// it are in view: on the 20th of a 30-day month it runs from the 5th to the 5th of next
		// month, showing only the next month's point.
		axis.setMinimumDate(LocalDate.now().minusDays(15).toDate());
		axis.setMaximumDate(LocalDate.now().plusDays(15).toDate());
		axis.setTickUnit(new DateTickUnit(DateTickUnitType.MONTH, 1, new SimpleDateFormat("MMM-yyyy")));
		// hasManyTicks reads the fixed 30-day window set just above, not the data's full span.
		axis.setAutoTickUnitSelection(hasManyTicks(collection, 2, axis.getMinimumDate(), axis.getMaximumDate()));
		NumberAxis yaxis = (NumberAxis) plot.getRangeAxis();
		// Zero stays on the value axis here.
		yaxis.setAutoRangeIncludesZero(true);
		return chart.createBufferedImage(900, 300);
	}

	public static BufferedImage renderExpenseSeries(Vector<AccountEntry> entries, Color color, boolean epay, boolean initialDate) {
		// All entries are summed unsigned into one series titled Expenses, whatever their
		// categories.
		HashMap<Month, MoneyAmount> map = groupByMonth(entries, false, epay, initialDate);
		TimeSeries series = toMonthlySeries("Expenses", map);
		final TimeSeriesCollection collection = new TimeSeriesCollection(series);
		// START anchors each point on the first instant of its month, so the domain bounds read
		// below are month starts.
		collection.setXPosition(TimePeriodAnchor.START);
		fillMissingMonths(collection);
		final JFreeChart chart = ChartFactory.createTimeSeriesChart(null, "Date", "Amount", collection, false, false, false);
		chart.setBackgroundPaint(Color.white);
		XYPlot plot = styleXYPlot(chart);
		XYItemRenderer renderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES, new StandardXYToolTipGenerator());
		renderer.setBaseStroke(new BasicStroke(3.0f));
		// Only one series exists, so the caller's color is the only paint set.
		renderer.setSeriesPaint(SERIES_FIRST, color);
		plot.setRenderer(renderer);
		DateAxis axis = (DateAxis) plot.getDomainAxis();
		axis.setTickUnit(new DateTickUnit(DateTickUnitType.MONTH, 1, new SimpleDateFormat("MMM-yyyy")));
		// Bounds are set before the hasManyTicks call reads them; the window spans the data months
		// with 15 days either side, or today plus or minus 15 days when there is no data.
		Range range = collection.getDomainBounds(false);
		// getDomainBounds(false) gives the first and last point x values in milliseconds;
		// LocalDate(long) turns them into dates in the default time zone.
		LocalDate low = range == null ? LocalDate.now() : new LocalDate((long) range.getLowerBound());
		LocalDate high = range == null ? LocalDate.now() : new LocalDate((long) range.getUpperBound());
		axis.setMinimumDate(low.minusDays(15).toDate());
		axis.setMaximumDate(high.plusDays(15).toDate());
		// Counts 1 for the single series.
		axis.setAutoTickUnitSelection(hasManyTicks(collection, 1, axis.getMinimumDate(), axis.getMaximumDate()));
		NumberAxis yaxis = (NumberAxis) plot.getRangeAxis();
		yaxis.setAutoRangeIncludesZero(true);
		return chart.createBufferedImage(900, 300);
	}

	public static BufferedImage combinePieCharts(String title1, DefaultPieDataset dataset1, String title2, DefaultPieDataset dataset2) {
		JFreeChart chart1 = createTitledPieChart(title1, dataset1);
		JFreeChart chart2 = createTitledPieChart(title2, dataset2);
		// Each pie is drawn 450 by 300, half the 900 width of the bar and line charts, and both
		// images go to ImageUtil.appendSideBySide.
		return ImageUtil.appendSideBySide(chart1.createBufferedImage(450, 300), chart2.createBufferedImage(450, 300));
	}

	/**
	 * One titled pie at the size of the other charts.
	 */
	private static BufferedImage renderAccountPieSeriesImage(JFreeChart chart) {
		return chart.createBufferedImage(CHART_WIDTH, CHART_HEIGHT);
	}

	public static BufferedImage renderCategoryPie(Vector<AccountEntry> entries, String title, boolean epay, boolean initialDate) {
		// Income and expense categories share one pie here, each slice the unsigned sum of its
		// category.
		HashMap<Category, AmountTotal> amounts = groupCategoryTotals(entries, epay, initialDate);
		DefaultPieDataset defaultpiedataset = new DefaultPieDataset();
		for (Category cat : amounts.keySet()) {
			double val = amounts.get(cat).getTotal();
			// DefaultPieDataset keys slices by name, so two categories with the same name end up
			// as one slice holding whichever was set last, and HashMap iteration order decides
			// which that is.
			defaultpiedataset.setValue(cat.getName(), val);
		}
		JFreeChart chart = createTitledPieChart(title, defaultpiedataset);
		return chart.createBufferedImage(900, 300);
	}

	public static BufferedImage renderBuildingPie(Vector<AccountEntry> entries, boolean epay, boolean initialDate) {
		// groupBuildingTotals takes initialDate before epay, the reverse of the render methods'
		// parameter order.
		HashMap<Building, GroupTotals> amounts = groupBuildingTotals(entries, initialDate, epay);
		DefaultPieDataset defaultpiedataset1 = new DefaultPieDataset();
		DefaultPieDataset defaultpiedataset2 = new DefaultPieDataset();
		for (Building b : amounts.keySet()) {
			GroupTotals totals = amounts.get(b);
			// Each building gives one slice in each pie; GroupTotals splits revenue from expense
			// by the category's isRevenue.
			defaultpiedataset1.setValue(b.getLabel(), totals.getRevenueTotal());
			defaultpiedataset2.setValue(b.getLabel(), totals.getExpenseTotal());
		}
		return combinePieCharts("Revenues", defaultpiedataset1, "Expenses", defaultpiedataset2);
	}

	public static BufferedImage renderBuildingPieSeries(Vector<AccountEntry> entries, String title, int series, boolean initialDate) {
		// E-pay amounts are never used here; only initialDate is passed through.
		HashMap<Building, GroupTotals> amounts = groupBuildingTotals(entries, initialDate, false);
		DefaultPieDataset defaultpiedataset = new DefaultPieDataset();
		for (Building b : amounts.keySet()) {
			GroupTotals totals = amounts.get(b);
			double amt = totals.getRevenueTotal();
			// Series 0 selects expense totals and any other value selects revenue totals, so in
			// the pie series methods SERIES_FIRST means expenses, while pickSeriesColor maps it to
			// the revenue color.
			if (series == 0) {
				amt = totals.getExpenseTotal();
			}
			defaultpiedataset.setValue(b.getLabel(), amt);
		}
		JFreeChart chart = createTitledPieChart(title, defaultpiedataset);
		return renderAccountPieSeriesImage(chart);
	}

	public static BufferedImage renderTenantPie(Vector<AccountEntry> entries, boolean epay) {
		// Tenant, account, vendor and unit totals never use the initial amounts, because their
		// grouping methods pass initial as false.
		HashMap<Tenant, GroupTotals> amounts = groupTenantTotals(entries, epay);
		DefaultPieDataset defaultpiedataset1 = new DefaultPieDataset();
		DefaultPieDataset defaultpiedataset2 = new DefaultPieDataset();
		for (Tenant t : amounts.keySet()) {
			GroupTotals total = amounts.get(t);
			defaultpiedataset1.setValue(t.getDisplayName(), total.getRevenueTotal());
			defaultpiedataset2.setValue(t.getDisplayName(), total.getExpenseTotal());
		}
		return combinePieCharts("Revenues", defaultpiedataset1, "Expenses", defaultpiedataset2);
	}

	public static BufferedImage renderAccountPie(Vector<AccountEntry> entries, boolean epay) {
		HashMap<Account, GroupTotals> amounts = groupAccountTotals(entries, epay);
		DefaultPieDataset defaultpiedataset1 = new DefaultPieDataset();
		DefaultPieDataset defaultpiedataset2 = new DefaultPieDataset();
		for (Account t : amounts.keySet()) {
			GroupTotals total = amounts.get(t);
			// Accounts with equal labels merge into one slice, as categories do above.
			defaultpiedataset1.setValue(t.getLabel(), total.getRevenueTotal());
			defaultpiedataset2.setValue(t.getLabel(), total.getExpenseTotal());
		}
		return combinePieCharts("Revenues", defaultpiedataset1, "Expenses", defaultpiedataset2);
	}

	public static BufferedImage renderVendorPie(Vector<AccountEntry> entries, boolean epay) {
		HashMap<Vendor, GroupTotals> amounts = groupVendorTotals(entries, epay);
		DefaultPieDataset defaultpiedataset1 = new DefaultPieDataset();
		DefaultPieDataset defaultpiedataset2 = new DefaultPieDataset();
		for (Vendor t : amounts.keySet()) {
			GroupTotals total = amounts.get(t);
			defaultpiedataset1.setValue(t.getName(), total.getRevenueTotal());
			defaultpiedataset2.setValue(t.getName(), total.getExpenseTotal());
		}
		return combinePieCharts("Revenues", defaultpiedataset1, "Expenses", defaultpiedataset2);
	}

	public static BufferedImage renderTenantPieSeries(Vector<AccountEntry> entries, String title, int series, boolean epay) {
		HashMap<Tenant, GroupTotals> amounts = groupTenantTotals(entries, epay);
		DefaultPieDataset defaultpiedataset = new DefaultPieDataset();
		for (Tenant t : amounts.keySet()) {
			GroupTotals total = amounts.get(t);
			double amt = total.getRevenueTotal();
			// As in renderBuildingPieSeries, SERIES_FIRST picks the expense total.
			if (series == SERIES_FIRST) {
				amt = total.getExpenseTotal();
			}
			defaultpiedataset.setValue(t.getDisplayName(), amt);
		}
		JFreeChart chart = createTitledPieChart(title, defaultpiedataset);
		return renderAccountPieSeriesImage(chart);
	}

	public static BufferedImage renderAccountPieSeries(Vector<AccountEntry> entries, String title, int series, boolean epay) {
		HashMap<Account, GroupTotals> amounts = groupAccountTotals(entries, epay);
		DefaultPieDataset defaultpiedataset = new DefaultPieDataset();
		for (Account t : amounts.keySet()) {
			GroupTotals total = amounts.get(t);
			double amt = total.getRevenueTotal();
			// Same rule: SERIES_FIRST gives expenses, any other value gives revenues.
			if (series == SERIES_FIRST) {
				amt = total.getExpenseTotal();
			}
			defaultpiedataset.setValue(t.getLabel(), amt);
		}
		JFreeChart chart = createTitledPieChart(title, defaultpiedataset);
		return renderAccountPieSeriesImage(chart);
	}

	public static BufferedImage renderUnitPieSeries(Vector<AccountEntry> entries, String title, int series, boolean epay) {
		// Grouped by unit id rather than by unit object, so entries sharing an id fall into one
		// slice.
		HashMap<Integer, GroupTotals> amounts = groupUnitTotals(entries, epay);
		DefaultPieDataset defaultpiedataset = new DefaultPieDataset();
		for (Integer id : amounts.keySet()) {
			GroupTotals total = amounts.get(id);
			double amt = total.getRevenueTotal();
			if (series == SERIES_FIRST) {
				amt = total.getExpenseTotal();
			}
			// The slice name comes from the unit stored when that id was first seen; the cast
			// needs getUnit to return a BuildingUnit.
			defaultpiedataset.setValue(((BuildingUnit) total.getKey()).getName(), amt);
		}
		JFreeChart chart = createTitledPieChart(title, defaultpiedataset);
		return renderAccountPieSeriesImage(chart);
	}

	public static BufferedImage renderUnitPie(Vector<AccountEntry> entries, boolean epay) {
		// Same id grouping as renderUnitPieSeries, split into a revenue pie and an expense pie.
		HashMap<Integer, GroupTotals> amounts = groupUnitTotals(entries, epay);
		DefaultPieDataset defaultpiedataset1 = new DefaultPieDataset();
		DefaultPieDataset defaultpiedataset2 = new DefaultPieDataset();
		for (Integer id : amounts.keySet()) {
			GroupTotals total = amounts.get(id);
			defaultpiedataset1.setValue(((BuildingUnit) total.getKey()).getName(), total.getRevenueTotal());
			defaultpiedataset2.setValue(((BuildingUnit) total.getKey()).getName(), total.getExpenseTotal());
		}
		return combinePieCharts("Revenues", defaultpiedataset1, "Expenses", defaultpiedataset2);
	}

	/**
	 * Income categories go to the Revenues pie, all others to Expenses. Each category's amount is
	 * an unsigned sum.
	 */
	public static BufferedImage renderCategoryPieByFlag(Vector<AccountEntry> entries, boolean epay, boolean initialDate) {
		HashMap<Category, AmountTotal> amounts = groupCategoryTotals(entries, epay, initialDate);
		DefaultPieDataset defaultpiedataset1 = new DefaultPieDataset();
		DefaultPieDataset defaultpiedataset2 = new DefaultPieDataset();
		for (Category cat : amounts.keySet()) {
			AmountTotal tot = amounts.get(cat);
			double amt = tot.getTotal();
			// isIncome splits the pies here, whereas the building, tenant, account, vendor and
			// unit pies split on isRevenue inside GroupTotals.
			if (cat.isIncome()) {
				defaultpiedataset1.setValue(cat.getName(), amt);
			} else {
				defaultpiedataset2.setValue(cat.getName(), amt);
			}
		}
		return combinePieCharts("Revenues", defaultpiedataset1, "Expenses", defaultpiedataset2);
	}

	public static java.awt.Color pickSeriesColor(int seriesIndex) {
		// Only SERIES_FIRST maps to revenue; every other int, such as 1 or 7, gives the expense
		// color.
		return (seriesIndex == SERIES_FIRST) ? UiColors.REVENUE_COLOR : UiColors.EXPENSE_COLOR;
	}

	private static HashMap<Category, AmountTotal> groupCategoryTotals(Vector<AccountEntry> entries, boolean epay, boolean initialDate) {
		// Keyed by the Category object, so Category equality decides which entries share a total.
		HashMap<Category, AmountTotal> map = new HashMap<Category, AmountTotal>();
		for (AccountEntry entry : entries) {
			AmountTotal total = map.get(entry.getCategory());
			if (total == null) {
				total = new AmountTotal();
				map.put(entry.getCategory(), total);
			}
			// Income and expense amounts both add here; no sign is applied.
			total.add(MoneyUtils.parseAmount(selectEntryText(entry, epay, initialDate)));
		}
		return map;
	}

	private static HashMap<Building, GroupTotals> groupBuildingTotals(Vector<AccountEntry> entries, boolean initialDate, boolean epay) {
		// Each building's first entry creates its GroupTotals, whose key is that building.
		HashMap<Building, GroupTotals> map = new HashMap<Building, GroupTotals>();
		for (AccountEntry entry : entries) {
			GroupTotals total = map.get(entry.getBuilding());
			if (total == null) {
				total = new GroupTotals(entry.getBuilding());
				map.put(entry.getBuilding(), total);
			}
			total.addEntryWithFlags(entry, initialDate, epay);
		}
		return map;
	}

	private static HashMap<Tenant, GroupTotals> groupTenantTotals(Vector<AccountEntry> entries, boolean epay) {
		HashMap<Tenant, GroupTotals> map = new HashMap<Tenant, GroupTotals>();
		for (AccountEntry entry : entries) {
			GroupTotals total = map.get(entry.getTenant());
			if (total == null) {
				total = new GroupTotals(entry.getTenant());
				map.put(entry.getTenant(), total);
			}
			// initial is fixed at false, so only epay changes which amount is read.
			total.addEntryWithFlags(entry, false, epay);
		}
		return map;
	}

	private static HashMap<Account, GroupTotals> groupAccountTotals(Vector<AccountEntry> entries, boolean epay) {
		HashMap<Account, GroupTotals> map = new HashMap<Account, GroupTotals>();
		for (AccountEntry entry : entries) {
			GroupTotals total = map.get(entry.getAccount());
			if (total == null) {
				total = new GroupTotals(entry.getAccount());
				map.put(entry.getAccount(), total);
			}
			// Keyed by Account; entries with the same account share one GroupTotals.
			total.addEntryWithFlags(entry, false, epay);
		}
		return map;
	}

	private static HashMap<Vendor, GroupTotals> groupVendorTotals(Vector<AccountEntry> entries, boolean epay) {
		HashMap<Vendor, GroupTotals> map = new HashMap<Vendor, GroupTotals>();
		for (AccountEntry entry : entries) {
			GroupTotals total = map.get(entry.getVendor());
			if (total == null) {
				total = new GroupTotals(entry.getVendor());
				map.put(entry.getVendor(), total);
			}
			total.addEntryWithFlags(entry, false, epay);
		}
		return map;
	}

	private static HashMap<Integer, GroupTotals> groupUnitTotals(Vector<AccountEntry> entries, boolean epay) {
		HashMap<Integer, GroupTotals> map = new HashMap<Integer, GroupTotals>();
		for (AccountEntry entry : entries) {
			// getUnitId is the map key while getUnit becomes the GroupTotals key, which the unit
			// pie methods read back for the slice name.
			GroupTotals total = map.get(entry.getUnitId());
			if (total == null) {
				total = new GroupTotals(entry.getUnit());
				map.put(entry.getUnitId(), total);
			}
			total.addEntryWithFlags(entry, false, epay);
		}
		return map;
	}
}
