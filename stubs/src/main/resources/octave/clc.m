## Local stand-in for the compute server (used under Robolectric): shadows clc() so that the
## server can tell the client to clear its command window.
function clc ()
  fprintf ("%s", @MARK(L)@);
  fflush (stdout);
end
