package app.ui;

/**
 * parse runs for one mvmId; the start and finish callbacks bracket that work.
 */
public interface ParsedFileSource {
  void parse(String mvmId);

  void onAppCommand(AppCommand appCommand);

  void onParseStarted();

  void onParseFinished();
}
