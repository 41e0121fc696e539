## Local stand-in for the compute server (used under Robolectric): Octave's run (copied at start as
## __stub_run__), with the script named by its drive path as the client names it (see __stub_path__).
function run (varargin)
  evalin ("caller", ["__stub_run__ (" __stub_path__(varargin)(3:end) ")"]);
end
