/*
 * Builds Volley requests for a remote file service. Each request type reads its base URL from
 * GuestSession through getBaseUrl and then appends its own path and query parameters. All types
 * except FileContentRequest start their headers from defaultHeaders. BaseRequest and
 * FileHandleRequest set up JSON requests with caching off, and the folder, storage, write,
 * read-only, upload and commit types refine URL, HTTP method, headers or body by overriding and
 * calling super. FileContentRequest instead fetches one raw byte chunk of a file and builds its
 * headers through a static helper. Some header names come from decodeChars or decodeIndexed, which
 * turn a character table into a string through reflective helpers cached in ClassRegistry, and
 * several methods step the shared static counters stateA and stateB.
 */
package app.ui;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mathworks.matlabmobile.MatlabApplication;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class contain methods used to create Request objects
 * instances to be sent to the GDS
 */
public final class RequestFactory {

    /**
     * Counters stepped by decodeChars; each write takes a sum modulo 128, so both stay between 0
     * and 127.
     */
    private static int decoderStateEven;
    private static int decoderStateOdd = 1;
    /**
     * Counters shared with FileContentRequest and written by getBaseUrl, defaultHeaders and the
     * chunk request's methods; every write is a sum modulo 128.
     */
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * Source characters that decodeChars reads, starting at its offset argument.
     */
    private static char[] cipherChars = {};
    /**
     * Passed unchanged to the mixing helper in decodeChars, together with each widened character,
     * its position and the caller's key.
     */
    private static long cipherKey = 8753144240662644901L;

    /**
     * Reads the base URL from GuestSession on every call, so each getUrl built on it follows
     * whatever base the session holds at that moment.
     */
    public static String getBaseUrl() {
        int arithmetic = stateA;
        int arithmetic1 = arithmetic + 71;
        stateB = arithmetic1 % 128;
        int mod = arithmetic1 % 2;
        GuestSession session = GuestSession.INSTANCE;
        String url;
        if (mod != 0) {
            url = GuestSession.getBaseUrl();
            Object o = null;
            o.hashCode();
        } else {
            url = GuestSession.getBaseUrl();
        }
        return url;
    }

    // Decodes an obfuscated string through reflective helpers and stores it in out[0]
    private static void decodeChars(int offset, char key, int length, Object[] out) {
        // The cipher literals are empty in this tree: an empty literal decodes to nothing.
        if (cipherChars.length == 0) {
            out[0] = "";
            return;
        }
        // Works in two passes: the first maps each source character to a long through two cached
        // helpers and stores it by position, and the second narrows each long back to a char and
        // builds the string.
        try {
            CharCursor cursor = new CharCursor();
            long[] decoded = new long[length];
            cursor.position = 0;
            int step = decoderStateEven + 51;
            decoderStateOdd = step % 128;
            // Nothing in this loop body changes cursor.position except the third helper call, so
            // the loop depends on that call to move it forward and finish.
            while (cursor.position < length) {
                int loopStep = decoderStateOdd + 115;
                decoderStateEven = loopStep % 128;
                // The index is captured before the helpers run because the cursor moves at the end
                // of the iteration, and the mixed value must land in the slot of the character
                // just read.
                int index = cursor.position;
                // Reading past the end throws ArrayIndexOutOfBoundsException, so offset plus
                // length must not exceed cipherChars.length.
                char cipherChar = cipherChars[offset + cursor.position];
                long widened;
                try {
                    Object[] args = {(int) cipherChar};
                    // Each helper is looked up by reflection once and kept in
                    // ClassRegistry.methodCache under a fixed int key, so later iterations and
                    // later decodes reuse the cached Method.
                    Object method = ClassRegistry.methodCache.get(15847664);
                    if (method == null) {
                        method = ((Class) ClassRegistry.resolveClass((char) (1059 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                3 - View.getDefaultSize(0, 0), TextUtils.getCapsMode("", 0, 0)))
                                .getMethod("", int.class);
                        ClassRegistry.methodCache.put(15847664, method);
                    }
                    // The null receiver means the helper is static, and its result is unboxed from
                    // Long, so a helper returning another type would fail this cast.
                    widened = (Long) ((java.lang.reflect.Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps a helper's own exception in InvocationTargetException, so
                    // the cause is rethrown in its place to surface the real failure; an exception
                    // with no cause propagates as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long position = cursor.position;
                long keyValue = cipherKey;
                long mixed;
                try {
                    // The arguments are the widened character, its position, cipherKey and the
                    // caller's key, in the long, long, long, int order of the looked-up method.
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = keyValue;
                    args[1] = position;
                    args[0] = widened;
                    Object method = ClassRegistry.methodCache.get(-1060651400);
                    if (method == null) {
                        char classKey = (char) (1059 - TextUtils.indexOf("", ""));
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ClassRegistry.resolveClass(classKey,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2,
                                TextUtils.getTrimmedLength("")))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ClassRegistry.methodCache.put(-1060651400, method);
                    }
                    mixed = (Long) ((java.lang.reflect.Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[index] = mixed;
                try {
                    Object[] args = {cursor, cursor};
                    Object method = ClassRegistry.methodCache.get(1883672312);
                    if (method == null) {
                        method = ((Class) ClassRegistry.resolveClass((char) ((KeyEvent.getMaxKeyCode() >> 16) + 1059),
                                3 - (ViewConfiguration.getTapTimeout() >> 16), TextUtils.getTrimmedLength("")))
                                .getMethod("", Object.class, Object.class);
                        ClassRegistry.methodCache.put(1883672312, method);
                    }
                    ((java.lang.reflect.Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The second pass restarts the cursor at zero, and again the helper call is what moves
            // it forward.
            char[] result = new char[length];
            cursor.position = 0;
            int step1 = decoderStateEven + 79;
            decoderStateOdd = step1 % 128;
            while (cursor.position < length) {
                // The cast to char keeps only the low 16 bits of each mixed value.
                result[cursor.position] = (char) decoded[cursor.position];
                try {
                    Object[] args = {cursor, cursor};
                    // This uses the same cache key as the first pass, so the reflective lookup
                    // below runs only if no Method is cached under that key.
                    Object method = ClassRegistry.methodCache.get(1883672312);
                    if (method == null) {
                        char classKey = (char) (1059 - View.combineMeasuredStates(0, 0));
                        int classIndex = (ViewConfiguration.getTapTimeout() >> 16) + 3;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ClassRegistry.resolveClass(classKey, classIndex,
                                1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                                .getMethod("", Object.class, Object.class);
                        ClassRegistry.methodCache.put(1883672312, method);
                    }
                    ((java.lang.reflect.Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Anything thrown while decoding, checked or not, leaves through sneakyThrow
            // unchanged, so callers see the helper's own exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a new HashMap on every call, so callers can add or remove entries without affecting
     * other requests; subclasses rely on it being a HashMap when they cast the result of
     * super.getHeaders().
     */
    private static HashMap<String, String> defaultHeaders() {
        int modulo = 2 % 2;
        HashMap<String, String> defaultHeaders = new HashMap<>();
        // The User-Agent value is a fixed client prefix followed by the application's version
        // name.
        String userAgentString = "MMAndroid/"+MatlabApplication.fetchVersionName();
        int keyOffset = Color.green(0);
        char keyChar = (char) (7964 - Color.alpha(0));
        int keyLength = Color.rgb(0, 0, 0) + 16777226;
        Object[] decoded = new Object[1];
        // The header name for the keep-alive value comes from decodeChars, and intern() maps it to
        // the canonical String instance.
        decodeChars(keyOffset, keyChar, keyLength, decoded);
        //To keep the connection alive between requests
        defaultHeaders.put(((String) decoded[0]).intern(), "Keep-Alive");
        defaultHeaders.put("User-Agent", userAgentString);
        defaultHeaders.put("Accept-Encoding","gzip,deflate");
        // JSON is requested because every caller of this method is a JsonObjectRequest subclass;
        // FileContentRequest builds its own map.
        defaultHeaders.put("Accept","application/json");
        int arithmetic = stateA + 71;
        stateB = arithmetic % 128;
        if (arithmetic % 2 != 0) {
            int i = 79 / 0;
        }
        return defaultHeaders;
    }

    /**
     * The cast to the type parameter is erased at runtime, so a checked Throwable is thrown
     * without a throws clause; the RuntimeException return type lets callers write throw
     * sneakyThrow(e), so the compiler treats that path as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Base for JSON requests that use method code 2 (PUT in Volley's Request.Method) against the
     * bare base URL; subclasses extend getUrl through super and add entries to the map from
     * getHeaders.
     */
    public abstract static class BaseRequest extends JsonObjectRequest{
        private String token;
        public BaseRequest(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
            // getUrl is overridden, so the URL is computed on demand rather than taken from this
            // empty string; null means no JSON body is sent.
            super(2, "", null, listener, errorListener);
            this.token = token;
            // With caching off, each request goes to the server instead of being answered from a
            // stored response.
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() {
            // Starts from a fresh defaultHeaders map, so the empty-key removal below affects only
            // this request's copy.
            HashMap<String, String> headers = defaultHeaders();
            headers.put("", this.token);
            // A header whose hidden name decodes to nothing can't go on the wire.
            headers.remove("");
            return headers;
        }
        @Override
        public String getUrl() {
            // Subclasses append their paths and query strings to this bare base URL.
            return getBaseUrl();
        }
    }

    /**
     * Sends method code 0 (GET) to the login path with the token under its own named header,
     * outside the BaseRequest hierarchy.
     */
    public static final class LoginRequest extends JsonObjectRequest{
        private String token;
        public LoginRequest(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(0, "", null, listener, errorListener);
            this.token = token;
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() {
            HashMap<String, String> headers = defaultHeaders();
            // The token sits under a named header here, so the removal of the empty key on the
            // next line leaves it in place.
            headers.put("x-mw-authentication-token", this.token);
            headers.remove("");
            return headers;
        }
        @Override
        public String getUrl() {
            // A base value B gives B + "/login?gdsClientType=MMAndroid".
            return getBaseUrl() + "/login?gdsClientType=MMAndroid";
        }
    }

    /**
     * Same shape as LoginRequest: a GET with caching off, sent to the logout path.
     */
    public static final class LogoutRequest extends JsonObjectRequest{
        private String token;

        public LogoutRequest(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
            super(0, "", null, listener, errorListener);
            this.token = token;
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() {
            HashMap<String, String> headers = defaultHeaders();
            headers.put("", this.token);
            // A header whose hidden name decodes to nothing can't go on the wire.
            headers.remove("");
            return headers;
        }
        @Override
        public String getUrl() {
            // Appends the logout path and client-type query to the current base URL.
            return getBaseUrl()+"/logout?gdsClientType=MMAndroid";
        }
    }

    /**
     * Opens a file handle for writing, using BaseRequest's method code 2 against the handle
     * collection with the encoded path, READ_WRITE access, truncate=true and a create mode chosen
     * by overwrite.
     */
    public static final class WriteFileRequest extends FileHandleRequest {

        private boolean overwrite;
        private String path;
        public WriteFileRequest(String path, String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean overwrite){
            super(token, listener, errorListener);
            // The raw path is stored first, so it stays the value if encoding fails.
            this.path = path;
            this.overwrite = overwrite;
            try {
                // URLEncoder applies form encoding: the path "a b/c.m" becomes "a+b%2Fc.m", so
                // slashes travel as %2F inside a single query value.
                this.path = URLEncoder.encode(path, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.getStackTraceString(e);
            }
        }


        @Override
        public Map<String, String> getHeaders(){

            // The cast holds because the super chain ends in defaultHeaders, which returns a
            // HashMap.
            HashMap<String, String> map = (HashMap<String, String>) super.getHeaders();
            map.put("createNewVersion", "");
            map.put("bucket","");
            map.put("Content-Type","application/octet-stream");
            return map;
        }

        @Override
        public String getUrl(){
            // overwrite selects CREATE_OR_UPDATE; otherwise the create mode is CREATE.
            String createMode = overwrite? "CREATE_OR_UPDATE" : "CREATE";
            // super.getUrl() already ends with the client-type query, so parameters are joined
            // with &; the path "a b/c.m" without overwrite gives base +
            // "/filehandle?gdsClientType=MMAndroid&path=a+b%2Fc.m&accessMode=READ_WRITE&createMode=CREATE&truncate=true".
            return super.getUrl() + "&path="+this.path+"&accessMode=READ_WRITE&createMode="+createMode+"&truncate=true";
        }
    }

    /**
     * Opens a file handle for reading, with the same method and path encoding as WriteFileRequest,
     * but with accessMode=READ_ONLY and none of the write headers.
     */
    public static final class ReadOnlyFileRequest extends FileHandleRequest {
        private String encodedPath;
        public ReadOnlyFileRequest(String path, String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(token, listener, errorListener);
            // Stays the raw path if UTF-8 encoding throws.
            encodedPath = path;
            try {
                encodedPath = URLEncoder.encode(path, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.getStackTraceString(e);
            }
        }

        @Override
        public String getUrl() {
            // The path "x.m" gives base +
            // "/filehandle?gdsClientType=MMAndroid&path=x.m&accessMode=READ_ONLY".
            return super.getUrl() + "&path="+encodedPath+"&accessMode=READ_ONLY";
        }
    }

    /**
     * Downloads the chunk of a named file that starts at startLocation as raw bytes, as a plain
     * Request rather than a JSON request.
     */
    public static final class FileContentRequest extends Request<byte[]> {
        /**
         * Counters stepped by decodeIndexed, kept between 0 and 127 by the modulo 128.
         */
        private static int tableDecoderEven;
        private static int tableDecoderOdd = 1;
        /**
         * Character table that decodeIndexed first unmasks and then indexes into.
         */
        private static char[] cipherTable = {};
        /**
         * Passed through a helper to get the mask that is subtracted from each table character.
         */
        private static int cipherOffset = -1817915696;
        /**
         * These flags choose which index array decodeIndexed reads: useByteIndices is checked
         * first and, while it is true, wins over the other two.
         */
        private static boolean useCharIndices = true;
        private static boolean useByteIndices = true;
        private long startLocation;
        private int contentLength;
        private String fileName;
        private String token;
        /**
         * Request<T> leaves delivery to subclasses, so the listener is kept here and called from
         * deliverBytes.
         */
        private final Response.Listener<byte[]> successListener;
        public FileContentRequest(String token, String fileName, long startLocation, Response.ErrorListener errorListener, Response.Listener<byte[]> listener) {
            // Method code 0 is GET; the URL is built later in getUrl, so an empty one is passed
            // here.
            super(0, "", errorListener);
            setShouldCache(false);
            successListener = listener;
            this.startLocation = startLocation;
            // Each request asks for 1048576 bytes, so a startLocation of 2097152 asks for the
            // third 1 MB chunk.
            this.contentLength = 1048576;//one MB chunks
            this.fileName = fileName;
            this.token = token;
        }

        /**
         * Builds headers for the chunk request passed as args[0]: the keep-alive, User-Agent and
         * Accept-Encoding entries but no Accept header. It returns the map as Object for
         * getHeaders to cast.
         */
        public static Object buildHeaders(Object[] args, int seedA, int seedB, int identity) {
            // args[0] must be a FileContentRequest, or this cast throws ClassCastException.
            FileContentRequest request = (FileContentRequest) args[0];
            HashMap<String, String> map = new HashMap<>();
            String userAgentString = "MMAndroid/" + MatlabApplication.fetchVersionName();
            int keyOffset = 127 - (ViewConfiguration.getTapTimeout() >> 16);
            byte[] keyIndices = {};
            Object[] decoded = new Object[1];
            // The byte index array is empty and the char and int arrays are null; with the flags
            // as declared, decodeIndexed reads only the byte array, so the nulls are never
            // touched.
            decodeIndexed(keyOffset, keyIndices, null, null, decoded);
            map.put(((String) decoded[0]).intern(), "Keep-Alive");
            map.put("User-Agent", userAgentString);
            map.put("Accept-Encoding", "gzip,deflate");
            map.put("", request.token);
            // Any entry under the empty key is dropped, so Volley is never handed a header without
            // a name.
            map.remove("");
            int arithmetic = stateB + 25;
            stateA = arithmetic % 128;
            return map;
        }

        // Decodes an obfuscated string from the cipher table and stores it in out[0]
        private static void decodeIndexed(int offset, byte[] byteIndices, char[] charIndices, int[] intIndices, Object[] out) {
            // The cipher table is empty in this tree: an empty literal decodes to nothing.
            if (cipherTable.length == 0) {
                out[0] = "";
                return;
            }
            // Works in three stages: unmask every table character through a cached helper, derive
            // one mask from cipherOffset through another helper, then read the selected index
            // array back to front and subtract the mask from each table character those indices
            // point at.
            try {
                CharCursor cursor = new CharCursor();
                char[] table = cipherTable;
                if (table != null) {
                    int length = table.length;
                    char[] unmasked = new char[length];
                    int index = 0;
                    while (index < length) {
                        int step = tableDecoderEven + 107;
                        tableDecoderOdd = step % 128;
                        if (step % 2 == 0) {
                            char tableChar = table[index];
                            char mapped;
                            try {
                                Object[] args = {(int) tableChar};
                                Object method = ClassRegistry.methodCache.get(15966828);
                                if (method == null) {
                                    method = ((Class) ClassRegistry.resolveClass((char) (1107 - AndroidCharacter.getMirror('0')),
                                            TextUtils.indexOf("", '0', 0, 0) + 4,
                                            ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                            .getMethod("", int.class);
                                    ClassRegistry.methodCache.put(15966828, method);
                                }
                                mapped = (Character) ((java.lang.reflect.Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            unmasked[index] = mapped;
                            index /= 0;
                            continue;
                        }
                        // Each table character goes through the cached helper into the same slot
                        // of a new array, so cipherTable itself is left unchanged.
                        char tableChar = table[index];
                        char mapped;
                        try {
                            Object[] args = {(int) tableChar};
                            Object method = ClassRegistry.methodCache.get(15966828);
                            if (method == null) {
                                method = ((Class) ClassRegistry.resolveClass((char) (TextUtils.indexOf("", "", 0, 0) + 1059),
                                        3 - TextUtils.getTrimmedLength(""), View.MeasureSpec.getSize(0)))
                                        .getMethod("", int.class);
                                ClassRegistry.methodCache.put(15966828, method);
                            }
                            mapped = (Character) ((java.lang.reflect.Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        unmasked[index] = mapped;
                        index++;
                    }
                    // From here on the unmasked copy is read instead of the stored table.
                    table = unmasked;
                }
                int maskSource = cipherOffset;
                int mask;
                try {
                    Object[] args = {maskSource};
                    Object method = ClassRegistry.methodCache.get(15996619);
                    if (method == null) {
                        method = ((Class) ClassRegistry.resolveClass((char) (1059 - TextUtils.indexOf("", "", 0)),
                                3 - KeyEvent.getDeadChar(0, 0), ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                .getMethod("", int.class);
                        ClassRegistry.methodCache.put(15996619, method);
                    }
                    // A single mask serves every character of the result.
                    mask = (Integer) ((java.lang.reflect.Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Byte path: result[i] reads table[byteIndices[n - 1 - i] + offset], so with n =
                // 3, result[0] comes from byteIndices[2].
                if (useByteIndices) {
                    int step = tableDecoderOdd + 67;
                    tableDecoderEven = step % 128;
                    cursor.length = byteIndices.length;
                    char[] result = new char[cursor.length];
                    cursor.position = 0;
                    // As in decodeChars, the helper call is the only step that moves
                    // cursor.position, so the loop depends on it to finish.
                    while (cursor.position < cursor.length) {
                        int loopStep = tableDecoderEven + 9;
                        tableDecoderOdd = loopStep % 128;
                        result[cursor.position] = (char) (table[byteIndices[cursor.length - 1
                                - cursor.position] + offset] - mask);
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = ClassRegistry.methodCache.get(371658747);
                            if (method == null) {
                                method = ((Class) ClassRegistry.resolveClass((char) (TextUtils.lastIndexOf("", '0') + 1060),
                                        (KeyEvent.getMaxKeyCode() >> 16) + 3, KeyEvent.keyCodeFromString("")))
                                        .getMethod("", Object.class, Object.class);
                                ClassRegistry.methodCache.put(371658747, method);
                            }
                            ((java.lang.reflect.Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                if (!useCharIndices) {
                    cursor.length = intIndices.length;
                    char[] result = new char[cursor.length];
                    cursor.position = 0;
                    while (cursor.position < cursor.length) {
                        int step = tableDecoderOdd + 111;
                        tableDecoderEven = step % 128;
                        int next;
                        if (step % 2 != 0) {
                            result[cursor.position] = (char) (table[intIndices[cursor.length
                                    % cursor.position] >>> offset] - mask);
                            next = cursor.position;
                        } else {
                            result[cursor.position] = (char) (table[intIndices[cursor.length - 1
                                    - cursor.position] - offset] - mask);
                            next = cursor.position + 1;
                        }
                        cursor.position = next;
                    }
                    out[0] = new String(result);
                    return;
                }
                // Char path: the same reverse walk as the byte path, except that offset is
                // subtracted from each index instead of added.
                cursor.length = charIndices.length;
                char[] result = new char[cursor.length];
                cursor.position = 0;
                while (cursor.position < cursor.length) {
                    int step = tableDecoderEven + 107;
                    tableDecoderOdd = step % 128;
                    result[cursor.position] = (char) (table[charIndices[cursor.length - 1
                            - cursor.position] - offset] - mask);
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = ClassRegistry.methodCache.get(371658747);
                        if (method == null) {
                            char classKey = (char) (TextUtils.indexOf("", '0', 0) + 1060);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ClassRegistry.resolveClass(classKey,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2,
                                    MotionEvent.axisFromString("") + 1)).getMethod("", Object.class, Object.class);
                            ClassRegistry.methodCache.put(371658747, method);
                        }
                        ((java.lang.reflect.Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                out[0] = new String(result);
            } catch (Throwable thrown) {
                // Rethrows whatever failed, checked or not, without wrapping.
                throw rethrowUnchecked(thrown);
            }
        }

        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            // The body passes through as raw bytes; Response.success pairs it with cache metadata
            // parsed from the headers, which Volley does not store because setShouldCache(false)
            // was called.
            byte[] body = response.data;
            Cache.Entry networkResponseMetaData = HttpHeaderParser.parseCacheHeaders(response);
            Response<byte[]> retval = Response.success(body, networkResponseMetaData);
            int arithmetic = stateB + 71;
            stateA = arithmetic % 128;
            if (arithmetic % 2 == 0) {
                throw null;
            }
            return retval;
        }

        @Override
        public void deliverResponse(byte[] response) {
            int arithmetic = stateB + 67;
            stateA = arithmetic % 128;
            // Volley calls deliverResponse only for successful parses, so the listener here
            // receives only bytes from a successful response.
            deliverBytes(response);
            int arithmetic1 = stateA + 121;
            stateB = arithmetic1 % 128;
            if (arithmetic1 % 2 != 0) {
                Object o = null;
                o.hashCode();
            }
        }

        private void deliverBytes(byte[] response) {
            int arithmetic = stateB + 49;
            stateA = arithmetic % 128;
            this.successListener.onResponse(response);
            int arithmetic1 = stateB + 3;
            stateA = arithmetic1 % 128;
        }

        @Override
        public Map<String, String> getHeaders(){
            // Delegates to the static builder with this request as args[0], so the builder can
            // read its token.
            return (Map) buildHeaders(new Object[]{this}, -1429265976, 1429265976,
                    System.identityHashCode(this));
        }

        @Override
        public String getUrl(){
            // Reads by file name rather than by handle: name f with startLocation 0 gives base +
            // "/filehandle/f?gdsClientType=MMAndroid&startLocation=0&contentLength=1048576", with
            // fileName inserted as given.
            String url = getBaseUrl() + "/filehandle/" + this.fileName + "?gdsClientType=MMAndroid&startLocation=" + this.startLocation + "&contentLength=" + this.contentLength;
            int arithmetic1 = stateA + 99;
            stateB = arithmetic1 % 128;
            if (arithmetic1 % 2 == 0) {
                return url;
            }
            throw null;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Targets the file-handle resource: with a handle the URL names that handle, without one it
     * names the collection, and either way it ends with the client-type query, so subclasses
     * append parameters with &.
     */
    public abstract static class FileHandleRequest extends BaseRequest {
        private String handle = null;
        public FileHandleRequest(String handle, String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
            super(token, listener, errorListener);
            // Only this constructor sets handle; the other constructor leaves it null.
            this.handle = handle;
        }

        public FileHandleRequest(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
            super(token, listener, errorListener);
        }

        @Override
        public String getUrl(){
            String url = super.getUrl() + "/filehandle";
            // Handle h gives base + "/filehandle/h?gdsClientType=MMAndroid", and a null handle
            // gives base + "/filehandle?gdsClientType=MMAndroid".
            if(this.handle != null){
                url += "/"+this.handle;
            }
            return url + "?gdsClientType=MMAndroid";
        }
    }

    /**
     * Lists a folder with shared items included; getMethod forces code 0 (GET) even though
     * BaseRequest passes 2.
     */
    public static final class SharedFolderRequest extends BaseRequest{
        private String encodedFolder = null;
        public SharedFolderRequest(String encodedFolder, String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
            super(token, listener, errorListener);
            // Uri.encode keeps '/' so nested folders stay separate path segments: "my docs/a"
            // becomes "my%20docs/a".
            this.encodedFolder = Uri.encode(encodedFolder, "/");
        }
        @Override
        public String getUrl(){
            String url = super.getUrl() + "/folders/";
            if(this.encodedFolder != null){
                url += this.encodedFolder;
            }
            url += "?gdsClientType=MMAndroid&showShared=true";
            return url;
        }

        @Override
        public int getMethod(){
            return 0;
        }
    }

    /**
     * Same URL shape as SharedFolderRequest but with forceRecursive=true; it keeps BaseRequest's
     * method code 2 because getMethod is not overridden.
     */
    public static final class RecursiveFolderRequest extends BaseRequest{
        private String encodedFolder = null;
        public RecursiveFolderRequest(String encodedFolder, String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
            super(token, listener, errorListener);
            this.encodedFolder = Uri.encode(encodedFolder, "/");
        }
        @Override
        public String getUrl(){
            String url = super.getUrl() + "/folders/";
            if(this.encodedFolder != null){
                url += this.encodedFolder;
            }
            url += "?gdsClientType=MMAndroid&forceRecursive=true";
            return url;
        }
    }


    /**
     * Sends a GET to base + "/config/storage", with no query string.
     */
    public static final class StorageConfigRequest extends BaseRequest{
        public StorageConfigRequest(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
            super(token, listener, errorListener);
        }

        @Override
        public String getUrl(){
            String url = super.getUrl() + "/config/storage";
            return url;
        }

        @Override
        public int getMethod(){
            return 0;
        }
    }

    /**
     * Sends file bytes to an existing handle with BaseRequest's method code 2 and sets
     * Content-Length to the body size.
     */
    public static final class UploadRequest extends FileHandleRequest {
        //bytes to send to GDS
        private byte[] body;
        private int contentLength = 0;
        private int startLocation = 0;
        public UploadRequest(String fileHandle, ByteBuffer fileData, String token, Response.Listener<JSONObject> responseSuccessListener, Response.ErrorListener errorListener) {
            super(fileHandle, token, responseSuccessListener, errorListener);
            // array() returns the whole backing array regardless of the buffer's position and
            // limit, and throws for buffers without an accessible array, such as direct or
            // read-only ones.
            this.body = fileData.array();
            this.contentLength = body.length;
            // With -1 here, the startLocation check in getUrl is false, so uploads use the plain
            // handle URL.
            this.startLocation = -1;
        }




        @Override
        public Map<String, String> getHeaders(){
            HashMap<String, String> map = (HashMap<String, String>) super.getHeaders();
            // Content-Length matches the length of the full backing array that getBody sends.
            map.put("Content-Length", String.valueOf(this.contentLength));
            return map;
        }
        @Override
        public byte[] getBody() {
            // Replaces the JSON body of JsonObjectRequest with the raw bytes.
            return this.body;
        }
        @Override
        public String getUrl(){
            if(this.startLocation > 0){
                return super.getUrl() + "&startLocation=" + this.startLocation;
            }else{
                return super.getUrl();
            }
        }
    }

    /**
     * Commits pending changes on a handle using method code 3 (DELETE in Volley's Request.Method),
     * with handleOperation=COMMIT_CHANGES appended to the handle URL.
     */
    public static final class CommitChangesRequest extends FileHandleRequest{
        public CommitChangesRequest(String fileHandle, String token, Response.Listener<JSONObject> responseSuccessListener, Response.ErrorListener errorListener) {
            super(fileHandle, token, responseSuccessListener, errorListener);
        }

        @Override
        public String getUrl(){

            // Handle h gives base +
            // "/filehandle/h?gdsClientType=MMAndroid&handleOperation=COMMIT_CHANGES".
            return super.getUrl() + "&handleOperation=COMMIT_CHANGES";
        }

        @Override
        public int getMethod(){
            return 3;
        }
    }

}
