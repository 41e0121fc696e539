## Local stand-in for the compute server (used under Robolectric): tab completions as JSON.
function __stub_complete__ (partial)
  m = cellstr (completion_matches (partial));
  m = m(! cellfun (@isempty, m));
  fprintf ("%s%s\n", @MARK(J)@, jsonencode (m(:)'));
end
