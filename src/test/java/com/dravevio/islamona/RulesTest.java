/*
 * Checks, under Robolectric so the app's string-array resources can load, that every key in the
 * reader_keys array maps to a non-empty reader name and an http address ending in a slash, that
 * unknown keys fall back to empty strings, and that millisecond durations format as zero-padded
 * minutes and seconds.
 */
package com.dravevio.islamona;

import com.dravevio.islamona.activities.MyOOP;
import com.dravevio.islamona.models.Reader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the screens rest on: Reader's two maps and the players' time.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void readerNamesAndAddressesAgreeOnEveryKey() {
        Reader reader = new Reader();
        Set<String> names = new HashSet<>();
        Set<String> prefixes = new HashSet<>();
        for (String key : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.reader_keys)) {
            names.add(reader.getReader(key));
            String prefix = reader.getReaderPrefix(key);
            assertTrue(key, prefix.startsWith("http://") && prefix.endsWith("/"));
            prefixes.add(prefix);
        }
        assertFalse(names.contains(""));
        // Counting through sets means 23 distinct names and 23 distinct prefixes are required, so
        // two keys sharing a name or an address would fail here.
        assertEquals(23, names.size());
        assertEquals(23, prefixes.size());
        // A key outside the array yields empty strings, not null or an exception.
        assertEquals("", reader.getReader("unknown"));
        assertEquals("", reader.getReaderPrefix("unknown"));
    }

    @Test
    public void timeIsMinutesAndSeconds() {
        // Worked values: 999 ms truncates to 00:00, 65000 ms is 1 minute 5 seconds, and 7500000 ms
        // is 125 minutes, so minutes are never folded into hours and may run past two digits.
        assertEquals("00:00", MyOOP.GetTime(999));
        assertEquals("01:05", MyOOP.GetTime(65000));
        assertEquals("125:00", MyOOP.GetTime(7500000));
    }
}
