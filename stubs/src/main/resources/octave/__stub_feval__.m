## Local stand-in for the compute server (used under Robolectric): calls FNAME with arguments
## given as JSON texts and prints its NOUT outputs as a JSON array.
function __stub_feval__ (fname, args, nout)
  a = cellfun (@jsondecode, args, "UniformOutput", false);
  out = cell (1, nout);
  if (nout > 0)
    [out{:}] = feval (fname, a{:});
  else
    feval (fname, a{:});
  end
  fprintf ("%s%s\n", @MARK(J)@, jsonencode (out));
end
