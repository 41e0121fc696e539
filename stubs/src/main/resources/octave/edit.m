## Local stand-in for the compute server (used under Robolectric): shadows edit() so that the
## server can tell the client to open a file of the drive in its editor. @MARK(x)@ is filled in
## at start; the file's full path goes inside the mark.
function edit (name)
  if (nargin < 1)
    return;
  end
  [~, ~, ext] = fileparts (name);
  if (isempty (ext))
    name = [name ".m"];
  end
  if (! is_absolute_filename (name))
    name = fullfile (builtin ("pwd"), name);
  end
  m = @MARK(E)@;
  fprintf ("%s%s%s", m(1:end-1), name, m(end));
  fflush (stdout);
end
