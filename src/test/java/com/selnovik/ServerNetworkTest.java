package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;

import org.joda.time.LocalDate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.drarara.core.data.User;
import com.google.inject.Guice;

/**
 * The server's network part as the server starts it: its three injectors, its Derby database
 * created with its schema in a fresh data folder, and NettyServer on a free port (SSL, zlib and
 * object codecs, VersionServerHandler, then ClientConnectionHandler). The client logs in through
 * ServerConnection and asks for the categories, which the server's handler reads from the new
 * database.
 */
public class ServerNetworkTest {

	private static DatabaseConnector database;

	@BeforeClass
	public static void startServer() throws Exception {
		System.setProperty("appdata.dir", Files.createTempDirectory("server").toFile().getAbsolutePath());
		System.setProperty("javax.net.ssl.keyStore", "src/test/resources/ssl/test-server.p12");
		System.setProperty("javax.net.ssl.keyStorePassword", "testpass");
		System.setProperty("javax.net.ssl.trustStore", "src/test/resources/ssl/test-client-trust.p12");
		System.setProperty("javax.net.ssl.trustStorePassword", "testpass");
		try (ServerSocket free = new ServerSocket(0)) {
			ServerConstants.port = free.getLocalPort();
		}

		ServiceLocator.register("APPLICATION_MODULE", Guice.createInjector(new ServerModule()));
		ServiceLocator.register("DAO_MODULE", Guice.createInjector(new ServiceBindingModule()));
		ServiceLocator.register("DATABASE_MODULE", Guice.createInjector(new ServiceModule()));

		database = ServiceLocator.getApplicationInjector().getInstance(DatabaseConnector.class);
		database.start();
		database.upgradeSchema();

		NettyServer.getInstance().start();
	}

	@AfterClass
	public static void stopServer() {
		ServerConnection.disconnect();
		NettyServer.getInstance().stop();
		database.closeConnection();
	}

	@Test
	public void clientLogsInAndReadsTheServerDatabase() {
		ServerConnection.host = "127.0.0.1";
		ServerConnection.connect(null);

		User user = new UserRemoteService().getEntryByKey("Admin", "password");
		assertEquals("Admin", user.getUsername());
		assertTrue(ClientConnectionHandler.isUserConnected(user.getID()));

		// The schema of a new database holds the default categories.
		assertFalse(new CategoryRemoteService().getCategories().isEmpty());
	}

	@Test
	public void failedReportAndLookupRequestsAreAnsweredAsErrors() {
		// A profit-and-loss request for one building that names no building, a lookup with no id
		PropertyBag report = new PropertyBag(56, 1);
		report.setProperty("startDate", new LocalDate(2026, 1, 1));
		report.setProperty("endDate", new LocalDate(2026, 12, 31));
		for (PropertyBag request : new PropertyBag[] { report, new PropertyBag(44, 0) }) {
			Response answer = HandlerRegistry.getHandler(request.getCommand()).handle(request);
			assertTrue(answer.hasError());
			assertNull(answer.getData());
		}
	}

	@Test
	public void failedContactListRequestIsAnsweredAsAnError() {
		// A contact list request whose contact type is a number, not a name
		Response answer = HandlerRegistry.getHandler(37).handle(new PropertyBag(37, 0, 5));
		assertTrue(answer.hasError());
		assertNull(answer.getData());
	}
}
