/*
 * Holds string-keyed values that expire after a fixed age, keeping each entry both in a map for
 * lookup and in a list for expiry. Every get and remove first runs evictExpired, which drops
 * entries from the front of the list. Eviction stops at the first entry that is still fresh, so
 * the list must stay in ascending timestamp order.
 */
package app.ui;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

public final class TimedCache {
    /**
     * 260000 ms is 4 minutes 20 seconds.
     */
    private long maxAgeMillis = 260000L;
    public HashMap<String, TimedEntry> entries;
    public LinkedList<TimedEntry> order;
    public TimedCache() {
        entries = new HashMap<String, TimedEntry>();
        order = new LinkedList<TimedEntry>();
    }

    public final class TimedEntry {
        private TimedCache cache;
        String key;
        Object value;
        long timestamp;

        public TimedEntry(String key, Object value) {
            cache = TimedCache.this;
            this.key = key;
            this.value = value;
            Date date = new Date();
            timestamp = date.getTime();
        }

    }

    public final Object get(String key) {
        synchronized(this) {
            evictExpired();
            if (!entries.containsKey(key)) {
                return null;
            }
            return entries.get(key).value;
        }
    }

    public final Object remove(String key) {
        synchronized(this) {
            evictExpired();
            TimedEntry entry = entries.remove(key);
            if (entry == null) {
                return null;
            }
            order.remove(entry);
            return entry.value;
        }
    }

    public final void evictExpired() {
        synchronized(this) {
            Date date = new Date();
            long current = date.getTime();
            long max = maxAgeMillis;
            while (order.size() > 0) {
                TimedEntry entry = order.getFirst();
                // Example: with an entry stamped at 1000, the time 261000 gives 261000 - 260000 =
                // 1000, which is not below 1000, so the entry is evicted. At 260999 it is kept. An
                // entry exactly maxAgeMillis old therefore expires.
                if (current - max < entry.timestamp) {
                    break;
                }
                entries.remove(entry.key);
                order.remove(entry);
            }
        }
    }
}
