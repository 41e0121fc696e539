package app.ui;

/**
 * parse runs for one mvmId; the start and finish callbacks bracket that work.
 */
public interface ParsedFileSource {
  void parse(String mvmId);

  void onAppCommand(AppCommand appCommand);

  void onParseStarted();

  void onParseFinished();

  /** The text of a data tip that a GetDataTipTask fetched; "" when the server had none. */
  void setText(String text);
}
