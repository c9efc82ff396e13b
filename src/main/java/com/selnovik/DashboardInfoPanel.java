package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.LabeledFieldPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A panel displaying the following dashboard status information:
 *
 * <ul>
 *   <li>Computer IP Address</li>
 *   <li>Port Number</li>
 *   <li>Server Uptime</li>
 *   <li>User Connections</li>
 *   <li>Memory Usage</li>
 * </ul>
 */
public class DashboardInfoPanel extends JPanel {
    /**
     * MILLIS_PER_DAY comes to 86,400,000, which still fits in an int.
     */
    private static final int MILLIS_PER_SECOND = 1000;
    private static final int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    private static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    private static final int MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    private static Logger logger = LoggerFactory.getLogger(DashboardInfoPanel.class);

    // height of the memory meter and number of connections gauge
    private static final int GAUGE_HEIGHT = 175;

    // Fallback maximum when the active user count cannot be retrieved
    private static final int DEFAULT_USER_COUNT = 100;

    // Maximum memory available to the JVM
    private static final long maxMemory = Runtime.getRuntime().maxMemory();

    // Tracking uptime
    private Calendar startTime = Calendar.getInstance();
    /**
     * Uptime counts from panel construction until start resets it.
     */
    private long startMillis = System.currentTimeMillis();

    // Gauge visualizations
    private GaugeMeter userConnectionsMeter;
    private MemoryUsageMeter memoryMeter;
    private JTextPane consoleLog = new JTextPane();

    // Labels used for updating with information
    JLabel ipAddressLabel = new JLabel();
    private JLabel portLabel = new JLabel();
    private JLabel licenseLabel = new JLabel();
    private JLabel serverStartedLabel = new JLabel();
    private JLabel uptimeLabel = new JLabel();

    /**
     * Create a new instance with all default settings
     */
    public DashboardInfoPanel(){
        // The initial maximum of 10 is replaced whenever updateUserConnections sets both value and
        // maximum.
        userConnectionsMeter = new GaugeMeter("Users connected", 10L, GAUGE_HEIGHT);
        // The gauge maximum is the JVM's maxMemory, and the caption shows it as a formatted byte
        // size.
        memoryMeter = new MemoryUsageMeter(this, "of " + AmountFormatter.formatSize(maxMemory, true), maxMemory, GAUGE_HEIGHT);

        // construct the display panels
        FormLayout layout = new FormLayout("10px, 600px, left:pref:grow, 10px", // 4 columns total
                "top:"+GAUGE_HEIGHT+"px, 20px, fill:400px:grow, 20px");    // 4 rows total
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        setLayout(new BorderLayout(0, 0));
        this.setBackground(Theme.BACKGROUND);
        // The info panel sits in column 2 of the fixed-height gauge row.
        builder.add(createInfoPanel(), cc.xy(2, 1));
        builder.add(new JLabel("Console Log:"), cc.xy(2, 2));
        // The log spans columns 2 and 3 of row 3, the row that grows with the window.
        builder.add(createLogPanel(), cc.xywh(2, 3, 2, 1));

        JPanel infoPanel = builder.getPanel();
        infoPanel.setBackground(Theme.BACKGROUND);
        add(infoPanel);

        // refresh user connections upon new connection
        ClientConnectionHandler.addListener(new ActiveUsersRefreshListener(this));
        // The timers are kept in no field, so nothing in this class can stop them once started.
        startTimers();
    }

    /**
     * Construct the panel displaying the console log
     * @return JPanel
     */
    private JPanel createLogPanel() {
        JPanel logPanel = new JPanel(new BorderLayout(0, 0));
        JScrollPane logScroll = new JScrollPane(consoleLog);
        logScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        logScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        logPanel.add(logScroll);

        // This sends console output into the log pane built above.
        LogConfig.attachToPane(consoleLog);

        return logPanel;
    }

    /**
     * Construct the panel with information labels and meters
     * @return JPanel
     */
    private JPanel createInfoPanel() {
        LabeledFieldPanel infoPanel = new LabeledFieldPanel();

        infoPanel.addField("Version:", new JLabel("11.05p"));
        infoPanel.addField("License Type:", licenseLabel);
        infoPanel.addField("Server Started:", serverStartedLabel);
        infoPanel.addField("Server Uptime:", uptimeLabel);
        infoPanel.addField("IP Address:", ipAddressLabel);
        infoPanel.addField("Port Number:", portLabel);

        infoPanel.addField("Memory Usage:", memoryMeter);
        infoPanel.addField("User Connections:", userConnectionsMeter);
        infoPanel.closeRows();
        infoPanel.finish();

        return infoPanel;
    }

    /**
     * Start timers for refreshing the memory usage and the server uptime
     */
    private void startTimers() {
        startUptimeTimer();
        startMemoryTimer();
    }

    /** Start timer for updating the uptime once per second */
    private void startUptimeTimer() {
        Timer ticker = new Timer(MILLIS_PER_SECOND, new UptimeTimerListener(this));
        ticker.start();
    }

    /** Start timer for updating the memory usage every five seconds */
    private void startMemoryTimer() {
        Timer ticker = new Timer(MILLIS_PER_SECOND * 5, new MemoryTimerListener(this));
        ticker.start();
    }

    /**
     * Refresh the labels and visualizations in this panel
     */
    public void refreshAll() {
        // The connections are refreshed first, then the server info, and the license label last.
        updateUserConnections();
        updateServerInfo();
        updateLicenseType();
    }

    /**
     * Retrieve the current license configuration and update the edition label accordingly
     */
    private void updateLicenseType() {
        try {
            ServerPreferenceService service = InjectorHolder.getInjector().getInstance(ServerPreferenceService.class);
            // getAllKeys must return at least two elements: the computer name first and the
            // license key second.
            String[] licenseData = service.getAllKeys();
            String computerName = licenseData[0];
            String licenseKey = licenseData[1];

            licenseLabel.setText(LicenseEditionManager.getEditionLabel(computerName, licenseKey));

        } catch (DataAccessException e) {
            logger.error(e.getMessage(), e);
            DialogUtils.showError("Error retrieving license type information");
            licenseLabel.setText("Invalid License");

        } catch (MaintenanceException e) {
            logger.debug(e.getMessage(), e);
            DialogUtils.showMaintenanceNotice();
            licenseLabel.setText("Invalid License");

        } catch (DataException e) {
            logger.error(e.getMessage(), e);
            DialogUtils.showDatabaseError();
            licenseLabel.setText("Invalid License");

        } catch(LicenseException | InvalidLicenseException e) {
            logger.error(e.getMessage(), e);
            DialogUtils.showErrorWithTitle("Error determining license type", "License error");
            licenseLabel.setText("Invalid License");
        }
    }

    /**
     * Start the server and initialize start time
     */
    public void start() {
        // Both fields are reset because formatUptime reads startMillis while updateServerStarted
        // reads startTime.
        startMillis = System.currentTimeMillis();
        startTime = Calendar.getInstance();

        // reset labels
        serverStartedLabel.setForeground(Color.BLACK);
        uptimeLabel.setForeground(Color.BLACK);

        updateServerStarted();
        // The label is set to "0 seconds" directly because formatUptime returns an empty string
        // for under one second, and updateUptime skips hidden labels.
        uptimeLabel.setText("0 seconds");
        updateUptime();
    }

    /**
     * Stop the server and clear the start time
     */
    public void stop() {
        // A value of -1 fails the startMillis <= 0 check, and a null startTime makes the started
        // label read "Server is not running."
        startMillis = -1;
        startTime = null;

        serverStartedLabel.setForeground(Color.RED);
        uptimeLabel.setForeground(Color.RED);

        updateUptime();
        updateServerStarted();
    }

    /**
     * Update IP address, port, start time, uptime and memory usage
     */
    private void updateServerInfo() {
        updateIpAddress();
        portLabel.setText(Integer.toString(ServerConstants.port));

        updateServerStarted();
        updateUptime();
        updateMemoryUsage();
    }

    /**
     * Perform lookup of IP Address using a background thread
     */
    private void updateIpAddress() {
        ipAddressLabel.setText("Determining IP Address...");
        // The lookup runs off the event thread. The worker overwrites this placeholder when it
        // finishes.
        new IpAddressWorker(this).execute();
    }

    /**
     * Determine when the server has started and update
     * the Server Started Label accordingly
     */
    private void updateServerStarted() {
        if (startTime == null) {
            serverStartedLabel.setText("Server is not running.");
            return;

        }
        // The date uses the application's pattern and the time uses DateUtils' shared format.
        String dateFormat = UserSession.getDateFormat();
        String date = new SimpleDateFormat(dateFormat).format(startTime.getTime());
        String time = DateUtils.TIME_FORMAT.format(startTime.getTime());

        serverStartedLabel.setText(date + " " + time);
    }

    /**
     * Refresh the Server Uptime label
     */
    final void updateUptime() {
        // A hidden label keeps its old text until a later tick finds it showing.
        if (uptimeLabel.isShowing()) {
            uptimeLabel.setText(formatUptime());
        }
    }

    /**
     * Generate a formatted version of the current server uptime
     * @return String
     */
    private String formatUptime() {
        // Zero or negative values, including the -1 set by stop, mean the server is not running.
        if (startMillis <= 0)  {
            return "Server is not running.";
        }

        // Worked example: 90,061,000 ms gives "1 days 1 hours 1 minutes 1 seconds ". Because the
        // comparisons are strict, exactly 3,600,000 ms reads "60 minutes ".
        long difference = System.currentTimeMillis() - startMillis;
        StringBuffer result = new StringBuffer();

        if (difference > MILLIS_PER_DAY) {
            result.append(difference / MILLIS_PER_DAY + " days ");
            difference = difference % MILLIS_PER_DAY;
        }

        if (difference > MILLIS_PER_HOUR) {
            result.append(difference / MILLIS_PER_HOUR + " hours ");
            difference = difference % MILLIS_PER_HOUR;
        }

        if (difference > MILLIS_PER_MINUTE) {
            result.append(difference / MILLIS_PER_MINUTE + " minutes ");
            difference = difference % MILLIS_PER_MINUTE;
        }

        if (difference > MILLIS_PER_SECOND) {
            result.append(difference / MILLIS_PER_SECOND + " seconds ");
            difference = difference % MILLIS_PER_SECOND;
        }

        return result.toString();
    }

    /**
     * Update the meter showing memory usage
     */
     final void updateMemoryUsage() {
        if(memoryMeter.isShowing()) {
            // This shows the heap the JVM currently holds (totalMemory) against maxMemory, not the
            // memory in use.
            memoryMeter.setValue(Runtime.getRuntime().totalMemory());
        }
    }

    /**
     * Update the gauge visualization showing
     * number of connected users
     */
    final void updateUserConnections() {
        if (userConnectionsMeter.isShowing()) {
            // The value is the live connection count, and the maximum is the database's active
            // user count.
            userConnectionsMeter.setValueAndMaximum(
                ClientConnectionHandler.getConnectionCount(),
                queryActiveUserCount());
        }
    }

    /**
     * Returns the active user count to use as the gauge maximum, floored at 2, or 100 when the
     * database cannot be read.
     */
    private int queryActiveUserCount() {
        try {
            WorkorderRepository service = InjectorHolder.getInjector().getInstance(WorkorderRepository.class);
            int result = service.count();

            // A count of 0 or 1 becomes 2, so the gauge maximum is never below 2.
            return result < 2 ? 2 : result;

        } catch (DataAccessException | MaintenanceException | DataException e) {
            logger.error("0201120436am - Error retrieving active user count from the database", e);
            return DEFAULT_USER_COUNT;
        }
    }
}
