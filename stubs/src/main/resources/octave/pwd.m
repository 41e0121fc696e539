## Local stand-in for the compute server (used under Robolectric): Octave's pwd, with the drive
## folder named by the drive's path as the client names it (@ROOT@/...), as cd takes it.
function d = pwd ()
  d = builtin ("pwd");
  drive = "@DRIVE@";
  if (strcmp (d, drive) || strncmp (d, [drive "/"], numel (drive) + 1))
    d = ["@ROOT@" d(numel (drive) + 1:end)];
  end
end
