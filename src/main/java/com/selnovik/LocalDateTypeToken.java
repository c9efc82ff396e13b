/*
 * Subclasses Gson's TypeToken so that getType() yields the Joda LocalDate type.
 */
package com.selnovik;

import com.google.gson.reflect.TypeToken;

import org.joda.time.LocalDate;

final class LocalDateTypeToken extends TypeToken<LocalDate> {}
