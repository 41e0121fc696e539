## Local stand-in for the compute server (used under Robolectric): Octave's load, with the drive's
## paths as the client names them (see __stub_path__), run in the caller's workspace.
function varargout = load (varargin)
  [varargout{1:nargout}] = evalin ("caller", ["builtin ('load'" __stub_path__(varargin) ")"]);
end
