/*
 * Text helpers: AES-GCM encryption with a PBKDF2 key derived from a secret assembled once at class
 * load, line-ending and blank checks, superscript styling of ® marks, quoting one argument into a
 * call string, and code-to-highlighted-HTML conversion. encrypt writes salt, IV and ciphertext in
 * a fixed layout that decrypt slices at fixed offsets, and both derive the key the same way, so
 * the two must change together. Failures in either are rethrown unchanged, checked exceptions
 * included, through sneakyThrow.
 */
package app.ui;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Base64;

import com.mathworks.matlabmobile.database.ComputerSettings;
import com.mathworks.matlabmobile.nativeeditor.plugins.syntaxhighlighter.AsyncSyntaxHighlightTask;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.LinkedList;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class TextUtils2 {

    private final static String secret;

    static {
        new ComputerSettings("", "", "", "");
        // If buildSecret throws, class initialization fails and every later use of this class
        // fails too.
        secret = buildSecret();
    }

    private static final String buildSecret() {
        StringBuilder assembler = new StringBuilder();

        // id takes the nine values 13, 22, …, 85, and (id - 4) / 9 - 1 maps them to indexes 0
        // through 8, so the first nine entries of MatlabDatabase.ids are read as chars; fewer
        // entries throw during class initialization.
        for (int id = 13; id < 94; ) {
            assembler.append((char) MatlabDatabase.ids.get((id - 4) / 9 - 1).intValue());
            id += 9;
        }

        return assembler.toString();
    }

    public static String encrypt(String text) {
        try {
            // Generate a random salt
            SecureRandom random = new SecureRandom();
            // A fresh salt per call means the same text encrypts differently each time; decrypt
            // reads the salt back from the message.
            byte[] salt = new byte[16];
            random.nextBytes(salt);

            // Create 256-bit PBKDF2 key spec
            PBEKeySpec spec = new PBEKeySpec(("Str1" + secret).toCharArray(), salt, 1000, 256);
            // decrypt repeats this derivation with the stored salt, so the "Str1" prefix, 1000
            // iterations and 256-bit length must match on both sides.
            SecretKey key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec);
            byte[] keyBytes = key.getEncoded();

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");

            // Initialize cipher
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            byte[] iv = new byte[12]; // 96-bit IV for GCM
            random.nextBytes(iv);

            // doFinal appends this 128-bit tag to the ciphertext, and decrypt checks it.
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, gcmSpec);

            byte[] ciphertext = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));

            // Encoding: salt || iv || ciphertext
            ByteBuffer byteBuffer = ByteBuffer.allocate(salt.length + iv.length + ciphertext.length);
            // Encrypting "abc" gives 16 salt + 12 IV + 3 text + 16 tag = 47 bytes, which Base64
            // renders as 64 characters with no line breaks.
            byteBuffer.put(salt);
            byteBuffer.put(iv);
            byteBuffer.put(ciphertext);

            // return encoded data
            return Base64.encodeToString(byteBuffer.array(), Base64.NO_WRAP);
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only tells the compiler the method ends
            // here.
            throw sneakyThrow(th);
        }
    }

    public static String decrypt(String encoded) {
        try {
            // Decrypt data
            String password = secret;

            // Input that is not valid Base64 throws IllegalArgumentException here.
            byte[] decoded = Base64.decode(encoded, Base64.NO_WRAP);
            // Offsets 0–16 and 16–28 mirror the salt and IV written by encrypt; the rest is
            // ciphertext with its tag.
            byte[] salt = Arrays.copyOfRange(decoded, 0, 16);
            byte[] iv = Arrays.copyOfRange(decoded, 16, 28);
            byte[] ciphertext = Arrays.copyOfRange(decoded, 28, decoded.length);

            PBEKeySpec spec = new PBEKeySpec(("Str1" + password).toCharArray(), salt, 1000, 256);
            SecretKey key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec);
            byte[] keyBytes = key.getEncoded();

            // Build the AES key
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");

            // Initialize cipher for decryption
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, gcmSpec);

            // A wrong key, altered bytes or a truncated message fail the tag check here with
            // AEADBadTagException.
            byte[] plaintext = cipher.doFinal(ciphertext);
            return new String(plaintext, StandardCharsets.UTF_8);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static String normalizeLineEndings(String input) {
        // CR LF pairs must be replaced first; replacing lone CR first would turn each pair into
        // two newlines. E.g. a CR LF b CR c becomes a LF b LF c.
        return input.replaceAll("\r\n", "\n").replaceAll("\r", "\n");
    }

    public static boolean isBlank(String s) {
        // Null, empty and whitespace-only strings count as blank; trim strips every char up to
        // U+0020.
        if (s == null || s.trim().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public static void superscriptRegisteredMarks(SpannableStringBuilder htmlResult) {
        superscriptRegisteredMarks(htmlResult, 0.5f);
    }

    public static void superscriptRegisteredMarks(SpannableStringBuilder htmlResult, float ratio) {
        if (htmlResult == null) {
            return;
        }
        int foundTrademarkIndex = 0;
        int fromIndex = 0;
        // Each pass searches after the previous mark and the loop ends when indexOf gives -1; for
        // "A®B®" spans go on indexes 1 and 3. Spans do not change the text, so found indexes stay
        // valid.
        while (foundTrademarkIndex >= 0 && foundTrademarkIndex < htmlResult.length()) {
            foundTrademarkIndex = htmlResult.toString().indexOf(0xAE, fromIndex);
            if (foundTrademarkIndex >= 0) {
                final int totalMatchRangeStartIndex = foundTrademarkIndex;
                final int totalMatchRangeEndIndex = totalMatchRangeStartIndex + 1;
                fromIndex = totalMatchRangeEndIndex;
                applySuperscriptSpans(htmlResult, totalMatchRangeStartIndex, totalMatchRangeEndIndex, ratio);
            }
        }
    }

    private static void applySuperscriptSpans(SpannableStringBuilder htmlResult, int rangeStart, int rangeEnd, float ratio) {
        final SuperscriptSpan superscriptSpan = new SuperscriptSpan();
        final RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(ratio);
        // Inclusive ends make text later inserted right at either edge of the mark take the same
        // styling.
        htmlResult.setSpan(superscriptSpan, rangeStart, rangeEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        htmlResult.setSpan(relativeSizeSpan, rangeStart, rangeEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Single quotes are doubled as in a quoted MATLAB char literal, so f with it's gives
     * f('it''s'); a null or blank argument gives f(), and others keep their surrounding spaces.
     */
    public static String buildFunctionCall(String function, String arg) {
        if (arg != null && !arg.trim().isEmpty()) {
            arg = arg.replace("'", "''");
            return function + "('" + arg + "')";
        } else {
            return function + "()";
        }
    }

    /**
     * Converts the given MATLAB code into HTML with syntax highlighting spans.
     *
     * @param text The input MATLAB code.
     * @return A String containing the input formatted with HTML spans that can be rendered in a TextView.
     */
    public static String highlightToHtml(String text) {
        // Tokenizes the whole text, builds styled ranges for every line, then turns each range's
        // line and column positions into flat offsets into the original text.
        final TextLines textLines = new TextLines(text);
        final Lexer lexer = new Lexer(textLines);
        lexer.tokenize();

        final SpanBuilder builder = new SpanBuilder(lexer);
        final Lexer.LexerState state = builder.lexerState;
        final int count = textLines.lines.size();
        final AbstractMap<Integer, LinkedList<SpanBuilder.StyledRange>> lineToSpans = builder.buildSpans(state.tokensByLine, 0, count, false, null);

        final Spannable spannable = new SpannableString(text);

        for (int i = 0; i < count; i++) {
            final LinkedList<SpanBuilder.StyledRange> styledRanges = lineToSpans.get(i);

            if (styledRanges == null || styledRanges.isEmpty()) {
                continue;
            }

            final int spanCount = styledRanges.size();

            for (int j = 0; j < spanCount; j++) {
                final SpanBuilder.StyledRange styledRange = styledRanges.get(j);
                final int startOffset = textLines.offsetOf(styledRange.range.startLine, styledRange.range.startColumn);
                final int endOffset = textLines.offsetOf(styledRange.range.endLine, styledRange.range.endColumn);

                // offsets of -1 and -2 do not denote a position in the text
                if (startOffset < endOffset && startOffset != -1 && startOffset != -2 && endOffset != -1 && endOffset != -2) {
                    spannable.setSpan(new AsyncSyntaxHighlightTask.SyntaxColorSpan(styledRange.style, startOffset, endOffset), startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // This flag makes Html.toHtml emit each newline-separated line as its own paragraph.
        return Html.toHtml(spannable, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so any throwable passes through unchanged with no
        // ClassCastException.
        throw (T) throwable;
    }
}
