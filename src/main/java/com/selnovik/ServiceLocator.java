package com.selnovik;

import com.google.inject.Injector;

/**
 * The injector registry under the names the shared code uses. The injectors themselves live in
 * InjectorRegistry, so register and the module getters are inherited from it.
 */
public class ServiceLocator extends InjectorRegistry {

	/**
	 * Repositories and services: the DAO module.
	 */
	public static Injector getInjector() {
		return getDaoInjector();
	}

	public static Injector getDefault() {
		return getDaoInjector();
	}

	public static Injector injector() {
		return getDaoInjector();
	}

	public static Injector getLocator() {
		return getDaoInjector();
	}

	public static Injector locator() {
		return getDaoInjector();
	}

	public static Injector getContainer() {
		return getDaoInjector();
	}

	public static Injector getContext() {
		return getDaoInjector();
	}

	public static Injector current() {
		return getDaoInjector();
	}

	public static Injector instance() {
		return getDaoInjector();
	}

	public static Injector getServices() {
		return getDaoInjector();
	}

	public static Injector getRootLocator() {
		return getDaoInjector();
	}

	public static Injector getServiceInjector() {
		return getDaoInjector();
	}

	/**
	 * Server control: the application module.
	 */
	public static Injector getUi() {
		return getApplicationInjector();
	}

	/**
	 * Table and report data sources: the UI module.
	 */
	public static Injector getSecondaryInjector() {
		return getUiInjector();
	}

	public static Injector getReportServices() {
		return getUiInjector();
	}

	public static Injector getDefaultInjector() {
		return getUiInjector();
	}

	/**
	 * The database connection: the database module.
	 */
	public static Injector getDataInjector() {
		return getDatabaseInjector();
	}

	public static Injector getDatabaseServices() {
		return getDatabaseInjector();
	}
}
