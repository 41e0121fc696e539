package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import app.ui.SessionStore;

/**
 * PreviewActivity downloads an image of the drive from the local server and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();

    @Test
    public void driveImageIsDownloadedAndShown() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Large enough that a server would compress it: the client keeps the body as it comes.
        BufferedImage noise = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(1);
        for (int i = 0; i < 64 * 48; i++) noise.setRGB(i % 64, i / 64, random.nextInt());
        ImageIO.write(noise, "png", png);
        Files.write(new File(server.drive, "dot.png").toPath(), png.toByteArray());
        SessionStore.clearAll();
        LocalServer.signIn();

        // As the file browser opens a picture of the drive.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("drive_location_dir", "/cloud Drive/")
                .putExtra("drive_file_name", "dot.png")
                .putExtra("drive_file_type", "png");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        View progress = preview.findViewById(R.id.previewProgressBar);
        waitFor(() -> progress.getVisibility() == View.GONE, 60_000);

        assertEquals(View.VISIBLE, preview.findViewById(R.id.previewImageView).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.previewMessage).getVisibility());
        File downloaded = new File(new File(preview.getCacheDir(), "PreviewFiles"), "dot.png");
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(downloaded.toPath()));
    }
}
