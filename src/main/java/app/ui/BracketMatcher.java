/*
 * Finds the partner of a bracket next to the caret, or of a one-character selection, in a snapshot
 * of the editor text taken at construction. findMatch picks the bracket and its index and lets
 * BracketPairTable.search scan for the partner. It then copies the opener's index into matchFirst
 * and the closer's index into matchSecond, with -1 where none was found.
 */
package app.ui;

import android.text.Editable;

public final class BracketMatcher
{
	private BracketPairTable pairTable;
	
	public int matchFirst;
	public int matchSecond;
	private String text;
	
	public BracketMatcher(Editable text)
	{
		this.pairTable = new BracketPairTable(text.toString());
		this.text = text.toString();
		matchFirst = -1;
		matchSecond = -1;
	}
	
	public final boolean findMatch(int start, int end)
	{
		String left = null;
		String right = null;
		
		if (text.length() == 0 || start < 0 || end < 0 || start > text.length() || end > text.length())
		{
			return false;
		}
		
		//Test if cursor within bracket
		if (start == end)
		{
			if (start == 0)
			{
				right = String.valueOf(text.charAt(0));
			}
			else if (start == text.length())
			{
				left = String.valueOf(text.charAt(start - 1));
			}
			else if (start > 0)
			{
				left = String.valueOf(text.charAt(start - 1));
				right = String.valueOf(text.charAt(start));
			}
			
			//Test if cursor within bracket
			if (left != null && pairTable.closers.contains(left.charAt(0)))
			{
				pairTable.search(left.charAt(0), start - 1);
				matchFirst = pairTable.forwardIndex;
				matchSecond = pairTable.backwardIndex;
				
				return true;
			}
			
			//Test if cursor within bracket
			if (right != null && pairTable.openers.contains(right.charAt(0)))
			{
				pairTable.search(right.charAt(0), start);
				matchFirst = pairTable.forwardIndex;
				matchSecond = pairTable.backwardIndex;
				
				return true;
			}
		}
		else if (start + 1 == end)
		{
			// Any selected character is searched; for a non-bracket, search leaves both indices at
			// -1.
			pairTable.search(String.valueOf(text.charAt(start)).charAt(0), start);
			matchFirst = pairTable.forwardIndex;
			matchSecond = pairTable.backwardIndex;
			
			return true;
		}
		
		matchFirst = -1;
		matchSecond = -1;
		return false;
	}
}
