/*
 * Base type for image requests tracked by ImageEngine. It holds the request options and holds the
 * target only weakly, so a pending request does not keep its target alive. Subclasses supply
 * complete and error. TargetRef registers with the engine's reference queue and carries its owner,
 * so when a target is collected the queued reference leads back to the request that used it.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

abstract class BitmapRequest<T> {
  final ImageEngine engine;
  final ImageRequest2 request;
  final WeakReference<T> targetRef;
  final int resourceId;
  final int errorResId;
  final boolean allowMemory;
  final int flags;
  final Drawable placeholder;
  final String key;
  final Object tag;

  boolean pending;
  boolean cancelled;

  BitmapRequest(ImageEngine engine, T target, ImageRequest2 data, int resourceId, int errorResId, int flags, Drawable placeholder, String key, Object tag, boolean allowMemory) {
    this.engine = engine;
    this.request = data;
    // With a null target, targetRef stays null, and no reference is registered with the engine's
    // queue.
    this.targetRef = target == null ? null : new TargetRef<T>(this, target, engine.referenceQueue);
    this.resourceId = resourceId;
    this.errorResId = errorResId;
    this.allowMemory = allowMemory;
    this.flags = flags;
    this.placeholder = placeholder;
    this.key = key;
    // The tag is never null: without one, the request itself serves as its tag.
    this.tag = tag != null ? tag : this;
  }

  /** Set this request to the cancelled state. */
  void cancel() {
    cancelled = true;
  }

  abstract void complete(Bitmap result, ImageEngine.LoadedFrom from);
  abstract void error();

  /**
   * Represents a weak reference from a {@link BitmapRequest} to the target of the request.
   */
  static final class TargetRef<M> extends WeakReference<M> {
    /**
     * Lets whoever polls the reference queue find the request whose target was collected.
     */
    final BitmapRequest owner;

    public TargetRef(BitmapRequest owner, M referent, ReferenceQueue<? super M> queue) {
      super(referent, queue);
      this.owner = owner;
    }
  }
}
