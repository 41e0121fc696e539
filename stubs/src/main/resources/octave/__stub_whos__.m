## Local stand-in for the compute server (used under Robolectric): workspace rows from whos as
## JSON [{name, size, class, value}], printed after a start mark. Called as
## __stub_whos__ (whos, exist ("ans", "var")) so that the base workspace's ans stays as it was.
function __stub_whos__ (w, hadans)
  if (hadans)
    orig = evalin ("base", "ans");
  end
  out = cell (1, numel (w));
  for i = 1:numel (w)
    v = evalin ("base", w(i).name);
    sz = strjoin (arrayfun (@num2str, w(i).size, "UniformOutput", false), "x");
    if ((isnumeric (v) || islogical (v)) && ndims (v) == 2 && numel (v) <= 100)
      val = mat2str (v, 5);
    elseif (ischar (v) && ndims (v) == 2 && size (v, 1) <= 1)
      val = ["'" v "'"];
    else
      val = [sz " " w(i).class];
    end
    out{i} = struct ("name", w(i).name, "size", sz, "class", w(i).class, "value", val);
  end
  if (hadans)
    assignin ("base", "ans", orig);
  else
    evalin ("base", "clear ans");
  end
  fprintf ("%s%s\n", @MARK(J)@, jsonencode (out));
end
