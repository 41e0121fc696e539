/*
 * Holds a connection's credentials (user name, auth token, host name, session key) plus a label, a
 * FigureInfo holder and a mosh endpoint, and serves them through the interface accessors. The
 * constructor turns null credential strings into empty strings and a null FigureInfo into a new
 * one, so those getters never return null. The static resolve helpers build a string by joining a
 * prefix from StringDecoder with the output of decodeChars, which runs a per-character transform
 * through reflectively loaded methods seeded by key. Equality and same-connection checks accept
 * only DefaultConnection instances.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

public abstract class AbstractConnection implements BaseConnection {
    /**
     * Backs both getMatlabArray and getUserName; never null after construction.
     */
    private final String matlabArray;
    /**
     * Backs getDataFrame and getAuthToken; never null after construction.
     */
    private final String dataFrame;
    /**
     * Backs getDimension and getHostName; not used by equals or hashCode.
     */
    private final String dimension;
    /**
     * Backs getSessionKey; takes part in equals and hashCode.
     */
    private final String arrayId;
    /**
     * Stored as given, so it may be null.
     */
    private final String label;
    private String moshEndpoint;
    /**
     * Not final, so getFigureInfo can replace a null value on demand.
     */
    private FigureInfo figureInfo;
    /**
     * Seed for decodeChars: XORed with a constant for the initial permute and passed unchanged to
     * every per-character step.
     */
    private static long key = -5958314315393177570L;

    // Fallback for the selector in resolve(); always yields null.
    private static Object lookup(Object[] args) {
        return null;
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it, by casting to an inferred type
     * parameter; the RuntimeException return type only lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T)t;
    }

    // Decodes the given characters and stores the resulting string in args[0].
    private static void decodeChars(int n, char[] array, Object[] args) {
        try {
            final CharPermuter charPermuter = new CharPermuter();
            // The first four slots of the returned buffer act as a header; only slots from index 4
            // on become the result string.
            final char[] chars = CharPermuter.permute(key ^ 0x2bb5b80fa24eff49L, array, n);
            charPermuter.size = 4;
            while (charPermuter.size < chars.length) {
                // offset is the position inside the payload, for example 0 when size is 4.
                charPermuter.offset = charPermuter.size - 4;
                final int current = charPermuter.size;
                // Each payload char is combined with one of the four header chars chosen by index
                // modulo 4, so index 9 uses slot 1.
                final long mixed = chars[charPermuter.size] ^ chars[charPermuter.size % 4];
                final long offset = charPermuter.offset;
                final long seed = key;
                try {
                    // Both steps are looked up reflectively and cached by id.
                    Object permute = ClassRegistry.methodCache.get(1910992804);
                    if (permute == null) {
                        // Resolved once per cache id, so reflection is only paid on the first
                        // character that needs each step.
                        permute = ((Class) ClassRegistry.resolveClass((char) (android.os.Process.getGidForName("") + 1060),
                                3 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                ViewConfiguration.getWindowTouchSlop() >> 8))
                                .getMethod("", long.class, long.class, long.class);
                        ClassRegistry.methodCache.put(1910992804, permute);
                    }
                    chars[current] = (Character) ((Method) permute).invoke(null, new Object[] { mixed, offset, seed });
                    Object advance = ClassRegistry.methodCache.get(-1805074939);
                    if (advance == null) {
                        advance = ((Class) ClassRegistry.resolveClass((char) (TextUtils.indexOf("", '0', 0, 0) + 1060),
                                3 - KeyEvent.keyCodeFromString(""),
                                ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
                                .getMethod("", Object.class, Object.class);
                        ClassRegistry.methodCache.put(-1805074939, advance);
                    }
                    ((Method) advance).invoke(null, new Object[] { charPermuter, charPermuter });
                }
                catch (Throwable t) {
                    // Method.invoke wraps failures in InvocationTargetException; rethrowing the
                    // cause surfaces the step's own exception instead.
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw (Throwable)(Object)cause;
                    }
                    throw t;
                }
            }
            // A buffer of exactly four chars yields an empty string; a shorter one gives a
            // negative count and the String constructor throws.
            args[0] = new String(chars, 4, chars.length - 4);
        }
        catch (Throwable t2) {
            // Funnels every failure, checked ones included, out unchanged through sneakyThrow.
            throw sneakyThrow(t2);
        }
    }

    
    public static String resolveThird() {
        final StringBuilder sb = new StringBuilder();
        final GuestSession instance = GuestSession.INSTANCE;
        final StringBuilder prefixed = sb.append((String)StringDecoder.INSTANCE.dispatch(new Object[0], 1150001879, -1150001876, (int)System.currentTimeMillis()));
        final char[] encoded = {};
        final Object[] out = new Object[1];
        // Color.argb(0, 0, 0, 0) is 0, so the count passed is 1.
        decodeChars(1 - Color.argb(0, 0, 0, 0), encoded, out);
        return prefixed.append(((String)out[0]).intern()).toString();
    }

    
    public static String resolveEmpty() {
        return "";
    }

    
    /**
     * The string or null returned depends on resolve's selector test for these arguments and the
     * current time as n3.
     */
    public static String resolveFirst() {
        return (String)resolve(new Object[0], 649649138, -649649137, (int)System.currentTimeMillis());
    }

    
    /**
     * Always returns null, so callers must handle a missing map.
     */
    public static Map<String, String> resolveMap() {
        return null;
    }

    
    public static String resolveSecond() {
        return (String)resolve(new Object[0], 1246849229, -1246849229, (int)System.currentTimeMillis());
    }

    
    /**
     * Returns the prefixed, interned decoded string when the selector expression equals 1,
     * otherwise null from lookup.
     */
    public static Object resolve(Object[] array, int n, int n2, int n3) {
        final int mask = ~n | ~n3;
        // Mixed boolean-arithmetic selector between the two results.
        if (n * -518 + n2 * -518 + (~mask | n2) * 519 + (~(mask | n2) | ~(n | n2 | n3)) * -519 + (n | ~(n2 | n3)) * 519 != 1) {
            return lookup(array);
        }
        final StringBuilder sb = new StringBuilder();
        final GuestSession instance = GuestSession.INSTANCE;
        final StringBuilder prefixed = sb.append((String)StringDecoder.INSTANCE.dispatch(new Object[0], 1150001879, -1150001876, (int)System.currentTimeMillis()));
        final char[] encoded = {};
        final Object[] out = new Object[1];
        // View.combineMeasuredStates(0, 0) is 0, so the count is 1, the same as in resolveThird.
        decodeChars(1 - View.combineMeasuredStates(0, 0), encoded, out);
        return prefixed.append(((String)out[0]).intern()).toString();
    }

    /**
     * Null figureInfo, matlabArray, dataFrame, dimension and arrayId are replaced by defaults;
     * label and moshEndpoint are kept even when null.
     */
    public AbstractConnection(FigureInfo figureInfo, String matlabArray, String dataFrame, String dimension, String arrayId, final String label, final String moshEndpoint) {
        if (figureInfo == null) {
            figureInfo = new FigureInfo();
        }
        this.figureInfo = figureInfo;
        if (matlabArray == null) {
            matlabArray = "";
        }
        this.matlabArray = matlabArray;
        if (dataFrame == null) {
            dataFrame = "";
        }
        this.dataFrame = dataFrame;
        if (dimension == null) {
            dimension = "";
        }
        this.dimension = dimension;
        if (arrayId == null) {
            arrayId = "";
        }
        this.arrayId = arrayId;
        this.label = label;
        this.moshEndpoint = moshEndpoint;
    }
    
    /**
     * Recreates the FigureInfo if the field is ever null, so callers can dereference the result
     * directly.
     */
    public final FigureInfo getFigureInfo() {
        if (this.figureInfo == null) {
            this.figureInfo = new FigureInfo();
        }
        return this.figureInfo;
    }
    
    public final String getMatlabArray() {
        return this.matlabArray;
    }
    
    public final String getDataFrame() {
        return this.dataFrame;
    }
    
    public final String getDimension() {
        return this.dimension;
    }
    
    private String getArrayId() {
        return this.arrayId;
    }
    
    public final String getLabel() {
        return this.label;
    }

    /**
     * The four interface credential getters are fixed views of matlabArray, dataFrame, dimension
     * and arrayId respectively.
     */
    @Override
    public final String getUserName() {
        return this.matlabArray;
    }

    @Override
    public final String getAuthToken() {
        return this.dataFrame;
    }

    @Override
    public final String getHostName() {
        return this.dimension;
    }

    @Override
    public final String getSessionKey() {
        return this.arrayId;
    }

    @Override
    public String getMoshEndpoint() {
        return moshEndpoint;
    }
    
    /**
     * Compares figureInfo, matlabArray, dataFrame and arrayId only; dimension, label and
     * moshEndpoint are ignored, and any subclass other than DefaultConnection is never equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DefaultConnection)) {
            return false;
        }
        final AbstractConnection abstractConnection = (DefaultConnection)o;
        if (Objects.equals((Object)this.getFigureInfo(), (Object)abstractConnection.getFigureInfo()) && Objects.equals((Object)this.matlabArray, (Object)abstractConnection.getMatlabArray()) && Objects.equals((Object)this.dataFrame, (Object)abstractConnection.getDataFrame()) && Objects.equals((Object)this.getArrayId(), (Object)abstractConnection.getArrayId())) {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return (((Objects.hashCode((Object)this.figureInfo) + 527) * 31 + Objects.hashCode((Object)this.matlabArray)) * 31 + Objects.hashCode((Object)this.dataFrame)) * 31 + Objects.hashCode((Object)this.arrayId);
    }
    
    @Override
    public String getOverlayDisplayName(final Context context) {
        // The same fixed name is returned whatever the context.
        return "Example Cloud";
    }
    
    @Override
    public long getId() {
        // Every instance reports id 0, so the id cannot tell connections apart.
        return 0L;
    }
    
    @Override
    public boolean isSameConnectionAs(final ConnectionInfo connectionInfo) {
        if (this == connectionInfo) {
            return true;
        }
        if (!(connectionInfo instanceof DefaultConnection)) {
            return false;
        }
        String s;
        if ((s = this.getFigureInfo().connectionKey) == null) {
            s = "";
        }
        final String s2 = s;
        String s3;
        if ((s3 = ((DefaultConnection)connectionInfo).getFigureInfo().connectionKey) == null) {
            s3 = "";
        }
        return s2.equals(s3);
    }
}
