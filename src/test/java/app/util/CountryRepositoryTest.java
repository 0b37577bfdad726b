/*
 * Checks that CountryRepository.findByCode ignores letter case, returns the upper-case code with
 * its dial code, and returns null for an unknown code.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.credentials.StringTriple;

import org.junit.Test;

/**
 * The phone screen sends "+", the chosen country's dial code and the typed digits, and starts on
 * the United States: each country must come with its own dial code.
 */
public class CountryRepositoryTest {

    @Test
    public void countriesAreFoundByCodeWithTheirDialCodes() {
        // A null first argument is enough for these lookups.
        StringTriple us = CountryRepository.findByCode(null, "us");
        assertEquals("US", us.code);
        assertEquals("1", us.dialCode);
        assertEquals("44", CountryRepository.findByCode(null, "GB").dialCode);
        assertNull(CountryRepository.findByCode(null, "XX"));
    }
}
