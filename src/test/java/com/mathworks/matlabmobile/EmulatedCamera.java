// Stand-in for the device's camera: a back camera on Robolectric's camera2 shadows, made to deliver frames as a device does.
package com.mathworks.matlabmobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The device's back camera (id "0", 640x480 JPEG and preview) on Robolectric's camera2 shadows,
 * which open the device and the session but make no image. These shadows do the device's part:
 * the display gives a TextureView its SurfaceTexture when the view is first drawn; a capture fills
 * the ImageReader among its targets with one frame and completes with a settled result (AE
 * converged, AF locked); an ImageReader's frame (the reader of Robolectric's legacy shadow, in
 * either graphics mode) has one plane holding the JPEG bytes of a solid image of the reader's size.
 * A test or runner names the five shadows in its {@code @Config(shadows = ...)}.
 */
public final class EmulatedCamera {
    private EmulatedCamera() {
    }

    /** Gives the device its back camera. */
    public static void add() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* HAL_PIXEL_FORMAT_BLOB, JPEG */, new Size(640, 480)).addOutputSize(new Size(640, 480)).build());
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", characteristics);
    }

    /** The display's part: a TextureView gets its SurfaceTexture with its first frame. */
    @Implements(TextureView.class)
    public static class Display extends ShadowTextureView {
        @RealObject TextureView view;

        @Implementation
        protected void draw(Canvas canvas) {
            if (!view.isAvailable()) {
                SurfaceTexture texture = new SurfaceTexture(false);
                texture.setDefaultBufferSize(view.getWidth(), view.getHeight());
                view.setSurfaceTexture(texture);
                if (view.getSurfaceTextureListener() != null) {
                    view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
                }
            }
            Shadow.directlyOn(view, TextureView.class, "draw", ClassParameter.from(Canvas.class, canvas));
        }
    }

    /** A capture fills its ImageReader target with a frame and completes with a settled result; none is left to abort. */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject CameraCaptureSessionImpl session;

        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            for (Surface target : request.getTargets()) {
                if (target.getClass() == Surface.class) continue; // a preview: only an ImageReader's surface is read
                Canvas canvas = target.lockCanvas(null);
                canvas.drawColor(Color.GRAY);
                target.unlockCanvasAndPost(canvas);
            }
            TotalCaptureResult result = new TotalCaptureResult(new CameraMetadataNative(), 0);
            // the result keeps its own copy of the metadata
            CameraMetadataNative metadata = ReflectionHelpers.getField(result, "mResults");
            metadata.set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED);
            metadata.set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
            if (callback != null) handler.post(() -> callback.onCaptureCompleted(session, request, result));
            return 1;
        }

        /** Nothing is in flight: each capture above is done when it returns. */
        @Implementation
        protected void abortCaptures() {
        }
    }

    /**
     * In native graphics mode a SurfaceTexture has no native side here, so a Surface made from one
     * stands for it: it is valid and takes no frames (nothing reads the preview's frames). Other
     * surfaces, and every surface in legacy mode, are Robolectric's own.
     */
    @Implements(value = Surface.class, shadowPicker = Preview.Picker.class)
    public static class Preview extends ShadowNativeSurface {
        private static final long TEXTURE = -1;

        @Implementation
        protected static long nativeCreateFromSurfaceTexture(SurfaceTexture texture) {
            return TEXTURE;
        }

        @Implementation
        protected static boolean nativeIsValid(long surface) {
            return surface == TEXTURE || ShadowNativeSurface.nativeIsValid(surface);
        }

        @Implementation
        protected static void nativeRelease(long surface) {
            if (surface != TEXTURE) ShadowNativeSurface.nativeRelease(surface);
        }

        public static final class Picker extends GraphicsShadowPicker<Object> {
            public Picker() {
                super(ShadowSurface.class, Preview.class);
            }
        }
    }

    /** Robolectric's legacy ImageReader, whose surface takes drawn frames, in either graphics mode. */
    @Implements(ImageReader.class)
    public static class Reader extends ShadowImageReader {
    }

    /** A frame of a JPEG reader: one plane with the JPEG bytes of a solid image of the reader's size. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject Image image;

        @Implementation
        protected Object nativeCreatePlanes(int planes, int format, long usage) throws Exception {
            BufferedImage solid = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics graphics = solid.getGraphics();
            graphics.setColor(java.awt.Color.GRAY);
            graphics.fillRect(0, 0, solid.getWidth(), solid.getHeight());
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            if (!ImageIO.write(solid, "jpg", jpeg)) throw new IOException("no JPEG writer");
            Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object array = java.lang.reflect.Array.newInstance(plane, 1);
            java.lang.reflect.Array.set(array, 0, ReflectionHelpers.callConstructor(plane,
                    ClassParameter.from(image.getClass(), image), ClassParameter.from(int.class, 0),
                    ClassParameter.from(int.class, 0), ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(jpeg.toByteArray()))));
            return array;
        }
    }
}
