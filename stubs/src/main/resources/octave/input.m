## Local stand-in for the compute server (used under Robolectric): shadows input() so that the
## server sees when a command waits for a line (INPUT_PROMPT). @MARK(x)@ is filled in at start.
function varargout = input (prompt, varargin)
  fprintf ("%s%s", prompt, @MARK(I)@);
  fflush (stdout);
  [varargout{1:max (1, nargout)}] = builtin ("input", "", varargin{:});
end
