/*
 * Checks the preview screen against the local server. Each test writes a file into the server's
 * drive folder, signs in fresh and opens the preview with the intent extras the file browser would
 * send. The image test waits for the progress bar to go away, then compares the cached download
 * byte for byte with what was written. The PDF test waits until both page rows are laid out and
 * checks each row's height against its page's aspect ratio at the window width.
 */
package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import app.ui.SessionStore;

/**
 * PreviewActivity downloads an image or a pdf of the drive from the local server and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EmulatedPdfRenderer.Renderer.class, EmulatedPdfRenderer.Page.class})
public class PreviewTest {
    // One server serves the whole class. JUnit starts it before the first test and stops it after
    // the last, and previewDriveFile writes into its drive folder.
    @ClassRule
    public static final LocalServer server = new LocalServer();

    /** Signed in, the drive's file name (with content) opens in the preview, as the file browser opens it. */
    private static PreviewActivity previewDriveFile(String name, byte[] content, String type) throws Exception {
        // The file must be in the drive before the activity is built, so the download finds it.
        // Files.write replaces any earlier file of the same name.
        Files.write(new File(server.drive, name).toPath(), content);
        // Clearing first keeps a session left by an earlier test from passing for this one's
        // sign-in.
        SessionStore.clearAll();
        LocalServer.signIn();
        // The three extras name the folder, the file and its kind. The kind is the bare extension
        // with no dot.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("drive_location_dir", "/cloud Drive/")
                .putExtra("drive_file_name", name)
                .putExtra("drive_file_type", type);
        // setup() takes the activity through create, start and resume. The download is under way
        // when this returns but may not be done, so the tests wait on the views.
        return Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
    }

    @Test
    public void driveImageIsDownloadedAndShown() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Large enough that a server would compress it: the client keeps the body as it comes.
        BufferedImage noise = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same image on every run, so a failure can be reproduced.
        java.util.Random random = new java.util.Random(1);
        // Fills all 3072 pixels row by row: i % 64 is the column and i / 64 the row, so i = 65
        // sets pixel (1, 1).
        for (int i = 0; i < 64 * 48; i++) noise.setRGB(i % 64, i / 64, random.nextInt());
        ImageIO.write(noise, "png", png);
        PreviewActivity preview = previewDriveFile("dot.png", png.toByteArray(), "png");
        View progress = preview.findViewById(R.id.previewProgressBar);
        // The progress bar going to GONE marks the end of loading. The 60 seconds allow for a slow
        // first request.
        waitFor(() -> progress.getVisibility() == View.GONE, 60_000);

        assertEquals(View.VISIBLE, preview.findViewById(R.id.previewImageView).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.previewMessage).getVisibility());
        // The download is kept under the cache directory's PreviewFiles folder with the drive's
        // file name. Comparing bytes shows it was stored unchanged.
        File downloaded = new File(new File(preview.getCacheDir(), "PreviewFiles"), "dot.png");
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void drivePdfShowsItsPages() throws Exception {
        // Two pages, both in sight at once: the first takes the tree's size, the second its own.
        String pdf = "%PDF-1.4\n1 0 obj <</Type/Catalog/Pages 2 0 R>> endobj\n"
                + "2 0 obj <</Type/Pages/Kids[3 0 R 4 0 R]/Count 2/MediaBox[0 0 612 306]>> endobj\n"
                + "3 0 obj <</Type/Page/Parent 2 0 R>> endobj\n"
                + "4 0 obj <</Type/Page/Parent 2 0 R/MediaBox[0 0 400 100]>> endobj\n"
                + "trailer <</Root 1 0 R>>\n%%EOF\n";
        // ISO-8859-1 maps each character of this ASCII text to exactly one byte.
        PreviewActivity preview = previewDriveFile("two.pdf", pdf.getBytes("ISO-8859-1"), "pdf");
        RecyclerView pages = preview.findViewById(R.id.pdf_recycler_view);
        // Waits until both page rows exist and the second has a positive image height, which means
        // both pages have been sized.
        waitFor(() -> pages.getChildCount() == 2 && pages.getChildAt(1).findViewById(R.id.pdf_page_image_view).getLayoutParams().height > 0, 60_000);

        assertEquals(View.GONE, preview.findViewById(R.id.previewMessage).getVisibility());
        assertEquals(2, pages.getAdapter().getItemCount());
        // Row heights scale with the window width, so the expected values are computed from it.
        int width = preview.getWindowManager().getCurrentWindowMetrics().getBounds().width();
        // Page 1 has no MediaBox of its own and takes its parent's 612 x 306, so its height is
        // half the width: 540 at a width of 1080.
        assertEquals(Math.round(306f / 612 * width), pages.getChildAt(0).findViewById(R.id.pdf_page_image_view).getLayoutParams().height);
        // Page 2 has its own 400 x 100 box, so its height is a quarter of the width: 270 at 1080.
        assertEquals(Math.round(100f / 400 * width), pages.getChildAt(1).findViewById(R.id.pdf_page_image_view).getLayoutParams().height);
    }
}
