## Local stand-in for the compute server (used under Robolectric): the drive's paths as the client
## names them (@ROOT@/..., or a first folder ending in " Drive") stand for the drive folder, for
## the shadows run, cd, load, save and exist. Returns ", 'arg1', 'arg2'..." with those mapped.
function list = __stub_path__ (args)
  args = regexprep (args, '^(\Q@ROOT@\E|/[^/]* Drive)(?=/|$)', '@DRIVE@', 'once');
  list = "";
  for i = 1:numel (args)
    list = [list ", '" strrep(args{i}, "'", "''") "'"];
  end
end
