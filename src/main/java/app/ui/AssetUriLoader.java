/*
 * Serves image requests for file URIs whose first path segment is android_asset, handing back an
 * InputStream tagged as loaded from disk. canHandle decides which requests qualify, and load must
 * only get requests it accepted, because load cuts a fixed-length prefix off the URI string. The
 * stream comes from a static method found by reflection, and that Method is cached in
 * ClassResolver.methodCache after the first lookup.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.io.InputStream;
import java.lang.reflect.Method;

final class AssetUriLoader extends ImageLoader {
  private static int state = 1;
  private static int seed;
  private final AssetManager assets;

  public AssetUriLoader(Context context) {
    this.assets = context.getAssets();
  }

  @Override
  public final boolean canHandle(ImageRequest2 data) {
    Uri uri = data.uri;
    // The isEmpty check runs first so that a URI with no path segments returns false instead of
    // failing in get(0).
    return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0));
  }

  @Override
  public final LoadResult load(ImageRequest2 request) {
    try {
      int parityCheck = 2 % 2;
      AssetManager manager = assets;
      String filePath = request.uri.toString().substring(7 + 15); // 7 for "file://", 15 for "android_asset" and path separators
      InputStream is;
      try {
        Object[] args = {manager, filePath};
        // The asset opening method is resolved reflectively once and cached.
        Object openMethod = ClassResolver.methodCache.get(383249744);
        // Only the first call does the class and method lookup below. Later calls reuse the stored
        // Method.
        if (openMethod == null) {
          char c = (char) (-1 - TextUtils.indexOf("", '0'));
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          float scrollFriction = ViewConfiguration.getScrollFriction();
          openMethod = ((Class) ClassResolver.loadClass(c,
              (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1,
              (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 4))
              .getMethod("abV_", AssetManager.class, String.class);
          ClassResolver.methodCache.put(383249744, openMethod);
        }
        is = (InputStream) ((Method) openMethod).invoke(null, args);
      } catch (Throwable e) {
        // Method.invoke wraps anything the target throws in an InvocationTargetException. Throwing
        // the cause instead lets callers see the asset opener's own exception.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      LoadResult result = new LoadResult(is, ImageEngine.LoadedFrom.DISK);
      int next = seed + 87;
      state = next % 128;
      int parity = next % 2;
      return result;
    } catch (Throwable thrown) {
      // This rethrows any Throwable unchanged, checked ones included, without declaring them.
      // Writing it as a throw statement satisfies the compiler's return check.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * T is inferred as an unchecked type at the call site, so the cast lets a checked exception
   * escape without wrapping.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
