## Local stand-in for the compute server (used under Robolectric): Octave's save, with the drive's
## paths as the client names them (see __stub_path__), run in the caller's workspace.
function varargout = save (varargin)
  [varargout{1:nargout}] = evalin ("caller", ["builtin ('save'" __stub_path__(varargin) ")"]);
end
