// Stand-in for the device's PDF renderer: it reads the file's page tree and draws each page as a plain grey sheet.
package com.mathworks.matlabmobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The device's PDF renderer, whose native library Robolectric does not have. The renderer reads
 * the file's objects, follows the catalog's page tree in order and takes each page's MediaBox
 * (its own or the nearest parent's) as its size in points; objects packed in compressed object
 * streams are not read, so such a file fails to open as a damaged one does. A page draws itself
 * as a plain grey sheet at its size into the bitmap. A test or runner names the two shadows in its
 * {@code @Config(shadows = ...)}.
 */
public final class EmulatedPdfRenderer {
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)endobj", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R\\b");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private static final Pattern CATALOG = Pattern.compile("/Type\\s*/Catalog\\b");
    private static final Pattern PAGES_ROOT = Pattern.compile("/Pages\\s+" + REF.pattern());
    private static final Pattern PAGES_NODE = Pattern.compile("/Type\\s*/Pages\\b");
    private static final Pattern KIDS = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]");

    private EmulatedPdfRenderer() {
    }

    @Implements(PdfRenderer.class)
    public static class Renderer {
        @RealObject PdfRenderer renderer;
        private ParcelFileDescriptor input;
        /** Width and height in points of each page, in page order. */
        private final List<int[]> pages = new ArrayList<>();

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            this.input = input;
            String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
            Map<String, String> objects = new HashMap<>();
            for (Matcher object = OBJECT.matcher(pdf); object.find(); ) objects.put(object.group(1), object.group(2));
            for (String body : objects.values()) {
                Matcher root = PAGES_ROOT.matcher(body);
                if (CATALOG.matcher(body).find() && root.find()) {
                    walk(objects, root.group(1), null);
                    return;
                }
            }
            throw new IOException("file not in PDF format or corrupted");
        }

        /** Adds the pages under the node numbered number, which inherit box unless they name one. */
        private void walk(Map<String, String> objects, String number, int[] box) throws IOException {
            String node = objects.get(number);
            if (node == null) throw new IOException("file not in PDF format or corrupted");
            Matcher media = MEDIA_BOX.matcher(node);
            if (media.find()) {
                box = new int[] {Math.round(Float.parseFloat(media.group(3)) - Float.parseFloat(media.group(1))),
                        Math.round(Float.parseFloat(media.group(4)) - Float.parseFloat(media.group(2)))};
            }
            Matcher kids = KIDS.matcher(node);
            if (PAGES_NODE.matcher(node).find() && kids.find()) {
                for (Matcher kid = REF.matcher(kids.group(1)); kid.find(); ) walk(objects, kid.group(1), box);
            } else if (box != null) {
                pages.add(box);
            } else {
                throw new IOException("page without a size");
            }
        }

        @Implementation
        protected int getPageCount() {
            return pages.size();
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            if (index < 0 || index >= pages.size()) throw new IllegalArgumentException("Invalid page index");
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() throws IOException {
            input.close();
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class Page {
        private int width;
        private int height;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            int[] size = ((Renderer) Shadow.extract(renderer)).pages.get(index);
            width = size[0];
            height = size[1];
        }

        @Implementation
        protected int getWidth() {
            return width;
        }

        @Implementation
        protected int getHeight() {
            return height;
        }

        /**
         * The page, a plain grey sheet (it shows on the white screen), fills the bitmap (or goes where
         * transform puts it), within destClip.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            Canvas canvas = new Canvas(destination);
            if (destClip != null) canvas.clipRect(destClip);
            if (transform != null) canvas.concat(transform);
            else canvas.scale(destination.getWidth() / (float) width, destination.getHeight() / (float) height);
            Paint paper = new Paint();
            paper.setColor(Color.LTGRAY);
            canvas.drawRect(0, 0, width, height, paper);
        }

        @Implementation
        protected void close() {
        }
    }
}
