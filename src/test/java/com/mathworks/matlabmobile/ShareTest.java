/*
 * Checks end to end that a file shared into ShareActivity reaches the local server's drive folder,
 * and that a send stream failing partway leaves no file there. share builds the SEND intent, backs
 * its URI with a supplied stream, signs in and presses the share button. It then starts the upload
 * service by hand, because Robolectric only records services that are started. The good case waits
 * for the activity to finish, and the failing case waits for the service to stop itself, using the
 * optional service argument to get the running service back.
 */
package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;

import app.ui.ForegroundUploadService;
import app.ui.ImageCaptureHelper;
import app.ui.SessionStore;

/**
 * A file shared from another app (a content URI of a SEND intent) is uploaded by ShareActivity,
 * through ForegroundUploadService, into the drive folder of the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * One server serves the whole class, and its drive folder is where uploaded files land.
     */
    @ClassRule
    public static final LocalServer server = new LocalServer();

    @Test
    public void sharedFileIsUploadedIntoTheDrive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = ImageCaptureHelper.getImageFile(app);
        byte[] content = "shared bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), content);
        ShareActivity share = share(photo, () -> new ByteArrayInputStream(content));

        waitFor(share::isFinishing, 60_000);
        assertTrue(share.isFinishing());
        assertArrayEquals(content, Files.readAllBytes(new File(server.drive, photo.getName()).toPath()));

        // A source that fails after its first chunk leaves no file in the drive.
        photo = new File(photo.getParentFile(), "failing.jpg");
        // The file on disk is 1 MiB, yet the registered stream serves only 512 KiB of zero bytes
        // before throwing, so the upload fails partway through.
        Files.write(photo.toPath(), new byte[1024 * 1024]);
        // A one-element array acts as an out parameter, so share can hand back the running service
        // alongside the activity it returns.
        ForegroundUploadService[] service = new ForegroundUploadService[1];
        share(photo, () -> new InputStream() {
            int left = 512 * 1024;

            @Override
            public int read() throws IOException {
                if (left-- > 0) return 0;
                throw new IOException("the sender went away");
            }
        }, service);

        waitFor(() -> shadowOf(service[0]).isStoppedBySelf(), 60_000);
        assertTrue(shadowOf(service[0]).isStoppedBySelf());
        File target = new File(server.drive, photo.getName());
        // Gives a file written late up to 3 s to appear, so the absence check below is not passed
        // just by looking too early.
        waitFor(target::exists, 3_000);
        assertFalse(target.exists());
    }

    private static ShareActivity share(File photo, Supplier<InputStream> stream, ForegroundUploadService... service) throws Exception {
        // Clears any stored session and then signs in to the local server, so each share starts
        // from the same login state.
        SessionStore.clearAll();
        LocalServer.signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // The shared content: a file behind the app's own file provider.
        Uri uri = ImageCaptureHelper.getImageUri(photo, app);
        // The sender's stream (a file descriptor stream that Java 17 can't close under Robolectric).
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, stream);
        Intent send = new Intent(Intent.ACTION_SEND).setClass(app, ShareActivity.class)
                .setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, send).setup().get();

        Button shareButton = share.findViewById(R.id.share_button);
        waitFor(shareButton::isEnabled, 10_000);
        shareButton.performClick();

        // Android runs the upload service that the activity started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundUploadService.class.getName(), started.getComponent().getClassName());
        // Runs the service through onCreate and a single onStartCommand with flags 0 and start id
        // 1, using the exact intent the activity sent.
        ForegroundUploadService running = Robolectric.buildService(ForegroundUploadService.class, started).create().startCommand(0, 1).get();
        if (service.length > 0) service[0] = running;
        return share;
    }
}
