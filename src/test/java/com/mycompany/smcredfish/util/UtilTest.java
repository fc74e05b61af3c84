/*
 * Tests PluginUtil's joining and escaping of strings, DateParser's UTC and regular-format
 * conversions and differences, and IdentifierUtil's ids. One test runs parse and format round
 * trips on eight threads at once to check that DateParser stays consistent under concurrent calls.
 */
package com.mycompany.smcredfish.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class UtilTest {

	@Test
	public void pluginUtilJoinsAndEscapesValues() {
		// Trace: the comma in "a,b" becomes ":comma:", both null and the text "null" become
		// "(empty)", " x " is trimmed to "x", and the values are joined with commas.
		assertEquals("a:comma:b,(empty),(empty),x", PluginUtil.stringMaster("a,b", null, "null", " x "));
		LinkedHashMap<String, String> details = new LinkedHashMap<String, String>();
		details.put("State", "Enabled");
		details.put("Name", "");
		// LinkedHashMap keeps insertion order, so the expected order is fixed: key^value pairs
		// joined with commas, with an empty value shown as "(empty)".
		assertEquals("State^Enabled,Name^(empty)", PluginUtil.stringDetail(details));
		// Inner lists are joined with commas and outer lists with semicolons.
		assertEquals("a,b;c", PluginUtil.stringAll(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("c"))));
		assertEquals("/redfish/v1/Managers/1", PluginUtil.dash2Slash(PluginUtil.slash2Dash("/redfish/v1/Managers/1")));
		assertEquals("127;0;2;1", PluginUtil.dot2Semicolon(PluginUtil.semicolon2Dot("127;0;2;1")));
		assertEquals("Y", PluginUtil.transferBoolean(PluginUtil.transfer2Boolean("Y")));
		// Lowercase "y" is not read as true, so only an exact "Y" round-trips.
		assertEquals("N", PluginUtil.transferBoolean(PluginUtil.transfer2Boolean("y")));
	}

	@Test
	public void dateParserReadsUtcAndCountsDifferences() {
		// 1767323045000 ms is 2026-01-02T03:04:05 in UTC, so the Z string is read as UTC and not
		// as local time.
		assertEquals(1767323045000L, DateParser.convertUTC2Date("2026-01-02T03:04:05.000Z").getTime());
		// The dates are about half a year apart across a year boundary and still count as 1.
		assertEquals(1, DateParser.getYearDiff("2025-12-31T12:00:00.000Z", "2026-06-30T12:00:00.000Z"));
		assertEquals(90, DateParser.getSecondsDiff("2026-01-02 03:04:05", "2026-01-02 03:05:35"));
		// The date is month/day/year, the hour and minute come as separate strings, and the
		// seconds come out as 00.
		assertEquals("2026-03-04 05:06:00",
				DateParser.format2Regular(DateParser.string2Date("03/04/2026", "5", "6")));
	}

	@Test
	public void dateParserParsesAndFormatsFromSeveralThreadsAtOnce() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(8);
		List<Future<Boolean>> results = new ArrayList<Future<Boolean>>();
		for (int t = 1; t <= 8; t++) {
			// Each thread has its own date, for example t=3 gives "2026-03-13 03:23:33", so a
			// value leaking between threads fails the equals check.
			String date = "2026-0" + t + "-1" + t + " 0" + t + ":2" + t + ":3" + t;
			results.add(pool.submit(() -> {
				for (int i = 0; i < 2000; i++) {
					if (!date.equals(DateParser.format2Regular(DateParser.parseRegular2Date(date)))) {
						return false;
					}
				}
				return true;
			}));
		}
		try {
			for (Future<Boolean> result : results) {
				assertTrue(result.get());
			}
		} finally {
			// Runs even when an assertion fails, so the pool's threads do not outlive the test.
			pool.shutdown();
		}
	}

	@Test
	public void identifierHasTheAskedLengthOfLettersAndDigits() {
		assertTrue(IdentifierUtil.getId(32).matches("[0-9A-Za-z]{32}"));
		// Length 0 gives an empty string.
		assertEquals("", IdentifierUtil.getId(0));
	}
}
