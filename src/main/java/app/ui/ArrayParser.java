/*
 * Two no-argument callbacks, parseArray and onArrayReady, that implementers provide.
 */
package app.ui;

public interface ArrayParser {
  void parseArray();

  void onArrayReady();
}
