## Local stand-in for the compute server (used under Robolectric): Octave's @NAME@, with the drive's
## paths as the client names them (see __stub_path__), run in the caller's workspace. One template,
## written as cd.m, exist.m, load.m and save.m (OctaveSession).
function varargout = @NAME@ (varargin)
  call = ["builtin ('@NAME@'" __stub_path__(varargin) ")"];
  if (nargout == 0 && ! strcmp ("@NAME@", "exist"))
    evalin ("caller", call);
  else
    ## An output taken from evalin would set the caller's ans: it goes through a variable instead.
    ## exist's answer is returned even without an output, so that, as Octave's, it goes to ans and
    ## shows unless the statement ends with a semicolon.
    evalin ("caller", ["__stub_out__ = " call ";"]);
    varargout{1} = evalin ("caller", "__stub_out__");
    evalin ("caller", "clear __stub_out__");
  end
end
