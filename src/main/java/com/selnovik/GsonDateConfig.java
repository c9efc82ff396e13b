/*
 * Registers a LocalDateAdapter on a Gson builder for the Joda LocalDate type, which is captured
 * once through a TypeToken subclass. Both methods reject a null builder and return the same
 * builder for chaining.
 */
package com.selnovik;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonDateConfig {
    public static final Type localDateType = new LocalDateTypeToken().getType();
    public static GsonBuilder withLocalDateAdapter(GsonBuilder gsonBuilder) {
    	if (gsonBuilder == null) {
    		throw new NullPointerException("builder cannot be null");
    	}
		registerLocalDateAdapter(gsonBuilder);
		return gsonBuilder;
	}
	public static GsonBuilder registerLocalDateAdapter(GsonBuilder builder) {
    	if (builder == null) {
    		throw new NullPointerException("builder cannot be null");
    	}
		builder.registerTypeAdapter(localDateType, new LocalDateAdapter());
		return builder;
	}
}
