/*
 * Checks whether the text just typed completes a block keyword at the start of its line. match
 * cuts the input to one character. matchKeyword uses that character as a key into BLOCK_KEYWORDS
 * to get the keywords ending in it. It then compares each keyword with the text at the line's
 * first non-white token, which the AutoIndenter finds. When a single character gives no match,
 * matchBackward moves to an earlier character and tries again, changing the caller's Position
 * column as it goes.
 */
package app.ui;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Match blocks such as:
 * else, case
 * elseif, function
 * end, catch
 * otherwise
 */

public final class BlockKeywordMatcher
{

	/**
	 * Keys are a keyword's final character, so a typed character picks the keywords it could
	 * complete; "e" gives else, case and otherwise.
	 */
	private static final HashMap<String, LinkedList<String>> BLOCK_KEYWORDS = new HashMap<String, LinkedList<String>>();

	static
	{
		LinkedList<String> tmp = new LinkedList<String>();
		tmp.add("else");
		tmp.add("case");
		tmp.add("otherwise");
		BLOCK_KEYWORDS.put("e", tmp);

		tmp = new LinkedList<String>();
		tmp.add("elseif");
		BLOCK_KEYWORDS.put("f", tmp);

		tmp = new LinkedList<String>();
		tmp.add("function");
		BLOCK_KEYWORDS.put("n", tmp);

		tmp = new LinkedList<String>();
		tmp.add("catch");
		BLOCK_KEYWORDS.put("h", tmp);

		tmp = new LinkedList<String>();
		tmp.add("end");
		BLOCK_KEYWORDS.put("d", tmp);
	}

	public TextLines lines;
	public AutoIndenter autoIndenter;

	public BlockKeywordMatcher(AutoIndenter autoIndenter)
	{
		this.autoIndenter = autoIndenter;
		this.lines = autoIndenter.getLines();
	}

	/**
	 * Reads as many characters as the keyword has at the token's column on position's line; for "
	 * else" the token column is 2, and the four characters read there equal "else".
	 */
	private boolean matchesKeywordAt(Token token, LinkedList<String> blockKeyword, int i, Position position)
	{
	  String currentWord;
		boolean matched = false;
		Position iterator = new Position(token.line, token.column);

		if (iterator.column < 0)
			return false;
		
		currentWord = lines.textAt(position.line, iterator.column, blockKeyword.get(i).length());
		if (i < blockKeyword.size() && currentWord != null && currentWord.equals(blockKeyword.get(i)))
			matched = true;
		return matched;
	}

	private boolean matchBackward(String last, Position position)
	{
	  MatchState matchState;
		boolean matched;

		if (LineChecker.isBlank(last))
		{ 
			// Stopping at column 1 keeps the scan inside the line; last then holds the first
			// non-blank character to the left, or a blank if there is none.
			while (last != null && LineChecker.isBlank(last) && position.column > 1)
			{
				position.column--;
				last = lines.textAt(position.line, position.column, 1);
			} //Skip blank characters backwards
			matchState = new MatchState(last, position);
			matched = matchKeyword(matchState.word, matchState.position);
		}
		else
		{
			String nextLast = lines.textAt(position.line, position.column - 1, 1);
			if (position.column > 0 && nextLast != null && !nextLast.equals(last))
			{
				matched = matchKeyword(lines.textAt(position.line, position.column - 1, 1), position);
			}
			else if (position.column > 1)
			{
				position.column--;
				matched = matchKeyword(lines.textAt(position.line, position.column - 1, 1), position);
			}
			else
			{
				matched = false;
			}
		}
		return matched;
	}

	private boolean matchKeyword(String last, Position position)
	{
		// False when the character ends no listed keyword or the line has no non-white token.
		if (BLOCK_KEYWORDS.containsKey(last))
		{ 
			Token token = autoIndenter.findNonWhiteToken(position.line);
			LinkedList<String> tmp = BLOCK_KEYWORDS.get(last);
			if (token != null)
			{ 
				for (int i = 0; i < tmp.size(); i++)
				{
					if (matchesKeywordAt(token, tmp, i, position))
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public final class MatchState
	{
		private BlockKeywordMatcher owner = BlockKeywordMatcher.this;
		String word;
		Position position;

		public MatchState(String word, Position position)
		{
			this.word = word;
			this.position = position;
		}
	}

	final boolean match(String last, Position position)
	{
	  boolean matched;
		// Longer input is cut to its final character, so pasted "end" is checked under key "d";
		// only single characters fall back to matchBackward.
		if (last.length() > 1)
		{
			matched = matchKeyword(last.substring(last.length() - 1), position);
		}
		else
		{
			matched = matchKeyword(last, position);
			if (!matched)
			{
				matched = matchBackward(last, position);
			}
		}
		return matched;
	}
}
