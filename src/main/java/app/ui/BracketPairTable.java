/*
 * Finds the partner of one bracket in a fixed text by counting nesting depth. openers and closers
 * are index-aligned, so a bracket's index in one list gives its partner in the other. search
 * resets both indices, sets the one for the given bracket to start, and scans toward the partner.
 * It stores the partner's index in the other field, or leaves -1 if the text ends first.
 */
package app.ui;

import java.util.LinkedList;

public final class BracketPairTable
{
	LinkedList<Character> openers;
	LinkedList<Character> closers;

	private String text;

	int forwardIndex;
	int backwardIndex;

	public BracketPairTable(String text)
	{
		openers = new LinkedList<Character>();
		openers.add('(');
		openers.add('[');
		openers.add('{');
		closers = new LinkedList<Character>();
		closers.add(')');
		closers.add(']');
		closers.add('}');

		forwardIndex = -1;
		backwardIndex = -1;

		this.text = text;
	}

	public final void search(char c, int start)
	{
	  char cCloser;
	  char cOpener;
	  
	  int nestCount;
	  int direction;
	  int matchedIndex;
	  int bracketIndex;
	  /*
		// 1 => forward
		// -1 => backward
		// 0 => not within bracket
		*/
		bracketIndex = openers.indexOf(c);
		direction = 0;
		forwardIndex = -1;
		backwardIndex = -1;
		if (bracketIndex >= 0)
		{
			direction = 1;
			forwardIndex = start;
			backwardIndex = -1;
		}
		else
		{
			bracketIndex = closers.indexOf(c);
			if (bracketIndex >= 0)
			{
				direction = -1;
				backwardIndex = start;
				forwardIndex = -1;
			}
		}

		if (direction == 0)
			return;

		matchedIndex = -1;
		nestCount = 0;

		if (direction == 1)
		{
			cOpener = openers.get(bracketIndex).charValue();
			cCloser = closers.get(bracketIndex).charValue();

			// The scan starts on the bracket itself, raising the count to 1, and only the same
			// bracket kind moves the count: in "(a(b))" it stops at 5, and in "([)]" the '(' pairs
			// with the ')' at 2.
			for (int i = start; i < text.length(); i++)
			{
				if (text.charAt(i) == cCloser)
				{
					nestCount--;
				}
				if (text.charAt(i) == cOpener)
				{
					nestCount++;
				}

				if (nestCount == 0)
				{
					matchedIndex = i;
					break;
				}
			}
		}
		else
		{
			cCloser = closers.get(bracketIndex).charValue();
			cOpener = openers.get(bracketIndex).charValue();

			// Mirror of the forward scan, counting closers up and openers down from start toward
			// index 0.
			for (int i = start; i >= 0; i--)
			{
				if (text.charAt(i) == cOpener)
				{
					nestCount--;
				}
				if (text.charAt(i) == cCloser)
				{
					nestCount++;
				}

				if (nestCount == 0)
				{
					matchedIndex = i;
					break;
				}
			}
		}

		if (direction == 1)
		{
			if (matchedIndex != -1)
			{
				backwardIndex = matchedIndex;
			}
		}
		else if (direction == -1)
		{
			if (matchedIndex != -1)
			{
				forwardIndex = matchedIndex;
			}
		}
	}
}
