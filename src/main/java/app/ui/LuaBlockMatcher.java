package app.ui;

public final class LuaBlockMatcher
{
  public CodeEditText editText;
	public TextLines lines;
	public BlockKeywordMatcher blockMatcher;
	public AutoIndenter autoIndenter;

	public LuaBlockMatcher(CodeEditText editText, TextLines lines) {
		this.editText = editText;
		this.lines = lines;
		autoIndenter = new AutoIndenter(editText, lines);
		blockMatcher = new BlockKeywordMatcher(autoIndenter);
	}

	// A keyword match only counts if the line info of the matched line is indented
	public final boolean matches(String lastKey, Position position)
	{
	  boolean matched;
		matched = blockMatcher.match(lastKey, position);
		// When no keyword matched, false is returned without looking up line info.
		return matched ? autoIndenter.indentLine(position.line).getChanged() : matched;
	}
}
