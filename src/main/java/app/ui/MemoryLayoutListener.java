/*
 * A single no-argument callback with no data; implementers decide what it triggers.
 */
package app.ui;

public interface MemoryLayoutListener {
  void onMemoryLayoutChanged();
}
